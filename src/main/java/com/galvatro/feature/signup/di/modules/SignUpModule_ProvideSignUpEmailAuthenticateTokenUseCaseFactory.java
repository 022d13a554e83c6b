/*
 * Builds SignUpEmailAuthenticateToken use cases for injection through the
 * "signUpWithAuthenticateToken" binding in SignUpModule. get() resolves a sign-up repository and
 * the two executors, hands them to the module's provider method and checks that the result is not
 * null. Two static helpers sit beside it: create, which only constructs the factory, and a proxy
 * that invokes the module method with ready-made arguments.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory implements Factory<SignUpEmailAuthenticateToken> {
    private final SignUpModule module;
    /**
     * The repository is looked up through this provider at each get(), so whichever instance the
     * graph yields at that moment is used.
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory(SignUpModule module,
                                                                          Provider<SignUpUserRepository> signUpUserRepositoryProvider,
                                                                          Provider<ThreadExecutor> threadExecutorProvider,
                                                                          Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SignUpEmailAuthenticateToken get() {
        // Each call constructs a separate use case; sharing one instance per activity depends on
        // the caller caching it. If the module ever returned null, the failure would surface here
        // as a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSignUpEmailAuthenticateTokenUseCase(signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments pass straight to the constructor in the order module, repository, executor,
     * thread.
     */
    public static Factory<SignUpEmailAuthenticateToken> create(SignUpModule module,
                                                               Provider<SignUpUserRepository> repositoryProvider,
                                                               Provider<ThreadExecutor> executorProvider,
                                                               Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Returns the module's result directly, null included.
     */
    public static SignUpEmailAuthenticateToken proxyProvideSignUpEmailAuthenticateTokenUseCase(SignUpModule module,
                                                                                               SignUpUserRepository repository,
                                                                                               ThreadExecutor executor,
                                                                                               PostExecutionThread thread) {
        return module.provideSignUpEmailAuthenticateTokenUseCase(repository, executor, thread);
    }



}
