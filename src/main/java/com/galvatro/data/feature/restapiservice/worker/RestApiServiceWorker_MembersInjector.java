/*
 * Fills RestApiServiceWorker's mJobManager field from a JobManager provider. injectMembers first
 * rejects a null instance with a NullPointerException and then assigns the provider's value; the
 * static injectJobManager makes the same assignment without the null check.
 */
package com.galvatro.data.feature.restapiservice.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RestApiServiceWorker_MembersInjector
    implements MembersInjector<RestApiServiceWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public RestApiServiceWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<RestApiServiceWorker> create(
      Provider<JobManager> jobManagerProvider) {
    return new RestApiServiceWorker_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(RestApiServiceWorker instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is asked on each injection, so whether two instances share one JobManager
    // depends on that provider's scope.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(RestApiServiceWorker instance, Provider<JobManager> jobManager) {
    instance.mJobManager = jobManager.get();
  }
}
