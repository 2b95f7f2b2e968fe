// Stand-in for com.twilio.video.Room (Twilio Video; its native engine cannot load on a JVM): a video room, shared
// by the connections to the same room name within this process (there is no media server here). Connecting takes
// effect on the main thread after Video.connect returns: with no access token it fails, otherwise the local
// participant publishes the tracks of the ConnectOptions, meets the room's other participants, and the listener
// hears onConnected. The others hear onParticipantConnected, and onParticipantDisconnected when it leaves.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);
    }

    /** The connected rooms by name; touched on the main thread only. */
    private static final Map<String, List<Room>> CONNECTED = new HashMap<>();
    private static final int INVALID_ACCESS_TOKEN = 20101;

    private final ConnectOptions options;
    private final String name;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private LocalParticipant localParticipant;
    private boolean connected;
    private boolean disconnected;

    Room(ConnectOptions options, Listener listener) {
        this.options = options;
        this.name = options.roomName == null ? "" : options.roomName;
        this.listener = listener;
    }

    /** Null until connected. */
    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.unmodifiableList(new ArrayList<>(remoteParticipants));
    }

    void connect() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (disconnected) {
                    return;
                }
                if (options.accessToken == null || options.accessToken.isEmpty()) {
                    disconnected = true;
                    listener.onConnectFailure(Room.this, new TwilioException(INVALID_ACCESS_TOKEN, "Invalid Access Token"));
                    return;
                }
                localParticipant = new LocalParticipant();
                for (LocalAudioTrack track : options.audioTracks) {
                    localParticipant.publishAudioTrack(track);
                }
                for (LocalVideoTrack track : options.videoTracks) {
                    localParticipant.publishTrack(track);
                }
                List<Room> peers = CONNECTED.get(name);
                if (peers == null) {
                    peers = new ArrayList<>();
                    CONNECTED.put(name, peers);
                }
                for (Room peer : new ArrayList<>(peers)) {
                    remoteParticipants.add(new RemoteParticipant(peer.localParticipant));
                    RemoteParticipant seenByPeer = new RemoteParticipant(localParticipant);
                    peer.remoteParticipants.add(seenByPeer);
                    peer.listener.onParticipantConnected(peer, seenByPeer);
                }
                peers.add(Room.this);
                connected = true;
                listener.onConnected(Room.this);
            }
        });
    }

    /** Leaves the room (or gives up joining it); the listener hears onDisconnected. */
    public void disconnect() {
        if (disconnected) {
            return;
        }
        disconnected = true;
        if (connected) {
            connected = false;
            List<Room> peers = CONNECTED.get(name);
            peers.remove(this);
            if (peers.isEmpty()) {
                CONNECTED.remove(name);
            }
            for (final Room peer : peers) {
                for (final RemoteParticipant seenByPeer : new ArrayList<>(peer.remoteParticipants)) {
                    if (seenByPeer.source == localParticipant) {
                        peer.remoteParticipants.remove(seenByPeer);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                peer.listener.onParticipantDisconnected(peer, seenByPeer);
                            }
                        });
                    }
                }
            }
            for (RemoteParticipant remote : remoteParticipants) {
                remote.source.mirrors.remove(remote);
            }
            remoteParticipants.clear();
            localParticipant.unpublishAll();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDisconnected(Room.this, null);
            }
        });
    }
}
