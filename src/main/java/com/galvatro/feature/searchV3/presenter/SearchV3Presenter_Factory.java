/*
 * Builds SearchV3Presenter objects from 32 javax.inject.Provider fields, one per use case the
 * presenter takes. The data path runs in one direction. create or the constructor stores the
 * providers untouched, and get() later resolves every provider and passes the results, in field
 * order, into the presenter constructor. No provider is invoked before get(), and the factory
 * holds no state besides these final references, so it can be shared and get() called repeatedly.
 * Each call yields a new presenter. Whether the use cases inside are shared or fresh depends
 * entirely on what each provider returns.
 */
package com.galvatro.feature.searchV3.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchV3Presenter_Factory implements Factory<SearchV3Presenter> {
  /**
   * The first five providers, InternalSearchUseCase through SourceContentSmartSearchUseCase, cover
   * the search use cases. A field's position in this list is the position of its argument in get()
   * and create, and all three lists must stay aligned.
   */
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private final Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * Seven card-action providers follow, from likeCardProvider through
   * unPromoteCardUseCaseProvider. DeleteCard is imported from the user interactor package rather
   * than the card package. Moving or renaming that type means changing its import here as well.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Follow and unfollow are kept as adjacent pairs, first for users and then for channels,
   * matching their argument order in get().
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * GetCard is imported from the detailedcard package and is resolved alongside the group and
   * pathway providers. It sits apart from the card-action block above.
   */
  private final Provider<GetCard> getCardProvider;

  /**
   * Group-related providers are not contiguous. Group search and join/leave sit here, while
   * accept/decline, delete, member list and group details appear further down. When you add a
   * group dependency, place it by constructor order, not by subject.
   */
  private final Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase>
      acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  /**
   * InitialSearchResultUseCase, the three recent-search providers and the analytics provider sit
   * together near the end of the argument list.
   */
  private final Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  private final Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider;

  private final Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider;

  private final Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider;

  private final Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * This is the last constructor argument. A new dependency has to be added in six places, in the
   * same position each time: field, constructor parameter, assignment, get() argument, create
   * parameter and create's constructor call.
   */
  private final Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider;

  /**
   * The constructor takes all 32 providers in the same order as the fields and validates none of
   * them. A null argument is stored as given and fails only when get() calls it.
   */
  public SearchV3Presenter_Factory(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider,
      Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider,
      Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider,
      Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider) {
    // These lines only store references. Because no provider's get() is called here, building the
    // factory never creates any use case.
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    this.userSearchV3UseCaseProvider = userSearchV3UseCaseProvider;
    this.channelSearchUseCaseProvider = channelSearchUseCaseProvider;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getCardProvider = getCardProvider;
    this.getGroupSearchUseCaseProvider = getGroupSearchUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.initialSearchResultUseCaseProvider = initialSearchResultUseCaseProvider;
    this.saveRecentSearchV3UseCaseProvider = saveRecentSearchV3UseCaseProvider;
    this.recordSearchAnalyticsUseCaseProvider = recordSearchAnalyticsUseCaseProvider;
    this.getRecentSearchUseCaseProvider = getRecentSearchUseCaseProvider;
    this.clearRecentSearchUseCaseProvider = clearRecentSearchUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.addSearchHistoryUseCaseProvider = addSearchHistoryUseCaseProvider;
  }

  /**
   * Every provider is resolved on every call, unconditionally, even for use cases the presenter
   * may seldom touch. So the cost of get() is the sum of all 32 lookups.
   */
  @Override
  public SearchV3Presenter get() {
    // Arguments are evaluated left to right. If one provider throws, the providers before it have
    // already run, the ones after it are never called, and no presenter is returned. The argument
    // order must match SearchV3Presenter's constructor parameter order.
    return new SearchV3Presenter(
        internalSearchUseCaseProvider.get(),
        openSmartSearchUseCaseProvider.get(),
        userSearchV3UseCaseProvider.get(),
        channelSearchUseCaseProvider.get(),
        sourceContentSmartSearchUseCaseProvider.get(),
        likeCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        deleteCardProvider.get(),
        unLikeCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        getCardProvider.get(),
        getGroupSearchUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get(),
        getPathwayDetailProvider.get(),
        offlineContentUseCaseProvider.get(),
        getChannelFollowersUseCaseProvider.get(),
        acceptDeclineGroupInviteUseCaseProvider.get(),
        deleteGroupUseCaseProvider.get(),
        getAllGroupMemberListUseCaseProvider.get(),
        initialSearchResultUseCaseProvider.get(),
        saveRecentSearchV3UseCaseProvider.get(),
        recordSearchAnalyticsUseCaseProvider.get(),
        getRecentSearchUseCaseProvider.get(),
        clearRecentSearchUseCaseProvider.get(),
        getGroupDetailsUseCaseProvider.get(),
        addSearchHistoryUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as Factory<SearchV3Presenter> so
   * callers see only the interface type.
   */
  public static Factory<SearchV3Presenter> create(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider,
      Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider,
      Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider,
      Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider) {
    // The providers are passed through unchanged and in the same order. All 32 parameter types
    // here are distinct Provider types, so swapping two arguments in this call fails to compile
    // instead of silently wiring the wrong use case.
    return new SearchV3Presenter_Factory(
        internalSearchUseCaseProvider,
        openSmartSearchUseCaseProvider,
        userSearchV3UseCaseProvider,
        channelSearchUseCaseProvider,
        sourceContentSmartSearchUseCaseProvider,
        likeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        deleteCardProvider,
        unLikeCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        followUserProvider,
        unFollowUserProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getCardProvider,
        getGroupSearchUseCaseProvider,
        joinLeaveGroupUseCaseProvider,
        getPathwayDetailProvider,
        offlineContentUseCaseProvider,
        getChannelFollowersUseCaseProvider,
        acceptDeclineGroupInviteUseCaseProvider,
        deleteGroupUseCaseProvider,
        getAllGroupMemberListUseCaseProvider,
        initialSearchResultUseCaseProvider,
        saveRecentSearchV3UseCaseProvider,
        recordSearchAnalyticsUseCaseProvider,
        getRecentSearchUseCaseProvider,
        clearRecentSearchUseCaseProvider,
        getGroupDetailsUseCaseProvider,
        addSearchHistoryUseCaseProvider);
  }
}
