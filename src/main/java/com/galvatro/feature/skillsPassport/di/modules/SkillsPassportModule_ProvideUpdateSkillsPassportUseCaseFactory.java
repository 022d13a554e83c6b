/*
 * Makes the module's provideUpdateSkillsPassportUseCase method available to Dagger as a Factory
 * for UpdateSkillsPassportUseCase. The constructor captures the module and three providers once,
 * and they never change. get() obtains the repository, executor and post-execution thread from
 * them, forwards all three to the module and verifies that the result is not null. create()
 * returns a new factory, and the static proxy calls the module method directly.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideUpdateSkillsPassportUseCaseFactory implements Factory<UpdateSkillsPassportUseCase> {
  private final SkillsPassportModule module;

  /**
   * Deferred: the repository is fetched only when get() is called.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideUpdateSkillsPassportUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateSkillsPassportUseCase get() {
    // Each call reaches the module again and returns a newly built use case.
    // Preconditions.checkNotNull turns a null into a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideUpdateSkillsPassportUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateSkillsPassportUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideUpdateSkillsPassportUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Returns the module's result without the null check that get() applies.
   */
  public static UpdateSkillsPassportUseCase proxyProvideUpdateSkillsPassportUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideUpdateSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
