/*
 * Serves suggested-stream card lists to the domain layer. On each call it asks the injected store
 * factory for a store, then hands the load to that store. The factory is the only state held here,
 * so the choice between the database and the network is made again for every request.
 */
package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStore;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SuggetedStreamDataRepository implements SuggestedStreamRepository {

    /**
     * Holds the single collaborator; both choosing the store and creating the cached stores happen
     * inside it.
     */
    private final SuggestedStreamDataStoreFactory dataStoreFactory;

    @Inject
    public SuggetedStreamDataRepository(final SuggestedStreamDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The chosen store's Single is returned unchanged. No scheduling, error handling or extra
     * mapping is added at this layer.
     */
    @Override
    public Single<List<Card>> getSuggestedStreams(int currentStreamId, int feedsPage, int feedsSize, int feedsIndex, boolean isFeedScroll, boolean isBenchPlatform, String status, String states) {
        // Selecting the store queries the database (hasInsights), so this runs before the load, on
        // every call.
        SuggestedStreamDataStore dataStore = dataStoreFactory.selectDataStore(currentStreamId, feedsPage, feedsSize, feedsIndex, isBenchPlatform, status, states);
        return dataStore.loadStreams(currentStreamId, feedsPage, feedsSize, feedsIndex, isFeedScroll, status, states);
    }

}
