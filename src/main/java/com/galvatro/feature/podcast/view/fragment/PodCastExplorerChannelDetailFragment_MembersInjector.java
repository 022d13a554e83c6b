/*
 * Sets the channel detail fragment's presenter and event bus fields from two providers.
 * injectMembers rejects a null fragment and then fills both fields, presenter first and bus
 * second. injectPresenter and injectEventBus each fill one field and use the provider passed in,
 * not the ones stored by the constructor or create.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailFragment_MembersInjector implements MembersInjector<PodCastExplorerChannelDetailFragment> {
  private final Provider<PodCastExplorerChannelDetailPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public PodCastExplorerChannelDetailFragment_MembersInjector(
      Provider<PodCastExplorerChannelDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PodCastExplorerChannelDetailFragment> create(
      Provider<PodCastExplorerChannelDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new PodCastExplorerChannelDetailFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PodCastExplorerChannelDetailFragment instance) {
    // Null is rejected with a NullPointerException before any provider runs, so no value is
    // requested for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPodCastExplorerChannelDetailPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check; a null instance fails at the
   * field write, after the provider has already been called.
   */
  public static void injectPresenter(PodCastExplorerChannelDetailFragment instance,
      Provider<PodCastExplorerChannelDetailPresenter> presenterProvider) {
    instance.mPodCastExplorerChannelDetailPresenter = presenterProvider.get();
  }

  public static void injectEventBus(PodCastExplorerChannelDetailFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
