/*
 * Binds every view field a PathwayCardViewHolder reads by looking each one up under the row's root
 * view, then loads one drawable and one string for it, and clears the view fields again on unbind.
 * The constructor lets the parent binding run first, then fills this holder's own fields in one
 * pass. The holder can rely on these fields only between construction and unbind. Both methods
 * touch views and belong on the main thread, and unbind may succeed only once per binding.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Extends the header/footer binding so the parent's fields and this class's fields share one
 * lifecycle: one constructor call binds both sets, and one unbind call reaches both.
 */
public final class PathwayCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holds the bound holder until unbind and is null afterwards; that null is what marks the
   * binding as already cleared.
   */
  private PathwayCardViewHolder target;

  /**
   * Marked for the UI thread because it reads views; source must be a root whose subtree contains
   * every id used below.
   */
  @UiThread
  public PathwayCardViewHolder_ViewBinding(PathwayCardViewHolder target, View source) {
    // Runs the parent binding first, since Java requires the super call to open a constructor.
    super(target, source);

    this.target = target;

    // Each lookup searches source by id and casts to the given class; if the id is absent or the
    // view has another type, ButterKnife throws IllegalStateException with the quoted field name
    // in its message, so a layout lacking any of these ids cannot build this holder.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardPathwayTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardPathwayTitleTV'", AppCompatTextView.class);
    target.mBigCardPathwayDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardPathwayDescriptionTV'", ReadMoreTextView.class);
    // The class requested here must match the view the layout inflates under this id, because the
    // cast is checked during this lookup rather than later when the field is used.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", ConstraintLayout.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_BadgeContainer, "field 'mBadgeContainer'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeDescriptionTV'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mSmartBiteCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_bigCardView_smartCardCountContainer, "field 'mSmartBiteCountContainer'", LinearLayout.class);
    target.mSmartBiteCountLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_smartCardCountLabel, "field 'mSmartBiteCountLabelTV'", AppCompatTextView.class);
    target.mCardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardV2_progressBarContainer, "field 'mCardProgressCardContainer'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardV2_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_percentageLabel, "field 'mProgressBarPercentageTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Fetched as a plain View with no cast, so any widget class under this id is accepted.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // Resources are resolved through the view's own context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable chooses the right platform call for the running API level; the
    // drawable is loaded once per binding, not each time the holder shows new data.
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    // getString returns the resource text with no formatting arguments applied.
    target.mStringPathwayProgressCount=res.getString(R.string.pathway_completed_count_lable);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the rest is cleared; a second call then
    // sees null and throws instead of doing nothing.
    PathwayCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; mProgressDrawable and mStringPathwayProgressCount keep their
    // values after unbind.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardPathwayTitleTV = null;
    target.mBigCardPathwayDescriptionTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBadgeContainer = null;
    target.mBadgeNameTV = null;
    target.mBadgeDescriptionTV = null;
    target.mBadgeImageView = null;
    target.mSmartBiteCountContainer = null;
    target.mSmartBiteCountLabelTV = null;
    target.mCardProgressCardContainer = null;
    target.mProgressBar = null;
    target.mProgressBarPercentageTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The parent's unbind runs last, after this class has dropped its own view references,
    // reversing the constructor's order.
    super.unbind();
  }
}
