package com.galvatro.view.progressMaterialButton;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * How a button attached with attachTextChangeAnimator shows a new label: faded in to the text
 * colour given here (or to the button's own colour when keepCurrentTextColor is set, or when no
 * colour was given), or, with the animation disabled, shown at once in that colour. The object
 * is kept by reference, so a colour set after attaching applies to the next change.
 */
public class TextChangeAnimatorParams {

    @Nullable
    private Integer textColor;
    private boolean keepCurrentTextColor;
    private boolean animationEnabled = true;

    @Nullable
    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public boolean isKeepCurrentTextColor() {
        return keepCurrentTextColor;
    }

    public void setKeepCurrentTextColor(boolean keepCurrentTextColor) {
        this.keepCurrentTextColor = keepCurrentTextColor;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
