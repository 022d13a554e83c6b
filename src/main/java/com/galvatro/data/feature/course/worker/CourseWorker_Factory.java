/*
 * Dagger factory for CourseWorker: get builds a new CourseWorker with its empty constructor, then
 * lets the members injector fill mJobManager, so the returned instance is ready to use. Each get
 * call constructs a fresh object.
 */
package com.galvatro.data.feature.course.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CourseWorker_Factory implements Factory<CourseWorker> {
  private final MembersInjector<CourseWorker> courseWorkerMembersInjector;

  public CourseWorker_Factory(MembersInjector<CourseWorker> courseWorkerMembersInjector) {
    this.courseWorkerMembersInjector = courseWorkerMembersInjector;
  }

  @Override
  public CourseWorker get() {
    return MembersInjectors.injectMembers(
        courseWorkerMembersInjector, new CourseWorker());
  }

  public static Factory<CourseWorker> create(
      MembersInjector<CourseWorker> courseWorkerMembersInjector) {
    return new CourseWorker_Factory(courseWorkerMembersInjector);
  }
}
