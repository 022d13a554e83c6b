/*
 * Fills the view holder's fields when ButterKnife binds it. The constructor must run on the UI
 * thread. It finds each required view by id in the row, and then loads the checkmark drawable and
 * the two vote labels from the row's context. unbind clears the five view fields and detaches the
 * holder. The drawable and strings are left set.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.view.View
import android.widget.ProgressBar

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R
import com.galvatro.feature.bigAndMinCardV5.adapter.PollOptionAdapterV2.PollOptionAdapterViewHolder

// ButterKnife finds this class by the binary name of the view holder plus "_ViewBinding"
class `PollOptionAdapterV2$PollOptionAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: PollOptionAdapterViewHolder,
    source: View
) : Unbinder {

    /**
     * Held so that unbind can reach the holder. It is set to null on the first unbind.
     */
    private var target: PollOptionAdapterViewHolder? = target

    init {
        // Both label strings are read through this resource handle, and the drawable through the
        // context.
        val resource = source.context.resources

        // BIND VIEWS
        target.mTvOptionLabel = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_pollBigCardOption_label,
            "field 'mTvOptionLabel'",
            AppCompatTextView::class.java
        )
        target.mTvVotePercentage = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatText_PollBigCardOption_votePercentage,
            "field 'mTvVotePercentage'",
            AppCompatTextView::class.java
        )
        target.mTvNumberOfVotes = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_pollBigCardOption_numberOfVotes,
            "field 'mTvNumberOfVotes'",
            AppCompatTextView::class.java
        )
        target.mVoteProgress = Utils.findRequiredViewAsType(
            source,
            R.id.progressBar_pollBigCardOption_voteIndicator,
            "field 'mVoteProgress'",
            ProgressBar::class.java
        )
        target.mIvPollAttemptedIndicator = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator,
            "field 'mIvPollAttemptedIndicator'",
            AppCompatImageView::class.java
        )

        // BIND RESOURCES
        target.mPollAttemptDrawable = ContextCompat.getDrawable(source.context, R.drawable.checkbox_checked)
        target.mVotesStaticLabel = resource.getString(R.string.total_poll_votes_label)
        target.mVoteStaticLabel = resource.getString(R.string.total_poll_vote_label)
    }

    override fun unbind() {
        // A second call finds target already null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Cleared first, so any later unbind fails at the check above.
        this.target = null

        // Only the view fields are reset, and the drawable and label strings stay on the holder.
        target.mTvOptionLabel = null
        target.mTvVotePercentage = null
        target.mTvNumberOfVotes = null
        target.mVoteProgress = null
        target.mIvPollAttemptedIndicator = null
    }
}
