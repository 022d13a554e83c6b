/*
 * Supplies VideoStreamViewersPresenter instances for Dagger from three providers: one for the
 * stream viewer lookup and two for card comment caching and listing. The static create method
 * wraps the providers in a factory, and each get call then takes one value from each provider.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new VideoStreamViewersPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class VideoStreamViewersPresenter_Factory implements Factory<VideoStreamViewersPresenter> {
  private final Provider<GetVideoStreamViewers> getVideoStreamViewersProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetCardCommentList> getCardCommentListProvider;

  public VideoStreamViewersPresenter_Factory(
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> getCardCommentListProvider) {
    this.getVideoStreamViewersProvider = getVideoStreamViewersProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.getCardCommentListProvider = getCardCommentListProvider;
  }

  @Override
  public VideoStreamViewersPresenter get() {
    // The providers are called left to right to match the presenter constructor's parameter order,
    // so reordering that constructor means reordering these calls.
    return new VideoStreamViewersPresenter(getVideoStreamViewersProvider.get(), cacheCardCommentProvider.get(), getCardCommentListProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the Factory interface so callers rely only on
   * get().
   */
  public static Factory<VideoStreamViewersPresenter> create(
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> getCardCommentListProvider) {
    return new VideoStreamViewersPresenter_Factory(getVideoStreamViewersProvider, cacheCardCommentProvider, getCardCommentListProvider);
  }
}
