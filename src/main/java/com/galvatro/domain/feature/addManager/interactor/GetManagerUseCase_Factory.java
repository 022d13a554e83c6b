/*
 * Supplies GetManagerUseCase instances under Dagger's Factory contract. Providers for the
 * executor, post-execution thread and AddManagerRepository are stored at construction; each get
 * call draws one value from each, constructs a new use case and passes it through the members
 * injector before returning it. No instance is cached between calls.
 */
package com.galvatro.domain.feature.addManager.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetManagerUseCase_Factory implements Factory<GetManagerUseCase> {
  /**
   * Applied to every newly built instance; injectMembers returns the instance it received.
   */
  private final MembersInjector<GetManagerUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AddManagerRepository> repositoryProvider;

  public GetManagerUseCase_Factory(
      MembersInjector<GetManagerUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddManagerRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetManagerUseCase get() {
    // Arguments go in the order executor, post-execution thread, repository, with the repository
    // last rather than first.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetManagerUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Static shortcut for the constructor that returns the factory as its interface type.
   */
  public static Factory<GetManagerUseCase> create(
      MembersInjector<GetManagerUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AddManagerRepository> repositoryProvider) {
    return new GetManagerUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
