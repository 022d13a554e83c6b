/*
 * Declares two Dagger provider methods that build the list use case and the status-update use case
 * from a learning queue repository, a thread executor and a post-execution thread.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module()
public class UserAssignmentModule {

  @Provides
  @Named("getUserAssignmentList")
  public GetUserAssignmentList provideGetUserAssignmentListUseCase(
      LearningQueueRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return new GetUserAssignmentList(repository, executor, thread);
  }

  @Provides
  @Named("updateUserAssignmentStatus")
  @PerActivity
  public UpdateUserAssignmentStatus provideUpdateUserAssignmentStatusUseCase(
      LearningQueueRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
    return new UpdateUserAssignmentStatus(repository, executor, thread);
  }
}
