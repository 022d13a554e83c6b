/*
 * ButterKnife binding for CoursewareFragment. Its constructor, run by ButterKnife.bind, looks up
 * five required views in the inflated layout and resolves three strings once at bind time. unbind
 * clears the views and the stored target, then lets LoadDataFragment_ViewBinding clear its own
 * bindings.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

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

public class CoursewareFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CoursewareFragment target;

  @UiThread
  public CoursewareFragment_ViewBinding(CoursewareFragment target, View source) {
    // The base binding runs first, so its fields are set before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has a different view
    // type, so the layout must contain all five.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);
    target.mChapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field 'mChapterRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once using the layout's context; later configuration changes do not update these
    // fields.
    target.mEmptyCourseWareMessage = res.getString(R.string.courseware_empty_msg);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mClearOfflineDataSuccessfulMSG = res.getString(R.string.clear_offline_data_successful_message);
  }

  @Override
  public void unbind() {
    CoursewareFragment target = this.target;
    // The target is nulled just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the three strings stay set on the fragment.
    target.mCoordinatorLayout = null;
    target.mSwipeCourseInfo = null;
    target.mChapterRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
