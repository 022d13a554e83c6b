package com.galvatro.feature.createPodcast.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvatro.R;

/**
 * The stop button of the podcast recorder: a red circle with a white stop square, surrounded by a
 * translucent halo whose radius follows the recording level ({@link #animateRadius(float)}).
 * A tap tells the {@link OnRecordListener} to stop recording.
 */
public class PulseCircularAnimationView extends View {

    private static final long PULSE_DURATION_MS = 50;

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pulseRadius;
    private ValueAnimator pulseAnimator;
    private OnRecordListener onRecordListener;

    public PulseCircularAnimationView(Context context) {
        this(context, null);
    }

    public PulseCircularAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseCircularAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int red = ContextCompat.getColor(context, R.color.red);
        buttonPaint.setColor(red);
        haloPaint.setColor(red);
        haloPaint.setAlpha(60);
        stopPaint.setColor(Color.WHITE);
        setOnClickListener(view -> {
            if (onRecordListener != null) {
                onRecordListener.onStopRecord();
            }
        });
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * Grows or shrinks the halo around the button to the given radius (pixels beyond the button).
     */
    public void animateRadius(float radius) {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        pulseAnimator = ValueAnimator.ofFloat(pulseRadius, Math.max(0f, radius));
        pulseAnimator.setDuration(PULSE_DURATION_MS);
        pulseAnimator.addUpdateListener(animation -> {
            pulseRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        pulseAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(centerX, centerY);
        // The button keeps half of the available radius; the halo may use the rest.
        float buttonRadius = maxRadius / 2f;
        float haloRadius = Math.min(maxRadius, buttonRadius + pulseRadius);
        canvas.drawCircle(centerX, centerY, haloRadius, haloPaint);
        canvas.drawCircle(centerX, centerY, buttonRadius, buttonPaint);
        float half = buttonRadius / 3f;
        canvas.drawRect(centerX - half, centerY - half, centerX + half, centerY + half, stopPaint);
    }

    public interface OnRecordListener {
        void onStopRecord();
    }
}
