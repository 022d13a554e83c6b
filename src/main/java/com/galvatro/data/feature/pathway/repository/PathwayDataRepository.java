/*
 * Implements the domain pathway repository by forwarding each call to a store from
 * PathwayDataStoreFactory. Search, single-card and follow-result calls always go to the cloud
 * store. getCards first asks the factory to pick the cache, database or cloud store and then reads
 * the page from it. The only state is the factory reference, and getCardResponse maps onto the
 * store's getResult.
 */
package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class PathwayDataRepository implements PathwayRepository {

    private final PathwayDataStoreFactory dataStoreFactory;

    @Inject
    public PathwayDataRepository(PathwayDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> searchCards(String query, int page, int pageSize, String cardsType, String sortBy, boolean ascending, String source) {
        return dataStoreFactory.getCloudStore().searchCards(query, page, pageSize, cardsType, sortBy, ascending, source);
    }

    @Override
    public Single<Card> getCard(String responseId) {
        return dataStoreFactory.getCloudStore().getCard(responseId);
    }

    @Override
    public Single<ResponseResult> getCardResponse(String followSkillId) {
        return dataStoreFactory.getCloudStore().getResult(followSkillId);
    }

    /**
     * forceRefresh only chooses the store; filterByLanguage goes only to getCardsPage. Reordering
     * these arguments changes which store is chosen.
     */
    @Override
    public Single<List<Card>> getCards(int uid, int filterId, String cardType, int limit, int offset, boolean filterByLanguage, boolean forceRefresh, String sortBy, String filter) {
        // The store is chosen synchronously on the calling thread when getCards is invoked, not
        // when the returned Single is subscribed.
        return dataStoreFactory.selectStore(uid, filterId, limit, offset, forceRefresh, sortBy, filter)
                .getCardsPage(uid, filterId, cardType, limit, offset, filterByLanguage, sortBy, filter);
    }
}
