/*
 * Builds FeaturedProviderPresenter for Dagger by holding one provider per constructor dependency.
 * create() is the static entry point that packs the eleven providers into a factory, and each
 * get() asks every provider for a value and calls the presenter constructor with them in its
 * declared order. The factory caches nothing, so each get() yields a new presenter, and the
 * presenter class itself carries no scope annotation.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field pairs with one presenter constructor parameter; the qualifiers on those parameters
 * are not repeated here, so whoever calls create() decides which binding feeds each provider.
 */
public final class FeaturedProviderPresenter_Factory implements Factory<FeaturedProviderPresenter> {
  private final Provider<SearchUseCase> searchProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<MarkUserContentInCompletions> markCompletionProvider;

  private final Provider<OrgSmartSearchUseCase> orgSmartSearchProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<InternalSearchUseCase> internalSearchProvider;

  /**
   * Stores the providers without calling them, so no use case is built until get() runs.
   */
  public FeaturedProviderPresenter_Factory(Provider<SearchUseCase> searchProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<MarkUserContentInCompletions> markCompletionProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchProvider, Provider<GetCard> getCardProvider,
      Provider<InternalSearchUseCase> internalSearchProvider) {
    this.searchProvider = searchProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.markCompletionProvider = markCompletionProvider;
    this.orgSmartSearchProvider = orgSmartSearchProvider;
    this.getCardProvider = getCardProvider;
    this.internalSearchProvider = internalSearchProvider;
  }

  @Override
  public FeaturedProviderPresenter get() {
    // All eleven providers are queried on every call, in the constructor's parameter order:
    // search, like, unlike, bookmark, unbookmark, promote, unpromote, mark completion, org smart
    // search, get card, internal search. Reordering the constructor parameters means reordering
    // this call to match.
    return new FeaturedProviderPresenter(searchProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), markCompletionProvider.get(), orgSmartSearchProvider.get(), getCardProvider.get(), internalSearchProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the argument list has to stay in step with the fields
   * it fills.
   */
  public static Factory<FeaturedProviderPresenter> create(Provider<SearchUseCase> searchProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<MarkUserContentInCompletions> markCompletionProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchProvider, Provider<GetCard> getCardProvider,
      Provider<InternalSearchUseCase> internalSearchProvider) {
    return new FeaturedProviderPresenter_Factory(searchProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardProvider, unPromoteCardProvider, markCompletionProvider, orgSmartSearchProvider, getCardProvider, internalSearchProvider);
  }
}
