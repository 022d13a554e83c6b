/*
 * Dagger factory for ChangePasswordPresenter. Each get() asks the use-case provider for an
 * instance and builds a new presenter around it. Nothing is cached here.
 */
package com.galvatro.feature.changePassword.presenter;

import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link ChangePasswordPresenter}.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
    private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

    public ChangePasswordPresenter_Factory(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
        this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        return new ChangePasswordPresenter(changePasswordUseCaseProvider.get());
    }

    /**
     * Callers get the factory through this method. The result is the same as calling the public
     * constructor.
     */
    public static Factory<ChangePasswordPresenter> create(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
        return new ChangePasswordPresenter_Factory(changePasswordUseCaseProvider);
    }
}
