/*
 * Turns the module's provideDeleteSkillsPassportUseCase method into a Dagger Factory. The
 * constructor keeps the module plus three providers without calling them. get() resolves them,
 * invokes the module method and passes the result through a null check. create() builds the
 * factory, and the static proxy calls the module with ready arguments.
 */
package com.galvatro.feature.skillsPassport.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillsPassportModule_ProvideDeleteSkillsPassportUseCaseFactory implements Factory<DeleteSkillsPassportUseCase> {
  private final SkillsPassportModule module;

  /**
   * Held as a provider rather than a repository, so that resolving the repository is deferred to
   * each get() call.
   */
  private final Provider<SkillsPassportRepository> requestRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SkillsPassportModule_ProvideDeleteSkillsPassportUseCaseFactory(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteSkillsPassportUseCase get() {
    // Builds a fresh use case on every call. If the module returned null,
    // Preconditions.checkNotNull would throw a NullPointerException with the message shown rather
    // than hand null to the graph.
    return Preconditions.checkNotNull(
        module.provideDeleteSkillsPassportUseCase(requestRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteSkillsPassportUseCase> create(SkillsPassportModule module, Provider<SkillsPassportRepository> requestRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SkillsPassportModule_ProvideDeleteSkillsPassportUseCaseFactory(module, requestRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Bypasses the providers and performs no null check, so a null from the module is returned as it
   * is.
   */
  public static DeleteSkillsPassportUseCase proxyProvideDeleteSkillsPassportUseCase(SkillsPassportModule instance, SkillsPassportRepository requestRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideDeleteSkillsPassportUseCase(requestRepository, threadExecutor, postExecutionThread);
  }
}
