/*
 * Supplies ContentAnalyticsUseCase to Dagger through the Factory interface. get() builds a new use
 * case from the current values of three Providers and then applies the members injector to it. The
 * static create() only bundles the injector and providers into a factory instance; nothing is
 * built until get() is called.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentAnalyticsUseCase_Factory implements Factory<ContentAnalyticsUseCase> {
  /**
   * Applied after construction to fill any field or method injection points the use case declares.
   */
  private final MembersInjector<ContentAnalyticsUseCase> membersInjector;

  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ContentAnalyticsUseCase_Factory(
      MembersInjector<ContentAnalyticsUseCase> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {
    // Each get() call asks every Provider again and constructs a fresh use case, so two get()
    // calls give two use cases with separate subscription sets.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ContentAnalyticsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<ContentAnalyticsUseCase> create(
      MembersInjector<ContentAnalyticsUseCase> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ContentAnalyticsUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
