/*
 * Serves team-activity pages to the domain layer. Each request passes the user, offset, limit and
 * cache flag to the store factory to pick a database or cloud store, then loads from that store
 * with the same four values.
 */
package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStore;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TeamActivityDataRepository implements TeamActivityRepository {

    private final TeamActivityDataStoreFactory dataStoreFactory;

    @Inject
    public TeamActivityDataRepository(final TeamActivityDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The store is chosen again on every call, so a later page for the same user can come from a
     * different source than an earlier page.
     */
    @Override
    public Single<List<TeamActivityItem>> getTeamActivities(int userId, int offset, int limit, boolean fromCache) {
        TeamActivityDataStore dataStore = dataStoreFactory.selectDataStore(userId, offset, limit, fromCache);
        return dataStore.loadActivities(userId, offset, limit, fromCache);
    }

}
