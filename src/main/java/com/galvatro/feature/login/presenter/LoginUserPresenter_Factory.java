/*
 * Builds LoginUserPresenter instances for dependency injection. It keeps one Provider per
 * constructor argument and, on each get, asks every provider for a value and passes the five
 * values to the presenter's constructor in the same order. The static create method wraps the
 * given providers in a new factory without calling them, so no dependency is resolved until get
 * runs.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserPresenter_Factory implements Factory<LoginUserPresenter> {
    /**
     * One provider per presenter constructor argument, held in the constructor's parameter order:
     * login, password login, REST service, magic link, flags.
     */
    private final Provider<LoginUser> loginUserProvider;

    private final Provider<LoginUserWithPassword> loginUserWithPasswordProvider;

    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

    private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

    private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

    public LoginUserPresenter_Factory(Provider<LoginUser> loginUserProvider,
                                      Provider<LoginUserWithPassword> loginUserWithPasswordProvider,
                                      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
                                      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider,
                                      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
        this.loginUserProvider = loginUserProvider;
        this.loginUserWithPasswordProvider = loginUserWithPasswordProvider;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;
        this.sendMagicLinkToLoginProvider = sendMagicLinkToLoginProvider;
        this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    }

    @Override
    public LoginUserPresenter get() {
        return new LoginUserPresenter(loginUserProvider.get(), loginUserWithPasswordProvider.get(), restApiServiceRequestProvider.get(), sendMagicLinkToLoginProvider.get(), launchDarklyUseCaseProvider.get());
    }

    /**
     * Returns the factory typed as Factory, passing the providers through unchanged; nothing is
     * fetched from them here.
     */
    public static Factory<LoginUserPresenter> create(
            Provider<LoginUser> loginUserProvider,
            Provider<LoginUserWithPassword> loginUserWithPasswordProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider,
            Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
        return new LoginUserPresenter_Factory(
                loginUserProvider,
                loginUserWithPasswordProvider,
                restApiServiceRequestProvider,
                sendMagicLinkToLoginProvider,
                launchDarklyUseCaseProvider);
    }
}
