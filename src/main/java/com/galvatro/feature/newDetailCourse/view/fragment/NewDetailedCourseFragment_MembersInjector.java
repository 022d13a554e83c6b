/*
 * Fills the three injected fields of NewDetailedCourseFragment from providers. create wraps the
 * three providers in an injector. injectMembers then pulls one value from each provider, in the
 * order course presenter, learning queue presenter, event bus, and writes each onto the fragment.
 * The three static inject methods each set a single field from a provider passed in by the caller.
 * Whether a get call returns a new or a shared instance is decided by each provider, not here.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NewDetailedCourseFragment_MembersInjector implements MembersInjector<NewDetailedCourseFragment> {
  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  private final Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Holds the providers without calling them, so nothing is created until a fragment is injected.
   */
  public NewDetailedCourseFragment_MembersInjector(Provider<GetCoursePresenter> getCoursePresenterProvider, Provider<LearningQueuePresenter> learningQueuePresenterProvider, Provider<EventBus> eventBusProvider) {
    this.getCoursePresenterProvider = getCoursePresenterProvider;
    this.learningQueuePresenterProvider = learningQueuePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(NewDetailedCourseFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no get side effect
    // happens on this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in this order. If one provider throws, the fields after it stay
    // unset.
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<NewDetailedCourseFragment> create(Provider<GetCoursePresenter> getCoursePresenterProvider, Provider<LearningQueuePresenter> learningQueuePresenterProvider, Provider<EventBus> eventBusProvider) {
    return new NewDetailedCourseFragment_MembersInjector(getCoursePresenterProvider, learningQueuePresenterProvider, eventBusProvider);
  }

  /**
   * Sets mEventBus only and has no null check of its own. A null instance fails with
   * NullPointerException on the field write.
   */
  public static void injectEventBus(NewDetailedCourseFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGetCoursePresenter(NewDetailedCourseFragment instance, Provider<GetCoursePresenter> getCoursePresenterProvider) {
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  public static void injectLearningQueuePresenter(NewDetailedCourseFragment instance, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }
}
