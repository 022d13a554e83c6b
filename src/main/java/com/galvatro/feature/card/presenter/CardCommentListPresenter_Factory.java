/*
 * Supplies CardCommentListPresenter instances to Dagger. It keeps four providers, one for each use
 * case the presenter needs. On each get() it pulls a value from every provider and passes them to
 * the presenter constructor in this order: comment list, delete comment, like, unlike. Nothing is
 * cached, so each call yields a new presenter.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
  private final Provider<GetCardCommentList> getCardCommentList;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentUseCase;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  public CardCommentListPresenter_Factory(
      Provider<GetCardCommentList> getCardCommentList,
      Provider<DeleteCardCommentUseCase> deleteCardCommentUseCase,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard) {
    this.getCardCommentList = getCardCommentList;
    this.deleteCardCommentUseCase = deleteCardCommentUseCase;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
  }

  /**
   * Each provider is asked again on every call, so whether presenters share use case objects
   * depends only on how those providers are scoped.
   */
  @Override
  public CardCommentListPresenter get() {
    return new CardCommentListPresenter(
        getCardCommentList.get(), deleteCardCommentUseCase.get(), likeCard.get(), unLikeCard.get());
  }

  /**
   * Static entry point that wraps the same providers and gives the same result as calling the
   * constructor directly.
   */
  public static Factory<CardCommentListPresenter> create(
      Provider<GetCardCommentList> getCardCommentList,
      Provider<DeleteCardCommentUseCase> deleteCardCommentUseCase,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard) {
    return new CardCommentListPresenter_Factory(
        getCardCommentList, deleteCardCommentUseCase, likeCard, unLikeCard);
  }
}
