/*
 * Hands out GetGroupCardListUseCase objects by delegating to GroupListModule.provideGroupCardList
 * with a repository, a thread executor and a post-execution thread. The factory holds the module
 * plus one Provider per argument and resolves them all on each get(). It then checks the result is
 * not null. A static shortcut calls the same module method with ready values.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can obtain a GetGroupCardListUseCase by calling get().
 */
public final class GroupListModule_ProvideGroupCardListFactory implements Factory<GetGroupCardListUseCase> {
  private final GroupListModule module;

  /**
   * The repository passed first to provideGroupCardList. It is re-requested on each get(), so
   * sharing depends on this provider's scope.
   */
  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public GroupListModule_ProvideGroupCardListFactory(GroupListModule module,
                                                     Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                     Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Nothing is memoised, so two get() calls run the module method twice. A null from the module
   * throws NullPointerException carrying the message shown.
   */
  @Override
  public GetGroupCardListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGroupCardList(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that mirrors the constructor's four arguments exactly and returns the
   * interface type.
   */
  public static Factory<GetGroupCardListUseCase> create(GroupListModule module,
                                                        Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                        Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGroupCardListFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /**
   * Bypasses the providers and the null check, returning whatever provideGroupCardList gives for
   * the supplied values.
   */
  public static GetGroupCardListUseCase provideFromModule(GroupListModule module,
                                                          GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGroupCardList(repository, executor, thread);
  }
}
