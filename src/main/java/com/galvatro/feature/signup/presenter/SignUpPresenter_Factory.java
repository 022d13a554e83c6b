/*
 * Dagger factory that builds SignUpPresenter from providers for the sign-up use case and the REST
 * service request.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
    private final Provider<SignUpUser> userUseCaseProvider;
    private final Provider<RestApiServiceRequest> restApiServiceProvider;

    public SignUpPresenter_Factory(Provider<SignUpUser> userUseCaseProvider, Provider<RestApiServiceRequest> restApiServiceProvider) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.restApiServiceProvider = restApiServiceProvider;
    }

    /**
     * Each call takes a value from both providers and returns a new presenter.
     */
    @Override
    public SignUpPresenter get() {
        return new SignUpPresenter(userUseCaseProvider.get(), restApiServiceProvider.get());
    }

    /**
     * Wraps the two providers in a new factory without calling either of them.
     */
    public static Factory<SignUpPresenter> create(Provider<SignUpUser> userUsecaseProvider, Provider<RestApiServiceRequest> restApiServiceProvider) {
        return new SignUpPresenter_Factory(userUsecaseProvider, restApiServiceProvider);
    }
}
