/*
 * Builds SearchPinCodeUseCase instances for Dagger's object graph. Each get() call pulls a
 * repository, thread executor and post-execution thread from their providers and constructs the
 * use case with them. It then passes the object through the members injector, so any field or
 * method injection runs after construction. create is a static shorthand for the constructor.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPinCodeUseCase_Factory implements Factory<SearchPinCodeUseCase> {
  private final MembersInjector<SearchPinCodeUseCase> searchPinCodeUseCaseMembersInjector;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchPinCodeUseCase_Factory(
      MembersInjector<SearchPinCodeUseCase> searchPinCodeUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.searchPinCodeUseCaseMembersInjector = searchPinCodeUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchPinCodeUseCase get() {
    // Construction happens before member injection, so injected fields are not yet set while the
    // SearchPinCodeUseCase constructor runs. Whether the providers return new or shared objects
    // depends on how they were bound.
    return MembersInjectors.injectMembers(
        searchPinCodeUseCaseMembersInjector,
        new SearchPinCodeUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<SearchPinCodeUseCase> create(
      MembersInjector<SearchPinCodeUseCase> searchPinCodeUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchPinCodeUseCase_Factory(searchPinCodeUseCaseMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
