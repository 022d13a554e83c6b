package com.galvatro.util.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The play button of the audio card: a FloatingActionButton that scales in when it is shown and
 * out when it is hidden (FloatingActionButton's show/hide animations).
 */
public class AnimatedFab extends FloatingActionButton {

    /**
     * Visibility of the play label that goes with the icon: VISIBLE while idle (play icon), GONE
     * while playing (pause icon). The audio card binder reads it as the play/pause state.
     */
    private int fabTextVisibility = View.VISIBLE;

    public AnimatedFab(Context context) {
        super(context);
    }

    public AnimatedFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFabIcon(@androidx.annotation.DrawableRes int iconRes) {
        setImageResource(iconRes);
    }

    public int getFabTextVisibility() {
        return fabTextVisibility;
    }

    public void setFabTextVisibility(int visibility) {
        this.fabTextVisibility = visibility;
    }

    /**
     * Tints the button's background with the colour.
     */
    public void setFabBackgroundColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
