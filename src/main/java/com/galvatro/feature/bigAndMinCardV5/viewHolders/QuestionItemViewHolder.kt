/*
 * Holds the views and string resources of one question row and sizes the row once, when it is
 * created. Construction binds the views, two strings and an integer from resources, then passes
 * the row view, the optional context and that integer to CommonAdapterMethods.setViewWidth.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods

import kotlin.jvm.JvmField

class QuestionItemViewHolder(itemView: View, context: Context?) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.constraintLayout_bigCardViewV2_questionItemContainer)
    lateinit var mMainContainerView: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCardViewV2_lockIcon)
    lateinit var mQuestionLockIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardViewV2_questionCompletedState)
    lateinit var mQuestionCompletionStateIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardViewV2_quizContentType)
    lateinit var mQuizLabelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardViewV2_questionTitle)
    lateinit var mQuestionTitleTv: AppCompatTextView

    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String

    @BindString(R.string.lock_card_message)
    lateinit var mPrivateContentMessage: String

    @BindInt(R.integer.integer_65)
    @JvmField
    var mDeviceWidth65Percentage = 1


    init {
        ButterKnife.bind(this, itemView)
        // This call must come after bind, or setViewWidth would get the starting value 1 instead
        // of the resource value.
        CommonAdapterMethods.setViewWidth(
            itemView,
            context,
            mDeviceWidth65Percentage
        )
    }

}
