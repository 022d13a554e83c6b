/*
 * Contract shared by the cloud, database and cache card stores, so DetailedCardDataStoreFactory
 * can return any of them and DetailedCardDataRepository can call them alike.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public interface DetailedCardDataStore {

    Single<Card> getCard(String cardId, int contentId);

    Single<ResponseResult> sendAnalytics(ContentAnalytics apiAnalytics);

    Single<Boolean> hasCard(String cardId);
}
