// Stand-in for MPAndroidChart's RadarChart (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): draws the web (spokes, one ring per y-axis label and the outer ring), one filled or
// outlined polygon per data set, the x labels at the spoke ends and the y labels up the first
// spoke. The first spoke points up and the others follow clockwise. A tap selects the nearest
// spoke's value and shows the marker there; a second tap on it, or a tap outside the web, clears
// it. There is no rotation gesture.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * The spoke count comes from the longest data set. The web is sized from the view height minus the
 * legend, less the widest x label. The centre and radius of each draw are stored so onTouchEvent
 * can map a later tap back to a spoke. New data resets the selection.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean drawWeb = true;

    // Geometry of the last draw, for taps.
    private float centerX;
    private float centerY;
    private float radius;
    private int highlightIndex = -1;
    private int highlightSet = -1;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    /** In dp. */
    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    /** 0 to 255, for all web lines. */
    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setDrawWeb(boolean enabled) {
        drawWeb = enabled;
    }

    /** The stand-in never rotates, so this only accepts the app's setting. */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void onDataChanged() {
        highlightIndex = -1;
        highlightSet = -1;
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }

    private int spokeCount() {
        int count = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }

    private float sliceAngle(int count) {
        return 360f / count;
    }

    private float pointX(float distance, float angle) {
        return (float) (centerX + distance * Math.cos(Math.toRadians(angle)));
    }

    private float pointY(float distance, float angle) {
        return (float) (centerY + distance * Math.sin(Math.toRadians(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        int count = spokeCount();
        // As in BarChart, no Description is drawn. The library shows it in the bottom-right corner
        // when it is enabled.
        float top = drawLegend(canvas);
        if (count == 0) {
            return;
        }
        XAxis xAxis = getXAxis();
        float slice = sliceAngle(count);

        // Range of the y axis, from the data unless the app fixed it.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IRadarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        }
        if (min > max) {
            min = 0f;
            max = 0f;
        }
        yAxis.calculate(min, max);

        // Room for the x labels around the web, as the library leaves.
        Paint xText = textPaint(xAxis.getTextSize(), xAxis.getTextColor());
        xText.setTextAlign(Paint.Align.CENTER);
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        String[] xLabels = new String[count];
        float labelWidth = 0f;
        if (drawXLabels) {
            for (int i = 0; i < count; i++) {
                xLabels[i] = xAxis.getValueFormatter().getFormattedValue(i, xAxis);
                labelWidth = Math.max(labelWidth, xText.measureText(xLabels[i]));
            }
        }
        float offset = Math.max(dp(10f), labelWidth);
        float height = getHeight() - top;
        centerX = getWidth() / 2f;
        centerY = top + height / 2f;
        radius = Math.max(0f, Math.min(getWidth(), height) / 2f - offset);
        float factor = yAxis.mAxisRange == 0 ? 0f : radius / yAxis.mAxisRange;

        if (drawWeb) {
            Paint web = new Paint(Paint.ANTI_ALIAS_FLAG);
            web.setStyle(Paint.Style.STROKE);
            web.setColor(webColor);
            web.setAlpha(webAlpha);
            web.setStrokeWidth(dp(webLineWidth));
            for (int i = 0; i < count; i++) {
                float angle = slice * i + 270f;
                canvas.drawLine(centerX, centerY, pointX(radius, angle), pointY(radius, angle), web);
            }
            web.setColor(webColorInner);
            web.setAlpha(webAlpha);
            web.setStrokeWidth(dp(webLineWidthInner));
            // One ring per y label, and the outer ring if no label sits there.
            float[] rings = new float[yAxis.mEntries.length + 1];
            for (int j = 0; j < yAxis.mEntries.length; j++) {
                rings[j] = (yAxis.mEntries[j] - yAxis.mAxisMinimum) * factor;
            }
            float outer = yAxis.mEntries.length > 0 ? rings[yAxis.mEntries.length - 1] : 0f;
            rings[yAxis.mEntries.length] = Math.abs(outer - radius) < 1f ? 0f : radius;
            for (float r : rings) {
                if (r <= 0f) {
                    continue;
                }
                Path ring = new Path();
                for (int i = 0; i < count; i++) {
                    float angle = slice * i + 270f;
                    if (i == 0) {
                        ring.moveTo(pointX(r, angle), pointY(r, angle));
                    } else {
                        ring.lineTo(pointX(r, angle), pointY(r, angle));
                    }
                }
                ring.close();
                canvas.drawPath(ring, web);
            }
        }

        // One polygon per data set.
        List<IRadarDataSet> sets = mData.getDataSets();
        for (IRadarDataSet set : sets) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float d = (set.getEntryForIndex(i).getY() - yAxis.mAxisMinimum) * factor * mPhaseY;
                float angle = slice * i * mPhaseX + 270f;
                if (i == 0) {
                    path.moveTo(pointX(d, angle), pointY(d, angle));
                } else {
                    path.lineTo(pointX(d, angle), pointY(d, angle));
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setStyle(Paint.Style.FILL);
                fill.setColor(set.getFillColor());
                fill.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, fill);
            }
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setColor(set.getColor());
            line.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, line);

            if (set.isDrawValuesEnabled()) {
                Paint values = textPaint(set.getValueTextSize(), set.getValueTextColor());
                values.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < n; i++) {
                    float y = set.getEntryForIndex(i).getY();
                    float d = (y - yAxis.mAxisMinimum) * factor * mPhaseY;
                    float angle = slice * i * mPhaseX + 270f;
                    canvas.drawText(formatValue(y), pointX(d, angle), pointY(d, angle) - dp(5f), values);
                }
            }
        }

        // Y labels up the first spoke.
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            Paint yText = textPaint(yAxis.getTextSize(), yAxis.getTextColor());
            int last = yAxis.isDrawTopYLabelEntryEnabled() ? yAxis.mEntries.length
                    : yAxis.mEntries.length - 1;
            for (int j = 0; j < last; j++) {
                float r = (yAxis.mEntries[j] - yAxis.mAxisMinimum) * factor;
                canvas.drawText(yAxis.getFormattedLabel(j), centerX + dp(10f), centerY - r, yText);
            }
        }

        // X labels beyond the spoke ends.
        if (drawXLabels) {
            Paint.FontMetrics fm = xText.getFontMetrics();
            for (int i = 0; i < count; i++) {
                float angle = slice * i + 270f;
                float d = radius + labelWidth / 2f + dp(xAxis.getXOffset());
                float baseline = pointY(d, angle) - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(xLabels[i], pointX(d, angle), baseline, xText);
            }
        }

        drawHighlight(canvas, slice, factor);
    }

    private void drawHighlight(Canvas canvas, float slice, float factor) {
        if (highlightSet < 0 || highlightSet >= mData.getDataSets().size()) {
            return;
        }
        IRadarDataSet set = mData.getDataSets().get(highlightSet);
        if (highlightIndex < 0 || highlightIndex >= set.getEntryCount()) {
            return;
        }
        RadarEntry entry = set.getEntryForIndex(highlightIndex);
        float d = (entry.getY() - yAxis.mAxisMinimum) * factor * mPhaseY;
        float angle = slice * highlightIndex * mPhaseX + 270f;
        float x = pointX(d, angle);
        float y = pointY(d, angle);
        // By default the library also draws highlight lines through the selected point. This stub
        // draws only the optional circle and the marker.
        if (set.isDrawHighlightCircleEnabled()) {
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.setStyle(Paint.Style.FILL);
            circle.setColor(Color.WHITE);
            canvas.drawCircle(x, y, dp(3f), circle);
            circle.setStyle(Paint.Style.STROKE);
            circle.setStrokeWidth(dp(2f));
            circle.setColor(set.getColor());
            canvas.drawCircle(x, y, dp(4f), circle);
        }
        if (mMarker != null) {
            mMarker.refreshContent(entry, new Highlight(highlightIndex, entry.getY(), highlightSet));
            mMarker.draw(canvas, x, y);
        }
    }

    private static String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int count = spokeCount();
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        if (count == 0 || Math.hypot(dx, dy) > radius) {
            highlightIndex = -1;
            highlightSet = -1;
        } else {
            float slice = sliceAngle(count);
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            double fromTop = ((angle - 270.0 + slice / 2.0) % 360.0 + 720.0) % 360.0;
            int index = (int) (fromTop / slice) % count;
            int setIndex = -1;
            List<IRadarDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                // The first data set with highlighting enabled and enough entries is chosen. The
                // library instead considers every set at that spoke and picks the value whose
                // point lies closest to the touch.
                if (sets.get(s).isHighlightEnabled() && index < sets.get(s).getEntryCount()) {
                    setIndex = s;
                    break;
                }
            }
            if (setIndex < 0 || (index == highlightIndex && setIndex == highlightSet)) {
                highlightIndex = -1;
                highlightSet = -1;
            } else {
                highlightIndex = index;
                highlightSet = setIndex;
            }
        }
        performClick();
        invalidate();
        return true;
    }
}
