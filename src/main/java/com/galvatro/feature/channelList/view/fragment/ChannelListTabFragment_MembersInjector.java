/*
 * Injects ChannelListTabFragment's presenter and EventBus fields through Dagger, each from its own
 * provider, after checking that the target is not null.
 */
package com.galvatro.feature.channelList.view.fragment;

import com.galvatro.feature.channelList.presenter.ChannelListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelListTabFragment_MembersInjector implements MembersInjector<ChannelListTabFragment> {
  private final Provider<ChannelListPresenter> mChannelListPresenterProvider;
  /**
   * Held as a provider so that the bus instance, shared or not, is chosen by its binding at
   * injection time.
   */
  private final Provider<EventBus> mEventBusProvider;

  public ChannelListTabFragment_MembersInjector(Provider<ChannelListPresenter> mChannelListPresenterProvider, Provider<EventBus> mEventBusProvider) {
    this.mChannelListPresenterProvider = mChannelListPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ChannelListTabFragment> create(Provider<ChannelListPresenter> mChannelListPresenterProvider, Provider<EventBus> mEventBusProvider) {
      return new ChannelListTabFragment_MembersInjector(mChannelListPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ChannelListTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the bus; if the presenter provider throws, the bus field is
    // left unset.
    instance.mChannelListPresenter = mChannelListPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }
}
