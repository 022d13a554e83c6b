/*
 * Declares the offline-content storage operations the offline use case calls, each returning an
 * RxJava 1 Single with one value or an error.
 */
package com.galvatro.domain.feature.offlineAccess.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public interface OfflineAccessRepository {

    Single<Boolean> addOfflineContent(OfflineContent offlineContent);

    Single<Boolean> deleteOfflineContent(String contentId, int userId);

    Single<Integer> getOfflineCardCount(int sourceTypeId);

    Single<Integer> getOfflineCountByKey(String userId, int sourceType);

    Single<List<Card>> getOfflineCards(int sourceType);

    Single<Boolean> updateOfflineContentStatusToPending();

    /**
     * Pages the stored cards by limit and offset and, unlike getOfflineCards, takes no source
     * type.
     */
    Single<List<Card>> getOfflineCardsPage(int limit, int offset);

    Single<Boolean> getOfflineAccessStatus(String taxonomyId, int cardId, int sourceType);
}
