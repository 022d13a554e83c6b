/*
 * Serializable leaderboard row with type, user, smartbites score, counts and time spent.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoardItem implements Serializable {
    public int leaderBoardType;
    public int smartbitesScore;
    public User user;
    public int smartbitesCreated;
    public int timeSpent ;
    public int smartbitesLiked;
    public int smartbitesCommentsCount;
    public int smartbitesConsumed;
    /**
     * Holds rows of the same type, so one item can carry a nested top-ranked list.
     */
    public List<LeaderBoardItem> topRankedUsers;
}
