package com.galvatro.util.liveStreamToggleButtonRadio;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for the live-stream toggle views.
 */
public final class ConversionHelper {

    private ConversionHelper() {
    }

    /**
     * dp in pixels at the screen density of context, not rounded: 1dp is 2.0px at xhdpi.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
