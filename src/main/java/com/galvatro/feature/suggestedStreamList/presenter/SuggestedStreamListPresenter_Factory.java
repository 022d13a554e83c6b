/*
 * Builds SuggestedStreamListPresenter instances for the dependency injector from thirteen
 * providers, one for each constructor argument. The providers are stored at construction, and
 * nothing is resolved until get is called; each get then asks every provider for a value and
 * passes the values, in constructor order, to a new presenter. The static create method wraps the
 * same providers in a new factory and returns it typed as Factory.
 */
package com.galvatro.feature.suggestedStreamList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no presenter itself, so any caching or per-activity scoping has to be applied by whatever
 * wraps this factory.
 */
public final class SuggestedStreamListPresenter_Factory implements Factory<SuggestedStreamListPresenter> {
  /**
   * The fields follow the presenter's constructor order, which get relies on when it passes the
   * values along.
   */
  private final Provider<GetSuggestedStreamList> getSuggestedStreamsProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * No argument is checked for null here; a missing provider only shows up when get dereferences
   * it.
   */
  public SuggestedStreamListPresenter_Factory(
      Provider<GetSuggestedStreamList> getSuggestedStreamsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    this.getSuggestedStreamsProvider = getSuggestedStreamsProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.contentAnalyticsProvider = contentAnalyticsProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  /**
   * Builds a new presenter on every call, and each provider may itself return a new or a shared
   * instance depending on its binding.
   */
  @Override
  public SuggestedStreamListPresenter get() {
    // Argument order must match the presenter constructor exactly; because every use case type is
    // distinct, a swapped pair fails to compile rather than passing the wrong dependency.
    return new SuggestedStreamListPresenter(
        getSuggestedStreamsProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        getCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        contentAnalyticsProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        promoteCardProvider.get(),
        unPromoteCardProvider.get(),
        getPathwayDetailProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface, so callers depend
   * only on get.
   */
  public static Factory<SuggestedStreamListPresenter> create(
      Provider<GetSuggestedStreamList> getSuggestedStreamsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Passes the same thirteen providers in the same order as the constructor parameters.
    return new SuggestedStreamListPresenter_Factory(
        getSuggestedStreamsProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        contentAnalyticsProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        promoteCardProvider,
        unPromoteCardProvider,
        getPathwayDetailProvider);
  }
}
