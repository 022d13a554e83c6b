/*
 * Builds the presenter for the injector by reading one value from each of its two providers on
 * every get call, so each call makes a new presenter from whatever those providers return. create
 * is a static shortcut for the constructor, and neither stores a presenter.
 */
package com.galvatro.feature.learningqueue.presenter;

import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueuePresenter_Factory implements Factory<LearningQueuePresenter> {
  private final Provider<GetCourseList> courseListProvider;

  private final Provider<GetEnrolledCourseList> enrolledCourseListProvider;

  public LearningQueuePresenter_Factory(
      Provider<GetCourseList> courseListProvider,
      Provider<GetEnrolledCourseList> enrolledCourseListProvider) {
    this.courseListProvider = courseListProvider;
    this.enrolledCourseListProvider = enrolledCourseListProvider;
  }

  @Override
  public LearningQueuePresenter get() {
    // Argument order follows the presenter constructor: course list first, then enrolled course
    // list.
    return new LearningQueuePresenter(courseListProvider.get(), enrolledCourseListProvider.get());
  }

  public static Factory<LearningQueuePresenter> create(
      Provider<GetCourseList> courseListProvider,
      Provider<GetEnrolledCourseList> enrolledCourseListProvider) {
    return new LearningQueuePresenter_Factory(courseListProvider, enrolledCourseListProvider);
  }
}
