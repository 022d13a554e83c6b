/*
 * Data store that serves cards from the Cache it is given; it is the cache branch returned by
 * DetailedCardDataStoreFactory.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class CacheDetailedCardDataStore implements DetailedCardDataStore {

    private Cache cache;

    public CacheDetailedCardDataStore(Cache cache) {

        this.cache = cache;
    }

    @Override
    public Single<Card> getCard(String cardId, int contentId) {
        // contentId is not used here, and the card is looked up by cardId alone.
        return cache.getCardById(cardId);
    }

    @Override
    public Single<ResponseResult> sendAnalytics(ContentAnalytics apiAnalytics) {
        return null;
    }

    @Override
    public Single<Boolean> hasCard(String cardId) {
        return null;
    }
}
