/*
 * Connects a fragment's inflated layout to its fields. The constructor first lets the base binding
 * bind its own views from the same root. It then looks up each required view by id, attaches a
 * debounced click handler to the thumbnail card, and copies colors, a pixel dimension, drawables,
 * integers and strings from resources into the fragment. unbind clears the view fields and the
 * card's listener, then defers to the base unbind, and can succeed only once per binding.
 */
package com.galvatro.feature.pathwayDetailV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PathwayDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private PathwayDetailV2Fragment fragment;

  /**
   * Kept only so unbind can detach the click listener it installs on the thumbnail card.
   */
  private View thumbnailParentView;

  @UiThread
  public PathwayDetailV2Fragment_ViewBinding(final PathwayDetailV2Fragment fragment, View source) {
    // Must run first so the views the base binding owns are bound from the same source before this
    // class fills in its own fields.
    super(fragment, source);

    this.fragment = fragment;

    View view;
    // Each lookup searches under source for the id and casts the result. A missing view or a wrong
    // type fails with an exception whose message includes the quoted field description, so a
    // layout change surfaces here rather than as a null later.
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pathwayDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pathwayDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pathwayDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    fragment.mPathwayBadgeIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwayDetailV2_badge, "field 'mPathwayBadgeIV'", AppCompatImageView.class);
    fragment.mPathwayBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_badgeName, "field 'mPathwayBadgeNameTV'", AppCompatTextView.class);
    fragment.mPathwayTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pathwayDetailV2_title, "field 'mPathwayTitleTv'", ReadMoreTextView.class);
    fragment.mPathwayDescriptionTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pathwayDetailV2_description, "field 'mPathwayDescriptionTv'", ReadMoreTextView.class);
    fragment.mPathwayStartBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathwayDetailV2_start, "field 'mPathwayStartBtn'", AppCompatButton.class);
    fragment.mPathwayContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathwayDetailV2_continue, "field 'mPathwayContinueBtn'", MaterialButton.class);
    fragment.mProgressLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_pathwayDetailV2_progressBarContainer, "field 'mProgressLayoutContainer'", FrameLayout.class);
    fragment.mPathwayProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pathwayDetailV2_sectionProgress, "field 'mPathwayProgressBar'", ProgressBar.class);
    fragment.mPathwayProgressPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_pathwayProgressPercentage, "field 'mPathwayProgressPercentageTV'", AppCompatTextView.class);
    fragment.mPathwaySubCardCountTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_totalSmartCardLabel, "field 'mPathwaySubCardCountTV'", AppCompatTextView.class);
    fragment.mPathwaySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pathwayDetailV2_subCard, "field 'mPathwaySubCardRecyclerView'", RecyclerView.class);
    // The card is fetched once as a plain View because the same instance backs both the field cast
    // below and the click listener, and the description names both.
    view = Utils.findRequiredView(source, R.id.cv_pathwayDetailV2_thumbnailParent, "field 'mPathwayImageBannerParent' and method 'onClickPathwayThumbnailContainer'");
    fragment.mPathwayImageBannerParent = Utils.castView(view, R.id.cv_pathwayDetailV2_thumbnailParent, "field 'mPathwayImageBannerParent'", MaterialCardView.class);
    thumbnailParentView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onClickPathwayThumbnailContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickPathwayThumbnailContainer();
      }
    });
    fragment.mPathwayBlurBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_thumbnailBlur, "field 'mPathwayBlurBannerIV'", AppCompatImageView.class);
    fragment.mPathwayBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_thumbnail, "field 'mPathwayBannerIV'", AppCompatImageView.class);
    fragment.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    fragment.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    fragment.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    fragment.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    fragment.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_pathwayDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Resources are taken from the root view's context, so colors, drawables and strings follow
    // that context's theme, locale and density.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    fragment.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDimensionPixelSize converts to whole pixels for the current density, rounding. For
    // example, 8dp at density 2.0 gives 16.
    fragment.mMaterialButtonProgressRadius = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Drawables, colors, integers and strings are read once here. unbind does not clear them, so
    // they stay on the fragment after unbinding.
    fragment.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    fragment.mCompletedStateDrawable = ContextCompat.getDrawable(context, R.drawable.mark_as_complete_border);
    fragment.mCornerShapeDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    fragment.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    fragment.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    fragment.mCustomProgressTintDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    // These hold whatever the integer resources define, not literals in code, so changing the
    // resource changes the fragment's value.
    fragment.mInt1 = res.getInteger(R.integer.integer_1);
    fragment.mInt8 = res.getInteger(R.integer.integer_8);
    // Strings are stored raw; any format placeholders in them are still unfilled at this point.
    fragment.mCompletedText = res.getString(R.string.user_assign_completed);
    fragment.mContinueText = res.getString(R.string.continue_button_text);
    fragment.mStartLabel = res.getString(R.string.user_assign_start);
    fragment.mMarkAsCompleteText = res.getString(R.string.mark_as_complete);
    fragment.mStringPathwayCompletedCount = res.getString(R.string.pathway_completed_count_lable);
    fragment.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
    fragment.mPathwayDeleteUnsuccessfulStr = res.getString(R.string.pathway_delete_unsuccessful_message);
    fragment.mSmartCardLabel = res.getString(R.string.smartcard_label);
    fragment.mPathwayPublishAlertMessage = res.getString(R.string.must_publish_pathway_before_complete);
    fragment.mStringZeroSmartcards = res.getString(R.string.pathway_zero_smartcards);
  }

  @Override
  public void unbind() {
    // Read into a local, checked, then nulled before clearing, so a second call throws instead of
    // clearing twice.
    PathwayDetailV2Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Dropping the view references keeps the fragment from holding its old views after unbinding.
    fragment.mSwipeRefreshLayout = null;
    fragment.mCoordinatorLayout = null;
    fragment.mNestedScrollView = null;
    fragment.mPathwayBadgeIV = null;
    fragment.mPathwayBadgeNameTV = null;
    fragment.mPathwayTitleTv = null;
    fragment.mPathwayDescriptionTv = null;
    fragment.mPathwayStartBtn = null;
    fragment.mPathwayContinueBtn = null;
    fragment.mProgressLayoutContainer = null;
    fragment.mPathwayProgressBar = null;
    fragment.mPathwayProgressPercentageTV = null;
    fragment.mPathwaySubCardCountTV = null;
    fragment.mPathwaySubCardRecyclerView = null;
    fragment.mPathwayImageBannerParent = null;
    fragment.mPathwayBlurBannerIV = null;
    fragment.mPathwayBannerIV = null;
    fragment.mCustomSnackBarAnimationView = null;
    fragment.mCustomSnackBarMessageTV = null;
    fragment.mCustomSnackBarNegativeTV = null;
    fragment.mCustomSnackBarPositiveTV = null;
    fragment.mCustomSnackBarContainer = null;

    // Removing the listener drops the anonymous class's reference to the fragment from the
    // detached view.
    thumbnailParentView.setOnClickListener(null);
    thumbnailParentView = null;

    // Called last, after this class has cleared its own fields, so the base binding clears its
    // state in the same unbind call.
    super.unbind();
  }
}
