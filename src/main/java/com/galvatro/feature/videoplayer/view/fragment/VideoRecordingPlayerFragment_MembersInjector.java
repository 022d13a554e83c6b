/*
 * Injects VideoRecordingPlayerFragment's mCardCommentListPresenter from a Provider through the
 * MembersInjector contract, rejecting a null instance. The static injectPresenter performs the
 * same assignment for callers that hold only the provider and skips the null check.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRecordingPlayerFragment_MembersInjector implements MembersInjector<VideoRecordingPlayerFragment> {
  private final Provider<VideoCardCommentListPresenter> presenterProvider;

  public VideoRecordingPlayerFragment_MembersInjector(
      Provider<VideoCardCommentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoRecordingPlayerFragment> create(
      Provider<VideoCardCommentListPresenter> presenterProvider) {
    return new VideoRecordingPlayerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoRecordingPlayerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; the provider's scope decides whether a new or shared
    // presenter is returned.
    instance.mCardCommentListPresenter = presenterProvider.get();
  }

  public static void injectPresenter(VideoRecordingPlayerFragment instance,
      Provider<VideoCardCommentListPresenter> presenterProvider) {
    instance.mCardCommentListPresenter = presenterProvider.get();
  }
}
