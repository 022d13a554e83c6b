/*
 * Fills the worker's public JobManager field from a Provider, either through the instance method
 * that the factory uses or through the static helper.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamActivityWorker_MembersInjector
    implements MembersInjector<UserTeamActivityWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public UserTeamActivityWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(UserTeamActivityWorker instance) {
    // A null target fails at once with a NullPointerException instead of failing later on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the scoping of the JobManager binding decides
    // whether workers share one queue.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<UserTeamActivityWorker> create(
      Provider<JobManager> jobManagerProvider) {
    return new UserTeamActivityWorker_MembersInjector(jobManagerProvider);
  }

  /**
   * Static variant that sets the same field without the null check, so a null instance throws on
   * the assignment.
   */
  public static void injectJobManager(
      UserTeamActivityWorker instance, Provider<JobManager> jobManagerProvider) {
    instance.mJobManager = jobManagerProvider.get();
  }
}
