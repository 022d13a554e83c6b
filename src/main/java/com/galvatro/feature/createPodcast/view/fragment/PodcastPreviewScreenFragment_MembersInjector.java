/*
 * Supplies the preview screen fragment's mPodcastPreviewPresenter field. create wraps a provider
 * once, and injectMembers then sets the field on each fragment instance passed to it.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class PodcastPreviewScreenFragment_MembersInjector implements MembersInjector<PodcastPreviewScreenFragment> {
  /**
   * Whether get() returns a shared or a fresh presenter depends on the provider's scope, not on
   * this class.
   */
  private final Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider;

  public PodcastPreviewScreenFragment_MembersInjector(Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider) {
    this.podcastPreviewPresenterProvider = podcastPreviewPresenterProvider;
  }

  public static MembersInjector<PodcastPreviewScreenFragment> create(Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider) {
    return new PodcastPreviewScreenFragment_MembersInjector(podcastPreviewPresenterProvider);
  }

  @Override
  public void injectMembers(PodcastPreviewScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must not be private, and the fragment must be injected
    // before it reads the presenter.
    instance.mPodcastPreviewPresenter = podcastPreviewPresenterProvider.get();
  }
}
