/*
 * Builds LaunchDarklyUseCase instances for Dagger. Each get call pulls a value from the
 * repository, executor and post-execution providers and passes them to the constructor. The
 * members injector then fills any injectable fields before the instance is returned. create is a
 * static shortcut to the constructor with the same four arguments.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LaunchDarklyUseCase_Factory implements Factory<LaunchDarklyUseCase> {
    /**
     * Applied only after construction, so field injection sees an object whose constructor has
     * already stored the repository and executors.
     */
    private final MembersInjector<LaunchDarklyUseCase> membersInjector;

    private final Provider<LaunchDarklyRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get is invoked.
     */
    public LaunchDarklyUseCase_Factory(
            MembersInjector<LaunchDarklyUseCase> membersInjector,
            Provider<LaunchDarklyRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LaunchDarklyUseCase get() {
        // Providers are read on every call, so the scoping of the bound types decides whether
        // separate use cases share a repository or executor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LaunchDarklyUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    public static Factory<LaunchDarklyUseCase> create(
            MembersInjector<LaunchDarklyUseCase> membersInjector,
            Provider<LaunchDarklyRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LaunchDarklyUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
