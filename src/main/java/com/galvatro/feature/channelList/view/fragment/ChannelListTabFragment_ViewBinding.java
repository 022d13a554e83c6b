/*
 * Connects ChannelListTabFragment to its inflated layout through ButterKnife. The constructor
 * looks up eight views below source, including the coordinator, the refresh layout, the channel
 * list, the empty-screen widgets and a progress bar. It then loads a background color, a pixel
 * size, an empty-state drawable, and the strings used for unfollow dialogs and follow results.
 * unbind is valid once; it nulls the views and leaves the resource fields in place.
 */
package com.galvatro.feature.channelList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * There is no single-argument constructor, so the caller must supply the fragment's root view
 * explicitly.
 */
public final class ChannelListTabFragment_ViewBinding implements Unbinder {
  private ChannelListTabFragment target;

  @UiThread
  public ChannelListTabFragment_ViewBinding(ChannelListTabFragment target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_channelListTabFragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelListTabFragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelListTabFragment_channelList, "field 'mRvChannelList'", RecyclerView.class);
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_emptyScreen, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mIvEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mIvEmptyViewIcon'", AppCompatImageView.class);
    // The loader is required like the other views, so a layout without this progress bar fails
    // binding rather than leaving mPbLoader null.
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_channelListTabFragment_loader, "field 'mPbLoader'", ProgressBar.class);

    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    // Converted to whole pixels for the current density; for example, an 8dp value becomes 24
    // pixels at a density of 3.0.
    target.mDimen8Dp = resources.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDrawableChannel = ContextCompat.getDrawable(context, R.drawable.ic_channel_empty_v2);
    // The unfollow dialog texts and the follow and unfollow result texts are resolved once here
    // from the context's configuration, not each time they are used.
    target.mEmptyViewMessage = resources.getString(R.string.no_channel_message);
    target.mUnFollowDialogTitle = resources.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = resources.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = resources.getString(R.string.unfollow);
    target.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    target.mUnFollowDialogNegativeButtonText = resources.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = resources.getString(R.string.some_thing_wrong_message);
    target.mChannelSuccessTitle = resources.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = resources.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = resources.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = resources.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    ChannelListTabFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these views must guard against null.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRvChannelList = null;
    target.mEmptyScreenContainer = null;
    target.mTvEmptyViewDescription = null;
    target.mTvEmptyViewTitle = null;
    target.mIvEmptyViewIcon = null;
    target.mPbLoader = null;
  }
}
