/*
 * Supplies SendOtpUseCase objects to Dagger. The three providers hold the repository, background
 * executor and result thread, and get() reads each of them once per call. It builds a new use case
 * and applies the members injector to it before returning. The static create method only wraps the
 * constructor.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendOtpUseCase_Factory implements Factory<SendOtpUseCase> {
  /**
   * Applied to the new object inside get(); it performs any remaining field or method injection
   * for the use case.
   */
  private final MembersInjector<SendOtpUseCase> sendOtpUseCaseMembersInjector;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendOtpUseCase_Factory(
      MembersInjector<SendOtpUseCase> sendOtpUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.sendOtpUseCaseMembersInjector = sendOtpUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SendOtpUseCase get() {
    // Each call constructs a separate SendOtpUseCase, and this factory keeps no reference to
    // earlier instances.
    return MembersInjectors.injectMembers(
        sendOtpUseCaseMembersInjector,
        new SendOtpUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<SendOtpUseCase> create(
      MembersInjector<SendOtpUseCase> sendOtpUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendOtpUseCase_Factory(sendOtpUseCaseMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
