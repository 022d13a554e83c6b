/*
 * Builds CreatePathwayPresenter instances for Dagger. It holds one Provider per constructor
 * dependency. On each get, it pulls a value from every provider and passes them in the
 * constructor's order. Nothing here caches, so every get creates a new presenter.
 */
package com.galvatro.feature.createPathway.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayPresenter_Factory implements Factory<CreatePathwayPresenter> {
  /**
   * The providers are declared in the same order as the presenter's constructor parameters, and
   * get follows that order.
   */
  private final Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider;
  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;
  private final Provider<GetPathwayDetail> getPathwayDetailProvider;
  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;
  private final Provider<GetCard> getCardProvider;
  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;
  private final Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider;
  private final Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider;
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;
  private final Provider<SearchUseCase> searchUseCaseProvider;
  private final Provider<CreateInsight> createInsightProvider;

  /**
   * Only stores the providers without calling any of them, so no dependency is created until get
   * runs.
   */
  public CreatePathwayPresenter_Factory(
      Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider,
      Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.pathwayBadgeUseCaseProvider = pathwayBadgeUseCaseProvider;
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    this.postCustomPathwayBadgeUseCaseProvider = postCustomPathwayBadgeUseCaseProvider;
    this.getCustomPathwayBadgesUseCaseProvider = getCustomPathwayBadgesUseCaseProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.createInsightProvider = createInsightProvider;
  }

  /**
   * Each call asks every provider once. Whether the use cases are shared between presenters
   * therefore depends on how each provider is scoped.
   */
  @Override
  public CreatePathwayPresenter get() {
    // The argument order must track the presenter constructor exactly. All eleven types differ, so
    // a mismatch fails to compile instead of silently swapping dependencies.
    return new CreatePathwayPresenter(
        pathwayBadgeUseCaseProvider.get(),
        bookmarkSmartBitesListProvider.get(),
        getPathwayDetailProvider.get(),
        openSmartSearchUseCaseProvider.get(),
        getCardProvider.get(),
        orgSmartSearchUseCaseProvider.get(),
        postCustomPathwayBadgeUseCaseProvider.get(),
        getCustomPathwayBadgesUseCaseProvider.get(),
        internalSearchUseCaseProvider.get(),
        searchUseCaseProvider.get(),
        createInsightProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<CreatePathwayPresenter> create(
      Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider,
      Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<CreateInsight> createInsightProvider) {
    return new CreatePathwayPresenter_Factory(
        pathwayBadgeUseCaseProvider,
        bookmarkSmartBitesListProvider,
        getPathwayDetailProvider,
        openSmartSearchUseCaseProvider,
        getCardProvider,
        orgSmartSearchUseCaseProvider,
        postCustomPathwayBadgeUseCaseProvider,
        getCustomPathwayBadgesUseCaseProvider,
        internalSearchUseCaseProvider,
        searchUseCaseProvider,
        createInsightProvider);
  }
}
