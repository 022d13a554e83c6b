/*
 * Creates ChannelSmartSearchUseCase objects for Dagger. It holds a members injector plus providers
 * for the smart search repository, the worker ThreadExecutor and the PostExecutionThread. get()
 * resolves all three, constructs a fresh use case from them and runs member injection on that
 * instance before returning it, while create() offers a static route to the same factory.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelSmartSearchUseCase_Factory implements Factory<ChannelSmartSearchUseCase> {
  /**
   * Applied last, to the already constructed use case.
   */
  private final MembersInjector<ChannelSmartSearchUseCase> membersInjector;

  private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given without checks; a null argument only fails once get()
   * dereferences it.
   */
  public ChannelSmartSearchUseCase_Factory(
      MembersInjector<ChannelSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChannelSmartSearchUseCase get() {
    // Because new runs inside get(), no two calls return the same use case, so each caller gets
    // its own CompositeSubscription.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChannelSmartSearchUseCase(
            smartSearchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<ChannelSmartSearchUseCase> create(
      MembersInjector<ChannelSmartSearchUseCase> membersInjector,
      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelSmartSearchUseCase_Factory(
        membersInjector,
        smartSearchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
