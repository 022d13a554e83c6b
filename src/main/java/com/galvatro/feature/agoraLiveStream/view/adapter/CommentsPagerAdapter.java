package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are supplied ready-made through addLayout. The adapter adds and removes them from the
 * container but never inflates them.
 */
public class CommentsPagerAdapter extends PagerAdapter {

    private List<RelativeLayout> layouts = new ArrayList<>();

    public void addLayout(RelativeLayout layout){
        layouts.add(layout);
    }



    /**
     * Remove a page for the given position.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Removing by position shifts every later page down by one. After that, getCount and later
        // positions no longer match what the pager believes it holds.
        layouts.remove(position);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return layouts != null ? layouts.size() : 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout layout = layouts.get(position);
        // Adding a layout that already has a parent throws, so each layout may be attached to only
        // one container at a time.
        container.addView(layouts.get(position));
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }
}
