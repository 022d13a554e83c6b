/*
 * Builds a SignUpWithEmailPresenter from four dependency providers, following the
 * dagger.internal.Factory contract. The constructor, or the static create helper, only stores the
 * providers. Each get() call resolves one instance from every provider and passes them to the
 * presenter's constructor in positional order. Any qualifiers on the presenter's constructor
 * parameters are not applied here, so whoever supplies these providers must supply the matching
 * bindings.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithEmailPresenter_Factory implements Factory<SignUpWithEmailPresenter> {
  /**
   * The providers are read only in get(), so a presenter is built with whatever each provider
   * returns at that moment.
   */
  private final Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider;

  private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  public SignUpWithEmailPresenter_Factory(
      Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    this.signUpUserConfirmationEmailProvider = signUpUserConfirmationEmailProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.userSignupViaEmailUseCaseProvider = userSignupViaEmailUseCaseProvider;
    this.sendMagicLinkToLoginProvider = sendMagicLinkToLoginProvider;
  }

  /**
   * Same parameter order as the constructor; it returns the factory through its Factory interface
   * type.
   */
  public static Factory<SignUpWithEmailPresenter> create(
      Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    return new SignUpWithEmailPresenter_Factory(signUpUserConfirmationEmailProvider, restApiServiceRequestProvider, userSignupViaEmailUseCaseProvider, sendMagicLinkToLoginProvider);
  }

  @Override
  public SignUpWithEmailPresenter get() {
    // Creates a new presenter on every call; the argument order matches the presenter's
    // constructor parameter order.
    return new SignUpWithEmailPresenter(signUpUserConfirmationEmailProvider.get(), restApiServiceRequestProvider.get(), userSignupViaEmailUseCaseProvider.get(), sendMagicLinkToLoginProvider.get());
  }
}
