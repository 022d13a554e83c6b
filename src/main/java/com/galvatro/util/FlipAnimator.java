package com.galvatro.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Flips a two-state selection mark (the selected and the unselected icon of a list row) around
 * its vertical axis: the icon being left turns away, the icon being shown turns in.
 */
public class FlipAnimator {

    private static final long HALF_FLIP_MILLIS = 150L;

    private FlipAnimator() {
    }

    /**
     * @param showSelected true to turn to the selected icon, false to turn back to the unselected one
     */
    public static void flip(Context context, final View selectedView, final View unselectedView, boolean showSelected) {
        if (selectedView == null || unselectedView == null) {
            return;
        }
        final View outgoing = showSelected ? unselectedView : selectedView;
        final View incoming = showSelected ? selectedView : unselectedView;

        outgoing.setVisibility(View.GONE);
        outgoing.setRotationY(0f);
        incoming.setVisibility(View.VISIBLE);
        incoming.setRotationY(-90f);
        incoming.setAlpha(0f);

        ObjectAnimator turnIn = ObjectAnimator.ofFloat(incoming, View.ROTATION_Y, -90f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(incoming, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(HALF_FLIP_MILLIS * 2);
        set.playTogether(turnIn, fadeIn);
        set.start();
    }
}
