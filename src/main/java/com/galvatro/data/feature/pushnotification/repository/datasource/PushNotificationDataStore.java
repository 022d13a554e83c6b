package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.model.Card;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface PushNotificationDataStore {
    /**
     * Each call yields a Single for one card id.
     */
    Single<Card> getCardInfo(String cardId);
}
