/*
 * Holds the views and file-type icons for a card that shows a file, built on
 * HeaderFooterViewHolder. Every field is lateinit and filled only by the ButterKnife.bind call in
 * init, which looks up each view id under the constructor's view and loads each drawable resource.
 * Nothing here picks which icon or views to show; code that reads these fields does that after
 * construction.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The same view is passed to the superclass and used as the root for binding, so every bound id
 * must exist inside it.
 */
class FileCardViewHolder(
    textCardView: View

): HeaderFooterViewHolder(textCardView) {
    /**
     * Drawables are loaded once, at bind time. All five are always loaded, even though a card
     * shows only one file type.
     */
    @BindDrawable(R.drawable.ic_file_white_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDocsTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mPPTTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mTextTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDefaultFileTypeDrawable: Drawable

    /**
     * ButterKnife casts each found view to the field's declared type, so the layout's view under
     * this id must really be a text view.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    /**
     * Container the card uses for its disabled state. It is bound the same way as the other views.
     */
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.file_type_size_tv)
    lateinit var mFileSizeTV: AppCompatTextView

    /**
     * Group holding the due-date and assigned-by label and value views bound below.
     */
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * Row made of the file-type icon, name and size views.
     */
    @BindView(R.id.file_type_item_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.file_type_image_view)
    lateinit var mFileTypeImageView: AppCompatImageView

    @BindView(R.id.file_type_name_tv)
    lateinit var mFileTypeNameTV: AppCompatTextView

    /**
     * The superclass constructor runs before this block, so superclass code cannot read these
     * fields during construction. Reading any field before this line throws
     * UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this,textCardView)
    }
}
