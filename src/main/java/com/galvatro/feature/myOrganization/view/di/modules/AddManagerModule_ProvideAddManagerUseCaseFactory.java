/*
 * Adapts AddManagerModule.provideAddManagerUseCase to a Dagger Factory. Each get() pulls a
 * repository, a thread executor and a post-execution thread from its three providers, passes them
 * to the module, and rejects a null result with a NullPointerException.
 */
package com.galvatro.feature.myOrganization.view.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddManagerModule_ProvideAddManagerUseCaseFactory
        implements Factory<AddManagerUseCase> {
    private final AddManagerModule module;

    private final Provider<AddManagerRepository> addManagerRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AddManagerModule_ProvideAddManagerUseCaseFactory(
            AddManagerModule module,
            Provider<AddManagerRepository> addManagerRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.addManagerRepositoryProvider = addManagerRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Dependencies are fetched when get() is called, not at construction, so the providers are not
     * touched until a use case is actually needed. The three get() calls follow the order of the
     * module method's parameters.
     */
    @Override
    public AddManagerUseCase get() {
        return Preconditions.checkNotNull(
                module.provideAddManagerUseCase(
                        addManagerRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator with the same argument order as the constructor. The component passes its
     * ApplicationComponent-backed providers here and wraps the result in DoubleCheck, so get()
     * runs once per component.
     */
    public static Factory<AddManagerUseCase> create(
            AddManagerModule module,
            Provider<AddManagerRepository> addManagerRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AddManagerModule_ProvideAddManagerUseCaseFactory(
                module,
                addManagerRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
