/*
 * Fetches team activity from the network by offset and limit, converts it to domain items, and has
 * the worker save them for the user before emitting them.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.teamActivity.entity.mapper.TeamActivityEntityDataMapper;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.model.TeamActivity;

import java.util.List;

import rx.Single;

public class CloudTeamActivityDataStore implements TeamActivityDataStore {

    private final Cloud cloud;
    private final UserTeamActivityWorker userWorker;

    public CloudTeamActivityDataStore(final Cloud cloud, final UserTeamActivityWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * userId does not reach the network call; it only labels the saved items. Example: userId 7,
     * offset 20, limit 10 asks the cloud for offset 20 and limit 10, then saves whatever items
     * come back under user 7.
     */
    @Override
    public Single<List<TeamActivityItem>> loadActivities(int userId, int offset, int limit, boolean fromCache) {
        return cloud.fetchTeamActivity(offset, limit).map(teamActivity -> mapActivities(userId, teamActivity));
    }

    /**
     * Runs inside map, so nothing is saved when the fetch fails. An exception from the save turns
     * the Single into an error instead of a list.
     */
    private List<TeamActivityItem> mapActivities(int userId, TeamActivity teamActivity) {
        List<TeamActivityItem> teamActivityItems = TeamActivityEntityDataMapper.toActivityItems(teamActivity);
        userWorker.saveUserTeamActivity(teamActivityItems, userId);
        return teamActivityItems;
    }
}
