/*
 * Sets the JobManager field on a NotificationWorker from a provider, which is how the worker gets
 * its queue after construction.
 */
package com.galvatro.data.feature.notification.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationWorker_MembersInjector implements MembersInjector<NotificationWorker> {
  private final Provider<JobManager> mJobManagerProvider;

  public NotificationWorker_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  public static MembersInjector<NotificationWorker> create(
      Provider<JobManager> mJobManagerProvider) {
    return new NotificationWorker_MembersInjector(mJobManagerProvider);
  }

  @Override
  public void injectMembers(NotificationWorker instance) {
    // A null worker is rejected with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = mJobManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check and asks the given provider rather
   * than a stored one.
   */
  public static void injectMJobManager(
      NotificationWorker instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
