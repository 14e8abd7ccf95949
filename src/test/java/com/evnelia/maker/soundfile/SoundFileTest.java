/*
 * Tests SoundFile against a generated MP3 of 3 s at 48 kHz mono. One test checks the frame count,
 * sample rate, frame size, and the progress callback made once per frame. Another checks that a
 * text file gives null. The last writes WAV spans and checks every header field and the data size,
 * including a span that runs past the last frame.
 */
package com.evnelia.maker.soundfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;

public class SoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The fixture is MPEG-1 Layer III, 48 kHz mono: 1152 samples (24 ms) a frame.
     */
    @Test
    public void framesAreTheSongsFramesAndProgressRunsToTheEnd() throws Exception {
        // The last argument is the length in seconds: 3 s at 24 ms a frame is 125 frames.
        File song = Mp3Fixture.write(folder.getRoot(), "song.mp3", "Song", "Ann", "First", "Rock", 3);
        List<Double> progress = new ArrayList<>();

        // The listener records each fraction it is given.
        SoundFile soundFile = SoundFile.create(song.getPath(), fraction -> progress.add(fraction));

        assertEquals(125, soundFile.getNumFrames());
        assertEquals(48000, soundFile.getSampleRate());
        assertEquals(1152, soundFile.getSamplesPerFrame());
        // One progress report per frame.
        assertEquals(125, progress.size());
        assertTrue(progress.get(0) < progress.get(124));
        // The last report is exactly 1.0.
        assertEquals(1.0, progress.get(124), 0);
    }

    @Test
    public void aFileItCannotReadGivesNull() throws Exception {
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "no sound".getBytes("US-ASCII"));

        // Even with a listener that returns true, a file that is not sound gives null.
        assertNull(SoundFile.create(text.getPath(), fraction -> true));
    }

    @Test
    public void theWavHoldsExactlyTheFramesAskedAndStopsAtTheEnd() throws Exception {
        File song = Mp3Fixture.write(folder.getRoot(), "song.mp3", "Song", "Ann", "First", "Rock", 3);
        // A null listener is accepted.
        SoundFile soundFile = SoundFile.create(song.getPath(), null);
        File wav = new File(folder.getRoot(), "span.wav");
        File tail = new File(folder.getRoot(), "tail.wav");

        // Writes 20 frames starting at frame 10.
        soundFile.WriteWAVFile(wav, 10, 20);
        // Asks for 20 frames from frame 120, which runs past the end.
        soundFile.WriteWAVFile(tail, 120, 20);

        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // 16-bit mono gives 20 × 1152 × 2 = 46080 bytes of samples.
        int data = 20 * 1152 * 2;
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // The RIFF size counts everything after the first 8 bytes: 36 header bytes plus the data.
        assertEquals(36 + data, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(16, header.getInt(16));
        // Format 1 is PCM, and the next field gives 1 channel.
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(48000, header.getInt(24));
        // Byte rate is 48000 × 1 channel × 2 bytes = 96000; the block align of 2 and the 16 bits
        // follow from the same mono 16-bit samples.
        assertEquals(96000, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        assertEquals(data, header.getInt(40));
        // A 44-byte header plus 46080 bytes makes 46124 bytes.
        assertEquals(44 + data, bytes.length);
        // Only frames 120 to 124 exist.
        assertEquals(44 + 5 * 1152 * 2, tail.length());
    }
}
