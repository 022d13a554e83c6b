/*
 * Fills the two injected fields of a SuggestedInfluencerListFragment, the event bus and the
 * presenter, from the providers it was built with. injectMembers sets both fields at once, while
 * the two static helpers each set one field on an instance the caller passes in.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class SuggestedInfluencerListFragment_MembersInjector implements MembersInjector<SuggestedInfluencerListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestedInfluencerListPresenter> presenterProvider;

  public SuggestedInfluencerListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SuggestedInfluencerListPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestedInfluencerListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedInfluencerListPresenter> presenterProvider) {
    return new SuggestedInfluencerListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuggestedInfluencerListFragment instance) {
    // The null check comes before either field is written, so a null fragment fails fast with this
    // message and no provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Every call asks each provider again. Whether two fragments share one EventBus or presenter
    // is decided by the providers that were passed in, not by this class.
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedInfluencerListPresenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check for a null instance. A null fragment
   * surfaces as a NullPointerException on the field write.
   */
  public static void injectEventBus(SuggestedInfluencerListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(SuggestedInfluencerListFragment instance,
      Provider<SuggestedInfluencerListPresenter> presenterProvider) {
    instance.mSuggestedInfluencerListPresenter = presenterProvider.get();
  }
}
