/*
 * Contract for journey data sources: one Single for a single card's detail looked up by slug and
 * locale, and one Single for a list of cards, each resolved asynchronously by the implementing
 * store.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public interface JourneyDataStore {

    Single<CardInnerModel> fetchJourney(String cardSlug, String locale, int profileId, int cardType, boolean includeOptionalFieldValue);

    Single<List<Card>> fetchJourneyCards(int limit, int offset, String searchQuery, int userId, int channel_id, boolean pullToRefresh, String provider, String provider1);
}
