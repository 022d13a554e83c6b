/*
 * Supplies a PutAadhaarInformationUseCase from the same three inputs as the get and post Aadhaar
 * factories: a thread executor, a post-execution thread and a program registration repository.
 * Both the option selection presenter and the user form presenter take this use case. Providers
 * stay unresolved until get(), which resolves each once and calls the module method again every
 * time.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_abgAppReleaseFactory implements Factory<PutAadhaarInformationUseCase> {
  private final ProgramRegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProgramRegistrationRepository> repositoryProvider;

  public ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_abgAppReleaseFactory(
      ProgramRegistrationModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Behaves exactly like the constructor; the only difference is that the return type is the
   * Factory interface rather than this class.
   */
  public static Factory<PutAadhaarInformationUseCase> create(ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    return new ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_abgAppReleaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }

  @Override
  public PutAadhaarInformationUseCase get() {
    // The three values are passed by position, so the provider order here must match the module
    // method's parameter order; a null result triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
    module.providePutAadhaarInformationUseCase$presentation_abgAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
