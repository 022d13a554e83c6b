/*
 * Supplies a VILTCardStateApprovedOrDeniedUseCase to the dependency graph by calling
 * VILTDetailV2Module.provideVILTCardStateApprovedOrDeniedUseCase with a CardRepository,
 * ThreadExecutor and PostExecutionThread. These are pulled from the stored providers each time
 * get() runs. The constructor and create do no work beyond keeping the module and the providers.
 */
package com.galvatro.feature.viltDetailV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VILTDetailV2Module_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory implements Factory<VILTCardStateApprovedOrDeniedUseCase> {
  private final VILTDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VILTDetailV2Module_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory(
      VILTDetailV2Module module, Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VILTCardStateApprovedOrDeniedUseCase get() {
    // The providers are asked left to right: repository, then thread executor, then post-execution
    // thread. The module is called on every get(), so any sharing of instances is decided by the
    // providers and the module. A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideVILTCardStateApprovedOrDeniedUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VILTCardStateApprovedOrDeniedUseCase> create(VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // This builds a new factory on each call and does not resolve any provider yet.
    return new VILTDetailV2Module_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
