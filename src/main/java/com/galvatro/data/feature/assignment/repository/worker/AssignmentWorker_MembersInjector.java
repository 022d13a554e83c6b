/*
 * Fills the JobManager field of an AssignmentWorker from a provider. injectMembers rejects a null
 * worker with a NullPointerException and then assigns the field; the static injectMJobManager
 * makes the same assignment for a given instance and provider, without the null check.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentWorker_MembersInjector implements MembersInjector<AssignmentWorker> {
  private final Provider<JobManager> mJobManagerProvider;

  public AssignmentWorker_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  @Override
  public void injectMembers(AssignmentWorker instance) {
    // The explicit check gives a clear message instead of a bare exception from the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static MembersInjector<AssignmentWorker> create(Provider<JobManager> mJobManagerProvider) {
    return new AssignmentWorker_MembersInjector(mJobManagerProvider);
  }

  public static void injectMJobManager(
      AssignmentWorker instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
