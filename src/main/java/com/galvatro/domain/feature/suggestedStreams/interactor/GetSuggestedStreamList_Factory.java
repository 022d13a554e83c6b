/*
 * Dagger factory that builds GetSuggestedStreamList instances. The constructor only stores the
 * providers and the members injector and resolves nothing. get() asks each provider for its
 * current value, calls the use case constructor with those values, and passes the new object
 * through the members injector before returning it. newInstance is a static shorthand for the
 * constructor.
 */
package com.galvatro.domain.feature.suggestedStreams.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSuggestedStreamList_Factory implements Factory<GetSuggestedStreamList> {
    private final MembersInjector<GetSuggestedStreamList> membersInjector;
    private final Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSuggestedStreamList_Factory(MembersInjector<GetSuggestedStreamList> membersInjector,
                                           Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.suggestedStreamRepositoryProvider = suggestedStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetSuggestedStreamList get() {
        // Each call makes a fresh use case, so each caller gets its own CompositeSubscription.
        // Dependencies are taken from the providers in repository, executor, post-execution-thread
        // order to match the constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSuggestedStreamList(
                        suggestedStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }

    /**
     * Returns a factory, not a use case, so the caller still has to call get().
     */
    public static Factory<GetSuggestedStreamList> newInstance(
            MembersInjector<GetSuggestedStreamList> membersInjector,
            Provider<SuggestedStreamRepository> suggestedStreamRepository,
            Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
        return new GetSuggestedStreamList_Factory(membersInjector, suggestedStreamRepository, threadExecutor, postExecutionThread);
    }
}
