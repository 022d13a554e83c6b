/*
 * Supplies GetUserProfile by calling OnBoardingModule.provideGetUserProfileUseCase, the one module
 * method that takes a UserRepository rather than an OnBoardingRepository. The module and three
 * providers are fixed at construction. Each get() fetches a user repository, an executor and a
 * post-execution thread, and the module builds a GetUserProfile from them. A null from the module
 * raises a NullPointerException. The static proxy method calls the module directly with values the
 * caller passes in.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideGetUserProfileUseCaseFactory
        implements Factory<GetUserProfile> {
    /**
     * Module whose provider method builds the GetUserProfile.
     */
    private final OnBoardingModule module;

    /**
     * Typed to UserRepository, unlike the other factories for this module, matching the module
     * method's first parameter.
     */
    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
            OnBoardingModule module,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public GetUserProfile get() {
        // Each call fetches the three values again and builds a new GetUserProfile; a null from
        // the module ends in a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGetUserProfileUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; the caller receives a Factory of GetUserProfile.
     */
    public static Factory<GetUserProfile> create(
            OnBoardingModule module,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies to {@link OnBoardingModule#provideGetUserProfileUseCase(UserRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetUserProfile proxyProvideGetUserProfileUseCase(
            OnBoardingModule instance,
            UserRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Passes the given UserRepository, executor and thread to the module and returns its
        // result without a null check.
        return instance.provideGetUserProfileUseCase(repository, executor, thread);
    }
}
