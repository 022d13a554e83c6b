/*
 * Produces GetOnBoardingInitialData objects for injection. get() asks its three providers for an
 * onboarding repository, a thread executor and a post-execution thread, then passes them to
 * SignUpModule, which constructs the use case. A static create method builds the factory, and a
 * static proxy lets a caller invoke the module method directly with objects it already has.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory implements Factory<GetOnBoardingInitialData> {
    private final SignUpModule module;
    /**
     * Kept as a Provider so the repository is fetched lazily at each get(), not when the factory
     * is built.
     */
    private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory(SignUpModule module,
                                                                      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
                                                                      Provider<ThreadExecutor> threadExecutorProvider,
                                                                      Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetOnBoardingInitialData get() {
        // Java evaluates the arguments left to right, so the repository is resolved first, then
        // the executor, then the post-execution thread, and a fresh use case results every time. A
        // null from the module ends in a NullPointerException with the message below instead of a
        // null injection.
        return Preconditions.checkNotNull(
                module.provideGetOnBoardingInitialDataUseCase(onBoardingRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    /**
     * Same as calling the constructor with these arguments.
     */
    public static Factory<GetOnBoardingInitialData> create(SignUpModule module,
                                                           Provider<OnBoardingRepository> repositoryProvider,
                                                           Provider<ThreadExecutor> executorProvider,
                                                           Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * No null check on this path.
     */
    public static GetOnBoardingInitialData proxyProvideGetOnBoardingInitialDataUseCase(SignUpModule module,
                                                                                       OnBoardingRepository repository,
                                                                                       ThreadExecutor executor,
                                                                                       PostExecutionThread thread) {
        return module.provideGetOnBoardingInitialDataUseCase(repository, executor, thread);
    }



}
