// Stand-in for MPAndroidChart's ChartData (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): the data sets of a chart. Its value-label setters apply to every data set, as in the
// library.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).valueTextSize = size;
            }
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).valueTextColor = color;
            }
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).drawValues = enabled;
            }
        }
    }
}
