/*
 * Dagger factory that builds ForumPostListPresenter from three providers, one per constructor
 * argument. create wraps the providers for the component. Each get() pulls one value from every
 * provider, so whether use cases are shared between presenters depends on how those providers are
 * scoped.
 */
package com.galvatro.feature.forumPost.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ForumPostListPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ForumPostListPresenter_Factory implements Factory<ForumPostListPresenter> {
  private final Provider<GetForumPostList> getForumPostListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  public ForumPostListPresenter_Factory(
      Provider<GetForumPostList> getForumPostListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    this.getForumPostListProvider = getForumPostListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
  }

  @Override
  public ForumPostListPresenter get() {
    // Arguments follow the constructor's order: list use case, like, unlike.
    return new ForumPostListPresenter(getForumPostListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get());
  }

  public static Factory<ForumPostListPresenter> create(
      Provider<GetForumPostList> getForumPostListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    // Returns a new factory around the same three providers.
    return new ForumPostListPresenter_Factory(getForumPostListProvider, likeCardProvider, unLikeCardProvider);
  }
}
