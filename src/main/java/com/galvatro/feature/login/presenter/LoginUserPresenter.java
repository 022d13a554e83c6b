/*
 * Drives the login screen: it checks whether a stored session already matches incoming
 * credentials, points the REST service at the organization's endpoint, runs either a social-token
 * or an email-and-password login, then saves the session, loads feature flags and hands the user
 * to the view. attachView must run first, because nearly every path reads view and context, and
 * initSessionManager must run before anything touches sessionManager. Credentials chosen in login
 * are kept in fields so the inner subscribers can read them when results arrive. Each asynchronous
 * step reports through a SingleSubscriber whose callbacks start the next step or show an error.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.util.CryptoUtility;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter that controls communication between login view
 * and the domain layer.
 */
@PerActivity
public class LoginUserPresenter{

    private final LoginUser loginUser;
    private final LoginUserWithPassword loginUserWithPassword;
    private final RestApiServiceRequest restApiServiceRequest;
    private final SendMagicLinkToLogin sendMagicLinkToLogin;
    private final LaunchDarklyUseCase launchDarklyUseCase;
    /**
     * Taken from the view by initSessionManager and null until then, so fetchLoggedUser and
     * completeLoginWithUser rely on that call having been made.
     */
    public SessionManagerService sessionManager;
    /**
     * Set by attachView together with context; every subscriber below reports its outcome to this
     * view.
     */
    private LoginUserView view;
    /**
     * Sent as the login type for token logins; it stays "email" until a social login replaces it
     * with the provider from AuthInfo, and getLoginType returns whatever value it holds now.
     */
    private String loginType = "email";
    /**
     * The credential fields are filled by login just before a use case starts and are read again
     * by LoginUserSubscriber to build the AuthInfo stored on the user.
     */
    private String accessTokenOrEmail;
    private String providerOrPassword;
    /**
     * Null until login assigns it from AuthInfo; LoginUserSubscriber branches on it to decide
     * which AuthInfo to build.
     */
    private Boolean socialLogin;
    private String socialAccessTokenOrEmail;
    private String socialUserId;
    private Context context;
    private boolean termsConditionAcceptedRequired;
    /**
     * Copied from the view each time login runs; LaunchDarklyDataSubscriber reads it later for the
     * flag listener and the REST endpoint.
     */
    private Organization organization;

    /**
     * Receives the five use cases by injection; view, context and session manager are attached
     * afterwards through attachView and initSessionManager.
     */
    @Inject
    public LoginUserPresenter(@Named(value = "loginUser") LoginUser loginUser,
                       @Named(value = "loginUserWithPassword") LoginUserWithPassword loginUserWithPassword,
                       @Named(value = "initializeRestApiService") RestApiServiceRequest
                               restApiServiceRequest
                        , SendMagicLinkToLogin sendMagicLinkToLogin,
                       @Named(value = "LaunchDarklyUseCase") LaunchDarklyUseCase
                               launchDarklyUseCase) {
        this.loginUser = loginUser;
        this.loginUserWithPassword = loginUserWithPassword;
        this.restApiServiceRequest = restApiServiceRequest;
        this.sendMagicLinkToLogin = sendMagicLinkToLogin;
        this.launchDarklyUseCase = launchDarklyUseCase;
    }

    /**
     * Final step of a successful login: turns off all push notifications, stores the user with a
     * cache built from the user and token under the view's organization, then starts flag loading,
     * whose subscriber finally shows the user.
     */
    private void completeLoginWithUser(@NonNull User user, String jwtToken) {
        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
        sessionManager.saveUserSession(user, EdDataUtility.buildCache(user, jwtToken),
                view.getOrganization());
        initLaunchDarkly(view.getOrganization(), user);
    }

    private void hideLoadingView() {
        view.hideProgress();
    }

    /**
     * Entry point for credentials that arrive from outside the form: shows progress, takes the
     * session manager from the view, then decides whether a real login is needed.
     */
    public void loginWithAuthInfo(AuthInfo authInfo, Organization organization) {
        showLoadingView();
        initSessionManager();
        fetchLoggedUser(authInfo, organization);
    }

    /**
     * Reads the stored user, then that user's cache keyed by user id and organization id; a
     * matching profile shows the login form instead of logging in again, while a failed read of
     * the stored user goes straight to login.
     */
    private void fetchLoggedUser(final AuthInfo authInfo, final Organization organization) {

        sessionManager.fetchSession(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                Cache cacheFetch = new Cache();
                cacheFetch.uid = user.id;
                cacheFetch.oid = user.organizationId;
                sessionManager.fetchWithCache(new SingleSubscriber<Cache>() {
                    @Override
                    public void onSuccess(Cache cache) {
                        // The cached session counts only if it belongs to the same account and organization
                        boolean isSameProfile = false;
                        if (cache != null) {
                            // Social example: provider "google" in both AuthInfo and cache, user
                            // id "AB12" against cached "ab12" (case ignored) and equal
                            // organization ids give a match; if any of these four fields is null
                            // the email comparison below is used instead.
                            if (authInfo.socialLogin && authInfo.authProviderOrPassword != null && authInfo.authUserId != null && cache.authProvider != null && cache.authUserId != null) {
                                isSameProfile = authInfo.authProviderOrPassword.equals(cache.authProvider) && authInfo.authUserId.equalsIgnoreCase(cache.authUserId) && user.organizationId == organization.id;
                            } else {
                                if (user.email != null && authInfo.authAccessTokenOrEmail != null) {
                                    isSameProfile = user.email.equalsIgnoreCase(authInfo.authAccessTokenOrEmail) && user.organizationId == organization.id;
                                }
                            }
                        }
                        // A null cache or any mismatch starts a fresh login with the same
                        // AuthInfo.
                        if (!isSameProfile) {
                            login(authInfo);
                        } else {
                            view.showLoginForm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A cache read failure is shown as an error and no login is attempted.
                        showError(new DefaultErrorBundle((Exception) e));
                    }
                }, cacheFetch);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Get Logged User onError ==>> " + e.getMessage());
                // Failing to read a stored user is treated like having no session.
                login(authInfo);
            }
        });
    }


    /**
     * Token login: passes the social token and the provider name held in loginType.
     */
    private void executeLoginUser() {
        loginUser.execute(new LoginUserSubscriber(), this.socialAccessTokenOrEmail, this.loginType);
    }

    private void startLoginUser() {
        this.showLoadingView();
        this.executeLoginUser();
    }

    /**
     * Password login: passes the email, the password as stored by login and the terms-acceptance
     * flag.
     */
    private void executeLoginUserWithPassword() {
        loginUserWithPassword.execute(new LoginUserSubscriber(), this.accessTokenOrEmail,
                this.providerOrPassword, this.termsConditionAcceptedRequired);
    }

    private void startLoginUserWithPassword() {
        this.showLoadingView();
        this.executeLoginUserWithPassword();
    }

    private void onUserReceived(User user) {
        view.showUser(user);
    }

    /**
     * Offline failures send the user back to the sign-in form with no message; other failures get
     * a text from ErrorMessageFactory, replaced by the closed-signup text when the view's
     * organization has self sign-up disabled.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showSignInForm();
        } else {
            String errorMessage = ErrorMessageFactory.create(context, errorBundle.getException());
            if (view.getOrganization() != null && PresentationUtility.isSelfSignUpDisabled(view.getOrganization())) {
                errorMessage = context.getString(R.string.organization_closed_signup_error_message);
            }
            view.showErrorMessage(errorMessage);
        }
    }

    private void showLoadingView() {
        view.showLoading();
    }

    /**
     * Picks the login path. With an organization on the view, the REST service is first pointed at
     * its endpoint, homePage upgraded to HTTPS when present or else a URL built from hostName, and
     * the login starts only when that request reports true. Without an organization the login
     * starts at once.
     */
    public void login(AuthInfo authInfo) {
        organization = view.getOrganization();
        if (organization != null) {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            if (organization.homePage != null) {
                restAPIServiceParameters.endpoint = PresentationUtility.httpToHttps(organization.homePage);
            } else {
                restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context,
                        organization.hostName);
            }
            restAPIServiceParameters.organizationId = organization.id;
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Updating the endpoint ==>> " + restAPIServiceParameters.endpoint);
            }
            restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isLoggedIn) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    }
                    // When the result is false nothing further runs and the loading view stays
                    // shown.
                    if (isLoggedIn) {
                        socialLogin = authInfo.socialLogin;
                        if (socialLogin) {
                            socialAccessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                            loginType = authInfo.authProviderOrPassword;
                            socialUserId = authInfo.authUserId;
                            startLoginUser();
                        } else {
                            accessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                            // The password is encrypted with CryptoUtility before being kept in
                            // providerOrPassword.
                            providerOrPassword = CryptoUtility.encrypt(authInfo.authProviderOrPassword);
                            termsConditionAcceptedRequired = authInfo.isTermsConditionAcceptedRequired;
                            startLoginUserWithPassword();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Initialize Rest API Service onError ==> " + e.getMessage());
                    }
                    // A failed endpoint setup hides progress, shows the error and re-enables
                    // sign-in so the user can try again.
                    hideLoadingView();
                    showError(new DefaultErrorBundle((Exception) e));
                    view.setSignInEnabled(true);
                }
            }, restAPIServiceParameters);
        } else {
            // Same social/password split as above without the endpoint request; the credential
            // fields are filled straight from AuthInfo.
            socialLogin = authInfo.socialLogin;
            if (socialLogin) {
                socialAccessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                loginType = authInfo.authProviderOrPassword;
                socialUserId = authInfo.authUserId;
                startLoginUser();
            } else {
                accessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                providerOrPassword = authInfo.authProviderOrPassword;
                termsConditionAcceptedRequired = authInfo.isTermsConditionAcceptedRequired;
                startLoginUserWithPassword();
            }
        }
    }

    public String getLoginType() {
        return loginType;
    }

    /**
     * Must run before fetchLoggedUser or any path that saves a session, since both use
     * sessionManager.
     */
    public void initSessionManager() {
        this.sessionManager = view.getSessionManager();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Sends a login link to the given email; SendMagicLinkToLoginSubscriber hides progress and
     * reports the outcome.
     */
    public void sendMagicLink(String email) {
        this.showLoadingView();
        sendMagicLinkToLogin.execute(new SendMagicLinkToLoginSubscriber(), email);
    }

    /**
     * Call before any other method; context comes from the view and is used for resources,
     * properties and URL building.
     */
    public void attachView(@NonNull LoginUserView view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * Unsubscribes all five injected use cases, each behind its own null check.
     */
    public void destroy() {
        if (this.loginUser != null) {
            this.loginUser.unsubscribe();
        }
        if (this.restApiServiceRequest != null) {
            this.restApiServiceRequest.unsubscribe();
        }

        if (sendMagicLinkToLogin != null) sendMagicLinkToLogin.unsubscribe();

        if (launchDarklyUseCase != null) launchDarklyUseCase.unsubscribe();

        if (loginUserWithPassword != null) loginUserWithPassword.unsubscribe();
    }

    /**
     * Configures the REST service for a logged-in user: organization id from the given
     * organization, endpoint from the user's organization home page upgraded to HTTPS, or from its
     * host name. If organization, user or context is null the request is still sent, with default
     * parameters.
     */
    public void initRestApiService(User user, Organization organization) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        if (organization != null && user != null && context != null) {
            restAPIServiceParameters.organizationId = organization.id;
            if (user.organizationHomePage != null) {
                restAPIServiceParameters.endpoint = PresentationUtility.httpToHttps(user.organizationHomePage);
            } else {
                restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, user.organizationHostName);
            }
        }
        restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(), restAPIServiceParameters);
    }

    /**
     * Loads feature flags for the organization and the user's email: endpoint URL and SDK key come
     * from the services properties file, the flag user is sent as URL-safe Base64 (an empty string
     * when none is built), plus the app version code.
     */
    public void initLaunchDarkly(Organization organization, User user) {
        String userEmail = null;
        if (user != null) {
            userEmail = user.email;
        }
        LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, userEmail);
        int VERSION_CODE = EdDomainUtility.getAppVersionCode(context);
        Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        String url = (String) properties.get("launch.darkly.services.api.endpoint.key");
        String sdkKey = (String) properties.get("launchdarkly.sdk.key");
        launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user), url,
                launchDarklyLDUser != null ? launchDarklyLDUser.getAsUrlSafeBase64() : "",
                sdkKey, VERSION_CODE);
    }


    /**
     * Handles the magic-link result: success calls onSessionExpired on the view, failure shows the
     * error; both paths hide progress and re-enable sign-in.
     */
    public final class SendMagicLinkToLoginSubscriber extends SingleSubscriber<ResponseResult> {

        private SendMagicLinkToLoginSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            hideLoadingView();
            view.onSessionExpired();
            view.setSignInEnabled(true);
        }


        @Override
        public void onError(Throwable e) {
            hideLoadingView();
            showError(new DefaultErrorBundle((Exception) e));
            view.setSignInEnabled(true);
        }
    }

    /**
     * Last step of a login: with flags received it registers the flag-change listener for the
     * organization saved by login, reconfigures the REST service and shows the user. A flag
     * failure still shows the user; null data does neither.
     */
    public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        private User user;

        public LaunchDarklyDataSubscriber(User user) {
            this.user = user;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags data) {
            if (data != null) {
                if (organization != null) {
                    LaunchDarklyManager.setLaunchDarklyFlagChangeListener(data, organization.id);
                }
                initRestApiService(user, organization);
                onUserReceived(user);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + e.getMessage());
            }
            onUserReceived(user);
        }
    }

    /**
     * Receives the result of either login use case. On success it enables suggestions, attaches an
     * AuthInfo describing how the user logged in, hands the JWT to the REST service and completes
     * the login; on failure it hides progress, shows an error and re-enables sign-in.
     */
    @Instrumented
    public final class LoginUserSubscriber extends SingleSubscriber<User> {

        private LoginUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called  onNext of LoginUserSubscriber !");
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(user));
            }
            EdDataConstant.isSuggestionEnabledFlag = true;

            // Example: loginType "google" with a blank socialUserId gives an AuthInfo holding only
            // the provider; if both are blank the user keeps whatever authInfo it already had.
            if (socialLogin) {
                boolean isValidLoginType = loginType != null && !loginType.trim().isEmpty();
                boolean isValidSocialUserId = socialUserId != null && !socialUserId.trim().isEmpty();
                if (isValidSocialUserId || isValidLoginType) {
                    AuthInfo authInfo = new AuthInfo();
                    if (isValidLoginType) {
                        authInfo.authProviderOrPassword = loginType;
                    }
                    if (isValidSocialUserId) {
                        authInfo.authUserId = socialUserId;
                    }
                    user.authInfo = authInfo;
                }
            } else {
                // For password logins a non-blank email yields an AuthInfo whose provider is the
                // org.domainname value from the services properties file.
                boolean isValidLoginType = accessTokenOrEmail != null && !accessTokenOrEmail.trim().isEmpty();
                Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
                if (isValidLoginType) {
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.authProviderOrPassword = (String) properties.get("org.domainname");
                    user.authInfo = authInfo;
                }

            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("User Logged in: " + user.name);
            }
            view.setSignInEnabled(true);
            // The REST service receives the new token before the session is saved and flags are
            // requested.
            restApiServiceRequest.clearService(user.jwtToken);
            completeLoginWithUser(user, user.jwtToken);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called  onError of LoginUserSubscriber !");
                Timber.d("Throwable e ==> " + e.getMessage());
            }
            hideLoadingView();
            // An unauthorized error whose message equals the not-activated text, ignoring case,
            // opens a dialog, and any other unauthorized message is shown as is; with no context
            // the comparison text stays null, so the plain message is shown.
            if (e instanceof UnauthorizedException) {
                // A not-activated account is recognised by its error message
                String errorMessage = e.getMessage();
                String inActiveAccountMsg = null;
                if (context != null){
                    inActiveAccountMsg = context.getResources().getString(R.string.login_failed_account_not_activated_msg);
                }
                if (errorMessage != null && errorMessage.equalsIgnoreCase(inActiveAccountMsg)){
                    DialogBuilderUtil.showSessionExpiredDialog(context,2);
                } else {
                    view.showErrorMessage(errorMessage);
                }
            } else {
                showError(new DefaultErrorBundle((Exception) e));
            }
            view.setSignInEnabled(true);
        }
    }
}
