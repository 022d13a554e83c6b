/*
 * Dagger Factory for GetSharedCardUseCase. It stores a MembersInjector and one Provider for each
 * constructor dependency. get asks each provider once, builds the use case, and runs member
 * injection on it before returning. No instance is kept, so every call gives a new use case with
 * separate subscription tracking.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSharedCardUseCase_Factory implements Factory<GetSharedCardUseCase> {
    /**
     * Fills injected fields or methods after the constructor has run.
     */
    private final MembersInjector<GetSharedCardUseCase> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSharedCardUseCase_Factory(
            MembersInjector<GetSharedCardUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetSharedCardUseCase get() {
        // Providers are called in argument order, repository, executor, then post-execution
        // thread, once each per get.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSharedCardUseCase(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static entry point that wraps the four arguments in a new factory and adds no other
     * behaviour.
     */
    public static Factory<GetSharedCardUseCase> create(
            MembersInjector<GetSharedCardUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSharedCardUseCase_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
