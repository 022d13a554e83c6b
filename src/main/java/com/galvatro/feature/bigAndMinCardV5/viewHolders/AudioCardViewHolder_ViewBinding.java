/*
 * Connects an AudioCardViewHolder to its audio card layout. After the base
 * HeaderFooterViewHolder_ViewBinding runs, the constructor resolves nineteen views and loads one
 * placeholder drawable. The views are the title, thumbnail and blurred thumbnail, status and
 * metadata texts, play button, now-playing text, disabled overlay, and a due-date/assigned-by
 * block. unbind nulls the nineteen view fields before calling the base unbind, and leaves the
 * drawable field set.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.AnimatedFab;
import com.galvatro.view.ReadMoreTextView;

public final class AudioCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null only between construction and unbind. unbind uses it to reject a second call.
   */
  private AudioCardViewHolder target;

  @UiThread
  public AudioCardViewHolder_ViewBinding(AudioCardViewHolder target, View source) {
    // Header and footer binding happens first. If it throws, none of the audio fields below are
    // assigned.
    super(target, source);
    this.target = target;

    // Lookups run in sequence and stop at the first missing or wrongly typed view. A layout
    // lacking any one of these ids makes the whole holder fail to bind.
    target.mAudioCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_audioBigCard_middleContainer, "field 'mAudioCardMiddleContainer'", ConstraintLayout.class);
    // The audio title must be a ReadMoreTextView. A plain text view here fails the type check.
    target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_audioBigCard_title, "field 'mTvAudioTitle'", ReadMoreTextView.class);
    target.mIvAudioThumbnail = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_audioBigCard_audioThumbnail, "field 'mIvAudioThumbnail'", AppCompatImageView.class);
    target.mIvAudioBlurThumbnail = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_audioBigCard_audioBlurThumbnail, "field 'mIvAudioBlurThumbnail'", AppCompatImageView.class);
    // These six status and metadata ids are the same ones the article and file bindings use, so
    // all three layouts must define them with matching types.
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The play button must be an AnimatedFab. Any other button class under this id makes binding
    // throw.
    target.mFabAudioPlayButton = Utils.findRequiredViewAsType(source, R.id.fab_audioBigCard_playButton, "field 'mFabAudioPlayButton'", AnimatedFab.class);
    target.mTvNowPlayingText = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_audioBigCard_nowPlayingText, "field 'mTvNowPlayingText'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // The due-date block is one ConstraintLayout with separate label and value text views for due
    // date and assigned-by, plus a divider. That is six fields in all, against four in the article
    // binding.
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    // No type is checked for the divider. Only the presence of the id is required.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");

    Context context = source.getContext();
    // The placeholder is loaded once per binding through ContextCompat, resolved against the
    // source view's context. A missing drawable resource throws here, after all views are already
    // bound.
    target.mDefaultAudioPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_audio_big_card_v2_default_background);
  }

  @Override
  public void unbind() {
    AudioCardViewHolder target = this.target;
    // A repeated unbind throws. this.target is cleared first, so the second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen view fields are nulled. mDefaultAudioPlaceHolder is not, so the holder still
    // references that drawable after unbind.
    target.mAudioCardMiddleContainer = null;
    target.mTvAudioTitle = null;
    target.mIvAudioThumbnail = null;
    target.mIvAudioBlurThumbnail = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mFabAudioPlayButton = null;
    target.mTvNowPlayingText = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
