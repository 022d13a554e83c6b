/*
 * Supplies CreateCustomTopicUseCase by calling OnBoardingModule.provideCreateCustomTopicUseCase
 * with values pulled from three providers. The constructor, or the static create method, stores
 * the module and the providers. Each get() call then fetches a repository, an executor and a
 * post-execution thread and passes them on, so it yields whatever the module method builds on that
 * call. A null result from the module stops with a NullPointerException instead of reaching the
 * caller.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory
        implements Factory<CreateCustomTopicUseCase> {
    /**
     * Module instance whose provider method does the actual construction; this class adds only the
     * null check.
     */
    private final OnBoardingModule module;

    /**
     * Queried on every get(), not once at construction, so whatever the provider returns at that
     * moment is used.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public CreateCustomTopicUseCase get() {
        // Java evaluates the arguments left to right, so the repository is requested before the
        // executor and the thread; checkNotNull throws with the message below if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.provideCreateCustomTopicUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as the constructor but returns the Factory interface, so a caller can hold the
     * result without naming this class.
     */
    public static Factory<CreateCustomTopicUseCase> create(
            OnBoardingModule module,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies to {@link OnBoardingModule#provideCreateCustomTopicUseCase(OnBoardingRepository, ThreadExecutor, PostExecutionThread)}. */
    public static CreateCustomTopicUseCase proxyProvideCreateCustomTopicUseCase(
            OnBoardingModule instance,
            OnBoardingRepository repository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Unlike get(), this takes ready-made values and returns the module's result as is, with
        // no null check.
        return instance.provideCreateCustomTopicUseCase(repository, executor, thread);
    }
}
