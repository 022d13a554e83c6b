/*
 * Creates GetCard instances for Dagger. get() constructs a GetCard from the repository, executor
 * and post-execution thread Providers and then runs the members injector over it, while create()
 * just stores those four dependencies in a new factory.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCard_Factory implements Factory<GetCard> {
  private final MembersInjector<GetCard> membersInjector;

  /**
   * Providers are held rather than their values so that each get() resolves dependencies at that
   * moment, letting their own scoping decide whether instances are shared.
   */
  private final Provider<DetailedCardRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCard_Factory(
      MembersInjector<GetCard> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetCard(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Gives the same result as the constructor, as the static form through which callers obtain the
   * factory.
   */
  public static Factory<GetCard> create(
      MembersInjector<GetCard> membersInjector,
      Provider<DetailedCardRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCard_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
