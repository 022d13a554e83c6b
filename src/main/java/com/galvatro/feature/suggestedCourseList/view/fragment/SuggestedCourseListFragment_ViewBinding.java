/*
 * Fills the fragment's view fields and its empty-list message from the inflated layout and clears
 * them again on unbind. The constructor runs on the UI thread, binds the views first and then the
 * string resource, after the parent class has bound its own fields.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedCourseListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedCourseListFragment target;

  @UiThread
  public SuggestedCourseListFragment_ViewBinding(SuggestedCourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDdiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDdiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);
    target.mSuggestedCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedCourseRecyclerView'", RecyclerView.class);
    target.mSwipeCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseList'", SwipeRefreshLayout.class);

    // The string is resolved once, at bind time, from the resources of the inflated view's
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSuggestedNoCoursesMesssage = res.getString(R.string.profile_screen_my_courses_no_courses_message);
  }

  @Override
  public void unbind() {
    SuggestedCourseListFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so this check trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mSuggestedNoCoursesMesssage keeps its text.
    target.mCoordinatorLayout = null;
    target.mDdiscoverEmptyViewContainer = null;
    target.mDiscoverEmptyView = null;
    target.mSuggestedCourseRecyclerView = null;
    target.mSwipeCourseList = null;

    // The parent class clears its own bindings after this class's fields.
    super.unbind();
  }
}
