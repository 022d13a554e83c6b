/*
 * Supplies SignUpUserConfirmationEmail use cases, which SignUpModule binds under the name
 * "signUpWithEmail". The flow runs from the three stored providers through get(), which collects a
 * sign-up repository and both executors. It then reaches the module's provider method, whose
 * result must be non-null. A static create method and a static proxy give the same construction
 * through different entry points.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Immutable after construction: the module and the three providers are final and set once.
 */
public final class SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory implements Factory<SignUpUserConfirmationEmail> {
    private final SignUpModule module;
    /**
     * Resolved on every get() rather than captured once.
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory(SignUpModule module,
                                                                         Provider<SignUpUserRepository> signUpUserRepositoryProvider,
                                                                         Provider<ThreadExecutor> threadExecutorProvider,
                                                                         Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SignUpUserConfirmationEmail get() {
        // The three provider calls run left to right, then the module builds a new
        // SignUpUserConfirmationEmail; no instance is reused across calls. A null from the module
        // fails fast with NullPointerException carrying this message rather than reaching an
        // injected field.
        return Preconditions.checkNotNull(
                module.provideSignUpUserConfirmationEmailUseCase(signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, taking the same four arguments in the same order.
     */
    public static Factory<SignUpUserConfirmationEmail> create(SignUpModule module,
                                                              Provider<SignUpUserRepository> repositoryProvider,
                                                              Provider<ThreadExecutor> executorProvider,
                                                              Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Bypasses the providers and the null check.
     */
    public static SignUpUserConfirmationEmail proxyProvideSignUpUserConfirmationEmailUseCase(SignUpModule module,
                                                                                             SignUpUserRepository repository,
                                                                                             ThreadExecutor executor,
                                                                                             PostExecutionThread thread) {
        return module.provideSignUpUserConfirmationEmailUseCase(repository, executor, thread);
    }



}
