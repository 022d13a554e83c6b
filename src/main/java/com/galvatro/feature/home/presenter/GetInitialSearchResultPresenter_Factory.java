/*
 * Factory that builds a GetInitialSearchResultPresenter, taking the use case from its provider
 * each time get() runs.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInitialSearchResultPresenter_Factory implements Factory<GetInitialSearchResultPresenter> {

    private final Provider<InitialSearchResultUseCase> useCaseProvider;

    public GetInitialSearchResultPresenter_Factory(Provider<InitialSearchResultUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static Factory<GetInitialSearchResultPresenter> create(Provider<InitialSearchResultUseCase> useCaseProvider) {
        return new GetInitialSearchResultPresenter_Factory(useCaseProvider);
    }


    @Override
    public GetInitialSearchResultPresenter get() {
        // Nothing is cached, so each call makes a new presenter and a new provider lookup. The
        // @Named qualifier is applied by whoever supplies the Provider, not here.
        return new GetInitialSearchResultPresenter(useCaseProvider.get());
    }
}
