/*
 * Creates a CardCommentListPresenter by taking each of its eight dependencies from a Provider and
 * passing them to the presenter's constructor. The constructor only stores the providers, and they
 * are resolved when get is called, so lookup is deferred until a presenter is needed. Each get
 * call constructs a new presenter rather than returning a cached one. The static create method is
 * an alternative to the constructor that returns the factory as Factory<CardCommentListPresenter>.
 */
package com.galvatro.feature.comment.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
  /**
   * There is one provider for each presenter constructor parameter, in the same order as that
   * constructor's arguments.
   */
  private final Provider<GetCardCommentList> getCardCommentListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  private final Provider<PostCardComment> postCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  private final Provider<GetCard> getCardProvider;

  public CardCommentListPresenter_Factory(Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GetCard> getCardProvider) {
    this.getCardCommentListProvider = getCardCommentListProvider;
    this.deleteCardCommentUseCaseProvider = deleteCardCommentUseCaseProvider;
    this.postCardCommentProvider = postCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public CardCommentListPresenter get() {
    // The provider calls are evaluated left to right in the presenter constructor's parameter
    // order. All eight types differ, so reordering these arguments would fail to compile rather
    // than silently swap dependencies.
    return new CardCommentListPresenter(
        getCardCommentListProvider.get(), deleteCardCommentUseCaseProvider.get(), postCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), cacheCardCommentProvider.get(), getUserSuggestionListProvider.get(), getCardProvider.get());
  }

  /**
   * Gives the same result as the constructor, but returns the factory as the wider Factory type.
   */
  public static Factory<CardCommentListPresenter> create(
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GetCard> getCardProvider) {
    return new CardCommentListPresenter_Factory(getCardCommentListProvider, deleteCardCommentUseCaseProvider, postCardCommentProvider, likeCardProvider, unLikeCardProvider, cacheCardCommentProvider, getUserSuggestionListProvider, getCardProvider);
  }
}
