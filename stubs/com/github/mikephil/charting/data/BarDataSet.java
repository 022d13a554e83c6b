// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): bars of one colour, with a label for the legend.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
