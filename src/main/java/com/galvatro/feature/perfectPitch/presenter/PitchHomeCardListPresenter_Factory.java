/*
 * Supplies PitchHomeCardListPresenter instances to the Dagger graph. It holds one javax.inject
 * Provider for each of the presenter's thirteen constructor dependencies, and each time get is
 * called it takes a value from every provider and passes them to the presenter constructor.
 * Whether those values are new objects or shared ones depends on how each binding is scoped, not
 * on this class. The static create method returns a factory built from the same providers.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PitchHomeCardListPresenter_Factory implements Factory<PitchHomeCardListPresenter> {
  /**
   * Providers are stored without being resolved, so no use case is created until get runs.
   */
  private final Provider<GetChannelCardList> channelCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<GetUserInsightList> userInsightListProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> cardDetailProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markIncompletionsProvider;

  private final Provider<PostContentRating> postRatingProvider;

  private final Provider<GetFollowingChannelList> followingChannelsProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetFeedList> feedListProvider;

  /**
   * Only stores the thirteen providers. Each one has a distinct type parameter, so an argument
   * that does not match its field here, or in the presenter call in get, fails to compile.
   */
  public PitchHomeCardListPresenter_Factory(
      Provider<GetChannelCardList> channelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markIncompletionsProvider,
      Provider<PostContentRating> postRatingProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> feedListProvider) {
    this.channelCardListProvider = channelCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.userInsightListProvider = userInsightListProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.cardDetailProvider = cardDetailProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markCompletionsProvider = markCompletionsProvider;
    this.markIncompletionsProvider = markIncompletionsProvider;
    this.postRatingProvider = postRatingProvider;
    this.followingChannelsProvider = followingChannelsProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.feedListProvider = feedListProvider;
  }

  /**
   * Resolves every provider on each call and builds a new presenter, so two calls give two
   * presenters. The arguments follow the presenter constructor's order, with the user insight
   * provider third and the feed provider last, which differs from the order of the presenter's own
   * fields.
   */
  @Override
  public PitchHomeCardListPresenter get() {
    return new PitchHomeCardListPresenter(
        channelCardListProvider.get(),
        likeCardProvider.get(),
        userInsightListProvider.get(),
        unLikeCardProvider.get(),
        cardDetailProvider.get(),
        deleteCardProvider.get(),
        markCompletionsProvider.get(),
        markIncompletionsProvider.get(),
        postRatingProvider.get(),
        followingChannelsProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        feedListProvider.get());
  }

  /**
   * A static shorthand for the constructor. The providers are wrapped as they are, and none is
   * resolved until get is called.
   */
  public static Factory<PitchHomeCardListPresenter> create(
      Provider<GetChannelCardList> channelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markIncompletionsProvider,
      Provider<PostContentRating> postRatingProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> feedListProvider) {
    return new PitchHomeCardListPresenter_Factory(
        channelCardListProvider,
        likeCardProvider,
        userInsightListProvider,
        unLikeCardProvider,
        cardDetailProvider,
        deleteCardProvider,
        markCompletionsProvider,
        markIncompletionsProvider,
        postRatingProvider,
        followingChannelsProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        feedListProvider);
  }
}
