/*
 * Binds LearningQueueFragment's tab layout and view pager from its root view after the parent
 * binding has run, and clears both on unbind before delegating to the parent. A second unbind
 * throws IllegalStateException because the stored fragment reference is already cleared.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class LearningQueueFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private LearningQueueFragment fragment;

    @UiThread
    public LearningQueueFragment_ViewBinding(LearningQueueFragment target, View source) {
        super(target, source);

        this.fragment = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // widget class.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LearningQueueFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored reference first makes any repeated unbind fail fast.
        this.fragment = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
