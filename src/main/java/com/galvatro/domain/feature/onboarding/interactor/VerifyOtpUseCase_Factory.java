/*
 * Produces VerifyOtpUseCase instances for Dagger. get() takes the current repository, thread
 * executor and post-execution thread from the stored providers and constructs the use case. It
 * returns the object after the members injector has filled any injected members. create offers the
 * same wiring as the constructor through a static method.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyOtpUseCase_Factory implements Factory<VerifyOtpUseCase> {
  private final MembersInjector<VerifyOtpUseCase> verifyOtpUseCaseMembersInjector;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VerifyOtpUseCase_Factory(
      MembersInjector<VerifyOtpUseCase> verifyOtpUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The constructor only stores the four collaborators; providers are not queried until get()
    // runs, and then once per call.
    this.verifyOtpUseCaseMembersInjector = verifyOtpUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VerifyOtpUseCase get() {
    // The repository, executor and post-execution thread are fetched in that order, matching the
    // VerifyOtpUseCase constructor's parameter order.
    return MembersInjectors.injectMembers(
        verifyOtpUseCaseMembersInjector,
        new VerifyOtpUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<VerifyOtpUseCase> create(
      MembersInjector<VerifyOtpUseCase> verifyOtpUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VerifyOtpUseCase_Factory(verifyOtpUseCaseMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
