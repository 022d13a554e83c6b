// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart 3.0, not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawTopYLabelEntry = true;

    public YAxis() {
        yOffset = 0f;
    }

    /** When false, the label at the top of the axis is left out. */
    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }
}
