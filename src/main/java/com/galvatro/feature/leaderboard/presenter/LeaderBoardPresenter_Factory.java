/*
 * Builds LeaderBoardPresenter instances for Dagger, taking its three use case dependencies from
 * the providers it holds. A new presenter is built on every get call, and each use case is read
 * from its provider at that moment.
 */
package com.galvatro.feature.leaderboard.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardPresenter_Factory implements Factory<LeaderBoardPresenter> {

  /**
   * Each provider is held and only asked for its value inside get, not when the factory is
   * created.
   */
  private final Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider;
  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider;

  public LeaderBoardPresenter_Factory(Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider) {
    this.leaderBoardUseCaseProvider = leaderBoardUseCaseProvider;
    this.groupListUseCaseProvider = groupListUseCaseProvider;
    this.groupDetailsUseCaseProvider = groupDetailsUseCaseProvider;
  }

  @Override
  public LeaderBoardPresenter get() {
    return new LeaderBoardPresenter(leaderBoardUseCaseProvider.get(), groupListUseCaseProvider.get(),
        groupDetailsUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory, without resolving any of
   * them yet.
   */
  public static Factory<LeaderBoardPresenter> create(
      Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider) {
    return new LeaderBoardPresenter_Factory(leaderBoardUseCaseProvider, groupListUseCaseProvider,groupDetailsUseCaseProvider);
  }
}
