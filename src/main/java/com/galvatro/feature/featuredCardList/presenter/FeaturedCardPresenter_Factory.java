/*
 * Builds FeaturedCardPresenter instances for Dagger from one Provider per constructor dependency
 * plus a MembersInjector. Each get call pulls a value from every provider in constructor order,
 * constructs the presenter, runs member injection on it and returns it. The static create method
 * is the usual way to obtain the factory and is equivalent to calling the constructor. Adding or
 * removing a presenter constructor parameter requires matching changes to the fields, both
 * parameter lists and the get call.
 */
package com.galvatro.feature.featuredCardList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeaturedCardPresenter_Factory implements Factory<FeaturedCardPresenter> {
  /**
   * Applied to each new presenter after construction, so any field or method injection the
   * presenter declares happens after its constructor has run.
   */
  private final MembersInjector<FeaturedCardPresenter> membersInjector;

  /**
   * One provider per presenter constructor parameter, held for the factory's lifetime and queried
   * on every get call.
   */
  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private final Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Stores the injector and providers without validation. A null provider only fails later, when
   * get dereferences it.
   */
  public FeaturedCardPresenter_Factory(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    this.membersInjector = membersInjector;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getUserInterestTopicListProvider = getUserInterestTopicListProvider;
    this.deleteUserInterestUseCaseProvider = deleteUserInterestUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  /**
   * Returns a new presenter on each call. Whether callers share one instance depends on how the
   * component wraps this factory, not on this method.
   */
  @Override
  public FeaturedCardPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so get returns the fully injected presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeaturedCardPresenter(
            getFeaturedCardListProvider.get(),
            likeCardProvider.get(),
            unLikeCardProvider.get(),
            getCardProvider.get(),
            postPollCardOptionProvider.get(),
            bookmarkCardProvider.get(),
            unBookmarkCardProvider.get(),
            dismissCardProvider.get(),
            deleteCardProvider.get(),
            markUserContentCompletionsProvider.get(),
            markUserContentInCompletionsProvider.get(),
            postContentRatingProvider.get(),
            getUserInterestTopicListProvider.get(),
            deleteUserInterestUseCaseProvider.get(),
            getPathwayDetailProvider.get()));
  }

  /**
   * Static creation point that keeps callers from using the constructor directly. It takes the
   * same arguments in the same order.
   */
  public static Factory<FeaturedCardPresenter> create(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Passes every argument through in order. Each provider has a distinct type, so a reordering
    // would fail to compile.
    return new FeaturedCardPresenter_Factory(
        membersInjector,
        getFeaturedCardListProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        postPollCardOptionProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getUserInterestTopicListProvider,
        deleteUserInterestUseCaseProvider,
        getPathwayDetailProvider);
  }
}
