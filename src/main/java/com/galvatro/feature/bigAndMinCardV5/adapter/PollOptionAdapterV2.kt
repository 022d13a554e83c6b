/*
 * Shows up to three options of a poll card in a RecyclerView, each with its label and, once the
 * card has been attempted, its vote share and a mark on the options the user picked.
 * onBindViewHolder reads the option at the row position, fills the label, then calls
 * bindVoteProgress and updateAttemptedIndicator only for attempted cards. A tap on any row is
 * passed to the single listener set through setListener. View and resource fields of each row are
 * filled by ButterKnife when the view holder is created.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

/**
 * The poll card, option list and tint color are fixed at construction; the list is read by
 * position and never changed here.
 */
class PollOptionAdapterV2(
    private val mContext: Context?,
    private val mPollCard: Card?,
    private val mPollOptionList: List<PollOption>?,
    private var mPrimaryOrgColor: Int?
) : RecyclerView.Adapter<PollOptionAdapterV2.PollOptionAdapterViewHolder>() {

    /**
     * Stays null until setListener is called, and row taps are dropped until then.
     */
    private var listener: PollOptionAdapterV2Listener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollOptionAdapterViewHolder {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which then attaches the row itself.
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.poll_big_cardv2_option_recycler_item,
            parent,
            false
        )
        return PollOptionAdapterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PollOptionAdapterViewHolder,
        position: Int
    ) {
        // getOrNull means a position past the end of the list or a null list binds nothing, rather
        // than throwing.
        val option = mPollOptionList?.getOrNull(position)

        option?.let {
            holder.mTvOptionLabel!!.text = HtmlUtils.fromHtml(it.label)
            if (mPollCard?.hasAttempted.isTrue()) {
                bindVoteProgress(holder, mPollCard, it)
                updateAttemptedIndicator(holder, mPollCard, it)
            }
            // The lambda's it is the tapped View, not the option, so the listener learns that a
            // tap happened but not which option was tapped.
            holder.itemView.setOnClickListener { onContainerClick(it) }
        }
    }

    private fun updateAttemptedIndicator(
        holder: PollOptionAdapterViewHolder,
        card: Card?,
        option: PollOption
    ) {
        card?.run {
            // -1 when the option is not among the attempted ones
            val selectedOptionId = attemptedOptions.find { it.id == option.id }?.let { option.id } ?: -1
            // The checked drawable is tinted with the organisation color when one is set; with a
            // null color the image is set to null.
            holder.mIvPollAttemptedIndicator!!.setImageDrawable(
                mPrimaryOrgColor?.let {
                    DrawableUtil.applyThemeTint(holder.mPollAttemptDrawable!!, it)
                }
            )
            // The mark shows only when the option's id appears among the card's attempted options.
            holder.mIvPollAttemptedIndicator!!.visibility =
                if (selectedOptionId != -1) View.VISIBLE else View.GONE
        }
    }

    private fun onContainerClick(view: View) {
        listener?.onOptionClicked()
    }

    private fun bindVoteProgress(
        holder: PollOptionAdapterViewHolder,
        pollCard: Card?,
        option: PollOption
    ) {
        // attemptCount must pass isPositive before it is used below as a divisor.
        if (pollCard?.attemptCount.isPositive()) {
            val count = option.count
            // Options whose count is -1 or lower get no progress, percentage or vote text.
            if (count > -1) {
                // Integer division truncates, for example count 7 of 20 attempts gives 700 / 20 =
                // 35 and "35%", and 1 of 3 gives 33.
                val votePercentage = (count * 100) / (pollCard!!.attemptCount)
                val votePercentageFormatted = "$votePercentage%"

                holder.apply {
                    mVoteProgress!!.progress = votePercentage
                    mTvVotePercentage!!.text = votePercentageFormatted
                    // Counts above 1 use the plural label and all others the singular one, each
                    // formatted with the count.
                    if (option.count > 1) {
                        mTvNumberOfVotes!!.text = String.format(mVotesStaticLabel!!, option.count)
                    } else {
                        mTvNumberOfVotes!!.text = String.format(mVoteStaticLabel!!, option.count)
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Shows the list size capped at MAX_DISPLAYED_OPTIONS, so a list of 5 shows 3 rows and a
        // null list shows none.
        return if (mPollOptionList == null) {
            0
        } else if (mPollOptionList.size <= MAX_DISPLAYED_OPTIONS) {
            mPollOptionList.size
        } else {
            MAX_DISPLAYED_OPTIONS
        }
    }

    fun setListener(listener: PollOptionAdapterV2Listener) {
        this.listener = listener
    }

    interface PollOptionAdapterV2Listener {
        fun onOptionClicked()
    }

    /**
     * The fields start null and are filled by ButterKnife.bind in init, which is why the binder
     * code force-unwraps them.
     */
    inner class PollOptionAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatTextView_pollBigCardOption_label)
        @JvmField
        var mTvOptionLabel: AppCompatTextView? = null

        @BindView(R.id.appCompatText_PollBigCardOption_votePercentage)
        @JvmField
        var mTvVotePercentage: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_pollBigCardOption_numberOfVotes)
        @JvmField
        var mTvNumberOfVotes: AppCompatTextView? = null

        @BindView(R.id.progressBar_pollBigCardOption_voteIndicator)
        @JvmField
        var mVoteProgress: ProgressBar? = null

        @BindView(R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator)
        @JvmField
        var mIvPollAttemptedIndicator: AppCompatImageView? = null

        @BindDrawable(R.drawable.checkbox_checked)
        @JvmField
        var mPollAttemptDrawable: Drawable? = null

        @BindString(R.string.total_poll_votes_label)
        @JvmField
        var mVotesStaticLabel: String? = null

        @BindString(R.string.total_poll_vote_label)
        @JvmField
        var mVoteStaticLabel: String? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Upper bound on rows shown, whatever the list size.
         */
        const val MAX_DISPLAYED_OPTIONS = 3
    }
}
