/*
 * Sets AnnouncementFragment.mAnnouncementPresenter from a provider. Each injectMembers call pulls
 * from the provider again, so with the component's unscoped presenter provider, re-injecting a
 * fragment replaces its presenter with a new one.
 */
package com.galvatro.feature.announcement.view.fragment;

import com.galvatro.feature.announcement.presenter.AnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementFragment_MembersInjector
    implements MembersInjector<AnnouncementFragment> {
  private final Provider<AnnouncementPresenter> announcementPresenterProvider;

  public AnnouncementFragment_MembersInjector(
      Provider<AnnouncementPresenter> announcementPresenterProvider) {
    this.announcementPresenterProvider = announcementPresenterProvider;
  }

  @Override
  public void injectMembers(AnnouncementFragment instance) {
    // Rejects null before touching the provider, so a bad call builds no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnnouncementPresenter = announcementPresenterProvider.get();
  }

  public static MembersInjector<AnnouncementFragment> create(
      Provider<AnnouncementPresenter> announcementPresenterProvider) {
    return new AnnouncementFragment_MembersInjector(announcementPresenterProvider);
  }
}
