/*
 * Gives LinkCardCreationV2Fragment the same presenter type the first link fragment receives,
 * writing it into mLinkCardCreatePresenter when injectMembers is called.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LinkCardCreationV2Fragment_MembersInjector implements MembersInjector<LinkCardCreationV2Fragment> {
  private final Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider;

  public LinkCardCreationV2Fragment_MembersInjector(
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    this.linkCardCreatePresenterProvider = linkCardCreatePresenterProvider;
  }

  public static MembersInjector<LinkCardCreationV2Fragment> create(
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    return new LinkCardCreationV2Fragment_MembersInjector(linkCardCreatePresenterProvider);
  }

  @Override
  public void injectMembers(LinkCardCreationV2Fragment instance) {
    // Rejects a null fragment with NullPointerException before any provider lookup.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The field is overwritten on every call; injecting the same fragment twice replaces its
    // presenter with whatever the provider returns next.
    instance.mLinkCardCreatePresenter = linkCardCreatePresenterProvider.get();
  }
}
