/*
 * Supplies CreateNewResource use cases to Dagger. Each get() call reads the card repository,
 * thread executor and post-execution thread from their providers, passes them to the
 * CreateNewResource constructor in that order, and then lets the members injector finish any field
 * or method injection on the new object. Every call returns a new instance.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateNewResource_Factory implements Factory<CreateNewResource> {
  private final MembersInjector<CreateNewResource> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateNewResource_Factory(
      MembersInjector<CreateNewResource> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateNewResource get() {
    // A fresh CreateNewResource per call also means a fresh subscription composite, so
    // unsubscribing one instance does not cancel calls made through another.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateNewResource(
            cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Stores the providers without checks; a null one is only noticed when get() dereferences it.
   */
  public static Factory<CreateNewResource> create(
      MembersInjector<CreateNewResource> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateNewResource_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
