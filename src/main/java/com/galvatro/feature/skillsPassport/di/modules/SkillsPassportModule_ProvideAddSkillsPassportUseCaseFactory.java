/*
 * Lets Dagger build an AddSkillsPassportUseCase through the Factory interface by delegating to the
 * module's provideAddSkillsPassportUseCase method. The module and three providers are stored once
 * at construction. Each get() resolves the providers, calls the module method with the repository,
 * executor and post-execution thread in that order, and fails if the method returns null. The
 * static create() builds the factory, and the static proxy method calls the module directly.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideAddSkillsPassportUseCaseFactory implements Factory<AddSkillsPassportUseCase> {
  private final SkillsPassportModule module;

  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideAddSkillsPassportUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddSkillsPassportUseCase get() {
    // No result is kept between calls, so two get() calls yield two separate use cases. A null
    // return becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAddSkillsPassportUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddSkillsPassportUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideAddSkillsPassportUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes resolved values instead of providers and returns whatever the module gives, with no null
   * check.
   */
  public static AddSkillsPassportUseCase proxyProvideAddSkillsPassportUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideAddSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
