// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart 3.0, not served here).
// The stand-in BarChart draws x labels below the bars, the one position the app uses.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }
}
