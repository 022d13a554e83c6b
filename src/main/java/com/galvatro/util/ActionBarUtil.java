package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvatro.R;
import com.galvatro.feature.darkTheme.ThemeHelper;

import timber.log.Timber;

/**
 * This Utility is used to style the actionBar and to set the primary, secondary and background colors.
 */

public class ActionBarUtil {

    /**
     * This function produces a darker color value from the given color.
     *
     * @param color int value of the color
     * @return int value after darkening the color
     */
    public static int darkenColor(int color) {

        // Scales only the HSV value channel, e.g. a value of 1.0 becomes 0.8 while hue and
        // saturation stay the same.
        float darkenFactor = .8f;
        float[] hsv = new float[3];

        Color.colorToHSV(color, hsv);

        hsv[2] *= darkenFactor;

        return Color.HSVToColor(hsv);
    }

    /**
     * This function takes the activity and color, then sets the given color for the statusBar
     * for the given activity.
     *
     * @param activity Corresponding activity for which you want to set statusBar
     * @param color    int value for the statusBar color.
     */
    public static void setDarkenedStatusBar(Activity activity, int color) {

        // The translucent flag has to be cleared and the system bar backgrounds flag added, or
        // setStatusBarColor has no visible effect.
        Window window = activity.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int darkenColor = darkenColor(color);
        window.setStatusBarColor(darkenColor);
    }

    /**
     * This function resolves the color of the Icon.
     *
     * @param context app context
     * @param s       headerColor
     * @return color int value for the Icon.
     */
    public static int resolveIconColor(Context context, String s, int id) {
        // resolveToolbarColor returns -1 (white) on the login screen or without a context; values
        // of -1 or above fall through to the header color contrast check.
        int primaryColor = resolveToolbarColor(context, id);
        if (ThemeHelper.isNightModeActive(context)) {
            primaryColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
        } else if (primaryColor >= -1) {
            // An explicit header color string wins over the stored org header color; either value
            // must parse with Color.parseColor or it throws.
            if (!ThemeHelper.isNightModeActive(context) && isLightColor(Color.parseColor(PresentationUtility.isNonBlank(s) ? s : PresentationUtility.getOrgHeaderColorPref(context, id))))
                primaryColor = Color.BLACK;
            else primaryColor = Color.WHITE;
        }
        return primaryColor;
    }

    /**
     * Night mode uses the theme icon color; a stored primary color below -1 is used as is;
     * otherwise black or white is picked to contrast with the header color.
     */
    public static int resolveContrastTextColor(Context context, int id) {
        if (context != null) {
            int resolveToolbarColor = resolveToolbarColor(context, id);
            if (ThemeHelper.isNightModeActive(context)) {
                return ContextCompat.getColor(context, R.color.themeDefaultIconColor);
            } else if (resolveToolbarColor < -1) {
                // Color ints below -1 are opaque non-white colors, so they are treated as a real
                // org primary color.
                return resolveToolbarColor;
            } else if (isLightColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context, id))))
                return Color.BLACK;
        }
        // Also returned when the context is null or the header color is dark.
        return Color.WHITE;
    }

    /**
     * This function tints the given drawable with the given color.
     *
     * @param drawable Drawable for which you want to apply theme
     * @param color    int value of the color
     * @return Drawable after applying theme
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {

        if (drawable != null)
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        return drawable;
    }

    /**
     * This function returns The required color from sharedPreferences.
     *
     * @param context app context
     * @return color int value
     */
    public static int resolveToolbarColor(Context context, int id) {
        // -1 is the int for opaque white and marks the case where no org color applies.
        int primary_white = -1;
        if (context != null && !PresentationUtility.isLoginScreen(context))
            return ThemeHelper.isNightModeActive(context) ? ContextCompat.getColor(context, R.color.themeDefaultIconColor) : Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, id));
        else
            return primary_white;
    }

    /**
     * This function checks for the colorBrightness.
     *
     * @param color int value of the color
     * @return boolean if true then colorBrightness is dark else not dark
     */
    public static boolean isColorDark(int color) {
        try {
            // Rec. 601 luma weights; pure white gives darkness 0 and pure black gives 1, and 0.5
            // is the cutoff.
            double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            if (darkness < 0.5) {
                return false; // It's a light color
            } else {
                return true; // It's a dark color
            }
        } catch (Exception e){
            Timber.e("Exception caught in isColorDark ==>> %s ", e.getMessage());
            // Any failure is reported as dark.
            return true; // It's a dark color
        }
    }

    public static boolean isLightColor(int color) {
        // Color.luminance needs API 24, so older devices fall back to ColorUtils, which gives the
        // same relative luminance.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Color.luminance(color) > 0.5 : ColorUtils.calculateLuminance(color) > 0.5;
    }

    private static void dispatchClick(View.OnClickListener contextMenu, View v) {
        if (contextMenu != null) {
            contextMenu.onClick(v);
        }
    }

    /**
     * The context must be an AppCompatActivity because it is cast before setSupportActionBar;
     * other contexts throw ClassCastException.
     */
    public static void setupBackToolbar(Context context, Toolbar toolbar, String title, boolean showTitle, boolean isLoggedIn, String hColor, int auuid) {
        if (context != null && toolbar != null) {

            // The theme is applied before the toolbar becomes the support action bar so its colors
            // are set first.
            applyToolbarTheme(context, toolbar, isLoggedIn, hColor, auuid);

            AppCompatActivity activity = (AppCompatActivity) context;
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();


            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(showTitle);

                if (showTitle) {

                    actionBar.setHomeAsUpIndicator(tintDrawable(AppCompatResources.getDrawable(context, R.drawable.search_back_icon), resolveIconColor(context, hColor, auuid)));
                }
                if (PresentationUtility.isNonBlank(title))
                    actionBar.setTitle(title);

                // A custom header color means a flat toolbar, so its elevation is set to 0.
                if(PresentationUtility.isNonBlank(hColor)){
                    removeElevation(actionBar);
                }
            }
        }
    }

    public static void removeElevation(ActionBar actionBar) {
        if(actionBar != null){
            actionBar.setElevation(0f);
        }
    }

    public static void setTextWithContrast(Context context, AppCompatTextView textView, String context1, int auuid) {
        if (textView != null && context != null) {
            textView.setText(context1);
            textView.setTextColor(resolveContrastTextColor(context, auuid));
        }
    }

    /**
     * Same as setupBackToolbar, except the navigation icon is the close icon.
     */
    public static void setupCloseToolbar(Context context, Toolbar toolbar, String title, boolean showTitle, boolean isLoggedIn, String hColor, int auuid) {
        if (context != null && toolbar != null) {

            applyToolbarTheme(context, toolbar, isLoggedIn, hColor, auuid);

            AppCompatActivity activity = (AppCompatActivity) context;
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();


            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(showTitle);

                if (showTitle) {

                    actionBar.setHomeAsUpIndicator(tintDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_close), resolveIconColor(context, hColor, auuid)));
                }

                if (PresentationUtility.isNonBlank(title))
                    actionBar.setTitle(title);

                if(PresentationUtility.isNonBlank(hColor)){
                    removeElevation(actionBar);
                }
            }
        }
    }
    /**
     * Sets the color exactly as given, unlike setDarkenedStatusBar which darkens it first.
     */
    public static void setStatusBar(Activity activity, int toolbarColor) {
        Window window = activity.getWindow();

        //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //finally change the color
        window.setStatusBarColor(toolbarColor);


    }

    /**
     * Only a null pool color falls back to the org header color; an empty string reaches
     * parseColor and throws.
     */
    public static void setLayoutBackground(Context context, ConstraintLayout constraintLayout, String poolBackgroundColor, int auuid) {

        if (ThemeHelper.isNightModeActive(context))
            constraintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor));
        else
            constraintLayout.setBackgroundColor(Color.parseColor(poolBackgroundColor == null ? PresentationUtility.getOrgHeaderColorPref(context, auuid) : poolBackgroundColor));
    }

    public static void setTintedImage(Context context, Drawable drawable, AppCompatImageView imageView, int auuid) {

        if (context != null) {
            if (drawable != null) {
                // Passing null as the header color makes the icon contrast with the stored org
                // header color.
                drawable.setColorFilter(new PorterDuffColorFilter(resolveIconColor(context, null, auuid), PorterDuff.Mode.SRC_IN));
            }

            // A null drawable still clears the image; imageView must not be null.
            imageView.setImageDrawable(drawable);
        }
    }

    //creates a textview Menu Item
    public static TextView createMenuTextView(Context context, Menu menu, String text, int menuItemId, View.OnClickListener contextMenu, int auuid) {
        if (context != null) {

            // Applied as end padding so the text sits away from the screen edge.
            int padding_large = (int) context.getResources().getDimension(R.dimen.dimen_12dp);


            TextView tv = new TextView(context);
            text = text != null? text.toUpperCase() : text;
            tv.setTypeface(null, Typeface.BOLD);
            tv.setText(text);
            tv.setTextColor(ActionBarUtil.resolveContrastTextColor(context,auuid));
            // getDimension already returns pixels, so the size unit must be PX to avoid scaling it
            // twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_16sp));
            tv.setPadding(0, 0, padding_large, 0);

            // The menu must already hold menuItemId, otherwise findItem returns null and
            // setActionView throws.
            MenuItem mi = menu.findItem(menuItemId);
            mi.setActionView(tv);

            tv.setOnClickListener(view -> dispatchClick(contextMenu, view));

            return tv;
        }
        return null;
    }


    /**
     * Uses the same color rules as resolveIconColor, but always compares against the stored org
     * header color.
     */
    public static void tintIcon(Context context, Drawable drawable, int auuid) {

        if (drawable != null) {
            int primaryColor = resolveToolbarColor(context, auuid);
            if (ThemeHelper.isNightModeActive(context)) {
                primaryColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
            } else if (primaryColor >= -1) {
                boolean isLight = isLightColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context, auuid)));
                primaryColor = isLight ? Color.BLACK : Color.WHITE;
            }
            DrawableCompat.setTint(drawable, primaryColor);
        }
    }

    public static void setMenuItemIcon(Context context, Drawable drawable, MenuItem item, int auuid) {
        if (item != null && drawable != null && context != null) {
            tintIcon(context, drawable, auuid);
            item.setIcon(drawable);
        }
    }

    /**
     * Applies the header color theme to the toolbar and status bar when the back icon is shown.
     *
     * @param context        The activity context.
     * @param toolbar        The reference of toolbar.
     * @param isShowBackIcon is back icon visibility present.
     */
    public static void applyToolbarTheme(Context context, Toolbar toolbar, boolean isShowBackIcon, String hColor, int auuid) {
        // Does nothing unless the back icon is shown; the status bar is colored even when the
        // toolbar is null.
        if (context != null) {
            if (isShowBackIcon) {
                int headerColor = ThemeHelper.isNightModeActive(context) ? ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor) : Color.parseColor(PresentationUtility.isNonBlank(hColor) ?  hColor :  PresentationUtility.getOrgHeaderColorPref(context, auuid));
                if (toolbar != null) {
                    toolbar.setBackgroundColor(headerColor);
                    toolbar.setTitleTextColor(resolveIconColor(context, hColor, auuid));
                    toolbar.setSubtitleTextColor(resolveIconColor(context, hColor, auuid));
                }
                setDarkenedStatusBar((AppCompatActivity) context, headerColor);

            }
        }
    }
}
