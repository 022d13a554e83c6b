/*
 * Fills the adapter's not-available string from the context's resources. The View overload only
 * takes the view's context and delegates. unbind() releases nothing because only a string was
 * assigned.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class DiscoverCoursesListAdapter_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public DiscoverCoursesListAdapter_ViewBinding(DiscoverCoursesListAdapter target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public DiscoverCoursesListAdapter_ViewBinding(DiscoverCoursesListAdapter target, Context context) {
        Resources res = context.getResources();
        target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
    }

    @CallSuper
    @Override
    public void unbind() {

    }
}
