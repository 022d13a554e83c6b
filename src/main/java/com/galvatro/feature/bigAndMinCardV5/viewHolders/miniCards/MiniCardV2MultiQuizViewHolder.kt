/*
 * Caches the views of a mini card that shows a quiz question, an option list, a see-more label and
 * paid-content controls. ButterKnife binds every annotated field to its id inside itemView when
 * the holder is created. The fields are lateinit, so none may be read before that. The lock,
 * disable and purchase ids match those bound by the live-stream holder.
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

class MiniCardV2MultiQuizViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_miniCardV3Locked_mainContainer)
    lateinit var mLockCardV3Container: ConstraintLayout

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.tv_miniCardLockedV3_lockedMessage)
    lateinit var mLockCardV3TV: AppCompatTextView

    @BindView(R.id.cl_miniV2MultiQuiz_mainContentParent)
    lateinit var mClMainContentParent: ConstraintLayout

    @BindView(R.id.rv_miniV2MultiQuiz_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.tv_miniV2MultiQuiz_question)
    lateinit var mTvQuestion: AppCompatTextView

    @BindView(R.id.tv_miniV2MultiQuiz_seeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    init {
        // If any required id is absent from the inflated layout, binding throws here, so the
        // layout must contain all of these views. Binding only finds views; nothing here sets an
        // adapter or a layout manager on the option list.
        ButterKnife.bind(this, itemView)
    }
}
