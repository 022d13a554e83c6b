/*
 * Supplies EditGroupUseCase objects to a Dagger graph by calling
 * CreateGroupModule.provideEditGroupModule. The constructor and create only record the module and
 * three providers: the group repository, the thread executor and the post-execution thread.
 * Nothing is resolved until get runs. Then each provider is asked for a value and the three are
 * passed to the module method, whose result must not be null.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateGroupModule_ProvideEditGroupModuleFactory implements Factory<EditGroupUseCase> {
  private final CreateGroupModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateGroupModule_ProvideEditGroupModuleFactory(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EditGroupUseCase get() {
    // Every call goes back to the providers and the module, so a new or shared EditGroupUseCase
    // depends on their scoping. A null return stops here with a NullPointerException carrying the
    // message below, instead of surfacing later in a caller.
    return Preconditions.checkNotNull(
        module.provideEditGroupModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditGroupUseCase> create(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateGroupModule_ProvideEditGroupModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
