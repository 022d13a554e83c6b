/*
 * Keeps the current user's entry apart from the users list.
 */
package com.galvatro.model;

import java.util.List;

public class LeaderBoard {
  public LeaderBoardItem currentUser;
  public List<LeaderBoardItem> users;
}
