/*
 * Bridges the module's provideUpdateSkillsPassportCredentialUseCase method to Dagger's Factory
 * interface. The constructor stores the module and the providers for the repository, thread
 * executor and post-execution thread, deferring all lookups. A call to get() resolves the three,
 * invokes the module method and refuses a null result. create() is the static way to build the
 * factory, and the static proxy calls the module with values the caller supplies.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideUpdateSkillsPassportCredentialUseCaseFactory implements Factory<UpdateSkillsPassportCredentialUseCase> {
  private final SkillsPassportModule module;

  /**
   * Stored rather than resolved, so no repository is requested until get() runs.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideUpdateSkillsPassportCredentialUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateSkillsPassportCredentialUseCase get() {
    // The providers are read in argument order and the result is not kept, so every call yields a
    // separate use case. A null result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUpdateSkillsPassportCredentialUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateSkillsPassportCredentialUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideUpdateSkillsPassportCredentialUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Makes the same module call as get(), but with no providers and no null check.
   */
  public static UpdateSkillsPassportCredentialUseCase proxyProvideUpdateSkillsPassportCredentialUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideUpdateSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
