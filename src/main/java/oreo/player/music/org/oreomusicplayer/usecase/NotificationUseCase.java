/*
 * Posts and removes the app's notifications on one channel, which createChannelDefault registers
 * on Android O and later before each use. showNotificationSmallPlayMusic builds the full player
 * notification. It reads the current and next song from the shared SongQueueUseCase instance,
 * fills collapsed and expanded RemoteViews and wires their buttons to media broadcasts. It then
 * either keeps the given Service in the foreground or lets the notification be dismissed. Every
 * posting method except testCustomNotification uses notification id 1, so each post replaces the
 * previous one, and hideNotificationTest removes whichever of them is showing.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;

public class NotificationUseCase {

    /**
     * Every builder in this class is given this channel id; NotificationCompat ignores it on
     * versions before O.
     */
    private static final String CHANNEL_DEFAULT = "Default";

    /**
     * Registering a channel whose id already exists does not create a second one, which is why
     * each public method can call this before posting.
     */
    private static void createChannelDefault(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Default";
            String description = "App Default";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_DEFAULT, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // If getSystemService returns null, the channel is simply not registered and the
            // method continues without an error.
            if(notificationManager != null){
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
    /**
     * Posts a plain, dismissible text notification under id 1, which replaces any player
     * notification currently shown with that id.
     */
    public static void showNotificationTest(Context context, String title, String content){
        createChannelDefault(context);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_DEFAULT);

        builder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        notificationManager.notify(1, builder.build());
    }

    /**
     * Posts an ongoing notification that uses the two player layouts under id 1, through notify
     * rather than startForeground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showNotificationPlayMusic(Context context, Bitmap bmThumb){
        createChannelDefault(context);
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_widget_expanded);
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_widget_collapsed);

        SongEntity currSong = SongQueueUseCase.getInstance().currentSong();
        // Returning here posts nothing, so an empty queue or an out-of-range index leaves any
        // existing notification as it is.
        if (currSong == null)
            return;
        String title = currSong.getSongName();
        String subTitle = currSong.getSingerName();

        LogUtils.logE("notify", "showNotificationPlayMusic");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_DEFAULT);
        builder.setCustomBigContentView(expandedView);
        builder.setCustomContentView(collapsedView);
        builder.setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        Notification notification = builder.build();
        // Assigning to flags replaces every flag the builder set, leaving exactly ongoing,
        // no-clear and foreground-service.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        notificationManager.notify(1, notification);
    }
    /**
     * Cancelling id 1 removes whichever id-1 notification is shown, including the player
     * notification.
     */
    public static void hideNotificationTest(Context context){
        createChannelDefault(context);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(1);
    }

    /**
     * Posts a fixed-text notification with a custom layout under id 0, so it sits beside the id-1
     * notifications instead of replacing them. It uses the single-view setContent instead of
     * separate collapsed and expanded views.
     */
    public static void testCustomNotification(Context context){
        createChannelDefault(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_DEFAULT)
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker("1")
                .setAutoCancel(true)
                .setContent(remoteViews);

        // RemoteViews records these setters as actions on the same object the builder holds, so
        // filling it in before build() still reaches the posted notification.
        remoteViews.setImageViewResource(R.id.imagenotileft,R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(R.id.imagenotiright,R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.title, "Mira");
        remoteViews.setTextViewText(R.id.text, "Test");

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }

    /**
     * The caller passes the current play state each time; isPlaying picks the play/pause icon, the
     * button targets and the foreground state, and the two enable flags show or hide the skip
     * controls. bmThumb is used in both layouts and as the large icon.
     */
    public static void showNotificationSmallPlayMusic(Service service, Bitmap bmThumb, boolean isPlaying, boolean enableNext, boolean enablePrevious, MediaSessionCompat mMediaSession){
        LogUtils.logE("notify", "isPlaying: " + isPlaying);
        createChannelDefault(service);
        RemoteViews expandedView = new RemoteViews(service.getPackageName(), R.layout.notification_widget_expanded);
        RemoteViews collapsedView = new RemoteViews(service.getPackageName(), R.layout.notification_widget_collapsed);

        SongEntity currSong = SongQueueUseCase.getInstance().currentSong();
        // With no current song nothing is posted and the service's foreground state is left
        // unchanged.
        if (currSong == null)
            return;
        String title = currSong.getSongName();
        String subTitle = currSong.getSingerName();

        // Collapsed
        collapsedView.setTextViewText(R.id.notify_song_title, title);
        collapsedView.setTextViewText(R.id.notify_song_artist, subTitle);
        collapsedView.setImageViewBitmap(R.id.notify_iv_thumb, bmThumb);
        // The collapsed view removes disabled skip buttons with GONE, while the expanded view
        // below uses INVISIBLE, so its layout keeps their space.
        collapsedView.setViewVisibility(R.id.notify_ivNext, enableNext ? View.VISIBLE : View.GONE);
        collapsedView.setViewVisibility(R.id.notify_ivPrevious, enablePrevious ? View.VISIBLE : View.GONE);
        if (isPlaying) {
            collapsedView.setImageViewResource(R.id.notify_ivPlay, R.drawable.ic_pause_white);
        } else {
            collapsedView.setImageViewResource(R.id.notify_ivPlay, R.drawable.ic_play_white);
        }
        // PendingIntent
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(service, 0,
                                                                 new Intent(Constants.MEDIA_BROADCAST.NEXT_MEDIA), 0);
        // All four broadcasts use request code 0 and no flags but still stay distinct, because
        // PendingIntent matching compares the intent action. For example, NEXT_MEDIA and
        // PAUSE_MEDIA give two separate PendingIntents.
        PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(service, 0,
                                                                     new Intent(Constants.MEDIA_BROADCAST.PREVIOUS_MEDIA), 0);
        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(service, 0,
                                                                 new Intent(Constants.MEDIA_BROADCAST.PLAY_MEDIA), 0);
        PendingIntent pendingIntentPause = PendingIntent.getBroadcast(service, 0,
                                                                  new Intent(Constants.MEDIA_BROADCAST.PAUSE_MEDIA), 0);

        collapsedView.setOnClickPendingIntent(R.id.notify_ivNext, pendingIntentNext);
        collapsedView.setOnClickPendingIntent(R.id.notify_ivPrevious, pendingIntentPrevious);


        // The play button sends PAUSE_MEDIA while playing and PLAY_MEDIA while paused, which
        // matches the icon chosen above.
        if (isPlaying) {
            collapsedView.setOnClickPendingIntent(R.id.notify_ivPlay, pendingIntentPause);
        } else {
            collapsedView.setOnClickPendingIntent(R.id.notify_ivPlay, pendingIntentPlay);
        }

        // Expanded
        expandedView.setTextViewText(R.id.notify_expanded_song_title, title);
        expandedView.setTextViewText(R.id.notify_expanded_song_artist, subTitle);
        // The Next text is set only when forward skipping is enabled and the queue has a following
        // entry; otherwise the layout's own text stays. With shuffle on, it names the next song in
        // queue order, which next() may not pick.
        if (enableNext) {
            SongEntity nextSong = SongQueueUseCase.getInstance().getSongNext();
            if(nextSong != null)
                expandedView.setTextViewText(R.id.notify_expanded_next_song, "Next: " + nextSong.getSongName());
        }
        expandedView.setImageViewBitmap(R.id.notify_expanded_iv_thumb, bmThumb);
        expandedView.setViewVisibility(R.id.notify_expanded_layoutNext, enableNext ? View.VISIBLE : View.INVISIBLE);
        expandedView.setViewVisibility(R.id.notify_expanded_layoutPrevious, enablePrevious ? View.VISIBLE : View.INVISIBLE);
        if (isPlaying) {
            expandedView.setImageViewResource(R.id.notify_expanded_ivPlay, R.drawable.ic_pause_white);
        } else {
            expandedView.setImageViewResource(R.id.notify_expanded_ivPlay, R.drawable.ic_play_white);
        }
        expandedView.setOnClickPendingIntent(R.id.notify_expanded_layoutNext, pendingIntentNext);
        expandedView.setOnClickPendingIntent(R.id.notify_expanded_layoutPrevious, pendingIntentPrevious);
        if (isPlaying) {
            expandedView.setOnClickPendingIntent(R.id.notify_expanded_layoutPlay, pendingIntentPause);
        } else {
            expandedView.setOnClickPendingIntent(R.id.notify_expanded_layoutPlay, pendingIntentPlay);
        }


        MediaControllerCompat controller = mMediaSession.getController();

        // Tapping the body opens the activity through the intent MainActivity builds. Swiping the
        // notification away broadcasts DELETE_NOTIFY, which the user can only do while it is not
        // ongoing.
        PendingIntent pendingIntentTouch = PendingIntent.getActivity(service, 0, MainActivity.getIntentForOpenMusicPlayingView(service), 0);
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(service, 0,
                                                                  new Intent(Constants.MEDIA_BROADCAST.DELETE_NOTIFY), 0);

        //Notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_DEFAULT);
        builder.setCustomBigContentView(expandedView);
        builder.setCustomContentView(collapsedView);
        // The notification is dismissible only while paused: paused means auto-cancel and not
        // ongoing, and playing means the reverse.
        builder.setAutoCancel(!isPlaying)
                .setOngoing(isPlaying)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntentTouch)
                .setDeleteIntent(pendingIntentDelete)
                .setLargeIcon(bmThumb)
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(service, R.color.colorPrimary));

        // The flags assigned below overwrite the builder's flags rather than adding to them.
        Notification notification = builder.build();
        if(!isPlaying){
            // stopForeground(false) takes the service out of the foreground but keeps its
            // notification. Reposting under the same id 1 then replaces that notification with the
            // auto-cancel version, which the user can swipe away.
            service.stopForeground(false);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null){
                notificationManager.notify(1, notification);
            }
        } else {
            // startForeground with id 1 replaces the shown notification and keeps the service in
            // the foreground while music plays.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
            service.startForeground(1, notification);
        }
    }
}
