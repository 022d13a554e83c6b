/*
 * Handles Firebase token refreshes by fetching the current token, handing it and the previously
 * stored one to the PubNub messaging service to update its stored id and channels, and registering
 * it with CleverTap when an instance exists. Every failure is caught and only logged, and only
 * while EdDomainConstant.isCacheEnabled is set.
 */
package com.galvatro.service.firebase;

import androidx.annotation.NonNull;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import timber.log.Timber;

public class FCMInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        try {
            // The token argument is not used; the current token is requested again and handled
            // asynchronously when the task completes.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    try {
                        // An unsuccessful task is dropped silently, leaving the stored
                        // registration id unchanged.
                        if (task.isSuccessful()) {
                            String newToken = task.getResult();
                            //Get the old token
                            String oldToken = PubNubMessagingService.getInstance(getApplicationContext()).getRegistrationId(getApplicationContext());
                            //Save new token
                            PubNubMessagingService.getInstance(getApplicationContext()).storeRegistrationIdAndUpdateChannels(
                                    getApplicationContext(),
                                    newToken,
                                    oldToken);

                            if (null != CleverTapUtil.Companion.getCleverTapInstance()) {
                                CleverTapUtil.Companion.getCleverTapInstance().pushFcmRegistrationId(newToken, true);
                            }
                            if (EdDomainConstant.isCacheEnabled) {
                                // Only whether each token is non-null is logged, never the token
                                // text.
                                Timber.i("NEW FCM Token received ==>> %s ", newToken != null);
                                Timber.i("OLD FCM Token present ==>> %s ", oldToken != null);
                            }
                        }
                    } catch (Throwable e) {
                        if (EdDomainConstant.isCacheEnabled) {
                            Timber.e("Exception caught in onNewToken onComplete ==>> %s ", e.getMessage());
                        }

                    }
                }
            });
        } catch (Throwable e) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in onNewToken ==>> %s ", e.getMessage());
            }
        }
    }
}
