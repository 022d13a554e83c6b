/*
 * Drives the email sign-up screen by turning the view's input into domain use-case calls and
 * routing each outcome back to the view. attachView must run before anything else, because every
 * flow and callback reads the stored view and context. In initializeWithEmail, when the view holds
 * an organization, the REST API service is first pointed at that organization's endpoint. Only a
 * true result then stores the email and sends the confirmation email; with no organization, that
 * step is skipped. The magic link and the profile-based sign-up are separate flows. Each flow
 * reports back through an inner subscriber that hides the loading indicator, sets the email
 * validation state and may show an error. unsubscribe cancels all four use cases.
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
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity public class SignUpWithEmailPresenter {

    private final SignUpUserConfirmationEmail signUpUserConfirmationEmail;

    private final RestApiServiceRequest restApiServiceRequest;

    private final UserSignupViaEmailUseCase userSignupViaEmailUseCase;
    private final SendMagicLinkToLogin sendMagicLinkToLogin;

    /**
     * Stays null until attachView; the helper methods and subscribers dereference it directly.
     */
    private SignUpwithEmailUserView view;

    /**
     * Set only just before signUpWithStoredEmail runs, because signUpUser reads this field rather
     * than taking a parameter.
     */
    private String email;

    /**
     * Taken from the view at attach time and used only to load the not-found error string.
     */
    private Context context;

    @Inject public SignUpWithEmailPresenter(
            @Named("signUpWithEmail") SignUpUserConfirmationEmail signUpUserConfirmationEmail,
            @Named("initializeRestApiService") RestApiServiceRequest initializeRestApiService,
            @Named("userSignupViaEmailUseCase") UserSignupViaEmailUseCase userSignupViaEmailUseCase, SendMagicLinkToLogin sendMagicLinkToLogin) {
        this.signUpUserConfirmationEmail = signUpUserConfirmationEmail;
        this.restApiServiceRequest = initializeRestApiService;
        this.sendMagicLinkToLogin= sendMagicLinkToLogin;
        this.userSignupViaEmailUseCase = userSignupViaEmailUseCase;
    }

    /**
     * Must be called before any other method here, since they all reach the view through this
     * field.
     */
    public void attachView(@NonNull SignUpwithEmailUserView mvpView) {
        this.view = mvpView;
        this.context = mvpView.getContext();
    }

    /**
     * Does not show the loading indicator first, yet the subscriber hides it on both success and
     * error.
     */
    public void sendMagicLink(String email) {
        sendMagicLinkToLogin.execute(new SendMagicLinkToLoginSubscriber(), email);
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Cancels all four use cases, so a callback cannot reach the view after this call; each field
     * is null-checked before it is unsubscribed.
     */
    public void unsubscribe() {
        if (null != signUpUserConfirmationEmail) {
            signUpUserConfirmationEmail.unsubscribe();
        }

        if (null != restApiServiceRequest) {
            restApiServiceRequest.unsubscribe();
        }

        if (null != sendMagicLinkToLogin) {
            sendMagicLinkToLogin.unsubscribe();
        }

        if (null != userSignupViaEmailUseCase) {
            userSignupViaEmailUseCase.unsubscribe();
        }

    }

    /**
     * Initialize with email and user
     */
    public void initializeWithEmail(final String email) {
        // Debug logging is gated on the loaded-settings flag, here and in the callbacks.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called initializeWithEmail !");
            Timber.d("Email===> " + email);
        }
        Organization organization = view.getOrganization();
        if (null != organization) {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            // A non-null homePage, passed through httpToHttps, takes precedence; otherwise the
            // endpoint is built from the context and the organization's hostName.
            if (organization.homePage != null) {
                restAPIServiceParameters.endpoint = PresentationUtility.httpToHttps(organization.homePage);
            } else {
                restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(view.getContext(), organization.hostName);
            }
            restAPIServiceParameters.organizationId = organization.id;
            restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {

                @Override
                public void onSuccess(Boolean value) {
                    // A false result ends the flow with no view callback: the email is not stored,
                    // no loading indicator is shown and no error appears.
                    if (value) {
                        SignUpWithEmailPresenter.this.email = email;
                        signUpWithStoredEmail();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Initialize Rest API Service onError ==> " + error.getMessage());
                    }
                    hideLoadingView();
                    onSignUpResult(false);
                    // A Throwable that is not an Exception is wrapped, because DefaultErrorBundle
                    // is given an Exception here.
                    showErrorMessage(new DefaultErrorBundle(error instanceof Exception ? (Exception) error : new Exception(error)));
                }
            }, restAPIServiceParameters);
        } else {
            // With no organization, the service is not reconfigured and sign-up starts at once
            // with the given email.
            SignUpWithEmailPresenter.this.email = email;
            signUpWithStoredEmail();
        }
    }

    /**
     * Sign Up user via one time email confirmation
     */
    private void signUpUser() {
        // Reads the email field, so it relies on the caller having assigned it first, as both
        // paths in initializeWithEmail do.
        signUpUserConfirmationEmail.execute(new SignUpUserSubscriber(), email);
    }

    /**
     * Show loading, then sign up the stored email
     */
    private void signUpWithStoredEmail() {
        // Loading is shown before the request starts, so the subscriber's hideLoading always
        // follows it.
        showLoadingView();
        signUpUser();
    }

    /**
     * Hide loading view
     */
    private void hideLoadingView() {
        view.hideLoading();
    }

    /**
     * Set the email validation
     */
    private void onSignUpResult(final boolean isSignUpSuccess) {
        view.setEmailValidation(isSignUpSuccess);
    }

    /**
     * Shows loading, then submits the profile parameters; SignUpByUserInfoSubscriber reports the
     * result.
     */
    public void signUpByUserInfo(UpdateProfileParameters updateProfileParameters) {
        showLoadingView();
        userSignupViaEmailUseCase.execute(new SignUpByUserInfoSubscriber(), updateProfileParameters);
    }

    /**
     * Show error
     */
    private void showErrorMessage(final ErrorBundle errorBundle) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called showErrorMessage !");
        }
        final String errorMessage;
        // A NotFoundException maps to a dedicated sign-up string; every other exception is
        // translated by ErrorMessageFactory.
        if (errorBundle.getException() instanceof NotFoundException) {
            errorMessage = context.getResources().getString(R.string.signup_email_error_not_found);
        } else {
            errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
        }
        // Logged at error level without the settings gate, unlike the debug lines.
        Timber.e("errorMessage ===> " + errorMessage);
        this.view.showError(errorMessage);
    }

    /**
     * Show loading view
     */
    private void showLoadingView() {
        view.showLoading();
    }

    /**
     * Receives the result of the confirmation-email sign-up started by signUpUser.
     */
    public final class SignUpUserSubscriber extends SingleSubscriber<User> {

        private SignUpUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onNext of SignUpUserSubscriber !");
            }
            // On success, validation is marked true before loading is hidden; the error path hides
            // loading first.
            onSignUpResult(true);
            hideLoadingView();
        }

        @Override
        public void onError(Throwable t) {
            Timber.e("Throwable e ===> " + t.getMessage());
            hideLoadingView();
            onSignUpResult(false);
            // Without an organization, a failure only marks validation false and shows no message.
            if (SignUpWithEmailPresenter.this.view.getOrganization() != null) {
                showErrorMessage(new DefaultErrorBundle((Exception) t));
            }
        }
    }

    /**
     * Receives the result of sendMagicLink; any response value counts as success.
     */
    public final class SendMagicLinkToLoginSubscriber extends SingleSubscriber<ResponseResult> {

        private SendMagicLinkToLoginSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult value) {
            hideLoadingView();
            onSignUpResult(true);
        }

        @Override
        public void onError(Throwable t) {
            hideLoadingView();
            onSignUpResult(false);
            // An error message appears only when an organization is present and
            // isSelfSignUpDisabled returns true for it; otherwise the failure is silent apart from
            // the validation state.
            if (view.getOrganization() != null && PresentationUtility.isSelfSignUpDisabled(view.getOrganization())) {
                showErrorMessage(new DefaultErrorBundle((Exception) t));
            }
        }
    }

    public final class SignUpByUserInfoSubscriber extends SingleSubscriber<ResponseResult> {

        private SignUpByUserInfoSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onNext of SignUpUserSubscriber !");
            }
            // The taken-email status is matched case-insensitively and shown as fixed text; a null
            // result, or any other status, counts as success.
            if ((responseResult != null) && "Email has already been taken".equalsIgnoreCase(responseResult.status) && view != null) {
                view.showError("Email has already been taken");
                onSignUpResult(false);
            } else {
                onSignUpResult(true);
            }
            // Runs after either branch, so loading ends even when the taken-email error is shown.
            hideLoadingView();
        }

        @Override
        public void onError(Throwable t) {
            Timber.e("Throwable e ===> " + t.getMessage());
            hideLoadingView();
            onSignUpResult(false);
            // Unlike the other error paths, this one always shows a message, whether or not the
            // view has an organization.
            showErrorMessage(new DefaultErrorBundle((Exception) t));
        }
    }

}
