/*
 * Dagger factory that builds a TeamFeedPresenter from seven use-case providers covering the group
 * feed, comments, cards, likes, comment deletion and user suggestions. The providers are stored
 * once, through create or the constructor, and never replaced. Each get() call builds a fresh
 * presenter and asks every provider for its value again. Whether those values are shared between
 * presenters depends on how each provider is scoped, not on this class.
 */
package com.galvatro.feature.groupDetails.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamFeedPresenter_Factory implements Factory<TeamFeedPresenter> {
  private final Provider<GetGroupFeedList> getGroupFeedListProvider;

  private final Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;

  private final Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Only stores the providers; none is called until get(), so a missing binding surfaces at the
   * first get() rather than here.
   */
  public TeamFeedPresenter_Factory(Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<GetCard> getCardProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    this.getGroupFeedListProvider = getGroupFeedListProvider;
    this.groupFeedPostCommentProvider = groupFeedPostCommentProvider;
    this.getCardProvider = getCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.deleteTeamFeedSubCommentUseCaseProvider = deleteTeamFeedSubCommentUseCaseProvider;
    this.deleteTeamFeedCommentUseCaseProvider = deleteTeamFeedCommentUseCaseProvider;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
  }

  /**
   * Passes provider results positionally in TeamFeedPresenter's constructor parameter order, so a
   * change to that constructor means this call must change with it. Nothing is cached: calling
   * get() twice gives two distinct presenters, each holding whatever its providers returned at
   * that moment.
   */
  @Override
  public TeamFeedPresenter get() {
    return new TeamFeedPresenter(getGroupFeedListProvider.get(), groupFeedPostCommentProvider.get(), getCardProvider.get(), likeCardProvider.get(), deleteTeamFeedSubCommentUseCaseProvider.get(), deleteTeamFeedCommentUseCaseProvider.get(), getUserSuggestionListProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers depend only on
   * get().
   */
  public static Factory<TeamFeedPresenter> create(
      Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<GetCard> getCardProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    return new TeamFeedPresenter_Factory(getGroupFeedListProvider, groupFeedPostCommentProvider, getCardProvider, likeCardProvider, deleteTeamFeedSubCommentUseCaseProvider, deleteTeamFeedCommentUseCaseProvider, getUserSuggestionListProvider);
  }
}
