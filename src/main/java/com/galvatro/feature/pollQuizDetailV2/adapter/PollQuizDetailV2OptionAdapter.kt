/*
 * Binds a card's poll or quiz options into a RecyclerView, using one row layout for the whole list
 * based on isQuizCard. Each bind reads the current card's attempt state (hasAttempted,
 * attemptedOptions, canBeReanswered, attemptCount) to style borders, result icons and vote bars.
 * Row taps flip the option's isSelected flag in place and report the change to the listener.
 * setCard swaps in a new card and its options and redraws every row, so a fresh attempt result
 * appears once a reloaded card is passed in. Polls keep one selected option through
 * selectedPosition, while quizzes allow several.
 */
package com.galvatro.feature.pollQuizDetailV2.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.pollQuizDetailV2.viewHolder.PollDetailOptionV2ViewHolder
import com.galvatro.feature.pollQuizDetailV2.viewHolder.QuizDetailOptionV2ViewHolder
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

class PollQuizDetailV2OptionAdapter(
    private val context: Context?,
    private var optionList: MutableList<PollOption>?,
    private val isQuizCard: Boolean,
    private var card:Card?,
    private var mPrimaryColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives selection changes. Taps made before setListener still change the options but are
     * reported to no one.
     */
    private var listener: PollQuizDetailV2OptionAdapterListener? = null
    /**
     * Adapter position of the single selected poll option, or -1 when none is selected. Quiz rows
     * never touch it, and setCard does not reset it.
     */
    private var selectedPosition = -1

    /**
     * Every row gets the same type, so a list never mixes poll and quiz holders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isQuizCard) VIEW_TYPE_QUIZ else VIEW_TYPE_POLL
    }

    fun setListener(listener: PollQuizDetailV2OptionAdapterListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null option list shows no rows.
        return optionList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId: Int
        return when (viewType) {
            VIEW_TYPE_POLL -> {
                layoutId = R.layout.layout_poll_detail_v2_option_recycler_item
                val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
                PollDetailOptionV2ViewHolder(view)
            }
            else -> {
                layoutId = R.layout.layout_quiz_detail_v2_option_recycler_item
                val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
                QuizDetailOptionV2ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast follows isQuizCard rather than the holder's type. This matches
        // onCreateViewHolder because getItemViewType derives from the same flag.
        if (isQuizCard) bindQuizOption(holder as QuizDetailOptionV2ViewHolder, position)
        else bindPollOption(holder as PollDetailOptionV2ViewHolder, position)
    }

    private fun bindQuizOption(holder: QuizDetailOptionV2ViewHolder, position: Int) {
        val option = optionList?.get(position) ?: return
        holder.mTvOptionLabel.text = option.label
        // With a null card only the label is set. No border, icons, enabled state or click
        // listener are applied.
        card?.let { quizCard ->
            val hasQuizAttempted = quizCard.hasAttempted
            val hasOptionAttempted = hasAttemptedOption(quizCard, option)
            val isCorrectAnswer: Boolean = option.isCorrect
            val canBeReAnswered: Boolean = quizCard.canBeReanswered
            bindOptionBorder(holder, hasQuizAttempted, hasOptionAttempted, isCorrectAnswer, canBeReAnswered, option)
            bindResultIndicators(holder, hasQuizAttempted, hasOptionAttempted, isCorrectAnswer, canBeReAnswered, option)
            // Once the quiz has been attempted the row is disabled, so its click listener no
            // longer fires.
            holder.mClParentContainer.isEnabled = !hasQuizAttempted
            holder.mClParentContainer.setOnClickListener {
                val mOptions = optionList
                if (mOptions != null) {
                    // The position is read from the holder at click time because the bound
                    // position can be stale. getOrNull ignores NO_POSITION (-1).
                    val itemPosition = holder.adapterPosition
                    val temp = mOptions.getOrNull(itemPosition) ?: return@setOnClickListener
                    // Quiz options toggle independently, so several can be selected at once, and
                    // only this row is redrawn.
                    temp.isSelected = !temp.isSelected
                    if (temp.isSelected) {
                        listener?.onOptionSelected(temp)
                    } else {
                        listener?.onOptionDeselected(temp)
                    }
                    notifyItemChanged(itemPosition)
                }
            }
        }
    }

    /**
     * Matches option ids against the card's attempted options, skipping null entries. An empty
     * list gives false.
     */
    private fun hasAttemptedOption(quizCard: Card, option: PollOption): Boolean {
        for (pollOption in quizCard.attemptedOptions) {
            if (isNotNull(pollOption) && option.id == pollOption.id) {
                return true
            }
        }
        return false
    }

    private fun bindResultIndicators(holder: QuizDetailOptionV2ViewHolder, hasQuizAttempted: Boolean,
                                     hasOptionAttempted: Boolean, isCorrectAnswer: Boolean,
                                     canQuizReAnswerable: Boolean, option: PollOption) {
        // On an attempted quiz, the status icon shows for options the user picked. When the quiz
        // cannot be re-answered, it also shows for correct options, revealing the right answer.
        // Example: attempted and not re-answerable, the user picked B but A is correct; A gets the
        // correct icon, B the wrong icon, and the others none.
        if (hasQuizAttempted && (hasOptionAttempted || (!canQuizReAnswerable && option.isCorrect))) {
            holder.mIvAnswerStatus.visibility = View.VISIBLE
            if (isCorrectAnswer)
                holder.mIvAnswerStatus.setImageResource(R.drawable.ic_quiz_detail_correct_status_indicator)
            else
                holder.mIvAnswerStatus.setImageResource(R.drawable.ic_quiz_detail_wrong_status_indicator)
        } else {
            holder.mIvAnswerStatus.visibility = View.GONE
        }

        // After an attempt, a picked option shows a correct or wrong checkbox. Otherwise the live
        // isSelected flag decides the checkbox.
        if (hasQuizAttempted && hasOptionAttempted) {
            holder.mIvOptionSelection.setImageResource(if (isCorrectAnswer)
                R.drawable.ic_quiz_detail_correct_checkbox else R.drawable.ic_quiz_detail_wrong_checkbox)
        } else if (option.isSelected) {
            holder.mIvOptionSelection.setImageResource(R.drawable.ic_quiz_detail_selected_checkbox)
        } else {
            holder.mIvOptionSelection.setImageResource(R.drawable.ic_quiz_detail_default_checkbox)
        }
    }

    private fun bindOptionBorder(holder: QuizDetailOptionV2ViewHolder,
                                 hasQuizAttempted: Boolean, hasOptionAttempted: Boolean,
                                 isCorrectAnswer: Boolean, canQuizReAnswerable: Boolean,
                                 option: PollOption) {
        // Because the cast is safe, a background that is not a GradientDrawable keeps its border
        // unchanged.
        val layerDrawable = holder.mClParentContainer.background as? GradientDrawable
        var borderWidth: Int
        val borderColor: Int
        // Uses the same reveal rule as the status icon, so borders and icons agree. Result colour
        // at mDimen1Dp, otherwise the active colour at mDimen1Dp for a selection, otherwise the
        // inactive colour at mDimenPoint5Dp.
        if (hasQuizAttempted && (hasOptionAttempted || !canQuizReAnswerable && option.isCorrect)) {
            borderWidth = holder.mDimen1Dp
            borderColor = if (isCorrectAnswer) holder.mQuizRightStatusColor
            else holder.mQuizWrongStatusColor
        } else if (option.isSelected) {
            borderWidth = holder.mDimen1Dp
            borderColor = holder.mActiveBoarderColor
        } else {
            borderWidth = holder.mDimenPoint5Dp
            borderColor = holder.mInActiveBorderColor
        }
        layerDrawable?.setStroke(borderWidth, borderColor)
    }

    private fun bindPollOption(holder: PollDetailOptionV2ViewHolder, position: Int) {
        val option = optionList?.get(position) ?: return
        holder.mTvPollOptionLabel.text = HtmlUtils.fromHtml(option.label)
        val hasPollAttempted = isTrue(card?.hasAttempted)
        // Vote counts appear only after the poll has been attempted. Before that the group is
        // hidden.
        if (hasPollAttempted) bindPollProgress(holder, card, option)
        else holder.mVotesGroup.visibility = View.GONE
        val progressDrawable = holder.mVoteProgress.progressDrawable
        // These casts require the progress drawable to be a LayerDrawable whose first layer is a
        // GradientDrawable. Any other drawable throws ClassCastException.
        val layerDrawable = progressDrawable as LayerDrawable
        val item = layerDrawable.getDrawable(0)
        val gradientDrawable = item as GradientDrawable
        if (option.isSelected) {
            gradientDrawable.setStroke(holder.mDimen1Dp, mPrimaryColor)
        } else {
            gradientDrawable.setStroke(holder.mDimenPoint5Dp, holder.mInActiveBorderColor)
        }
        bindAttemptState(holder, card, option, position)
        holder.mVoteProgress.setOnClickListener(View.OnClickListener {
            // hasPollAttempted is captured when the row is bound. The row must be rebound after
            // the card changes (setCard does this) for taps to be blocked.
            if (!hasPollAttempted) {
                val mOptions = optionList
                if (mOptions != null) {
                    val itemPosition = holder.adapterPosition
                    val temp = mOptions.getOrNull(itemPosition)
                    if (temp != null) {
                        temp.isSelected = !temp.isSelected
                        // Keeps a single poll choice: picking a different row clears the previous
                        // one and reports it deselected before the new one is reported. Example: B
                        // at 1 is selected and C at 2 is tapped; B is cleared and reported
                        // deselected, selectedPosition becomes 2, and C is reported selected.
                        // Tapping C again sets selectedPosition to -1.
                        if (selectedPosition != -1 && selectedPosition != itemPosition) {
                            val oldOption = mOptions[selectedPosition]
                            oldOption.isSelected = false
                            mOptions[selectedPosition] = oldOption
                            listener?.onOptionDeselected(oldOption)
                        }
                        selectedPosition = if (temp.isSelected) itemPosition else -1
                        mOptions[itemPosition] = temp
                        if (temp.isSelected) {
                            listener?.onOptionSelected(temp)
                        } else {
                            listener?.onOptionDeselected(temp)
                        }
                        // The whole list is redrawn because both the old and new rows change, and
                        // bindAttemptState reads selectedPosition.
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun bindAttemptState(holder: PollDetailOptionV2ViewHolder, pollCard: Card?, option: PollOption, position: Int) {
        pollCard?.let {
            // -1 means this option is not among the card's attempted options, so an option whose
            // id is -1 counts as not attempted.
            val pollOptionId = it.attemptedOptions
                .firstOrNull { o -> o.id == option.id }
                ?.id ?: -1
            holder.mIvPollAttemptedIndicator.setImageDrawable(
                DrawableUtil.applyThemeTint(holder.mPollAttemptDrawable, mPrimaryColor)
            )
            // The indicator shows for an option already voted for, or for the pending selection at
            // selectedPosition. Otherwise it is hidden.
            when {
                pollOptionId != -1 -> holder.mIvPollAttemptedIndicator.visibility = View.VISIBLE
                selectedPosition != position || !option.isSelected -> holder.mIvPollAttemptedIndicator.visibility = View.GONE
                else -> holder.mIvPollAttemptedIndicator.visibility = View.VISIBLE
            }
            // Rows already voted for stop taking taps, while the other rows stay enabled.
            holder.mVoteProgress.isEnabled = pollOptionId == -1
        }
    }

    private fun bindPollProgress(holder: PollDetailOptionV2ViewHolder, pollCard: Card?, option: PollOption) {
        // The percent is the option's share of attemptCount, truncated by integer division.
        // Example: 2 of 3 votes gives 200 / 3 = 66, shown as 66%.
        if (isPositive(pollCard?.attemptCount) && option.count > 0) {
            holder.mVotesGroup.visibility = View.VISIBLE
            val progress = option.count * 100 / pollCard!!.attemptCount
            val voteText = "$progress%"
            holder.mVoteProgress.progress = progress
            holder.mTvVotePercentage.text = voteText
            // The plural label is used for more than one vote, the singular label otherwise.
            if (option.count > 1) {
                holder.mTvNumberOfVotes.text = String.format(holder.mVotesStaticLabel, option.count)
            } else {
                holder.mTvNumberOfVotes.text = String.format(holder.mVoteStaticLabel, option.count)
            }
        } else {
            // With no attempts, or no votes for this option, the group still shows with an empty
            // bar, 0% and the singular label formatted with 0.
            holder.mVotesGroup.visibility = View.VISIBLE
            holder.mVoteProgress.progress = 0
            holder.mTvVotePercentage.text = "0%"
            holder.mTvNumberOfVotes.text = String.format(holder.mVoteStaticLabel, 0)
        }
    }

    fun getCard(): Card? {
        return card
    }

    fun setCard(card: Card) {
        // Replaces both the card and its option list, then redraws every row so the new card's
        // attempt state takes effect.
        this.card = card
        optionList = card.options
        notifyDataSetChanged()
    }

    /**
     * Notified of each selection change from both poll and quiz rows.
     */
    interface PollQuizDetailV2OptionAdapterListener {
        fun onOptionSelected(option: PollOption)
        fun onOptionDeselected(option: PollOption)
    }

    companion object {
        private const val VIEW_TYPE_QUIZ = 1
        private const val VIEW_TYPE_POLL = 2
    }
}
