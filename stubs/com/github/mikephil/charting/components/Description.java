// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart 3.0, not served
// here). The app only switches it off or removes it, and it has no text here, so nothing is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
