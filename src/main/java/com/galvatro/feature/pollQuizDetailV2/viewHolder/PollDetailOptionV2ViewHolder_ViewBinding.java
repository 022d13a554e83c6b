/*
 * Binds a PollDetailOptionV2ViewHolder to its option layout. The constructor looks up six required
 * child views by id and stores them in the holder's fields. It then reads two colors, two pixel
 * sizes, a checkbox drawable and two label strings from the view's resources. unbind() clears only
 * the view fields and this binding's link to the holder, so a second call fails.
 */
package com.galvatro.feature.pollQuizDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PollDetailOptionV2ViewHolder_ViewBinding implements Unbinder {
  private PollDetailOptionV2ViewHolder target;

  @UiThread
  public PollDetailOptionV2ViewHolder_ViewBinding(PollDetailOptionV2ViewHolder target,
      View source) {
    // Kept so unbind() can later reach the same holder and clear its view fields.
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the
    // requested class; the quoted field name is used in that message.
    target.mVoteProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_pollDetailOptionItem_voteIndicator, "field 'mVoteProgress'", ProgressBar.class);
    target.mIvPollAttemptedIndicator = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator, "field 'mIvPollAttemptedIndicator'", AppCompatImageView.class);
    target.mTvPollOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollDetailOptionItem_label, "field 'mTvPollOptionLabel'", AppCompatTextView.class);
    target.mTvVotePercentage = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_PollBigCardOption_votePercentage, "field 'mTvVotePercentage'", AppCompatTextView.class);
    target.mTvNumberOfVotes = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollDetailOptionItem_numberOfVotes, "field 'mTvNumberOfVotes'", AppCompatTextView.class);
    target.mVotesGroup = Utils.findRequiredViewAsType(source, R.id.group_pollDetailOptionItem_votesContainer, "field 'mVotesGroup'", Group.class);

    // Resources come from the source view's own context, so colors and drawables follow its theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mActiveBoarderColor = ContextCompat.getColor(context,
        R.color.text_color_v2);
    target.mInActiveBorderColor = ContextCompat.getColor(context,
        R.color.color_divider_v2);
    // getDimensionPixelSize rounds to whole pixels, and any non-zero size gives at least one
    // pixel.
    target.mDimenPoint5Dp = res.getDimensionPixelSize(R.dimen.dimen_point_5dp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mPollAttemptDrawable = ContextCompat.getDrawable(context,
        R.drawable.checkbox_checked);
    target.mVotesStaticLabel = res.getString(R.string.total_poll_votes_label);
    target.mVoteStaticLabel = res.getString(R.string.total_poll_vote_label);
  }

  @Override
  public void unbind() {
    PollDetailOptionV2ViewHolder target = this.target;
    // Calling unbind twice fails here because the link was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the check above.
    this.target = null;

    // Only view references are released; the colors, sizes, drawable and strings read in the
    // constructor stay on the holder.
    target.mVoteProgress = null;
    target.mIvPollAttemptedIndicator = null;
    target.mTvPollOptionLabel = null;
    target.mTvVotePercentage = null;
    target.mTvNumberOfVotes = null;
    target.mVotesGroup = null;
  }
}
