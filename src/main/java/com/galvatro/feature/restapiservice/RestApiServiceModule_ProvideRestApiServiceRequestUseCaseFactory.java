/*
 * Adapts RestApiServiceModule's provide method to Dagger's Factory interface. The constructor
 * stores the module and three dependency Providers. Each get() call pulls a value from each
 * Provider, passes them to the module, and returns the result after a null check. create() is the
 * static way to build the factory, while the static proxy method calls the module directly with
 * already-resolved arguments, skipping both the Providers and the null check.
 */
package com.galvatro.feature.restapiservice;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory
        implements Factory<RestApiServiceRequest> {
  /**
   * The module instance whose provide method does the actual construction; the same module object
   * serves every get().
   */
  private final RestApiServiceModule module;

  private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(
      RestApiServiceModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.restApiServiceRepositoryProvider = restApiServiceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    // Providers are resolved in parameter order on every call. A null return from the module
    // throws NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideRestApiServiceRequestUseCase(
            restApiServiceRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiServiceRequest> create(
      RestApiServiceModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(module,
        restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Unlike get(), this passes a null module result straight through.
   */
  public static RestApiServiceRequest proxyProvideRestApiServiceRequestUseCase(
      RestApiServiceModule instance,
      RestApiServiceRepository restApiServiceRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideRestApiServiceRequestUseCase(restApiServiceRepository, threadExecutor,
        postExecutionThread);
  }
}
