/*
 * Binds an ExoPlayer to a VideoPlayerView and keeps the view's play button, spinner, times and
 * video size in step with player events. The constructor wires the view's play, surface and seek
 * callbacks. setVideoUrl must come before play(), which builds the player lazily, hands the media
 * over once, then resumes, restarts or re-prepares by state. A main-thread Handler polls the
 * position while playing. release() drops the player so the next play() starts fresh.
 */
package com.misalia.player.controller;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.misalia.player.listener.VideoPlayerListener;
import com.misalia.player.widget.VideoPlayerView;

import java.io.File;

/**
 * Drives playback of one video in a VideoPlayerView (found by its id in the activity) with
 * ExoPlayer. The player is created on the main thread at the first play() and renders into the
 * view's TextureView. Accepts a remote URL or a local file path.
 */
public class VideoPlayerController {

    /**
     * Delay between position refreshes while playing.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    protected final Activity activity;
    protected final VideoPlayerView playerView;
    /**
     * Null until the first play() and again after release().
     */
    private SimpleExoPlayer player;
    private String videoUrl;
    /** True once the current url has been handed to the player. */
    private boolean mediaSet;
    /**
     * Makes onPrepared fire only at the first STATE_READY after a new url or a release, not after
     * every rebuffer.
     */
    private boolean prepared;
    private VideoPlayerListener playerListener;
    /**
     * When set, replaces the default play-on-tap behaviour.
     */
    private View.OnClickListener onPlayClickListener;
    /**
     * Bound to the main looper so progress updates always touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Self-rescheduling poll that pushes position and duration to the view and posts itself again
     * only while playing, so the loop stops by itself on pause, end or error.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            // Before the length is known, getDuration returns ExoPlayer's negative unset value;
            // setProgress turns it into 0.
            playerView.setProgress(player.getCurrentPosition(), player.getDuration());
            if (player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // The spinner shows only while buffering; every other state hides it.
            switch (state) {
                case Player.STATE_BUFFERING:
                    playerView.setLoading(true);
                    break;
                case Player.STATE_READY:
                    playerView.setLoading(false);
                    // Runs the updater once, which keeps rescheduling itself if the player is
                    // playing.
                    updateProgress();
                    if (!prepared) {
                        prepared = true;
                        if (playerListener != null) {
                            playerListener.onPrepared();
                        }
                    }
                    break;
                // At the end the play button returns; a later play() seeks to 0 to restart.
                case Player.STATE_ENDED:
                    playerView.setLoading(false);
                    playerView.setPlaying(false);
                    updateProgress();
                    if (playerListener != null) {
                        playerListener.onCompleted();
                    }
                    break;
                default:
                    playerView.setLoading(false);
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Only the start of playback updates the view here, so onStarted fires on every
            // resume, not just the first.
            if (isPlaying) {
                playerView.setPlaying(true);
                updateProgress();
                if (playerListener != null) {
                    playerListener.onStarted();
                }
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            if (playerListener != null) {
                playerListener.onLoadingChanged(isLoading);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            playerView.setLoading(false);
            playerView.setPlaying(false);
            if (playerListener != null) {
                playerListener.onError(error);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Multiplying by pixelWidthHeightRatio turns stored width into displayed width for
            // non-square pixels; 720x576 with ratio 1.4222 gives about 1024x576.
            playerView.setVideoSize((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
        }
    };

    /**
     * viewId must name a VideoPlayerView in the activity's current content view; a null lookup
     * makes the calls below throw.
     */
    public VideoPlayerController(Activity activity, int viewId) {
        this.activity = activity;
        this.playerView = (VideoPlayerView) activity.findViewById(viewId);
        // Starts with the play button visible and both times at 00:00.
        playerView.setPlaying(false);
        playerView.setProgress(0, 0);
        playerView.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onClick(v);
                } else {
                    play();
                }
            }
        });
        playerView.setOnSurfaceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the surface only pauses; resuming goes through the play button, which
                // pause() makes visible again.
                if (player != null && player.getPlayWhenReady()) {
                    pause();
                }
            }
        });
        playerView.setOnSeekListener(new VideoPlayerView.OnSeekListener() {
            @Override
            public void onSeek(long positionMs) {
                // Seeks made before the first play() are ignored because no player exists yet.
                if (player != null) {
                    player.seekTo(positionMs);
                    // Refreshes at once so the times show the new position without waiting for the
                    // next poll.
                    updateProgress();
                }
            }
        });
    }

    /**
     * Remote URL or local file path of the video.
     */
    public void setVideoUrl(String url) {
        // Clearing mediaSet makes the next play() load the new url even when an old one is loaded;
        // current playback is not stopped here.
        this.videoUrl = url;
        mediaSet = false;
        prepared = false;
    }

    public void setVideoTitle(String title) {
        playerView.setTitle(title);
    }

    /**
     * Called when the play button of the view is tapped; without it the tap plays directly.
     */
    public void setOnPlayClickListener(View.OnClickListener listener) {
        this.onPlayClickListener = listener;
    }

    public void setPlayerListener(VideoPlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Starts (or resumes) playback of the video set with setVideoUrl.
     */
    public void play() {
        // A null or empty url does nothing, and the play button stays visible.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (player == null) {
            // Built only on first use, so one player serves every later url until release().
            player = new SimpleExoPlayer.Builder(activity).build();
            player.setVideoTextureView(playerView.getTextureView());
            player.addListener(eventListener);
        }
        if (!mediaSet) {
            player.setMediaItem(MediaItem.fromUri(toUri(videoUrl)));
            player.prepare();
            mediaSet = true;
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        // Playback starts once the player is ready. The view switches to playing at once, hiding
        // the preview and play button before the first frame.
        player.setPlayWhenReady(true);
        playerView.setPlaying(true);
    }

    /**
     * false pauses and shows the play button again; true plays.
     */
    public void setPlayEnabled(boolean enabled) {
        if (enabled) {
            play();
        } else {
            pause();
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // Shows the paused position; the poll stops once isPlaying turns false.
            updateProgress();
        }
        // Updated even when no player exists yet.
        playerView.setPlaying(false);
    }

    /**
     * Releases the player; play() creates a new one.
     */
    public void release() {
        // Pending updates are removed first so the updater never reads a released player.
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            // The listener is removed before release so no late events reach the view.
            player.removeListener(eventListener);
            player.release();
            player = null;
        }
        // The next play() builds a new player and hands the url over again.
        mediaSet = false;
        prepared = false;
        playerView.setPlaying(false);
        playerView.setLoading(false);
    }

    /**
     * Playback position in ms (0 before playback).
     */
    public long getCurrentPosition() {
        // Also 0 after release().
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * True while playback is wanted (playing or about to play).
     */
    protected boolean isPlayWhenReady() {
        // Used by ManualPlayer.onPause to remember whether to resume later.
        return player != null && player.getPlayWhenReady();
    }

    private void updateProgress() {
        // Cancels any pending post so only one poll chain exists; running it directly then updates
        // now and reschedules if the player is playing.
        handler.removeCallbacks(progressUpdater);
        progressUpdater.run();
    }

    private static Uri toUri(String url) {
        // Paths starting with "/" get a file URI; anything else, such as an http URL, is parsed as
        // given.
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
