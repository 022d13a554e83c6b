/*
 * Builds CreateGroupUseCase objects for a Dagger graph by handing the work to
 * CreateGroupModule.provideCreateGroupModule. The constructor and the static create method both
 * just store the module together with providers for the repository, the worker executor and the
 * post-execution thread. Each get call asks those three providers for values, in that order, and
 * passes them to the module method. A null result is refused rather than handed on.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateGroupModule_ProvideCreateGroupModuleFactory implements Factory<CreateGroupUseCase> {
  private final CreateGroupModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateGroupModule_ProvideCreateGroupModuleFactory(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateGroupUseCase get() {
    // The providers are asked again on every call, so whether callers share one use case depends
    // on the module method and on the providers' scoping. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCreateGroupModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateGroupUseCase> create(CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateGroupModule_ProvideCreateGroupModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
