/*
 * Lets the user pick a span of a song and save it. onCreate reads the song from the intent, wires
 * the views and asks the presenter for storage permission; a grant makes the presenter load the
 * SoundFile and report progress. The loaded file resets the span to the whole song. While the
 * screen is resumed, edited times arrive from EditSongTimeDialogFragment on the bus and are turned
 * into clamped frame numbers, and the span is kept in order. Saving hands the sound, title, frame
 * span and length to the presenter, whose success callback closes the screen.
 */
package com.evnelia.maker.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelia.maker.data.entity.TimeEditEntity;
import com.evnelia.maker.presenter.RingtoneEditorPresenter;
import com.evnelia.maker.soundfile.SoundFile;
import com.evnelia.maker.view.fragment.EditSongTimeDialogFragment;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;

/**
 * Cuts a span of a song into a ringtone. The song is decoded once loaded; start and end are typed
 * in seconds (bus channel 11) and kept as frames of the decoded sound, and the span is saved
 * under the title given.
 */
public class RingtoneEditorActivity extends BaseActivity<RingtoneEditorPresenter>
        implements RingtoneEditorPresenter.View {

    /**
     * startActivity and onCreate must use this same key for the parcelable song.
     */
    private static final String EXTRA_SONG = "song";

    private SongEntity songEntity;
    private SoundFile soundFile;
    /**
     * startFrame and endFrame are frame numbers from 0 to getNumFrames(), and endFrame is
     * exclusive.
     */
    private int startFrame;
    private int endFrame;
    /**
     * Set only after a successful save, and read in onDestroy.
     */
    private boolean saved;

    private View layoutLoadSound;
    private ProgressBar pbLoadSound;
    private TextView tvLoadSound;
    private View layoutRingtoneEditor;
    private TextView tvSongLength;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText edtRingtoneTitle;
    private View btnSaveRingtone;
    private View layoutSavingRingtone;

    public static void startActivity(Context context, SongEntity songEntity) {
        Intent intent = new Intent(context, RingtoneEditorActivity.class);
        intent.putExtra(EXTRA_SONG, songEntity);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ringtone_editor;
    }

    @Override
    protected RingtoneEditorPresenter setupPresenter(Context context) {
        return new RingtoneEditorPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUseCase.setTheme(this, findViewById(R.id.ringtone_editor_root));
        songEntity = getIntent().getParcelableExtra(EXTRA_SONG);
        layoutLoadSound = findViewById(R.id.layout_loadSound);
        pbLoadSound = findViewById(R.id.pb_loadSound);
        tvLoadSound = findViewById(R.id.tv_loadSound);
        layoutRingtoneEditor = findViewById(R.id.layout_ringtoneEditor);
        tvSongLength = findViewById(R.id.tv_songLength);
        tvStartTime = findViewById(R.id.tv_startTime);
        tvEndTime = findViewById(R.id.tv_endTime);
        edtRingtoneTitle = findViewById(R.id.edt_ringtoneTitle);
        btnSaveRingtone = findViewById(R.id.btn_saveRingtone);
        layoutSavingRingtone = findViewById(R.id.layout_savingRingtone);

        ((TextView) findViewById(R.id.tv_songName)).setText(songEntity.getSongName());
        edtRingtoneTitle.setText(songEntity.getSongName());
        // The view id goes to the dialog so that its answer, which comes back on the bus, can be
        // told apart from an end-time edit.
        tvStartTime.setOnClickListener(v -> EditSongTimeDialogFragment.getInstance(R.id.tv_startTime,
                getString(R.string.edit_start_time), framesToSeconds(startFrame))
                .show(getSupportFragmentManager(), "EditStartTime"));
        tvEndTime.setOnClickListener(v -> EditSongTimeDialogFragment.getInstance(R.id.tv_endTime,
                getString(R.string.edit_end_time), framesToSeconds(endFrame))
                .show(getSupportFragmentManager(), "EditEndTime"));
        btnSaveRingtone.setOnClickListener(v -> saveRingtone());
        // The sound is loaded only after the permission answer arrives through
        // requestPermissionFinished.
        getPresenter().requestPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxBus.subscribe(11, this, object -> {
            // Results that arrive before the sound has loaded are dropped, since frame conversion
            // needs its rate and frame size.
            if (object instanceof TimeEditEntity && soundFile != null) {
                TimeEditEntity timeEditEntity = (TimeEditEntity) object;
                int frame = secondsToFrames(timeEditEntity.getTime());
                // The span never turns over: a start past the end takes the end along, and so on
                if (timeEditEntity.getViewId() == R.id.tv_startTime) {
                    startFrame = frame;
                    // With the end at frame 500, a start of frame 600 moves the end to 600 too,
                    // leaving an empty span rather than an inverted one.
                    endFrame = Math.max(endFrame, frame);
                } else if (timeEditEntity.getViewId() == R.id.tv_endTime) {
                    endFrame = frame;
                    startFrame = Math.min(startFrame, frame);
                }
                showSpan();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen below is back in front by now, so the main screen hears it and shows the
        // ringtone list.
        if (saved) {
            RxBus.publish(13, 0);
        }
    }

    private int secondsToFrames(int seconds) {
        // Rounds to the nearest frame: 30 s at 44100 Hz with 1152 samples per frame is 1148.44,
        // which gives frame 1148. The result is clamped to 0 through getNumFrames(), so negative
        // or too-large times land at the ends.
        int frame = (int) (1.0 * seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
        return Math.max(0, Math.min(frame, soundFile.getNumFrames()));
    }

    private int framesToSeconds(int frames) {
        // Rounds to whole seconds: frame 1148 is 1322496 / 44100 = 29.99 s, shown as 30.
        return (int) (1.0 * frames * soundFile.getSamplesPerFrame() / soundFile.getSampleRate() + 0.5);
    }

    private void showSpan() {
        tvStartTime.setText(getString(R.string.ringtone_start, framesToSeconds(startFrame)));
        tvEndTime.setText(getString(R.string.ringtone_end, framesToSeconds(endFrame)));
    }

    private void saveRingtone() {
        // The button stays disabled while saving so a second tap cannot start another save; only
        // saveRingtoneFailed enables it again.
        layoutSavingRingtone.setVisibility(View.VISIBLE);
        btnSaveRingtone.setEnabled(false);
        getPresenter().saveRingtoneFile(soundFile, edtRingtoneTitle.getText().toString(), startFrame,
                endFrame, framesToSeconds(endFrame - startFrame));
    }

    @Override
    public void requestPermissionFinished(boolean granted) {
        if (granted) {
            getPresenter().loadSoundFile(songEntity);
        } else {
            Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void fileSoundFractionComplete(int percent) {
        pbLoadSound.setProgress(percent);
        tvLoadSound.setText(getString(R.string.loading_sound, percent));
    }

    @Override
    public void returnSoundFileSuccess(SoundFile soundFile) {
        this.soundFile = soundFile;
        startFrame = 0;
        // The whole song is the default span; the end equals the frame count because it is
        // exclusive.
        endFrame = soundFile.getNumFrames();
        layoutLoadSound.setVisibility(View.GONE);
        layoutRingtoneEditor.setVisibility(View.VISIBLE);
        tvSongLength.setText(getString(R.string.ringtone_length, framesToSeconds(endFrame)));
        showSpan();
    }

    @Override
    public void returnSoundFileFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void saveRingtoneFinished() {
        layoutSavingRingtone.setVisibility(View.GONE);
        Toast.makeText(this, R.string.ringtone_saved, Toast.LENGTH_SHORT).show();
        // Must be set before finish so that onDestroy publishes the saved event.
        saved = true;
        finish();
    }

    @Override
    public void saveRingtoneFailed(String message) {
        layoutSavingRingtone.setVisibility(View.GONE);
        // Enabled again so the user can retry after a failure.
        btnSaveRingtone.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
