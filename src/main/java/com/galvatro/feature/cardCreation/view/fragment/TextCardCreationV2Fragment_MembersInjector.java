/*
 * Dagger members injector for TextCardCreationV2Fragment. It stores the presenter provider passed
 * to create() and assigns the provider's result to the fragment's mTextCardCreatePresenter field.
 * Whether fragments share a presenter depends on what that provider returns.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class TextCardCreationV2Fragment_MembersInjector implements MembersInjector<TextCardCreationV2Fragment> {
  private final Provider<TextCardCreatePresenter> textCardCreatePresenterProvider;

  public TextCardCreationV2Fragment_MembersInjector(Provider<TextCardCreatePresenter> textCardCreatePresenterProvider) {
    this.textCardCreatePresenterProvider = textCardCreatePresenterProvider;
  }

  public static MembersInjector<TextCardCreationV2Fragment> create(Provider<TextCardCreatePresenter> textCardCreatePresenterProvider) {
    return new TextCardCreationV2Fragment_MembersInjector(textCardCreatePresenterProvider);
  }

  @Override
  public void injectMembers(TextCardCreationV2Fragment instance) {
    // A null fragment throws NullPointerException, so the provider is not called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because the field is visible within this package.
    instance.mTextCardCreatePresenter = textCardCreatePresenterProvider.get();
  }
}
