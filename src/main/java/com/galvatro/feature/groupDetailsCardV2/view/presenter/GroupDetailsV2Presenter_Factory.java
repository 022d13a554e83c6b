/*
 * Builds GroupDetailsV2Presenter instances for Dagger from twenty-two use-case providers. The
 * constructor or the static create method receives one provider per presenter dependency and
 * stores it. Each get call then asks every provider for an instance, in the order the presenter
 * constructor expects, and passes the results into a new presenter. The factory itself holds no
 * other state; whether repeated calls share dependency instances depends only on what each
 * provider returns.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the object graph calls get whenever it needs a presenter; this
 * class never caches the result.
 */
public final class GroupDetailsV2Presenter_Factory implements Factory<GroupDetailsV2Presenter> {
  /**
   * Each provider field is final and set once in the constructor; the field order matches the
   * presenter constructor's parameter order, which keeps get readable and less error-prone.
   */
  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider;

  private final Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  private final Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Group membership actions (join/leave, accept/decline invites, delete) come from separate use
   * cases, so each has its own provider rather than one shared service.
   */
  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * The last two providers supply the comment-box dependencies: user suggestions while typing and
   * posting a group feed comment.
   */
  private final Provider<GetUserSuggestionList> userSuggestionListProvider;

  private final Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory does no work and
   * cannot fail on a missing dependency; failures surface only when get is called.
   */
  public GroupDetailsV2Presenter_Factory(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider) {
    // No null checks are made here; a null provider is detected only when get dereferences it.
    this.groupDetailsUseCaseProvider = groupDetailsUseCaseProvider;
    this.groupCardListUseCaseProvider = groupCardListUseCaseProvider;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    this.groupChannelListUseCaseProvider = groupChannelListUseCaseProvider;
    this.channelFeaturedCardListUseCaseProvider = channelFeaturedCardListUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.userSuggestionListProvider = userSuggestionListProvider;
    this.groupFeedPostCommentProvider = groupFeedPostCommentProvider;
  }

  /**
   * Returns a new presenter on every call, so two calls give two distinct presenters even when
   * some providers hand back the same dependency instance.
   */
  @Override
  public GroupDetailsV2Presenter get() {
    // Providers are invoked left to right in Java argument order; if one throws, the ones after it
    // are never called and no presenter is built. Reordering these arguments must keep them
    // aligned with the presenter constructor's parameter types and order.
    return new GroupDetailsV2Presenter(groupDetailsUseCaseProvider.get(), groupCardListUseCaseProvider.get(), carouselsChannelListProvider.get(), groupChannelListUseCaseProvider.get(), channelFeaturedCardListUseCaseProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), joinLeaveGroupUseCaseProvider.get(), acceptDeclineGroupInviteUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), deleteGroupUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), contentAnalyticsUseCaseProvider.get(), offlineContentUseCaseProvider.get(), userSuggestionListProvider.get(), groupFeedPostCommentProvider.get());
  }

  /**
   * Static entry point that Dagger's graph code can call; it behaves exactly like the public
   * constructor and takes the providers in the same order.
   */
  public static Factory<GroupDetailsV2Presenter> create(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider) {
    // Wraps the providers without calling them, so a provider's get runs only later, once per
    // dependency, for each presenter that get builds.
    return new GroupDetailsV2Presenter_Factory(groupDetailsUseCaseProvider, groupCardListUseCaseProvider, carouselsChannelListProvider, groupChannelListUseCaseProvider, channelFeaturedCardListUseCaseProvider, likeCardProvider, unLikeCardProvider, followChannelProvider, unFollowChannelProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, joinLeaveGroupUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, deleteGroupUseCaseProvider, markUserContentInCompletionsProvider, contentAnalyticsUseCaseProvider, offlineContentUseCaseProvider, userSuggestionListProvider, groupFeedPostCommentProvider);
  }
}
