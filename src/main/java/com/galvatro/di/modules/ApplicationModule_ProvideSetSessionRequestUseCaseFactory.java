/*
 * Builds the SessionRequest use case from a SessionRepository, a ThreadExecutor and a
 * PostExecutionThread, each taken from its own provider. get() reads the three providers, then
 * passes the values in that order with the module to provideSetSessionRequestUseCase through the
 * static helper. A null result becomes a NullPointerException. Nothing is stored apart from the
 * module and the providers, so each get() call asks all three providers again.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSetSessionRequestUseCaseFactory implements Factory<SessionRequest> {
  private final ApplicationModule module;

  private final Provider<SessionRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideSetSessionRequestUseCaseFactory(ApplicationModule module,
      Provider<SessionRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public SessionRequest get() {
    // The arguments are evaluated left to right, so the repository provider is called first, then
    // the executor, then the thread. If any provider throws, the module is not called.
    return Preconditions.checkNotNull(provideSetSessionRequestUseCase(module, repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionRequest> create(ApplicationModule module,
      Provider<SessionRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideSetSessionRequestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Same call as in get() but with values supplied by the caller and no null check on the result.
   */
  public static SessionRequest provideSetSessionRequestUseCase(ApplicationModule instance,
      SessionRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideSetSessionRequestUseCase(repository, threadExecutor, postExecutionThread);
  }
}
