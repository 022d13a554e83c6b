/*
 * Supplies GetGroupChannelListUseCase by passing a repository, a thread executor and a
 * post-execution thread to GroupListModule.provideGroupChannelList. get() resolves the three
 * through stored Providers and refuses a null result. provideFromModule runs the module method on
 * values the caller has already obtained.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGroupChannelListFactory implements Factory<GetGroupChannelListUseCase> {
  private final GroupListModule module;

  /**
   * Asked for a repository every time get() runs. This class keeps no copy between calls.
   */
  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * The module and providers are kept as given, without null checks. Problems appear only once
   * get() dereferences them.
   */
  public GroupListModule_ProvideGroupChannelListFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Resolves the repository, executor and thread left to right, invokes the module, and throws
   * NullPointerException with the shown message if it returns null.
   */
  @Override
  public GetGroupChannelListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGroupChannelList(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetGroupChannelListUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGroupChannelListFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Static route for callers that hold the dependencies themselves. It performs no null check on
   * the module's result.
   */
  public static GetGroupChannelListUseCase provideFromModule(GroupListModule module,
      GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGroupChannelList(repository, executor, thread);
  }
}
