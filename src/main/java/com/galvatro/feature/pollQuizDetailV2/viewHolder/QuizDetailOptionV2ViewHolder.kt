/*
 * Holds the sub-views of one quiz option row, plus two outline widths and four color fields, bound
 * together through ButterKnife annotations when the holder is built. An adapter can use the
 * container and the two image views to show a row's selection and answer state, choosing between
 * the active and inactive border colors and the right and wrong status colors.
 */
package com.galvatro.feature.pollQuizDetailV2.viewHolder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import kotlin.jvm.JvmField

class QuizDetailOptionV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    init {
        // Runs in the constructor, so the lateinit view fields are set before any caller reads
        // them.
        ButterKnife.bind(this, view)
    }

    /**
     * Root view container
     */
    @BindView(R.id.constraintLayout_quizDetailOptionItem_container)
    lateinit var mClParentContainer: ConstraintLayout

    /**
     * Text view for option label
     */
    @BindView(R.id.appCompatTextView_quizDetailOptionItem_label)
    lateinit var mTvOptionLabel: AppCompatTextView

    /**
     * Image view for answer status
     */
    @BindView(R.id.appCompatImageView_quizDetailOptionItem_answerState)
    lateinit var mIvAnswerStatus: AppCompatImageView

    /**
     * Image view for option selection
     */
    @BindView(R.id.appCompatImageView_quizDetailOptionItem_answerSelection)
    lateinit var mIvOptionSelection: AppCompatImageView

    /**
     * 1dp dimension
     */
    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    /**
     * 0.5dp dimension
     */
    @BindDimen(R.dimen.dimen_point_5dp)
    @JvmField
    var mDimenPoint5Dp: Int = 0

    /**
     * Active outline color
     */
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mActiveBoarderColor: Int = 0

    /**
     * Inactive outline color
     */
    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mInActiveBorderColor: Int = 0

    /**
     * Correct answer color
     */
    @BindColor(R.color.quiz_right_status_color)
    @JvmField
    var mQuizRightStatusColor: Int = 0

    /**
     * Wrong answer color
     */
    @BindColor(R.color.quiz_wrong_status_color)
    @JvmField
    var mQuizWrongStatusColor: Int = 0
}
