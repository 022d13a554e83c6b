/*
 * Gives Dagger a Factory for GetSkillsPassportCredentialListUseCase that delegates to the module's
 * provide method of the same name. The module reference and the providers for the repository,
 * executor and post-execution thread are fixed at construction and never replaced. Each get() call
 * resolves all three providers, calls the module and returns its use case after a null check.
 * create() builds the factory, and the static proxy runs the module method with arguments already
 * resolved.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideGetSkillsPassportCredentialListUseCaseFactory implements Factory<GetSkillsPassportCredentialListUseCase> {
  private final SkillsPassportModule module;

  /**
   * Not called at construction, so building this factory never forces the repository binding to be
   * created.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideGetSkillsPassportCredentialListUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSkillsPassportCredentialListUseCase get() {
    // Because the result is not stored, repeated calls return distinct use cases unless something
    // outside caches them. A null return fails fast with a NullPointerException and the given
    // message.
    return Preconditions.checkNotNull(
        module.provideGetSkillsPassportCredentialListUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSkillsPassportCredentialListUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideGetSkillsPassportCredentialListUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * No null check here, unlike get().
   */
  public static GetSkillsPassportCredentialListUseCase proxyProvideGetSkillsPassportCredentialListUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideGetSkillsPassportCredentialListUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
