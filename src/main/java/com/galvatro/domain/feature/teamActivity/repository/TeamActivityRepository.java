package com.galvatro.domain.feature.teamActivity.repository;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

/**
 * Source of team activity items, delivered once as a list.
 */
public interface TeamActivityRepository {
    /**
     * The isUnread flag and the two int filters go straight to the implementation.
     */
    Single<List<TeamActivityItem>> getTeamActivities(int teamId, int activityType, int page, boolean isUnread);
}
