/*
 * One user's leaderboard counts and time spent, each an int that is 0 when missing.
 */
package com.galvatro.model;

public class LeaderBoardItem {
  public User user;
  public int smartbitesCreated;
  public int smartbitesScore;
  public int smartbitesLiked;
  public int smartbitesConsumed;
  public int smartbitesCommentsCount;
  public int timeSpent;
}
