/*
 * Binds a UserAssignmentListFragment to its inflated layout. The parent binding runs first, then
 * seven container, list and empty-state views are looked up by id. The filter label is bound and
 * wired to onClickFilter. Eighteen label and message strings are read from resources. unbind
 * clears the view fields and the filter listener, then hands off to the parent. Constructing and
 * unbinding must pair up, since a second unbind throws.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class UserAssignmentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound. It is set to null by unbind, which marks the binding as cleared.
   */
  private UserAssignmentListFragment target;

  /**
   * Kept only so unbind can detach the click listener from the filter label.
   */
  private View filterView;

  @UiThread
  public UserAssignmentListFragment_ViewBinding(final UserAssignmentListFragment target,
      View source) {
    // The parent binding runs first, so the fields it owns are in place before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type. The quoted
    // text names the field in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mUserAssignmentListRV = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mUserAssignmentListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mNoAssignmentTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mNoAssignmentTextView'", AppCompatTextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewText'", AppCompatTextView.class);
    target.mEmptyAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyAssignmentContainer'", RelativeLayout.class);
    // The filter label is looked up once and then cast. One view serves both the field and the
    // click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_userAssignmentList_filter, "field 'mTextViewCurrentFilter' and method 'onClickFilter'");
    target.mTextViewCurrentFilter = Utils.castView(view, R.id.tv_userAssignmentList_filter, "field 'mTextViewCurrentFilter'", AppCompatTextView.class);
    filterView = view;
    // A debouncing listener turns rapid repeated taps into one onClickFilter call. It does not
    // call the fragment once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });

    // Strings come from the layout's context at bind time. They are fixed values that do not
    // follow later configuration changes until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mAssignStartText = res.getString(R.string.user_assign_start);
    target.mAssignmentStarted = res.getString(R.string.user_assign_started);
    target.mAssignmentCompleted = res.getString(R.string.user_assign_completed);
    target.mNewNotificationTitle = res.getString(R.string.notification_new_assignments_title);
    target.mNotificationViewAssignment = res.getString(R.string.notification_view_assignments);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNoAssignmentStr = res.getString(R.string.assignments_no_message);
    target.mNoAssignmentDescStr = res.getString(R.string.assignments_no_description);
    target.mStringFilterAll = res.getString(R.string.assignment_filter_all);
    target.mStringFilterNotStarted = res.getString(R.string.assignment_filter_not_started);
    target.mStringFilterInProgress = res.getString(R.string.assignment_filter_in_progress);
    target.mStringFilterCompleted = res.getString(R.string.assignment_filter_completed);
    target.mStringFiltersNotAvailable = res.getString(R.string.assignment_filter_not_available);
    target.mStringEmptyNotStartedMessage = res.getString(R.string.assignment_empty_list_not_started);
    target.mStringEmptyInProgressMessage = res.getString(R.string.assignment_empty_list_in_progress);
    target.mStringEmptyCompletedMessage = res.getString(R.string.assignment_empty_list_completed);
  }

  @Override
  public void unbind() {
    UserAssignmentListFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above catches a repeat call.
    this.target = null;

    // Only view fields are cleared. The string fields hold no reference to the view tree and keep
    // their values.
    target.mCoordinatorLayout = null;
    target.mUserAssignmentListRV = null;
    target.mSwipeNotificationList = null;
    target.mNoAssignmentTextView = null;
    target.mEmptyIcon = null;
    target.mEmptyViewText = null;
    target.mEmptyAssignmentContainer = null;
    target.mTextViewCurrentFilter = null;

    // Removing the listener drops the filter label's reference to the fragment captured in the
    // anonymous class.
    filterView.setOnClickListener(null);
    filterView = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
