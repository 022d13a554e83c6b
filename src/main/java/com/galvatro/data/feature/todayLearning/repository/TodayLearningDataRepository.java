/*
 * Repository for today's learning cards that domain code calls. It asks the data store factory for
 * a store on each call, passes the user, source and fill flags through to loadTodayLearning, and
 * returns the store's Single unchanged.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TodayLearningDataRepository implements TodayLearningRepository {

    private final TodayLearningDataStoreFactory dataStoreFactory;

    @Inject
    public TodayLearningDataRepository(TodayLearningDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The offset is accepted but not passed on, so each call still loads from the network.
     */
    @Override
    public Single getTodayLearning(int userId, int sourceId, boolean offset,
                                   boolean fillDescription, boolean fillTypeData) {
        // Looking up the store on every call leaves the choice of source to the factory, whose
        // getDataStore yields its cached cloud store.
        return dataStoreFactory.getDataStore().loadTodayLearning(userId, sourceId, fillDescription, fillTypeData);
    }

}
