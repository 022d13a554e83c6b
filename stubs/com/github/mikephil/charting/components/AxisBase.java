// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// range, label count, granularity and formatter of an axis. calculate(min, max) fixes the range
// and the label values (mEntries), which the stand-in charts then draw.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private boolean customMin;
    private boolean customMax;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int decimals;

    /** Label values, filled by calculate(). */
    public float[] mEntries = new float[0];
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    public void setValueFormatter(IAxisValueFormatter f) {
        valueFormatter = f;
    }

    /** The formatter set by the app, or one that prints the value with the needed decimals. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter != null) {
            return valueFormatter;
        }
        final int d = decimals;
        return (value, axis) -> d == 0
                ? String.valueOf(Math.round(value))
                : String.format(java.util.Locale.getDefault(), "%." + d + "f", value);
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** Kept between 2 and 25, as the library does. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    /** With force, exactly count labels are spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /**
     * Sets the range from the data, unless the app fixed its ends, then the label values: either
     * labelCount values spread evenly (forced), or a rounded step that is at least the granularity
     * when that is enabled.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin;
        float max = customMax ? mAxisMaximum : dataMax;
        if (max == min) {
            max += 1f;
            if (!customMin) {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);

        double range = mAxisRange;
        if (forceLabels) {
            double step = range / (labelCount - 1);
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = (float) (min + i * step);
            }
            decimals = decimalsFor(step);
            return;
        }
        double step = roundToSignificant(range / labelCount);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        if (step <= 0 || Double.isNaN(step) || Double.isInfinite(step)) {
            mEntries = new float[]{min, max};
            decimals = 0;
            return;
        }
        double first = Math.ceil(min / step) * step;
        double last = Math.floor(max / step) * step;
        int n = (int) Math.round((last - first) / step) + 1;
        n = Math.max(0, Math.min(n, 100));
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * step;
            mEntries[i] = (float) (v == 0.0 ? 0.0 : v);
        }
        decimals = decimalsFor(step);
    }

    private static double roundToSignificant(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(value))));
        return Math.round(value * magnitude) / magnitude;
    }

    private static int decimalsFor(double step) {
        if (step <= 0 || step >= 1 || Double.isNaN(step)) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(step));
    }
}
