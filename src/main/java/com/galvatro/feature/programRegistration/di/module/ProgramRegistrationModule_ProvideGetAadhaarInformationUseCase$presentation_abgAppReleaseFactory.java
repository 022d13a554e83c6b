/*
 * Supplies a GetAadhaarInformationUseCase by asking ProgramRegistrationModule to build one from a
 * thread executor, a post-execution thread and a program registration repository. The three
 * dependencies are held as providers and only resolved inside get(), so nothing is built when the
 * factory itself is constructed. Each get() call resolves all three providers and calls the module
 * method again, and this class keeps no result of its own.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_abgAppReleaseFactory implements Factory<GetAadhaarInformationUseCase> {
  private final ProgramRegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The module method takes this repository last, after both thread arguments, and get() passes
   * the values in that order.
   */
  private final Provider<ProgramRegistrationRepository> repositoryProvider;

  public ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_abgAppReleaseFactory(
      ProgramRegistrationModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static shortcut that does the same as the constructor but exposes only the Factory interface
   * to callers.
   */
  public static Factory<GetAadhaarInformationUseCase> create(ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> repositoryProvider) {
    return new ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_abgAppReleaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }

  @Override
  public GetAadhaarInformationUseCase get() {
    // checkNotNull throws a NullPointerException carrying the message below if the module returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
    module.provideGetAadhaarInformationUseCase$presentation_abgAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
