/*
 * Gives Dagger a new AddSmartBiteToPathwayUseCase on each get() call. The factory keeps a members
 * injector and providers for the card repository, thread executor and post-execution thread; get()
 * reads all three, passes them to the constructor in that order, and then lets the members
 * injector apply any field or method injection to the new object. No instance is reused between
 * calls.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddSmartBiteToPathwayUseCase_Factory implements Factory<AddSmartBiteToPathwayUseCase> {
  private final MembersInjector<AddSmartBiteToPathwayUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddSmartBiteToPathwayUseCase_Factory(
      MembersInjector<AddSmartBiteToPathwayUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddSmartBiteToPathwayUseCase get() {
    // The providers are read in the constructor's order: repository first, then executor, then
    // thread; changing that constructor means changing this call too.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddSmartBiteToPathwayUseCase(
            cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Wraps its arguments without checking them, so a null provider only fails once get()
   * dereferences it.
   */
  public static Factory<AddSmartBiteToPathwayUseCase> create(
      MembersInjector<AddSmartBiteToPathwayUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddSmartBiteToPathwayUseCase_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
