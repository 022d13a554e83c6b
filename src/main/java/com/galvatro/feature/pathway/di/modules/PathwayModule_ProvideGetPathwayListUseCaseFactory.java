/*
 * Supplies GetPathwayList instances by calling PathwayModule.provideGetPathwayListUseCase with
 * values taken from three providers. The constructor or create() stores the module and the
 * providers. Each get() then pulls fresh values from the providers and delegates to the module.
 * The static proxy method calls the module directly with values the caller has already resolved.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathwayModule_ProvideGetPathwayListUseCaseFactory implements Factory<GetPathwayList> {
  /**
   * This is the module instance whose provideGetPathwayListUseCase method builds each result.
   */
  private final PathwayModule module;

  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * The constructor only stores references. No provider is called until get() runs.
   */
  public PathwayModule_ProvideGetPathwayListUseCaseFactory(PathwayModule module,
      Provider<PathwayRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetPathwayList get() {
    // Each call queries the repository, executor and thread providers in that order and then
    // builds a new use case, because this factory caches nothing itself. If the module returns
    // null, a NullPointerException carrying the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideGetPathwayListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() has the same effect as the constructor but returns the instance typed as
   * Factory<GetPathwayList>.
   */
  public static Factory<GetPathwayList> create(PathwayModule module,
      Provider<PathwayRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvideGetPathwayListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link PathwayModule#provideGetPathwayListUseCase(PathwayRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetPathwayList proxyProvideGetPathwayListUseCase(PathwayModule instance,
      PathwayRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this path skips both the providers and the null check, and returns whatever
    // the module method returns.
    return instance.provideGetPathwayListUseCase(repository, threadExecutor, postExecutionThread);
  }
}
