/*
 * Reads suggested cards from the local database instead of the network.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public class DBSuggestedVideoStreamDataStore implements SuggestedStreamDataStore {

    private final Database database;

    public DBSuggestedVideoStreamDataStore(Database database) {
        this.database = database;
    }

    /**
     * The six paging and filter values go to getLearningCards in the same order, and its Single is
     * returned as is.
     */
    @Override
    public Single<List<Card>> loadStreams(int pageNumber, int currentStreamId, int feedsPage, int feedsSize, boolean isFeedScroll, String status, String states) {
        return database.getLearningCards(pageNumber, currentStreamId, feedsPage, feedsSize, status, states);
    }

}
