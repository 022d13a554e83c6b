/*
 * Supplies a VILTCardAttendeesUseCase to the dependency graph by calling
 * VILTDetailV2Module.provideVILTCardAttendeesUseCase with a CardRepository, ThreadExecutor and
 * PostExecutionThread. Each of these is taken from its provider only when get() runs. The
 * constructor and create just hold the module and the providers for later use.
 */
package com.galvatro.feature.viltDetailV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory implements Factory<VILTCardAttendeesUseCase> {
  private final VILTDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory(VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VILTCardAttendeesUseCase get() {
    // Each get() resolves all three providers afresh and calls the module again, so no instance is
    // cached here. A null from the module is turned into a NullPointerException with this message
    // and is never returned.
    return Preconditions.checkNotNull(module.provideVILTCardAttendeesUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VILTCardAttendeesUseCase> create(VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // This only wraps the arguments in a new factory; nothing is checked or resolved yet.
    return new VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
