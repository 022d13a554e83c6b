/*
 * Builds a notification from a push message Bundle. It takes the summary as the message, picks the
 * type from notification_type or deep_link_type, and reads the deep link id from one of two keys
 * or rejects the bundle. It also reads an optional host name. expand only logs, and does nothing
 * else for any type.
 */
package com.galvatro.domain.model;

import android.app.Activity;
import android.os.Bundle;

import com.galvatro.domain.constant.EdDomainConstant;

import timber.log.Timber;

/**
 * Class responsible for handling all notifications that are received
 * from a push notification provider.
 */
public class EdPushNotification extends EdNotification {

    /**
     * Builds the notification from the bundle delivered with the push message.
     */
    public EdPushNotification(Bundle bundle) {
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("called EdPushNotification");
        }
        message = bundle.getString("summary");
        // A notification_type value is used only when it equals "AdminGenerated", ignoring case;
        // any other value is ignored in favour of deep_link_type.
        if (bundle.containsKey("notification_type")) {
            if ("AdminGenerated"
                    .equalsIgnoreCase(bundle.getString("notification_type"))) {
                setType(bundle.getString("notification_type"));
            } else {
                setType(bundle.getString(DEEP_LINK_TYPE));
            }
        } else {
            setType(bundle.getString(DEEP_LINK_TYPE));
        }
        // deep_link_id wins over deepLinkId. Values go through toString, so both a number and a
        // numeric string work; for example "42" gives 42. A non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        if (bundle.containsKey(DEEP_LINK_ID)) {
            setDeepLinkId(Long.valueOf(bundle.get(DEEP_LINK_ID).toString()));
        } else if (bundle.containsKey(DEEP_LINK_ID2)) {
            setDeepLinkId(Long.valueOf(bundle.get(DEEP_LINK_ID2).toString()));
        } else if (bundle.containsKey("notification_type")
                && "AdminGenerated"
                .equalsIgnoreCase(bundle.getString("notification_type"))) {
            // An admin-generated push without an id is accepted and stores -1.
            setDeepLinkId(-1);
        } else {
            // Any other push without an id makes construction fail.
            throw new IllegalArgumentException("Deep Link ID was not available");
        }

        // When the key is absent, hostName keeps its null default.
        if (bundle.containsKey(HOST_NAME)) {
            hostName = bundle.getString(HOST_NAME);
        }
    }

    @Override
    public void expand(Activity context) {
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("called expand");
            Timber.d("notification clicked");
        }
        // COURSE, USER, TEAM, ADMINGENERATED and UNKNOWN reach this log line; no type triggers
        // anything beyond logging.
        if (!isCardNotification() && !isPostNotification() && !isVideoStreamNotification()
                && !isChannelNotification() && !isFollowNotification()) {
            Timber.i("Ignoring unknown push notification");
        }
    }

    @Override
    public long getDeepLinkId() {
        return super.getDeepLinkId();
    }

    /**
     * The setDeepLinkId calls in this class's constructor dispatch here, so they skip the base
     * class logging.
     */
    @Override
    public void setDeepLinkId(long deepLinkId) {
        this.deepLinkId = deepLinkId;
    }



}
