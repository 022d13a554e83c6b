/*
 * Reads a user's team activity from the local database.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

public class DBTeamActivityDataStore implements TeamActivityDataStore {

    private final Database database;

    public DBTeamActivityDataStore(Database database) {
        this.database = database;
    }

    /**
     * userId, offset and limit are passed straight to getTeamActivity, and its Single is returned
     * as is.
     */
    @Override
    public Single<List<TeamActivityItem>> loadActivities(int userId, int offset, int limit, boolean fromCache) {
        return database.getTeamActivity(userId, offset, limit);
    }
}
