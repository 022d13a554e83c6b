/*
 * Connects CurateChannelContentActivity to its layout and resources. The constructor finds six
 * required views by id and assigns them to the activity's fields, then loads two drawables and
 * nine strings from the view's resources. unbind() detaches the activity and clears only the view
 * fields.
 */
package com.galvatro.feature.curate.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class CurateChannelContentActivity_ViewBinding implements Unbinder {
  private CurateChannelContentActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public CurateChannelContentActivity_ViewBinding(CurateChannelContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurateChannelContentActivity_ViewBinding(CurateChannelContentActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted field name appears in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cdl_curateContent_mainContainer, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_curateContent, "field 'mTabLayout'", TabLayout.class);
    target.mTvTotalRejectCount = Utils.findRequiredViewAsType(source, R.id.tv_curateContent_rejectedCount, "field 'mTvTotalRejectCount'", AppCompatTextView.class);
    target.mTvTotalAcceptCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_curateContent_acceptedCount, "field 'mTvTotalAcceptCountLabel'", AppCompatTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_curateContent, "field 'mViewPager'", NonSwipeableViewPager.class);

    // Drawables and strings come from the source view's context, so themed drawables follow that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.ic_accepted);
    target.mRejectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rejected);
    target.mCurateForChannelStr = res.getString(R.string.curate_content_label);
    target.mRejectedLabel = res.getString(R.string.rejected_label);
    target.mAcceptedLabel = res.getString(R.string.accepted_label);
    target.mStringBinder = res.getString(R.string.two_string_binder);
    target.mSubmitLabel = res.getString(R.string.submit_label);
    target.mDoYouWantToLeaveThisPageLabel = res.getString(R.string.do_you_want_to_leave_this_page);
    target.mAllTheContentWillBeLostLabel = res.getString(R.string.all_the_content_will_be_lost);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
  }

  /**
   * The target is nulled first, so a second unbind() throws IllegalStateException. Drawables and
   * strings are left on the activity, because only the six view references are cleared.
   */
  @Override
  public void unbind() {
    CurateChannelContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mToolbarLayout = null;
    target.mTabLayout = null;
    target.mTvTotalRejectCount = null;
    target.mTvTotalAcceptCountLabel = null;
    target.mViewPager = null;
  }
}
