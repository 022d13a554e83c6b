/*
 * Supplies a GetAnnouncementUseCase by taking one value from each of three providers and passing
 * them to AnnouncementModule.provideGetAnnouncementUseCase. It keeps no result, so every get calls
 * the module again. Caching, such as the DoubleCheck wrapper in the announcement component, must
 * be added around it.
 */
package com.galvatro.feature.announcement.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class AnnouncementModule_ProvideGetAnnouncementUseCaseFactory
    implements Factory<GetAnnouncementUseCase> {
  private final AnnouncementModule module;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores references; no provider is called until get, so the providers may be ones that
   * resolve lazily.
   */
  public AnnouncementModule_ProvideGetAnnouncementUseCaseFactory(
      AnnouncementModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public GetAnnouncementUseCase get() {
    return module.provideGetAnnouncementUseCase(
        announcementRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<GetAnnouncementUseCase> create(
      AnnouncementModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AnnouncementModule_ProvideGetAnnouncementUseCaseFactory(
        module,
        announcementRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
