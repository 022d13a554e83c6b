/*
 * Connects PathwayBadgeListFragment's five view fields and four string fields to the inflated
 * layout. The constructor first lets the base binding set its own fields, then finds each view by
 * id; a missing view or a view of the wrong type throws. Strings are read once from the resources
 * of the source view's context. unbind clears only the view fields and can run just once.
 */
package com.galvatro.feature.pathwayList.view.fragment;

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

public class PathwayBadgeListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PathwayBadgeListFragment target;

  @UiThread
  public PathwayBadgeListFragment_ViewBinding(PathwayBadgeListFragment target, View source) {
    // The base class binds its own fields first, so those fields are set before the ones below.
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.channels_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshChannelsLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_channels_layout, "field 'mSwipeRefreshChannelsLayout'", SwipeRefreshLayout.class);
    target.mChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channels_list, "field 'mChannelsRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    // The strings come from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoBadgesMessage = res.getString(R.string.no_badges_message);
    target.mContentNotExitsMsg = res.getString(R.string.this_content_does_not_exist_or_has_been_deleted);
    target.mOopsLabel = res.getString(R.string.login_message_error1);
    target.mOkayLabel = res.getString(R.string.okay);
  }

  @Override
  public void unbind() {
    PathwayBadgeListFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshChannelsLayout = null;
    target.mChannelsRecyclerView = null;
    target.mEmptyViewContainer = null;
    // The string fields are left set, since they hold no reference to a view.
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
