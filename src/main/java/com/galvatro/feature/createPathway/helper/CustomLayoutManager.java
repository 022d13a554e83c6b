package com.galvatro.feature.createPathway.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal layout for a snapping carousel: the list is padded on both sides by half of the
 * screen width minus one item's extent, so the first and the last item can also be scrolled to the
 * centre of the screen.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    private final int screenWidth;
    private final int itemExtent;

    /**
     * @param screenWidth the width of the screen in pixels
     * @param itemExtent  the width one item takes, in pixels
     */
    public CustomLayoutManager(Context context, int screenWidth, int itemExtent) {
        super(context, HORIZONTAL, false);
        this.screenWidth = screenWidth;
        this.itemExtent = itemExtent;
    }

    @Override
    public int getPaddingLeft() {
        return getSidePadding();
    }

    @Override
    public int getPaddingRight() {
        return getSidePadding();
    }

    private int getSidePadding() {
        return Math.max(0, (screenWidth - itemExtent) / 2);
    }
}
