/*
 * Builds a layered FrameLayout whose children, in the order added, are the surface, a preview
 * image, a spinner, a play button and translucent top and bottom bars; later children draw on top.
 * The controller pushes state in through setPlaying, setLoading, setProgress and setVideoSize and
 * receives user actions through the listeners. The seek bar counts thousandths of the duration,
 * which it keeps in its tag. fitTexture letterboxes the surface, and the fullscreen button rotates
 * the activity and stretches this view.
 */
package com.misalia.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The app's video view: a TextureView the player renders into, a preview image, a title bar, a
 * centre play button, a loading indicator and a bottom bar with position, seek bar, duration and a
 * fullscreen toggle. All views are created in code. Playback itself is driven by
 * VideoPlayerController, which attaches to this view by its id.
 */
public class VideoPlayerView extends FrameLayout {

    private TextureView textureView;
    private ImageView previewImage;
    private ImageView playButton;
    private ProgressBar loadingView;
    private TextView titleView;
    private TextView positionView;
    private TextView durationView;
    private SeekBar seekBar;
    private ImageView fullscreenButton;

    /**
     * Displayed video size from setVideoSize; it stays 0 until known, which makes fitTexture do
     * nothing.
     */
    private int videoWidth;
    private int videoHeight;
    /** Height set in the layout, restored when leaving fullscreen. */
    private int portraitHeight;
    /**
     * Ensures the height is captured only on the first switch to landscape, so repeated landscape
     * calls never record MATCH_PARENT as the portrait height.
     */
    private boolean portraitHeightSaved;
    /**
     * True while the user drags the seek bar, so setProgress does not move the thumb under the
     * finger.
     */
    private boolean trackingSeek;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Converts dp to pixels and truncates; 40dp at density 2.0 gives 80.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.BLACK);

        textureView = new TextureView(context);
        // The surface is added first so everything else draws over it; fitTexture later changes
        // its size.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Covers the surface until setPlaying(true) hides it, and images are cropped to fill the
        // view.
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        // Hidden until the controller reports buffering.
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(playButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x66000000);
        topBar.setPadding(dp(12), dp(8), dp(12), dp(8));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the single-line title take the bar's whole width.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setPadding(dp(8), dp(4), dp(8), dp(4));
        positionView = new TextView(context);
        positionView.setTextColor(Color.WHITE);
        positionView.setText(formatTime(0));
        bottomBar.addView(positionView);
        seekBar = new SeekBar(context);
        // The seek bar counts thousandths of the duration; setProgress and onStopTrackingTouch
        // both scale by this max.
        seekBar.setMax(1000);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        durationView.setText(formatTime(0));
        bottomBar.addView(durationView);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
    }

    /**
     * Image shown over the video surface until playback starts.
     */
    public ImageView getPreviewImage() {
        return previewImage;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Listener of the centre play button.
     */
    public void setOnPlayClickListener(OnClickListener listener) {
        // Replaces any earlier listener; the controller sets one in its constructor.
        playButton.setOnClickListener(listener);
    }

    /**
     * Listener of a tap on the video surface.
     */
    public void setOnSurfaceClickListener(OnClickListener listener) {
        // Set on both layers so taps register whichever one is on top; the preview covers the
        // surface until playback starts.
        textureView.setOnClickListener(listener);
        previewImage.setOnClickListener(listener);
    }

    /**
     * Called with the new position (ms) when the user drags the seek bar.
     */
    public interface OnSeekListener {
        void onSeek(long positionMs);
    }

    public void setOnSeekListener(final OnSeekListener listener) {
        // Replaces any earlier seek listener. Only the end of a drag seeks, not each progress
        // step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Freezes thumb updates from setProgress during the drag.
                trackingSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                trackingSeek = false;
                Object tag = bar.getTag();
                // setProgress stores the duration here. Before the first progress update the tag
                // is null, so the drag is ignored.
                long duration = tag instanceof Long ? (Long) tag : 0;
                if (listener != null && duration > 0) {
                    // Scales the thumb back to ms: progress 250 of 1000 in a 120000 ms video seeks
                    // to 30000 ms. Multiplying before dividing keeps precision.
                    listener.onSeek(duration * bar.getProgress() / bar.getMax());
                }
            }
        });
    }

    /**
     * Shows the play button when not playing; the preview disappears once playback started.
     */
    public void setPlaying(boolean playing) {
        // The preview is only ever hidden here, never shown again, so it stays gone after the
        // first start even when paused.
        playButton.setVisibility(playing ? GONE : VISIBLE);
        if (playing) {
            previewImage.setVisibility(GONE);
        }
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * Updates the position and duration texts and the seek bar (times in ms).
     */
    public void setProgress(long position, long duration) {
        // An unknown, negative duration becomes 0, which shows 00:00 and parks the thumb at 0.
        if (duration < 0) {
            duration = 0;
        }
        positionView.setText(formatTime(position));
        durationView.setText(formatTime(duration));
        // Kept on the seek bar so onStopTrackingTouch can turn a drag back into ms.
        seekBar.setTag(duration);
        if (!trackingSeek) {
            // position * 1000 / duration in long arithmetic: 30000 ms of 120000 ms gives 250.
            seekBar.setProgress(duration > 0 ? (int) (position * seekBar.getMax() / duration) : 0);
        }
    }

    /**
     * Fits the video surface to the video's aspect ratio.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Uses the current view size; before layout it is 0, and fitTexture then waits for
        // onSizeChanged.
        fitTexture(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the surface's layout params change after the current layout pass finishes, not
        // during it.
        post(new Runnable() {
            @Override
            public void run() {
                fitTexture(getWidth(), getHeight());
            }
        });
    }

    private void fitTexture(int viewWidth, int viewHeight) {
        // Nothing to fit until both the video size and the view size are known.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int width = viewWidth;
        // Tries full width first and derives the height from the aspect ratio; the long cast
        // avoids int overflow. A 1080-wide view and 1280x720 video give 1080x607.
        int height = (int) ((long) viewWidth * videoHeight / videoWidth);
        if (height > viewHeight) {
            // When the result is too tall, the height is fitted instead: a 1080x600 view with
            // 720x1280 video gives height 600 and width 337.
            height = viewHeight;
            width = (int) ((long) viewHeight * videoWidth / videoHeight);
        }
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        // Reassigns only on change, so repeated size callbacks do not request layout each time.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            textureView.setLayoutParams(params);
        }
    }

    private void toggleFullscreen() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Flips according to the current orientation; the requested orientation then locks the
        // activity until it is toggled again.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            switchOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            switchOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Lays the view out for the given orientation: 2 (landscape) fills the screen without the
     * status bar, anything else restores the height from the layout.
     */
    public void switchOrientation(int orientation) {
        // Does not rotate the activity itself; it only adjusts the window flag and this view's
        // height.
        Activity activity = getActivity();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity != null) {
                // FLAG_FULLSCREEN hides the status bar.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (params != null) {
                if (!portraitHeightSaved) {
                    portraitHeight = params.height;
                    portraitHeightSaved = true;
                }
                // MATCH_PARENT fills only the parent's height, so the view reaches full screen
                // only if the parent does.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            }
        } else {
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // If the view never went to landscape, no height was saved and nothing changes.
            if (params != null && portraitHeightSaved) {
                params.height = portraitHeight;
                setLayoutParams(params);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain because the view's context may wrap the activity; returns
     * null when none of them is an activity.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String formatTime(long ms) {
        // Truncates to whole seconds, and minutes are not capped at 60, so 4505000 ms shows as
        // 75:05.
        long totalSeconds = ms / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
