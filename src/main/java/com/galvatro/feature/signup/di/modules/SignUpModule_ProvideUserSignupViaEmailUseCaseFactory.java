/*
 * Creates UserSignupViaEmailUseCase objects for the "userSignupViaEmailUseCase" binding in
 * SignUpModule. On each get(), the sign-up repository, thread executor and post-execution thread
 * come from their providers, the module constructs the use case, and a null result is rejected.
 * The static create method builds this factory, and the static proxy invokes the module method
 * with dependencies the caller supplies.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached use case; the four final fields are everything it keeps.
 */
public final class SignUpModule_ProvideUserSignupViaEmailUseCaseFactory implements Factory<UserSignupViaEmailUseCase> {
    private final SignUpModule module;
    /**
     * Looked up anew each time get() runs.
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideUserSignupViaEmailUseCaseFactory(SignUpModule module,
                                                                Provider<SignUpUserRepository> signUpUserRepositoryProvider,
                                                                Provider<ThreadExecutor> threadExecutorProvider,
                                                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UserSignupViaEmailUseCase get() {
        // Provider calls run in argument order, repository first. The result is always a newly
        // built object, so reuse within an activity relies on the caller. NullPointerException
        // with this message is thrown if the module returns null.
        return Preconditions.checkNotNull(
                module.provideUserSignupViaEmailUseCase(signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, with the same parameter order.
     */
    public static Factory<UserSignupViaEmailUseCase> create(SignUpModule module,
                                                            Provider<SignUpUserRepository> repositoryProvider,
                                                            Provider<ThreadExecutor> executorProvider,
                                                            Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideUserSignupViaEmailUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Calls the module directly; a null result is not checked here.
     */
    public static UserSignupViaEmailUseCase proxyProvideUserSignupViaEmailUseCase(SignUpModule module,
                                                                                  SignUpUserRepository repository,
                                                                                  ThreadExecutor executor,
                                                                                  PostExecutionThread thread) {
        return module.provideUserSignupViaEmailUseCase(repository, executor, thread);
    }



}
