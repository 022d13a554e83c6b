/*
 * Fetches one card by its string id for push notification handling and converts it to the domain
 * Card. The repository holds only its store factory and, on each call, asks it for the store
 * selected by the argument 1. The raw card from that store is mapped with
 * CardEntityDataMapper.toCard, the converter the video publishing repository also uses.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class PushNotificationDataRepository implements PushNotificationRepository {

    private final PushNotificationDataStoreFactory dataStoreFactory;

    @Inject
    public PushNotificationDataRepository(PushNotificationDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        // The store is looked up when getCard is called, not when the Single is subscribed to. An
        // error from getCardInfo skips the map step and reaches the subscriber unchanged.
        return dataStoreFactory.getDataStoreAt(1)
                .getCardInfo(cardId)
                .map(PushNotificationDataRepository::mapCard);
    }

    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.toCard(card);
    }
}
