/*
 * Fills the single JobManager field of a ForumPostWorker from a Provider. injectMembers throws a
 * NullPointerException on a null target before touching it, then takes a value from the provider
 * on every call. injectJobManager sets the same field for callers that inject it directly.
 */
package com.galvatro.data.feature.forumPost.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostWorker_MembersInjector implements MembersInjector<ForumPostWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public ForumPostWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(ForumPostWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<ForumPostWorker> create(Provider<JobManager> jobManagerProvider) {
    return new ForumPostWorker_MembersInjector(jobManagerProvider);
  }

  public static void injectJobManager(ForumPostWorker instance, Provider<JobManager> jobManagerProvider) {
    instance.mJobManager = jobManagerProvider.get();
  }
}
