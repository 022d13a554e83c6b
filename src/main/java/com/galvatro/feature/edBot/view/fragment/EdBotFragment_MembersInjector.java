/*
 * Injects an EdBotFragment's five dependencies (the EdBot, mark-as-complete and assignment
 * presenters, an EventBus and the analytics service) by writing each into one of the fragment's
 * fields from its own Provider. The owning component creates the injector once through create and
 * then calls injectMembers on each fragment instance. The static inject methods instead set one
 * field at a time from a Provider the caller supplies. Because the fields are assigned directly
 * from another class, they must not be private in EdBotFragment.
 */
package com.galvatro.feature.edBot.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EdBotFragment_MembersInjector implements MembersInjector<EdBotFragment> {
    /**
     * There is one Provider per injected field. They are fixed at construction and queried afresh
     * on every injectMembers call, so whether fragments share an instance depends on each
     * Provider.
     */
    private final Provider<EdBotPresenter> edBotPresenterProvider;

    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

    private final Provider<AssignmentPresenter> assignmentPresenterProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    public EdBotFragment_MembersInjector(Provider<EdBotPresenter> edBotPresenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<AssignmentPresenter> assignmentPresenterProvider, Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        this.edBotPresenterProvider = edBotPresenterProvider;
        this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
        this.assignmentPresenterProvider = assignmentPresenterProvider;
        this.eventBusProvider = eventBusProvider;
        this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    }

    /**
     * Used by the owning component to build the injector; it is equivalent to the constructor with
     * the same argument order.
     */
    public static MembersInjector<EdBotFragment> create(Provider<EdBotPresenter> edBotPresenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<AssignmentPresenter> assignmentPresenterProvider, Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        return new EdBotFragment_MembersInjector(edBotPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
    }

    @Override
    public void injectMembers(EdBotFragment instance) {
        // A null fragment is rejected with a NullPointerException rather than skipped, so a caller
        // passing null fails here instead of later.
        if (instance != null) {
            // Fields are assigned in declaration order, so if any Provider throws, the fields
            // after it stay unset.
            instance.mEdBotPresenter = this.edBotPresenterProvider.get();
            instance.mMarkAsCompletePresenter = this.markAsCompletePresenterProvider.get();
            instance.mAssignmentPresenter = this.assignmentPresenterProvider.get();
            instance.mEventBus = this.eventBusProvider.get();
            instance.mGalvaTroAnalyticsService = this.galvaTroAnalyticsServiceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Sets only mEdBotPresenter, calling get on the supplied Provider once; the other static
     * setters below work the same way for their own field.
     */
    public static void injectMEdBotPresenter(EdBotFragment instance, Provider<EdBotPresenter> edBotPresenterProvider) {
        instance.mEdBotPresenter = edBotPresenterProvider.get();
    }

    public static void injectMMarkAsCompletePresenter(EdBotFragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    }

    public static void injectMAssignmentPresenter(EdBotFragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
        instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    }

    public static void injectMEventBus(EdBotFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectMGalvaTroAnalyticsService(EdBotFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }
}
