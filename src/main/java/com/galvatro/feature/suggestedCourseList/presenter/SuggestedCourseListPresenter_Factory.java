/*
 * Creates SuggestedCourseListPresenter instances from two providers, one for each use case. get
 * builds a new presenter every time it is called, reading each provider at that moment;
 * DaggerSuggestedCourseComponent wraps this factory in DoubleCheck so that one presenter is kept
 * per component.
 */
package com.galvatro.feature.suggestedCourseList.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedCourseListPresenter_Factory
    implements Factory<SuggestedCourseListPresenter> {
  private final Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  public SuggestedCourseListPresenter_Factory(
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    this.getPromotionalCourseListProvider = getPromotionalCourseListProvider;
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
  }

  /**
   * No caching here: two get calls yield two presenters, which share use cases only if the
   * providers are memoized.
   */
  @Override
  public SuggestedCourseListPresenter get() {
    return new SuggestedCourseListPresenter(
        getPromotionalCourseListProvider.get(), enrollPromotionalCourseProvider.get());
  }

  /**
   * Static creator used by the component; it stores the providers without calling them.
   */
  public static Factory<SuggestedCourseListPresenter> create(
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    return new SuggestedCourseListPresenter_Factory(
        getPromotionalCourseListProvider, enrollPromotionalCourseProvider);
  }
}
