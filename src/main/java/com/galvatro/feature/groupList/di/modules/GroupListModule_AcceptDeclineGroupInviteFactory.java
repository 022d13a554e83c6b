/*
 * Builds an AcceptDeclineGroupInviteUseCase on demand by taking the repository, executor and
 * thread from their providers and passing them to the module's acceptDeclineGroupInvite method.
 * get() keeps no cache of its own, while the static proxy calls the same module method directly
 * with ready-made arguments.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_AcceptDeclineGroupInviteFactory implements Factory<AcceptDeclineGroupInviteUseCase> {
  /**
   * The module instance is kept so that get() calls the provider method on the same module the
   * factory was created with.
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_AcceptDeclineGroupInviteFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public AcceptDeclineGroupInviteUseCase get() {
    // Each call fetches new arguments from the three providers. A null result is rejected with a
    // NullPointerException that carries the quoted message, because the binding is not declared
    // @Nullable.
    return Preconditions.checkNotNull(
        module.acceptDeclineGroupInvite(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AcceptDeclineGroupInviteUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_AcceptDeclineGroupInviteFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link GroupListModule#acceptDeclineGroupInvite(GroupListRepository, ThreadExecutor, PostExecutionThread)} */
  public static AcceptDeclineGroupInviteUseCase proxyAcceptDeclineGroupInvite(GroupListModule instance,
      GroupListRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This path bypasses both the providers and the null check, so a null from the module is
    // passed straight through.
    return instance.acceptDeclineGroupInvite(repository, threadExecutor, postExecutionThread);
  }
}
