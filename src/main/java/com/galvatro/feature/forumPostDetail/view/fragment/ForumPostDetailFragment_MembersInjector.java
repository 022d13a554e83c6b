/*
 * Dagger members injector that sets the fragment's presenter field from a provider. injectMembers
 * rejects a null fragment and takes a fresh value from the provider on each call.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostDetailFragment_MembersInjector implements MembersInjector<ForumPostDetailFragment> {
  private final Provider<ForumPostDetailPresenter> presenterProvider;

  public ForumPostDetailFragment_MembersInjector(
      Provider<ForumPostDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumPostDetailFragment> create(
      Provider<ForumPostDetailPresenter> presenterProvider) {
    return new ForumPostDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumPostDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mForumPostDetailPresenter = presenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, for callers that have no injector instance.
   */
  public static void injectPresenter(ForumPostDetailFragment instance,
      Provider<ForumPostDetailPresenter> presenterProvider) {
    instance.mForumPostDetailPresenter = presenterProvider.get();
  }
}
