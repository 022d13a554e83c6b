/*
 * Dagger factory that builds a new PromotionCoursePresenter on every get. The use case is pulled
 * from its provider at that moment. DaggerPromotionCourseComponent wraps this factory in
 * DoubleCheck, so it runs once per component.
 */
package com.galvatro.feature.promotionCourseDetail.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionCoursePresenter_Factory implements Factory<PromotionCoursePresenter> {
  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  public PromotionCoursePresenter_Factory(
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
  }

  @Override
  public PromotionCoursePresenter get() {
    // No caching happens here; two calls give two presenters.
    return new PromotionCoursePresenter(enrollPromotionalCourseProvider.get());
  }

  public static Factory<PromotionCoursePresenter> create(
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    return new PromotionCoursePresenter_Factory(enrollPromotionalCourseProvider);
  }
}
