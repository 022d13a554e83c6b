/*
 * Fills the five injected fields of an InsightsFragment: an event bus, three presenters and an
 * analytics service. The five providers are captured once, either through the constructor or
 * through the static create factory. Each call to injectMembers asks every provider for a value
 * and writes it straight into the fragment's fields, so those fields must be reachable from this
 * package. The static inject methods each set one field, for callers that need a single field
 * filled without running the full injector.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector
        implements MembersInjector<InsightsFragment> {
    /**
     * Each provider field is final and set only in the constructor, so one injector always hands
     * out values from the same five sources.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<InsightPresenter> insightPresenterProvider;

    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

    private final Provider<AssignmentPresenter> assignmentPresenterProvider;

    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    public InsightsFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<InsightPresenter> insightPresenterProvider,
            Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
            Provider<AssignmentPresenter> assignmentPresenterProvider,
            Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.insightPresenterProvider = insightPresenterProvider;
        this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
        this.assignmentPresenterProvider = assignmentPresenterProvider;
        this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    }

    /**
     * Does nothing beyond calling the constructor; it gives callers a factory that is typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<InsightsFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<InsightPresenter> insightPresenterProvider,
            Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
            Provider<AssignmentPresenter> assignmentPresenterProvider,
            Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        return new InsightsFragment_MembersInjector(
                eventBusProvider,
                insightPresenterProvider,
                markAsCompletePresenterProvider,
                assignmentPresenterProvider,
                galvaTroAnalyticsServiceProvider);
    }

    @Override
    public void injectMembers(InsightsFragment instance) {
        // A null fragment fails fast, before any provider is asked for a value, so no get call
        // runs for an instance that cannot receive it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call fetches fresh values from the providers and overwrites all five fields, so
        // injecting the same fragment twice replaces whatever it held before.
        instance.mEventBus = eventBusProvider.get();
        instance.mInsightPresenter = insightPresenterProvider.get();
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
        instance.mAssignmentPresenter = assignmentPresenterProvider.get();
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }

    /**
     * Unlike injectMembers, the single-field setters make no null check. With a null instance,
     * Java evaluates the provider's get before the field write throws the NullPointerException.
     */
    public static void injectEventBus(InsightsFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectInsightPresenter(
            InsightsFragment instance, Provider<InsightPresenter> insightPresenterProvider) {
        instance.mInsightPresenter = insightPresenterProvider.get();
    }

    public static void injectMarkAsCompletePresenter(
            InsightsFragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    }

    public static void injectAssignmentPresenter(
            InsightsFragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
        instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    }

    public static void injectGalvaTroAnalyticsService(
            InsightsFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }
}
