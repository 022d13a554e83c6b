/*
 * Completes an SSO email login deep link. startDeepLinkWorkflow goes straight to
 * handleDeepLinkResult(false). Once the organization and user are resolved, the session is
 * fetched; for a non-null user, the stored SSO redirect URL for that user's id is removed from the
 * default shared preferences before routing as "sso_email_login". A null user or a fetch error
 * ends in handleFailure.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SSOEmailLoginDeepLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * Set to this activity in onCreate, before the base onCreate runs. The subscriber reads it
     * through getActivityContext.
     */
    private Context activityContext;
    @Override
    public void startDeepLinkWorkflow() {
        try {
            handleDeepLinkResult(false);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            handleFailure();
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        try {
            // The organization and user arguments are not used; the user comes from the fetched
            // session instead.
            mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User userLocal) {
                    if(null!=userLocal) {
                        PreferenceManager.getDefaultSharedPreferences(getActivityContext(SSOEmailLoginDeepLinkActivity.this))
                                .edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + userLocal.id).apply();
                        routeLoginDeepLink("sso_email_login");
                    } else
                        handleFailure();
                }

                @Override
                public void onError(Throwable error) {
                    handleFailure();
                }
            });

        } catch (Throwable throwable) {
            // Only exceptions thrown while starting the fetch reach this point, and they are
            // logged without calling handleFailure.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in processDeepLinkData ==>> %s ", throwable.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    public static Context getActivityContext(SSOEmailLoginDeepLinkActivity ssoEmailLoginDeepLinkActivity){
        return ssoEmailLoginDeepLinkActivity.activityContext;
    }
}
