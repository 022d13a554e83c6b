/*
 * Supplies GetGroupDetailsUseCase instances by resolving a GroupListRepository, a ThreadExecutor
 * and a PostExecutionThread and passing them to the module's provideGroupDetails. Every get() call
 * queries each provider again and calls the module again, so nothing is cached here. This factory
 * wraps no null check around the module's result, so get() may return null and is annotated to say
 * so. create() is the only static entry point.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class CardRatingContainerModule_ProvideGroupDetailsFactory implements Factory<GetGroupDetailsUseCase> {
  private final CardRatingContainerModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CardRatingContainerModule_ProvideGroupDetailsFactory(
      CardRatingContainerModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Marked nullable because the module's result is returned unchecked.
   */
  @Override
  @Nullable
  public GetGroupDetailsUseCase get() {
    // Providers are resolved in argument order. A null from provideGroupDetails reaches consumers
    // unchanged, so code that receives this binding has to allow for null.
    return module.provideGroupDetails(groupListRepositoryProvider.get(), executorProvider.get(), threadProvider.get());
  }

  /**
   * Used when wiring the graph. It only stores its arguments; no provider is resolved until get()
   * runs.
   */
  public static Factory<GetGroupDetailsUseCase> create(
      CardRatingContainerModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardRatingContainerModule_ProvideGroupDetailsFactory(module, groupListRepositoryProvider, executorProvider, threadProvider);
  }
}
