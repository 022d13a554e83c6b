/*
 * Creates GetHistoricalMessagesUseCase objects for Dagger. Each get() reads the AgoraRepository,
 * ThreadExecutor and PostExecutionThread providers, constructs the use case from those three
 * values, and then passes the new object through the members injector before returning it. The
 * static create method wires the four collaborators into a factory, and get() can be called
 * repeatedly to obtain further use case instances.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetHistoricalMessagesUseCase_Factory implements Factory<GetHistoricalMessagesUseCase> {
  /**
   * Applied to the use case only after its constructor has finished, so member injection sees a
   * fully built object.
   */
  private final MembersInjector<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseMembersInjector;

  private final Provider<AgoraRepository> agoraRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetHistoricalMessagesUseCase_Factory(
      MembersInjector<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor stores the providers and does no work; resolution is deferred to get().
    this.getHistoricalMessagesUseCaseMembersInjector = getHistoricalMessagesUseCaseMembersInjector;
    this.agoraRepositoryProvider = agoraRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHistoricalMessagesUseCase get() {
    // The providers are read in constructor order: repository, executor, post-execution thread.
    // Whether successive get() calls share these objects is decided by each provider's binding.
    return MembersInjectors.injectMembers(getHistoricalMessagesUseCaseMembersInjector, new GetHistoricalMessagesUseCase(
        agoraRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Gives the same factory as the public constructor, exposed through the Factory interface so
   * callers depend only on get().
   */
  public static Factory<GetHistoricalMessagesUseCase> create(
      MembersInjector<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseMembersInjector,
      Provider<AgoraRepository> agoraRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetHistoricalMessagesUseCase_Factory(
        getHistoricalMessagesUseCaseMembersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
