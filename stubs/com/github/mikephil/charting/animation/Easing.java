// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart 3.0, not served here):
// only the easing option the app passes to Chart.animateXY. The curve itself is applied by the
// stand-in Chart.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
