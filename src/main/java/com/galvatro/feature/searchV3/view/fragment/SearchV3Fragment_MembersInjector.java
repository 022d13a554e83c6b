/*
 * Fills the five dependency fields of a SearchV3Fragment from Dagger Providers. The static create
 * method builds an injector holding one Provider per field, and injectMembers asks each Provider
 * for a value and writes it into the fragment. The fragment must be non-null. Whether several
 * fragments share an instance depends on what each Provider returns.
 */
package com.galvatro.feature.searchV3.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class SearchV3Fragment_MembersInjector  implements MembersInjector<SearchV3Fragment> {
    /**
     * Providers are stored rather than values, so every injectMembers call asks them again instead
     * of reusing an earlier result.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SearchV3Presenter> searchV3PresenterProvider;
    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;
    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
    private final Provider<AssignmentPresenter> assignmentPresenterProvider;

    public SearchV3Fragment_MembersInjector(final Provider<EventBus> eventBusProvider,
                                                    final Provider<SearchV3Presenter> searchV3PresenterProvider,
                                                    final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
                                                    final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
                                                    final Provider<AssignmentPresenter> assignmentPresenterProvider){
        this.eventBusProvider = eventBusProvider;
        this.searchV3PresenterProvider = searchV3PresenterProvider;
        this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
        this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
        this.assignmentPresenterProvider = assignmentPresenterProvider;
    }

    /**
     * Static factory that forwards the five providers to the constructor in the same order.
     */
    public static MembersInjector<SearchV3Fragment> create(Provider<EventBus> eventBusProvider,
                                                           Provider<SearchV3Presenter> searchV3PresenterProvider,
                                                           Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
                                                           Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
                                                           Provider<AssignmentPresenter> assignmentPresenterProvider){
        return new SearchV3Fragment_MembersInjector(eventBusProvider, searchV3PresenterProvider, galvaTroAnalyticsServiceProvider, markAsCompletePresenterProvider, assignmentPresenterProvider);
    }

    @Override
    public void injectMembers(SearchV3Fragment instance){
        // Throws NullPointerException before any Provider is asked, so a null fragment never
        // causes a dependency to be created.
        Objects.requireNonNull(instance,"Cannot inject members into a null reference");
        // Providers are called in field order: event bus, search presenter, analytics service,
        // mark-as-complete presenter, assignment presenter. If one get throws, the fields after it
        // stay unset.
        instance.mEventBus = this.eventBusProvider.get();
        instance.mSearchV3Presenter = this.searchV3PresenterProvider.get();
        instance.mGalvaTroAnalyticsService = this.galvaTroAnalyticsServiceProvider.get();
        instance.mMarkAsCompletePresenter = this.markAsCompletePresenterProvider.get();
        instance.mAssignmentPresenter = this.assignmentPresenterProvider.get();
    }
}
