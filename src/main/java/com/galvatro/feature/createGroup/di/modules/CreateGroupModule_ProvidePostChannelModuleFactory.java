/*
 * Produces PostChannelUseCase objects for a Dagger graph through
 * CreateGroupModule.providePostChannelModule. The module and three providers (group repository,
 * thread executor, post-execution thread) are captured at construction, either directly or through
 * create. Each get resolves the three providers in that order and passes their values to the
 * module method. The module method must return a value, because a null result is refused.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateGroupModule_ProvidePostChannelModuleFactory implements Factory<PostChannelUseCase> {
  private final CreateGroupModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateGroupModule_ProvidePostChannelModuleFactory(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostChannelUseCase get() {
    // The providers and the module method run again on each get, so this factory caches nothing
    // itself. A null from providePostChannelModule raises NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providePostChannelModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostChannelUseCase> create(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateGroupModule_ProvidePostChannelModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
