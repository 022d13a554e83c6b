/*
 * Adapts the module's provideDeleteSkillsPassportCredentialUseCase method to Dagger's Factory
 * contract. Construction just records the module and the providers for the repository, thread
 * executor and post-execution thread. Nothing is resolved until get(), which fetches one value
 * from each provider, forwards them to the module and checks that the returned use case is not
 * null. create() and the static proxy are two ways in: the first yields a factory, and the second
 * invokes the module method once with values the caller already has.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideDeleteSkillsPassportCredentialUseCaseFactory implements Factory<DeleteSkillsPassportCredentialUseCase> {
  private final SkillsPassportModule module;

  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideDeleteSkillsPassportCredentialUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteSkillsPassportCredentialUseCase get() {
    // Every call re-enters the providers and the module, so any reuse of one use case across
    // requests has to come from outside this class. A null result throws a NullPointerException
    // with the given text.
    return Preconditions.checkNotNull(
        module.provideDeleteSkillsPassportCredentialUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteSkillsPassportCredentialUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideDeleteSkillsPassportCredentialUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static DeleteSkillsPassportCredentialUseCase proxyProvideDeleteSkillsPassportCredentialUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideDeleteSkillsPassportCredentialUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
