/*
 * Fills LeaderBoardViewHolder with the views of one leaderboard row, the arrow drawable and three
 * strings, all taken from the inflated row view and its context. Views are found by resource id
 * and must exist with the declared types; unbind() later nulls only the view fields and may run
 * only once.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind() marks the binding as cleared.
   */
  private LeaderBoardAdapter.LeaderBoardViewHolder target;

  /**
   * Must run on the UI thread, with source being the inflated row layout containing all six ids.
   */
  @UiThread
  public LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(
      LeaderBoardAdapter.LeaderBoardViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mScore'", AppCompatTextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mCurrentUserIndicator = Utils.findRequiredViewAsType(source, R.id.current_user_indicator, "field 'mCurrentUserIndicator'", AppCompatImageView.class);
    target.mLeaderBoardContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'mLeaderBoardContainer'", LinearLayout.class);

    // Resources come from the row view's own context, so the drawable and strings follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each holder gets a drawable from ContextCompat.getDrawable, which bindItem later tints for
    // the current user's row.
    target.mDrawableArrow = ContextCompat.getDrawable(context, R.drawable.icon_arrow_leaderboard);
    target.mScoreLabel = res.getString(R.string.leaderboard_user_score);
    target.mConstantFollowingButton = res.getString(R.string.following_button_text);
    target.mConstantFollowButton = res.getString(R.string.follow_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
    // Calling unbind() twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view fields are cleared; the drawable and the three strings stay on the holder.
    target.mProfileIcon = null;
    target.mName = null;
    target.mScore = null;
    target.mIndex = null;
    target.mCurrentUserIndicator = null;
    target.mLeaderBoardContainer = null;
  }
}
