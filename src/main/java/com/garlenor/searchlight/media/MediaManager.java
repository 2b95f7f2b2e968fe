/*
 * Singleton front end for MediaPlayerService: bind starts and binds the service, and until the
 * connection arrives, play requests and listeners are held locally. On connection the held article
 * is played and every held listener is handed to the service. Once bound, calls pass straight
 * through; before that, pause, stop and seek do nothing and isPlaying returns false.
 */
package com.garlenor.searchlight.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {
    private static MediaManager instance;
    /**
     * Static so getMediaPlayerService can expose the connected service without an instance; it is
     * null until the first connection.
     */
    private static MediaPlayerService mediaPlayerService;
    private List<MediaListener> listeners;
    private Context context;
    private Article article;
    private boolean bound = false;
    /**
     * Set when play arrives before binding; only the latest article is kept, since each play call
     * overwrites article.
     */
    private boolean pendingPlay = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtils.Companion.debug("TEST", "SERVICE CONNECTED.");

            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            mediaPlayerService = binder.getService();
            bound = true;

            if (pendingPlay) {
                play(article);
                pendingPlay = false;
            }

            // Listeners are re-added through addListener, which now forwards them to the service
            // because bound is already true.
            if (!listeners.isEmpty()) {
                for (MediaListener l : listeners) {
                    addListener(l);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    private MediaManager(Context context) {
        this.context = context;

        listeners = new ArrayList<>();
    }

    public static MediaPlayerService getMediaPlayerService() {
        return mediaPlayerService;
    }

    public void pause() {
        if (bound) {
            mediaPlayerService.pause();
        }
    }

    public void stop() {
        if (bound) {
            mediaPlayerService.stop();
        }
    }

    public boolean isPlaying() {

        if (bound) {
            return mediaPlayerService.isPlaying();
        }
        return false;
    }

    public void unbind() {
        context.unbindService(serviceConnection);
    }

    public static MediaManager getInstance(Context context) {
        if (instance == null) {
            instance = (new MediaManager(context));
        }

        return instance;
    }


    public void play(Article article) {
        this.article = article;

        if (bound) {
            mediaPlayerService.play(article);
        } else {
            pendingPlay = true;
        }
    }

    public void seekTo(int duration) {
        if (bound) {
            mediaPlayerService.seekTo(duration);
        }
    }

    public void addListener(MediaListener l) {
        if (bound) {
            mediaPlayerService.addListener(l);
        } else {
            listeners.add(l);
        }
    }

    /**
     * Starting the service before binding keeps it alive after unbind, and BIND_AUTO_CREATE
     * creates it if needed. The connection callback arrives later on the main thread.
     */
    public void bind() {
        Intent intent = new Intent(context, MediaPlayerService.class);
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


}
