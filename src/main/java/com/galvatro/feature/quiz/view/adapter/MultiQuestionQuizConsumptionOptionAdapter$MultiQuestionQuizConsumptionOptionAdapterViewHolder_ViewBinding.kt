/*
 * Binds an option row's views and resources onto a MultiQuestionQuizConsumptionOptionAdapter view
 * holder, and can clear the view references again. Constructing it runs the init block, which
 * finds five required child views by id and casts each one to its widget type. The same block then
 * reads five colors, one pixel size and seven drawables from the row's context into the holder's
 * fields. unbind undoes only the view lookups and can run a single time, while the colors, size
 * and drawables stay on the holder.
 */
package com.galvatro.feature.quiz.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding"
class `MultiQuestionQuizConsumptionOptionAdapter$MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder,
    view: View
) : Unbinder {
    /**
     * Held as nullable so unbind can drop it; null afterwards marks the binding as cleared.
     */
    private var target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder? =
        target

    override fun unbind() {
        // A second unbind finds target already null and fails here instead of doing nothing.
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Only the five view references are released; the colors, dimension and drawables set in
        // init stay as they are.
        target.mTvOptionLabel = null
        target.mCbOptionSelection = null
        target.mRadioOptionSelection = null
        target.mIvAnswerState = null
        target.mClParentLayout = null
    }

    init {
        // Each lookup throws if the id is missing from the row or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.mTvOptionLabel = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel,
            "field 'mTvOptionLabel'",
            AppCompatTextView::class.java
        )
        target.mCbOptionSelection = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection,
            "field 'mCbOptionSelection'",
            AppCompatCheckBox::class.java
        )
        target.mRadioOptionSelection = Utils.findRequiredViewAsType(
            view,
            R.id.radioButton_multiQuestionConsumptionOptionItem_selection,
            "field 'mRadioOptionSelection'",
            AppCompatRadioButton::class.java
        )
        target.mIvAnswerState = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState,
            "field 'mIvAnswerState'",
            AppCompatImageView::class.java
        )
        target.mClParentLayout = Utils.findRequiredViewAsType(
            view,
            R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer,
            "field 'mClParentLayout'",
            ConstraintLayout::class.java
        )
        // Colors and drawables come from the row view's own context, so they follow that context's
        // theme and configuration.
        val context = view.context
        val resources = context.resources
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target.mQuizDefaultBorderColor =
            ContextCompat.getColor(context, R.color.border_color)
        target.mPrimaryTextColor =
            ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mThemeIconColor =
            ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // Pixel size used by the adapter as the option border's stroke width; a nonzero dimension
        // never rounds down to zero pixels.
        target.m1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp)
        // Seven drawables cover the check box and radio states (default, selected, correct and
        // wrong), and the adapter picks among them each time it rebinds an option.
        target.mCheckBoxNotSelectedState = ContextCompat.getDrawable(
            context,
            R.drawable.ic_multi_quiz_checkbox_default_state
        )
        target.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_quiz_correct_check_box_v2
        )
        target.mCheckBoxWrongDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_quiz_wrong_check_box_v2
        )
        target.mSelectedRadioDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_big_quiz_default_selected_radio
        )
        target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(
            context,
            R.drawable.ic_big_quiz_radio_correct_check
        )
        target.mDrawableIncorrectRadioCheck = ContextCompat.getDrawable(
            context,
            R.drawable.ic_big_quiz_radio_incorrect_check
        )
        target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(
            context,
            R.drawable.ic_big_quiz_default_radio_check
        )
    }
}
