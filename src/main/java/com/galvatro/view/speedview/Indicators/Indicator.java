package com.galvatro.view.speedview.Indicators;

/**
 * Names the needle a SpeedView draws.
 */
public final class Indicator {

    public enum Indicators {
        /** A needle reaching two thirds of the way from the centre to the dial. */
        NormalSmallIndicator
    }

    private Indicator() {
    }
}
