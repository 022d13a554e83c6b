/*
 * Fetches pathway cards from the remote Cloud service and maps the returned entities into domain
 * Card and ResponseResult objects. Card pages fetched here are also written to the Cache and
 * handed to UserWorker as insights during mapping. Search, single-card and follow results are only
 * mapped and are not stored.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class CloudPathwayDataStore implements PathwayDataStore {

    private final Cloud cloud;
    private final Cache cache;
    private final UserWorker userWorker;

    public CloudPathwayDataStore(Cloud cloud, Cache cache, UserWorker userWorker) {
        this.cloud = cloud;
        this.cache = cache;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> searchCards(String query, int page, int pageSize, String cardsType, String sortBy, boolean ascending, String source) {
        return cloud.fetchCardsList(query, page, pageSize, cardsType, sortBy, ascending, source)
                .map(CardEntityDataMapper::toPackCards);
    }

    @Override
    public Single<Card> getCard(String responseId) {
        return cloud.fetchCardByKey(responseId)
                .map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<List<Card>> getCardsPage(int uid, int filterId, String collection, int page, int pageSize, boolean filterPaths, String sortBy, String ft) {
        // Only page, pageSize and filterPaths reach the network call. uid, filterId, sortBy and ft
        // are kept for saveCards, and collection is not used.
        return cloud.fetchCardCollection(page, pageSize, filterPaths)
                        .map((list) -> saveCards(uid, filterId, sortBy, ft, list));
    }

    @Override
    public Single<Boolean> clearCache() {
        return null;
    }

    @Override
    public Single<ResponseResult> getResult(String followSkillId) {
        return cloud.followUser(followSkillId).map(ResponseResultMapper::toDomainResponseResult);
    }

    /**
     * The incoming list is untyped until CardEntityDataMapper.toCards converts it. The same mapped
     * list is then saved to the cache and passed to the user worker before it is returned, so the
     * caller holds the objects that were stored.
     */
    private List<Card> saveCards(int uid, int filterId, String sortBy, String ft, List cardsList) {
        List<Card> cards = CardEntityDataMapper.toCards(cardsList);
        cache.saveCards(cards);
        userWorker.saveInsights(cards, uid, filterId, sortBy, ft);
        return cards;
    }
}
