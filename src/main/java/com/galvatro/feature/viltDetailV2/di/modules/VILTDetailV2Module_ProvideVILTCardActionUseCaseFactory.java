/*
 * Supplies a VILTCardRegistrationUseCase to the dependency graph by calling
 * VILTDetailV2Module.provideVILTCardActionUseCase with a CardRepository, ThreadExecutor and
 * PostExecutionThread. Each of these comes from its own provider at the moment get() runs. The
 * constructor and create only store the module and the three providers, so no dependency is
 * resolved until get() is called.
 */
package com.galvatro.feature.viltDetailV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VILTDetailV2Module_ProvideVILTCardActionUseCaseFactory implements Factory<VILTCardRegistrationUseCase> {
  private final VILTDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VILTDetailV2Module_ProvideVILTCardActionUseCaseFactory(VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VILTCardRegistrationUseCase get() {
    // Every call asks the three providers again and calls the module again, so this class caches
    // nothing. Whether callers share one instance depends on the providers and the module. If the
    // module returns null, checkNotNull throws a NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(module.provideVILTCardActionUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VILTCardRegistrationUseCase> create(VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The factory is returned typed as Factory, so callers depend only on get() and not on this
    // concrete class.
    return new VILTDetailV2Module_ProvideVILTCardActionUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
