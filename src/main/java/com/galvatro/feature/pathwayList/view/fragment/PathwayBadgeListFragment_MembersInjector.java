/*
 * Sets the three injected fields of PathwayBadgeListFragment from Dagger providers. injectMembers
 * fills all three fields in one call and rejects a null fragment, while each static inject method
 * sets a single field. The fields must be set before the fragment's injectDependencies calls
 * attachBadgeView on the presenter.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PathwayBadgeListFragment_MembersInjector implements MembersInjector<PathwayBadgeListFragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<PathwayListPresenter> pathwayListPresenterProvider;

    private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

    public PathwayBadgeListFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<PathwayListPresenter> pathwayListPresenterProvider, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.pathwayListPresenterProvider = pathwayListPresenterProvider;
        this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    }

    @Override
    public void injectMembers(PathwayBadgeListFragment instance) {
        // A null target fails at once with NullPointerException instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is asked once per injection; whether it returns a shared or a new
            // instance depends on the binding's scope.
            instance.mEventBus = this.eventBusProvider.get();
            instance.mPathwayListPresenter = this.pathwayListPresenterProvider.get();
            instance.mShareBadgePresenter = this.shareBadgePresenterProvider.get();
        }
    }

    /**
     * Factory that keeps the three providers for later injectMembers calls.
     */
    public static MembersInjector<PathwayBadgeListFragment> create(Provider<EventBus> eventBusProvider, Provider<PathwayListPresenter> pathwayListPresenterProvider, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
        return new PathwayBadgeListFragment_MembersInjector(eventBusProvider, pathwayListPresenterProvider, shareBadgePresenterProvider);
    }

    /**
     * Sets only the event bus, leaving the other fields unchanged.
     */
    public static void injectEventBus(PathwayBadgeListFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectPathwayListPresenter(PathwayBadgeListFragment instance, Provider<PathwayListPresenter> pathwayListPresenterProvider) {
        instance.mPathwayListPresenter = pathwayListPresenterProvider.get();
    }

    public static void injectShareBadgePresenter(PathwayBadgeListFragment instance, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
        instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    }
}
