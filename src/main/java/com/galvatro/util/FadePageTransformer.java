package com.galvatro.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages cross-fade in place instead of sliding: each page is held at the centre and its opacity
 * follows how far it is from the current position. A page a whole page or more away is also
 * invisible, so it takes no touches meant for the page shown under it.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
            page.setVisibility(View.INVISIBLE);
        } else {
            page.setAlpha(1f - Math.abs(position));
            page.setVisibility(View.VISIBLE);
        }
    }
}
