/*
 * Connects an ArticleCardViewHolder to the views of its card layout. The constructor lets
 * HeaderFooterViewHolder_ViewBinding bind first. It then resolves eighteen views by id into the
 * holder's fields: title, status icon, metadata texts, banner images, article title and
 * description, disabled overlay, and due-date and assigned-by rows. unbind clears those same
 * eighteen fields and then calls the base unbind, so the holder must not touch these views
 * afterwards.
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

public final class ArticleCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holds the bound holder until unbind, and null after that, which is how a repeated unbind is
   * detected.
   */
  private ArticleCardViewHolder target;

  @UiThread
  public ArticleCardViewHolder_ViewBinding(ArticleCardViewHolder target, View source) {
    // The superclass binds before any lookup here. An exception there stops this constructor
    // before it sets any of its own fields.
    super(target, source);
    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    // The title must be a ReadMoreTextView in the layout. A plain text view under this id makes
    // binding throw instead of assigning it.
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    // The field is bound as AppCompatTextView whatever the id says, so the layout must place a
    // text view here or binding throws.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // findRequiredView checks only that the id exists, so any View subclass is accepted for the
    // divider.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mArticleMetadataTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleTitle, "field 'mArticleMetadataTitleTV'", AppCompatTextView.class);
    target.mArticleDescriptionLTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleDescription, "field 'mArticleDescriptionLTV'", AppCompatTextView.class);
    // This overlay id is also bound by the audio and file card bindings, so each of those layouts
    // must define it as a ConstraintLayout.
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // Due date and assigned-by each get a LinearLayout container plus one value text view. There
    // are no separate label fields here, unlike the audio and file bindings.
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArticleCardViewHolder target = this.target;
    // A second unbind throws IllegalStateException. this.target is nulled before the fields, so
    // the check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbind. A field added above must also be cleared here.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mArticleMetadataTitleTV = null;
    target.mArticleDescriptionLTV = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // Superclass cleanup runs after this class's own fields are cleared, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
