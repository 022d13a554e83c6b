/*
 * Holds the views of a poll mini card, looked up once by ID in the item view so the adapter can
 * fill them directly. It adds a question, a see-more label, an option list and a content parent to
 * the MiniCardV2HeaderFooterViewHolder base, plus containers for the disabled, locked and paid
 * states. Every field is lateinit and is assigned only by the ButterKnife.bind call in init.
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

class MiniCardV2PollViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {
    @BindView(R.id.tv_miniV2Poll_question)
    lateinit var mTvQuestion: AppCompatTextView

    @BindView(R.id.tv_miniV2Poll_seeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    /**
     * The adapter and layout manager for the options are not set here, so whoever binds the card
     * must supply them.
     */
    @BindView(R.id.rv_miniV2Poll_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.cl_miniV2Poll_mainContentParent)
    lateinit var mClMainContentParent: ConstraintLayout

    /*Disabled*/
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /*Locked*/
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    /**
     * Both the V2 and V3 locked layouts are bound, so the item layout must contain both.
     */
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    /*Paid*/

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    init {
        // The layout for this holder must contain every bound ID, or bind throws here.
        ButterKnife.bind(this, itemView)
    }
}
