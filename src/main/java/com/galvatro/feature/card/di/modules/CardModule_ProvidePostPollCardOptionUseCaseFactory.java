/*
 * Supplies PostPollCardOption instances by resolving a CardRepository, a ThreadExecutor and a
 * PostExecutionThread and handing them to the module's providePostPollCardOptionUseCase. Every
 * get() asks each provider again and invokes the module again, so two calls can return two
 * different objects unless the module or an outer wrapper reuses one. create() is the wiring entry
 * point; constructing the factory touches none of the providers. provideUseCase() bypasses the
 * providers for callers that already have the dependencies.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvidePostPollCardOptionUseCaseFactory implements Factory<PostPollCardOption> {
  private final CardModule module;

  private final Provider<CardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvidePostPollCardOptionUseCaseFactory(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * The three providers are resolved only now, once per call; a null module result is turned into
   * a NullPointerException rather than being returned.
   */
  @Override
  public PostPollCardOption get() {
    return Preconditions.checkNotNull(
        module.providePostPollCardOptionUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostPollCardOption> create(
      CardModule module,
      Provider<CardRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvidePostPollCardOptionUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Same module call without providers and without a null check; whatever the module returns, null
   * included, is returned unchanged.
   */
  public static PostPollCardOption provideUseCase(CardModule instance, CardRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return instance.providePostPollCardOptionUseCase(repository, executor, thread);
  }
}
