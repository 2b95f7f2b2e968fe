// Stand-in for com.twilio.video.RemoteParticipant (Twilio Video; its native engine cannot load on a JVM): another
// participant of the room, i.e. the LocalParticipant of another connection to the same room in this process. Its
// published video tracks are received at once; its listener hears, on the main thread, of tracks published,
// unpublished, enabled and disabled.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mirrors a LocalParticipant from another Room. The constructor wraps each of the source's current
 * video and audio tracks in a publication and adds itself to the source's mirrors, after which
 * LocalParticipant drives the package-private methods below. Each of those updates the publication
 * maps at once, redraws the video track's renderers when the picture may change, and posts the
 * callback to the main looper. The listener is read when the posted task runs, so one set after
 * the event still hears it. Unlike Twilio Video, only video publish, subscribe, unsubscribe,
 * unpublish and enable events and audio enable events reach the listener; no audio or data track
 * is ever reported as published or subscribed.
 */
public class RemoteParticipant {

    public interface Listener {
        void onAudioTrackPublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

        void onAudioTrackUnpublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

        void onAudioTrackSubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication,
                                    RemoteAudioTrack remoteAudioTrack);

        void onAudioTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication,
                                            TwilioException twilioException);

        void onAudioTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication,
                                      RemoteAudioTrack remoteAudioTrack);

        void onVideoTrackPublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

        void onVideoTrackUnpublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

        void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication,
                                    RemoteVideoTrack remoteVideoTrack);

        void onVideoTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication,
                                            TwilioException twilioException);

        void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication,
                                      RemoteVideoTrack remoteVideoTrack);

        void onDataTrackPublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication);

        void onDataTrackUnpublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication);

        void onDataTrackSubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication,
                                   RemoteDataTrack remoteDataTrack);

        void onDataTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication,
                                           TwilioException twilioException);

        void onDataTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication,
                                     RemoteDataTrack remoteDataTrack);

        void onAudioTrackEnabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

        void onAudioTrackDisabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

        void onVideoTrackEnabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

        void onVideoTrackDisabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);
    }

    /** The participant, in its own room, that this one stands for. */
    final LocalParticipant source;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<LocalVideoTrack, RemoteVideoTrackPublication> videoPublications = new LinkedHashMap<>();
    private final Map<LocalAudioTrack, RemoteAudioTrackPublication> audioPublications = new LinkedHashMap<>();
    private Listener listener;

    RemoteParticipant(LocalParticipant source) {
        this.source = source;
        for (LocalVideoTrack track : source.videoTracks) {
            videoPublications.put(track, new RemoteVideoTrackPublication(track));
        }
        for (LocalAudioTrack track : source.audioTracks) {
            audioPublications.put(track, new RemoteAudioTrackPublication());
        }
        source.mirrors.add(this);
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return new ArrayList<>(videoPublications.values());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void videoTrackPublished(LocalVideoTrack track) {
        final RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(track);
        videoPublications.put(track, publication);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoTrackPublished(RemoteParticipant.this, publication);
                    listener.onVideoTrackSubscribed(RemoteParticipant.this, publication, publication.getRemoteVideoTrack());
                }
            }
        });
    }

    void videoTrackUnpublished(LocalVideoTrack track) {
        final RemoteVideoTrackPublication publication = videoPublications.remove(track);
        if (publication == null) {
            return;
        }
        publication.getRemoteVideoTrack().redraw();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoTrackUnsubscribed(RemoteParticipant.this, publication, publication.getRemoteVideoTrack());
                    listener.onVideoTrackUnpublished(RemoteParticipant.this, publication);
                }
            }
        });
    }

    void videoTrackEnabledChanged(LocalVideoTrack track, final boolean enabled) {
        final RemoteVideoTrackPublication publication = videoPublications.get(track);
        if (publication == null) {
            return;
        }
        publication.getRemoteVideoTrack().redraw();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (enabled) {
                        listener.onVideoTrackEnabled(RemoteParticipant.this, publication);
                    } else {
                        listener.onVideoTrackDisabled(RemoteParticipant.this, publication);
                    }
                }
            }
        });
    }

    void audioTrackEnabledChanged(LocalAudioTrack track, final boolean enabled) {
        final RemoteAudioTrackPublication publication = audioPublications.get(track);
        if (publication == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (enabled) {
                        listener.onAudioTrackEnabled(RemoteParticipant.this, publication);
                    } else {
                        listener.onAudioTrackDisabled(RemoteParticipant.this, publication);
                    }
                }
            }
        });
    }
}
