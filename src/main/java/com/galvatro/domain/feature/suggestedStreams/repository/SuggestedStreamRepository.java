/*
 * Contract for loading suggested stream cards; the use case passes all eight paging and filter
 * arguments here unchanged.
 */
package com.galvatro.domain.feature.suggestedStreams.repository;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface SuggestedStreamRepository {
    Single<List<Card>> getSuggestedStreams(int page, int offset, int entityId, int entityType, boolean isLive, boolean isFeatured, String streamName, String streamDate);
}
