/*
 * Supplies GetAssignableItemUseCase to a Dagger graph by passing a repository, a thread executor
 * and a post-execution thread to GroupListModule.provideGetAssignableItemUseCase. get() resolves
 * those three through Providers on each call. provideFromModule accepts them already resolved.
 * Both routes end in the same module method, so any change in how the use case is built belongs in
 * the module, not here.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetAssignableItemUseCaseFactory implements Factory<GetAssignableItemUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * The arguments are stored unchecked, so a null module or provider shows up only when get()
   * dereferences it.
   */
  public GroupListModule_ProvideGetAssignableItemUseCaseFactory(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  /**
   * Each call re-runs the module method with freshly fetched dependencies and fails with
   * NullPointerException if the module returns null.
   */
  @Override
  public GetAssignableItemUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetAssignableItemUseCase(repositoryProvider.get(), executorProvider.get(),
            threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static counterpart of the constructor that returns the Factory interface type, so callers
   * depend only on get().
   */
  public static Factory<GetAssignableItemUseCase> create(GroupListModule module,
      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new GroupListModule_ProvideGetAssignableItemUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }

  /**
   * Calls the module with the values given and, unlike get(), applies no null check to what comes
   * back.
   */
  public static GetAssignableItemUseCase provideFromModule(GroupListModule module,
      GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return module.provideGetAssignableItemUseCase(repository, executor, thread);
  }
}
