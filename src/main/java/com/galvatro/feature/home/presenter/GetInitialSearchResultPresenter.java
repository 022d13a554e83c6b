/*
 * Thin presenter that forwards search calls to the use case bound under the name initialSearch and
 * unsubscribes that use case in dispose. The start and stop methods do nothing.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

public class GetInitialSearchResultPresenter {

    private InitialSearchResultUseCase searchUseCase;


    @Inject
    public GetInitialSearchResultPresenter(@Named("initialSearch") InitialSearchResultUseCase searchUseCase) {
        this.searchUseCase = searchUseCase;
    }

    public void start() {

    }

    public void stop() {

    }

    public void dispose() {
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
    }

    /**
     * The subscriber is handed to the use case unchanged, so results and errors arrive directly in
     * the caller's SingleSubscriber.
     */
    public void search(SingleSubscriber subscriber, int limit) {
        searchUseCase.executeInitial(subscriber, limit);
    }
}
