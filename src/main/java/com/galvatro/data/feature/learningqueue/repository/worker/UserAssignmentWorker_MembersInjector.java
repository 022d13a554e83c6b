/*
 * Fills a UserAssignmentWorker's job manager field from a provider after the worker has been
 * constructed; the worker factory runs this injector on every worker it builds.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAssignmentWorker_MembersInjector implements MembersInjector<UserAssignmentWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public UserAssignmentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<UserAssignmentWorker> create(Provider<JobManager> jobManagerProvider) {  
      return new UserAssignmentWorker_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(UserAssignmentWorker instance) {  
    // A null worker is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether workers share one JobManager depends on
    // that provider.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(UserAssignmentWorker instance, Provider<JobManager> jobManagerProvider) {
    instance.mJobManager = jobManagerProvider.get();
  }
}
