package com.garlenor.searchlight.media;

/**
 * Callbacks MediaPlayerService sends to each registered listener about playback progress, play
 * state and playback starting.
 */
public interface MediaListener {
    void onProgressChanged(int duration, int position);

    void onPlayingStateChanged(boolean isPlaying);

    void onPlaybackStarting();
}
