/*
 * Fills a DiscoverV2Fragment's event bus, presenter and analytics service fields from three
 * providers that are held from construction onward. A caller gets an injector through create or
 * the constructor, then calls injectMembers on each fragment instance. Each call asks every
 * provider for a new value, so whether fragments share instances depends on the providers and not
 * on this class.
 */
package com.galvatro.feature.discover.view.fragment;

import com.galvatro.feature.discover.presenter.DiscoverV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Keeps no state besides the three providers, so one injector can serve any number of fragments.
 */
public final class DiscoverV2Fragment_MembersInjector implements MembersInjector<DiscoverV2Fragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DiscoverV2Presenter> discoverV2PresenterProvider;
    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    public DiscoverV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
                                               Provider<DiscoverV2Presenter> discoverV2PresenterProvider,
                                               Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.discoverV2PresenterProvider = discoverV2PresenterProvider;
        this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    }

    public static MembersInjector<DiscoverV2Fragment> create(Provider<EventBus> eventBusProvider,
                                                              Provider<DiscoverV2Presenter> discoverV2PresenterProvider,
                                                              Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        return new DiscoverV2Fragment_MembersInjector(eventBusProvider, discoverV2PresenterProvider, galvaTroAnalyticsServiceProvider);
    }

    @Override
    public void injectMembers(DiscoverV2Fragment instance) {
        // A null fragment fails at once with a NullPointerException carrying this message, before
        // any provider is asked for a value.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are assigned in this order. If a provider throws, the fields set before it stay
        // assigned and the later ones keep their prior values.
        instance.mEventBus = eventBusProvider.get();
        instance.mDiscoverV2Presenter = discoverV2PresenterProvider.get();
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }
}
