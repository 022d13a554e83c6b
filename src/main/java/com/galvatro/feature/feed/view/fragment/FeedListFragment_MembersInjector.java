/*
 * Supplies a FeedListFragment with its four dependencies by pulling each one from a Dagger
 * Provider and writing it straight into the fragment's fields. The providers are captured once,
 * through create or the constructor. Each call to injectMembers then asks every provider for a
 * value, in a fixed order: event bus, feed presenter, mark-as-complete presenter, analytics
 * service. The static inject methods each set one field on their own. Because the fields are
 * assigned directly from this class, they cannot be private in FeedListFragment.
 */
package com.galvatro.feature.feed.view.fragment;

import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeedListFragment_MembersInjector implements MembersInjector<FeedListFragment> {
    /**
     * Providers are held rather than instances, so each get call happens at injection time, and
     * whether it returns a shared or a fresh object depends on how Dagger scopes that binding.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<FeedPresenter> feedPresenterProvider;
    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
    private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

    public FeedListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<FeedPresenter> feedPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.feedPresenterProvider = feedPresenterProvider;
        this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    /**
     * Static factory equivalent to calling the constructor, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<FeedListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FeedPresenter> feedPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        return new FeedListFragment_MembersInjector(eventBusProvider, feedPresenterProvider,
          markAsCompletePresenterProvider, analyticsServiceProvider);
    }

    @Override
    public void injectMembers(FeedListFragment instance) {
        // Fails fast with a NullPointerException before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injecting the same fragment twice overwrites all four fields with whatever the providers
        // return on the second call.
        instance.mEventBus = eventBusProvider.get();
        instance.mFeedListPresenter = feedPresenterProvider.get();
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
        instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    }

    /**
     * Unlike injectMembers, these single-field helpers have no null check on the instance.
     */
    public static void injectEventBus(FeedListFragment instance,
      Provider<EventBus> eventBusProvider) {
        instance.mEventBus = eventBusProvider.get();
    }

    public static void injectFeedListPresenter(FeedListFragment instance,
      Provider<FeedPresenter> feedListPresenterProvider) {
        instance.mFeedListPresenter = feedListPresenterProvider.get();
    }

    public static void injectMarkAsCompletePresenter(FeedListFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    }

    public static void injectAnalyticsService(FeedListFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
        instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    }
}
