// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// one bar of height y at position x.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
