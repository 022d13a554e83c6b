/*
 * Adapts WebRiskModule's provide method to Dagger's Factory interface. The constructor stores the
 * module and three providers. Each get() pulls the dependencies from those providers, passes them
 * to the module and rejects a null result. The static create method returns the same kind of
 * factory. The static proxy method lets a caller that already holds the three dependencies call
 * the module directly, without going through the providers.
 */
package com.galvatro.feature.webrisk.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebRiskModule_ProvideWebRiskUseCaseFactory implements Factory<WebRiskUseCase> {

    /**
     * Module whose provide method does the actual construction; get() delegates to it on every
     * call.
     */
    private final WebRiskModule module;
    private final Provider<WebRiskRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public WebRiskModule_ProvideWebRiskUseCaseFactory(final WebRiskModule module,
                                                           final Provider<WebRiskRepository> repositoryProvider,
                                                           final Provider<ThreadExecutor> executorProvider,
                                                           final Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    public static Factory<WebRiskUseCase> create(final WebRiskModule module,
                                                      final Provider<WebRiskRepository> repositoryProvider,
                                                      final Provider<ThreadExecutor> executorProvider,
                                                      final Provider<PostExecutionThread> threadProvider) {
        return new WebRiskModule_ProvideWebRiskUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Calls the module with dependencies that are already resolved; unlike get(), this path does
     * not check the result for null.
     */
    public static WebRiskUseCase proxyProvideWebRiskUseCase(final WebRiskModule instance,
                                                                             final WebRiskRepository repository,
                                                                             final ThreadExecutor executor,
                                                                             final PostExecutionThread thread) {
        return instance.provideWebRiskUseCase(repository, executor, thread);
    }

    @Override
    public WebRiskUseCase get() {
        // Providers are read in argument order: repository, executor, then thread. If the module
        // returns null, checkNotNull throws NullPointerException with this message, so the null
        // never reaches an injection site.
        return Preconditions.checkNotNull(module.provideWebRiskUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
