/*
 * Leaderboard entry for the current user plus a list of user entries.
 */
package com.galvatro.domain.model;

import java.util.List;

public class LeaderBoard {
    public LeaderBoardItem currentUser;
    public List<LeaderBoardItem> users;
}
