/*
 * Fills CourseWorker's mJobManager field from a Provider, which is how the worker gets its
 * JobManager, since its constructor takes none. injectMembers rejects a null instance with
 * NullPointerException, while the static injectMJobManager sets the same field without that check.
 * Each call asks the Provider again, so whether instances share one JobManager depends on that
 * Provider.
 */
package com.galvatro.data.feature.course.worker;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseWorker_MembersInjector implements MembersInjector<CourseWorker> {
  private final Provider<JobManager> mJobManagerProvider;

  public CourseWorker_MembersInjector(Provider<JobManager> mJobManagerProvider) {
    this.mJobManagerProvider = mJobManagerProvider;
  }

  @Override
  public void injectMembers(CourseWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static MembersInjector<CourseWorker> create(Provider<JobManager> mJobManagerProvider) {
    return new CourseWorker_MembersInjector(mJobManagerProvider);
  }

  public static void injectMJobManager(CourseWorker instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
