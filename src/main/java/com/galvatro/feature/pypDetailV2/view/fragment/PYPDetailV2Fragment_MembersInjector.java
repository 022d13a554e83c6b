/*
 * Fills the injectable fields of an existing PYPDetailV2Fragment. It holds providers for the event
 * bus, the presenter and the analytics service, and each injectMembers call assigns one value from
 * each to the fragment. This must run after the fragment is constructed and before those fields
 * are used.
 */
package com.galvatro.feature.pypDetailV2.view.fragment;

import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class PYPDetailV2Fragment_MembersInjector implements MembersInjector<PYPDetailV2Fragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<PYPDetailV2Presenter> pypDetailPresenterProvider;

    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    public PYPDetailV2Fragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<PYPDetailV2Presenter> pypDetailPresenterProvider,
            Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.pypDetailPresenterProvider = pypDetailPresenterProvider;
        this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    }

    @Override
    public void injectMembers(PYPDetailV2Fragment instance) {
        // A null fragment fails fast with a NullPointerException carrying this message, before any
        // provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mEventBus = eventBusProvider.get();
        // Each call asks the provider again, so injecting twice may give the fragment a different
        // presenter instance, depending on the provider.
        instance.mPYPDetailPresenter = pypDetailPresenterProvider.get();
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }

    public static MembersInjector<PYPDetailV2Fragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<PYPDetailV2Presenter> pypDetailPresenterProvider,
            Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        return new PYPDetailV2Fragment_MembersInjector(
                eventBusProvider, pypDetailPresenterProvider, galvaTroAnalyticsServiceProvider);
    }
}
