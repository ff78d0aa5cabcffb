/*
 * Draws a ring whose arc length follows an integer progress value. The constructor sets up two
 * stroke paints of equal 6dp width. setProgress clamps and stores the value and requests a redraw.
 * onDraw fits a square oval into the padded area, draws the full track, then draws the progress
 * arc over it.
 */
package com.misalia.pgmath.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress ring: a grey track with an arc from the top, clockwise, for progress out of
 * 100.
 */
public class RoundProgress extends View {

    /**
     * Progress is measured out of this value, so the sweep is 360 * progress / MAX degrees.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..MAX because setProgress clamps it.
     */
    private int progress;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is converted from dp to pixels so the ring keeps the same thickness on every
        // screen density.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE5E5E5);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps extend each end of the arc by half the stroke width beyond the sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF3FC89B);
    }

    /**
     * Progress from 0 to 100; values outside are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        // invalidate schedules onDraw and must be called on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so the oval is inset by half the stroke; without this
        // the outer half of the ring would be clipped at the view edges.
        float half = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square horizontally: 300x200 content gives size 200 and left = paddingLeft +
        // 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progress > 0) {
            // -90 degrees is the top and positive sweeps run clockwise, so progress 25 sweeps 90
            // degrees to the right-hand side. The arc is skipped at 0 so the round caps leave no
            // dot.
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
