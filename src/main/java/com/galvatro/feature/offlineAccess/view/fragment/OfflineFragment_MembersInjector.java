/*
 * Sets OfflineFragment's presenter and event bus fields from two providers, calling get on each
 * provider at every injection. A null fragment is rejected with a NullPointerException before any
 * field is set. create wraps both providers, and injectPresenter and injectEventBus each set one
 * field on their own.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
    private final Provider<OfflineListPresenter> presenterProvider;
    private final Provider<EventBus> eventBusProvider;

    public OfflineFragment_MembersInjector(Provider<OfflineListPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
        this.presenterProvider = presenterProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(OfflineFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The fields are public, so they can be assigned directly from outside the fragment's
        // class.
        instance.mOfflineListPresenter = this.presenterProvider.get();
        instance.mEventBus = this.eventBusProvider.get();
    }

    public static MembersInjector<OfflineFragment> create(Provider<OfflineListPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
        return new OfflineFragment_MembersInjector(presenterProvider, eventBusProvider);
    }

    public static void injectPresenter(OfflineFragment instance, Provider<OfflineListPresenter> presenterProvider) {
        instance.mOfflineListPresenter = presenterProvider.get();
    }

    public static void injectEventBus(OfflineFragment instance, Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }
}
