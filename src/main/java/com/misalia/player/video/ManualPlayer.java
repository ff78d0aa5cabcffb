/*
 * Adds lifecycle hooks to the controller. The activity must forward its own onPause and onResume.
 * onPause records whether playback was wanted, so onResume restarts only in that case.
 */
package com.misalia.player.video;

import android.app.Activity;

import com.misalia.player.controller.VideoPlayerController;

/**
 * VideoPlayerController that also follows the activity lifecycle: pauses in onPause and resumes
 * in onResume when it was playing.
 */
public class ManualPlayer extends VideoPlayerController {

    /**
     * Set by onPause, used up by onResume and cleared by reset, so a resume after reset never
     * restarts playback.
     */
    private boolean resumePlayback;

    public ManualPlayer(Activity activity, int viewId) {
        super(activity, viewId);
    }

    public void onResume() {
        if (resumePlayback) {
            // Cleared first so a second onResume does not play again.
            resumePlayback = false;
            play();
        }
    }

    public void onPause() {
        // Read before pause(), because pause clears playWhenReady.
        resumePlayback = isPlayWhenReady();
        pause();
    }

    /**
     * Stops playback; true also releases the player.
     */
    public void reset(boolean releasePlayer) {
        resumePlayback = false;
        if (releasePlayer) {
            release();
        } else {
            pause();
        }
    }

    /**
     * true plays, false pauses.
     */
    public void setStartOrPause(boolean start) {
        if (start) {
            play();
        } else {
            pause();
        }
    }
}
