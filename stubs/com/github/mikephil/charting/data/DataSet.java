// Stand-in for MPAndroidChart's DataSet (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// the entries of one series with its label, colour and value-label settings. Sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean highlightEnabled = true;
    boolean drawValues = true;
    float valueTextSize = 10f;
    int valueTextColor = Color.BLACK;

    /** The list is kept, not copied, as the library does. */
    public DataSet(List<T> values, String label) {
        this.entries = values;
        this.label = label;
    }

    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** When off, taps on this set's values select nothing. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Whether each value is written next to its point or bar. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
