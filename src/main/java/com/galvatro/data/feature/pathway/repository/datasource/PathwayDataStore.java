/*
 * The common contract for the cache, database and cloud pathway stores, so PathwayDataStoreFactory
 * can return any of them and the repository calls a single interface.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface PathwayDataStore {

    /**
     * searchCards and getCard pass request values straight through. Only getCardsPage carries the
     * user and filter identifiers.
     */
    Single<List<Card>> searchCards(String query, int page, int pageSize, String cardsType, String sortBy, boolean ascending, String source);

    Single<Card> getCard(String responseId);

    Single<List<Card>> getCardsPage(int uid, int filterId, String collection, int page, int pageSize, boolean filterPaths, String sortBy, String filterRequest);

    Single<Boolean> clearCache();

    Single<ResponseResult> getResult(String followSkillId);
}
