/*
 * Builds SmartSearchPresenter instances from twenty-nine javax.inject providers, one per presenter
 * constructor argument. The constructor or the static create method only stores the providers, and
 * no dependency is requested until get runs. Each get call asks every provider once, in the
 * presenter's parameter order, and constructs a new presenter from the results. The factory keeps
 * no presenter between calls. The fields, the constructor, create and get all list the
 * dependencies in one shared order that matches the presenter's positional constructor.
 */
package com.galvatro.feature.smartSearch.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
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
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DeleteRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used wherever a Provider of SmartSearchPresenter is
 * expected.
 */
public final class SmartSearchPresenter_Factory implements Factory<SmartSearchPresenter> {
  /**
   * The first five providers supply the interactors from the smartSearch package and become
   * presenter arguments 1 to 5.
   */
  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * Providers for LikeCard through UnPromoteCardUseCase become presenter arguments 6 to 12. They
   * come from the card interactor package, except DeleteCard, which comes from the user package.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * The follow and unfollow providers for users and channels become presenter arguments 13 to 16.
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Poll option, card lookup, the two completion markers and content rating become presenter
   * arguments 17 to 21.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * The two group interactors become presenter arguments 22 and 23.
   */
  private final Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * Pathway detail, offline content and initial search result become presenter arguments 24 to 26.
   */
  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  /**
   * The three recent search V3 interactors (get, delete, save) close the list as presenter
   * arguments 27 to 29.
   */
  private final Provider<GetRecentSearchV3UseCase> getRecentSearchV3UseCaseProvider;

  private final Provider<DeleteRecentSearchV3UseCase> deleteRecentSearchV3UseCaseProvider;

  private final Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider;

  /**
   * Stores each provider without calling it, so building the factory creates no use case. Nothing
   * is checked for null here, so a null provider only shows up as a NullPointerException on the
   * first get.
   */
  public SmartSearchPresenter_Factory(
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<GetRecentSearchV3UseCase> getRecentSearchV3UseCaseProvider,
      Provider<DeleteRecentSearchV3UseCase> deleteRecentSearchV3UseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider) {
    // Each parameter is assigned to its matching field one to one. All fields are final, so the
    // providers cannot change after construction.
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.channelSmartSearchUseCaseProvider = channelSmartSearchUseCaseProvider;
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
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.getCardProvider = getCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getSmartSearchGroupListUseCaseProvider = getSmartSearchGroupListUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.initialSearchResultUseCaseProvider = initialSearchResultUseCaseProvider;
    this.getRecentSearchV3UseCaseProvider = getRecentSearchV3UseCaseProvider;
    this.deleteRecentSearchV3UseCaseProvider = deleteRecentSearchV3UseCaseProvider;
    this.saveRecentSearchV3UseCaseProvider = saveRecentSearchV3UseCaseProvider;
  }

  /**
   * Each call resolves all 29 dependencies and returns a new presenter. Whether two presenters
   * share use case objects depends only on what each provider returns.
   */
  @Override
  public SmartSearchPresenter get() {
    // Java evaluates arguments left to right, so providers are asked in field order. If one
    // throws, the providers before it have already run and no presenter is built.
    return new SmartSearchPresenter(orgSmartSearchUseCaseProvider.get(),
        openSmartSearchUseCaseProvider.get(), userSmartSearchUseCaseProvider.get(),
        channelSmartSearchUseCaseProvider.get(), sourceContentSmartSearchUseCaseProvider.get(),
        likeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(),
        deleteCardProvider.get(), unLikeCardProvider.get(), promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(), followUserProvider.get(), unFollowUserProvider.get(),
        followChannelProvider.get(), unFollowChannelProvider.get(), postPollCardOptionProvider.get(), getCardProvider.get(),
        markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(), getSmartSearchGroupListUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get(), getPathwayDetailProvider.get(),
        offlineContentUseCaseProvider.get(), initialSearchResultUseCaseProvider.get(),
        getRecentSearchV3UseCaseProvider.get(), deleteRecentSearchV3UseCaseProvider.get(),
        saveRecentSearchV3UseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the constructor and returns the Factory interface type. It adds
   * no validation or caching.
   */
  public static Factory<SmartSearchPresenter> create(
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider,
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
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<GetRecentSearchV3UseCase> getRecentSearchV3UseCaseProvider,
      Provider<DeleteRecentSearchV3UseCase> deleteRecentSearchV3UseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider) {
    // Forwards the 29 providers unchanged, in the constructor's parameter order. Each parameter
    // has a distinct type, so a misordered argument fails to compile rather than being wired to
    // the wrong dependency.
    return new SmartSearchPresenter_Factory(orgSmartSearchUseCaseProvider, openSmartSearchUseCaseProvider, userSmartSearchUseCaseProvider, channelSmartSearchUseCaseProvider, sourceContentSmartSearchUseCaseProvider, likeCardProvider,
        bookmarkCardProvider, unBookmarkCardProvider, deleteCardProvider,
        unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, postPollCardOptionProvider, getCardProvider,
        markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getSmartSearchGroupListUseCaseProvider, joinLeaveGroupUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider, initialSearchResultUseCaseProvider, getRecentSearchV3UseCaseProvider, deleteRecentSearchV3UseCaseProvider, saveRecentSearchV3UseCaseProvider);
  }
}
