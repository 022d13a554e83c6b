/*
 * Fills the three injectable fields of a CurateChannelContentTypeFragment from Dagger providers:
 * an analytics service, the curate presenter and an EventBus. The providers are captured once,
 * through either the constructor or the static create method. Each injectMembers call then asks
 * every provider for a fresh value, so whether fragments share an instance depends on how each
 * provider is scoped.
 */
package com.galvatro.feature.curate.view.fragment;

import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class CurateChannelContentTypeFragment_MembersInjector implements MembersInjector<CurateChannelContentTypeFragment> {
  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  private final Provider<CurateChannelContentFragmentPresenter>
      mCurateChannelContentFragmentPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  public CurateChannelContentTypeFragment_MembersInjector(Provider<GalvaTroAnalyticsService> analyticsServiceProvider, Provider<CurateChannelContentFragmentPresenter> mCurateChannelContentFragmentPresenterProvider, Provider<EventBus> mEventBusProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.mCurateChannelContentFragmentPresenterProvider
        = mCurateChannelContentFragmentPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<CurateChannelContentTypeFragment> create(Provider<GalvaTroAnalyticsService> analyticsServiceProvider, Provider<CurateChannelContentFragmentPresenter> mCurateChannelContentFragmentPresenterProvider, Provider<EventBus> mEventBusProvider) {
    return new CurateChannelContentTypeFragment_MembersInjector(
    analyticsServiceProvider, mCurateChannelContentFragmentPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(CurateChannelContentTypeFragment instance) {
    // A null fragment fails here with a NullPointerException carrying this message, before any
    // provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are assigned directly rather than through setters, so they must stay non-private and
    // this class must stay in the fragment's package.
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    instance.mCurateChannelContentFragmentPresenter = mCurateChannelContentFragmentPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }
}
