/*
 * Sets the job manager field of a ChannelWorker from a provider. injectMembers throws
 * NullPointerException on a null worker before it touches anything, while the static
 * injectJobManager sets the same field without that check. Each call asks the provider for a
 * value, so whether workers share one manager depends on that provider.
 */
package com.galvatro.data.feature.channel.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelWorker_MembersInjector implements MembersInjector<ChannelWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public ChannelWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ChannelWorker> create(Provider<JobManager> jobManagerProvider) {
    return new ChannelWorker_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ChannelWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(ChannelWorker instance, Provider<JobManager> jobManagerProvider) {
    instance.mJobManager = jobManagerProvider.get();
  }
}
