/*
 * Provides the two search use cases, initial results and search. Each is built from a
 * SearchRepository, a ThreadExecutor and a PostExecutionThread, and is marked with the PerActivity
 * scope.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SearchModule {
    /**
     * Injection points must carry the matching Named qualifier; an unqualified
     * InitialSearchResultUseCase request does not resolve to this binding.
     */
    @PerActivity
    @Provides
    @Named("initialSearch")
    public InitialSearchResultUseCase provideInitialSearchResultUseCase(
            SearchRepository searchRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes the same three dependency types as the initial-search binding.
     */
    @PerActivity
    @Provides
    @Named("search")
    public SearchUseCase provideSearchUseCase(SearchRepository searchRepository, ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        return new SearchUseCase(searchRepository, threadExecutor, postExecutionThread);
    }
}
