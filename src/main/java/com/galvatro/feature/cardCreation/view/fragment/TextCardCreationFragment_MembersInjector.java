/*
 * Dagger members injector for TextCardCreationFragment. It holds the presenter provider passed to
 * create() and writes that provider's result into the fragment's mTextCardCreatePresenter field.
 * Whether each injection yields a new presenter or a shared one depends entirely on the provider
 * it was given.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class TextCardCreationFragment_MembersInjector implements MembersInjector<TextCardCreationFragment> {
  private final Provider<TextCardCreatePresenter> textCardCreatePresenterProvider;

  public TextCardCreationFragment_MembersInjector(Provider<TextCardCreatePresenter> textCardCreatePresenterProvider) {
    this.textCardCreatePresenterProvider = textCardCreatePresenterProvider;
  }

  public static MembersInjector<TextCardCreationFragment> create(Provider<TextCardCreatePresenter> textCardCreatePresenterProvider) {
    return new TextCardCreationFragment_MembersInjector(textCardCreatePresenterProvider);
  }

  @Override
  public void injectMembers(TextCardCreationFragment instance) {
    // A null fragment fails fast with NullPointerException, before the provider is ever asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this injector, which sits in the same package, can assign
    // it directly.
    instance.mTextCardCreatePresenter = textCardCreatePresenterProvider.get();
  }
}
