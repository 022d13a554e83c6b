package com.galvatro.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Colours widgets with the organisation's theme colour.
 *
 * The colour lists are pairs: the first colour for the checked state, the second for every other
 * state, so a chip shows the theme colour once picked. The button helpers read the same pair as
 * enabled and disabled colours. The compound-button tints take the checked colour and the
 * unchecked one, in the order each call names them: colours first and the widget last, or the
 * widget first followed by the unchecked and then the checked colour.
 */
public final class CompatUtils {

    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] ANY = {};
    private static final float BUTTON_CORNER_DP = 4f;
    private static final float BUTTON_STROKE_DP = 1f;

    private CompatUtils() {
    }

    //------------------------------ colour pairs ------------------------------//

    public static ColorStateList createColorStateList(int checkedColor, int otherColor) {
        return new ColorStateList(new int[][]{CHECKED, ANY}, new int[]{checkedColor, otherColor});
    }

    public static ColorStateList createCheckedColorStateList(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList createCheckableColorStateList(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList createCheckedStateColors(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList createEnabledStateColors(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList getColorStateList(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList getCheckedColorStateList(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList getCheckedStateColorList(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList resolveColor(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    public static ColorStateList resolveThemeColor(int checkedColor, int otherColor) {
        return createColorStateList(checkedColor, otherColor);
    }

    //------------------------------ buttons ------------------------------//

    /**
     * Gives the button a rounded background filled and outlined from the two pairs: the first
     * colour of each while the button is enabled, the second while it is disabled.
     */
    public static void applyButtonColors(Context context, View button, ColorStateList fill, ColorStateList stroke) {
        if (button == null || fill == null || stroke == null) {
            return;
        }
        float density = button.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(BUTTON_CORNER_DP * density);
        background.setColor(enabledList(fill));
        background.setStroke(Math.max(1, Math.round(BUTTON_STROKE_DP * density)), enabledList(stroke));
        button.setBackground(background);
    }

    public static void applyButtonTheme(Context context, View button, ColorStateList fill, ColorStateList stroke) {
        applyButtonColors(context, button, fill, stroke);
    }

    public static void setButtonBackground(Context context, View button, ColorStateList fill, ColorStateList stroke) {
        applyButtonColors(context, button, fill, stroke);
    }

    public static void setButtonColors(Context context, View button, ColorStateList fill, ColorStateList stroke) {
        applyButtonColors(context, button, fill, stroke);
    }

    //------------------------------ check boxes and radio buttons ------------------------------//

    public static void tintCompoundButton(int checkedColor, int uncheckedColor, CompoundButton button) {
        if (button != null) {
            CompoundButtonCompat.setButtonTintList(button, createColorStateList(checkedColor, uncheckedColor));
        }
    }

    public static void applyCheckBoxTint(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void setCheckBoxTint(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void tintCheckBox(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void tintRadioButton(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void setRadioButtonColors(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void applyRadioButtonColors(int checkedColor, int uncheckedColor, CompoundButton button) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void setCheckBoxTint(CompoundButton button, int uncheckedColor, int checkedColor) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void tintCheckBox(CompoundButton button, int uncheckedColor, int checkedColor) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void tintRadioButton(CompoundButton button, int uncheckedColor, int checkedColor) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    public static void setRadioButtonTint(CompoundButton button, int uncheckedColor, int checkedColor) {
        tintCompoundButton(checkedColor, uncheckedColor, button);
    }

    //------------------------------ text fields ------------------------------//

    /** The underline takes the first colour while the field has focus, the second otherwise. */
    public static void tintEditText(int focusedColor, int otherColor, EditText editText) {
        if (editText != null) {
            ViewCompat.setBackgroundTintList(editText,
                    new ColorStateList(new int[][]{FOCUSED, ANY}, new int[]{focusedColor, otherColor}));
        }
    }

    public static void applyEditTextColors(int focusedColor, int otherColor, EditText editText) {
        tintEditText(focusedColor, otherColor, editText);
    }

    public static void tintEditText(EditText editText, int color) {
        if (editText != null) {
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        }
    }

    /** The outline and the hint take the colour. */
    public static void tintTextInputLayout(TextInputLayout layout, int color) {
        if (layout != null) {
            layout.setBoxStrokeColor(color);
            layout.setHintTextColor(ColorStateList.valueOf(color));
        }
    }

    //------------------------------ lists ------------------------------//

    // The sign-in screens give the list of sign-in options their screen background colour.

    public static void applyBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public static void applyScrollBarColor(View view, int color) {
        applyBackgroundColor(view, color);
    }

    /** The pair read as the enabled colour (its checked one) and the disabled colour. */
    private static ColorStateList enabledList(ColorStateList pair) {
        int enabled = pair.getColorForState(CHECKED, pair.getDefaultColor());
        return new ColorStateList(new int[][]{DISABLED, ANY}, new int[]{pair.getDefaultColor(), enabled});
    }
}
