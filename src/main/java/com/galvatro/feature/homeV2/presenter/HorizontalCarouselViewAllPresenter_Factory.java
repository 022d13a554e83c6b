/*
 * Builds HorizontalCarouselViewAllPresenter instances on demand, holding one javax.inject.Provider
 * for each of the twenty use-case objects the presenter's constructor takes. Callers get the
 * factory through create() or the constructor, and both only store the providers, so no dependency
 * is resolved until get() runs. Each get() call asks every provider for a value in the fixed order
 * of the presenter's constructor arguments and passes the results straight into a new presenter.
 * The factory keeps no presenter of its own, so it never returns the same one twice. Whether the
 * injected use cases are shared depends only on what each provider returns.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so this object can
 * itself be passed wherever a Provider of the presenter is expected.
 */
public final class HorizontalCarouselViewAllPresenter_Factory implements Factory<HorizontalCarouselViewAllPresenter> {
  /**
   * The twenty final provider fields are set once in the constructor and only read afterwards.
   * Their order matches the order in which get() calls them and the presenter receives them. A new
   * presenter dependency therefore needs a field here, a parameter in both the constructor and
   * create(), and an argument at the same position in get().
   */
  private final Provider<GetTodayLearningList> getTodayLearningListProvider;

  private final Provider<GetFeedList> getFeedListProvider;

  private final Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  /**
   * Stores each provider as given, without checking for null and without calling it, so building
   * the factory has no side effects. A null provider is accepted here and only fails later with a
   * NullPointerException when get() dereferences it.
   */
  public HorizontalCarouselViewAllPresenter_Factory(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider) {
    this.getTodayLearningListProvider = getTodayLearningListProvider;
    this.getFeedListProvider = getFeedListProvider;
    this.getFeedCustomTabCardListProvider = getFeedCustomTabCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.getCardProvider = getCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
  }

  @Override
  public HorizontalCarouselViewAllPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order, from getTodayLearningListProvider first to getUserAssignmentListProvider last. If any
    // provider throws, no presenter is created and the exception propagates, though the providers
    // before it have already been called. Calling get() twice yields two distinct presenters, each
    // receiving whatever the twenty providers return at that moment.
    return new HorizontalCarouselViewAllPresenter(getTodayLearningListProvider.get(), getFeedListProvider.get(), getFeedCustomTabCardListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), postPollCardOptionProvider.get(), getCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getFeaturedCardListProvider.get(), getPathwayDetailProvider.get(), dismissCardProvider.get(), getUserAssignmentListProvider.get());
  }

  /**
   * Static entry point that returns the new factory typed as the Factory interface, so callers
   * depend only on get(). It just forwards all twenty providers, in the same order, to the
   * constructor.
   */
  public static Factory<HorizontalCarouselViewAllPresenter> create(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider) {
    // Arguments are passed by position, so this list must stay in the same order as the
    // constructor's parameters.
    return new HorizontalCarouselViewAllPresenter_Factory(getTodayLearningListProvider, getFeedListProvider, getFeedCustomTabCardListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, postPollCardOptionProvider, getCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getFeaturedCardListProvider, getPathwayDetailProvider, dismissCardProvider, getUserAssignmentListProvider);
  }
}
