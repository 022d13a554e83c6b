/*
 * Renders a quiz card's answer options as RecyclerView rows, showing no more than three. Each
 * row's holder gets its views, status colors, a 1dp size and two checkbox drawables through
 * ButterKnife. onBindViewHolder sets the label and, when a card is present, recolors the border
 * with updateOptionBorder and then sets the icon, label color and checkbox with bindAnswerStatus.
 * Both methods use the same rule for which options show a status, so they must stay in step.
 * Tapping any row sends the whole card to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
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
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener

class QuizOptionListAdapter(
    private val context: Context?,
    private val optionList: List<PollOption>?,
    private val quizCard: Card?,
    private val listener: BigCardListener?
) : RecyclerView.Adapter<QuizOptionListAdapter.QuizOptionListAdapterViewHolder>() {

    companion object {
        /**
         * Caps getItemCount, so options after the third are never bound.
         */
        const val maxVisibleOptions = 3
    }


    private fun isOptionAttempted(quizCard: Card, option: PollOption): Boolean {
        // Matches by id, so an option counts as picked if any attempted option has its id; an
        // empty attemptedOptions list marks nothing.
        return quizCard.attemptedOptions.any { it.id == option.id }
    }

    private fun bindAnswerStatus(
        holder: QuizOptionListAdapterViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        isCorrectAnswer: Boolean,
        canQuizReAnswerable: Boolean,
        option: PollOption
    ) {

        // Marks the picked option, and also the correct one once the card can no longer be
        // re-answered. Example: attempted, not re-answerable, user picked B while A is correct: A
        // gets the correct icon and color, B the wrong ones, C stays plain. If the card is
        // re-answerable, only B is marked.
        val shouldShowStatus = hasQuizAttempted &&
                (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))

        if (shouldShowStatus) {
            holder.mIvQuizAnswerStatus!!.visibility = View.VISIBLE

            if (isCorrectAnswer) {
                holder.mIvQuizAnswerStatus!!.setImageResource(R.drawable.ic_quiz_big_card_v2_correct_status)
                holder.mTvOptionLabel!!.setTextColor(holder.mQuizRightStatusColor)
            } else {
                holder.mIvQuizAnswerStatus!!.setImageResource(R.drawable.ic_quiz_big_card_v2_wrong_status)
                holder.mTvOptionLabel!!.setTextColor(holder.mQuizWrongStatusColor)
            }

        } else {
            // Resets icon and text color so a recycled row does not keep the state of the option
            // it showed before.
            holder.mIvQuizAnswerStatus!!.visibility = View.GONE
            holder.mTvOptionLabel!!.setTextColor(holder.mTextPrimaryColor)
        }

        // The checkbox ticks only the user's own pick, while the icon can also mark an unpicked
        // correct answer.
        if (hasQuizAttempted && hasOptionAttempted) {
            holder.mCbQuizSelection!!.buttonDrawable =
                if (isCorrectAnswer) holder.mCheckBoxCorrectDrawable!!
                else holder.mCheckBoxWrongDrawable!!

            holder.mCbQuizSelection!!.isChecked = true
        } else {
            holder.mCbQuizSelection!!.isChecked = false
        }

        // The checkbox is always disabled, so it cannot be toggled by itself; taps are handled by
        // the container's listener.
        holder.mCbQuizSelection!!.isEnabled = false
    }


    private fun updateOptionBorder(
        holder: QuizOptionListAdapterViewHolder,
        hasQuizAttempted: Boolean,
        hasOptionAttempted: Boolean,
        isCorrectAnswer: Boolean,
        canQuizReAnswerable: Boolean,
        option: PollOption
    ) {
        // mutate gives this view its own drawable state, so the stroke change does not recolor
        // other rows sharing the background; a background that is not a GradientDrawable keeps its
        // border.
        val drawable = holder.mQuizOptionParentContainer!!.background?.mutate() as? GradientDrawable

        // Same condition as shouldShowStatus in bindAnswerStatus, so the border color matches the
        // status icon.
        val strokeColor =
            if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))) {
                if (isCorrectAnswer) holder.mQuizRightStatusColor else holder.mQuizWrongStatusColor
            } else {
                holder.mQuizDefaultBorderColor // default border
            }

        drawable?.setStroke(holder.m1Dp, strokeColor)
    }
    //   <editor-fold desc="RecyclerView Methods">

    override fun onBindViewHolder(holder: QuizOptionListAdapterViewHolder, position: Int) {
        // getOrNull leaves a row unbound for a position past the list, and a null list binds
        // nothing.
        optionList?.getOrNull(position)?.let { option ->

            holder.mTvOptionLabel!!.text = option.label

            // Without a card only the label is set; no border, status or click listener is
            // applied.
            quizCard?.let { quizCard ->
                val hasOptionAttempted = isOptionAttempted(quizCard, option)

                updateOptionBorder(
                    holder = holder,
                    hasQuizAttempted = quizCard.hasAttempted,
                    hasOptionAttempted = hasOptionAttempted,
                    isCorrectAnswer = option.isCorrect,
                    canQuizReAnswerable = quizCard.canBeReanswered,
                    option = option
                )

                bindAnswerStatus(
                    holder = holder,
                    hasQuizAttempted = quizCard.hasAttempted,
                    hasOptionAttempted = hasOptionAttempted,
                    isCorrectAnswer = option.isCorrect,
                    canQuizReAnswerable = quizCard.canBeReanswered,
                    option = option
                )

                // The listener receives the card but not which option was tapped; a null listener
                // makes the tap do nothing.
                holder.mQuizOptionParentContainer!!.setOnClickListener {
                    listener?.onCardAction(quizCard)
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return optionList?.let {
            // Equals min(size, 3): 2 options give 2 rows, 5 give 3, and a null list gives 0.
            if (it.size <= maxVisibleOptions) it.size else maxVisibleOptions
        } ?: 0
    }


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): QuizOptionListAdapterViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.quiz_big_card_v2_options_recycler_item, parent, false)
        return QuizOptionListAdapterViewHolder(v)
    }

    //   </editor-fold>

    inner class QuizOptionListAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.constraintLayout_quizBigCardOption_container)
        @JvmField
        var mQuizOptionParentContainer: ConstraintLayout? = null

        @BindView(R.id.appCompatTextView_quizBigCardOption_label)
        @JvmField
        var mTvOptionLabel: AppCompatTextView? = null

        @BindView(R.id.appCompatCheckBox_quizBigCardOption_answerSelection)
        @JvmField
        var mCbQuizSelection: AppCompatCheckBox? = null

        @BindView(R.id.appCompatImageView_quizBigCardOption_answerState)
        @JvmField
        var mIvQuizAnswerStatus: AppCompatImageView? = null

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor: Int = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor: Int = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mQuizDefaultBorderColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextPrimaryColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp: Int = 0

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        @JvmField
        var mCheckBoxCorrectDrawable: Drawable? = null

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        @JvmField
        var mCheckBoxWrongDrawable: Drawable? = null

        init {
            // Fills every annotated field from itemView and its resources; the adapter's !! uses
            // depend on this having run.
            ButterKnife.bind(this, itemView)
        }
    }


}
