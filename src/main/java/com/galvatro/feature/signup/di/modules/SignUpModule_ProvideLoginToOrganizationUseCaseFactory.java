/*
 * Hands out LoginToOrganization use cases built from a login repository and the two executors.
 * Each get() resolves those three dependencies afresh, delegates construction to SignUpModule and
 * rejects a null result. create wraps the constructor, and the proxy method calls the module
 * without going through providers.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance between calls; the four fields are fixed at construction.
 */
public final class SignUpModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
    private final SignUpModule module;
    /**
     * Login repository, not the sign-up one, matching the module method's parameter.
     */
    private final Provider<LoginUserRepository> loginUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideLoginToOrganizationUseCaseFactory(SignUpModule module,
                                                                 Provider<LoginUserRepository> loginUserRepositoryProvider,
                                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginToOrganization get() {
        // Every call yields a new LoginToOrganization: the module method is invoked with freshly
        // resolved dependencies, and checkNotNull turns a null return into a NullPointerException
        // with this message. Per-activity reuse has to be layered on by the caller.
        return Preconditions.checkNotNull(
                module.provideLoginToOrganizationUseCase(loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Parameter order matches the constructor: module, repository, executor, post-execution
     * thread.
     */
    public static Factory<LoginToOrganization> create(SignUpModule module,
                                                      Provider<LoginUserRepository> repositoryProvider,
                                                      Provider<ThreadExecutor> executorProvider,
                                                      Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideLoginToOrganizationUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Direct delegation; a null from the module is passed back unchanged.
     */
    public static LoginToOrganization proxyProvideLoginToOrganizationUseCase(SignUpModule module,
                                                                             LoginUserRepository repository,
                                                                             ThreadExecutor executor,
                                                                             PostExecutionThread thread) {
        return module.provideLoginToOrganizationUseCase(repository, executor, thread);
    }



}
