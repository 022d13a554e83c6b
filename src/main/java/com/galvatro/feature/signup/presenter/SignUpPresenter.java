/*
 * Runs email-and-password sign-up. When the view has an organization, signUp first points the REST
 * service at that organization's endpoint and starts sign-up only if that setup reports true.
 * Without an organization it signs up at once. A result is accepted only when the user's email
 * domain is allowed for the organization; then push notifications are turned off, the session is
 * saved and the view is told. setView must be called first, since it also supplies the context
 * used for messages.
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
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.signup.view.SignUpView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SignUpPresenter {
    private final SignUpUser signUpUserUseCase;
    private final RestApiServiceRequest restApiServiceRequest;
    private SignUpView view;
    /**
     * Copied from the view on each signUp call, then read by the domain check and saved with the
     * session.
     */
    private Organization organization;
    /**
     * Stored only once sign-up actually starts, so getPassword returns null before that.
     */
    private String email;
    private String password;
    private Context context;
    private SessionManagerService sessionManager;

    @Inject
    public SignUpPresenter(@Named("signUpUser") SignUpUser userUseCase, @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest) {
        this.signUpUserUseCase = userUseCase;
        this.restApiServiceRequest = restApiServiceRequest;
    }

    /**
     * Needs sessionManager, which signUp loads before any request.
     */
    private void completeSignUp(User user, String token) {
        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
        sessionManager.saveUserSession(user, EdDataUtility.buildCache(user, token), organization);
        showUserSignedUp(user);
    }

    private void hideLoading() {
        this.view.hideLoading();
    }

    private void showUserSignedUp(User user) {
        this.view.onSignUpSuccess(user);
    }

    /**
     * Starts from the message mapped from the exception, but replaces it with the closed-signup
     * message when the view's organization has self sign-up disabled.
     */
    private void showErrorMessage(ErrorBundle errorBundle) {
        String errorMessage = ErrorMessageFactory.getErrorMessage(this.context, errorBundle.getException());
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d(" errorMessage ===> " + errorMessage);
        }
        if (view.getOrganization() != null && PresentationUtility.isSelfSignUpDisabled(view.getOrganization())) {
            errorMessage = context.getString(R.string.organization_closed_signup_error_message);
        }
        this.view.showError(errorMessage);
    }

    private void showLoading() {
        this.view.showLoading();
    }

    private void callSignUpUser() {
        signUpUserUseCase.execute(new SignUpUserSubscriber(), email, password);
    }

    private void startSignUp() {
        showLoading();
        callSignUpUser();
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
            // A null user fails this check and gets the same invalid-domain error as a disallowed
            // email.
            if (user != null && PresentationUtility.isEmailDomainAllowed(user.email, organization)) {
                // A null or blank JWT becomes null (for example "  " gives null), and that value
                // is used both to clear the service and to build the session cache.
                String authToken = (user.jwtToken == null || user.jwtToken.trim().isEmpty()) ? null : user.jwtToken;
                restApiServiceRequest.clearService(authToken);
                completeSignUp(user, authToken);
                return;
            }
            hideLoading();
            view.showError(context.getString(R.string.invalid_email_domain_errormsg));
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SignUpUserSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Also caches the view's context, which showErrorMessage and the subscriber read.
     */
    public void setView(@NonNull SignUpView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void unsubscribe() {
        if (this.signUpUserUseCase != null) {
            this.signUpUserUseCase.unsubscribe();
        }
        if (this.restApiServiceRequest != null) {
            this.restApiServiceRequest.unsubscribe();
        }
    }

    public String getPassword() {
        return this.password;
    }

    public void loadSessionManager() {
        sessionManager = this.view.getSessionManager();
    }

    /**
     * Example: an organization whose homePage is an http address gets it upgraded to https; with
     * no homePage, the URL is built from hostName.
     */
    public void signUp(final String email, final String password) {
        String endPoint;
        loadSessionManager();
        organization = view.getOrganization();
        if (organization != null) {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            if (organization.homePage != null) {
                endPoint = PresentationUtility.httpToHttps(organization.homePage);
            } else {
                endPoint = EdDataUtility.buildApiUrl(context, organization.hostName);
            }
            restAPIServiceParameters.endpoint = endPoint;
            restAPIServiceParameters.organizationId = organization.id;
            restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    }
                    // On false the credentials are not stored and sign-up does not start; the
                    // loading state is hidden in both cases.
                    if (value) {
                        SignUpPresenter.this.email = email;
                        SignUpPresenter.this.password = password;
                        SignUpPresenter.this.startSignUp();
                    }
                    SignUpPresenter.this.hideLoading();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Initialize Rest API Service onError ==> " + error.getMessage());
                    }
                    SignUpPresenter.this.hideLoading();
                    // Wraps a Throwable that is not an Exception, so DefaultErrorBundle can hold
                    // it.
                    SignUpPresenter.this.showErrorMessage(new DefaultErrorBundle(error instanceof Exception
                            ? (Exception) error : new Exception(error)));
                }
            }, restAPIServiceParameters);
            return;
        }
        // With no organization, the REST service is not re-initialized and sign-up starts at once.
        this.email = email;
        this.password = password;
        startSignUp();
    }
}
