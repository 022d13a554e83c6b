/*
 * Wires eighteen view fields of an ImageVideoCardViewHolder to children of its layout and later
 * clears them, through ButterKnife's Utils lookups. The constructor first lets the parent
 * HeaderFooterViewHolder binding run. It then resolves each field by resource id under the same
 * source view. unbind works the other way: it nulls the same fields and then calls the parent's
 * unbind, and it can succeed only once per binding.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class ImageVideoCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being filled. It is non-null from construction until unbind, and unbind uses null
   * to mark that the bindings were already cleared.
   */
  private ImageVideoCardViewHolder target;

  /**
   * Must run on the main thread, with source as the holder's root view, because every lookup
   * searches that view's subtree. findRequiredViewAsType throws an IllegalStateException that
   * names the field when the id is absent or the view is not of the given class, so a layout
   * missing any of these ids fails here rather than when the field is first used.
   */
  @UiThread
  public ImageVideoCardViewHolder_ViewBinding(ImageVideoCardViewHolder target, View source) {
    // Java requires the parent constructor first, so whatever the parent binding resolves is in
    // place before these card-specific lookups run.
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", CardView.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // This is the untyped lookup, so it only checks that the id exists and the field receives a
    // plain View.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    // In this layout the banner container is a CardView found under
    // cardView_imageBanner_container, so code that treats it as another layout type will not
    // compile against this field.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_imageBanner_container, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardVideoIcon = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_videoIcon, "field 'mBigCardVideoIcon'", AppCompatImageView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
  }

  /**
   * Copies target to a local and nulls the member before clearing anything, so a second call sees
   * null and throws instead of silently running again.
   */
  @Override
  public void unbind() {
    ImageVideoCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference leaves the holder with no hold on the layout's views after
    // unbinding.
    target.mBigTextCardMiddleContainer = null;
    target.mParentLayout = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBannerImage = null;
    target.mBigCardVideoIcon = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The parent's unbind runs last, mirroring the constructor where the parent ran first.
    super.unbind();
  }
}
