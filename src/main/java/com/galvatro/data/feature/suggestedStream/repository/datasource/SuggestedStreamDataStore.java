/*
 * Common contract for the cloud and database sources of suggested cards, so the factory can swap
 * one for the other behind a single call.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface SuggestedStreamDataStore {

    /**
     * Both sources take the same seven positional values, so the repository never needs to know
     * which store it holds.
     */
    Single<List<Card>> loadStreams(int pageNumber, int currentStreamId, int feedsPage, int feedsSize, boolean isFeedScroll, String status, String states);

}
