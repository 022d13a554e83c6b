/*
 * Dagger factory that supplies the EditSmartbite use case by calling
 * EditSmartbiteModule.provideEditSmartbiteUseCase with values drawn from three providers. get
 * pulls from each provider on every call, so whether instances are shared depends on those
 * providers, not on this class. A null from the module method is rejected with a
 * NullPointerException carrying the given message. create wraps a module and providers in a new
 * factory, while the static proxy skips the providers and passes already-resolved arguments
 * straight to the module.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory implements Factory<EditSmartbite>{
  /**
   * Module whose provide method does the actual construction; kept so every get call can delegate
   * to it.
   */
  private final EditSmartbiteModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EditSmartbite get() {
    // Resolves the repository, executor and post-execution thread providers in that order, then
    // checks the module's result for null; an exception from a provider propagates unchanged.
    return Preconditions.checkNotNull(
        module.provideEditSmartbiteUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers without resolving any of them; resolution waits until get.
   */
  public static Factory<EditSmartbite> create(EditSmartbiteModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link EditSmartbiteModule#provideEditSmartbiteUseCase} */
  public static EditSmartbite proxyProvideEditSmartbiteUseCase(EditSmartbiteModule instance, CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Takes ready values instead of providers, so no provider lookup or null check happens here.
    return instance.provideEditSmartbiteUseCase(cardRepository, threadExecutor, postExecutionThread);
  }
}
