/*
 * Fills LeaderBoardFragment's event bus and presenter fields from Dagger providers. injectMembers
 * sets both fields, while each static helper sets one field for callers that inject them
 * separately.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class LeaderBoardFragment_MembersInjector implements MembersInjector<LeaderBoardFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LeaderBoardPresenter> presenterProvider;

    public LeaderBoardFragment_MembersInjector(Provider<EventBus> eventBusProvider,
            Provider<LeaderBoardPresenter> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LeaderBoardFragment instance) {
        // Fails at once with a NullPointerException on a null fragment; the static helpers do not
        // check.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each get asks the provider again, so the provider's scope decides whether instances are
        // shared.
        instance.mEventBus = eventBusProvider.get();
        instance.mLeaderBoardPresenter = presenterProvider.get(                );
    }

    public static MembersInjector<LeaderBoardFragment> create(Provider<EventBus> eventBusProvider,
            Provider<LeaderBoardPresenter> presenterProvider) {
        return new LeaderBoardFragment_MembersInjector(eventBusProvider, presenterProvider);
    }

    public static void injectEventBus(LeaderBoardFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectLeaderBoardPresenter(LeaderBoardFragment instance,
            Provider<LeaderBoardPresenter> presenterProvider) {
        instance.mLeaderBoardPresenter = presenterProvider.get();
    }
}
