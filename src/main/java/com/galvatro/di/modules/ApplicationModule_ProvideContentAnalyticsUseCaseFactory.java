/*
 * Builds a ContentAnalyticsUseCase from three dependencies held as providers: a
 * DetailedCardRepository, a ThreadExecutor and a PostExecutionThread. get() resolves all three and
 * passes them to provideContentAnalyticsUseCase, then throws if the result is null. create() wraps
 * the constructor with the same argument order. The static proxy takes already built dependencies
 * and skips the providers and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticsUseCaseFactory
    implements Factory<ContentAnalyticsUseCase> {
  private final ApplicationModule module;

  /**
   * The repository the use case reads from, resolved on each get().
   */
  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Supplies the executor the use case is handed for its background work.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Supplies the thread handle the use case is handed for delivering results.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideContentAnalyticsUseCaseFactory(
      ApplicationModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved first, then the
    // executor, then the post-execution thread. A failure in an earlier provider stops the later
    // ones from being called.
    return Preconditions.checkNotNull(
        module.provideContentAnalyticsUseCase(
            detailedCardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentAnalyticsUseCase> create(
      ApplicationModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The argument order must match the constructor's parameter order, since two of the three
    // dependencies are passed positionally after the module.
    return new ApplicationModule_ProvideContentAnalyticsUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public static ContentAnalyticsUseCase proxyProvideContentAnalyticsUseCase(
      ApplicationModule instance,
      DetailedCardRepository detailedCardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The caller must supply all three dependencies in this order, and a null result is returned
    // without any check.
    return instance.provideContentAnalyticsUseCase(
        detailedCardRepository, threadExecutor, postExecutionThread);
  }
}
