/*
 * Exposes the module's provideGetSkillsPassportUseCase method as a Dagger Factory for
 * GetSkillsPassportUseCase. At construction it only remembers the module and three providers.
 * get() asks each provider for a value, passes them in repository, executor, post-execution-thread
 * order, and checks that the result is non-null. create() constructs the factory, and the static
 * proxy invokes the module directly.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideGetSkillsPassportUseCaseFactory implements Factory<GetSkillsPassportUseCase> {
  private final SkillsPassportModule module;

  /**
   * Looked up anew on every get(), so the use case always receives whatever repository the graph
   * provides at that moment.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideGetSkillsPassportUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSkillsPassportUseCase get() {
    // Nothing caches the result, so each call constructs another use case. A null from the module
    // throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideGetSkillsPassportUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSkillsPassportUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideGetSkillsPassportUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes resolved arguments and returns the module's result without checking it for null.
   */
  public static GetSkillsPassportUseCase proxyProvideGetSkillsPassportUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideGetSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
