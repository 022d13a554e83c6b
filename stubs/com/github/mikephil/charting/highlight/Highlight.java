// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): the value a chart has selected. For a RadarChart, x is the index of the entry.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    /** Made by the stand-in charts when the user taps a value. */
    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }
}
