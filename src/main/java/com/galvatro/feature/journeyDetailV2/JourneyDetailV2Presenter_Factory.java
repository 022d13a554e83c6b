/*
 * Builds JourneyDetailV2Presenter instances for Dagger from seventeen providers. They supply use
 * cases for card loading, analytics, deletion, promotion, start and completion marks, pathway
 * publishing and detail, journey sections, likes, offline content, bookmarks and assignment
 * dismissal. The constructor and the static create() only store the providers, and nothing is
 * resolved until get() is called. Each get() asks the providers for values and passes them to the
 * presenter's constructor in a fixed order that must match that constructor's parameter list.
 */
package com.galvatro.feature.journeyDetailV2;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyDetailV2Presenter_Factory implements Factory<JourneyDetailV2Presenter> {
  /**
   * One provider per use case. Each is final and set once in the constructor, and none is checked
   * for null here, so a null provider only fails when get() calls it.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Every one of the seventeen parameters has a distinct provider type, so passing two providers
   * in swapped positions fails to compile rather than silently misrouting a use case.
   */
  public JourneyDetailV2Presenter_Factory(Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    // Storing providers rather than values defers creating each use case until a presenter is
    // actually requested.
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.getJourneySectionDetailUseCaseProvider = getJourneySectionDetailUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
  }

  /**
   * Builds a new presenter on every call. Whether the use cases inside are shared between
   * presenters depends on how each provider is scoped, not on this factory. If the presenter's
   * constructor changes, the argument list here must change with it.
   */
  @Override
  public JourneyDetailV2Presenter get() {
    // Java evaluates these arguments left to right, so the providers' get() calls, and any work
    // they do to create a value, happen in exactly this order.
    return new JourneyDetailV2Presenter(getCardProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), markUserContentCompletionsProvider.get(), publishPathwayProvider.get(), getPathwayDetailProvider.get(), getJourneySectionDetailUseCaseProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), offlineContentUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markUserContentInCompletionsProvider.get(), dismissAssignmentUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It resolves nothing, so calling it
   * costs only the allocation of the factory.
   */
  public static Factory<JourneyDetailV2Presenter> create(Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    return new JourneyDetailV2Presenter_Factory(getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, markUserContentCompletionsProvider, publishPathwayProvider, getPathwayDetailProvider, getJourneySectionDetailUseCaseProvider, likeCardProvider, unLikeCardProvider, offlineContentUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentInCompletionsProvider, dismissAssignmentUseCaseProvider);
  }
}
