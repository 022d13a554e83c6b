/*
 * Fills the worker's job manager field from a provider; the worker's factory calls injectMembers
 * right after construction.
 */
package com.galvatro.data.feature.smartSearch.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartSearchWorker_MembersInjector implements MembersInjector<SmartSearchWorker> {
  private final Provider<JobManager> mJobManagerProvider;

  public SmartSearchWorker_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  public static MembersInjector<SmartSearchWorker> create(
      Provider<JobManager> mJobManagerProvider) {
    return new SmartSearchWorker_MembersInjector(mJobManagerProvider);
  }

  @Override
  public void injectMembers(SmartSearchWorker instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share one job manager depends on how
    // that provider is scoped.
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static void injectMJobManager(
      SmartSearchWorker instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
