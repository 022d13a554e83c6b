/*
 * Writes a CardCommentListPresenter into CardDetailCommentListFragment for dagger. create() wraps
 * the presenter Provider, and injectMembers() fills mCommentListPresenter, which must happen
 * before the fragment first uses the presenter.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardCommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class CardDetailCommentListFragment_MembersInjector implements MembersInjector<CardDetailCommentListFragment> {
  private final Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  public CardDetailCommentListFragment_MembersInjector(Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    this.cardCommentListPresenterProvider = cardCommentListPresenterProvider;
  }

  public static MembersInjector<CardDetailCommentListFragment> create(Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    return new CardDetailCommentListFragment_MembersInjector(cardCommentListPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailCommentListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched, so
    // get() is not called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment means mCommentListPresenter cannot be private.
    instance.mCommentListPresenter = cardCommentListPresenterProvider.get();
  }
}
