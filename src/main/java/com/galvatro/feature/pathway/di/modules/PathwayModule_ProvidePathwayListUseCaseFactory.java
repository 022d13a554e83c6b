/*
 * Supplies GetAddablePathwayListUseCase instances through PathwayModule.providePathwayListUseCase,
 * the binding named "getPathwayList". The constructor or create() stores the module and three
 * providers. Each get() resolves those providers and delegates to the module. The static proxy
 * method performs the same module call with arguments the caller already holds.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory's type argument is the addable-list use case, even though both the module method and
 * this class are named for a pathway list.
 */
public final class PathwayModule_ProvidePathwayListUseCaseFactory implements Factory<GetAddablePathwayListUseCase> {
  /**
   * This is the module whose providePathwayListUseCase method builds each returned object.
   */
  private final PathwayModule module;

  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * No provider is resolved here. The constructor only keeps references for later calls to get().
   */
  public PathwayModule_ProvidePathwayListUseCaseFactory(PathwayModule module,
      Provider<PathwayRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetAddablePathwayListUseCase get() {
    // The providers are read in the order repository, executor, thread, matching the module
    // method's parameter order. A null result from the module throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.providePathwayListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point wraps the constructor and returns the object typed as
   * Factory<GetAddablePathwayListUseCase>.
   */
  public static Factory<GetAddablePathwayListUseCase> create(PathwayModule module,
      Provider<PathwayRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvidePathwayListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link PathwayModule#providePathwayListUseCase(PathwayRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetAddablePathwayListUseCase proxyProvidePathwayListUseCase(PathwayModule instance,
      PathwayRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This call bypasses the providers and the non-null check, so the module's return value comes
    // back unchanged.
    return instance.providePathwayListUseCase(repository, threadExecutor, postExecutionThread);
  }
}
