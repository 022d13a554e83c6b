/*
 * Reads a card from the local Database and saves it into the Cache as it passes through, before
 * emitting it.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class DBDetailedCardDataStore implements DetailedCardDataStore {

    private final Database database;
    private Cache cache;

    public DBDetailedCardDataStore(Database database, Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    @Override
    public Single<Card> getCard(String cardId, int contentId) {
        // contentId is unused and only cardId selects the card; the cache write sits inside map,
        // so it runs only when the database emits a card.
        return database.getCardById(cardId).map(card -> {
            return cacheCard(card);
        });
    }

    private Card cacheCard(Card card) {
        // If saveCard throws, map turns that into an error for the Single and the card is not
        // emitted.
        cache.saveCard(card);
        return card;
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
