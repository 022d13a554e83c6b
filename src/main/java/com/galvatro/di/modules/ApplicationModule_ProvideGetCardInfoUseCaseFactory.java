/*
 * Supplies a GetCardInfo use case to Dagger. It resolves a PushNotificationRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and hands them to
 * ApplicationModule.provideGetCardInfoUseCase. The get() path rejects a null result, while the
 * static proxy method calls the module directly with ready-made arguments and skips that check.
 * Nothing is cached here, so every get() call reaches the module again.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardInfoUseCaseFactory implements Factory<GetCardInfo> {
  private final ApplicationModule module;

  private final Provider<PushNotificationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public ApplicationModule_ProvideGetCardInfoUseCaseFactory(ApplicationModule module,
      Provider<PushNotificationRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetCardInfo get() {
    // Providers are resolved left to right, repository first, on each call. If the module returns
    // null, checkNotNull throws a NullPointerException carrying the quoted message rather than
    // passing null on.
    return Preconditions.checkNotNull(module.provideGetCardInfoUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCardInfo> create(ApplicationModule module,
      Provider<PushNotificationRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ApplicationModule_ProvideGetCardInfoUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Takes dependencies the caller has already built, so the caller must make sure they are
   * non-null, and no null check is applied to the result.
   */
  public static GetCardInfo proxyProvideGetCardInfoUseCase(ApplicationModule instance,
      PushNotificationRepository repository, ThreadExecutor executor,
      PostExecutionThread threadExecutor) {
    return instance.provideGetCardInfoUseCase(repository, executor, threadExecutor);
  }
}
