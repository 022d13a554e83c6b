package com.galvatro.domain.feature.teamActivity.repository;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

/**
 * Source of team activity items, delivered once as a list.
 */
public interface TeamActivityRepository {
    /**
     * The user id, offset, limit and fromCache flag go straight to the implementation.
     */
    Single<List<TeamActivityItem>> getTeamActivities(int userId, int offset, int limit, boolean fromCache);
}
