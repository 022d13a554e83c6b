/*
 * Dagger members injector that fills UserWorker's public mJobManager field from a
 * Provider<JobManager>, both for a full injectMembers pass and for the single-field
 * injectJobManager helper.
 */
package com.galvatro.data.feature.user.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWorker_MembersInjector implements MembersInjector<UserWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public UserWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<UserWorker> create(Provider<JobManager> jobManagerProvider) {
    return new UserWorker_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(UserWorker instance) {
    // A null target is rejected up front with NullPointerException instead of failing later on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(UserWorker instance, Provider<JobManager> jobManager) {
    instance.mJobManager = jobManager.get();
  }
}
