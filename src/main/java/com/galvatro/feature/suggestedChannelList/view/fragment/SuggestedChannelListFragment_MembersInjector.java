/*
 * Fills the fragment's two injected fields, the event bus and the presenter, from their providers.
 * injectMembers sets both in one call, and each static helper sets one. Each call asks its
 * provider again, so the provider's scoping decides whether a new presenter instance is handed
 * out.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedChannelListFragment_MembersInjector implements MembersInjector<SuggestedChannelListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestedChannelListPresenter> presenterProvider;

  public SuggestedChannelListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SuggestedChannelListPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestedChannelListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedChannelListPresenter> presenterProvider) {
    return new SuggestedChannelListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuggestedChannelListFragment instance) {
    // Checked first, so a null target fails with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedChannelListPresenter = presenterProvider.get();
  }

  public static void injectEventBus(SuggestedChannelListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(SuggestedChannelListFragment instance,
      Provider<SuggestedChannelListPresenter> presenterProvider) {
    instance.mSuggestedChannelListPresenter = presenterProvider.get();
  }
}
