/*
 * Binds PeopleFragment's views and strings from an inflated layout and clears the view references
 * on unbind. The constructor first lets the parent binding set its own fields. It then looks up
 * five views by id, each with a required type, and reads the three empty-view messages from the
 * source view's resources. unbind clears this class's views before calling the parent's unbind,
 * and it may run only once.
 */
package com.galvatro.feature.user.view.fragment;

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

public class PeopleFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, so the
    // layout must contain all five views.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.people_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mPeopleList = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'mPeopleList'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPeopleSuggestedEmptyViewMessage = res.getString(R.string.people_suggested_empty_view_message);
    target.mPeopleFollowingEmptyViewMessage = res.getString(R.string.people_following_empty_view_message);
    target.mPeopleFollowersEmptyViewMessage = res.getString(R.string.people_followers_empty_view_message);
  }

  @Override
  public void unbind() {
    PeopleFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the string fields keep their values, and the parent binding is
    // unbound last.
    target.mCoordinatorLayout = null;
    target.mSwipeListLayout = null;
    target.mPeopleList = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
