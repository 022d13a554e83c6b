/*
 * Supplies a view pager with the learning-queue tabs, built once at construction from string
 * resources. A bookmarks-only adapter gets a single bookmarks tab; otherwise it gets courses,
 * bookmarks and assignments, in that order. Each tab is a CustomTabConfig: its label feeds
 * getPageTitle and its type string picks the fragment in getItem. tabCount is kept equal to the
 * size of the current config list, whether that list was built here or passed to setTabConfigs.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvatro.R;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import java.util.ArrayList;
import java.util.List;

public class LearningQueueTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Cached size of tabConfigs, returned by getCount; it is reset whenever the list is built or
     * replaced.
     */
    private int tabCount;

    private boolean bookmarksOnly;
    private User user;

    private List<CustomTabConfig> tabConfigs;

    /**
     * user and bookmarksOnly are stored before buildTabs runs because tab building reads
     * bookmarksOnly; the context is used only to resolve labels here.
     */
    public LearningQueueTabPagerAdapter(Context context, FragmentManager fm, User user, boolean bookmarksOnly) {
        super(fm);
        this.user = user;
        this.bookmarksOnly = bookmarksOnly;
        buildTabs(context);

    }

    private String getTabLabel(int position) {
        CustomTabConfig config = tabConfigs.get(position);
        return config.label;
    }

    private void buildTabs(Context context) {
        tabConfigs = new ArrayList<>();
        // With bookmarksOnly false, positions 0, 1 and 2 map to courses, bookmarks and
        // assignments; with it true, position 0 is bookmarks and getCount returns 1.
        if (bookmarksOnly) {
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = context.getString(R.string.screen_label_mybookmarks);
            customTabConfig.type = "bookmarks";
            tabConfigs.add(customTabConfig);
        } else {
            CustomTabConfig customTabConfig = new CustomTabConfig();
            customTabConfig.label = context.getString(R.string.screen_label_courses);
            customTabConfig.type = "courses";
            tabConfigs.add(customTabConfig);
            CustomTabConfig customTabConfig1 = new CustomTabConfig();
            customTabConfig1.label = context.getString(R.string.screen_label_mybookmarks);
            customTabConfig1.type = "bookmarks";
            tabConfigs.add(customTabConfig1);
            CustomTabConfig customTabConfig2 = new CustomTabConfig();
            customTabConfig2.label = context.getString(R.string.screen_label_myassignments);
            customTabConfig2.type = "assignments";
            tabConfigs.add(customTabConfig2);
        }
        setTabCount(tabConfigs.size());
    }

    private void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    /**
     * Replaces the list reference and recounts; the pager is not notified here.
     */
    public void setTabConfigs(List<CustomTabConfig> tabConfigs) {
        this.tabConfigs = tabConfigs;
        setTabCount(tabConfigs.size());
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        CustomTabConfig config = tabConfigs.get(position);
        // The type strings must match those written in buildTabs; a type with no case falls
        // through to return null.
        switch (config.type) {
            case "courses":
                return CourseFragment.newInstance();
            case "bookmarks":
                InsightsFragment bookmarksFragment = new InsightsFragment();
                // Without a user, 0 is passed as the user id.
                return bookmarksFragment.createFragment(false,
                        false, null, "learn", "bookmarks",
                        user != null ? user.id : 0, false);
            case "assignments":
                return UserAssignmentListFragment.newInstance(false);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabLabel(position);
    }
}
