/*
 * Builds VideoCardCommentListPresenter instances for Dagger. The constructor and the static create
 * method only store seven Providers, and each get call reads every provider once and passes the
 * values to a new presenter. Nothing is cached, so each get returns a separate presenter.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoCardCommentListPresenter_Factory implements Factory<VideoCardCommentListPresenter> {
  /**
   * Each field pairs with one presenter constructor parameter. The presenter marks those
   * parameters with Named qualifiers, which this class does not repeat.
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  private final Provider<PostCardComment> postCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetUserSuggestionList> userSuggestionListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Stores the providers only; none is called until get.
   */
  public VideoCardCommentListPresenter_Factory(Provider<GetCardCommentList> cardCommentListProvider, Provider<PostCardComment> postCardCommentProvider, Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<CacheCardComment> cacheCardCommentProvider, Provider<GetUserSuggestionList> userSuggestionListProvider, Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider) {
    this.cardCommentListProvider = cardCommentListProvider;
    this.postCardCommentProvider = postCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.userSuggestionListProvider = userSuggestionListProvider;
    this.deleteCardCommentUseCaseProvider = deleteCardCommentUseCaseProvider;
  }

  /**
   * Argument order must match the presenter constructor: comment list, post, like, unlike, cache,
   * user suggestions, then delete.
   */
  @Override
  public VideoCardCommentListPresenter get() {
    return new VideoCardCommentListPresenter(
        cardCommentListProvider.get(),
        postCardCommentProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        cacheCardCommentProvider.get(),
        userSuggestionListProvider.get(),
        deleteCardCommentUseCaseProvider.get());
  }

  /**
   * Static entry point that forwards the same seven providers in constructor order and returns the
   * factory as the Factory interface.
   */
  public static Factory<VideoCardCommentListPresenter> create(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider) {
    return new VideoCardCommentListPresenter_Factory(cardCommentListProvider, postCardCommentProvider, likeCardProvider, unLikeCardProvider, cacheCardCommentProvider, userSuggestionListProvider, deleteCardCommentUseCaseProvider);
  }
}
