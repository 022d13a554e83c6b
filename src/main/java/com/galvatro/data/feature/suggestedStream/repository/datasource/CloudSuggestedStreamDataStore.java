/*
 * Loads suggested cards from the network and records them through the user worker before passing
 * them on. The fetched model is converted to domain cards, the cards are saved as insights along
 * with the caller's paging and filter values, and the same list is then emitted to the subscriber.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.DiscoverVideoStreamModel;

import java.util.List;

import rx.Single;

public class CloudSuggestedStreamDataStore implements SuggestedStreamDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudSuggestedStreamDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * Only feedsPage, feedsSize and isFeedScroll reach the network call. The first argument,
     * currentStreamId, status and states are used only when saving the mapped cards.
     */
    @Override
    public Single<List<Card>> loadStreams(int feedsIndex, int currentStreamId, int feedsPage, int feedsSize, boolean isFeedScroll, String status, String states) {
        return cloud.fetchDiscoverStreams(feedsPage, feedsSize, isFeedScroll).map(discoverVideoStreamModel -> mapCards(feedsIndex, currentStreamId, status, states, discoverVideoStreamModel));
    }

    /**
     * Runs inside map, so the save happens only after a successful fetch, on the thread that
     * delivers the result. If the save throws, the Single ends in an error instead of emitting the
     * cards.
     */
    private List<Card> mapCards(int feedsIndex, int currentStreamId, String status, String states, DiscoverVideoStreamModel discoverVideoStreamModel) {
        List<Card> cards = CardEntityDataMapper.toCardsFromVideoStream(discoverVideoStreamModel);
        userWorker.saveInsights(cards, feedsIndex, currentStreamId, status, states);
        return cards;
    }
}
