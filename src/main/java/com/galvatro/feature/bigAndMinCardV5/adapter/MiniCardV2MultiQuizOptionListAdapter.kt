/*
 * Shows up to two options from the first question of a card's quiz as rows in a mini card,
 * coloured by answer state. At construction the adapter takes the card's quiz, copies the capped
 * option list and counts the correct options, and that count picks checkbox or radio icons. Each
 * bind checks whether the option appears among the question's attempts, then derives the border
 * stroke colour, text colour and leading icon from that, the quiz flags and the option's
 * correctness. A tap on any row reports the whole card, not the option, to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.jvm.JvmField

class MiniCardV2MultiQuizOptionListAdapter(
    private val mContext: Context?,
    private val mCard: Card?,
    private val mMiniCardListener: MiniCardListener?
) : RecyclerView.Adapter<MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder>() {

    private var quizOptions: ArrayList<QuizOption>? = null
    private var quiz: Quiz? = null
    /**
     * The default 1 means radio-style icons until init replaces it with the real count.
     */
    private var correctOptionCount: Int = 1

    /**
     * When mCard is null, quizOptions stays null, so getItemCount returns 0 and nothing binds,
     * while correctOptionCount becomes 1.
     */
    init {
        mCard?.also { secureCard ->
            this.quiz = secureCard.quiz
            loadOptions(secureCard)
        }
        this.correctOptionCount = countCorrectOptions()
    }

    /**
     * A missing quiz, question list or first question gives an empty list rather than null,
     * through getOrNull(0) and orEmpty.
     */
    private fun loadOptions(secureCard: Card) {
        quizOptions = ArrayList()
        for (quizOption in secureCard.quiz?.quizQuestions?.getOrNull(0)?.questionOptions.orEmpty()) {
            // The size is checked before adding, so with a cap of 2 the loop stops on reaching a
            // third option; a question with 5 options shows the first 2.
            if (quizOptions?.size == MAX_VISIBLE_OPTIONS) {
                break
            }
            quizOptions?.add(quizOption)
        }
    }

    /**
     * Counts over the full option list of the first question, not the capped list, so 4 options
     * with 2 correct still give 2 and checkbox icons. An existing list with no correct options
     * gives 0, which falls back to radio icons in resolveOptionDrawable.
     */
    private fun countCorrectOptions(): Int {
        mCard?.quiz?.quizQuestions?.getOrNull(0)?.questionOptions?.let { options ->
            var count = 0
            options.forEach {
                if (it.isCorrect) {
                    count++
                }
            }
            return count
        }
        // Reached only when the card, quiz, question list or first question's options are missing.
        return 1
    }

    private fun resolveOptionDrawable(
        quizOption: QuizOption,
        holder: MiniCardV2MultiQuizOptionListViewHolder,
        isOptionAttempted: Boolean
    ): Drawable {
        // An attempted option shows a correct or wrong icon even when the quiz is not marked
        // attempted. A count above 1 selects checkbox icons, otherwise radio icons, and only the
        // default checkbox is tinted with the border colour.
        return when {
            isOptionAttempted -> {
                if (quizOption.isCorrect) {
                    if (correctOptionCount > 1) {
                        holder.mDrawableCorrectCheckBox
                    } else {
                        holder.mDrawableCorrectRadioCheck
                    }
                } else {
                    if (correctOptionCount > 1) {
                        holder.mDrawableInCorrectCheckBox
                    } else {
                        holder.mDrawableIncorrectRadioCheck
                    }
                }
            }
            correctOptionCount > 1 -> {
                DrawableUtil.applyThemeTint(holder.mDrawableDefaultCheckBox, holder.mBorderColor)
            }
            else -> {
                holder.mDrawableDefaultRadioCheck
            }
        }
    }


    private fun isOptionAttempted(
        quiz: Quiz,
        quizOption: QuizOption
    ): Boolean {
        var isAttempted = false
        // With no questions or no attempt list the option counts as not attempted.
        if (quiz.quizQuestions != null && quiz.quizQuestions.size > 0
            && quiz.quizQuestions[0].questionAttempts != null
        ) {
            for (isSelected in quiz.quizQuestions[0].questionAttempts) {
                // An entry matches when its text starts with the option id's decimal text, and the
                // first match ends the scan.
                if (isSelected.isNotNull() && isSelected.startsWith(quizOption.id.toString())) {
                    isAttempted = true
                    break
                }
            }
        }
        return isAttempted
    }


    override fun getItemCount(): Int {
        return quizOptions?.size ?: 0
    }

    override fun onBindViewHolder(holder: MiniCardV2MultiQuizOptionListViewHolder, position: Int) {
        // A position beyond the list is skipped without changing the row.
        quizOptions?.getOrNull(position)?.also { quizOption ->
            holder.mTvOption.visibility = View.VISIBLE
            holder.mTvOption.text = quizOption.option
            // With no quiz, the row shows only the option text, with no colours, icon or click
            // handler set here.
            quiz?.also { quiz ->
                val isOptionAttempted = isOptionAttempted(quiz, quizOption)
                // Result colours are shown for the chosen option, and for the correct one once re-answering is closed
                val chosenColor: Int =
                    if (quiz.hasAttempted && (isOptionAttempted || !quiz.reAnswerable && quizOption.isCorrect)) {
                        if (quizOption.isCorrect) {
                            holder.mColorCorrect
                        } else {
                            holder.mColorInCorrect
                        }
                    } else {
                        holder.mColorDefault
                    }

                val optionDrawable: Drawable =
                    resolveOptionDrawable(quizOption, holder, isOptionAttempted)

                // mutate() gives this view its own drawable state, so the 1-pixel stroke colour
                // does not spread to other views that load the same background resource.
                if (holder.mTvOption.background is GradientDrawable) {
                    (holder.mTvOption.background.mutate() as GradientDrawable).setStroke(1, chosenColor)
                }
                // The icon goes in the start slot, sized to its intrinsic bounds.
                holder.mTvOption.setCompoundDrawablesWithIntrinsicBounds(optionDrawable, null, null, null)

                // This repeats the stroke-colour condition, but in the neutral case it falls back
                // to the primary text colour instead of the divider colour.
                holder.mTvOption.setTextColor(
                    if (quiz.hasAttempted && (isOptionAttempted || !quiz.reAnswerable && quizOption.isCorrect)) {
                        if (quizOption.isCorrect) {
                            holder.mColorCorrect
                        } else {
                            holder.mColorInCorrect
                        }
                    } else {
                        holder.mTextColorPrimary
                    }
                )

                // The listener is replaced on every bind, so a recycled row always reports the
                // current card.
                holder.mClParent.setOnClickListener {
                    mMiniCardListener?.onCardAction(mCard)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MiniCardV2MultiQuizOptionListViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_mini_card_v2_quiz_option_list_item, parent, false)
        return MiniCardV2MultiQuizOptionListViewHolder(itemView)
    }

    /**
     * Each holder resolves its own copies of the colours and drawables when it is created.
     */
    inner class MiniCardV2MultiQuizOptionListViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_miniV2QuizOptionList_parent)
        lateinit var mClParent: ConstraintLayout

        @BindView(R.id.tv_miniV2QuizOptionList_option)
        lateinit var mTvOption: AppCompatTextView

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mColorCorrect: Int = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mColorInCorrect: Int = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mColorDefault: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextColorPrimary: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindDrawable(R.drawable.ic_mini_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_correct_check_box_v2)
        lateinit var mDrawableCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_wrong_check_box_v2)
        lateinit var mDrawableInCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_wrong_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        @BindDrawable(R.drawable.background_quiz_big_card_v2)
        lateinit var mDrawableAnswerBackground: Drawable

        /**
         * Binding runs in the constructor, so every lateinit field is set before onBindViewHolder
         * reads it.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * This limits the copied options, not the correct-option count.
         */
        private const val MAX_VISIBLE_OPTIONS = 2
    }

}
