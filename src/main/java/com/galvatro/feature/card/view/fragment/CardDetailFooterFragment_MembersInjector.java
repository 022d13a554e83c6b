package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardFooterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class CardDetailFooterFragment_MembersInjector implements MembersInjector<CardDetailFooterFragment> {
  private final Provider<CardFooterPresenter> cardFooterPresenterProvider;

  public CardDetailFooterFragment_MembersInjector(Provider<CardFooterPresenter> cardFooterPresenterProvider) {
    this.cardFooterPresenterProvider = cardFooterPresenterProvider;
  }

  public static MembersInjector<CardDetailFooterFragment> create(Provider<CardFooterPresenter> cardFooterPresenterProvider) {
    return new CardDetailFooterFragment_MembersInjector(cardFooterPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailFooterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCardFooterPresenter = cardFooterPresenterProvider.get();
  }
}
