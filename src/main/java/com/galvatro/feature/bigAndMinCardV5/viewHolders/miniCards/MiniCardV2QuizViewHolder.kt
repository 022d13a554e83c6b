/*
 * Keeps typed references to the views of a quiz mini card so each row's views are looked up once.
 * ButterKnife assigns every lateinit field by id in the init block, so no field can be read until
 * the constructor returns. The class sets no text, visibility or adapter itself.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2QuizViewHolder(itemView: View) :
    MiniCardV2HeaderFooterViewHolder(
        itemView
    ) {

    @BindView(R.id.tv_miniV2Quiz_question)
    lateinit var mTvQuestion: AppCompatTextView
    /**
     * This is a nested list inside the card. No adapter or layout manager is set here, so it shows
     * nothing until one is attached.
     */
    @BindView(R.id.rv_miniV2Quiz_optionList)
    lateinit var mRvOptionList: RecyclerView
    @BindView(R.id.tv_miniV2Quiz_seeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    //main content container
    @BindView(R.id.cl_miniV2Quiz_mainContentParent)
    lateinit var mClMainContentParent: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout


    //card V3 locked views
    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView




    init {
        // This finds each @BindView id in itemView and assigns the field. If a required id is
        // missing from the inflated layout, this throws.
        ButterKnife.bind(this, itemView)
    }
}
