// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.PhilJay:MPAndroidChart 3.0, not
// served here): turns an axis value into the label text. One method, so callers may pass a lambda.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
