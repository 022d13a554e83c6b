/*
 * Supplies GetAccessFromJoinUrl instances to the dependency graph. It resolves a repository, a
 * thread executor and a post-execution thread from their providers and hands them to
 * SignUpModule's provider method. The instance path goes through get(), which adds a null check;
 * the static proxy calls the same module method with dependencies the caller already holds.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory implements Factory<GetAccessFromJoinUrl> {
    /**
     * The module whose provider method get() delegates to.
     */
    private final SignUpModule module;
    /**
     * Providers are stored rather than values, so each dependency is looked up again on every
     * get() call.
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;


    public SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory(SignUpModule module,
                                                                  Provider<SignUpUserRepository> signUpUserRepositoryProvider,
                                                                  Provider<ThreadExecutor> threadExecutorProvider,
                                                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAccessFromJoinUrl get() {
        // Nothing is cached here: each call resolves all three providers in argument order and
        // builds a new use case, so any per-activity sharing must be applied by whoever wraps this
        // factory. If the module returned null, checkNotNull would throw NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                module.provideGetAccessFromJoinUrlUseCase(
                        signUpUserRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; parameters are passed straight through in the same
     * order.
     */
    public static Factory<GetAccessFromJoinUrl> create(SignUpModule module,
                                                       Provider<SignUpUserRepository> repositoryProvider,
                                                       Provider<ThreadExecutor> executorProvider,
                                                       Provider<PostExecutionThread> threadProvider) {
        return new SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory
                (module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Skips the providers and the null check, returning whatever the module method returns.
     */
    public static GetAccessFromJoinUrl proxyProvideGetAccessFromJoinUrlUseCase(SignUpModule module,
                                                                               SignUpUserRepository repository,
                                                                               ThreadExecutor executor,
                                                                               PostExecutionThread thread) {
        return module.provideGetAccessFromJoinUrlUseCase(repository, executor, thread);
    }


}
