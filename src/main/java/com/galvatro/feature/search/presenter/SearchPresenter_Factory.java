/*
 * Builds SearchPresenter instances from twenty-five Provider objects, one for each use case the
 * presenter's constructor takes. The providers are stored once, through the constructor or the
 * static create method, and are not called at that point. Each call to get then asks every
 * provider for a value, in field order, and passes the results straight into a new
 * SearchPresenter. The factory holds only the stored providers and caches nothing, so each get
 * returns a distinct presenter. Whether two presenters share a dependency instance depends on that
 * dependency's provider.
 */
package com.galvatro.feature.search.presenter;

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
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can hold this object and request presenters on
 * demand. All fields are final references set once, so one factory instance can serve any number
 * of get calls.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * The field order mirrors the argument order used in get: this provider feeds the first
   * SearchPresenter constructor argument, and each following field feeds the next position.
   */
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * This provider and the next are two separate search-related dependencies. Both are passed to
   * the presenter side by side at positions twenty-three and twenty-four.
   */
  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  /**
   * This provider feeds the last constructor argument. Adding a dependency means adding a field, a
   * constructor parameter, a create parameter and a get argument, all at the same position.
   */
  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  /**
   * Stores the providers without calling them, so no use case is built when the factory is
   * created. There are no null checks, so a null provider only shows up later as a
   * NullPointerException when get dereferences it.
   */
  public SearchPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider) {
    // Each Provider has a different type argument. Passing one in the wrong parameter slot, here
    // or in create, is therefore a compile error rather than a silent mix-up.
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getFeedCustomTabCardListProvider = getFeedCustomTabCardListProvider;
    this.getFollowingChannelListProvider = getFollowingChannelListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.getCardProvider = getCardProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
  }

  /**
   * Builds one presenter per call. Two calls give two SearchPresenter objects, which share a use
   * case only if that use case's provider returns the same instance both times.
   */
  @Override
  public SearchPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, each
    // exactly once. If one throws, the providers after it are not called, no presenter is built,
    // and the exception reaches the caller of get.
    return new SearchPresenter(searchUseCaseProvider.get(), getFeedCustomTabCardListProvider.get(), getFollowingChannelListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), postPollCardOptionProvider.get(), bookmarkCardProvider.get(), followChannelProvider.get(), getCardProvider.get(), unFollowChannelProvider.get(), unBookmarkCardProvider.get(), dismissCardProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getPathwayDetailProvider.get(), offlineContentUseCaseProvider.get(), orgSmartSearchUseCaseProvider.get(), internalSearchUseCaseProvider.get(), bookmarkSmartBitesListProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns the Factory interface type, so
   * callers depend only on Factory<SearchPresenter> and not on this class.
   */
  public static Factory<SearchPresenter> create(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider) {
    // Forwards every argument in the same order as the constructor parameters. Because all
    // twenty-five types differ, a reordering here would not compile.
    return new SearchPresenter_Factory(searchUseCaseProvider, getFeedCustomTabCardListProvider, getFollowingChannelListProvider, followUserProvider, unFollowUserProvider, likeCardProvider, unLikeCardProvider, postPollCardOptionProvider, bookmarkCardProvider, followChannelProvider, getCardProvider, unFollowChannelProvider, unBookmarkCardProvider, dismissCardProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider, orgSmartSearchUseCaseProvider, internalSearchUseCaseProvider, bookmarkSmartBitesListProvider);
  }
}
