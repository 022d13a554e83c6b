/*
 * Common contract that lets the factory give the repository either the database or the cloud
 * team-activity store.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

public interface TeamActivityDataStore {

    Single<List<TeamActivityItem>> loadActivities(int userId, int offset, int limit, boolean fromCache);
}
