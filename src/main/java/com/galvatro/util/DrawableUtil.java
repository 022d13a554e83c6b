package com.galvatro.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.darkTheme.ThemeHelper;

import timber.log.Timber;

/**
 * Helpers for building state selectors and applying color filters; several of them swap in a theme
 * color when night mode is on.
 */
public class DrawableUtil {

    /**
     * this method will create a selector for the enabled (not pressed) and disabled states
     *
     * @param pressedState : this drawable is used when view is enabled and not pressed
     * @param defaultState : this drawable is used when view is disabled
     * @return Drawable
     */
    public static StateListDrawable createPressedStateSelector(Drawable pressedState, Drawable defaultState) {
        // With either drawable null, the selector returned has no states.
        StateListDrawable stateSelector = new StateListDrawable();
        if (pressedState != null && defaultState != null) {
            // The enabled, not-pressed entry is added first, so it matches before the disabled
            // entry does; a pressed, enabled view matches neither entry.
            stateSelector.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedState);
            stateSelector.addState(new int[]{-android.R.attr.state_enabled}, defaultState);
        }
        return stateSelector;
    }

    /**
     * Returns a StateListDrawable for a colored drawable and state.
     *
     * @param enabledState  - Drawable to show when the state is enabled and not pressed
     * @param disabledState - Drawable to show when the state is disabled
     * @return StateListDrawable for the given enabled and disabled drawables
     */
    public static StateListDrawable createEnabledStateSelector(Drawable enabledState, Drawable disabledState) {
        StateListDrawable enabledSelector = new StateListDrawable();
        if (enabledState != null && disabledState != null) {
            enabledSelector.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, enabledState);
            enabledSelector.addState(new int[]{-android.R.attr.state_enabled}, disabledState);
        }
        return enabledSelector;
    }

    public static Drawable tintStateListDrawable(Drawable stateListDrawable, int color) {
        // Throws ClassCastException unless the argument is a StateListDrawable.
        StateListDrawable draw = ((StateListDrawable) stateListDrawable);
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) draw.getConstantState();
        if (drawableContainerState != null && drawableContainerState.getChildCount() > 0) {
            // The filter is set on the shared child drawable, so other users of the same constant
            // state may see the tint.
            Drawable[] mChildren = drawableContainerState.getChildren();
            // only the first state's drawable is tinted
            mChildren[0].setColorFilter(ThemeHelper.isNightModeActive(GalvaTroApplication.getApplication())
                    ? ContextCompat.getColor(GalvaTroApplication.getApplication(), R.color.primaryColorDark) : color, PorterDuff.Mode.SRC_IN);
        }
        return draw;
    }

    /**
     * In night mode the given color is ignored and the theme icon color is used instead; SRC_IN mode
     * keeps the drawable's alpha and replaces its color.
     */
    public static Drawable toToolbarIconColor(Drawable drawable, int color, Context context) {
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(ThemeHelper.isNightModeActive(GalvaTroApplication.getApplication())
                    ? ContextCompat.getColor(GalvaTroApplication.getApplication(), R.color.themeDefaultIconColor) : color, PorterDuff.Mode.SRC_IN));
        } else if (context != null) {
            // With no drawable, a mutated copy of the following-button background is tinted, so
            // the shared resource stays unchanged.
            drawable = context.getDrawable(R.drawable.button_following_background).mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(ThemeHelper.isNightModeActive(GalvaTroApplication.getApplication())
                    ? ContextCompat.getColor(GalvaTroApplication.getApplication(), R.color.themeDefaultIconColor) : color, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    public static Drawable getTintedDrawable(Context context, int resourceId, int color) {
        // SRC_IN keeps the shape's alpha and replaces its color; the shared drawable is not
        // mutated first.
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    public static void setBackgroundColorAndStroke(View drawable, int bgColor, int strokeColor, int cornerRadius, int strokeThickness) {
        try {
            // Works only when the background is a GradientDrawable; any other background is caught
            // and logged.
            GradientDrawable roundRectShape = (GradientDrawable) drawable.getBackground();
            roundRectShape.setColor(bgColor);
            roundRectShape.setCornerRadius(cornerRadius);
            roundRectShape.setStroke(strokeThickness, strokeColor);
            drawable.setBackground(roundRectShape);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setDynamicColorAndStrokeToDrawable : " + e.getMessage());
            }
        }
    }

    public static Drawable applyThemeTint(Drawable drawable, int color) {
        if (drawable != null) {
            // Night mode overrides the color with the dark primary color.
            PorterDuffColorFilter tintFilter = new PorterDuffColorFilter(ThemeHelper.isNightModeActive(GalvaTroApplication.getApplication()) ? ContextCompat.getColor(GalvaTroApplication.getApplication(), R.color.primaryColorDark) : color, PorterDuff.Mode.SRC_IN);
            drawable.setColorFilter(tintFilter);
        }
        return drawable;
    }

    /**
     * Exceptions are swallowed, and logged only once settings have loaded.
     */
    public static void setColorFilterSafely(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (drawable != null) {
            try {
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setOrgColorDrawable %s ", e.getMessage());
                }
            }
        }
    }
}
