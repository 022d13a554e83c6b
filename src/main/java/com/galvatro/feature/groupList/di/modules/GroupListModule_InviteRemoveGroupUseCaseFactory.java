/*
 * Builds an InviteUserToGroupUseCase on request. It takes a repository, an executor and a thread
 * from its providers and passes them to the module's inviteRemoveGroupUseCase method, whose name
 * this factory's class name follows. get() caches nothing, and the static proxy invokes the same
 * method with arguments already in hand.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_InviteRemoveGroupUseCaseFactory implements Factory<InviteUserToGroupUseCase> {
  /**
   * The module instance whose inviteRemoveGroupUseCase method is called on each get().
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_InviteRemoveGroupUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public InviteUserToGroupUseCase get() {
    // Every call asks the three providers again. A null result raises NullPointerException with
    // the quoted text, because the binding is non-nullable.
    return Preconditions.checkNotNull(
        module.inviteRemoveGroupUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor and returns the factory as a Factory of the use
   * case.
   */
  public static Factory<InviteUserToGroupUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_InviteRemoveGroupUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link GroupListModule#inviteRemoveGroupUseCase(GroupListRepository, ThreadExecutor, PostExecutionThread)} */
  public static InviteUserToGroupUseCase proxyInviteRemoveGroupUseCase(GroupListModule instance,
      GroupListRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The direct route skips the providers and the null check, so it returns the module's result
    // unchanged.
    return instance.inviteRemoveGroupUseCase(repository, threadExecutor, postExecutionThread);
  }
}
