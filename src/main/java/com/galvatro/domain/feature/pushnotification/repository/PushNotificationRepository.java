/*
 * Declares one lookup: a Card fetched by its string id as a Single.
 */
package com.galvatro.domain.feature.pushnotification.repository;

import com.galvatro.domain.model.Card;

import rx.Single;

public interface PushNotificationRepository {

  Single<Card> getCard(String cardId);

}
