/*
 * Drives the ringtone editor screen: it decodes a song into a SoundFile, writes a chosen frame
 * range to the external ringtones folder, and requests storage write permission. Decoding and
 * saving run as RxJava Singles on new threads, and their results reach the View callbacks on the
 * main thread; each subscription is handed to addDisposableObserver. A save tries an .m4a file
 * first and falls back to .wav. It then inserts a MediaStore row flagged as a ringtone and stores
 * the title, duration, path and the returned content URI in the RingtoneRepository.
 */
package com.evnelia.maker.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.freemusic.mp3player.oreoplayer.R;
import com.evnelia.maker.soundfile.SoundFile;
import com.evnelia.maker.view.activity.RingtoneEditorActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.RingtoneRepository;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;

public class RingtoneEditorPresenter extends BasePresenter<RingtoneEditorPresenter.View> {
    /**
     * The log tag is the editor activity's simple class name, so presenter logs share the
     * activity's tag.
     */
    private final String Tag = RingtoneEditorActivity.class.getSimpleName();
    private RingtoneRepository ringtoneRepository;
    public RingtoneEditorPresenter(Context context) {
        super(context);
        ringtoneRepository = new RingtoneRepository(context);
    }

    /**
     * Builds "<external storage root>/media/audio/ringtones/" with exactly one slash after the
     * root, so "/storage/emulated/0" gives "/storage/emulated/0/media/audio/ringtones/". mkdirs
     * creates any missing parent folders, and the path is returned whether or not they already
     * existed.
     */
    public static String getRingtoneFolderPath(Context context) {
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        String folderPath = "";
        if (!rootPath.endsWith("/")) {
            rootPath = rootPath + "/";
        }
        folderPath += rootPath;
        folderPath = folderPath + "media/audio/ringtones/";
        File dir = new File(folderPath);
        dir.mkdirs();
        return folderPath;
    }

    /**
     * Keeps only the title's letters and digits, so "My Song #2" with ".m4a" becomes
     * "<folder>MySong2.m4a". Titles that differ only in other characters map to the same file, and
     * a title with no letters or digits leaves just the extension as the file name.
     */
    private String makeRingToneInnerFilename(CharSequence title, String extension) {
        // Resolving the folder path also creates the ringtone directory
        String externalRootDir = getRingtoneFolderPath(context);

        String mFileName = "";

        // Turn the title into a filename
        for (int i = 0; i < title.length(); i++) {
            if (Character.isLetterOrDigit(title.charAt(i))) {
                mFileName += title.charAt(i);
            }
        }

        return externalRootDir + mFileName + extension;
    }

    /**
     * Runs on the caller's thread and returns the written path. Every failure surfaces as a
     * RuntimeException whose message saveRingtoneFile passes to the view. The frame count is
     * endFrame - startFrame, so startFrame 100 and endFrame 400 write 300 frames starting at frame
     * 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private String saveRingtoneFileSameThread(SoundFile soundFile, String title, int startFrame, int endFrame, int duration) {

        String outPath = makeRingToneInnerFilename(title, ".m4a");

        if (outPath == null) {
            throw new RuntimeException("Failed to make aac file");
        }

        File outFile = new File(outPath);
        // Set only when the .m4a write throws; it triggers the second attempt below.
        boolean fallbackToWAV = false;
        try {
            // Write the new file
            soundFile.WriteFile(outFile, startFrame, endFrame - startFrame);
        } catch (Exception e) {
            // log the error and try to create a .wav file instead
            if (outFile.exists()) {
                // The partial .m4a is removed so it is not left beside the .wav copy.
                outFile.delete();
            }
            // The stack trace is rendered into a string so that it can go to Log.e.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("Ringdroid", "Error: Failed to create " + outPath);
            Log.e("Ringdroid", writer.toString());
            fallbackToWAV = true;
        }

        // Try to create a .wav file if creating a .m4a file failed.
        if (fallbackToWAV) {
            // Uses the same folder and cleaned-up title as the failed .m4a attempt; only the
            // extension differs.
            outPath = makeRingToneInnerFilename(title, ".wav");
            if (outPath == null) {
                throw new RuntimeException("Failed to make wav file");
            }
            outFile = new File(outPath);
            try {
                // create the .wav file
                soundFile.WriteWAVFile(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {
                // Creating the .wav file also failed: remove the partial file and report the error.
                if (outFile.exists()) {
                    outFile.delete();
                }
                String errorMessage = null;
                // Only the exact message "No space left on device" is kept; any other failure,
                // including one with a null message, is reported as "Write error".
                if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                    errorMessage = "No space left on device";
                } else {
                    errorMessage = "Write error";
                }

                throw new RuntimeException(errorMessage.toString());
            }
        }

        LogUtils.logE(Tag, "path: " + outPath);
        tryToLoadNewRingtoneFile();
        // If the written file is 512 bytes or smaller, this call deletes it and throws, so no
        // repository entry is added.
        String ringtoneUri = createDatabaseRecord(title, outPath, duration);

        //add this file to OreoPlayer Database
        addDatabaseOreoPlayer(title, outPath, duration, ringtoneUri);

        return outPath;
    }

    /**
     * Stores the title text, duration, file path and MediaStore URI as one RingtoneDbEntity on the
     * current thread, which is the save thread when called from saveRingtoneFileSameThread.
     */
    private void addDatabaseOreoPlayer(CharSequence title, String filePath, int duration, String ringtoneUri) {
        RingtoneDbEntity songEntity = new RingtoneDbEntity(String.valueOf(title), duration, filePath, ringtoneUri);
        ringtoneRepository.addSongSameThread(songEntity);
    }

    private void tryToLoadNewRingtoneFile() {

    }

    /**
     * Registers the written file with MediaStore and returns the new row's content URI as a
     * string. A file of 512 bytes or less is deleted and rejected with the localized too-small
     * message. A missing file has length 0, so it is rejected the same way.
     */
    private String createDatabaseRecord(CharSequence title, String path, int duration) {
        File outFile = new File(path);
        long fileSize = outFile.length();
        if (fileSize <= 512) {
            outFile.delete();
            throw new RuntimeException(context.getString(R.string.ringtone_too_small_error));
        }
        String mimeType = "";
        // The MIME type follows the extension chosen by the save step: .m4a maps to audio/mp4 and
        // .wav maps to audio/x-wav.
        if (path.endsWith(".m4a")) {
            mimeType = "audio/mp4";
        } else if (path.endsWith(".wav")) {
            mimeType = "audio/x-wav";
        } else {
            // There shouldn't be another option but in any case, use a
            // generic value that signifies a file type which contains audio
            // of unknown type.
            mimeType = "audio/mpeg";
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, fileSize);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.ARTIST, "Ringtone");
        values.put(MediaStore.Audio.Media.DURATION, duration);

        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);


        // getContentUriForPath chooses the MediaStore audio table that matches the path. A null
        // insert result becomes an exception, so no repository entry is stored without a URI.
        final Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
        final Uri ringtoneUri = context.getContentResolver().insert(uri, values);
        if (ringtoneUri == null) {
            throw new RuntimeException("ContentValues error !!!");
        }
        LogUtils.logE(Tag, "ringtoneUri: " + ringtoneUri.toString());
        return ringtoneUri.toString();
    }

    /**
     * The file is written on a new thread as soon as the work runs. The delay of
     * Constants.NATIVE_ADS_RINGTONE_MAKER_SAVE milliseconds only postpones delivering the returned
     * path. On the main thread the view then gets either saveRingtoneFailed with the error
     * message, or saveRingtoneFinished when the path is non-empty.
     */
    public void saveRingtoneFile(SoundFile soundFile, String title, int startFrame, int endFrame, int duration) {
        addDisposableObserver(Single.fromCallable(new Callable<String>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public String call() throws Exception {
                return saveRingtoneFileSameThread(soundFile, title, startFrame, endFrame, duration);
            }
        }).delay(Constants.NATIVE_ADS_RINGTONE_MAKER_SAVE, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe( (outPath, throwable) -> {
            if (throwable != null){
                getView().saveRingtoneFailed(throwable.getMessage());
            }else if (!TextUtils.isEmpty(outPath)){
                getView().saveRingtoneFinished();
            }
        }));
    }

    /**
     * Decodes the file at the song entity's path on a new thread. While decoding, it reports
     * progress as whole percentages, and at the end it delivers either the SoundFile or the error
     * message to the view on the main thread.
     */
    public void loadSoundFile(SongEntity songEntity){
        final String songPath = songEntity.getPath();
        addDisposableObserver(Single.fromCallable(new Callable<SoundFile>() {
            @Override
            public SoundFile call() throws Exception {
                LogUtils.logE(Tag, "songPath: " + songPath);
                return SoundFile.create(songPath, new SoundFile.ProgressListener() {
                    @Override
                    public boolean reportProgress(double fractionComplete) {
                        // Progress is forwarded only when the context is an Activity, and it is
                        // posted to that Activity's UI thread. The int cast truncates, so a
                        // fraction of 0.427 shows as 42.
                        if (context instanceof Activity){
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view may be detached by the time the posted runnable
                                    // runs, so a null view skips that update.
                                    if (getView() == null){
                                        return;
                                    }
                                    getView().fileSoundFractionComplete((int) (fractionComplete * 100));
                                }
                            });
                        }
                        return true;
                    }
                });

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((soundFile, throwable) -> {
            if (throwable != null){
                LogUtils.logE(Tag, "returnSoundFileFailed");
                getView().returnSoundFileFailed(throwable.getMessage());
            }else {
                LogUtils.logE(Tag, "returnSoundFileSuccess");
                getView().returnSoundFileSuccess(soundFile);
            }
        }));
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through RxPermissions, bound to the Activity found from the
     * context, and passes the granted flag to the view. Saving needs this permission because it
     * writes under external storage.
     */
    public void requestPermission() {
        addDisposableObserver(new RxPermissions(AndroidUtils.scanForActivity(context)).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> getView().requestPermissionFinished(granted)));
    }

    /**
     * Callbacks the editor screen implements. The save and load results arrive on the main thread,
     * and progress percents run from 0 to 100 while the decoder reports fractions from 0 to 1.
     */
    public interface View extends BasePresenter.View {
        void saveRingtoneFinished();

        void saveRingtoneFailed(String message);

        void returnSoundFileFailed(String message);

        void returnSoundFileSuccess(SoundFile soundFile);

        void fileSoundFractionComplete(int percent);

        void requestPermissionFinished(boolean granted);
    }
}
