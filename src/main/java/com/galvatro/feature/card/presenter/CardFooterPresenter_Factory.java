/*
 * Supplies CardFooterPresenter instances to Dagger from six providers, one for each use case the
 * presenter takes. get() reads each provider once and passes the values in the presenter's
 * parameter order: user suggestions, like, unlike, post comment, bookmark, unbookmark. The
 * constructor and the static create() both just store the providers, so no use case is obtained
 * until get() runs.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterPresenter_Factory implements Factory<CardFooterPresenter> {
  private final Provider<GetUserSuggestionList> getUserSuggestionList;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<PostCardComment> postCardComment;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  public CardFooterPresenter_Factory(
      Provider<GetUserSuggestionList> getUserSuggestionList,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostCardComment> postCardComment,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard) {
    this.getUserSuggestionList = getUserSuggestionList;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.postCardComment = postCardComment;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
  }

  /**
   * Builds a new presenter each time, so every presenter has its own view field and its own
   * subscriber callbacks, even if the providers hand back shared use cases.
   */
  @Override
  public CardFooterPresenter get() {
    return new CardFooterPresenter(
        getUserSuggestionList.get(),
        likeCard.get(),
        unLikeCard.get(),
        postCardComment.get(),
        bookmarkCard.get(),
        unBookmarkCard.get());
  }

  /**
   * Static counterpart of the constructor that returns the factory typed as Factory.
   */
  public static Factory<CardFooterPresenter> create(
      Provider<GetUserSuggestionList> getUserSuggestionList,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostCardComment> postCardComment,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard) {
    return new CardFooterPresenter_Factory(
        getUserSuggestionList, likeCard, unLikeCard, postCardComment, bookmarkCard, unBookmarkCard);
  }
}
