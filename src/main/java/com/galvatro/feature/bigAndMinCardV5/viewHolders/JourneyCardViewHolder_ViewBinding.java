/*
 * Binds a JourneyCardViewHolder: twenty-six view fields covering title, description, banner,
 * badge, smart-bite count, progress bar, metadata row, disable overlay and due-date and
 * assigned-by rows, plus one drawable and one string from resources. The constructor defers to the
 * parent HeaderFooterViewHolder binding first. It then looks up each view by id under the source
 * view, and finally reads the drawable and string through the source view's context. unbind nulls
 * the twenty-six view fields once and then calls the parent's unbind. It leaves the drawable and
 * string fields set.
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

public final class JourneyCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being filled. null here means unbind already ran, and a later unbind call is
   * rejected because of it.
   */
  private JourneyCardViewHolder target;

  /**
   * Call on the main thread with the holder's root view. Each required lookup throws an
   * IllegalStateException naming the field if its id is missing from source's subtree or has the
   * wrong view class, so a layout change that drops one of these ids breaks binding immediately.
   */
  @UiThread
  public JourneyCardViewHolder_ViewBinding(JourneyCardViewHolder target, View source) {
    // The parent constructor runs before any field of this class is assigned.
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardJourneyTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardJourneyTitleTV'", AppCompatTextView.class);
    target.mBigCardJourneyDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardJourneyDescriptionTV'", ReadMoreTextView.class);
    // Unlike the image-video binding, the banner container here is a ConstraintLayout under
    // cardView_bigCard_imageContainer. The field types differ between the two holders even though
    // they share a name.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", ConstraintLayout.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_BadgeContainer, "field 'mBadgeContainer'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeDescriptionTV'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mSmartBiteCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_bigCardView_smartCardCountContainer, "field 'mSmartBiteCountContainer'", LinearLayout.class);
    target.mSmartBiteCountLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_smartCardCountLabel, "field 'mSmartBiteCountLabelTV'", AppCompatTextView.class);
    // Typed as ConstraintLayout, so the view behind this id must be a ConstraintLayout or a
    // subclass for binding to succeed, whatever prefix the id carries.
    target.mCardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardV2_progressBarContainer, "field 'mCardProgressCardContainer'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardV2_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_percentageLabel, "field 'mProgressBarPercentageTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Untyped lookup: only presence is checked and the field is a plain View.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // Resources are read once per binding from the source view's context, so they reflect that
    // context's configuration, such as locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads the drawable in a way that works across platform versions.
    // Each binding gets its own result from the context.
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    // Stored as the raw resource text. Any format placeholders in it are left for the holder to
    // fill.
    target.mStringJourneyProgressCount = res.getString(R.string.pathway_completed_count_lable);
  }

  @Override
  public void unbind() {
    // Reads the current target and nulls the member first, so a repeated unbind throws "Bindings
    // already cleared." instead of running twice.
    JourneyCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset. mProgressDrawable and mStringJourneyProgressCount keep their
    // values after unbind.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardJourneyTitleTV = null;
    target.mBigCardJourneyDescriptionTV = null;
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

    // The parent's unbind comes after this class's fields are cleared, the reverse of construction
    // order.
    super.unbind();
  }
}
