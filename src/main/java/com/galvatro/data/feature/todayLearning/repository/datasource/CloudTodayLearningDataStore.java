/*
 * Cloud-backed source of today's learning cards. It runs the filtered search on the Cloud client
 * and converts the Search result into domain Card objects.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.Search;

import java.util.List;

import rx.Single;

public class CloudTodayLearningDataStore implements TodayLearningDataStore {

    private final Cloud cloud;

    public CloudTodayLearningDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<Card>> loadTodayLearning(int userId, int sourceId,
                                                boolean fillDescription, boolean fillTypeData) {
        // The mapping runs only when the search emits a value. An error from the cloud call passes
        // through the Single untouched, and nothing is stored locally.
        return cloud.searchWithFilters(userId, sourceId, fillDescription, fillTypeData)
                .map((Search search) -> SearchEntityDataMapper.toSearchCards(search));
    }

}
