/*
 * ButterKnife binding for ContentAnalyticsFragmentV2. The constructor first lets the parent
 * binding handle the LoadDataFragment fields, then looks up every view by id and reads colors,
 * drawables and strings from the source view's context. unbind nulls the view fields, refuses a
 * second call and finishes with the parent's unbind.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ContentAnalyticsFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private ContentAnalyticsFragmentV2 target;

  /**
   * Must be called on the UI thread with the inflated root; the super call binds the base class
   * fields before this class's own.
   */
  @UiThread
  public ContentAnalyticsFragmentV2_ViewBinding(ContentAnalyticsFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field description goes into the message.
    target.mCardViewLikesCount = Utils.findRequiredViewAsType(source, R.id.cardView_contentAnalytics_likesCount, "field 'mCardViewLikesCount'", CardView.class);
    target.mCardViewCommentsCount = Utils.findRequiredViewAsType(source, R.id.cardView_contentAnalytics_commentsCount, "field 'mCardViewCommentsCount'", CardView.class);
    target.mCardViewBookmarksCount = Utils.findRequiredViewAsType(source, R.id.cardView_contentAnalytics_bookmarksCount, "field 'mCardViewBookmarksCount'", CardView.class);
    target.mCardViewViewsCount = Utils.findRequiredViewAsType(source, R.id.cardView_contentAnalytics_viewsCount, "field 'mCardViewViewsCount'", CardView.class);
    target.mCardViewCompletesCount = Utils.findRequiredViewAsType(source, R.id.cardView_contentAnalytics_completesCount, "field 'mCardViewCompletesCount'", CardView.class);
    // Shimmer placeholder and the coordinator, toolbar, collapsing toolbar and app bar that form
    // the screen's header.
    target.mShimmerFragmentLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFragmentLayout_contentAnalyticsV2, "field 'mShimmerFragmentLayout'", ShimmerFrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_contentAnalyticsV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar_contentAnalyticsV2, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_contentAnalyticsV2, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_contentAnalyticsV2, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_contentAnalyticsV2, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    // Tab bar and pager that host the per-statistic pages.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_contentAnalyticsV2, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_contentAnalyticsV2, "field 'mViewPager'", ViewPager.class);
    target.mToolBarBackButton = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalyticsV2_toolBarBackButton, "field 'mToolBarBackButton'", AppCompatImageView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalyticsV2_toolBarTitle, "field 'mToolBarTitle'", AppCompatTextView.class);
    // The five statistics (likes, comments, bookmarks, views, completes) each get an icon, a label
    // and a count view, bound here in mixed order.
    target.mLikesImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalytics_likesImage, "field 'mLikesImage'", AppCompatImageView.class);
    target.mLikesTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_likes, "field 'mLikesTextView'", AppCompatTextView.class);
    target.mLikesCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_likesCount, "field 'mLikesCount'", AppCompatTextView.class);
    target.mCommentsImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalytics_commentsImage, "field 'mCommentsImage'", AppCompatImageView.class);
    target.mCommentsCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_commentsCount, "field 'mCommentsCount'", AppCompatTextView.class);
    target.mCommentsTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_comments, "field 'mCommentsTextView'", AppCompatTextView.class);
    target.mBookmarksCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_bookmarksCount, "field 'mBookmarksCount'", AppCompatTextView.class);
    target.mBookmarksTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_bookmarks, "field 'mBookmarksTextView'", AppCompatTextView.class);
    target.mBookmarksImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalytics_bookmarksImage, "field 'mBookmarksImage'", AppCompatImageView.class);
    target.mViewsCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_viewsCount, "field 'mViewsCount'", AppCompatTextView.class);
    target.mViewsTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_views, "field 'mViewsTextView'", AppCompatTextView.class);
    target.mViewsImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalytics_viewsImage, "field 'mViewsImage'", AppCompatImageView.class);
    target.mCompletesCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_completesCount, "field 'mCompletesCount'", AppCompatTextView.class);
    target.mCompletesTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalytics_completes, "field 'mCompletesTextView'", AppCompatTextView.class);
    target.mCompletesImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalytics_completesImage, "field 'mCompletesImage'", AppCompatImageView.class);
    // Resources come from the inflated view's context, so its theme and configuration decide the
    // resolved values.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ints, not resource ids.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mCardBackgroundColor = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // Back arrow and the five statistic icons are loaded as Drawable objects at bind time.
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mLikesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_like);
    target.mCommentsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_comments);
    target.mBookmarksDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_bookmark);
    target.mViewsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_eye);
    target.mCompletesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_complete);
    // Title and label strings are read once here; a later configuration change needs a new binding
    // to pick up new values.
    target.mCardStatisticsTitle = res.getString(R.string.card_statistics_title);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    target.mBookmarksText = res.getString(R.string.bookmarks_text);
    target.mViewsText = res.getString(R.string.views_text);
    target.mCompletesText = res.getString(R.string.completes_text);
  }

  /**
   * Only view fields are cleared; the color, drawable and string fields keep their values after
   * unbind.
   */
  @Override
  public void unbind() {
    ContentAnalyticsFragmentV2 target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewLikesCount = null;
    target.mCardViewCommentsCount = null;
    target.mCardViewBookmarksCount = null;
    target.mCardViewViewsCount = null;
    target.mCardViewCompletesCount = null;
    target.mShimmerFragmentLayout = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolBarBackButton = null;
    target.mToolBarTitle = null;
    target.mLikesImage = null;
    target.mLikesTextView = null;
    target.mLikesCount = null;
    target.mCommentsImage = null;
    target.mCommentsCount = null;
    target.mCommentsTextView = null;
    target.mBookmarksCount = null;
    target.mBookmarksTextView = null;
    target.mBookmarksImage = null;
    target.mViewsCount = null;
    target.mViewsTextView = null;
    target.mViewsImage = null;
    target.mCompletesCount = null;
    target.mCompletesTextView = null;
    target.mCompletesImage = null;

    // The base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
