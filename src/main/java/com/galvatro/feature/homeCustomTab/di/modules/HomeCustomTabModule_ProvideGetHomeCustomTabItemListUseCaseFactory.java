/*
 * Dagger factory that supplies GetHomeCustomTabItemList by calling HomeCustomTabModule with values
 * drawn from three providers. create wraps the module and providers in a factory. Each get() asks
 * every provider for a value, passes the values to the module method, and then rejects a null
 * result. The static proxy calls the same module method with values the caller already holds.
 */
package com.galvatro.feature.homeCustomTab.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory implements Factory<GetHomeCustomTabItemList> {
  private final HomeCustomTabModule module;

  private final Provider<HomeCustomTabRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(HomeCustomTabModule module,
      Provider<HomeCustomTabRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHomeCustomTabItemList get() {
    // Because the module method calls new, each get() returns a fresh use case, and this factory
    // caches nothing. A null return throws NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideGetHomeCustomTabItemListUseCase(repositoryProvider.get(), executorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHomeCustomTabItemList> create(HomeCustomTabModule module,
      Provider<HomeCustomTabRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(module, repositoryProvider, executorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link HomeCustomTabModule#provideGetHomeCustomTabItemListUseCase(HomeCustomTabRepository, ThreadExecutor, PostExecutionThread)} */
  public static GetHomeCustomTabItemList proxyProvideGetHomeCustomTabItemListUseCase(
      HomeCustomTabModule instance, HomeCustomTabRepository homeCustomTabRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Unlike get(), this path does no null check and takes the dependencies directly instead of
    // through providers.
    return instance.provideGetHomeCustomTabItemListUseCase(homeCustomTabRepository, threadExecutor, postExecutionThread);
  }
}
