/*
 * Supplies a PostAadhaarInformationUseCase by resolving a thread executor, a post-execution thread
 * and a program registration repository and handing them to ProgramRegistrationModule. The option
 * selection presenter takes this use case as one of its two inputs. Nothing is resolved at
 * construction; each get() resolves the three providers once and calls the module method afresh,
 * without storing what it returns.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_abgAppReleaseFactory implements Factory<PostAadhaarInformationUseCase> {
  private final ProgramRegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProgramRegistrationRepository> repositoryProvider;

  public ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_abgAppReleaseFactory(
      ProgramRegistrationModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    // The module reference is kept so that get() can call its provide method; if it is null, get()
    // fails with a NullPointerException.
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<PostAadhaarInformationUseCase> create(ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    return new ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_abgAppReleaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }

  @Override
  public PostAadhaarInformationUseCase get() {
    // Arguments go in thread executor, post-execution thread, repository order; if the module
    // hands back null, checkNotNull throws with the message below.
    return Preconditions.checkNotNull(
    module.providePostAadhaarInformationUseCase$presentation_abgAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
