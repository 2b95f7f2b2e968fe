// Stand-in for com.twilio.video.LocalParticipant (Twilio Video; its native engine cannot load on a JVM): this
// device in a room. The video tracks it publishes are received by the other participants of the room, who hear of
// each track published, unpublished, enabled or disabled.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class LocalParticipant {

    final List<LocalAudioTrack> audioTracks = new ArrayList<>();
    final List<LocalVideoTrack> videoTracks = new ArrayList<>();
    /** How this participant appears in the other participants' rooms. */
    final List<RemoteParticipant> mirrors = new ArrayList<>();

    LocalParticipant() {
    }

    public boolean publishTrack(LocalVideoTrack track) {
        if (videoTracks.contains(track)) {
            return false;
        }
        videoTracks.add(track);
        track.publisher = this;
        for (RemoteParticipant mirror : new ArrayList<>(mirrors)) {
            mirror.videoTrackPublished(track);
        }
        return true;
    }

    public boolean unpublishTrack(LocalVideoTrack track) {
        if (!videoTracks.remove(track)) {
            return false;
        }
        track.publisher = null;
        for (RemoteParticipant mirror : new ArrayList<>(mirrors)) {
            mirror.videoTrackUnpublished(track);
        }
        return true;
    }

    void publishAudioTrack(LocalAudioTrack track) {
        if (!audioTracks.contains(track)) {
            audioTracks.add(track);
            track.publisher = this;
        }
    }

    /** Leaves the room: the tracks stop being sent. */
    void unpublishAll() {
        for (LocalAudioTrack track : audioTracks) {
            track.publisher = null;
        }
        for (LocalVideoTrack track : videoTracks) {
            track.publisher = null;
        }
        audioTracks.clear();
        videoTracks.clear();
        mirrors.clear();
    }

    void audioTrackEnabledChanged(LocalAudioTrack track, boolean enabled) {
        for (RemoteParticipant mirror : new ArrayList<>(mirrors)) {
            mirror.audioTrackEnabledChanged(track, enabled);
        }
    }

    void videoTrackEnabledChanged(LocalVideoTrack track, boolean enabled) {
        for (RemoteParticipant mirror : new ArrayList<>(mirrors)) {
            mirror.videoTrackEnabledChanged(track, enabled);
        }
    }
}
