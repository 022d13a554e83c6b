/*
 * Binds PollDetailV2Fragment's nine poll-screen views, its image-container and vote click
 * handlers, and nine drawable, string, color and dimension values. All of this sits on top of
 * whatever CardDetailBaseFragment_ViewBinding binds. Construction lets the base binding run first,
 * then does this class's view lookups, then reads resources from the source view's context. In
 * unbind(), this class's own view fields and listeners are cleared before the base unbind() is
 * called.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ButterKnife binding for {@link PollDetailV2Fragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PollDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Separate from any target reference the base binding holds; only this class's unbind() checks
   * and clears it.
   */
  private PollDetailV2Fragment target;

  private View thumbnailContainerView;

  private View voteButtonView;

  @UiThread
  public PollDetailV2Fragment_ViewBinding(final PollDetailV2Fragment target, View source) {
    // The base binding runs first. If it throws, none of this class's views or resources are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pollDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pollDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pollDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvPollImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pollDetailV2_pollImage, "field 'mIvPollImage'", AppCompatImageView.class);
    target.mTvPollTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollDetailV2_title, "field 'mTvPollTitle'", AppCompatTextView.class);
    target.mIvPollBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pollDetailV2_pollBlurImage, "field 'mIvPollBlurImage'", AppCompatImageView.class);
    // The image container is both a field and a click target, so it is found once as a View, cast,
    // and also kept for unbind().
    view = Utils.findRequiredView(source, R.id.materialCardView_pollDetailV2_pollImageContainer, "field 'mThumbnailContainer' and method 'onImageContainerClick'");
    target.mThumbnailContainer = Utils.castView(view, R.id.materialCardView_pollDetailV2_pollImageContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    thumbnailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageContainerClick();
      }
    });
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_pollDetailV2_optionList, "field 'mRvOptionList'", RecyclerView.class);
    // The vote button follows the same find, cast, keep and debounced-listen sequence, and it
    // calls onVoteButtonClick.
    view = Utils.findRequiredView(source, R.id.materialButton_pollDetailV2_vote, "field 'mVoteButton' and method 'onVoteButtonClick'");
    target.mVoteButton = Utils.castView(view, R.id.materialButton_pollDetailV2_vote, "field 'mVoteButton'", MaterialButton.class);
    voteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoteButtonClick();
      }
    });

    // Resources come from the source view's context, so they follow the same theme and
    // configuration as the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are read once, when the binding is built. A later theme or configuration change
    // does not update them unless a new binding is created.
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mPollImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mVoteFailureMessage = res.getString(R.string.poll_post_failure_message);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mVoteButtonActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize rounds the dp size to whole pixels, and a non-zero size never rounds
    // down to 0; at density 3.0, 1dp gives 3 pixels.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
  }

  @Override
  public void unbind() {
    PollDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The nine resource fields set above keep their values after
    // unbind().
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvPollImage = null;
    target.mTvPollTitle = null;
    target.mIvPollBlurImage = null;
    target.mThumbnailContainer = null;
    target.mRvOptionList = null;
    target.mVoteButton = null;

    // Listeners are detached through the kept views, because the fragment fields that also pointed
    // at these views were just nulled.
    thumbnailContainerView.setOnClickListener(null);
    thumbnailContainerView = null;
    voteButtonView.setOnClickListener(null);
    voteButtonView = null;

    // Called last, so the base binding clears its own fields after this class has cleared its own.
    super.unbind();
  }
}
