/*
 * Looks up the fragment's five bound views by id in the inflated layout and assigns them to its
 * fields, after the base class has bound its own views; unbind sets them back to null.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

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

public class TeamActivityFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private TeamActivityFragment target;

  @UiThread
  public TeamActivityFragment_ViewBinding(TeamActivityFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mActivityListRV = Utils.findRequiredViewAsType(source, R.id.activity_list_rv, "field 'mActivityListRV'", RecyclerView.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.no_group_found_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TeamActivityFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityListRV = null;
    target.mNoGroupFoundMessage = null;
    target.mProgressBarLayout = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;

    // The base class unbinds only after this class has cleared its own fields.
    super.unbind();
  }
}
