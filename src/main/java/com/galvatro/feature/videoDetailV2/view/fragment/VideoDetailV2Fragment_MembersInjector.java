/*
 * Fills the three injected fields of VideoDetailV2Fragment from Dagger providers. The providers
 * are stored when the injector is built, either directly or through the static create factory,
 * which takes the same arguments. Each injectMembers call asks every provider for a value, so
 * whether the fragment gets a shared or a fresh object depends on how each provider is set up.
 */
package com.galvatro.feature.videoDetailV2.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/*
 * Inject fragment with dependencies
 * */

public final class VideoDetailV2Fragment_MembersInjector implements MembersInjector<VideoDetailV2Fragment> {
    private final Provider<CardDetailBasePresenter> presenterProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

    public VideoDetailV2Fragment_MembersInjector(
            Provider<CardDetailBasePresenter> presenterProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static MembersInjector<VideoDetailV2Fragment> create(
            Provider<CardDetailBasePresenter> presenterProvider,
            Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        return new VideoDetailV2Fragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
    }

    @Override
    public void injectMembers(VideoDetailV2Fragment instance) {
        // A null fragment fails at once with NullPointerException, before any provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are set in a fixed order: presenter, event bus, then analytics. If a later
        // provider throws, the fields set before it stay assigned.
        instance.mVideoDetailPresenter = presenterProvider.get();
        instance.mEventBus = eventBusProvider.get();
        instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    }
}
