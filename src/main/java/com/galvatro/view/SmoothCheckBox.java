/*
 * Draws a round check mark sized to the smaller side of the view. setChecked stores the flag and
 * asks for a redraw only when it changes, and onDraw picks the filled circle with a white tick or
 * the grey outline from that flag. Both forms share one circle paint, whose style and colour are
 * reset on every draw.
 */
package com.galvatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark: an outlined circle when unchecked, a filled circle with a tick when checked.
 * Clicks do not change it; the owner sets the state.
 */
public class SmoothCheckBox extends View {

    private static final int CHECKED_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    private static final int UNCHECKED_COLOR = Color.LTGRAY;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two density-independent pixels turned into pixels; at density 3 this gives 6px.
        float strokeWidth = 2 * getResources().getDisplayMetrics().density;
        circlePaint.setStrokeWidth(strokeWidth);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is taken off the smaller side so the outline, centred on the circle's edge,
        // stays inside the view: a 48px view with a 6px stroke gives radius 21, so the outer edge
        // sits at 24.
        float radius = (Math.min(getWidth(), getHeight()) - circlePaint.getStrokeWidth()) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (checked) {
            // The same paint also draws the unchecked outline, so its style and colour must be set
            // again in each branch.
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The tick stroke scales with the circle: radius 21 gives about 3.2px.
            tickPaint.setStrokeWidth(radius * 0.15f);
            tickPath.reset();
            // With radius 20 the tick runs from (cx-9, cy) down to (cx-2, cy+7), then up to (cx+9,
            // cy-6); canvas y grows downward.
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(UNCHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
    }
}
