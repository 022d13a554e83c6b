/*
 * Connects the views of the top-three header layout to the public fields of
 * LeaderBoardTopRankedUsersViewHolder, and later detaches them. The constructor looks up each view
 * by resource id in the inflated source view through ButterKnife's Utils.findRequiredViewAsType,
 * which throws if an id is missing or the view has another type. unbind() nulls the same fields
 * and the stored target, and it may run only once per binding.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is kept only so unbind() can clear them, and it becomes
   * null once unbind() has run.
   */
  private LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target;

  /**
   * Must run on the UI thread, and source must be the inflated header layout that holds all
   * thirteen ids below, or the first missing one throws.
   */
  @UiThread
  public LeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding(
      LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target, View source) {
    this.target = target;

    target.mLeaderBoardHeaderContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_header_container, "field 'mLeaderBoardHeaderContainer'", ConstraintLayout.class);
    target.mUser1ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_score, "field 'mUser1ScoreTextView'", AppCompatTextView.class);
    target.mUser1NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_name, "field 'mUser1NameTextView'", AppCompatTextView.class);
    target.mUser1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user1_image, "field 'mUser1ImageView'", AppCompatImageView.class);
    target.mUser2ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_score, "field 'mUser2ScoreTextView'", AppCompatTextView.class);
    target.mUser2NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_name, "field 'mUser2NameTextView'", AppCompatTextView.class);
    target.mUser2ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user2_image, "field 'mUser2ImageView'", AppCompatImageView.class);
    target.mUser3ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_score, "field 'mUser3ScoreTextView'", AppCompatTextView.class);
    target.mUser3NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_name, "field 'mUser3NameTextView'", AppCompatTextView.class);
    target.mUser3ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user3_image, "field 'mUser3ImageView'", AppCompatImageView.class);
    // bindTopRankedUsers sets the visibility of these three Group widgets to show or hide a whole
    // slot at once.
    target.mUser1GroupView = Utils.findRequiredViewAsType(source, R.id.user1_group_view, "field 'mUser1GroupView'", Group.class);
    target.mUser2GroupView = Utils.findRequiredViewAsType(source, R.id.user2_group_view, "field 'mUser2GroupView'", Group.class);
    target.mUser3GroupView = Utils.findRequiredViewAsType(source, R.id.user3_group_view, "field 'mUser3GroupView'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target = this.target;
    // A second unbind() call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields.
    this.target = null;

    // Nulling every view field lets the holder stop referencing the view hierarchy once it is
    // unbound.
    target.mLeaderBoardHeaderContainer = null;
    target.mUser1ScoreTextView = null;
    target.mUser1NameTextView = null;
    target.mUser1ImageView = null;
    target.mUser2ScoreTextView = null;
    target.mUser2NameTextView = null;
    target.mUser2ImageView = null;
    target.mUser3ScoreTextView = null;
    target.mUser3NameTextView = null;
    target.mUser3ImageView = null;
    target.mUser1GroupView = null;
    target.mUser2GroupView = null;
    target.mUser3GroupView = null;
  }
}
