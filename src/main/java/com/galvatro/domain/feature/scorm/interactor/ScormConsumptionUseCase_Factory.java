/*
 * Builds ScormConsumptionUseCase objects for Dagger. Each get() call pulls a repository, a thread
 * executor and a post-execution thread from the providers, passes them to the constructor, and
 * then runs the members injector on the new object. The static create method only wraps the four
 * providers in a new factory.
 */
package com.galvatro.domain.feature.scorm.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScormConsumptionUseCase_Factory implements Factory<ScormConsumptionUseCase> {
  private final MembersInjector<ScormConsumptionUseCase> membersInjector;

  private final Provider<ScormRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ScormConsumptionUseCase_Factory(
      MembersInjector<ScormConsumptionUseCase> membersInjector,
      Provider<ScormRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ScormConsumptionUseCase get() {
    // The providers are read on every call, so whether the same dependency objects come back each
    // time is up to each provider. This factory keeps no instance of its own.
    ScormConsumptionUseCase instance =
        new ScormConsumptionUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Field and method injection run after construction, so injected members are not yet set while
    // the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScormConsumptionUseCase> create(
      MembersInjector<ScormConsumptionUseCase> membersInjector,
      Provider<ScormRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ScormConsumptionUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
