// Stand-in for MPAndroidChart's Chart (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// the base view of RadarChart and BarChart. It holds the data, x axis, legend, description and
// marker, runs animateXY (the phases the subclasses scale their drawing by), and draws the legend
// and the no-data text. Subclasses draw the data in onDraw.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    protected T mData;
    protected MarkerView mMarker;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final List<ValueAnimator> animators = new ArrayList<>();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Shows the data (null shows the no-data text) and redraws. */
    public void setData(T data) {
        mData = data;
        onDataChanged();
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description desc) {
        description = desc;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** The view shown next to a value the user taps. */
    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Grows the drawing from nothing: phase X over durationMillisX, phase Y over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        cancelAnimations();
        mPhaseX = 0f;
        mPhaseY = 0f;
        animators.add(startPhase(durationMillisX, easingX, true));
        animators.add(startPhase(durationMillisY, easingY, false));
    }

    private ValueAnimator startPhase(int duration, Easing.EasingOption easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(interpolator(easing));
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            if (x) {
                mPhaseX = value;
            } else {
                mPhaseY = value;
            }
            invalidate();
        });
        animator.start();
        return animator;
    }

    private static TimeInterpolator interpolator(Easing.EasingOption easing) {
        if (easing == Easing.EasingOption.EaseInOutQuad) {
            return t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        }
        return t -> t;
    }

    private void cancelAnimations() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
        mPhaseX = 1f;
        mPhaseY = 1f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Called when new data is set. */
    protected void onDataChanged() {
    }

    /** Adds the colour and label of each legend entry, in data-set order. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected Paint textPaint(float sizeDp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        return paint;
    }

    /** True when there is nothing to draw; the library's no-data text is shown then. */
    protected boolean drawNoData(Canvas canvas) {
        if (mData != null && !mData.getDataSets().isEmpty()) {
            return false;
        }
        Paint paint = textPaint(12f, Color.rgb(247, 189, 51));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
        return true;
    }

    /**
     * Draws the legend in rows at the top and returns the height the chart must leave free for
     * it (0 when it is off or drawn inside).
     */
    protected float drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return 0f;
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        if (labels.isEmpty()) {
            return 0f;
        }
        Paint text = textPaint(legend.getTextSize(), legend.getTextColor());
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fm = text.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float formSize = dp(8f);
        float formToText = dp(5f);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float left = dp(legend.getXOffset());
        float maxWidth = getWidth() - 2 * left;

        // Split the entries (by index) into rows.
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = formSize + formToText + text.measureText(labels.get(i));
            float needed = row.isEmpty() ? w : rowWidth + xSpace + w;
            if (legend.isWordWrapEnabled() && !row.isEmpty() && needed > maxWidth) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                needed = w;
            }
            row.add(i);
            rowWidth = needed;
        }
        rows.add(row);
        rowWidths.add(rowWidth);

        float y = dp(legend.getYOffset());
        for (int r = 0; r < rows.size(); r++) {
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                    ? (getWidth() - rowWidths.get(r)) / 2f : left;
            float baseline = y - fm.ascent;
            for (int i : rows.get(r)) {
                form.setColor(colors.get(i));
                float formTop = y + (lineHeight - formSize) / 2f;
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, form);
                x += formSize + formToText;
                String label = labels.get(i);
                canvas.drawText(label, x, baseline, text);
                x += text.measureText(label) + xSpace;
            }
            y += lineHeight + (r < rows.size() - 1 ? ySpace : 0f);
        }
        return legend.isDrawInsideEnabled() ? 0f : y + dp(legend.getYOffset());
    }
}
