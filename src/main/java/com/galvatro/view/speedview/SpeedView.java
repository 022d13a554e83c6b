/*
 * Draws a speedometer dial that fits a square in the middle of the view. Each setter stores a
 * value or changes a paint and calls invalidate; onDraw then draws three coloured arcs, a needle
 * from the centre when an indicator is set, and the rounded speed below the centre. The needle's
 * angle comes from where the speed lies between minSpeed and maxSpeed, clamped to the two ends.
 */
package com.galvatro.view.speedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvatro.view.speedview.Indicators.Indicator;

/**
 * A speedometer: a 270 degree dial open at the bottom, coloured low, medium and high over the
 * first 60 percent, the next 27 percent and the last 13 percent of the range, a needle at the
 * current speed, and the speed as a whole number under the centre. Sizes are in pixels.
 */
public class SpeedView extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left and 135 + 270 = 405
     * ends at lower right, leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    /**
     * The high section takes what is left: 1 - 0.60 - 0.27 = 0.13.
     */
    private static final float LOW_SPEED_PART = 0.60f;
    private static final float MEDIUM_SPEED_PART = 0.27f;

    private final Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set again on each onDraw from the current size and stroke width.
     */
    private final RectF dialBounds = new RectF();

    /**
     * Null until setIndicator is called, and onDraw draws no needle while it is null.
     */
    private Indicator.Indicators indicator;
    private int lowSpeedColor = Color.GREEN;
    private int mediumSpeedColor = Color.YELLOW;
    private int highSpeedColor = Color.RED;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectionPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 30px by default; half of it becomes the inset in onDraw.
        sectionPaint.setStrokeWidth(30f);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(10f);
        indicatorPaint.setColor(Color.BLACK);
        speedTextPaint.setTextAlign(Paint.Align.CENTER);
        speedTextPaint.setTextSize(20f);
        speedTextPaint.setColor(Color.BLACK);
    }

    public void setIndicator(Indicator.Indicators indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorWidth(float width) {
        indicatorPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setLowSpeedColor(int color) {
        lowSpeedColor = color;
        invalidate();
    }

    public void setMediumSpeedColor(int color) {
        mediumSpeedColor = color;
        invalidate();
    }

    public void setHighSpeedColor(int color) {
        highSpeedColor = color;
        invalidate();
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        invalidate();
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setSpeedometerWidth(float width) {
        sectionPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setSpeedTextColor(int color) {
        speedTextPaint.setColor(color);
        invalidate();
    }

    public void setSpeedTextSize(float size) {
        speedTextPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Moves the needle to the speed at once. A speed outside the range rests the needle at the
     * nearer end; the text shows the speed as given.
     */
    public void setSpeedAt(float speed) {
        this.speed = speed;
        invalidate();
    }

    /**
     * The needle never trembles here, so only false is meaningful; it is accepted for the
     * callers that turn trembling off.
     */
    public void setWithTremble(boolean withTremble) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc stroke is centred on the oval, so the oval is inset by half the stroke. For a
        // 200x300 view with a 30px stroke, size is 200, top is 50, and the bounds are (15, 65,
        // 185, 235).
        float inset = sectionPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        dialBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

        // The sweeps are 162 and 72.9 degrees, so low covers 135 to 297, medium 297 to 369.9, and
        // high the remaining 35.1 up to 405.
        float lowSweep = SWEEP_ANGLE * LOW_SPEED_PART;
        float mediumSweep = SWEEP_ANGLE * MEDIUM_SPEED_PART;
        drawSection(canvas, START_ANGLE, lowSweep, lowSpeedColor);
        drawSection(canvas, START_ANGLE + lowSweep, mediumSweep, mediumSpeedColor);
        drawSection(canvas, START_ANGLE + lowSweep + mediumSweep,
                SWEEP_ANGLE - lowSweep - mediumSweep, highSpeedColor);

        float cx = dialBounds.centerX();
        float cy = dialBounds.centerY();
        if (indicator != null) {
            float range = maxSpeed - minSpeed;
            // When max is not above min, the needle rests at the start. With min 0, max 100 and
            // speed 50, the fraction is 0.5 and the angle is 270, pointing straight up; a speed of
            // 150 clamps to 1, giving 405.
            float fraction = range > 0 ? (speed - minSpeed) / range : 0f;
            fraction = Math.max(0f, Math.min(1f, fraction));
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
            // Two thirds of the distance from the centre to the inner edge of the arc: with a
            // width of 170 and an inset of 15, (85 - 15) * 2 / 3 is about 46.7px.
            float length = (dialBounds.width() / 2 - inset) * 2 / 3;
            // Cosine and sine with y growing downward follow the same clockwise angles as drawArc.
            canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)),
                    cy + (float) (length * Math.sin(angle)), indicatorPaint);
        }
        // The baseline sits a quarter of the dial's height below the centre plus half the text
        // size. The speed is rounded but not clamped, so 72.5 shows "73" and 150 shows "150".
        canvas.drawText(String.valueOf(Math.round(speed)), cx,
                cy + dialBounds.height() / 4 + speedTextPaint.getTextSize() / 2, speedTextPaint);
    }

    /**
     * One paint serves all three sections, so its colour is set before each arc.
     */
    private void drawSection(Canvas canvas, float startAngle, float sweepAngle, int color) {
        sectionPaint.setColor(color);
        canvas.drawArc(dialBounds, startAngle, sweepAngle, false, sectionPaint);
    }
}
