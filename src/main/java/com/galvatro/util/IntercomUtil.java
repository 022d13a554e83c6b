/*
 * Connects the app's user session to the Intercom SDK: initialization, identified-user
 * registration on login, logout, the message composer, and push handling. Login and logout act
 * only in release builds, only when the domain checks on "abg" and the user's organization host
 * pass, and only once Intercom.client() is non-null. Each method catches any exception and logs it
 * with Timber instead of throwing. Most of them log only once EdDataConstant.hasLoadedSettings is
 * true.
 */
package com.galvatro.util;

import android.app.Application;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

import timber.log.Timber;

public class IntercomUtil {

    public static void initialize(Application application) {
        try {
            // A failure here is only logged, not rethrown to the application.
            Intercom.initialize(application, "YOUR_INTERCOM_ANDROID_API_KEY", "YOUR_INTERCOM_APP_ID");
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception catch in IntercomUtil initialize ==> %s", e.getMessage());
        }
    }
    public static void onUserLoggedIn(User user) {
        try {
            if (user != null) {
                // The gate passes when isDomainKindAtoD holds for "abg", or when isDomainKindH
                // holds for "abg" and isDomainKindAtoD holds for the user's host name. In both
                // cases the build type must equal "release", ignoring case.
                if ((PresentationUtility.isDomainKindAtoD("abg") || (PresentationUtility.isDomainKindH("abg") && PresentationUtility.isDomainKindAtoD(user.organizationHostName)))
                        && "release".equalsIgnoreCase(EdDomainConstant.releaseBuildType)) {
                    if (Intercom.client() != null) {
                        Registration registration = new Registration();
                        // The registration always carries the email and the id as a string; an id
                        // of 42 becomes "42".
                        registration.withEmail(user.email);
                        registration.withUserId(String.valueOf(user.id));

                        // Attributes are attached only when every field is present and the
                        // organization id is positive. Otherwise the user is registered with email
                        // and id alone.
                        if (user.name != null && user.email != null && user.organizationName != null && user.organizationHostName != null && user.organizationId > 0) {
                            //Add these attributes to a UserAttributes object and call with same registration as above
                            UserAttributes attributes = new UserAttributes.Builder()
                                    .withName(user.name)
                                    .withCustomAttribute("org_name", user.organizationName)
                                    .withCustomAttribute("host_name", user.organizationHostName)
                                    .withCustomAttribute("org_id", user.organizationId)
                                    .build();
                            registration.withUserAttributes(attributes);
                        }
                        Intercom.client().registerIdentifiedUser(registration);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception catch in IntercomUtil userLoggedIn ==> %s", e.getMessage());
        }
    }

    public static void showMessageComposer() {
        try {
            // The composer opens in any release build with a client, without the domain checks
            // used for login and logout.
            if ("release".equalsIgnoreCase(EdDomainConstant.releaseBuildType) && Intercom.client() != null) {
                if (EdDataConstant.hasLoadedSettings) Timber.d("Intercom displayMessageComposer");

                Intercom.client().displayMessageComposer();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception catch in IntercomUtil displayMessageComposer ==> %s", e.getMessage());
        }
    }

    public static void onUserLogout(User user) {
        try {
            if (user != null) {
                // Uses the same domain and build gate as onUserLoggedIn, so logout runs under the
                // same conditions as registration.
                if ((PresentationUtility.isDomainKindAtoD("abg") || (PresentationUtility.isDomainKindH("abg") && PresentationUtility.isDomainKindAtoD(user.organizationHostName)))
                        && "release".equalsIgnoreCase(EdDomainConstant.releaseBuildType)) {
                    if (Intercom.client() != null) {
                        Intercom.client().logout();
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception catch in IntercomUtil userLogout ==> %s", e.getMessage());
        }
    }
    public static boolean isIntercomPush2(Bundle bundle) {
        try {
            // Creates a new push client on each call. Any exception makes the method return false,
            // so the bundle is then treated as not coming from Intercom.
            IntercomPushClient mIntercomPushClient = new IntercomPushClient();

            return mIntercomPushClient.isIntercomPush(bundle);
        } catch (Exception e) {
            Timber.e("Exception caught in isIntercomPush ==>> %s", e.getMessage());
        }

        return false;
    }

    public static void handlePush2(Application application, Bundle bundle) {
        try {
            IntercomPushClient mIntercomPushClient = new IntercomPushClient();
            // Failures while handling the push are logged and swallowed, so the caller gets no
            // signal that handling failed.
            mIntercomPushClient.handlePush(application, bundle);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in handlePush ==>> %s", e.getMessage());
        }
    }
}
