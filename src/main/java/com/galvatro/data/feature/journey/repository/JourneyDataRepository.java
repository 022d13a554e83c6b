/*
 * Implements the domain journey repository by handing each request to the journey data store that
 * the injected factory supplies. Both methods ask the factory for the store at call time, so the
 * factory decides which store instance serves them. Neither method transforms the result, so the
 * caller gets the store's own Single.
 */
package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class JourneyDataRepository implements JourneyRepository {

    private final JourneyDataStoreFactory dataStoreFactory;

    @Inject
    public JourneyDataRepository(JourneyDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<CardInnerModel> getJourneyCardDetail(String slug, String locale, int limit,
                                                       int offset, boolean pullToRefresh) {
        return dataStoreFactory.getJourneyDataStore().fetchJourney(slug, locale, limit, offset, pullToRefresh);
    }

    @Override
    public Single<List<Card>> getJourneyList(int entityId, int userId, String entityType,
                                             int offset, int limit, boolean pullToRefresh,
                                             boolean archived, String sortBy, String title) {
        // The card list comes straight from the store's fetchJourneyCards. Arguments are passed by
        // position in the order written here, so a change to either signature must keep the two
        // orders lined up.
        return dataStoreFactory.getJourneyDataStore().fetchJourneyCards(entityId, userId, entityType,
                offset, limit, pullToRefresh, sortBy, title);
    }
}
