package com.galvatro.domain.feature.detailedcard.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

/**
 * Repository for Handling Detail Card Data
 *
 */

public interface DetailedCardRepository {

    /**
     *
     * @param cardId Card Id to Fetch Detail for
     * @return  the fetched card
     */
    Single<Card> getCard(String cardId, boolean includeLevelProgress, int smartCardId);

    /**
     * Submits a result body on behalf of the given user and emits the server's ResponseResult.
     */
    Single<ResponseResult> submitResult(String userId, String body);

    /**
     * Emits whether the item identified by the bookmark string is available.
     */
    Single<Boolean> isAvailable(String bookmark);
}
