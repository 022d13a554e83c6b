package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the wrapper's injected presenter field from its provider; every injection calls get() again.
 */
public final class CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector implements MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper> {
  private final Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  public CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector(Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider) {
    this.cardDetailGroupChannelBottomSheetPresenterProvider = cardDetailGroupChannelBottomSheetPresenterProvider;
  }

  public static MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper> create(Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider) {
    return new CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardDetailBottomSheetPresenter = cardDetailGroupChannelBottomSheetPresenterProvider.get();
  }
}
