/*
 * Reads card pages from the local Database. selectStore picks this store when the cache has no
 * downloaded page but the database reports saved insights for the same user, filter, paging, sort
 * and filter request. Only getCardsPage delegates to the database.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class DBPathwayDataStore implements PathwayDataStore {

    private final Database database;

    public DBPathwayDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> getCardsPage(int uid, int filterId, String collection, int page, int pageSize, boolean filterPaths, String sortBy, String ft) {
        // collection and filterPaths are dropped. uid, filterId, page, pageSize, sortBy and ft go
        // to getChannelCards in that order.
        return database.getChannelCards(uid, filterId, page, pageSize, sortBy, ft);
    }

    @Override
    public Single<Boolean> clearCache() {
        return null;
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
