/*
 * Connects a FileCardViewHolder to its file card layout. The base
 * HeaderFooterViewHolder_ViewBinding binds first, then the constructor resolves twenty-two views
 * and loads five file-type icons. The views are the big-card title, status, metadata and banner
 * views, a file-type row with icon, name and size, the disabled overlay, and the
 * due-date/assigned-by block. unbind clears all twenty-two view fields and then calls the base
 * unbind, while the five drawables stay on the holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class FileCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind. A null value means the binding was already
   * released, and a further unbind throws.
   */
  private FileCardViewHolder target;

  @UiThread
  public FileCardViewHolder_ViewBinding(FileCardViewHolder target, View source) {
    // Shared header and footer views are bound before this class's lookups. An exception there
    // leaves every field below unset.
    super(target, source);
    this.target = target;

    // The first eleven lookups use the same ids and types as the article card binding, so this
    // layout must carry that whole big-card block.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    // The title must be a ReadMoreTextView. A plain text view under this id makes binding throw.
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    // The type passed in, not the id name, decides what the layout must hold. Here it must be an
    // AppCompatTextView.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // This divider is fetched without a type check, so any View class under the id binds.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The banner container must be a CardView. It holds the blurred and regular banner images
    // bound next.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    // The file-type row has its own container plus an icon, a name text and a size text. These
    // four fields exist only in the file card binding.
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    // The disabled overlay id is shared with the article and audio bindings.
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The due-date block uses the same six ids as the audio binding: container, two labels, two
    // values and a divider.
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    // The divider is bound as a plain View with no type check.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");

    // The context comes from the bound root view, so the icons below resolve against that view's
    // theme.
    Context context = source.getContext();
    // Each of the five icons is loaded once per binding. A missing drawable resource throws here,
    // after all views are already bound.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    target.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    // A fallback icon is stored alongside the four specific ones, so the holder always has a
    // drawable to show.
    target.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
  }

  @Override
  public void unbind() {
    FileCardViewHolder target = this.target;
    // A second unbind throws IllegalStateException. Clearing this.target first is what makes the
    // next call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty-two fields set in the constructor is nulled here. A view field added to
    // the constructor needs a matching line here, or the holder keeps that view after unbind.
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
    // The file-type row fields are cleared with the rest. The five drawable fields are not, so
    // they stay referenced by the holder.
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // The superclass clears the shared header and footer views last, in reverse of the
    // constructor's order.
    super.unbind();
  }
}
