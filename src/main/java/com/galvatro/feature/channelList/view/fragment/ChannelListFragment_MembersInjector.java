/*
 * Fills ChannelListFragment's presenter field through Dagger member injection, taking a value from
 * the provider on every injectMembers call.
 */
package com.galvatro.feature.channelList.view.fragment;

import com.galvatro.feature.channelList.presenter.ChannelListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListFragment_MembersInjector implements MembersInjector<ChannelListFragment> {
  private final Provider<ChannelListPresenter> mChannelListPresenterProvider;

  public ChannelListFragment_MembersInjector(Provider<ChannelListPresenter> mChannelListPresenterProvider) {
    this.mChannelListPresenterProvider = mChannelListPresenterProvider;
  }

  public static MembersInjector<ChannelListFragment> create(Provider<ChannelListPresenter> mChannelListPresenterProvider) {
      return new ChannelListFragment_MembersInjector(mChannelListPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelListFragment instance) {
    // Rejects a null fragment up front with a NullPointerException instead of failing inside the
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether two injected fragments share a presenter depends on the provider's binding, not on
    // this class.
    instance.mChannelListPresenter = mChannelListPresenterProvider.get();
  }
}
