/*
 * Supplies CreateInsight objects by calling PostInsightModule.providePostInsightUseCase with
 * dependencies taken from three providers. The providers are read again on every get() call, so
 * what each call receives depends on how those providers are scoped. The result is checked for
 * null before it is returned.
 */
package com.galvatro.feature.createInsight.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostInsightModule_ProvidePostInsightUseCaseFactory implements Factory<CreateInsight> {
  /**
   * The module instance whose provider method does the actual construction. The static proxy
   * method also calls this method, but on a module passed in by the caller.
   */
  private final PostInsightModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores its arguments. No provider is read until get() is called.
   */
  public PostInsightModule_ProvidePostInsightUseCaseFactory(
      PostInsightModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateInsight get() {
    // Reads all three providers in argument order and then calls the module. If the module returns
    // null, checkNotNull throws a NullPointerException with the message shown, so a caller never
    // receives null.
    return Preconditions.checkNotNull(
            module.providePostInsightUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static route to the constructor, typed as the Factory interface. It does no work beyond the
   * constructor's.
   */
  public static Factory<CreateInsight> create(
      PostInsightModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostInsightModule_ProvidePostInsightUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link PostInsightModule#providePostInsightUseCase(CardRepository, ThreadExecutor, PostExecutionThread)}. */
  public static CreateInsight proxyProvidePostInsightUseCase(
      PostInsightModule instance,
      CardRepository cardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this takes the dependencies directly and does not check the result for null.
    return instance.providePostInsightUseCase(cardRepository, threadExecutor, postExecutionThread);
  }
}
