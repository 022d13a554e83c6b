/*
 * Turns a theme name into an AppCompat night mode, saves the name in secure preferences and
 * applies the mode to the whole app. It also reads the current configuration to tell whether night
 * mode is showing. The values "light" and "dark" pick a fixed mode. Any other value, including an
 * empty string, falls back to following the system setting.
 */
package com.galvatro.feature.darkTheme

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.SecuredSharePreferenceUtil
import timber.log.Timber

object ThemeHelper {
    const val themeLight: String = "light"
    const val themeDark: String = "dark"
    const val themeDefault: String = "default"

    @JvmStatic
    fun applyTheme(theme: String) {
        // This initial value is always replaced by one of the three branches below.
        var mode = AppCompatDelegate.MODE_NIGHT_NO
        if (theme == themeLight) {
            mode = AppCompatDelegate.MODE_NIGHT_NO
        } else if (theme == themeDark) {
            mode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Only the dark theme creates the throwaway WebView before the mode changes. A failure is
        // logged, and only once settings have loaded, so saving the theme still goes ahead.
        if (themeDark.equals(theme, ignoreCase = true)) {
            try {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Manually instantiating WebView to avoid night mode issue.")
                }
                // Instantiating a WebView beforehand avoids a night mode issue
                WebView(GalvaTroApplication.getApplication())
            } catch (exception: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Got exception while trying to instantiate WebView to avoid night mode issue. Ignoring problem. " + exception.message)
                }
            }
            // The same key holds one of the three theme names, not a boolean, despite its name.
            SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, themeDark)
        } else if (themeLight.equals(theme, ignoreCase = true)) {
            SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, themeLight)
        } else {
            SecuredSharePreferenceUtil.putString2(EdDataConstant.isDarkThemeEnableKey, themeDefault)
        }

        // The mode is applied only after the preference is saved.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    @JvmStatic
    fun isNightModeActive(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both return false.
        val nightModeFlags = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }
}
