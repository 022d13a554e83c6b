/*
 * Produces GetSmartSearchGroupListUseCase for the graph through
 * GroupListModule.provideGetSmartSearchGroupListUseCase, which receives a repository, a thread
 * executor and a post-execution thread. The constructor or create stores the module and three
 * Providers. Every get() then resolves the providers and returns the module's non-null result.
 * provideFromModule is the same call with values supplied directly.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory implements Factory<GetSmartSearchGroupListUseCase> {
  /**
   * The module instance that builds the use case. It is shared across all get() calls on this
   * factory.
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * Nothing is validated here. A null argument causes a NullPointerException later, when get()
   * uses it.
   */
  public GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Fetches repository, executor and thread in that order on each call, then insists the module
   * did not return null.
   */
  @Override
  public GetSmartSearchGroupListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetSmartSearchGroupListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, typed as Factory so callers only see get().
   */
  public static Factory<GetSmartSearchGroupListUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Direct module call with caller-supplied values and no null guard on the result.
   */
  public static GetSmartSearchGroupListUseCase provideFromModule(GroupListModule module,
      GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGetSmartSearchGroupListUseCase(repository, executor, thread);
  }
}
