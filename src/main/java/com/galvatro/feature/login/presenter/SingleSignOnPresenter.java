/*
 * Runs a single sign-on chain for an attached SingleSignOnLauncherView. attachView must come first
 * because it supplies the view and Context; initRestApiServiceWithCache then pulls the
 * SessionManagerService from that view and configures the REST service with cached cookies. Each
 * step starts the next from its success callback: service set-up, access token, current user,
 * organization login, then the session is saved and the view gets onLoginSuccess. A failed token
 * fetch still goes on, with a null token. Failures in set-up, the user fetch or organization login
 * end in onUserError when a view is attached, and release unsubscribes the four use cases.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.view.SingleSignOnLauncherView;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SingleSignOnPresenter {

    /**
     * Filled only by loadSessionManager from the view. saveLoginSession uses it without a null
     * check, so a chain not started through initRestApiServiceWithCache needs loadSessionManager
     * called first.
     */
    public SessionManagerService sessionManager;
    private SingleSignOnLauncherView view;
    private final GetAccessToken accessTokenUseCase;
    private GetCurrentUser currentUserUseCase;
    private final LoginToOrganization loginToOrganizationUseCase;
    private final RestApiServiceRequest restApiServiceRequest;
    /**
     * Taken from the view in attachView. initRestApiService leaves its parameters empty while this
     * is null, and saveLoginSession needs it for the application context.
     */
    private Context context;

    @Inject
    public SingleSignOnPresenter(@Named("getCurrentUser") GetCurrentUser currentUserUseCase,
                                 @Named("loginToOrganization") LoginToOrganization loginToOrganizationUseCase,
                                 @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                                 @Named("getAccessToken") GetAccessToken accessTokenUseCase) {
        this.currentUserUseCase = currentUserUseCase;
        this.restApiServiceRequest = restApiServiceRequest;
        this.accessTokenUseCase = accessTokenUseCase;
        this.loginToOrganizationUseCase = loginToOrganizationUseCase;
    }

    /**
     * Lifecycle hooks do nothing; subscriptions are only cancelled by release.
     */
    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Unsubscribes each of the four use cases. View and context stay set, so a later attachView
     * simply replaces them.
     */
    public void release() {
        if (currentUserUseCase != null) {
            currentUserUseCase.unsubscribe();
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }
        if (accessTokenUseCase != null) {
            accessTokenUseCase.unsubscribe();
        }
        if (loginToOrganizationUseCase != null) {
            loginToOrganizationUseCase.unsubscribe();
        }
    }

    /**
     * The endpoint is the organization home page passed through httpToHttps when the user has one,
     * otherwise a URL built from the organization host name. If the user, organization or context
     * is null, the request still runs with default parameters. The result goes to a
     * RestApiServiceRequestSubscriber, so nothing here reacts to it.
     */
    public void initRestApiService(User user, Organization organization) {

        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

        if (organization != null && user != null && context != null) {
            restAPIServiceParameters.organizationId = organization.id;
            restAPIServiceParameters.endpoint =
                    user.organizationHomePage != null ? PresentationUtility.httpToHttps(user.organizationHomePage) :
                            EdDataUtility.buildApiUrl(context, user.organizationHostName);
        }

        restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(),
                restAPIServiceParameters);
    }


    /**
     * Entry point of the chain. cache must not be null because its cookies are read, and a view
     * must be attached because loadSessionManager reads it. A blank or null host name leaves the
     * endpoint at its default.
     */
    public void initRestApiServiceWithCache(Cache cache, String organizationHostName) {

        loadSessionManager();
        // new Rest API service need to provide the cookie and endpoint for Requests
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

        if (PresentationUtility.isNonBlank(organizationHostName)) {
            restAPIServiceParameters.endpoint = organizationHostName;
        }
        restAPIServiceParameters.cookies = cache.cookies;


        // Only a successful initialisation goes on to fetch the token. On error the chain stops,
        // and the view is told of the error.
        restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
                                                       @Override
                                                       public void onSuccess(Boolean value) {

                                                           if (EdDataConstant.hasLoadedSettings) {
                                                               Timber.d("Initialize Rest API Service onNext ==>> ");
                                                           }

                                                           // Get Access Token
                                                           fetchAccessToken();
                                                       }


                                                       @Override
                                                       public void onError(Throwable throwable) {
                                                           if (EdDataConstant.hasLoadedSettings) { Timber.d("Initialize Rest API Service onError ==> " + throwable.getMessage()); }
                                                           if (view != null)
                                                               view.onUserError();
                                                       }
                                                   },
                restAPIServiceParameters);

    }

    /**
     * The result goes to GetAccessTokenSubscriber, which moves on to the user fetch on both
     * success and error.
     */
    private void fetchAccessToken() {
        accessTokenUseCase.executeGetAccessToken(new GetAccessTokenSubscriber());
    }


    /**
     * Push notifications are disabled through the application context before the session is
     * stored. The cache is built from the user and the token, and the token is null when the token
     * fetch failed.
     */
    private void saveLoginSession(User user, String accessToken, Organization organization) {


        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();

        sessionManager.saveUserSession(user, EdDataUtility.buildCache(user, accessToken), organization);

        notifyLoginSuccess(user, organization);
    }


    /**
     * The view is used without a null check, so it must still be attached when the chain succeeds.
     */
    private void notifyLoginSuccess(User user, Organization organization) {
        view.onLoginSuccess(user, organization);
    }

    public void loadSessionManager() {
        this.sessionManager = view.getSessionManager();
    }

    /**
     * Must run before any other call because the Context is read once here; a later call replaces
     * both view and context.
     */
    public void attachView(@NonNull SingleSignOnLauncherView view) {
        this.view = view;
        this.context = view.getContext();
    }


    /**
     * Carries the token, possibly null, from the token step on to LoginToOrgSubscriber.
     */
    public final class GetUserSubscriber extends SingleSubscriber<User> {
        public String accessToken;

        public GetUserSubscriber(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public void onSuccess(User user) {

            if (EdDataConstant.hasLoadedSettings) { Timber.d("GetUserSubscriber onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(user)); }

            // Set as soon as the user is fetched and before organization login, so it stays true
            // even if that login fails.
            EdDataConstant.isSuggestionEnabledFlag = true;

            loginToOrganizationUseCase.execute(new LoginToOrgSubscriber(accessToken, user));
        }

        @Override
        public void onError(Throwable throwable) {
            if (view != null)
                view.onUserError();
            Timber.e("GetUserSubscriber onError ==>> " + throwable.getMessage());
        }
    }

    /**
     * The private constructor means only this presenter creates it, through fetchAccessToken.
     */
    public final class GetAccessTokenSubscriber extends SingleSubscriber<AccessToken> {

        private GetAccessTokenSubscriber() {
        }

        @Override
        public void onSuccess(AccessToken accessToken) {

            if (EdDataConstant.hasLoadedSettings) { Timber.d("GetAccessTokenSubscriber onSuccess ==>> "); }


            // A null AccessToken gives a null token, which is passed on unchanged to clearService
            // and to the user fetch.
            String token = null;
            if (accessToken != null)
                token = accessToken.token;

            // In this class the loading state is ended only by LoginToOrgSubscriber.onError. The
            // view is not null-checked here.
            view.showLoading();
            restApiServiceRequest.clearService(token);
            currentUserUseCase.execute(new GetUserSubscriber(token));
        }

        /**
         * On this path showLoading is never called, and the saved cache is later built without a
         * token.
         */
        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) { Timber.e("GetAccessTokenSubscriber onError ==>> " + throwable.getMessage()); }

            // Proceed just with the user and fetch organization details
            currentUserUseCase.execute(new GetUserSubscriber(null));

        }
    }


    /**
     * The final step. Success saves the session. Failure is logged, ends the loading state
     * shown earlier and tells the view of the error.
     */
    public final class LoginToOrgSubscriber extends SingleSubscriber<Organization> {
        public String accessToken;
        public User user;

        public LoginToOrgSubscriber(String accessToken, User user) {
            this.accessToken = accessToken;
            this.user = user;
        }

        @Override
        public void onSuccess(Organization organization) {
            if (EdDataConstant.hasLoadedSettings) { Timber.d("LoginToOrgSubscriber onNext ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(organization)); }

            saveLoginSession(user, accessToken, organization);
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings) { Timber.e("LoginToOrgSubscriber onError ==>> " + throwable.getMessage()); }
            if (view != null) {
                view.hideProgress();
                view.onUserError();
            }

        }
    }
}
