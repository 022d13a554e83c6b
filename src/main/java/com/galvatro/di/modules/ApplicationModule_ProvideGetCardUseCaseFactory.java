/*
 * Builds a GetCard use case on demand. get() pulls a DetailedCardRepository, a ThreadExecutor and
 * a PostExecutionThread from the three stored providers and passes them to
 * ApplicationModule.provideGetCardUseCase. The constructor and create do the same wiring, and the
 * static proxy skips both the providers and the null check. The factory keeps no instance between
 * calls.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final ApplicationModule module;

  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideGetCardUseCaseFactory(ApplicationModule module,
      Provider<DetailedCardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetCard get() {
    // A null from the module fails here with a NullPointerException and the quoted message. Each
    // call fetches fresh values from the providers, so any reuse of instances depends on how those
    // providers were built.
    return Preconditions.checkNotNull(module.provideGetCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCard> create(ApplicationModule module,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideGetCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct route to the module method for callers that already hold the three dependencies. Its
   * result is returned unchecked, even if null.
   */
  public static GetCard proxyProvideGetCardUseCase(ApplicationModule instance,
      DetailedCardRepository repository, ThreadExecutor executor,
      PostExecutionThread threadExecutor) {
    return instance.provideGetCardUseCase(repository, executor, threadExecutor);
  }
}
