/*
 * Wraps Android's Html helpers. escapeText returns null for null input or when escaping throws.
 * fromHtml uses legacy mode on API 24 and above and the older single-argument overload before
 * that.
 */
package com.galvatro.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import com.galvatro.util.kotlinExtensions.isNotNull

object HtmlUtils {

    @JvmStatic
    fun escapeText(text: String?): String? {
        var updatedText: String? = null
        try {
            if (text.isNotNull()) {
                updatedText = Html.escapeHtml(text)
            }
        } catch (e: Exception) {
        }

        return updatedText
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromHtml(text: String?): Spanned? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY!!)
            else
                Html.fromHtml(text)
}
