/*
 * Serializable score summary: int counts for followers, followings, items created and consumed,
 * time spent and score, plus two UserSBScore lists that stay null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SmartBiteScore implements Serializable {
    public int followersCount;
    public int followingsCount;
    public int smartbitesConsumed;
    public int smartbitesCreated;
    public int timeSpent;
    public int smartbitesScore;
    public List<UserSBScore> topics;
    public List<UserSBScore> taxonomyTopics;
}
