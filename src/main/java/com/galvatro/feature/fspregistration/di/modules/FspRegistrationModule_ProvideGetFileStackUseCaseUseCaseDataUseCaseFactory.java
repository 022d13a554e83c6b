/*
 * Builds a GetFileStackUseCase whose data source is a CardRepository. Each get() pulls the card
 * repository, thread executor and post-execution thread from their providers, passes them to the
 * module's provider method and returns its result. The factory holds only these four references
 * and caches nothing itself, so repeated get() calls reach the module method again.
 */
package com.galvatro.feature.fspregistration.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FspRegistrationModule_ProvideGetFileStackUseCaseUseCaseDataUseCaseFactory implements Factory<GetFileStackUseCase> {
  private final FspRegistrationModule module;

  /**
   * Queried on every get() call, so a provider that returns a fresh object yields a use case with
   * its own repository.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FspRegistrationModule_ProvideGetFileStackUseCaseUseCaseDataUseCaseFactory(FspRegistrationModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        this.module = module;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

  @Override
  public GetFileStackUseCase get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetFileStackUseCaseUseCaseDataUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFileStackUseCase> create(FspRegistrationModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FspRegistrationModule_ProvideGetFileStackUseCaseUseCaseDataUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
