/*
 * Builds the RestApiServiceRequest use case from a RestApiServiceRepository, a ThreadExecutor and
 * a PostExecutionThread, each drawn from its own provider. get() pulls all three, passes them in
 * that order with the module to provideRestApiServiceRequestUseCase through the static helper, and
 * rejects a null result. The factory keeps only the module and the three providers, so every get()
 * call asks each provider anew.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory implements Factory<RestApiServiceRequest> {
  private final ApplicationModule module;

  private final Provider<RestApiServiceRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * Stores the arguments as given, with no null checks, so a null provider shows up only when
   * get() runs.
   */
  public ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(ApplicationModule module,
      Provider<RestApiServiceRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    // Java evaluates arguments left to right, so the repository is requested before the executor
    // and then the thread. A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(provideRestApiServiceRequestUseCase(module, repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiServiceRequest> create(ApplicationModule module,
      Provider<RestApiServiceRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Lets a caller reach the module method without a factory; unlike get(), it performs no null
   * check.
   */
  public static RestApiServiceRequest provideRestApiServiceRequestUseCase(ApplicationModule instance,
      RestApiServiceRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideRestApiServiceRequestUseCase(repository, threadExecutor, postExecutionThread);
  }
}
