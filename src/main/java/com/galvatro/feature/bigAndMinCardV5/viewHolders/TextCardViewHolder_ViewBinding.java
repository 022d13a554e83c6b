/*
 * Connects a TextCardViewHolder to the views of a big text card. The parent binding sets the
 * header and footer first. The constructor then finds the card body views by id under source and
 * writes them into the holder's fields, so the holder can use them directly once construction
 * returns. These views cover the middle container, the title, the metadata row, a banner with a
 * blurred backdrop, the disabled overlay and the due-date block. unbind nulls the same fields and
 * then calls the parent's unbind. Because the holder reference is cleared first, a second call
 * throws.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class TextCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, and this field is
   * checked there to detect a repeated call.
   */
  private TextCardViewHolder viewHolder;

  @UiThread
  public TextCardViewHolder_ViewBinding(TextCardViewHolder target, View source) {
    // The parent binding must run first, so the inherited header and footer views are bound before
    // the text-card views.
    super(target, source);

    this.viewHolder = target;

    // Each typed lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from source or its view has another class. The layout must therefore contain every
    // id below with the stated type.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mMacContentLevelContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_macContentLevelContainer, "field 'mMacContentLevelContainer'", ConstraintLayout.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // This divider is fetched untyped, so any View with that id satisfies it.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The banner container must be a CardView. The blur image and the banner image are looked up
    // separately by their own ids as AppCompatImageViews.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The due-date and assigned-by views use the same ids as the quiz card binding, with a
    // ConstraintLayout as the outer container.
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    TextCardViewHolder target = this.viewHolder;
    // A null holder means unbind already ran, so a repeat call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Each of the fields assigned in the constructor is set back to null here, leaving the holder
    // with no view references.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mMacContentLevelContainer = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // The parent is unbound last, so the inherited header and footer fields are cleared after this
    // class's own fields.
    super.unbind();
  }
}
