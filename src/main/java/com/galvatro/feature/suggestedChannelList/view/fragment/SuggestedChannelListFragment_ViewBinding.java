/*
 * Finds the fragment's views in the inflated layout by id and stores them in its public fields,
 * and clears them again on unbind. The constructor lets the parent binding run first, then assigns
 * each view. findRequiredViewAsType fails if an id is missing or the view has another type. The
 * coming-soon label is read from the resources of the source view's context. Binding and unbinding
 * happen in pairs for each view the fragment creates.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedChannelListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedChannelListFragment target;

  @UiThread
  public SuggestedChannelListFragment_ViewBinding(SuggestedChannelListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedChannelListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedChannelListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The container is declared as a plain View, so no type check is needed.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_discoverSeeMore_customSnackBar, "field 'mCustomSnackBarContainer'");
    // This label is not cleared by unbind; only the view fields are nulled there.
    target.mComingSoonLabel = source.getContext().getResources().getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SuggestedChannelListFragment target = this.target;
    // target is nulled on the next line, so a second unbind fails here rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSuggestedChannelListRV = null;
    target.mSwipeNotificationList = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // The parent unbinds last and clears the fields it bound.
    super.unbind();
  }
}
