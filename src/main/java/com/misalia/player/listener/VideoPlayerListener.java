/*
 * Callback contract for VideoPlayerController. The controller calls these from its ExoPlayer
 * listener, and only when a listener has been set.
 */
package com.misalia.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Playback callbacks of VideoPlayerController, delivered on the main thread.
 */
public interface VideoPlayerListener {

    /** The media is loaded and ready to play (first time only). */
    void onPrepared();

    /** Playback has started. */
    void onStarted();

    /** Playback reached the end of the media (watched to the end). */
    void onCompleted();

    /**
     * Follows the player's loading of media data, which differs from the view's buffering spinner.
     */
    void onLoadingChanged(boolean loading);

    /**
     * Called after the view has hidden the spinner and shown the play button.
     */
    void onError(ExoPlaybackException error);
}
