/*
 * Points the REST client and its DefaultInterceptor at an endpoint and credentials, and can save
 * and later restore that setup. initialize applies the non-blank fields of a
 * RestAPIServiceParameters. backup saves the current base url and access token and clears the
 * stored credentials. revert writes the saved values back and empties the saved fields. The
 * reactive methods do nothing until subscribed and repeat their work on each subscription.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.restapi.GalvatroService;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * {@link RestApiServiceDataStore} implementation that configures the REST API service and its interceptor.
 */
@SuppressWarnings("WeakerAccess")
public class CloudRestApiServiceDataStore implements RestApiServiceDataStore {

    private static final String NO_DATA_MESSAGE = "No Data Found";
    private final Context context;
    private final GalvatroService galvatroService;
    private final RestApiServiceWorker worker;

    /**
     * These fields are written by backup, then read and reset to null by revert. They start null,
     * so a revert with no earlier backup restores a null url and token.
     */
    private String backupEndpoint;
    private String backupAccessToken;

    /**
     * Construct a {@link RestApiServiceDataStore} backed by the REST API service.
     *
     * @param context           Context to interact with the application level resources
     * @param galvatroService     A {@link GalvatroService} for api calls.
     */
    public CloudRestApiServiceDataStore(Context context, GalvatroService galvatroService, RestApiServiceWorker worker) {
        this.context = context;
        this.galvatroService = galvatroService;
        this.worker = worker;
    }

    @Override
    public void addApiAccessToken(String token) {
        try {
            // A token whose trimmed length is 0 is ignored and the interceptor keeps its current
            // token. Exceptions are only logged, so the caller gets no failure signal.
            if (token != null && TextUtils.getTrimmedLength(token) > 0) {
                final DefaultInterceptor interceptor = DefaultInterceptor.getInstance(context);
                interceptor.setAccessToken(token);
            }
        } catch (Exception e) {
           if(EdDataConstant.hasLoadedSettings)
            Timber.e("addApiAccessTokenHeader RestApiService Exception ==>> " + e.getMessage());
        }
    }

    @Override
    public Single<Boolean> initialize(RestAPIServiceParameters parameters) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                try {
                    // Null parameters end in onError with a NotFoundException rather than a thrown
                    // exception.
                    if (parameters != null) {
                        // Each field is applied only when its trimmed length is above zero, so a
                        // blank field keeps the earlier value. For example, an endpoint of "  "
                        // skips both the client reinit and the interceptor endpoint, while a
                        // non-blank cookie is still set.
                        if (parameters.endpoint != null && TextUtils.getTrimmedLength(parameters.endpoint) > 0) {
                            GalvaTroRestfulService.getInstance(context)
                                    .reinitWithEndpoint(context, parameters.endpoint, parameters.organizationId);
                            DefaultInterceptor.getInstance(context).setEndpoint(parameters.endpoint);
                        }

                        if (parameters.cookies != null && TextUtils.getTrimmedLength(parameters.cookies) > 0) {
                            DefaultInterceptor.getInstance(context).setCookies(parameters.cookies);
                        }

                        if (parameters.accessToken != null && TextUtils.getTrimmedLength(parameters.accessToken) > 0) {
                            DefaultInterceptor.getInstance(context).setAccessToken(parameters.accessToken);
                        }

                        // Success is reported even when every field was blank and nothing changed.
                        subscriber.onSuccess(true);
                    } else{
                        subscriber.onError(new NotFoundException(NO_DATA_MESSAGE));
                    }
                } catch (Exception e) {
                    // Values set before a failing step stay applied. This log line is written
                    // whatever hasLoadedSettings holds.
                    Timber.e("initializeRestApiService RestApiService updated endpoint Failed ==>> " + e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> revert(RestAPIServiceParameters parameters) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The endpoint in parameters only reinitialises GalvaTroRestfulService. The
                    // base url and interceptor endpoint set below come from the saved backup. Null
                    // parameters reach onError as a NullPointerException.
                    if (parameters.endpoint != null && TextUtils.getTrimmedLength(parameters.endpoint) > 0) {
                        GalvaTroRestfulService.getInstance(context)
                                .reinitWithEndpoint(context, parameters.endpoint, parameters.organizationId);
                    }

                    // restore the backed-up base url
                    galvatroService.setBaseUrl(backupEndpoint);
                    DefaultInterceptor.getInstance(context).setEndpoint(backupEndpoint);

                    // restore the backed-up access token
                    DefaultInterceptor.getInstance(context).setAccessToken(backupAccessToken);

                    // Once these are cleared, a second revert without a new backup restores nulls.
                    backupEndpoint = null;
                    backupAccessToken = null;

                    // initApi runs last, after the base url, endpoint and token have been
                    // restored.
                    galvatroService.initApi();

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings)
                    Timber.e("revertRestApiService failed ==>> %s ", e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> backup() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // This overwrites any earlier saved state, so two backups in a row keep only
                    // the values present at the second one.
                    backupEndpoint = galvatroService.getBaseUrl();
                    backupAccessToken = DefaultInterceptor.getInstance(context).getAccessToken();
                    // The token is read before the credentials are cleared, so the organisation
                    // signed in to next is sent none of them; the cleared state is stored, so a
                    // later start restores no token of the team left.
                    DefaultInterceptor.getInstance(context).clearCredentials();
                    DefaultInterceptor.getInstance(context).persistCredentials();

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings)
                    Timber.e("backupRestApiService failed ==>> %s ", e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }
}
