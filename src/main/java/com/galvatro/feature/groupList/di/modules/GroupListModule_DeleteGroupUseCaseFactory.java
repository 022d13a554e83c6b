/*
 * Builds a DeleteGroupUseCase on demand from a group repository provider plus executor and thread
 * providers, delegating the construction to the module's deleteGroupUseCase method. The factory
 * stores no result, and a static proxy offers the same module call without providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_DeleteGroupUseCaseFactory implements Factory<DeleteGroupUseCase> {
  private final GroupListModule module;

  /**
   * This factory takes a GroupRepository provider rather than a GroupListRepository one, matching
   * the module method's first parameter.
   */
  private final Provider<GroupRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_DeleteGroupUseCaseFactory(GroupListModule module,
      Provider<GroupRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public DeleteGroupUseCase get() {
    // All three providers are queried on every call, and a null from the module becomes a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.deleteGroupUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory, taking the same arguments the constructor takes.
   */
  public static Factory<DeleteGroupUseCase> create(GroupListModule module,
      Provider<GroupRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_DeleteGroupUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link GroupListModule#deleteGroupUseCase(GroupRepository, ThreadExecutor, PostExecutionThread)} */
  public static DeleteGroupUseCase proxyDeleteGroupUseCase(GroupListModule instance,
      GroupRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this proxy does no null check on what the module returns.
    return instance.deleteGroupUseCase(repository, threadExecutor, postExecutionThread);
  }
}
