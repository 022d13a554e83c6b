/*
 * Fills AgoraCommentListFragment's ViewPager, icon drawables and strings from the inflated view
 * and its resources when ButterKnife.bind runs, and clears the view reference on unbind. The
 * drawables are loaded once here, and the fragment's click handlers compare against these exact
 * instances.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AgoraCommentListFragment_ViewBinding implements Unbinder {
  private AgoraCommentListFragment target;

  @UiThread
  public AgoraCommentListFragment_ViewBinding(AgoraCommentListFragment target, View source) {
    this.target = target;

    // The lookup is required, so binding throws if the layout has no view_pager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCommentIcon = ContextCompat.getDrawable(context, R.drawable.ic_comment_solid);
    target.mCommentDisableIcon = ContextCompat.getDrawable(context, R.drawable.ic_comment_disable_solid);
    target.mRaiseHandIcon = ContextCompat.getDrawable(context, R.drawable.ic_raise_hand);
    target.mRaisedHandIcon = ContextCompat.getDrawable(context, R.drawable.ic_raised_hand);
    target.mSkillCoinIcon = ContextCompat.getDrawable(context, R.drawable.ic_price_skillcoin);
    target.mIcCallDecline = ContextCompat.getDrawable(context, R.drawable.ic_call_decline);
    // Each field receives the resource named in its annotation, so the swipe-right field holds the
    // swipe_left string and the swipe-left field holds the swipe_right string.
    target.mSwipeRightToShowCommentsMessage = res.getString(R.string.live_stream_swipe_left_message);
    target.mSwipeLeftToShowCommentsMessage = res.getString(R.string.live_stream_swipe_right_message);
    target.mRaiseHansToBeInLiveStreamMessage = res.getString(R.string.live_stream_raise_hand_message);
    target.mGiftSkillCoinsMessage = res.getString(R.string.live_stream_gift_skill_coins_message);
    target.mRaisedHandPlaceHolderMessage = res.getString(R.string.live_stream_raised_hand_message);
    target.mCancelledRaisedHandPlaceHolderMessage = res.getString(R.string.live_stream_cancelled_raised_hand_message);
    target.mGotItMessage = res.getString(R.string.live_stream_got_it_message);
    target.mViewMessage = res.getString(R.string.live_stream_view_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraCommentListFragment target = this.target;
    // A second unbind throws; the fragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is released; the drawables and strings stay on the fragment after
    // unbinding.
    target.mViewPager = null;
  }
}
