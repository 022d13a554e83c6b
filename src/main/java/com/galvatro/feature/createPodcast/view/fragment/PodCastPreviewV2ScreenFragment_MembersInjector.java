/*
 * Supplies PodCastPreviewV2ScreenFragment with its PodcastPreviewPresenter. create() wraps the
 * provider, and injectMembers() does the assignment.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class PodCastPreviewV2ScreenFragment_MembersInjector implements MembersInjector<PodCastPreviewV2ScreenFragment> {
  private final Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider;

  public PodCastPreviewV2ScreenFragment_MembersInjector(Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider) {
    this.podcastPreviewPresenterProvider = podcastPreviewPresenterProvider;
  }

  public static MembersInjector<PodCastPreviewV2ScreenFragment> create(Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider) {
    return new PodCastPreviewV2ScreenFragment_MembersInjector(podcastPreviewPresenterProvider);
  }

  @Override
  public void injectMembers(PodCastPreviewV2ScreenFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so mPodCastPreviewPresenter must stay non-private and visible
    // from this package.
    instance.mPodCastPreviewPresenter = podcastPreviewPresenterProvider.get();
  }
}
