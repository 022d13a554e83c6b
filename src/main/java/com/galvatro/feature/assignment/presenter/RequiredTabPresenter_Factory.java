/*
 * Produces a RequiredTabPresenter from five providers: the assignment-list use case and the like,
 * unlike, bookmark and unbookmark card actions. The constructor and the static create only store
 * the providers. No dependency is fetched until get runs, and every get call asks all five
 * providers again.
 */
package com.galvatro.feature.assignment.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequiredTabPresenter_Factory implements Factory<RequiredTabPresenter> {
  private final Provider<GetUserAssignmentList> getUserAssignmentList;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  public RequiredTabPresenter_Factory(Provider<GetUserAssignmentList> getUserAssignmentList,
      Provider<LikeCard> likeCard, Provider<UnLikeCard> unLikeCard,
      Provider<BookmarkCard> bookmarkCard, Provider<UnBookmarkCard> unBookmarkCard) {
    this.getUserAssignmentList = getUserAssignmentList;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
  }

  @Override
  public RequiredTabPresenter get() {
    // The providers are read left to right in the presenter constructor's parameter order. Each
    // presenter gets whatever the providers return at that moment, so whether instances are shared
    // depends on the providers.
    return new RequiredTabPresenter(getUserAssignmentList.get(), likeCard.get(), unLikeCard.get(),
        bookmarkCard.get(), unBookmarkCard.get());
  }

  public static Factory<RequiredTabPresenter> create(
      Provider<GetUserAssignmentList> getUserAssignmentList, Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard, Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard) {
    // Passes the providers through in the constructor's order. create adds no caching, so calling
    // it twice gives two independent factories.
    return new RequiredTabPresenter_Factory(getUserAssignmentList, likeCard, unLikeCard, bookmarkCard, unBookmarkCard);
  }
}
