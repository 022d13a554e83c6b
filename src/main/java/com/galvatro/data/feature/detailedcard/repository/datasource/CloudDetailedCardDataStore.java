/*
 * Data store backed by the Cloud client, which fetches cards, posts content analytics and checks a
 * card's availability. Each fetched card is mapped to the domain model and written to both the
 * Database and the Cache before it is emitted.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class CloudDetailedCardDataStore implements DetailedCardDataStore {

    private final Cloud cloud;
    private final Cache cache;
    private Database database;

    public CloudDetailedCardDataStore(Cloud cloud, Cache cache, Database database) {
        this.cloud = cloud;
        this.cache = cache;
        this.database = database;
    }

    @Override
    public Single<ResponseResult> sendAnalytics(ContentAnalytics apiAnalytics) {
        return cloud.postContentAnalytics(apiAnalytics);
    }


    @Override
    public Single<Card> getCard(String cardId, int contentId) {
        // Mapping runs inside map, so the database and cache writes happen only after a successful
        // fetch; a fetch error skips them and passes straight through.
        return cloud.fetchCard(cardId).map(apiCard -> {
            return mapAndCacheCard(contentId, apiCard);
        });
    }

    private Card mapAndCacheCard(int contentId, com.galvatro.model.Card apiCard) {
        Card card = CardEntityDataMapper.toCard(apiCard);
        // The database write comes before the cache write, and if it throws, map turns that into
        // an error for the Single and the cache is not updated.
        database.saveFilteredCard(card, 0, contentId, null, null);
        cache.saveCard(card);
        return card;
    }

    @Override
    public Single<Boolean> hasCard(String cardId) {
        // Availability is answered by a user-status check on the cloud for this card.
        return cloud.checkUserStatus(cardId);
    }
}
