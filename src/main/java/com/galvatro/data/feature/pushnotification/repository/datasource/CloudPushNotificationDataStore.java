package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.model.Card;

import rx.Single;

import timber.log.Timber;

/**
 * {@link PushNotificationDataStore} implementation based on connections to the cloud.
 *
 */
public class CloudPushNotificationDataStore implements PushNotificationDataStore {

    private final Cloud cloud;

    /**
     * Construct a {@link PushNotificationDataStore} based on connections to the cloud
     *
     * @param cloud {@link Cloud} to fetch cards from the cloud
     */
    public CloudPushNotificationDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Card> getCardInfo(String cardId) {
        // The log line is written only once settings have loaded; the fetch itself runs either
        // way.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Called getCardInfo!");
        // Whatever the cloud returns or throws is passed through without mapping or retry.
        return cloud.fetchCard(cardId);
    }
}
