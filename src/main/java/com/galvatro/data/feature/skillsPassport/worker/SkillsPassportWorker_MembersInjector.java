/*
 * Fills the mJobManager field of a SkillsPassportWorker from a JobManager provider, through either
 * the instance method or the static helper. Each call asks the provider again instead of keeping a
 * value.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsPassportWorker_MembersInjector
    implements MembersInjector<SkillsPassportWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public SkillsPassportWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(SkillsPassportWorker instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<SkillsPassportWorker> create(Provider<JobManager> jobManagerProvider) {
    return new SkillsPassportWorker_MembersInjector(jobManagerProvider);
  }

  public static void injectJobManager(SkillsPassportWorker instance, Provider<JobManager> jobManagerProvider) {
    // Unlike injectMembers, this path does not check the instance first, so a null instance fails
    // on the field write.
    instance.mJobManager = jobManagerProvider.get();
  }
}
