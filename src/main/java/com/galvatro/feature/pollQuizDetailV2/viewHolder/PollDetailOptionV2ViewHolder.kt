package com.galvatro.feature.pollQuizDetailV2.viewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import kotlin.jvm.JvmField

/**
 * Fields are filled by ButterKnife; any lateinit view read before binding throws.
 */
class PollDetailOptionV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    init {
        // Binding in init runs before the declared field initialisers below, so the zero defaults
        // on the JvmField properties would overwrite the bound dimensions and colors.
        ButterKnife.bind(this, view)
    }

    /**
     * Text view for option label
     */
    @BindView(R.id.appCompatTextView_pollDetailOptionItem_label)
    lateinit var mTvPollOptionLabel: AppCompatTextView

    /**
     * Text view for percentage of vote for this option
     */
    @BindView(R.id.appCompatTextView_PollBigCardOption_votePercentage)
    lateinit var mTvVotePercentage: AppCompatTextView

    /**
     * Text view for vote counter
     */
    @BindView(R.id.appCompatTextView_pollDetailOptionItem_numberOfVotes)
    lateinit var mTvNumberOfVotes: AppCompatTextView

    /**
     * Static label for votes
     */
    @BindString(R.string.total_poll_votes_label)
    lateinit var mVotesStaticLabel: String

    /**
     * Static label for vote
     */
    @BindString(R.string.total_poll_vote_label)
    lateinit var mVoteStaticLabel: String

    /**
     * Progress bar for vote indicator
     */
    @BindView(R.id.progressBar_pollDetailOptionItem_voteIndicator)
    lateinit var mVoteProgress: ProgressBar

    /**
     * Image view for poll attempted indicator
     */
    @BindView(R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator)
    lateinit var mIvPollAttemptedIndicator: AppCompatImageView

    /**
     * Drawable for poll attempted indicator
     */
    @BindDrawable(R.drawable.checkbox_checked)
    lateinit var mPollAttemptDrawable: Drawable

    /**
     * Group for votes
     */
    @BindView(R.id.group_pollDetailOptionItem_votesContainer)
    lateinit var mVotesGroup: Group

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
}
