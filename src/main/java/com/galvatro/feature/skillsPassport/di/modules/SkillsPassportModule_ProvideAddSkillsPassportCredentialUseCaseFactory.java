/*
 * Wraps the module's provideAddSkillsPassportCredentialUseCase method in Dagger's Factory
 * interface so the graph can build that use case when asked. The constructor only stores the
 * module and three providers. get() pulls a value from each provider, passes them to the module
 * method and rejects a null result. create() is the wiring entry point, and the static proxy calls
 * the module method with arguments already in hand.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideAddSkillsPassportCredentialUseCaseFactory implements Factory<AddSkillsPassportCredentialUseCase> {
  private final SkillsPassportModule module;

  /**
   * Queried only inside get(), so the repository is not requested when this factory is built, only
   * when the use case is.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideAddSkillsPassportCredentialUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddSkillsPassportCredentialUseCase get() {
    // Arguments are evaluated left to right, so the repository is fetched first. Nothing here
    // caches, so each get() builds a new use case.
    return Preconditions.checkNotNull(
        module.provideAddSkillsPassportCredentialUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddSkillsPassportCredentialUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideAddSkillsPassportCredentialUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips both the providers and the null check.
   */
  public static AddSkillsPassportCredentialUseCase proxyProvideAddSkillsPassportCredentialUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideAddSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
