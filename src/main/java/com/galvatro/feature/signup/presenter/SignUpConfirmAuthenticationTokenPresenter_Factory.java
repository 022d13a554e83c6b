/*
 * Dagger factory that builds SignUpConfirmAuthenticationTokenPresenter from providers for the
 * token-authentication use case, the REST service request and the organization login use case.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpConfirmAuthenticationTokenPresenter_Factory implements Factory<SignUpConfirmAuthenticationTokenPresenter> {
    private final Provider<SignUpEmailAuthenticateToken> authenticateTokenProvider;
    private final Provider<RestApiServiceRequest> restApiServiceProvider;

    private final Provider<LoginToOrganization> loginToOrganizationProvider;

    public SignUpConfirmAuthenticationTokenPresenter_Factory(Provider<SignUpEmailAuthenticateToken> authenticateTokenProvider, Provider<RestApiServiceRequest> restApiServiceProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {
        this.authenticateTokenProvider = authenticateTokenProvider;
        this.restApiServiceProvider = restApiServiceProvider;
        this.loginToOrganizationProvider = loginToOrganizationProvider;
    }

    /**
     * Each call takes a value from every provider and builds a new presenter, passing the
     * arguments in the constructor's order.
     */
    @Override
    public SignUpConfirmAuthenticationTokenPresenter get() {
        return new SignUpConfirmAuthenticationTokenPresenter(authenticateTokenProvider.get(), restApiServiceProvider.get(), loginToOrganizationProvider.get());
    }

    /**
     * Wraps the three providers in a new factory without calling any of them.
     */
    public static Factory<SignUpConfirmAuthenticationTokenPresenter> create(Provider<SignUpEmailAuthenticateToken> authenticateTokenProvider, Provider<RestApiServiceRequest> restApiServiceProvider, Provider<LoginToOrganization> loginToOrganizationProvider) {
        return new SignUpConfirmAuthenticationTokenPresenter_Factory(authenticateTokenProvider, restApiServiceProvider, loginToOrganizationProvider);
    }
}
