// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): a float point, used for the marker offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
