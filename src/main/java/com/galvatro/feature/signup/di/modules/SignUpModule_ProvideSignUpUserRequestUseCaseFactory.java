/*
 * Provides SignUpUser use cases for the "signUpUser" binding declared by SignUpModule's
 * provideSignUpUserRequestUseCase. get() resolves a sign-up repository, a thread executor and a
 * post-execution thread, passes them to that method and rejects null. create constructs the
 * factory, and the proxy calls the module with supplied objects.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpUserRequestUseCaseFactory implements Factory<SignUpUser> {
    /**
     * The module instance whose provider method get() calls.
     */
    private final SignUpModule module;
    /**
     * A Provider, not a repository, so resolution is deferred until get().
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideSignUpUserRequestUseCaseFactory(SignUpModule module,
                                                               Provider<SignUpUserRepository> signUpUserRepositoryProvider,
                                                               Provider<ThreadExecutor> threadExecutorProvider,
                                                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SignUpUser get() {
        // Builds a new SignUpUser on each invocation; nothing here remembers the last one. Should
        // the module return null, checkNotNull throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSignUpUserRequestUseCase(signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor with unchanged argument order.
     */
    public static Factory<SignUpUser> create(SignUpModule module,
                                             Provider<SignUpUserRepository> repositoryProvider,
                                             Provider<ThreadExecutor> executorProvider,
                                             Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideSignUpUserRequestUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Direct call into the module with no null check, for callers that already hold the
     * dependencies.
     */
    public static SignUpUser proxyProvideSignUpUserRequestUseCase(SignUpModule module,
                                                                  SignUpUserRepository repository,
                                                                  ThreadExecutor executor,
                                                                  PostExecutionThread thread) {
        return module.provideSignUpUserRequestUseCase(repository, executor, thread);
    }



}
