/*
 * Works out display sizes for the device, builds timestamped recording file names and reads the
 * saved output location from preferences. The display metrics are read from the window manager
 * once and then cached. getScreenSize reads the rotation fresh on each call and uses it to orient
 * the cached size. getSaveUri combines two stored preferences into a SaveUri.
 */
package com.galvatro.feature.diagnosis.utilities

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Surface.ROTATION_0
import android.view.Surface.ROTATION_180
import android.view.WindowManager
import com.galvatro.feature.diagnosis.services.SaveUri
import com.galvatro.feature.diagnosis.services.UriType
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Helper(private val context: Context) {

    /**
     * Real metrics include the system bar areas. They are read only on first access, so the cached
     * width and height keep the orientation the device had at that moment.
     */
    private val displayMetricsLazy by lazy {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getRealMetrics(displayMetrics)
        displayMetrics
    }

    val displayMetrics get() = displayMetricsLazy

    /**
     * Always divides the long side by the short side, so the result is at least 1 in either
     * orientation. For example, 1080 by 2340 gives about 2.17.
     */
    private fun getAspectRatio(displayMetrics: DisplayMetrics) = when {
        displayMetrics.widthPixels > displayMetrics.heightPixels -> displayMetrics.widthPixels / displayMetrics.heightPixels.toFloat()
        else -> displayMetrics.heightPixels / displayMetrics.widthPixels.toFloat()
    }

    fun createTimestampedFileName(): String {
        // "HH" is the 24-hour clock, so names taken 12 hours apart differ.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        var prefix = "Galvatro"
        // A non-blank prefix gets exactly one separating underscore, giving names such as
        // "Galvatro_20240101_031500".
        prefix = when {
            prefix.isBlank() -> ""
            prefix.startsWith("_") -> prefix
            else -> "${prefix}_"
        }
        val fileName =
            prefix + simpleDateFormat.format(Calendar.getInstance().time)
        // Each call passes the new name to PresentationUtility, so calling this only to preview a
        // name still records that name.
        PresentationUtility.saveVideoRecordingFileName(context, fileName)
        return fileName
    }

    fun getScreenSize(): Pair<Int, Int> {
        val aspectRatio = getAspectRatio(displayMetrics)
        // Height follows the display's aspect ratio
        val w = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // The short side is multiplied by the long/short ratio, so 1080 * 2.17 gives back about
        // 2340 whichever orientation the metrics were read in.
        val h = (w * aspectRatio).toInt()
        // Rotation is read live, unlike the cached metrics. ROTATION_0 and ROTATION_180 give
        // (short, long), and the quarter turns swap the pair, so a 1080 by 2340 display at
        // ROTATION_90 reports a width of about 2340 and a height of 1080.
        val rotation =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val (width, height) = if (rotation == ROTATION_0 || rotation == ROTATION_180) {
            Pair(w, h)
        } else Pair(h, w)
        return Pair(width, height)
    }

    private fun getStringPreference(name: String): String? {
        return PreferenceUtil.getInstance(context).getString(name, null)
    }

    fun getSaveUri(): SaveUri? {
        // Returns null when either the location or its type preference is missing. Any stored type
        // other than "media_store", including an unknown string, maps to SAF.
        return getStringPreference("save_location")
            ?.let { Uri.parse(it) }
            ?.let {
                getStringPreference("save_location_type")
                    ?.let { type ->
                        SaveUri(
                            uri = it,
                            type = if (type == "media_store") UriType.MEDIA_STORE
                            else if (type == "saf") UriType.SAF
                            else null ?: UriType.SAF
                        )
                    }
            }
    }


}
