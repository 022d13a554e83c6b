/*
 * Reads screen size in pixels from an Activity and converts pixels to density-independent units.
 * Both size methods return 0 for a null or non-Activity context; on API 30 and above they read the
 * display's real metrics, and on older versions they use the window manager's default display and
 * getMetrics.
 */
package com.galvatro.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

class DeviceUtil {

    companion object {

        fun getScreenHeight(context: Context?): Int {
            if (context is Activity) {
                val metrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // If the activity has no display, metrics keep their defaults and the method
                    // returns 0.
                    context.display?.getRealMetrics(metrics)
                } else {
                    context.windowManager.defaultDisplay.getMetrics(metrics)
                }
                return metrics.heightPixels
            }
            return 0
        }

        fun getScreenWidth(context: Context?): Int {
            if (context is Activity) {
                val metrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.display?.getRealMetrics(metrics)
                } else {
                    context.windowManager.defaultDisplay.getMetrics(metrics)
                }
                return metrics.widthPixels
            }
            return 0
        }

        /**
         * Divides by the display density; at density 2.0, 300 px gives 150 dp, and a null context
         * gives 0.
         */
        fun pxToDp(context: Context?, pxValue: Int): Float {
            return if (context == null) {
                0.0f
            } else pxValue.toFloat() / context.resources.displayMetrics.density
        }
    }
}
