/*
 * Supplies GetAgoraRtmTokenUseCase objects to Dagger. get() takes a repository, a thread executor
 * and a post-execution thread from the stored providers, constructs the use case with them, and
 * then lets the members injector act on the result before returning it. The static create method
 * builds the factory from the four collaborators; each later get() call reads the providers again.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAgoraRtmTokenUseCase_Factory implements Factory<GetAgoraRtmTokenUseCase> {
  /**
   * Runs after construction, so any injected fields or methods are applied to an already built use
   * case.
   */
  private final MembersInjector<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseMembersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAgoraRtmTokenUseCase_Factory(
      MembersInjector<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only the providers are stored; nothing is resolved until get() is called.
    this.getAgoraRtmTokenUseCaseMembersInjector = getAgoraRtmTokenUseCaseMembersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAgoraRtmTokenUseCase get() {
    // Each argument comes from a fresh provider read, in the order the GetAgoraRtmTokenUseCase
    // constructor expects. Sharing of the returned objects between calls depends on each
    // provider's binding.
    return MembersInjectors.injectMembers(getAgoraRtmTokenUseCaseMembersInjector, new GetAgoraRtmTokenUseCase(
        agoraRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Same result as the public constructor, but returned as the Factory interface so callers see
   * only get().
   */
  public static Factory<GetAgoraRtmTokenUseCase> create(
      MembersInjector<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAgoraRtmTokenUseCase_Factory(
        getAgoraRtmTokenUseCaseMembersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
