/*
 * Journey data store backed by the cloud client: each fetch calls the cloud, then maps the entity
 * results into domain models in the Single's map step. The card-list path also hands the mapped
 * cards to the user worker to be saved before emitting them, so saving happens only after a
 * successful cloud response.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public class CloudJourneyDataStore implements JourneyDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudJourneyDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<CardInnerModel> fetchJourney(String cardSlug, String locale, int limit,
                                               int offset, boolean pullToRefresh) {
        // Mapping runs only after a successful cloud response; a cloud error passes through the
        // Single without reaching the mapper.
        return cloud.fetchCardBySlug(cardSlug, locale, limit, offset, pullToRefresh)
                .map(CardEntityDataMapper::toCardInnerModelFromEntity);
    }

    @Override
    public Single<List<Card>> fetchJourneyCards(int limit, int offset, String searchQuery,
                                                final int userId, final int channel_id, boolean pullToRefresh,
                                                final String provider, final String localeCode) {
        return cloud.fetchCardsByPage(userId, channel_id, pullToRefresh)
                .map(cardEntities -> {
                    List<Card> feedData = CardEntityDataMapper.toCards(cardEntities);
                    // Saving runs inside map, so it happens once per successful emission and
                    // before subscribers see the list; if the worker throws, the Single ends in an
                    // error instead of emitting.
                    userWorker.saveInsights(feedData, limit, offset, provider, localeCode);
                    return feedData;
                });
    }
}
