/*
 * Builds a JoinLeaveGroupUseCase each time get() runs. It hands the repository, executor and
 * thread from its three providers to the module's joinLeaveGroup method. Nothing is cached in this
 * class, and the static proxy calls joinLeaveGroup directly for callers that already hold the
 * arguments.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_JoinLeaveGroupFactory implements Factory<JoinLeaveGroupUseCase> {
  /**
   * Kept so that get() can invoke joinLeaveGroup on the module instance supplied at creation.
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_JoinLeaveGroupFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public JoinLeaveGroupUseCase get() {
    // Providers are asked for fresh arguments on every call, and a null from the module becomes a
    // NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(
        module.joinLeaveGroup(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory and returns it under the Factory interface type.
   */
  public static Factory<JoinLeaveGroupUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_JoinLeaveGroupFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link GroupListModule#joinLeaveGroup(GroupListRepository, ThreadExecutor, PostExecutionThread)} */
  public static JoinLeaveGroupUseCase proxyJoinLeaveGroup(GroupListModule instance,
      GroupListRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The proxy skips the providers and the null check, returning the module's result as is.
    return instance.joinLeaveGroup(repository, threadExecutor, postExecutionThread);
  }
}
