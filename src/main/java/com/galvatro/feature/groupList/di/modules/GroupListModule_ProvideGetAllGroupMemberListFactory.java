/*
 * Builds GetAllGroupMemberListUseCase instances for a Dagger graph by handing a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread to
 * GroupListModule.provideGetAllGroupMemberList. The instance path pulls each argument from its
 * Provider every time get() runs and rejects a null result. The static path takes ready arguments
 * and calls the module directly.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetAllGroupMemberListFactory implements Factory<GetAllGroupMemberListUseCase> {
  /**
   * The module whose provideGetAllGroupMemberList method does the building, shared by every get()
   * call.
   */
  private final GroupListModule module;

  /**
   * Queried again on every get(), so this provider's own scoping decides whether callers share one
   * repository.
   */
  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_ProvideGetAllGroupMemberListFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * The providers are asked in argument order: repository, then executor, then thread, and nothing
   * is cached here. A null from the module throws NullPointerException with the message shown
   * instead of being injected.
   */
  @Override
  public GetAllGroupMemberListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetAllGroupMemberList(repositoryProvider.get(), executorProvider.get(),
            threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllGroupMemberListUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGetAllGroupMemberListFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }

  public static GetAllGroupMemberListUseCase provideFromModule(GroupListModule module,
      GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGetAllGroupMemberList(repository, executor, thread);
  }
}
