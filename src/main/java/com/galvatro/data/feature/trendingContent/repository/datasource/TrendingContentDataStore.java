/*
 * Common contract for trending card sources: one query scoped by a current URL and one without it,
 * both paged by offset and limit, keyed by user, source, sort and filter, and each returning a
 * Single card list.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface TrendingContentDataStore {
    Single<List<Card>> queryTrendingCards(int userId, int sourceId, String currentUrl, int offset,
                                          int limit, boolean fillDescription, String sortBy, String filter);

    Single<List<Card>> filterTrendingCards(int userId, int sourceId, int offset, int limit, boolean fillDescription,
                                           String sortBy, String filter);
}
