/*
 * Wraps one inflated audio card layout and keeps direct references to its views so that code
 * holding the holder can fill them in without repeated lookups. Every reference is a lateinit
 * field that ButterKnife sets by resource id when the init block calls bind on the item view. The
 * fields can therefore be read once the constructor has returned, and no other state is kept here.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.util.customviews.AnimatedFab
import com.galvatro.view.ReadMoreTextView

class AudioCardViewHolder (itemView: View):HeaderFooterViewHolder(itemView){
    /**
     * lateinit lets these non-null fields start unassigned; ButterKnife assigns each one by
     * finding the view with the annotated id inside itemView.
     */
    @BindView(R.id.fab_audioBigCard_playButton)
    lateinit var mFabAudioPlayButton: AnimatedFab

    @BindView(R.id.appCompatTextView_audioBigCard_title)
    lateinit var mTvAudioTitle: ReadMoreTextView

    @BindView(R.id.appCompatTextView_audioBigCard_nowPlayingText)
    lateinit var mTvNowPlayingText: AppCompatTextView

    @BindView(R.id.appCompatImageView_audioBigCard_audioBlurThumbnail)
    lateinit var mIvAudioBlurThumbnail: AppCompatImageView

    @BindView(R.id.appCompatImageView_audioBigCard_audioThumbnail)
    lateinit var mIvAudioThumbnail: AppCompatImageView

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV:AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView:View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon:AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV:AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV:AppCompatTextView

    /**
     * This value is loaded by the same bind call from a drawable resource, not found in the item
     * view's hierarchy.
     */
    @BindDrawable(R.drawable.ic_audio_big_card_v2_default_background)
    lateinit var mDefaultAudioPlaceHolder: Drawable

    @BindView(R.id.constraintLayout_audioBigCard_middleContainer)
    lateinit var mAudioCardMiddleContainer:ConstraintLayout

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer:ConstraintLayout

    init {
        // Binding happens after the superclass constructor, so every lateinit field above is set
        // before any caller gets the holder; reading one earlier would throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this,itemView)
    }
}
