/*
 * Creates SendMagicLinkToLogin use cases on demand for the dependency graph. get() draws a login
 * repository, a thread executor and a post-execution thread from its providers, asks SignUpModule
 * to build the use case, and refuses a null result. The static create method builds the factory
 * without a direct constructor call, and the static proxy builds the use case without providers.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory implements Factory<SendMagicLinkToLogin> {
    private final SignUpModule module;
    /**
     * Same login repository type the login-to-organization factory uses; both go through
     * SignUpModule.
     */
    private final Provider<LoginUserRepository> loginUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory(SignUpModule module,
                                                                  Provider<LoginUserRepository> loginUserRepositoryProvider,
                                                                  Provider<ThreadExecutor> threadExecutorProvider,
                                                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SendMagicLinkToLogin get() {
        // A new object is returned on each call because nothing is stored between calls; repeated
        // injections share one only if the caller caches the result. A null from the module raises
        // NullPointerException with this text.
        return Preconditions.checkNotNull(
                module.provideSendMagicLinkToLoginUseCase(loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience wrapper around the constructor.
     */
    public static Factory<SendMagicLinkToLogin> create(SignUpModule module,
                                                       Provider<LoginUserRepository> repositoryProvider,
                                                       Provider<ThreadExecutor> executorProvider,
                                                       Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * For use where the three dependencies are already in hand; unlike get(), it does not check
     * for null.
     */
    public static SendMagicLinkToLogin proxyProvideSendMagicLinkToLoginUseCase(SignUpModule module,
                                                                               LoginUserRepository repository,
                                                                               ThreadExecutor executor,
                                                                               PostExecutionThread thread) {
        return module.provideSendMagicLinkToLoginUseCase(repository, executor, thread);
    }



}
