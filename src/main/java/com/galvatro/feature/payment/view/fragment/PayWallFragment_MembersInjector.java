/*
 * Sets the fragment's paywall presenter field from a Dagger provider, either through an injector
 * built with create or the constructor, or through the static injectPayWallPresenter helper. Each
 * injection asks the provider once, so the provider's scope decides whether fragments share one
 * presenter.
 */
package com.galvatro.feature.payment.view.fragment;

import com.galvatro.feature.payment.presenter.PayWallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets the paywall presenter field on the fragment from its provider.
 */
public final class PayWallFragment_MembersInjector implements MembersInjector<PayWallFragment> {
  private final Provider<PayWallPresenter> mPayWallPresenterProvider;

  public PayWallFragment_MembersInjector(Provider<PayWallPresenter> mPayWallPresenterProvider) {
    this.mPayWallPresenterProvider = mPayWallPresenterProvider;
  }

  public static MembersInjector<PayWallFragment> create(
      Provider<PayWallPresenter> mPayWallPresenterProvider) {
    return new PayWallFragment_MembersInjector(mPayWallPresenterProvider);
  }

  @Override
  public void injectMembers(PayWallFragment instance) {
    // A null fragment fails at once, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPayWallPresenter = mPayWallPresenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but with no null check on the fragment.
   */
  public static void injectPayWallPresenter(PayWallFragment instance,
      Provider<PayWallPresenter> mPayWallPresenterProvider) {
    instance.mPayWallPresenter = mPayWallPresenterProvider.get();
  }
}
