// Stand-in for MPAndroidChart's RadarData (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): the data sets of a RadarChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }
}
