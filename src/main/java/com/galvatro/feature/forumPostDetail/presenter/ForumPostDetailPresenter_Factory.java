/*
 * Dagger factory for ForumPostDetailPresenter, holding one provider for each of the presenter's
 * five constructor arguments. create wraps the providers. Each get() pulls one value from every
 * provider and passes them to the constructor. Whether use cases are shared between presenters is
 * therefore set by the providers' scopes, not here.
 */
package com.galvatro.feature.forumPostDetail.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ForumPostDetailPresenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ForumPostDetailPresenter_Factory implements Factory<ForumPostDetailPresenter> {
  /**
   * Supplies the comment-page use case, the presenter's first argument.
   */
  private final Provider<GetPostCommentList> getPostCommentListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * Supplies the comment-posting use case, the fourth argument.
   */
  private final Provider<PostForumComment> postForumCommentProvider;

  /**
   * Supplies the mention suggestion use case, the last argument.
   */
  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  public ForumPostDetailPresenter_Factory(
      Provider<GetPostCommentList> getPostCommentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostForumComment> postForumCommentProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    this.getPostCommentListProvider = getPostCommentListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.postForumCommentProvider = postForumCommentProvider;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
  }

  @Override
  public ForumPostDetailPresenter get() {
    // The order must match the constructor: comments, like, unlike, post comment, user
    // suggestions. Each argument has its own type, so a swap would not compile.
    return new ForumPostDetailPresenter(getPostCommentListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), postForumCommentProvider.get(), getUserSuggestionListProvider.get());
  }

  public static Factory<ForumPostDetailPresenter> create(
      Provider<GetPostCommentList> getPostCommentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostForumComment> postForumCommentProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    // Returns a new factory wrapping the same five providers.
    return new ForumPostDetailPresenter_Factory(getPostCommentListProvider, likeCardProvider, unLikeCardProvider, postForumCommentProvider, getUserSuggestionListProvider);
  }
}
