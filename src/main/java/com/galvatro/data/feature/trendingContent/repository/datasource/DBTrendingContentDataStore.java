/*
 * Local-database source of trending cards. It reads channel cards for a user and source within an
 * offset and limit window, using sortBy and filter.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public class DBTrendingContentDataStore implements TrendingContentDataStore {

    private final Database database;

    public DBTrendingContentDataStore(Database database) {
        this.database = database;
    }

    /**
     * currentUrl and fillDescription are not part of the local read. The query depends only on
     * user, source, paging window, sort and filter.
     */
    @Override
    public Single<List<Card>> queryTrendingCards(int userId, int sourceId,
                                                 String currentUrl, int offset, int limit,
                                                 boolean fillDescription, String sortBy,
                                                 String
                                                         filter) {
        return database.getChannelCards(userId, sourceId, offset, limit, sortBy, filter);
    }

    /**
     * Identical to queryTrendingCards, so both repository paths return the same local rows for the
     * same keys.
     */
    @Override
    public Single<List<Card>> filterTrendingCards(int userId, int sourceId, int offset, int limit,
                                                  boolean fillDescription, String sortBy,
                                                  String filter) {
        return database.getChannelCards(userId, sourceId, offset, limit, sortBy, filter);
    }
}
