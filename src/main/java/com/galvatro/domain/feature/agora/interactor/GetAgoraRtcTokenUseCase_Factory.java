/*
 * Builds GetAgoraRtcTokenUseCase objects for Dagger. Each call to get() reads the repository, the
 * worker executor and the post-execution thread from the three providers, passes them to the use
 * case constructor, and then runs the members injector over the new object before returning it.
 * The static create method wires the providers in once, and get() can then be called any number of
 * times.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAgoraRtcTokenUseCase_Factory implements Factory<GetAgoraRtcTokenUseCase> {
  /**
   * Applied after the constructor has run, so any field or method injection on the use case acts
   * on a fully constructed object.
   */
  private final MembersInjector<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseMembersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAgoraRtcTokenUseCase_Factory(
      MembersInjector<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The factory only stores the providers here; nothing is read from them until get() is called.
    this.getAgoraRtcTokenUseCaseMembersInjector = getAgoraRtcTokenUseCaseMembersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAgoraRtcTokenUseCase get() {
    // The providers are read in the constructor's parameter order: repository, then executor, then
    // post-execution thread. Whether each read returns a shared or a new instance depends on how
    // that provider was bound.
    return MembersInjectors.injectMembers(getAgoraRtcTokenUseCaseMembersInjector, new GetAgoraRtcTokenUseCase(
        agoraRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Does the same as the public constructor, but returns the Factory interface so callers depend
   * only on get().
   */
  public static Factory<GetAgoraRtcTokenUseCase> create(
      MembersInjector<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAgoraRtcTokenUseCase_Factory(
        getAgoraRtcTokenUseCaseMembersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
