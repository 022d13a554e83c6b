/*
 * Connects a VILTCardViewHolder to the views of its big card layout, and reads one formatting
 * string from resources for it. After the parent binding sets the header and footer views, the
 * constructor finds each card view by id under source. These include the start and end date and
 * time labels. They also include a due-date and assigned-by pair built from LinearLayout
 * containers, unlike the single ConstraintLayout block used by the quiz and text cards. The
 * constructor then resolves R.string.date_time_binder through the source view's context. unbind
 * clears the view fields, calls the parent's unbind, and throws if the binding was already
 * cleared.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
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

public final class VILTCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound. It stays non-null until the first unbind, which sets it to null so that a
   * later unbind throws.
   */
  private VILTCardViewHolder viewHolder;

  @UiThread
  public VILTCardViewHolder_ViewBinding(VILTCardViewHolder target, View source) {
    // Header and footer views are bound by the parent before any VILT-specific lookup.
    super(target, source);

    this.viewHolder = target;

    // Each typed lookup throws an IllegalStateException naming the quoted field when the id is
    // missing under source or its view is not of the given class. Every id below must therefore be
    // present in this card's layout with a matching type.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    // The title uses the same id as in the other big-card bindings, but it is stored in a
    // VILT-specific field.
    target.mBigCardVILTTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardVILTTitleTV'", ReadMoreTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // This divider is fetched without a type check, so any View with that id is accepted.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardVILTDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardVILTDurationTV'", AppCompatTextView.class);
    // The status text has its own id, separate from the completion icon found above, and both must
    // exist in the layout.
    target.mBigCardVILTStatusTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompleteStatus, "field 'mBigCardVILTStatusTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The date-time container and its start/end date and time labels are three separate lookups,
    // so each id must be present even when the labels hold no text.
    target.mBigCardVILTDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer, "field 'mBigCardVILTDateTimeContainer'", ConstraintLayout.class);
    target.mBigCardVILTStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndDateLabel, "field 'mBigCardVILTStartEndDateLabel'", AppCompatTextView.class);
    target.mBigCardVILTStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndTimeLabel, "field 'mBigCardVILTStartEndTimeLabel'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The due-date and assigned-by containers must be LinearLayouts here, or the typed lookup
    // throws. Each one has its own value text view.
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // The format string is resolved once, at bind time, from the source view's context. It
    // therefore reflects the resource configuration, such as locale, that is active when the
    // holder is bound. getString throws Resources.NotFoundException if the id has no value.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
  }

  @Override
  public void unbind() {
    VILTCardViewHolder target = this.viewHolder;
    // A null holder means the bindings were already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Each view field set in the constructor is nulled. The format string assigned there is left
    // on the holder.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardVILTTitleTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardVILTDurationTV = null;
    target.mBigCardVILTStatusTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardVILTDateTimeContainer = null;
    target.mBigCardVILTStartEndDateLabel = null;
    target.mBigCardVILTStartEndTimeLabel = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The parent unbind runs after the VILT fields are cleared, releasing the inherited header and
    // footer views.
    super.unbind();
  }
}
