/*
 * Supplies one BrowseContentItemFragment per course content item to a pager. Each fragment gets
 * only its position and a flag that tells it whether to start playback on its own. That flag is
 * true for at most one fragment creation, and autoPlayed controls it.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;

import java.util.List;

public class CourseContentItemPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<CourseContentItem> items;
    private int initialPosition;
    public boolean autoPlayed;

    public CourseContentItemPagerAdapter(Context context, FragmentManager fm, List<CourseContentItem> items, int selectedPosition) {
        super(fm);
        this.context = context;
        initialPosition = selectedPosition;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if(items != null) {
            CourseContentItem item = items.get(position);
            if(item != null) {
                VimeoUrls urls = item.urls;
                // Only the initially selected video item starts playing automatically, and only once
                if(urls != null && (urls.sd != null || urls.hls != null) && !autoPlayed && initialPosition == position) {
                    // Example: with initialPosition 2 and an item holding an hls URL, the first
                    // getItem(2) returns an auto-playing fragment. If the pager later destroys and
                    // rebuilds position 2, the flag is already true, so playback is not started
                    // automatically.
                    autoPlayed = true;
                    return BrowseContentItemFragment.newInstance(position, true);
                }
            }

            return BrowseContentItemFragment.newInstance(position, false);
        }

        return null;
    }
}
