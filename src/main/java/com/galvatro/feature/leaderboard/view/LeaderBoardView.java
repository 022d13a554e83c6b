/*
 * Screen contract the presenter uses to show leaderboard data, group lists, group details,
 * loading, and error states.
 */
package com.galvatro.feature.leaderboard.view;

import android.content.Context;

import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;

public interface LeaderBoardView {

  void showLeaderBoard(LeaderBoard leaderBoardEntities);

  /**
   * The presenter uses this context to build readable error messages.
   */
  Context getContext();

  void showEmptyState();

  void showLoading();

  void hideLoading();

  void showContent();

  void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

  /**
   * Receives null when the group details request fails.
   */
  void showGroupDetails(TeamListItem groupData);

  void showNetworkError();

  void showError(String message);
}
