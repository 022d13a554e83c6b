/*
 * Builds presenter instances for dependency injection. It calls get on one use-case provider three
 * times and fills the list, delete and update slots in that order with whatever each call returns.
 */
package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineListPresenter_Factory implements Factory<OfflineListPresenter> {
    private final Provider<OfflineContentUseCase> useCaseProvider;

    public OfflineListPresenter_Factory(Provider<OfflineContentUseCase> provider) {
        this.useCaseProvider = provider;
    }

    @Override
    public OfflineListPresenter get() {
        return new OfflineListPresenter(this.useCaseProvider.get(), this.useCaseProvider.get(), this.useCaseProvider.get());
    }

    public static Factory<OfflineListPresenter> create(Provider<OfflineContentUseCase> provider) {
        return new OfflineListPresenter_Factory(provider);
    }
}
