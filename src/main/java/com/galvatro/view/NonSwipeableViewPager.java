/*
 * Makes a ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch
 * handlers return false without calling ViewPager, so drags are neither intercepted nor handled.
 * Exceptions from ViewPager's touch handling are caught, logged once settings have loaded, and
 * answered with false.
 */
package com.galvatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class NonSwipeableViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in onInterceptTouchEvent " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return pagingEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in onTouchEvent " + e.getMessage());
        }
        return false;
    }

    /**
     * Read on every touch event, so a change applies from the next event, even mid-gesture.
     */
    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }
}
