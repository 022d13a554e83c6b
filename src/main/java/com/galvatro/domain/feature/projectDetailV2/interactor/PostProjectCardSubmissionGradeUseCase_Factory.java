/*
 * Creates PostProjectCardSubmissionGradeUseCase objects for Dagger on request. The factory holds a
 * members injector and three providers, and none of them is resolved when the factory is built.
 * get() pulls a ThreadExecutor, a PostExecutionThread and a ProjectDetailV2Repository, calls the
 * use case constructor with them in that order, and applies member injection before returning.
 * create() is a static shortcut to the same constructor.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostProjectCardSubmissionGradeUseCase_Factory
    implements Factory<PostProjectCardSubmissionGradeUseCase> {
  /**
   * Runs after the constructor, inside get(); MembersInjectors.injectMembers returns the instance
   * it was passed, so the injected object is what callers receive.
   */
  private final MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public PostProjectCardSubmissionGradeUseCase_Factory(
      MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostProjectCardSubmissionGradeUseCase get() {
    // A new use case is returned each time; the arguments follow the constructor order of
    // executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PostProjectCardSubmissionGradeUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PostProjectCardSubmissionGradeUseCase> create(
      MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new PostProjectCardSubmissionGradeUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
