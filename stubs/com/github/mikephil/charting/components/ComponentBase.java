// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart 3.0, not served
// here): the settings shared by axes, legend and description. Sizes and offsets are in dp, as in
// the library; the stand-in charts convert them when drawing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    boolean enabled = true;
    float xOffset = 5f;
    float yOffset = 5f;
    float textSize = 10f;
    int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** In dp, kept between 6 and 24 as the library does. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
