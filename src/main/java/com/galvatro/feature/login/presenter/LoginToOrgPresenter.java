/*
 * Drives the organization-login screen by resolving an organization through the
 * LoginToOrganization use case, and later loads LaunchDarkly flags for it and points the REST
 * service at that organization. The required order starts with attachView, which stores the view
 * and its Context and starts a backup request on the REST service. setSubdomainAndDomain comes
 * next: it shows loading and reconfigures the REST endpoint, and only if that succeeds does it run
 * the organization lookup, whose result reaches the view through LoginToOrgSubscriber.
 * fetchLaunchDarklyFlags continues with a chosen Organization; its subscriber calls
 * view.showOrganization on error and on non-null flags. disposeUseCases unsubscribes every held
 * use case.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.view.LoginToOrgView;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.util.PresentationUtility;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class LoginToOrgPresenter {
    private final LoginToOrganization loginToOrganization;
    private final RestApiServiceRequest restApiServiceRequest;
    private final RemoveAllCache removeAllCache;
    private final LaunchDarklyUseCase launchDarklyUseCase;

    /**
     * Stays null until attachView runs. The loading helpers check for null, but showError,
     * showOrganization and the subscriber callbacks call the view directly, so they need
     * attachView to have run first.
     */
    private LoginToOrgView view;

    /**
     * Copied from the view in attachView and used to load the services properties file and to
     * build subdomain URLs, so both of those also need attachView first.
     */
    private Context context;
    /**
     * Set together with domain in setSubdomainAndDomain and read by both endpoint choices; a
     * subdomain that isNonBlank rejects switches to the packaged endpoint property.
     */
    private String subdomain;
    private String domain;

    @Inject
    public LoginToOrgPresenter(@Named("loginToOrganization") LoginToOrganization loginToOrganization,
                               @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                               @Named("removeAllCache") RemoveAllCache removeAllCache,
                               @Named("LaunchDarklyUseCase") LaunchDarklyUseCase launchDarklyUseCase) {
        this.loginToOrganization = loginToOrganization;
        this.restApiServiceRequest = restApiServiceRequest;
        this.removeAllCache = removeAllCache;
        this.launchDarklyUseCase = launchDarklyUseCase;
    }

    /**
     * Loading is shown before the REST reconfiguration starts, so the error path in
     * initializeRestApiService has a progress display to hide.
     */
    private void showLoadingAndInitialize(){
        showLoading();
        initializeRestApiService();
    }

    private void hideLoading() {
        if (view != null) {
            view.hideProgress();
        }
    }

    private void executeLoginToOrganization(){
        loginToOrganization.execute(new LoginToOrgSubscriber());
    }

    private void showOrganization(Organization organization) {
        view.showOrganizationDetails(organization);
    }

    private void showError(ErrorBundle errorBundle) {
        // Offline errors fall back to the sign-in form instead of showing a message
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showSignInForm();
        } else {
            // For any failure that is not an offline error, ErrorMessageFactory builds a
            // user-facing string from the view's Context; the string is logged and then shown.
            final String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            Timber.e("errorMessage ===> " + errorMessage);
            view.showErrorMessage(errorMessage);
        }
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Starts a stream request on the REST service right after attachView; its callbacks only log
     * and change no presenter state.
     */
    public void backupRestApiService(){
        restApiServiceRequest.executeStreamRequest(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean response) {
                // Success logs here are gated on EdDataConstant.hasLoadedSettings, while onError
                // logs without that check.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Backup Up Rest API Service onNext ==>> " + response);
                }
            }

            @Override
            public void onCompleted() {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Backup Up Rest API Service onCompleted");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Backup Up Rest API Service onError ==> " + throwable.getMessage());
            }
        });
    }

    /**
     * Calls unsubscribe on each of the four use cases, and each null check guards only its own
     * field.
     */
    public void disposeUseCases() {
        if (loginToOrganization != null) {
            loginToOrganization.unsubscribe();
        }
        if (removeAllCache != null) {
            removeAllCache.unsubscribe();
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }
        if (launchDarklyUseCase != null){
            launchDarklyUseCase.unsubscribe();
        }
    }

    public void onPause() {
    }

    public void onDestroy(){
    }

    /**
     * Reads the LaunchDarkly endpoint key and the mobile key from the services properties file
     * chosen for this Context, then passes them on together with the caller's sdkKey and retry
     * count. A missing property is passed on as null. The result goes to a
     * LaunchDarklyDataSubscriber bound to this organization.
     */
    public void fetchLaunchDarklyFlags(String sdkKey, final Organization organization, int retries) {
        Properties prop = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        final String endPointKey = (String) prop.get("launch.darkly.services.api.endpoint.key");
        final String mobileKey = (String) prop.get("launchdarkly.sdk.key");
        launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(organization), endPointKey, sdkKey, mobileKey, retries);
    }

    /**
     * Chooses the endpoint: a non-blank subdomain such as "acme" with domain D gives
     * EdDataUtility.buildApiUrlWithSubdomain(context, "acme", D); otherwise the value of the
     * api.endpoint.key property from the services file is used.
     */
    public void initializeRestApiService(){
        final RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        if (PresentationUtility.isNonBlank(subdomain)){
            restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(context, this.subdomain, this.domain);
        }
        else {
            Properties prop = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
            final String endPointKey = (String) prop.get("api.endpoint.key");
            restAPIServiceParameters.endpoint = endPointKey;
        }
        // The organization lookup starts only on success; on error loading is hidden and the
        // error is shown.
        restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + response);
                }
                executeLoginToOrganization();
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Initialize Rest API Service onError ==> " + throwable.getMessage());
                hideLoading();
                // A Throwable that is not an Exception is wrapped in a new Exception before it
                // goes into DefaultErrorBundle.
                showError(new DefaultErrorBundle(throwable instanceof Exception
                        ? (Exception) throwable : new Exception(throwable)));
            }
        }, restAPIServiceParameters);
    }

    /**
     * Both fields are stored before showLoadingAndInitialize runs, because
     * initializeRestApiService reads them to build the endpoint.
     */
    public void setSubdomainAndDomain(String subdomain, String domain){
        this.subdomain = subdomain;
        this.domain = domain;
        showLoadingAndInitialize();
    }

    /**
     * Runs the cache-removal use case; its subscriber only logs, so callers get no signal when it
     * finishes.
     */
    public void removeAllCache() {
        removeAllCache.execute(new RemoveAllCacheSubscriber());
    }

    /**
     * Sends caller-supplied parameters to the REST service through executeParameterizedRequest;
     * the outcome is only logged.
     */
    public void revertRestApiService(RestAPIServiceParameters restAPIServiceParameters){
        restApiServiceRequest.executeParameterizedRequest(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean response) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Reverted Rest API Service onNext: " + response);
                }
            }

            @Override
            public void onCompleted() {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Reverted Rest API Service onCompleted ==>> ");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Reverted Rest API Service onError ==> " + throwable.getMessage());
            }
        }, restAPIServiceParameters);
    }

    /**
     * Context is copied from the view before the backup request starts, so later property loads
     * and URL builds have it available.
     */
    public void attachView(@NonNull LoginToOrgView view) {
        this.view = view;
        this.context = this.view.getContext();
        backupRestApiService();
    }

    @Instrumented
    public final class LoginToOrgSubscriber extends SingleSubscriber<Organization> {

        private LoginToOrgSubscriber() {
        }

        @Override
        public void onSuccess(Organization response) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("LoginToOrgSubscriber onNext ==>> " +
                        new GsonBuilder().setPrettyPrinting().create().toJson(response));
            }
            showOrganization(response);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("LoginToOrgSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Keeps the Organization for the flags callback, which receives only LaunchDarklyFlags.
     */
    public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private Organization organization;

        public LaunchDarklyDataSubscriber(Organization mOrganization) {
            organization = mOrganization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags ldFlags) {
            // Null flags end the callback with no view update. Non-null flags register the change
            // listener for organization.id, point the REST service at that organization and show
            // it.
            if (ldFlags != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(ldFlags, organization.id);
                final RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
                restAPIServiceParameters.organizationId = organization.id;
                // Same endpoint choice as initializeRestApiService, with organizationId also set
                // from the organization.
                if (PresentationUtility.isNonBlank(subdomain)){
                    restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(context, subdomain, domain);
                }
                else {
                    Properties prop = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
                    final String endPointKey = (String) prop.get("api.endpoint.key");
                    restAPIServiceParameters.endpoint = endPointKey;
                }
                restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(), restAPIServiceParameters);
                // The view is told right after the request starts, not when it finishes; the
                // request's outcome goes to RestApiServiceRequestSubscriber.
                view.showOrganization(organization);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + throwable.getMessage());
            }
            // A flag failure still shows the organization, and no flag listener is registered.
            view.showOrganization(organization);
        }
    }

    /**
     * Subscriber class for removing all cache
     */
    public final class RemoveAllCacheSubscriber extends SingleSubscriber<Boolean> {

        private RemoveAllCacheSubscriber() {
        }

        @Override
        public void onSuccess(Boolean response) {
            // Logs only when removal reports true and settings are loaded; a false result produces
            // no log.
            if (response && EdDataConstant.hasLoadedSettings) {
                Timber.d("RemoveAllCacheSubscriber: " + response);
            }
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("RemoveAllCacheSubscriber onError ==>> " + e.getMessage());
        }
    }
}
