/*
 * Writes a CardContentRatingContainerPresenter into a CardContentRatingContainerFragment for
 * dagger. create() wraps the presenter Provider in an injector, and injectMembers() fills the
 * fragment's mContentRatingContainerPresenter field, so injection must run before the fragment
 * first uses that field.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class CardContentRatingContainerFragment_MembersInjector implements MembersInjector<CardContentRatingContainerFragment> {
  private final Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  public CardContentRatingContainerFragment_MembersInjector(Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider) {
    this.cardContentRatingContainerPresenterProvider = cardContentRatingContainerPresenterProvider;
  }

  public static MembersInjector<CardContentRatingContainerFragment> create(Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider) {
    return new CardContentRatingContainerFragment_MembersInjector(cardContentRatingContainerPresenterProvider);
  }

  @Override
  public void injectMembers(CardContentRatingContainerFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it cannot be private on the fragment.
    instance.mContentRatingContainerPresenter = cardContentRatingContainerPresenterProvider.get();
  }
}
