package com.galvatro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, while its shimmer runs, sweeps a light band from left to right across its
 * children to mark them as loading. The band is drawn only where the children have drawn
 * something, so empty space stays empty.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final long SWEEP_DURATION_MS = 1000;
    private static final int HIGHLIGHT_COLOR = 0x80FFFFFF;

    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float sweepFraction;
    /** Whether a caller started the shimmer; it pauses while the view is off the window. */
    private boolean shimmerStarted;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        animator.setDuration(SWEEP_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweepFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Starting a shimmer that already runs does nothing.
     */
    public void startShimmer() {
        shimmerStarted = true;
        if (isAttachedToWindow() && !animator.isStarted()) {
            animator.start();
        }
    }

    public void stopShimmer() {
        shimmerStarted = false;
        animator.cancel();
        invalidate();
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!animator.isStarted() || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The band is one third of the width and travels from fully left to fully right.
        float bandWidth = getWidth() / 3f;
        float left = -bandWidth + sweepFraction * (getWidth() + bandWidth);
        highlightPaint.setShader(new LinearGradient(left, 0, left + bandWidth, 0,
                new int[]{0x00FFFFFF, HIGHLIGHT_COLOR, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + bandWidth, getHeight(), highlightPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shimmerStarted && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
