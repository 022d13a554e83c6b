// Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): what the stand-in BarChart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();
}
