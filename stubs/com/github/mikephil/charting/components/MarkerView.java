// Stand-in for MPAndroidChart's MarkerView (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): a view inflated from the app's layout that a chart draws next to the value the user
// tapped. The chart calls refreshContent(..) and then draw(canvas, x, y).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {

    private WeakReference<Chart<?>> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        measureAndLayout();
    }

    /** Lets draw(..) keep the marker inside the chart's bounds. */
    public void setChartView(Chart<?> chart) {
        chartView = new WeakReference<>(chart);
    }

    /** Subclasses fill in their views for the entry, then call super to size the marker. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** Where the marker's top-left corner sits relative to the value's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Draws the marker at the value's point plus getOffset(), moved inside the chart if needed. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        Chart<?> chart = chartView != null ? chartView.get() : null;
        if (chart != null) {
            x = Math.max(0f, Math.min(x, chart.getWidth() - getWidth()));
            y = Math.max(0f, Math.min(y, chart.getHeight() - getHeight()));
        }
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
