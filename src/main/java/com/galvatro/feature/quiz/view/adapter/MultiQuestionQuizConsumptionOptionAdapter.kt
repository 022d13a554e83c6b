/*
 * Shows the answer options of one quiz question in a RecyclerView and records the user's choices
 * on the option objects themselves. The number of correct options picks the control: with more
 * than one, check boxes toggle independently, and otherwise radio buttons are used, where one pick
 * clears the rest. Each bind reads the card's quiz flags and the question's recorded attempts to
 * color the border, label and status icon, and it locks input once the quiz has been attempted.
 * Taps flip isSelected on the shared QuizOption, report the change through the listener and ask
 * for a redraw, and updateQuiz swaps in a new card and question.
 */
package com.galvatro.feature.quiz.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import kotlin.jvm.JvmField

class MultiQuestionQuizConsumptionOptionAdapter(
    private val context: Context?,
    private var quizCard: Card?,
    private var quizQuestion: QuizQuestion?
) : RecyclerView.Adapter<MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder>() {
    /**
     * Optional; while it is unset, taps still change the options and redraw, but no one is told.
     */
    private var listener: MultiQuestionQuizConsumptionOptionAdapterListener? = null

    // More than one correct option switches the options to check boxes, otherwise radio buttons are used
    private var correctOptionCount: Int = 1

    init {
        // Computed here for the first question and again in updateQuiz for any question swapped in
        // later.
        correctOptionCount = countCorrectOptions()
    }

    /**
     * Counts the options flagged correct. A question with no option list counts as 1 and one with
     * no correct option counts as 0, and both give radio buttons; options A, B and C with A and C
     * correct give 2, so check boxes.
     */
    private fun countCorrectOptions(): Int {
        return quizQuestion?.questionOptions?.count { it.isCorrect } ?: 1
    }

    /**
     * Flips one option and leaves the others alone; an index outside the list, such as -1 for a
     * row that is no longer bound, does nothing.
     */
    private fun toggleOption(selectedIndex: Int) {
        val option = quizQuestion?.questionOptions?.getOrNull(selectedIndex)

        if (option != null) {
            option.isSelected = !option.isSelected
            listener?.onOptionChanged(option.isSelected, quizQuestion?.id ?: 0, option)
            // Only this row is rebound, since no other option changed.
            notifyItemChanged(selectedIndex)
        }
    }

    private fun updateSelectionVisibility(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder) {
        if (correctOptionCount > 1) {
            holder.mCbOptionSelection!!.visibility = View.VISIBLE
            holder.mRadioOptionSelection!!.visibility = View.GONE
        } else {
            holder.mCbOptionSelection!!.visibility = View.GONE
            holder.mRadioOptionSelection!!.visibility = View.VISIBLE
        }
    }

    /**
     * Flips the tapped option and sets every other option to false, so tapping the option that is
     * already selected leaves none selected. If the index matches no option, all options end up
     * false.
     */
    private fun selectRadioOption(selectedIndex: Int) {
        val option = quizQuestion?.questionOptions?.getOrNull(selectedIndex)

        quizQuestion?.questionOptions?.let { questionOptions ->
            questionOptions.forEach { questionOption ->
                if (option != null && (questionOption.id == option.id)) {
                    questionOption.isSelected = !option.isSelected
                } else {
                    questionOption.isSelected = false
                }
                // The listener hears about every option, not only the tapped one, so each cleared
                // option is reported with false.
                listener?.onOptionChanged(questionOption.isSelected, quizQuestion?.id ?: 0, questionOption)
            }
            // Any row may have changed, so the whole list is rebound.
            notifyDataSetChanged()
        }
    }

    /**
     * Attempts are kept as strings of option ids, so option 42 matches the entry "42"; with no
     * question or no attempt list, the option counts as not attempted.
     */
    private fun isOptionAttempted(question: QuizQuestion?, option: QuizOption): Boolean {
        return question?.questionAttempts?.contains(option.id.toString()) ?: false
    }

    /**
     * Sets the status icon and the selection control's drawable for one option. In a quiz that was
     * attempted and cannot be re-answered, where the user picked B and A is correct, A shows the
     * correct icon and B the wrong one; a re-answerable quiz marks only B.
     */
    @SuppressLint("RestrictedApi")
    private fun updateOptionIcons(
        holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        canQuizReAnswerable: Boolean,
        option: QuizOption
    ) {
        // Show status icon only if the user has attempted
        if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))) {
            holder.mIvAnswerState!!.visibility = View.VISIBLE

            if (option.isCorrect) {
                holder.mIvAnswerState!!.setImageResource(R.drawable.ic_quiz_big_card_v2_correct_status)
            } else {
                holder.mIvAnswerState!!.setImageResource(R.drawable.ic_quiz_big_card_v2_wrong_status)
            }
        } else {
            holder.mIvAnswerState!!.visibility = View.GONE
        }

        // Styles only the control that updateSelectionVisibility made visible; the hidden one
        // keeps its old drawable.
        if (correctOptionCount > 1) {
            if (option.isSelected) {
                // A selected check box shows the correct-style drawable whether or not the option
                // is correct.
                holder.mCbOptionSelection!!.buttonDrawable = holder.mCheckBoxCorrectDrawable
            } else {
                // An unselected option that is part of the recorded attempt is drawn checked, in
                // correct or wrong style.
                if (hasQuizAttempted && hasOptionAttempted) {
                    holder.mCbOptionSelection!!.buttonDrawable =
                        if (option.isCorrect) holder.mCheckBoxCorrectDrawable else holder.mCheckBoxWrongDrawable
                    holder.mCbOptionSelection!!.isChecked = true
                } else {
                    // Tints the default check box drawable with the border color before it is
                    // shown.
                    DrawableUtil.setColorFilterSafely(
                        holder.mCheckBoxNotSelectedState,
                        holder.mQuizDefaultBorderColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    holder.mCbOptionSelection!!.buttonDrawable = holder.mCheckBoxNotSelectedState
                    holder.mCbOptionSelection!!.isChecked = false
                }
            }
        } else {
            if (option.isSelected) {
                holder.mRadioOptionSelection!!.buttonDrawable =
                    DrawableUtil.applyThemeTint(holder.mSelectedRadioDrawable, holder.mThemeIconColor)
            } else {
                if (hasQuizAttempted && hasOptionAttempted) {
                    holder.mRadioOptionSelection!!.buttonDrawable =
                        if (option.isCorrect) holder.mDrawableCorrectRadioCheck else holder.mDrawableIncorrectRadioCheck
                    holder.mRadioOptionSelection!!.isChecked = true
                } else {
                    holder.mRadioOptionSelection!!.buttonDrawable = holder.mDrawableDefaultRadioCheck
                    holder.mRadioOptionSelection!!.isChecked = false
                }
            }
        }
    }

    /**
     * Colors the row border and label by the same condition as the status icon: the right color,
     * the wrong color, or the default border with primary text.
     */
    private fun updateOptionBorder(
        holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        isCorrectAnswer: Boolean,
        canQuizReAnswerable: Boolean
    ) {
        val background = holder.mClParentLayout!!.background
        // mutate keeps the stroke change from reaching other drawables that share this
        // background's state; a background that is not a GradientDrawable gets no stroke, but the
        // label color is still set.
        val drawable = background?.mutate() as? GradientDrawable

        if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && isCorrectAnswer))) {
            if (isCorrectAnswer) {
                drawable?.setStroke(holder.m1Dp, holder.mQuizRightStatusColor)
                holder.mTvOptionLabel!!.setTextColor(holder.mQuizRightStatusColor)
            } else {
                drawable?.setStroke(holder.m1Dp, holder.mQuizWrongStatusColor)
                holder.mTvOptionLabel!!.setTextColor(holder.mQuizWrongStatusColor)
            }
        } else {
            drawable?.setStroke(holder.m1Dp, holder.mQuizDefaultBorderColor)
            holder.mTvOptionLabel!!.setTextColor(holder.mPrimaryTextColor)
        }
    }

    /**
     * Zero rows when there is no question or no option list.
     */
    override fun getItemCount(): Int = quizQuestion?.questionOptions?.size ?: 0

    override fun onBindViewHolder(
        holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder,
        position: Int
    ) {
        val option = quizQuestion?.questionOptions?.getOrNull(position)

        if (option != null) {
            // Option text is parsed as HTML and shown as styled text.
            holder.mTvOptionLabel!!.text = HtmlUtils.fromHtml (option.option)
            val hasOptionAttempted: Boolean = isOptionAttempted(quizQuestion, option)
            val quiz = quizCard?.quiz

            // Without a quiz on the card, this row's styling and enabled state are not updated.
            if (quiz != null) {
                // Call helper methods passing required state
                updateSelectionVisibility(holder)
                updateOptionBorder(holder, quiz.hasAttempted, hasOptionAttempted, option.isCorrect, quiz.reAnswerable)
                updateOptionIcons(holder, quiz.hasAttempted, hasOptionAttempted, quiz.reAnswerable, option)
                // Disabling the row and both controls after an attempt stops their click listeners
                // from firing, which locks the answer.
                holder.itemView.isEnabled = !(quiz.hasAttempted)
                holder.mCbOptionSelection!!.isEnabled = !(quiz.hasAttempted)
                holder.mRadioOptionSelection!!.isEnabled = !(quiz.hasAttempted)
            }

            // Listeners are attached again on every bind and read adapterPosition at click time,
            // so a click acts on the row's current position, not the one it was bound at.
            holder.itemView.setOnClickListener {
                if (correctOptionCount > 1) {
                    toggleOption(holder.adapterPosition)
                } else {
                    selectRadioOption(holder.adapterPosition)
                }
            }

            holder.mCbOptionSelection!!.setOnClickListener {
                toggleOption(holder.adapterPosition)
            }

            holder.mRadioOptionSelection!!.setOnClickListener {
                selectRadioOption(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiQuestionQuizConsumptionOptionAdapterViewHolder {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_multi_question_consumption_option_recycler_item, parent, false)
        return MultiQuestionQuizConsumptionOptionAdapterViewHolder(view)
    }

    fun setListener(listener: MultiQuestionQuizConsumptionOptionAdapterListener) {
        this.listener = listener
    }

    /**
     * Replaces the card and question, then counts the correct options again so the control type
     * matches the new question, and rebinds all rows.
     */
    fun updateQuiz(quizCard: Card, question: QuizQuestion?) {
        this.quizCard = quizCard
        this.quizQuestion = question
        correctOptionCount = countCorrectOptions()
        notifyDataSetChanged()
    }

    /**
     * willAdd is the option's isSelected value after the change.
     */
    interface MultiQuestionQuizConsumptionOptionAdapterListener {
        fun onOptionChanged(willAdd: Boolean, questionId: Int, option: QuizOption)
    }


    /**
     * ButterKnife fills the annotated fields when the holder is built; the view fields are null
     * again only after an unbind.
     */
    inner class MultiQuestionQuizConsumptionOptionAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel)
        @JvmField
        var mTvOptionLabel: AppCompatTextView? = null

        @BindView(R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection)
        @JvmField
        var mCbOptionSelection: AppCompatCheckBox? = null

        @BindView(R.id.radioButton_multiQuestionConsumptionOptionItem_selection)
        @JvmField
        var mRadioOptionSelection: AppCompatRadioButton? = null

        @BindView(R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState)
        @JvmField
        var mIvAnswerState: AppCompatImageView? = null

        @BindView(R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer)
        @JvmField
        var mClParentLayout: ConstraintLayout? = null

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeIconColor = 0

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mQuizDefaultBorderColor = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp = 0

        @BindDrawable(R.drawable.ic_multi_quiz_checkbox_default_state)
        @JvmField
        var mCheckBoxNotSelectedState: Drawable? = null

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        @JvmField
        var mCheckBoxCorrectDrawable: Drawable? = null

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        @JvmField
        var mCheckBoxWrongDrawable: Drawable? = null

        @BindDrawable(R.drawable.ic_big_quiz_default_selected_radio)
        @JvmField
        var mSelectedRadioDrawable: Drawable? = null

        @BindDrawable(R.drawable.ic_big_quiz_radio_correct_check)
        @JvmField
        var mDrawableCorrectRadioCheck: Drawable? = null

        @BindDrawable(R.drawable.ic_big_quiz_radio_incorrect_check)
        @JvmField
        var mDrawableIncorrectRadioCheck: Drawable? = null

        @BindDrawable(R.drawable.ic_big_quiz_default_radio_check)
        @JvmField
        var mDrawableDefaultRadioCheck: Drawable? = null

        init {

            // Finds the binding class for this holder and fills every annotated field before the
            // adapter reads any of them.
            ButterKnife.bind(this, itemView)
        }
    }
}
