/*
 * Drives the token-confirmation step of sign-up. It points the REST service at an endpoint taken
 * from the token or from a bundled services file. It then authenticates the token to get a User
 * and loads that user's Organization. Finally it either saves a new session or sends the user to
 * sign-in when a session for that organization already exists. Each step starts from the success
 * callback of the one before, and results reach the screen through
 * SignUpConfirmAuthenticationTokenView. setView must run before initializeWithToken, which
 * supplies the context and session manager that later callbacks read.
 */
package com.galvatro.feature.signup.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SignUpConfirmAuthenticationTokenPresenter {
    private final RestApiServiceRequest restApiServiceRequest;
    /**
     * Set by setView. Some callbacks check it for null first, while others, such as the session
     * check's success path, use it directly.
     */
    private SignUpConfirmAuthenticationTokenView view;
    private final SignUpEmailAuthenticateToken authenticateTokenUseCase;
    private LoginToOrganization loginToOrganizationUseCase;
    /**
     * Filled in by SignUpUserSubscriber.onSuccess before the organization request starts, then
     * read by checkUserOrganizations for its organization id and JWT.
     */
    private User user;
    private String authToken;
    /**
     * The context and sessionManager are copied from the view only in initializeWithToken, so
     * checkUserOrganizations depends on that call having run.
     */
    private Context context;
    private SessionManagerService sessionManager;

    @Inject
    public SignUpConfirmAuthenticationTokenPresenter(@Named("signUpWithAuthenticateToken") SignUpEmailAuthenticateToken authenticateTokenUseCase, @Named("initializeRestApiService")
            RestApiServiceRequest restApiServiceRequest, @Named("loginToOrganization") LoginToOrganization loginToOrganizationUseCase) {
        this.authenticateTokenUseCase = authenticateTokenUseCase;
        this.restApiServiceRequest = restApiServiceRequest;
        this.loginToOrganizationUseCase = loginToOrganizationUseCase;
    }

    /**
     * Logs the message mapped from the exception but shows the fixed invalid-token string. Any
     * exception thrown while building or showing it is caught and only logged, so it never escapes
     * into the subscriber that called this.
     */
    private void showErrorMessage2(ErrorBundle errorBundle) {
        try {
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(), errorBundle.getException());
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("error message ===> " + errorMessage);
            }
            view.showError(view.getContext().getString(R.string.exception_for_invalid_token));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception at showErrorMessage()===> " + e.getMessage());
            }
        }
    }

    private void showLoading() {
        this.view.showLoading();
    }

    /**
     * Shows loading, then authenticates the stored authToken; the result arrives in a new
     * SignUpUserSubscriber.
     */
    private void authenticateToken() {
        showLoading();
        authenticateTokenUseCase.execute(new SignUpUserSubscriber(), authToken);
    }

    /**
     * Passes the token and endpoint through unchanged: on success to proceedWithOrganization, on
     * failure to showDialog.
     */
    private void fetchOrganization(final String wToken, final String wEndPoint) {
        loginToOrganizationUseCase.execute(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Get Organization api onSuccess");
                }
                if (view != null) {
                    view.proceedWithOrganization(organization, wToken, wEndPoint);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Get Organization api onError ==> " + e.getMessage());
                }
                if (view != null) {
                    view.showDialog(wToken, wEndPoint);
                }
            }
        });
    }

    /**
     * Compares the user's organization with those that already have saved sessions. If there are
     * no sessions, or none for this organization, it turns off push notifications, saves a session
     * with a cache built from the user's JWT, and shows the user and organization; otherwise it
     * goes to sign-in. For example, saved ids [3, 7] with organizationId 7 lead to sign-in, while
     * organizationId 5 saves a new session.
     */
    private void checkUserOrganizations(final Organization organization) {
        sessionManager.fetchAllSessions(new SingleSubscriber<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> orgIds) {
                if (orgIds == null || orgIds.size() == 0) {
                    PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
                    sessionManager.saveUserSession(user, EdDataUtility.buildCache(user, user.jwtToken), organization);
                    showUserOrganization(user, organization);
                } else {
                    boolean hasFound = false;
                    for (Integer id : orgIds) {
                        if (id == user.organizationId) {
                            hasFound = true;
                            view.navigateToSignIn();
                            // Stops at the first match, so sign-in is requested at most once.
                            break;
                        }
                    }
                    if (!hasFound) {
                        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
                        sessionManager.saveUserSession(user, EdDataUtility.buildCache(user, user.jwtToken), organization);
                        showUserOrganization(user, organization);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                }
                if (view != null) {
                    hideLoading();
                    // Wraps a Throwable that is not an Exception, because the message factory
                    // takes an Exception.
                    view.showError(ErrorMessageFactory.getErrorMessage(view.getContext(), error instanceof Exception ? (Exception) error : new Exception(error)));
                }
            }
        });
    }

    private void hideLoading() {
        this.view.hideLoading();
    }

    private void showNextScreen() {
        this.view.navigateToHome();
    }

    private void showUserOrganization(User user, Organization organization) {
        this.view.onUserAndOrganizationLoaded(user, organization);
    }


    public void setView(@NonNull SignUpConfirmAuthenticationTokenView view) {
        this.view = view;
    }


    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Calls unsubscribe on each of the three use cases; the session manager is not touched here.
     */
    public void unsubscribe() {
        if (this.authenticateTokenUseCase != null) {
            this.authenticateTokenUseCase.unsubscribe();
        }
        if (this.restApiServiceRequest != null) {
            this.restApiServiceRequest.unsubscribe();
        }
        if (this.loginToOrganizationUseCase != null) {
            this.loginToOrganizationUseCase.unsubscribe();
        }
    }

    /**
     * Uses the organization id and the user's home page upgraded to https, or an API URL built
     * from the user's host name when there is no home page. If the organization, user or context
     * is null, the parameters go out with none of these fields set. The result goes to a
     * RestApiServiceRequestSubscriber, not back into this presenter.
     */
    public void initRestApiForOrganization(User user, Organization organization) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        if (!(organization == null || user == null || this.context == null)) {
            restAPIServiceParameters.organizationId = organization.id;
            String endPointTemp = user.organizationHomePage;
            if (endPointTemp != null) {
                endPointTemp = PresentationUtility.httpToHttps(endPointTemp);
            } else {
                endPointTemp = EdDataUtility.buildApiUrl(this.context, user.organizationHostName);
            }
            restAPIServiceParameters.endpoint = endPointTemp;
        }
        restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(), restAPIServiceParameters);
    }


    /**
     * Only the request uses the https-prefixed endpoint; both callbacks pass the endpoint as given
     * to fetchOrganization or showDialog.
     */
    public void initRestApiWithEndpoint(final String endpoint, final String token) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        restAPIServiceParameters.endpoint = PresentationUtility.addHttpsPrefixWithSlashes(endpoint);
        restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + aBoolean);
                }
                fetchOrganization(token, endpoint);
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                if (view != null) {
                    view.showDialog(token, endpoint);
                }
            }
        }, restAPIServiceParameters);
    }

    /**
     * Must run after setView, because it copies the view's context and session manager into fields
     * that later callbacks use.
     */
    public void initializeWithToken(String authToken, String token) {
        this.context = this.view.getContext();
        sessionManager = this.view.getSessionManager();
        this.authToken = authToken;
        String[] jwtTokenKeys = null;
        String serviceHostName = null;
        // A null or blank token leaves jwtTokenKeys null, which selects the bundled-file branch.
        if (token != null && !token.trim().isEmpty()) {
            jwtTokenKeys = token.split("\\.");
        }
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        // The endpoint comes from the token's dot-separated parts, else from the bundled services file
        if (jwtTokenKeys != null && jwtTokenKeys.length > 0) {
            // Example: "a.b.c" splits into three parts, giving subdomain "a" and host name "c",
            // while "a.b" leaves the host name null. A token made only of dots splits into an
            // empty array and so falls back to the file.
            if (jwtTokenKeys.length > 2) {
                serviceHostName = jwtTokenKeys[2];
            }
            restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(this.context, jwtTokenKeys[0], serviceHostName);
        } else {
            restAPIServiceParameters.endpoint = (String) EdDomainUtility.loadAssetProperties(this.context, EdDomainUtility.getServicesFileName(context)).get("api.endpoint.key");
        }
        // Both callbacks go on to authenticate the token, so a failed service setup is only logged
        // and does not stop the attempt.
        restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + aBoolean);
                }
                authenticateToken();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                authenticateToken();
            }
        }, restAPIServiceParameters);
    }

    @Instrumented
    public final class SignUpUserSubscriber extends SingleSubscriber<User> {
        private SignUpUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("SignUpUserSubscriber onNext");
            }
            EdDataConstant.isSuggestionEnabledFlag = true;
            // Stored before the organization request so checkUserOrganizations can read it.
            SignUpConfirmAuthenticationTokenPresenter.this.user = user;
            loginToOrganizationUseCase.execute(new SingleSubscriber<Organization>() {
                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Get Organization api onError ==> " + e.getMessage());
                    }
                    // On lookup failure only the loading state is hidden; no message is shown.
                    hideLoading();
                }

                @Override
                public void onSuccess(Organization organization) {
                    // The service is cleared with the new user's JWT before the session check
                    // runs.
                    restApiServiceRequest.clearService(SignUpConfirmAuthenticationTokenPresenter.this.user.jwtToken);
                    checkUserOrganizations(organization);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SignUpUserSubscriber onError ==>> " + e.getMessage());
            }
            // On failure the invalid-token message is shown, and then the view is sent home.
            hideLoading();
            showErrorMessage2(new DefaultErrorBundle((Exception) e));
            showNextScreen();
        }
    }
}
