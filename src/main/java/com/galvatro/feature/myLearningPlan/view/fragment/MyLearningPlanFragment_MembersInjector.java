/*
 * Injects a MyLearningPlanPresenter and an EventBus into a MyLearningPlanFragment. Both providers
 * are stored at construction. injectMembers reads each one once per call and assigns the results
 * directly to the fragment's fields, presenter first.
 */
package com.galvatro.feature.myLearningPlan.view.fragment;

import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class MyLearningPlanFragment_MembersInjector implements MembersInjector<MyLearningPlanFragment> {
  private final Provider<MyLearningPlanPresenter> presenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  public MyLearningPlanFragment_MembersInjector(
      Provider<MyLearningPlanPresenter> presenterProvider,
      Provider<EventBus> mEventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<MyLearningPlanFragment> create(
      Provider<MyLearningPlanPresenter> presenterProvider,
      Provider<EventBus> mEventBusProvider) {
    return new MyLearningPlanFragment_MembersInjector(
        presenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(MyLearningPlanFragment instance) {
    // A null fragment throws a NullPointerException before either provider is touched, so no
    // partial injection happens on null.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.myLearningPlanPresenter = presenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }
}
