/*
 * Plays songs from the shared SongQueueUseCase through a single MediaPlayer and exposes playback
 * to the system through a MediaSessionCompat in a media browser service. Commands arrive by
 * several routes: the "command" extra in onStartCommand, MEDIA_COMMAND events from RxBus, the
 * app's media broadcasts, and media buttons or session callbacks. All of them end in playMp3File,
 * pauseMp3File, moveToNextSong, moveToPreviousSong or forcePlayCurrentSong. A new song is prepared
 * asynchronously, and onPrepared then starts it, so playback of a new song begins only after
 * preparation. onCreate builds the player, session, receivers and equalizer, and onDestroy tears
 * them down.
 */
package oreo.player.music.org.oreomusicplayer.view.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;
import oreo.player.music.org.oreomusicplayer.usecase.EqualizerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.NotificationUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

/**
 * Implementing OnAudioFocusChangeListener lets this same object be passed to requestAudioFocus and
 * abandonAudioFocus, so focus loss reaches onAudioFocusChange and pauses playback.
 */
public class MusicPlayService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener {
    private final String Tag = MusicPlayService.class.getSimpleName();
    /**
     * Created in onCreate and set to null after release in onDestroy; the null checks below guard
     * callbacks that can still arrive after that.
     */
    private MediaPlayer mediaPlayer;
    private MediaSessionCompat mediaSessionCompat;
    /**
     * MediaButtonReceiver.handleIntent dispatches transport controls and media buttons to this
     * callback. Only play and pause are handled, and onPlay passes false, so it never starts a
     * position ticker.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            playMp3File(false);
        }

        @Override
        public void onPause() {
            super.onPause();
            pauseMp3File();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package gets a browser root; any other client gets null, which
        // refuses its connection.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The browse tree is empty: every parentId receives a null result.
        result.sendResult(null);
    }

    /**
     * Kept apart from compositeDisposable so that forcePlayCurrentSong can cancel the ticker for
     * each new song without disposing the other subscriptions.
     */
    private Disposable timeTicker;
    private SongRepository songRepository;
    private CompositeDisposable compositeDisposable;
    private BroadcastReceiver mediaCommandReceiver;
    private BroadcastReceiver noisyReceiver;
    private EqualizerUseCase equalizerUseCase;

    /**
     * Starts the service with the given media command.
     */
    public static void startIntent(Context context, Constants.MEDIA_COMMAND action) {
        // The enum travels as a Serializable extra under "command", the key onStartCommand checks.
        // If the service is already running, this only delivers another onStartCommand.
        Intent intent = new Intent(context, MusicPlayService.class);
        intent.putExtra("command", action);
        context.startService(intent);
    }

    /**
     * needTransferCurrentTime is true only from onPrepared, when a freshly prepared song starts. A
     * resume after a pause passes false, so no second ticker is started and the earlier one keeps
     * running.
     */
    private void playMp3File(boolean needTransferCurrentTime) {
        if (mediaPlayer == null)
            return;
        // Focus is requested again on every play, and playback does not start if the request is
        // refused.
        if (!successfullyRetrievedAudioFocus())
            return;
        LogUtils.logE(Tag, "playMp3");
        mediaPlayer.start();
        mediaSessionCompat.setActive(true);
        LogUtils.logE(Tag, "audioSession2: " + mediaPlayer.getAudioSessionId());
        // The play count of the current song is incremented on every successful start, including a
        // resume after a pause. The result is ignored, and the subscription is kept so that
        // onDestroy can dispose it.
        Disposable incrementPlayDisposable = songRepository.addPlayTimesToSong(SongQueueUseCase.getInstance().currentSong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe();
        addDisposableObserver(incrementPlayDisposable);
        updateNotificationMusic();
        RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.PLAY);
        // Observable.interval emits every Constants.SECOND milliseconds. A tick publishes the
        // position only while the player is playing and the play view is active, so ticks during a
        // pause are skipped.
        if (needTransferCurrentTime) {
            // publishes the current position every second while the play view is active
            timeTicker = Observable.interval(Constants.SECOND, TimeUnit.MILLISECONDS)
                    .timeInterval()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (mediaPlayer != null && mediaPlayer.isPlaying() && MainApplication.getViewPlayActive()) {
                            RxBus.publish(2, mediaPlayer.getCurrentPosition());
                        }
                    });
        }
        // Set after the player has started, so the session advertises pause as its action.
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void terminateTimer() {
        // Does nothing when no ticker was ever started or it is already disposed, so it can be
        // called before every new song.
        if (timeTicker != null && !timeTicker.isDisposed()) {
            timeTicker.dispose();
        }
    }

    private void pauseMp3File() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logE(Tag, "pauseMp3");
        mediaPlayer.pause();
        RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.PAUSE);
        updateNotificationMusic();
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    private void addDisposableObserver(Disposable disposable) {
        // Each one-shot subscription collected here is cancelled together with the others in
        // dispose() during onDestroy.
        compositeDisposable.add(disposable);
    }

    private void dispose() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscribeEvent();
        LogUtils.logE(Tag, "onCreate");
        // Order matters: compositeDisposable and songRepository are used by playMp3File, the
        // session callback needs the player, and initAudioFX needs the player's audio session id,
        // so it runs last.
        compositeDisposable = new CompositeDisposable();
        songRepository = new SongRepository(this);
        initMediaPlayer();
        registerReceiver();
        initMediaSession();
        // Publishes this instance to MainApplication so other code can reach it, for example
        // through getEqualizerHelper; removeServiceInstance clears the reference in onDestroy.
        initServiceInstance();
        initAudioFX();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A partial wake lock keeps the CPU running while a song plays with the screen off.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the natural end of a song the exit countdown is checked first, and the queue
                // advances only if it has not expired. With looping on for repeat-one, MediaPlayer
                // does not report completion, so the song repeats instead.
                if (checkTimerToContinuePlayMedia()){
                    moveToNextSong();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the prepared song and asks for the position ticker.
                playMp3File(true);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener after an error,
                // which leads to the countdown check and moveToNextSong.
                return false;
            }
        });
    }

    private void initMediaSession() {
        ComponentName eventReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        // The MediaButtonReceiver component lets the session receive hardware media buttons.
        mediaSessionCompat = new MediaSessionCompat(getApplicationContext(), "Tag", eventReceiver, null);
        mediaSessionCompat.setCallback(mediaSessionCallback);
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // The broadcast PendingIntent uses request code 0 and no flags, and targets
        // MediaButtonReceiver explicitly.
        PendingIntent mbrIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSessionCompat.setMediaButtonReceiver(mbrIntent);
        // The token lets MediaBrowserCompat clients that onGetRoot accepts attach to this session.
        setSessionToken(mediaSessionCompat.getSessionToken());
    }

    /**
     * A playing state advertises pause, and every other state advertises play; both keep the
     * play/pause toggle. The position is reported as unknown with speed 0, so clients get no
     * progress from this state.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        }
        playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSessionCompat.setPlaybackState(playbackstateBuilder.build());
    }

    /**
     * The bitmap is the cover loaded by updateNotificationMusic. The display icon is always the
     * launcher icon, and track number and count are fixed at 1.
     */
    private void initMediaSessionMetadata(Bitmap bitmap) {
        SongEntity songEntity = SongQueueUseCase.getInstance().currentSong();
        if (songEntity == null) {
            return;
        }
        LogUtils.logE(Tag, "initMediaSessionMetadata");
        //Notification icon in card
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        //lock screen icon for pre lollipop
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, songEntity.getSongName());
        // For example, a singer "A" and an album "B" show as "A | B".
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, songEntity.getSingerName() + " | " + songEntity.getAlbum());
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1);
        mediaSessionCompat.setMetadata(metadataBuilder.build());
    }

    /**
     * If building the equalizer throws, the error is logged and equalizerUseCase stays null, so
     * getEqualizerHelper then returns null.
     */
    public void initAudioFX() {
        try {
            LogUtils.logE(Tag,"audioSession: " + mediaPlayer.getAudioSessionId());
            equalizerUseCase = new EqualizerUseCase(this, mediaPlayer.getAudioSessionId(), true);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            LogUtils.logE(Tag, "ex: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logE(Tag, "ex: " + e.getMessage());
        }
    }

    private void initServiceInstance() {
        ((MainApplication) getApplication()).setService(this);
    }

    private void removeServiceInstance() {
        ((MainApplication) getApplication()).setService(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribeEvent();
        LogUtils.logE(Tag, "onDestroy");
        try {
            // equalizerUseCase is null here if initAudioFX failed; the catch absorbs that
            // exception, and the field is null afterwards either way.
            equalizerUseCase.releaseEQObjects();
            equalizerUseCase = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            equalizerUseCase = null;
        }
        mediaPlayer.release();
        // Null tells a cover load that is still pending that the service is gone.
        mediaPlayer = null;
        mediaSessionCompat.release();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Gives back the focus taken in successfullyRetrievedAudioFocus with the same listener.
        audioManager.abandonAudioFocus(MusicPlayService.this);
        terminateTimer();
        unRegisterReceiver();
        dispose();
        removeServiceInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtils.logE(Tag, "onStartCommand");
        // With START_STICKY, the system may restart the service after killing it and pass a null
        // intent, which is skipped here.
        if (intent != null) {
            if (intent.hasExtra("command")) {
                Constants.MEDIA_COMMAND action = (Constants.MEDIA_COMMAND) intent.getSerializableExtra("command");
                process(action);
            }
            // Every intent also goes to handleIntent, which acts only on ACTION_MEDIA_BUTTON
            // intents and forwards the key to mediaSessionCallback.
            MediaButtonReceiver.handleIntent(mediaSessionCompat, intent);
        }
        return START_STICKY;
    }

    private void process(Constants.MEDIA_COMMAND command) {

        // Start intents handle only FORCE_PLAY; the other commands come through RxBus and
        // newMediaCommandEvent.
        switch (command) {
            case FORCE_PLAY:
                forcePlayCurrentSong();
                break;
            default:
                break;
        }
    }

    private void moveToNextSong() {
        // Example: in a three-song queue at index 2, hasNext is false. With REPEAT_ALL the index
        // becomes 0 and that song plays; otherwise END is published and nothing new is prepared.
        if (SongQueueUseCase.getInstance().hasNext()) {
            SongQueueUseCase.getInstance().next();
            forcePlayCurrentSong();
            //notify subscribers about the song change through the rx bus
            RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.NEXT_SONG);
        } else {
            //next clicked in end list song
            if (SongQueueUseCase.getInstance().getRepeatType() == Constants.REPEAT_TYPE.REPEAT_ALL) {
                //back to first song
                SongQueueUseCase.getInstance().setCurrentIndex(0);
                forcePlayCurrentSong();
                //notify subscribers about the song change through the rx bus
                RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.NEXT_SONG);
            }else {
                //no repeat all clicked
                RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.END);
            }
        }
    }

    private void moveToPreviousSong() {
        // Previous never wraps around: at the first song, END is published even under REPEAT_ALL.
        if (SongQueueUseCase.getInstance().hasPrevious()) {
            SongQueueUseCase.getInstance().previous();
            forcePlayCurrentSong();
            //notify subscribers about the song change through the rx bus
            RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.PREVIOUS_SONG);
        } else {
            //start of list song
            RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.END);
        }
    }

    private void forcePlayCurrentSong() {
        LogUtils.logE(Tag, "forcePlayCurrentSong");
        SongEntity songEntity = SongQueueUseCase.getInstance().currentSong();
        // Without a current song, the player and the ticker are left as they are.
        if (songEntity == null) {
            return;
        }
        String songPath = songEntity.getPath();
        // reset returns the player to idle from any state, because setDataSource is accepted only
        // in that state.
        mediaPlayer.reset();
        // reset() also turns looping off, so repeat-one is set again for the new song.
        mediaPlayer.setLooping(SongQueueUseCase.getInstance().getRepeatType() == Constants.REPEAT_TYPE.REPEAT_ONE);
        // Stops the previous song's ticker so that the one started by the next onPrepared is the
        // only one.
        terminateTimer();
        try {
            mediaPlayer.setDataSource(songPath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            RxBus.publish(6, Constants.MEDIA_COMMAND_SERVICE.PAUSE);
            mediaPlayer.reset();
        }
    }

    private void subscribeEvent() {
        // Events under key 5 are filtered to MEDIA_COMMAND; any other object is ignored.
        RxBus.subscribe(5, this, o -> {
            if (o instanceof Constants.MEDIA_COMMAND) {
                newMediaCommandEvent((Constants.MEDIA_COMMAND) o);
            }
        });
    }

    private void newMediaCommandEvent(Constants.MEDIA_COMMAND command) {
        switch (command) {
            case CHANGE_STATUS_PLAY:
                // CHANGE_STATUS_PLAY toggles between play and pause based on isPlaying at the
                // moment the event arrives.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pauseMp3File();
                    } else {
                        playMp3File(false);
                    }
                }
                break;
            case PAUSE:
                pauseMp3File();
                break;
            case PLAY:
                playMp3File(false);
                break;
            case FORCE_NEXT:
                moveToNextSong();
                break;
            case FORCE_PREVIOUS:
                moveToPreviousSong();
                break;
            case REPEAT_EVENT:
                LogUtils.logE(Tag,"looping status changed");
                // Applies a repeat change to the song already playing; forcePlayCurrentSong
                // applies it again to each new song.
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(SongQueueUseCase.getInstance().getRepeatType() == Constants.REPEAT_TYPE.REPEAT_ONE);
                }
                break;
            default:
                break;
        }
    }

    private void unSubscribeEvent() {
        // Drops every RxBus subscription registered with this service as the owner.
        RxBus.unregister(this);
    }

    private void updateNotificationMusic() {
        SongEntity songEntity = SongQueueUseCase.getInstance().currentSong();
        if (songEntity == null) {
            return;
        }
        // The cover is loaded asynchronously. Metadata and notification are refreshed when it
        // arrives or fails, and they read isPlaying at that moment, not at the call.
        GlideApp.with(this)
                .asBitmap()
                .load(new AudioCover(songEntity.getPath())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtils.logE(Tag, "finished load bitmap");
                if (mediaPlayer != null) {
                    // hasNext and hasPrevious are read when the cover arrives and passed to the
                    // notification together with the play state at that moment.
                    boolean hasNext = SongQueueUseCase.getInstance().hasNext();
                    boolean hasPrevious = SongQueueUseCase.getInstance().hasPrevious();
                    initMediaSessionMetadata(resource);
                    NotificationUseCase.showNotificationSmallPlayMusic(MusicPlayService.this, resource, mediaPlayer.isPlaying(), hasNext, hasPrevious, mediaSessionCompat);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A song without a cover shows the default album picture.
                onResourceReady(BitmapFactory.decodeResource(getResources(), R.drawable.ic_def_album), null);
            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {

            }
        });
    }

    private void registerReceiver() {
        // The filter collects the app's next, previous, play, pause and delete-notification
        // actions.
        IntentFilter filterMedia = new IntentFilter();
        filterMedia.addAction(Constants.MEDIA_BROADCAST.NEXT_MEDIA);
        filterMedia.addAction(Constants.MEDIA_BROADCAST.PREVIOUS_MEDIA);
        filterMedia.addAction(Constants.MEDIA_BROADCAST.PLAY_MEDIA);
        filterMedia.addAction(Constants.MEDIA_BROADCAST.PAUSE_MEDIA);
        filterMedia.addAction(Constants.MEDIA_BROADCAST.DELETE_NOTIFY);
        mediaCommandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Constants.MEDIA_BROADCAST.NEXT_MEDIA)) {
                    moveToNextSong();
                } else if (intent.getAction().equals(Constants.MEDIA_BROADCAST.PREVIOUS_MEDIA)) {
                    moveToPreviousSong();
                } else if (intent.getAction().equals(Constants.MEDIA_BROADCAST.PLAY_MEDIA)) {
                    playMp3File(false);
                } else if (intent.getAction().equals(Constants.MEDIA_BROADCAST.PAUSE_MEDIA)) {
                    pauseMp3File();
                } else if (intent.getAction().equals(Constants.MEDIA_BROADCAST.DELETE_NOTIFY)) {
                    // DELETE_NOTIFY stops the service, which runs onDestroy and releases the
                    // player and session.
                    stopSelf();
                }
            }
        };
        registerReceiver(mediaCommandReceiver, filterMedia);
        noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_AUDIO_BECOMING_NOISY is sent when audio output is about to switch to the
                // speaker, such as when headphones are unplugged, and it pauses playback.
                pauseMp3File();
            }
        };
        IntentFilter filterNoisy = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, filterNoisy);
    }

    private void unRegisterReceiver() {
        // Both receivers are registered once in onCreate and unregistered here from onDestroy.
        unregisterReceiver(mediaCommandReceiver);
        unregisterReceiver(noisyReceiver);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient and permanent loss both pause playback. Regaining focus does not resume it,
        // and loss that allows ducking falls to default and is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseMp3File();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pauseMp3File();
                break;
            default:
                break;

        }
    }

    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus on the music stream, matching the stream type set on the player.
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public EqualizerUseCase getEqualizerHelper() {
        // Null when initAudioFX failed or after onDestroy.
        return equalizerUseCase;
    }

    /**
     * Returns **false** and stops the service if the exit countdown has expired,
     * otherwise returns **true** so the next song may be played
     */
    private boolean checkTimerToContinuePlayMedia(){
        // -1L turns the countdown off. For example, a finish time one millisecond in the past
        // stops the service, and the next song is not played.
        long timeToFinish = MainApplication.getTime_To_Finish_App();
        if (timeToFinish != -1L && System.currentTimeMillis() > timeToFinish){
            stopSelf();
            return false;
        }
        return true;
    }

    private void showNotification() {
    }
}
