/*
 * Factory that builds FeedPresenter instances for the dependency graph. It holds one Provider per
 * presenter constructor argument plus a MembersInjector, which create stores. Each get call pulls
 * one value from every provider and constructs the presenter with them in constructor order. It
 * then runs the members injector on the result before returning it. Nothing is cached here, so
 * each get yields a new FeedPresenter; whether the use cases inside are shared depends on the
 * providers passed to create.
 */
package com.galvatro.feature.feed.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Factory so the graph can use it wherever a Provider of FeedPresenter is needed.
 */
public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  /**
   * Applied after construction in get to cover any field or method injection on FeedPresenter that
   * the constructor does not handle.
   */
  private final MembersInjector<FeedPresenter> feedPresenterMembersInjector;

  private final Provider<GetFeedList> feedListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  /**
   * Only stores the members injector and providers without calling any of them; no dependency is
   * resolved until get.
   */
  public FeedPresenter_Factory(
      MembersInjector<FeedPresenter> feedPresenterMembersInjector,
      Provider<GetFeedList> feedListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    this.feedPresenterMembersInjector = feedPresenterMembersInjector;
    this.feedListProvider = feedListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public FeedPresenter get() {
    // Each provider is asked once per get call, and the results are passed positionally. Every
    // parameter type is distinct, so a misordered argument fails to compile, but a provider of the
    // right type bound to the wrong qualifier would still be accepted.
    FeedPresenter instance =
        new FeedPresenter(
            feedListProvider.get(),
            followUserProvider.get(),
            unFollowUserProvider.get(),
            followChannelProvider.get(),
            unFollowChannelProvider.get(),
            likeCardProvider.get(),
            unLikeCardProvider.get(),
            getCardProvider.get(),
            postPollCardOptionProvider.get(),
            bookmarkCardProvider.get(),
            unBookmarkCardProvider.get(),
            deleteCardProvider.get(),
            markUserContentCompletionsProvider.get(),
            markUserContentInCompletionsProvider.get(),
            postContentRatingProvider.get(),
            getPathwayDetailProvider.get(),
            searchUseCaseProvider.get());
    // injectMembers passes the new instance to the members injector and returns that same
    // instance, so the caller receives a presenter that is both constructed and member-injected.
    return MembersInjectors.injectMembers(feedPresenterMembersInjector, instance);
  }

  /**
   * Static wiring entry that only forwards to the constructor with its arguments in the same
   * order; nothing is resolved until get is called on the result.
   */
  public static Factory<FeedPresenter> create(
      MembersInjector<FeedPresenter> feedPresenterMembersInjector,
      Provider<GetFeedList> feedListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new FeedPresenter_Factory(
        feedPresenterMembersInjector,
        feedListProvider,
        followUserProvider,
        unFollowUserProvider,
        followChannelProvider,
        unFollowChannelProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        postPollCardOptionProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getPathwayDetailProvider,
        searchUseCaseProvider);
  }
}
