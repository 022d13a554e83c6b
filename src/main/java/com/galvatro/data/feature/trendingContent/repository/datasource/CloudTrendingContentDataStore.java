/*
 * Network-backed source of trending cards. Each query calls the Cloud client and converts the
 * returned CardInnerModel into domain Card objects. As a side effect it hands the cards to
 * UserWorker.saveInsights, keyed by user, source, sort and filter.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.CardInnerModel;

import java.util.List;

import rx.Single;

public class CloudTrendingContentDataStore implements TrendingContentDataStore {

    private final Cloud cloud;
    /**
     * Receives every mapped list so the cards are saved under the same user, source, sort and
     * filter keys used to request them.
     */
    private final UserWorker userWorker;

    public CloudTrendingContentDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> queryTrendingCards(int userId, int sourceId,
                                                 String currentUrl, int offset, int limit,
                                                 boolean fillDescription, String sortBy,
                                                 String filter) {
        // Fetches by the current URL within the paging window. userId, sourceId, sortBy and filter
        // are not sent to the cloud and are used only when saving the mapped cards.
        return cloud.fetchCardByUrl(currentUrl, offset, limit, fillDescription)
                .map(cardList -> mapQueryCards(userId, sourceId, sortBy, filter, cardList));
    }

    @Override
    public Single<List<Card>> filterTrendingCards(int userId, int sourceId, int offset, int limit,
                                                  boolean fillDescription, String sortBy
            , String filter) {
        // Fetches a page of card previews with no URL. As with the URL query, the keys only reach
        // the save step.
        return cloud.fetchCardPreview(offset, limit, fillDescription)
                .map(cardList -> mapFilterCards(userId, sourceId, sortBy, filter, cardList));
    }

    /**
     * Runs inside map, so the save happens on the thread that emits the cloud result, before the
     * cards reach the subscriber. An exception from the mapper or the save becomes an error of the
     * Single.
     */
    private List<Card> mapQueryCards(int userId, int sourceId, String sortBy, String filter, CardInnerModel cardList) {
        List<Card> cards = CardEntityDataMapper.toCardsFromInnerModel(cardList);
        userWorker.saveInsights(cards, userId, sourceId, sortBy, filter);
        return cards;
    }

    /**
     * Does the same mapping and save as mapQueryCards for the preview path. The list returned is
     * the same one passed to saveInsights.
     */
    private List<Card> mapFilterCards(int userId, int sourceId, String sortBy, String filter, CardInnerModel cards) {
        List<Card> cardList = CardEntityDataMapper.toCardsFromInnerModel(cards);
        userWorker.saveInsights(cardList, userId, sourceId, sortBy, filter);
        return cardList;
    }
}
