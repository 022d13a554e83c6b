// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// draws one bar per entry in its data set's colour, the value above each bar, the left and right
// y axes (labels, grid lines, axis line), the x axis along the bottom, and the legend at the top.
// The x range runs half a unit past the first and last bar so every bar shows whole. Taps select
// nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Plots every data set against shared left and right y axes and a padded x axis. The drawing area
 * is what remains after the legend height, the widest label of each enabled y axis, and the x
 * label row. Grid lines, bars, axis lines and labels follow, in that order, so labels paint over
 * bars.
 */
public class BarChart extends Chart<BarData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        // Neither chart here draws the Description. The library paints its text in the
        // bottom-right corner while it is enabled.
        float legendHeight = drawLegend(canvas);
        List<IBarDataSet> sets = mData.getDataSets();

        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        xMin -= 0.5f;
        xMax += 0.5f;
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        XAxis xAxis = getXAxis();
        xAxis.calculate(xMin, xMax);

        Paint leftText = textPaint(axisLeft.getTextSize(), axisLeft.getTextColor());
        Paint rightText = textPaint(axisRight.getTextSize(), axisRight.getTextColor());
        Paint xText = textPaint(xAxis.getTextSize(), xAxis.getTextColor());
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();

        float pad = dp(10f);
        float left = pad;
        float right = getWidth() - pad;
        if (leftLabels) {
            left = labelWidth(axisLeft, leftText) + 2 * dp(axisLeft.getXOffset());
        }
        if (rightLabels) {
            right = getWidth() - labelWidth(axisRight, rightText) - 2 * dp(axisRight.getXOffset());
        }
        float top = legendHeight + pad;
        Paint.FontMetrics xfm = xText.getFontMetrics();
        float bottom = getHeight() - pad
                - (xLabels ? (xfm.descent - xfm.ascent) + dp(xAxis.getYOffset()) : 0f);
        if (right <= left || bottom <= top) {
            return;
        }

        Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
        grid.setColor(Color.GRAY);
        grid.setStrokeWidth(dp(1f));

        // Grid lines.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : axisLeft.mEntries) {
                float y = mapY(v, axisLeft, top, bottom);
                canvas.drawLine(left, y, right, y, grid);
            }
        }
        if (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
            for (float v : axisRight.mEntries) {
                float y = mapY(v, axisRight, top, bottom);
                canvas.drawLine(left, y, right, y, grid);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xAxis.mEntries) {
                float x = mapX(v, xMin, xMax, left, right);
                canvas.drawLine(x, top, x, bottom, grid);
            }
        }

        // Bars and their values.
        float halfWidth = mData.getBarWidth() / 2f;
        for (IBarDataSet set : sets) {
            Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
            bar.setColor(set.getColor());
            Paint values = textPaint(set.getValueTextSize(), set.getValueTextColor());
            values.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x1 = mapX(e.getX() - halfWidth, xMin, xMax, left, right);
                float x2 = mapX(e.getX() + halfWidth, xMin, xMax, left, right);
                // This stub measures every bar against the left axis, whatever axis dependency its
                // data set has. The library plots each set against its own dependency axis, so a
                // right-axis set with a different range would sit elsewhere there.
                float base = mapY(Math.max(0f, axisLeft.mAxisMinimum), axisLeft, top, bottom);
                // Here only the y phase grows the bars. The library's x animation also reveals the
                // bars one by one by phase X, which this stub ignores.
                float end = mapY(e.getY() * mPhaseY, axisLeft, top, bottom);
                canvas.drawRect(x1, Math.min(base, end), x2, Math.max(base, end), bar);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(e.getY()), (x1 + x2) / 2f, Math.min(base, end) - dp(4f),
                            values);
                }
            }
        }

        // Axis lines.
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, grid);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, grid);
        }
        if (xAxis.isEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, grid);
        }

        // Labels.
        if (leftLabels) {
            leftText.setTextAlign(Paint.Align.RIGHT);
            drawYLabels(canvas, axisLeft, leftText, left - dp(axisLeft.getXOffset()), top, bottom);
        }
        if (rightLabels) {
            rightText.setTextAlign(Paint.Align.LEFT);
            drawYLabels(canvas, axisRight, rightText, right + dp(axisRight.getXOffset()), top, bottom);
        }
        if (xLabels) {
            xText.setTextAlign(Paint.Align.CENTER);
            float baseline = bottom + dp(xAxis.getYOffset()) - xfm.ascent;
            for (int j = 0; j < xAxis.mEntries.length; j++) {
                float x = mapX(xAxis.mEntries[j], xMin, xMax, left, right);
                canvas.drawText(xAxis.getFormattedLabel(j), x, baseline, xText);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint paint, float x, float top, float bottom) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int last = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntries.length : axis.mEntries.length - 1;
        for (int j = 0; j < last; j++) {
            float y = mapY(axis.mEntries[j], axis, top, bottom) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.getFormattedLabel(j), x, y, paint);
        }
    }

    private static float labelWidth(YAxis axis, Paint paint) {
        float width = 0f;
        for (int j = 0; j < axis.mEntries.length; j++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(j)));
        }
        return width;
    }

    private static float mapX(float value, float min, float max, float left, float right) {
        return left + (value - min) / (max - min) * (right - left);
    }

    private static float mapY(float value, YAxis axis, float top, float bottom) {
        float range = axis.mAxisRange == 0 ? 1f : axis.mAxisRange;
        return bottom - (value - axis.mAxisMinimum) / range * (bottom - top);
    }

    private static String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }
}
