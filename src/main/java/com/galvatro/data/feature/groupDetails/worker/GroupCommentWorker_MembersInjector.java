/*
 * Fills the mJobManager field of a GroupCommentWorker from a JobManager provider, reading the
 * provider afresh on each injection.
 */
package com.galvatro.data.feature.groupDetails.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCommentWorker_MembersInjector implements
    MembersInjector<GroupCommentWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public GroupCommentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(GroupCommentWorker instance) {
    // A null target is rejected with a NullPointerException carrying an explicit message, before
    // the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<GroupCommentWorker> create(
      Provider<JobManager> jobManagerProvider) {
    return new GroupCommentWorker_MembersInjector(jobManagerProvider);
  }

  /**
   * Static variant that sets the field directly, without the null check that injectMembers
   * performs.
   */
  public static void injectJobManager(
      GroupCommentWorker instance, Provider<JobManager> jobManagerProvider) {
    instance.mJobManager = jobManagerProvider.get();
  }
}
