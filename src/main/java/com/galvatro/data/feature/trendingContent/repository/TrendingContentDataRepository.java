/*
 * Repository for trending-content cards that lets the data store factory choose, per request,
 * between the local database and the cloud. Both methods first ask the factory for a store, using
 * user, source, paging window, sort, filter and the network flag, and then forward the query to
 * that store. Only the URL-scoped query carries currentUrl.
 */
package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TrendingContentDataRepository implements GetTrendingContentCardRepository {

    private final TrendingContentDataStoreFactory dataStoreFactory;

    @Inject
    public TrendingContentDataRepository(TrendingContentDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> getTrendingContentCards(int userId, int sourceId, String currentUrl, int offset, int limit, boolean preferenceSet,
                                                      boolean getFromNetWork, String sortBy, String filter) {
        // getFromNetWork is passed as the factory's refresh flag, so true always picks the cloud
        // store. preferenceSet is forwarded as the store's fillDescription argument.
        return dataStoreFactory.getDataStore(userId, sourceId, offset, limit, getFromNetWork, sortBy, filter)
                .queryTrendingCards(userId, sourceId, currentUrl, offset, limit,
                        preferenceSet, sortBy, filter);
    }

    @Override
    public Single<List<Card>> getTrendingContentCardsFiltered(int userId, int sourceId, int offset, int limit,
                                                              boolean preferenceSet, boolean getFromNetWork, String sortBy
            , String filter) {
        // Uses the same store choice as above, but calls filterTrendingCards, which takes no URL.
        // The cloud store answers this with a card preview fetch.
        return dataStoreFactory.getDataStore(userId, sourceId, offset, limit, getFromNetWork, sortBy, filter)
                .filterTrendingCards(userId, sourceId, offset, limit, preferenceSet, sortBy, filter);
    }
}
