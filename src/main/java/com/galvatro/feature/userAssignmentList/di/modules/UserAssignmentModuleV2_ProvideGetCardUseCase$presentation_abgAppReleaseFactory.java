/*
 * Supplies GetCard by taking a repository, a thread executor and a post-execution thread from its
 * three providers and passing them to the module's
 * provideGetCardUseCase$presentation_abgAppRelease. Nothing is cached: each get repeats the three
 * lookups and the module call. DaggerUserAssignmentComponent wraps this factory in DoubleCheck, so
 * there each component gets one GetCard.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_abgAppReleaseFactory
    implements Factory<GetCard> {
  private final UserAssignmentModuleV2 module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and the providers by reference without null checks. A null passed here only
   * shows up as a NullPointerException on the first get.
   */
  public UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_abgAppReleaseFactory(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The three arguments are resolved in the order repository, executor, thread, before the module
   * method runs. If the module returns null, checkNotNull throws NullPointerException with the
   * message below instead of letting null reach the injected field.
   */
  @Override
  public GetCard get() {
    return Preconditions.checkNotNull(
        module.provideGetCardUseCase$presentation_abgAppRelease(
            detailedCardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. DaggerUserAssignmentComponent builds this factory through
   * this method.
   */
  public static Factory<GetCard> create(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_abgAppReleaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
