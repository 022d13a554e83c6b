/*
 * Runs a chained sync with services injected in the constructor, which also links the session use
 * case into the session manager. syncAppFeatures loads the stored user, fetches the cache entry
 * holding an access token for that user and organization, and sends a REST request built from
 * both. Only a successful final request reaches the listener. A null user or cache, or any error,
 * ends the chain without a callback.
 */
package com.galvatro.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class AppSyncUtil {

    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public SessionRequest         mSessionUseCase;
    @Inject
    public RestApiServiceRequest  mRestApiServiceRequest;

    /**
     * Application context, used for default preferences and for building the API URL.
     */
    public Context appContext;

    public AppSyncUtil(Application app) {
        try {
            this.appContext = app.getApplicationContext();
            // Must come before the next line, which reads both injected fields. A failure here is
            // caught, so the fields may stay null.
            GalvaTroApplication.getApplicationComponent().injectAppSyncUtil(this);
            this.mSessionManagerService.setUseCase(mSessionUseCase);
        } catch (Exception ex) {
            // Logging is gated on settings having loaded, so early failures leave no log line.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in AppSyncUtil");
            }
        }

    }

    public void syncAppFeatures(final AppSyncFeatureListener listener) {

        try {

            // Null when injection failed; the call then does nothing and the listener never fires.
            if (this.mSessionManagerService != null) {
                this.mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {

                        if (user != null) {
                            Cache cacheParams = new Cache();
                            // The cache is looked up by the session user's id and organization id.
                            cacheParams.uid = user.id;
                            cacheParams.oid = user.organizationId;

                            mSessionManagerService.fetchWithCache(new SingleSubscriber<Cache>() {
                                @Override
                                public void onSuccess(Cache cache) {

                                    if (cache != null) {
                                        SharedPreferences.Editor galvaTroPreferences = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
                                        // Written on each successful cache fetch, before the REST
                                        // request, so the flag is false even when that request
                                        // fails.
                                        galvaTroPreferences.putBoolean("prescreen.enabled",false).apply();

                                        RestAPIServiceParameters params = new RestAPIServiceParameters();
                                        // Uses the organization home page passed through
                                        // httpToHttps, or else a URL built from the organization
                                        // host name.
                                        params.endpoint = user.organizationHomePage != null ? PresentationUtility.httpToHttps(user.organizationHomePage) : EdDataUtility.buildApiUrl(appContext, user.organizationHostName);
                                        params.accessToken = cache.accessToken;
                                        params.organizationId = user.organizationId;

                                        mRestApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {

                                                // Fires for any Boolean result, true or false.
                                                if (listener!=null)
                                                    listener.onSyncComplete();

                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                if (EdDataConstant.hasLoadedSettings) {
                                                    Timber.e("Exception caught in prepareRestApiService" + error.getMessage());
                                                }
                                            }
                                        }, params);

                                    }
                                }

                                // Cache errors are dropped with no log, and the listener is not
                                // called.
                                @Override
                                public void onError(Throwable e) {
                                }
                            }, cacheParams);

                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in AppSyncUtil");
                        }
                    }
                });
            }

        } catch (Throwable e) {
            // Covers exceptions thrown while starting the chain within this call.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in prepareRestApiService ==>> %s ", e.getMessage());
            }
        }
    }

}
