// Stand-in for MPAndroidChart's RadarEntry (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): a radar value; its position is its index in the data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
