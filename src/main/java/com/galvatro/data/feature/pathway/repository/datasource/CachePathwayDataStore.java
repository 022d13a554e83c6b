/*
 * Serves card pages and cache clearing from the in-memory Cache. selectStore returns this store
 * when forceRefresh is false and the cache reports the requested page size as downloaded.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Store backed by the in-memory cache. Only getCardsPage and clearCache give a result; the other
 * reads return null rather than a Single.
 */
public class CachePathwayDataStore implements PathwayDataStore {

    private final Cache cache;

    public CachePathwayDataStore(Cache cache) {
        this.cache = cache;
    }

    @Override
    public Single<List<Card>> getCardsPage(int uid, int filterId, String collection, int page, int pageSize, boolean filterPaths, String sortBy, String ft) {
        // Only pageSize is passed to the cache, so uid, filterId, collection, page, filterPaths,
        // sortBy and ft do not affect what this store returns.
        return cache.getCards(pageSize);
    }

    @Override
    public Single<Boolean> clearCache() {
        // Clearing is delegated to cache.clearUsers(), and the Boolean in the returned Single is
        // whatever that call emits.
        return cache.clearUsers();
    }

    @Override
    public Single<List<Card>> searchCards(String query, int page, int pageSize, String cardsType, String sortBy, boolean ascending, String source) {
        return null;
    }

    @Override
    public Single<Card> getCard(String responseId) {
        return null;
    }

    @Override
    public Single<ResponseResult> getResult(String followSkillId) {
        return null;
    }
}
