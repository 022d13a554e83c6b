/*
 * Connects ChannelListFragment to an already inflated view hierarchy through ButterKnife. The
 * constructor resolves eight views under source, among them the refresh layout, the tab layout,
 * the pager, the search result list and the empty-screen widgets. It then copies colors, a pixel
 * size, drawables, and dialog and message strings into the fragment. unbind must be called once
 * after construction; it clears only the view fields, so the resource values stay usable
 * afterwards.
 */
package com.galvatro.feature.channelList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ChannelListFragment_ViewBinding implements Unbinder {
  private ChannelListFragment target;

  @UiThread
  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with an error naming the quoted field if the id is absent
    // or the view has a different type, so layout changes must keep these ids and classes.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_channelList, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mChannelListTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_channelList, "field 'mChannelListTabLayout'", TabLayout.class);
    target.mChannelListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_channelList, "field 'mChannelListViewPager'", NonSwipeableViewPager.class);
    target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channelList_searchedChannelList, "field 'mRvChannelList'", RecyclerView.class);
    // These empty-screen ids are the same ones ChannelListTabFragment_ViewBinding looks up, so
    // both fragments expect them in their layouts.
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_emptyScreen, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mIvEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mIvEmptyViewIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density; for
    // example, a value of 8dp at a density of 2.0 becomes 16.
    target.mDimen8Dp = resources.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    target.mDrawableChannel = ContextCompat.getDrawable(context, R.drawable.ic_channel_empty_v2);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    // Strings are resolved once here, so the fragment sees the values for the configuration that
    // was active when binding ran.
    target.mEmptyViewMessage = resources.getString(R.string.no_channel_message);
    target.mSearchHintLabel = resources.getString(R.string.search_channel_hint);
    target.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    target.mUnFollowDialogTitle = resources.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = resources.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = resources.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = resources.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = resources.getString(R.string.some_thing_wrong_message);
    target.mChannelSuccessTitle = resources.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = resources.getString(R.string.channel_following_success_message);
    target.mOkText = resources.getString(R.string.ok);
    target.mChannelUnFollowedMessage = resources.getString(R.string.channel_unfollowed_success_message);
  }

  @Override
  public void unbind() {
    ChannelListFragment target = this.target;
    // A second unbind throws, because target was already set to null, which also marks this
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the colors, drawables and strings keep their values on the
    // fragment.
    target.mSwipeRefreshLayout = null;
    target.mChannelListTabLayout = null;
    target.mChannelListViewPager = null;
    target.mRvChannelList = null;
    target.mEmptyScreenContainer = null;
    target.mTvEmptyViewDescription = null;
    target.mTvEmptyViewTitle = null;
    target.mIvEmptyViewIcon = null;
  }
}
