/*
 * Binds the PeopleV3Fragment's view fields to views in the inflated layout and fills its label and
 * empty-state message strings from resources; on unbind it clears only the view fields. The base
 * LoadDataFragment binding runs first on bind and last on unbind, so its own fields are bound
 * before these and are cleared after them.
 */
package com.galvatro.feature.people.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class PeopleV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held so unbind can reach the fragment; it is null after unbind, which marks the binding as
   * spent.
   */
  private PeopleV3Fragment target;

  @UiThread
  public PeopleV3Fragment_ViewBinding(PeopleV3Fragment target, View source) {
    // Java requires this call first; it binds the fields LoadDataFragment declares from the same
    // root view.
    super(target, source);

    this.target = target;

    // Each lookup searches source for the id and casts the view to the stated class. A missing id
    // or a wrong view type fails at once with an exception naming the quoted field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_userList, "field 'mRvUserList'", RecyclerView.class);
    target.mClFilterbar = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mClFilterbar'", ConstraintLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", LottieAnimationView.class);
    // Strings are read once, from the view's context, so they reflect the locale and configuration
    // active at bind time; they are plain values and unbind leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAllLabel = res.getString(R.string.assignment_filter_all);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mFollowerLabel = res.getString(R.string.follower_label);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mNoFollowersStr = res.getString(R.string.people_followers_empty_view_message);
    target.mNoFollowingStr = res.getString(R.string.people_following_empty_view_message);
    target.mNoUserFoundStr = res.getString(R.string.no_user_found_message);
  }

  @Override
  public void unbind() {
    PeopleV3Fragment target = this.target;
    // A second unbind throws rather than silently repeating, since target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mRvUserList = null;
    target.mClFilterbar = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessageView = null;
    target.mEmptyIconView = null;

    // Called after the subclass fields are cleared, mirroring the constructor order.
    super.unbind();
  }
}
