/*
 * Bound and started service that plays an article's audio URL with one MediaPlayer, tracking its
 * own State alongside the player. play either continues a paused track with the same audio, or
 * resets the player, sets the new source and prepares it asynchronously. The prepared callback
 * starts playback, informs listeners and launches a thread that broadcasts position and refreshes
 * notification 1 every 200 ms while playing. Phone calls, becoming-noisy events, audio focus
 * changes, completion and errors pause, stop, reset or release the player. In-process clients
 * reach the service through LocalBinder.
 */
package com.garlenor.searchlight.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.garlenor.searchlight.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerService extends Service implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Id of the single channel used for the playback notification, created on the first show on
     * Android O and later.
     */
    String channelId = "com.garlenor.searchlight.AUDIO PLAYER";
    String channelName = "AUDIO PLAYER";
    /**
     * Returned from every onBind; its getService gives in-process clients this very instance.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * Created in onCreate, before which addListener and the notify methods cannot be used.
     */
    List<MediaListener> listeners;
    private MediaPlayer mediaPlayer;
    /**
     * Playback state kept by this class rather than read from the player; isPlaying and the
     * progress thread's loop depend on it, not on MediaPlayer.isPlaying.
     */
    private State state = State.IDLE;
    private Article currentArticle;
    /**
     * Set only when a ringing or off-hook call paused playing audio, so returning to idle resumes
     * just that playback and not audio the user paused.
     */
    private boolean pausedByCall = false;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Receives ACTION_AUDIO_BECOMING_NOISY, for example when headphones are unplugged, and pauses
     * what is playing.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isPlaying()) {
                pause();
            }
        }
    };

    private void registerPhoneStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (mediaPlayer != null && isPlaying()) {
                            pause();
                            pausedByCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (mediaPlayer != null) {
                            if (pausedByCall) {
                                pausedByCall = false;
                                // resume replays currentArticle; because state is PAUSED with the
                                // same audio, play continues from the paused position instead of
                                // preparing again.
                                resume();
                            }
                        }
                        break;
                }
            }
        };

        // Call-state events arrive from here on; onDestroy unregisters with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Creates the player lazily and wires this service as its prepared, seek, completion and error
     * listener; an existing player is returned unchanged. The partial wake lock keeps the CPU
     * running during playback with the screen off.
     */
    private MediaPlayer initPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }

        return mediaPlayer;
    }

    private void notifyPlaybackStarting() {
        for (MediaListener l : listeners) {
            l.onPlaybackStarting();
        }
    }

    /**
     * Each call starts a new thread that loops while state is PLAYING. Every 200 ms it broadcasts
     * ACTION_PROGRESS_RADIOPLAYER with progress and totalprogress in milliseconds and reposts the
     * notification. A thread started while state is not PLAYING ends at once. Errors from a reset
     * or missing player are only logged, so the loop keeps polling.
     */
    private void startProgressUpdates() {
        new Thread() {
            @Override
            public void run() {
                while (isPlaying()) {
                    try {
                        Intent intent = new Intent("com.garlenor.searchlight.ACTION_PROGRESS_RADIOPLAYER");
                        intent.putExtra("progress", mediaPlayer.getCurrentPosition());
                        intent.putExtra("totalprogress", mediaPlayer.getDuration());
                        sendBroadcast(intent);
                        showNotification(currentArticle.getTitle());
                        Thread.sleep(200);
                    } catch (IllegalStateException | NullPointerException e) {
                        LogUtils.Companion.debug("", e.toString());
                    } catch (InterruptedException ignored) {
                        // Restores the interrupt flag after logging; the loop condition alone
                        // decides when the thread ends.
                        Thread.currentThread().interrupt();
                        LogUtils.Companion.debug("", ignored.toString());
                    }
                }
            }
        }.start();
    }

    private void registerNoisyReceiver() {
        IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, noisyFilter);
    }

    /**
     * reset returns the MediaPlayer to its Idle state, which setDataSource requires, and state
     * follows with IDLE.
     */
    private void resetPlayer() {
        mediaPlayer.reset();

        state = State.IDLE;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    /**
     * Expects a player to exist. The notification is reposted so it keeps the title, and the
     * progress thread started here sees PAUSED and exits without sending.
     */
    public void pause() {
        mediaPlayer.pause();
        state = State.PAUSED;
        if (currentArticle != null) {
            if (currentArticle.getTitle() != null) {
                showNotification(currentArticle.getTitle());
            }
        }
        notifyPlayingStateChanged(false);

        startProgressUpdates();
    }

    /**
     * Does nothing without a current article that has an audio URL; otherwise goes through play,
     * which continues a paused track rather than reloading it.
     */
    public void resume() {
        if (currentArticle != null) {
            if (currentArticle.getAudio() != null) {
                play(currentArticle);
            }
        }
    }

    /**
     * MediaPlayer.stop is called only from PLAYING or PAUSED. resetPlayer then overwrites STOPPED,
     * so the service ends in IDLE.
     */
    public void stop() {

        if (mediaPlayer != null) {
            if (state == State.PLAYING || state == State.PAUSED) {
                mediaPlayer.stop();
            }
            state = State.STOPPED;
            resetPlayer();
            notifyPlayingStateChanged(true);
        }
    }

    /**
     * Adjusts the player directly and leaves the state field unchanged, so isPlaying and the
     * progress thread do not see these pauses or stops. After a permanent loss the player is null
     * until initPlayer builds a new one.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mediaPlayer == null) initPlayer();
                else if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                // Restores full volume after ducking lowered it to 10 percent.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * At the end of a track the player is stopped if needed and reset to Idle, notification 1 is
     * removed and ACTION_AUDIO_COMPLETED is broadcast. State stays STOPPED, so a later play sets
     * the source again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (state != State.IDLE) {
            mp.stop();
        }
        state = State.STOPPED;

        mp.reset();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1);

        sendBroadcast(new Intent("com.garlenor.searchlight.ACTION_AUDIO_COMPLETED"));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerPhoneStateListener();
        registerNoisyReceiver();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        listeners = new ArrayList<>();

        initPlayer();
    }

    /**
     * Undoes every registration made in onCreate and releases the player, so later calls on this
     * instance find a null player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1);


        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        unregisterReceiver(noisyReceiver);

        if (mediaPlayer != null) {
            state = State.STOPPED;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Forcing IDLE makes stop skip MediaPlayer.stop and reset the player, leaving state IDLE, so
     * ACTION_ERROR goes out whenever an article is set. Returning false makes MediaPlayer also
     * call onCompletion, which broadcasts ACTION_AUDIO_COMPLETED as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = State.IDLE;
        stop();
        if (getArticle() != null) {
            if (state != State.STOPPED) {
                sendBroadcast(new Intent("com.garlenor.searchlight.ACTION_ERROR"));
            }
        }

        return false;
    }

    /**
     * play installs its own prepared listener with the same steps before each prepareAsync.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        state = State.PLAYING;

        mp.start();

        notifyProgress(mp.getDuration(), mp.getCurrentPosition());

        startProgressUpdates();

    }

    /**
     * Seeking restarts playback and marks PLAYING even when the seek happened while paused, then
     * starts a new progress thread.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mp.start();

        state = State.PLAYING;

        notifyProgress(mp.getDuration(), mp.getCurrentPosition());

        startProgressUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removes the notification when the task is swiped away; stopSelf ends the started state, and
     * onDestroy follows once no client remains bound.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1);

        stopSelf();
    }

    public void setArticle(Article article) {
        this.currentArticle = article;
    }

    /**
     * Service-side playback state; stop passes through STOPPED to IDLE, so only completion and
     * destroy leave it STOPPED.
     */
    public enum State {
        IDLE,
        PLAYING,
        STOPPED,
        PAUSED
    }

    public State getState() {
        return state;
    }

    public Article getArticle() {
        return currentArticle;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public void play(Article article) {

        // Sent on every play, including a continue from pause, before the player changes.
        sendBroadcast(new Intent("com.garlenor.searchlight.ACTION_STOP_RADIOPLAYER"));

        notifyPlaybackStarting();

        // Same audio while paused continues from the current position without reloading; e.g.
        // pausing at 30 s and playing the same article again resumes at 30 s.
        if (state == State.PAUSED && currentArticle.getAudio().equals(article.getAudio())) {
            mediaPlayer.start();

            state = State.PLAYING;

            notifyProgress(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());

            startProgressUpdates();
        } else {

            try {
                // Resets the player to Idle, which setDataSource requires. Only IOException is
                // caught here. A player released at destroy is built again first.
                initPlayer();
                stop();

                mediaPlayer.setOnPreparedListener(this);

                setArticle(article);

                mediaPlayer.setDataSource(article.getAudio());

                // This listener replaces the one set a few lines above and is the one that runs
                // when prepareAsync completes.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        state = State.PLAYING;

                        player.start();

                        notifyProgress(player.getDuration(), player.getCurrentPosition());

                        startProgressUpdates();

                    }
                });
                // State stays IDLE until the listener above fires, so isPlaying is false while the
                // source is being prepared.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                LogUtils.Companion.debug("", e.toString());
                sendBroadcast(new Intent("com.garlenor.searchlight.ACTION_ERROR"));
            }
        }
    }

    /**
     * Listeners hear that playback is starting now; onSeekComplete later restarts the player and
     * sets PLAYING.
     */
    public void seekTo(int duration) {

        notifyPlaybackStarting();

        mediaPlayer.seekTo(duration);
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public void addListener(MediaListener l) {
        listeners.add(l);
    }

    /**
     * Also refreshes the notification with the title, so currentArticle must be set before any
     * progress is reported.
     */
    private void notifyProgress(int duration, int position) {
        for (MediaListener l : listeners) {
            l.onProgressChanged(duration, position);

        }

        showNotification(currentArticle.getTitle());
    }

    private void notifyPlayingStateChanged(boolean isPlaying) {
        for (MediaListener l : listeners) {
            l.onPlayingStateChanged(isPlaying);
        }
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Builds and posts notification id 1, the id every cancel in this class uses. The content
     * intent opens SSOLoginActivity in a cleared new task with screen -1, and FLAG_CANCEL_CURRENT
     * replaces the previous PendingIntent each time. Any failure is logged and no notification is
     * posted.
     */
    private void showNotification(String content) {
        try {
            SearchlightApplication application = (SearchlightApplication) getApplication();


            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(MediaPlayerService.this, SSOLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            intent.putExtra("screen", -1);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    MediaPlayerService.this, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT);


            // There only needs to be ONE channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Channels exist only from Android O on; the channel is created once with low
                // importance and no vibration, and later calls find it and skip.
                if (mNotificationManager.getNotificationChannel(channelId) == null) {

                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableVibration(false);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    MediaPlayerService.this, channelId);
            // setOnlyAlertOnce lets the reposts every 200 ms update the notification without
            // alerting again.
            notificationBuilder.setContentTitle(application.getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentIntent(pendingIntent)
                    .setShowWhen(true)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true);

            Notification notification = notificationBuilder.build();

            mNotificationManager.notify(1, notification);
        } catch (Exception ex) {
            LogUtils.Companion.debug("Media audio player ", ex.getMessage());
        }
    }

}
