/*
 * Binds JourneyDetailV2Fragment's views, click handler and resource values on top of what its
 * parent class CardDetailBaseFragment_ViewBinding binds. The constructor first lets the parent
 * bind its share. It then looks up each required view in the given root, stores it on the
 * fragment, attaches a debounced click handler to the thumbnail card, and loads colors, a
 * dimension, drawables, integers and strings from resources. unbind() runs in the opposite order:
 * it nulls this class's view fields, detaches the click listener, and only then lets the parent
 * release its bindings. Both run on the UI thread, and unbind may run only once.
 */
package com.galvatro.feature.journeyDetailV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * This class contains all butterknife-generated bindings.
 */
public final class JourneyDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Fragment being bound, kept by this class separately from the parent so it can check and clear
   * its own state. It is null once unbind has run.
   */
  private JourneyDetailV2Fragment target5;

  /**
   * Held only so unbind can detach the thumbnail card's click listener.
   */
  private View thumbnailParentView;

  /**
   * Calling super first means the parent's lookups run before this class's, so a missing id in the
   * parent's part of the layout fails there first. Each required lookup here throws
   * IllegalStateException with its description string when the id is missing or the view has
   * another type.
   */
  @UiThread
  public JourneyDetailV2Fragment_ViewBinding(final JourneyDetailV2Fragment target5, View source) {
    super(target5, source);

    this.target5 = target5;

    View view;
    target5.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_journeyDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target5.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_journeyDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target5.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_journeyDetailV2_cardDetailContainer, "field 'mThumbnailContainer'", MaterialCardView.class);
    target5.mJourneyBadgeIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_journeyDetailV2_badge, "field 'mJourneyBadgeIV'", AppCompatImageView.class);
    target5.mJourneyBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_badgeName, "field 'mJourneyBadgeNameTV'", AppCompatTextView.class);
    // Title and description are looked up as ReadMoreTextView, so the layout must use that class
    // for these ids or the typed lookup throws.
    target5.mJourneyTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeyDetailV2_title, "field 'mJourneyTitleTv'", ReadMoreTextView.class);
    target5.mJourneyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeyDetailV2_description, "field 'mJourneyDescriptionTv'", ReadMoreTextView.class);
    target5.mJourneyStartBtn = Utils.findRequiredViewAsType(source, R.id.btn_journeyDetailV2_start, "field 'mJourneyStartBtn'", AppCompatButton.class);
    target5.mJourneyContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_journeyDetailV2_continue, "field 'mJourneyContinueBtn'", MaterialButton.class);
    target5.mProgressLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_journeyDetailV2_progressBarContainer, "field 'mProgressLayoutContainer'", FrameLayout.class);
    target5.mMarkAsCompleteRequestingUI = Utils.findRequiredViewAsType(source, R.id.constraintLayout_markAsComplete_container, "field 'mMarkAsCompleteRequestingUI'", ConstraintLayout.class);
    target5.mRequestingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_markAsComplete_requesting, "field 'mRequestingProgressBar'", ProgressBar.class);
    target5.mRequestingTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_markAsComplete_requestingTV, "field 'mRequestingTextView'", AppCompatTextView.class);
    target5.mJourneyProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_journeyDetailV2_sectionProgress, "field 'mJourneyProgressBar'", ProgressBar.class);
    target5.mJourneyProgressPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_pathwayProgressPercentage, "field 'mJourneyProgressPercentageTV'", AppCompatTextView.class);
    target5.mJourneySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_journeyDetailV2_subCard, "field 'mJourneySubCardRecyclerView'", RecyclerView.class);
    // The thumbnail card is found once as a plain View, cast to MaterialCardView for the field,
    // and then reused as the click target.
    view = Utils.findRequiredView(source, R.id.cv_journeyDetailV2_thumbnailParent, "field 'mJourneyImageBannerParent' and method 'onClickJourneyThumbnailContainer'");
    target5.mJourneyImageBannerParent = Utils.castView(view, R.id.cv_journeyDetailV2_thumbnailParent, "field 'mJourneyImageBannerParent'", MaterialCardView.class);
    thumbnailParentView = view;
    // Debounced: a click arriving before the last click's reset has run on the main thread is
    // dropped, so a rapid double tap fires onClickJourneyThumbnailContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClickJourneyThumbnailContainer();
      }
    });
    target5.mJourneyBlurBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_thumbnailBlur, "field 'mJourneyBlurBannerIV'", AppCompatImageView.class);
    target5.mJourneyBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_journeyDetailV2_thumbnail, "field 'mJourneyBannerIV'", AppCompatImageView.class);
    target5.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target5.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target5.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target5.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Stored as a plain View, so no type check is made for this container.
    target5.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_journeyDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");

    // Resources come from the source view's context, which depends on the root view the caller
    // passes in.
    Context context = source.getContext();
    Resources res = context.getResources();
    target5.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target5.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDimensionPixelSize converts to whole pixels, rounding, and gives at least one pixel for a
    // nonzero size. For example, a 16dp dimension at density 2.0 yields 32.
    target5.mMarkAsCompleteIconPadding = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target5.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    target5.mCompletedStateDrawable = ContextCompat.getDrawable(context, R.drawable.mark_as_complete_border);
    target5.mCornerShapeDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target5.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target5.mCustomProgressTintDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target5.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    // These integers come from resource files, so their values can differ by configuration like
    // any other resource.
    target5.mInt1 = res.getInteger(R.integer.integer_1);
    target5.mInt8 = res.getInteger(R.integer.integer_8);
    target5.mCompletedText = res.getString(R.string.user_assign_completed);
    target5.mContinueText = res.getString(R.string.continue_button_text);
    target5.mStartLabel = res.getString(R.string.user_assign_start);
    target5.mMarkAsCompleteText = res.getString(R.string.mark_as_complete);
    target5.mStringJourneyProgressCount = res.getString(R.string.pathway_completed_count_lable);
    target5.mTimeRestrictedDialogTitleMessage = res.getString(R.string.time_restricted_error_title_message);
    target5.mTimeRestrictedDialogDescriptionMessage = res.getString(R.string.time_restricted_error_description_message);
    target5.mOKText = res.getString(R.string.ok);
    target5.mJourneyPublishAlertMessage = res.getString(R.string.must_publish_journey_before_complete);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first. A second call sees null and throws before
    // the parent's unbind is reached.
    JourneyDetailV2Fragment target5 = this.target5;
    if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    // Only view fields are nulled; the colors, dimension, drawables, integers and strings loaded
    // in the constructor remain on the fragment.
    target5.mSwipeRefreshLayout = null;
    target5.mCoordinatorLayout = null;
    target5.mThumbnailContainer = null;
    target5.mJourneyBadgeIV = null;
    target5.mJourneyBadgeNameTV = null;
    target5.mJourneyTitleTv = null;
    target5.mJourneyDescriptionTv = null;
    target5.mJourneyStartBtn = null;
    target5.mJourneyContinueBtn = null;
    target5.mProgressLayoutContainer = null;
    target5.mMarkAsCompleteRequestingUI = null;
    target5.mRequestingProgressBar = null;
    target5.mRequestingTextView = null;
    target5.mJourneyProgressBar = null;
    target5.mJourneyProgressPercentageTV = null;
    target5.mJourneySubCardRecyclerView = null;
    target5.mJourneyImageBannerParent = null;
    target5.mJourneyBlurBannerIV = null;
    target5.mJourneyBannerIV = null;
    target5.mCustomSnackBarAnimationView = null;
    target5.mCustomSnackBarMessageTV = null;
    target5.mCustomSnackBarNegativeTV = null;
    target5.mCustomSnackBarPositiveTV = null;
    target5.mCustomSnackBarContainer = null;

    // Detaching the listener drops the anonymous class's hold on target5, so the card view no
    // longer reaches the fragment.
    thumbnailParentView.setOnClickListener(null);
    thumbnailParentView = null;

    // The parent unbinds last, the reverse of the constructor's order, so the parent's bindings
    // outlive this class's during teardown.
    super.unbind();
  }
}
