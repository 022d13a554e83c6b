/*
 * Builds a DeleteTeamFeedCommentUseCase whenever get() is called, by pulling a repository, an
 * executor and a thread from their providers and handing them to the module's
 * deleteTeamFeedCommentUseCase method. The class itself holds no built instance, and the static
 * proxy reaches the same module method with arguments the caller already has.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_DeleteTeamFeedCommentUseCaseFactory implements Factory<DeleteTeamFeedCommentUseCase> {
  /**
   * This is the module whose instance method builds the use case, so any state it holds is seen by
   * every call to get().
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_DeleteTeamFeedCommentUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public DeleteTeamFeedCommentUseCase get() {
    // Arguments are fetched from the providers anew on each call. A null return fails with
    // NullPointerException, since the module method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.deleteTeamFeedCommentUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory and exposes it only through the Factory interface.
   */
  public static Factory<DeleteTeamFeedCommentUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_DeleteTeamFeedCommentUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link GroupListModule#deleteTeamFeedCommentUseCase(GroupListRepository, ThreadExecutor, PostExecutionThread)} */
  public static DeleteTeamFeedCommentUseCase proxyDeleteTeamFeedCommentUseCase(
      GroupListModule instance, GroupListRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This call passes no provider and checks nothing, returning whatever the module method gives
    // back.
    return instance.deleteTeamFeedCommentUseCase(repository, threadExecutor, postExecutionThread);
  }
}
