/*
 * Fills the view and resource fields of one quiz option row holder from its row view and that
 * view's context, and clears the view fields again on unbind. The constructor does every lookup at
 * once, on the UI thread. unbind may run only once, after which the holder's view references are
 * null.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

/**
 * ButterKnife view binding for [QuizOptionListAdapter.QuizOptionListAdapterViewHolder]
 */

class `QuizOptionListAdapter$QuizOptionListAdapterViewHolder_ViewBinding` @UiThread constructor(
    holder: QuizOptionListAdapter.QuizOptionListAdapterViewHolder,
    view: View
) : Unbinder {
    /**
     * Kept only so unbind can reach the holder; null marks the bindings as cleared.
     */
    private var target: QuizOptionListAdapter.QuizOptionListAdapterViewHolder? = holder

    init {
        // Colors and drawables are resolved through the row view's context, so they follow its
        // theme.
        val context = view.context
        val resources = context.resources

        //   <editor-fold desc="Binding Views and Resources">

        holder.mQuizOptionParentContainer = Utils.findRequiredViewAsType(
            view,
            R.id.constraintLayout_quizBigCardOption_container,
            "field 'mQuizOptionParentContainer'",
            ConstraintLayout::class.java
        )

        // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        holder.mTvOptionLabel = Utils.findRequiredViewAsType(
            view, R.id.appCompatTextView_quizBigCardOption_label,
            "field 'mTvOptionLabel'",
            AppCompatTextView::class.java
        )

        holder.mCbQuizSelection = Utils.findRequiredViewAsType(
            view, R.id.appCompatCheckBox_quizBigCardOption_answerSelection,
            "field 'mCbQuizSelection'",
            AppCompatCheckBox::class.java
        )

        holder.mIvQuizAnswerStatus = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatImageView_quizBigCardOption_answerState,
            "field 'mIvQuizAnswerStatus'",
            AppCompatImageView::class.java
        )

        holder.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        holder.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        holder.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2)
        holder.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2)

        // The pixel size is rounded from the 1dp dimension and is at least one pixel for a nonzero
        // value.
        holder.m1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp)

        holder.mCheckBoxCorrectDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2)

        holder.mCheckBoxWrongDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2)

        //   </editor-fold>
    }

    override fun unbind() {
        // A second call throws, because target is already null after the first.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        //   <editor-fold desc="Resetting View">

        this.target = null
        // Only the four views are cleared; the colors, size and drawables stay on the holder.
        target.mQuizOptionParentContainer = null
        target.mTvOptionLabel = null
        target.mCbQuizSelection = null
        target.mIvQuizAnswerStatus = null

        //   </editor-fold>
    }
}
