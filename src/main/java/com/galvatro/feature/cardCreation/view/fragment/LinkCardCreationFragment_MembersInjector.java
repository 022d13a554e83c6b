/*
 * Injects a LinkCardCreatePresenter into an already created LinkCardCreationFragment by writing
 * its mLinkCardCreatePresenter field. injectMembers must run before the fragment uses that field.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LinkCardCreationFragment_MembersInjector implements MembersInjector<LinkCardCreationFragment> {
  private final Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider;

  public LinkCardCreationFragment_MembersInjector(
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    this.linkCardCreatePresenterProvider = linkCardCreatePresenterProvider;
  }

  public static MembersInjector<LinkCardCreationFragment> create(
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    return new LinkCardCreationFragment_MembersInjector(linkCardCreatePresenterProvider);
  }

  @Override
  public void injectMembers(LinkCardCreationFragment instance) {
    // A null fragment fails at once with the given message, before the provider is asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection asks the provider again, so two fragments may or may not share a presenter
    // depending on its scope.
    instance.mLinkCardCreatePresenter = linkCardCreatePresenterProvider.get();
  }
}
