/*
 * Decodes an mp3 file with the JLayer decoder into one growing array of interleaved 16-bit
 * samples, and keeps the sample rate, channel count and frame size taken from the first decoded
 * frame. create checks the file and runs readFile once. After that, startSample and endSample turn
 * frame numbers into clamped sample indexes for both writers: WriteFile encodes AAC into MPEG-4
 * through MediaCodec and MediaMuxer, and WriteWAVFile writes a header followed by raw PCM. The
 * writers only read the sample array and format fields, so they need a completed read first.
 */
package com.evnelia.maker.soundfile;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * A song decoded to 16-bit PCM, split into frames of the source's frame length (1152 samples per
 * channel for MPEG-1 Layer III). Frame n covers the samples from n * getSamplesPerFrame() on; the
 * last frame may be short.
 */
public class SoundFile {

    /**
     * Called after each decoded frame with the share of the file's bytes read so far.
     */
    public interface ProgressListener {
        /**
         * Returning false stops the decoding.
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * The same MIME type both describes the encoder's output format and selects the encoder.
     */
    private static final String AAC_MIME = "audio/mp4a-latm";

    private ProgressListener mProgressListener;
    private int mSampleRate;
    private int mChannels;
    /**
     * Samples per channel in one frame, taken from the first decoded frame only.
     */
    private int mSamplesPerFrame;
    // Samples per channel
    private int mNumSamples;
    /**
     * Rounded up, so a trailing partial frame is counted.
     */
    private int mNumFrames;
    // Interleaved samples, mNumSamples * mChannels of them
    private short[] mSamples;

    private SoundFile() {
    }

    /**
     * Decodes an mp3 file; any other file type gives null.
     */
    public static SoundFile create(String fileName, ProgressListener progressListener)
            throws IOException {
        File file = new File(fileName);
        // The existence check comes before the extension check, so a missing file of any type
        // throws rather than returning null.
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        // Lowercasing with Locale.US makes "SONG.MP3" match too, whatever the device's locale.
        if (!fileName.toLowerCase(Locale.US).endsWith(".mp3")) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.mProgressListener = progressListener;
        soundFile.readFile(file);
        return soundFile;
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getSamplesPerFrame() {
        return mSamplesPerFrame;
    }

    private void readFile(File inputFile) throws IOException {
        long fileSize = inputFile.length();
        FileInputStream inputStream = new FileInputStream(inputFile);
        Bitstream bitstream = new Bitstream(inputStream);
        Decoder decoder = new Decoder();
        // Starts with room for 65536 shorts and grows as frames arrive, so the decoded length need
        // not be known in advance.
        short[] samples = new short[1 << 16];
        int length = 0;
        try {
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // mSampleRate stays 0 only until the first frame is decoded, so the format is read
                // once, and later frames are copied as if they share it.
                if (mSampleRate == 0) {
                    mSampleRate = output.getSampleFrequency();
                    mChannels = output.getChannelCount();
                    // The buffer length counts the samples of all channels, so a stereo frame of
                    // 2304 shorts gives 1152 samples per frame.
                    mSamplesPerFrame = output.getBufferLength() / mChannels;
                }
                int count = output.getBufferLength();
                if (length + count > samples.length) {
                    // The array grows to twice its size or to exactly what is needed, whichever is
                    // larger: with 65536 shorts full and 2304 more arriving, it grows to 131072.
                    samples = Arrays.copyOf(samples, Math.max(samples.length * 2, length + count));
                }
                System.arraycopy(output.getBuffer(), 0, samples, length, count);
                length += count;
                bitstream.closeFrame();
                // A false answer leaves the loop with the frames decoded so far. The stream is
                // still closed and those frames are kept, so a stopped read yields a shorter sound
                // rather than an error.
                if (mProgressListener != null && !mProgressListener.reportProgress(
                        (double) inputStream.getChannel().position() / fileSize)) {
                    break;
                }
            }
            bitstream.close();
        } catch (JavaLayerException e) {
            // Decoder errors close the input and surface as an IOException with the decoder's
            // exception as its cause.
            inputStream.close();
            throw new IOException(e);
        }
        // Throwing here also guarantees that mChannels and mSamplesPerFrame were set, so the
        // divisions below never divide by zero.
        if (length == 0) {
            throw new IOException("No audio frame in " + inputFile.getPath());
        }
        // The array may have spare capacity; only the first mNumSamples * mChannels entries hold
        // audio.
        mSamples = samples;
        mNumSamples = length / mChannels;
        // For example, 10000 samples per channel at 1152 per frame gives 8 whole frames and a
        // remainder of 784, so mNumFrames becomes 9.
        mNumFrames = mNumSamples / mSamplesPerFrame;
        if (mNumSamples % mSamplesPerFrame != 0) {
            mNumFrames++;
        }
    }

    private int startSample(int startFrame) {
        // A start frame past the end clamps to mNumSamples, which gives an empty range.
        return Math.min(startFrame * mSamplesPerFrame, mNumSamples);
    }

    private int endSample(int startFrame, int numFrames) {
        // The end is exclusive and clamped: with 9 frames over 10000 samples, start 8 with 5
        // frames gives min(14976, 10000) = 10000.
        return Math.min((startFrame + numFrames) * mSamplesPerFrame, mNumSamples);
    }

    /**
     * Encodes the frames as AAC in an MPEG-4 file with the platform's encoder. The muxer came with
     * Android 4.3; before it this fails like a missing encoder.
     */
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw new IOException("No MPEG-4 muxer before Android 4.3");
        }
        // Multiplying by the channel count turns per-channel sample numbers into indexes in the
        // interleaved array.
        int position = startSample(startFrame) * mChannels;
        int end = endSample(startFrame, numFrames) * mChannels;
        MediaFormat format = MediaFormat.createAudioFormat(AAC_MIME, mSampleRate, mChannels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 64 kbit/s per channel, so a stereo file is encoded at 128000 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * mChannels);
        MediaCodec codec = MediaCodec.createEncoderByType(AAC_MIME);
        MediaMuxer muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // The track stays -1 until the encoder reports its output format; the finally block uses
        // that to tell whether the muxer was started.
        int track = -1;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long presentationSample = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // The timeout is in microseconds (10 ms). A negative index means no buffer is
                    // free yet, so the loop goes on to drain output and tries again.
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffers()[inputIndex];
                        input.clear();
                        // Whole sample frames only, so the channels stay in step
                        int count = Math.min(input.remaining() / (2 * mChannels) * mChannels, end - position);
                        // With 8192 free bytes in stereo, count is 8192 / 4 * 2 = 4096 shorts,
                        // which fill 8192 bytes, unless fewer samples remain. The little-endian
                        // short view starts at 0 because the buffer was just cleared.
                        input.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(mSamples, position, count);
                        position += count;
                        // The end-of-stream flag rides on the buffer that carries the last
                        // samples. An empty range sends one empty buffer that is already flagged.
                        inputDone = position >= end;
                        codec.queueInputBuffer(inputIndex, 0, count * 2,
                                presentationSample * 1000000L / mSampleRate,
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        presentationSample += count / mChannels;
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                // The encoder reports its output format before any encoded data, and the muxer can
                // add the track and start only once it is known.
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (outputIndex >= 0) {
                    // Codec-config buffers are skipped because their data already comes with the
                    // output format given to addTrack; empty buffers carry nothing to write.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffers()[outputIndex], info);
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    // The loop ends only when the encoder hands back the buffer flagged as end of
                    // stream.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } finally {
            codec.release();
            // A muxer that never started cannot be stopped, so stop is called only after a track
            // was added.
            if (track >= 0) {
                muxer.stop();
            }
            muxer.release();
        }
    }

    /**
     * Writes the frames as a 16-bit PCM WAV file.
     */
    public void WriteWAVFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int startSample = startSample(startFrame);
        int numSamples = endSample(startFrame, numFrames) - startSample;
        // Two bytes per sample per channel: 441000 stereo samples give 1764000 data bytes.
        int dataSize = numSamples * mChannels * 2;
        // A 44-byte header, little-endian as the RIFF format requires.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts every byte after its own 8-byte chunk header: the 36 remaining
        // header bytes plus the data.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVE".getBytes("US-ASCII"));
        // The fmt chunk is 16 bytes with format tag 1 (PCM). Byte rate and block align follow from
        // 16-bit samples: 44100 Hz stereo gives 176400 bytes per second and 4 bytes per sample
        // frame.
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) mChannels)
                .putInt(mSampleRate).putInt(mSampleRate * mChannels * 2).putShort((short) (mChannels * 2))
                .putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(dataSize);
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        try {
            outputStream.write(header.array());
            // Writes at most 32768 shorts (65536 bytes) at a time; the little-endian order set
            // here is kept by the short views made below.
            ByteBuffer chunk = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);
            int position = startSample * mChannels;
            int end = position + numSamples * mChannels;
            while (position < end) {
                int count = Math.min(chunk.capacity() / 2, end - position);
                chunk.clear();
                chunk.asShortBuffer().put(mSamples, position, count);
                // count is in shorts, so twice as many bytes are written.
                outputStream.write(chunk.array(), 0, count * 2);
                position += count;
            }
        } finally {
            outputStream.close();
        }
    }
}
