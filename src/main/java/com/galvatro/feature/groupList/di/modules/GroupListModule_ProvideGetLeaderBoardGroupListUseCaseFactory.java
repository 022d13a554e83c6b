/*
 * Gives the graph a GetLeaderBoardGroupListUseCase by forwarding a repository, a thread executor
 * and a post-execution thread to GroupListModule.provideGetLeaderBoardGroupListUseCase. get()
 * draws these from three Providers held in fields and guards the result against null. create and
 * the constructor wire the providers in. provideFromModule skips them and takes plain values.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory implements Factory<GetLeaderBoardGroupListUseCase> {
  private final GroupListModule module;

  /**
   * Supplies the first argument of provideGetLeaderBoardGroupListUseCase and is asked on every
   * get().
   */
  private final Provider<GroupListRepository> repositoryProvider;

  /**
   * The second argument is the executor the use case is given. It is fetched fresh on each call,
   * with no caching in this class.
   */
  private final Provider<ThreadExecutor> executorProvider;

  /**
   * The third argument is the post-execution thread, again fetched once per get().
   */
  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * The three provider lookups happen in argument order before the module runs. A null result
   * raises NullPointerException with the message shown.
   */
  @Override
  public GetLeaderBoardGroupListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetLeaderBoardGroupListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLeaderBoardGroupListUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Uses the caller's already-resolved values, so no Provider is touched. The module's result is
   * returned without the null check that get() performs.
   */
  public static GetLeaderBoardGroupListUseCase provideFromModule(GroupListModule module,
      GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGetLeaderBoardGroupListUseCase(repository, executor, thread);
  }
}
