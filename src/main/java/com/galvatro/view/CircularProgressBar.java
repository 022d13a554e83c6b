/*
 * Draws a progress ring that fits the padded view. setColor and setProgress only store state and
 * call invalidate, and onDraw recomputes the ring square from the current size on every draw. It
 * then draws a faded full oval with the progress arc on top.
 */
package com.galvatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as a download goes from 0 to 100 percent. The unfilled
 * part of the ring is drawn in the same colour at low opacity.
 */
public class CircularProgressBar extends View {

    private static final int MAX_PROGRESS = 100;
    private static final int TRACK_ALPHA = 0x40;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp, that is 3 × density, so 6px at density 2.0.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        setColor(Color.GRAY);
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        trackPaint.setColor(color);
        // Paint.setColor also sets the alpha, so the track's alpha has to be set after it; 0x40 is
        // 64 of 255, about 25% opacity.
        trackPaint.setAlpha(TRACK_ALPHA);
        invalidate();
    }

    /**
     * Values outside 0 to 100 are drawn as an empty or a full ring.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on its path, so insetting by half the stroke width keeps the ring
        // inside the square.
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(ringBounds, trackPaint);
        // An angle of -90 starts the arc at the top; progress 25 gives a sweep of 360 × 25 / 100 =
        // 90 degrees, which ends at the right.
        canvas.drawArc(ringBounds, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
