/*
 * Binds the options of one mini quiz question into RecyclerView rows, shows at most
 * MAX_VISIBLE_OPTIONS of them, and styles each row by whether the quiz was attempted, which
 * options were picked for the question at mQuestionIndex, and whether each option is correct. The
 * correct options are counted once, at construction. That count then decides, for every bound row,
 * whether the check box or the radio button is shown. onBindViewHolder reads the quiz from
 * mQuizCard, sets visibility, then border and text colour, then selection state, and then routes
 * taps to the listener.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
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
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption

/**
 * Shows up to [MAX_VISIBLE_OPTIONS] options of one mini quiz question and marks
 * the attempted options as right or wrong.
 */
class MiniQuizOptionAdapterV2(
    private val mContext: Context?,
    private val mQuizOptionList: List<QuizOption>?,
    private val mQuizCard: Card?,
    private val mQuestionIndex: Int,
) : RecyclerView.Adapter<MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder>() {

/**
 * Receives row taps. It stays null until setListener is called, and taps before then are ignored
 * by the null-safe call.
 */
private var listener: MiniQuizOptionAdapterV2Listener? = null
    /**
     * The init block replaces this default with countCorrectOptions(), and every bind reads it to
     * choose between check box and radio button.
     */
    private var correctCount = 1

    // More than one correct option shows check boxes instead of radio buttons.
    private fun countCorrectOptions(): Int {
        var count = 0
        // A null option list yields 1. A list with no correct option yields 0, which still shows
        // radio buttons because only counts above 1 switch to check boxes. Example: A correct, B
        // wrong, C correct gives 2.
        mQuizOptionList?.let { options ->
            for (option in options) {
                if (option.isCorrect) {
                    count++
                }
            }
        } ?: return 1
        return count
    }
    private fun updateOptionVisibility(holder: MiniQuizOptionAdapterV2ViewHolder) {
        if (correctCount > 1) {
            holder.mCbQuizSelection.visibility = View.VISIBLE
            holder.mRadioQuizSelection.visibility = View.GONE
        } else {
            holder.mCbQuizSelection.visibility = View.GONE
            holder.mRadioQuizSelection.visibility = View.VISIBLE
        }
    }

    private fun isOptionAttempted(quiz: Quiz, option: QuizOption, questionIndex: Int): Boolean {
        // getOrNull makes a null question list or an out-of-range index count as not attempted.
        // Attempts are stored as strings, so the numeric id is converted before the lookup.
        val session = quiz.quizQuestions?.getOrNull(questionIndex)
        return session?.questionAttempts?.contains(option.id.toString()) ?: false
    }

    private fun updateSelectionState(holder: MiniQuizOptionAdapterV2ViewHolder, hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, isCorrectAnswer: Boolean) {
        // Only an attempted option in an attempted quiz is checked, and its button drawable shows
        // right or wrong. Every other row is unchecked and keeps the drawable it already had.
        if (correctCount > 1) {
            if (hasQuizAttempted && hasOptionAttempted) {
                if (isCorrectAnswer) {holder.mCbQuizSelection.buttonDrawable = holder.mCheckBoxCorrectDrawable} else {holder.mCbQuizSelection.buttonDrawable = holder.mCheckBoxWrongDrawable}
                holder.mCbQuizSelection.isChecked = true
            } else {holder.mCbQuizSelection.isChecked = false}
        } else {
            if (hasQuizAttempted && hasOptionAttempted) {
                if (isCorrectAnswer) {
                    holder.mRadioQuizSelection.buttonDrawable = holder.mDrawableCorrectRadioCheck
                } else {holder.mRadioQuizSelection.buttonDrawable = holder.mDrawableIncorrectRadioCheck}
                holder.mRadioQuizSelection.isChecked = true
            } else {holder.mRadioQuizSelection.isChecked = false}
        }
        holder.mCbQuizSelection.isEnabled = false
    }

    private fun updateStatusStyle(holder: MiniQuizOptionAdapterV2ViewHolder, hasQuizAttempted: Boolean, hasOptionAttempted: Boolean, isCorrectAnswer: Boolean, canQuizReAnswerable: Boolean, option: QuizOption) {
        val background = holder.mQuizOptionParentContainer.background
        // mutate() gives this row its own copy of the background state, so changing the stroke
        // does not recolour other rows that share the same drawable resource. A background that is
        // not a GradientDrawable leaves only the text colour changing.
        val gradientDrawable = background?.mutate() as? GradientDrawable

        // After an attempt, a row is coloured if the user picked it, or if the quiz cannot be
        // re-answered and the option is correct. Example: the quiz cannot be re-answered, the user
        // picked B (wrong), and A is correct. A gets the right colour, B the wrong colour, and
        // other rows the default border.
        if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))) {
            if (isCorrectAnswer) {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizRightStatusColor)
                holder.mTvOptionLabel.setTextColor(holder.mQuizRightStatusColor)
            } else {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizWrongStatusColor)
                holder.mTvOptionLabel.setTextColor(holder.mQuizWrongStatusColor)
            }
        } else {
            // default state
            gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizDefaultBorderColor)
            holder.mTvOptionLabel.setTextColor(holder.mPrimaryTextColor)
        }
    }

    override fun getItemCount(): Int {
        // Caps the row count. Five options give 2 rows, one option gives 1, and a null list gives
        // 0.
        return mQuizOptionList?.let {
            if (it.size <= MAX_VISIBLE_OPTIONS) {
                it.size
            } else {
                MAX_VISIBLE_OPTIONS
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: MiniQuizOptionAdapterV2ViewHolder, position: Int) {
        mQuizOptionList?.getOrNull(position)?.let { option ->
            holder.mTvOptionLabel.text = option.option
            // If the card has no quiz, only the label is set for this row.
            mQuizCard?.quiz?.let {quiz ->
                updateOptionVisibility(holder)
                val hasQuizAttempted = quiz.hasAttempted
                val hasOptionAttempted = isOptionAttempted(quiz, option, mQuestionIndex)
                val canQuizReAnswerable = quiz.reAnswerable
                // Both helpers receive option.isCorrect as the correctness flag, so whenever both
                // mark a row, its colour and its check drawable agree.
                updateStatusStyle(holder, hasQuizAttempted, hasOptionAttempted, option.isCorrect, canQuizReAnswerable, option)
                updateSelectionState(holder,hasQuizAttempted, hasOptionAttempted, option.isCorrect)

                holder.mQuizOptionParentContainer.setOnClickListener {
                    listener?.onOptionSelected(holder.adapterPosition)
                }
                holder.itemView.setOnClickListener {
                    listener?.onOptionSelected(mQuestionIndex)
                }

                // This replaces the container listener set above. A tap on the container and a tap
                // elsewhere on the row both report mQuestionIndex, not the row position.
                holder.mQuizOptionParentContainer.setOnClickListener {
                    listener?.onOptionSelected(mQuestionIndex)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MiniQuizOptionAdapterV2ViewHolder {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches it
        // itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_mini_quiz_option_v2_recycler_item, viewGroup, false)
        return MiniQuizOptionAdapterV2ViewHolder(view)
    }

    fun setListener(listener: MiniQuizOptionAdapterV2Listener) {
        this.listener = listener
    }

    /**
     * Views and resources of one option row, bound by ButterKnife.
     */
    inner class MiniQuizOptionAdapterV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_miniQuizOption_label)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindView(R.id.appCompatCheckBox_miniQuizOption_answerSelection)
        lateinit var mCbQuizSelection: AppCompatCheckBox

        @BindView(R.id.appCompatRadioButton_miniQuizOption_radioSelection)
        lateinit var mRadioQuizSelection: AppCompatRadioButton

        @JvmField
        @BindColor(R.color.quiz_right_status_color)
        var mQuizRightStatusColor: Int = 0

        @JvmField
        @BindColor(R.color.quiz_wrong_status_color)
        var mQuizWrongStatusColor: Int = 0

        @JvmField
        @BindColor(R.color.color_divider_v2)
        var mQuizDefaultBorderColor: Int = 0

        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mPrimaryTextColor: Int = 0

        @JvmField
        @BindDimen(R.dimen.dimen_1dp)
        var m1Dp: Int = 0

        @BindView(R.id.constraintLayout_miniQuizOption_container)
        lateinit var mQuizOptionParentContainer: ConstraintLayout

        @BindDrawable(R.drawable.ic_mini_quiz_correct_check_box_v2)
        lateinit var mCheckBoxCorrectDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_wrong_check_box_v2)
        lateinit var mCheckBoxWrongDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_wrong_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        init {
            // Fills every annotated field from itemView and its resources. No field may be read
            // before this runs.
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Rows beyond this number are never shown, even if the list holds more options.
         */
        const val MAX_VISIBLE_OPTIONS = 2
    }

    init {
        // This runs after the field initializer above, so the count from the constructor's list
        // overwrites the default of 1.
        correctCount = countCorrectOptions()
    }

    interface MiniQuizOptionAdapterV2Listener {
        /**
         * Receives mQuestionIndex for taps on the row or its container, not the tapped option's
         * position.
         */
        fun onOptionSelected(questionIndex: Int)
    }

}
