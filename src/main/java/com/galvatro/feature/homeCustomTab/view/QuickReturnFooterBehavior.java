/*
 * CoordinatorLayout behavior that slides a footer out when the user scrolls down past its height
 * and slides it back in when the user scrolls up. It accepts only vertical nested scrolls.
 * onNestedPreScroll adds each dy to scrollOffset, remembers the child as footerView, and calls
 * AnimationUtil once the offset crosses a threshold. No animation runs until
 * setAnimateEnabled(true) is called.
 */
package com.galvatro.feature.homeCustomTab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.galvatro.util.AnimationUtil;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final int STATE_IDLE = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_HIDDEN = 2;

    private int footerState = STATE_IDLE;
    private boolean animateEnabled;
    private int scrollOffset;
    public View footerView;

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With footerState at STATE_IDLE, as it is from construction, this returns false for a visible
     * view and true otherwise, so a visible footer passes the slide-out check.
     */
    private boolean canShow(View view) {
        return view.getVisibility() == View.VISIBLE
                ? footerState == STATE_SHOWN
                : footerState != STATE_HIDDEN;
    }

    private boolean canHide(View view) {
        return view.getVisibility() != View.VISIBLE
                ? footerState == STATE_HIDDEN
                : footerState != STATE_SHOWN;
    }

    public void setAnimateEnabled(boolean enabled) {
        animateEnabled = enabled;
    }

    /**
     * Does nothing until onNestedPreScroll has stored a footer view.
     */
    public void hideFooter() {
        if (footerView != null) {
            AnimationUtil.slideIn(footerView);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        this.footerView = child;
        // Reset the accumulated offset when the scroll direction changes
        if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            scrollOffset = 0;
        }
        // Example with a 100px footer: dy values of 40, 40 and 40 give offsets of 40, 80 and 120,
        // and only the third exceeds the height. A following dy of -10 first resets 120 to 0 and
        // then leaves -10, which takes the slide-in branch.
        scrollOffset += dy;
        // Scrolled down past the footer's height: animate the footer out
        if (scrollOffset > child.getHeight() && !canShow(child) && animateEnabled) {
            AnimationUtil.slideOut(child);
        }
        // Scrolled back up: animate the footer in
        else if (scrollOffset < 0 && !canHide(child) && animateEnabled) {
            AnimationUtil.slideIn(child);
        }
    }
}
