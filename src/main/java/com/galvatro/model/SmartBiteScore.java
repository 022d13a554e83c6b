/*
 * A user's SmartBite statistics: time spent, counts consumed and created, score, follow counts,
 * and per-topic and per-taxonomy-topic scores.
 */
package com.galvatro.model;

import java.util.List;

public class SmartBiteScore {
    public int timeSpent;
    public int smartbitesConsumed;
    public int smartbitesCreated;
    public int smartbitesScore;
    public int followingsCount;
    public int followersCount;
    public List<UserSBScore> topics;
    public List<UserSBScore> taxonomyTopics;
}
