/*
 * Dagger members injector for CourseFragment: it holds providers for the event bus and the
 * learning-queue presenter, and injectMembers writes one value from each into the fragment's
 * public fields. The static helpers each set a single field from a given provider.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LearningQueuePresenter> presenterProvider;

    public CourseFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<LearningQueuePresenter> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CourseFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<LearningQueuePresenter> presenterProvider) {
        return new CourseFragment_MembersInjector(eventBusProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CourseFragment instance) {
        // A null fragment fails here, before either provider is asked for a value.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each injection calls get on the providers, so whether instances are shared depends on
        // the providers' bindings.
        instance.mEventBus = eventBusProvider.get();
        instance.mLearningQueuePresenter = presenterProvider.get();
    }

    public static void injectEventBus(
            CourseFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectPresenter(
            CourseFragment instance, Provider<LearningQueuePresenter> presenterProvider) {
        instance.mLearningQueuePresenter = presenterProvider.get();
    }
}
