/*
 * Connects a leaderboard screen to three use cases: the leaderboard itself, a team's list of
 * groups and members, and the details of one group. Each load call hands its use case a new inner
 * SingleSubscriber, and that subscriber sends the result back to the view through the presenter's
 * helpers. The view is attached with setView and is shared by all helpers, each of which skips the
 * UI call while it is null. Every success and error path hides the loading indicator, and
 * unsubscribe cancels all three use cases together.
 */
package com.galvatro.feature.leaderboard.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.leaderboard.view.LeaderBoardView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class LeaderBoardPresenter {

  private final GetLeaderBoardUseCase leaderBoardUseCase;
  private final GetLeaderBoardGroupListUseCase groupListUseCase;
  private final GetGroupDetailsUseCase groupDetailsUseCase;
  /**
   * Null until setView is called, so results that arrive before then only change nothing on
   * screen.
   */
  private LeaderBoardView view;

  @Inject
  public LeaderBoardPresenter(GetLeaderBoardUseCase leaderBoardUseCase,
      GetLeaderBoardGroupListUseCase groupListUseCase,GetGroupDetailsUseCase groupDetailsUseCase) {
    this.leaderBoardUseCase = leaderBoardUseCase;
    this.groupListUseCase = groupListUseCase;
    this.groupDetailsUseCase = groupDetailsUseCase;
  }

  private void hideLoading() {
    if (view != null) {
      view.hideLoading();
    }
  }

  private void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals) {
    if (view != null) {
      view.showTeamsAndIndividuals(teamsAndIndividuals);
    }
  }

  /**
   * Offline exceptions get the dedicated network error screen; any other exception is turned into
   * text by ErrorMessageFactory, which needs the view's context and so can only run inside the
   * null check.
   */
  private void showError(ErrorBundle errorBunl) {
    if (view != null) {
      if (EdDomainUtility.isOfflineException(errorBunl.getException())) {
        view.showNetworkError();
      } else {
        String message =
            ErrorMessageFactory.create(view.getContext(), errorBunl.getException());
        view.showError(message);
      }
    }
  }

  private void showLoading() {
    if (view != null) {
      view.showLoading();
    }
  }

  private void showContent() {
    if (view != null) {
      view.showContent();
    }
  }

  /**
   * Calls unsubscribe on all three use cases, so no subscriber from an earlier load reaches the
   * view after this.
   */
  public void unsubscribe() {
    if (leaderBoardUseCase != null) {
      leaderBoardUseCase.unsubscribe();
    }
    if (groupListUseCase != null) {
      groupListUseCase.unsubscribe();
    }
    if (groupDetailsUseCase != null){
      groupDetailsUseCase.unsubscribe();
    }
  }

  public void loadGroupDetails(int selectedTeamId){
    showLoading();
    // The numeric team id is sent as its decimal string, for example 42 becomes "42".
    groupDetailsUseCase.subscribeGroupDetailsByName(new GroupDetailsSubscriber(),
        String.valueOf(selectedTeamId), true);
  }

  public void loadGroupList(int selectedTeamId, int limit, int offSet, boolean isShareFlow,
      String period, boolean isFirstLoading) {
    // Only the first page shows the loading indicator; later pages, for example offset 20, load
    // quietly while the current rows stay visible.
    if (offSet == 0) {
      showLoading();
    }
    groupListUseCase.subscribeLeaderBoardGroupList(new GetGroupListSubscriber(), selectedTeamId,
        limit, offSet, null, isShareFlow, null, period, false, isFirstLoading, false);
  }

  public void loadLeaderBoard(String lbType, String lbPeriod, String subType,
      ArrayList<String> orgs, boolean showUserStats, String period, int orgId, int offSet,
      int viewWidth, boolean isFirstLoading, String strParams) {
    // The indicator is shown only for a first page that is not the initial load: offset 0 with
    // isFirstLoading false shows it, while offset 0 with isFirstLoading true or any offset above 0
    // does not.
    if (offSet == 0 && !isFirstLoading) {
      showLoading();
    }
    leaderBoardUseCase
        .execute(new GetLeaderBoardSubscriber(), lbType, lbPeriod, subType, orgs, showUserStats,
            period, orgId, offSet, viewWidth, isFirstLoading, strParams);
  }

  public void onStart() {

  }

  public void onStop() {

  }

  public void setView(@NonNull LeaderBoardView view) {
    this.view = view;
  }

  //region Internal Observer Classes
  public class GetLeaderBoardSubscriber extends SingleSubscriber<LeaderBoard> {

    /**
     * The constructor is private, so only the presenter creates these, with a fresh instance for
     * each request.
     */
    private GetLeaderBoardSubscriber() {}

    @Override
    public void onSuccess(LeaderBoard leaderBoardEntities) {
      // Logging happens only once settings are loaded, as in the other subscribers.
      if (EdDataConstant.hasLoadedSettings) {
        Timber.d("GetLeaderBoardSubscriber onSuccess ==>> ");
      }
      hideLoading();
      if (view != null) {
        view.showLeaderBoard(leaderBoardEntities);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("GetLeaderBoardSubscriber onError ==>> " + e.getMessage());
      }
      hideLoading();
      // The error message is shown first, and then the content state is restored.
      showError(new DefaultErrorBundle((Exception) e));
      showContent();
    }
  }

  public final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

    private GetGroupListSubscriber() {}

    @Override
    public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
      hideLoading();
      showTeamsAndIndividuals(teamsAndIndividuals);
    }

    @Override
    public void onError(Throwable e) {
      hideLoading();
      // A failure is passed on as null, so the view has to treat a null argument as a failed load.
      showTeamsAndIndividuals(null);
    }
  }

  public final class GroupDetailsSubscriber extends SingleSubscriber<TeamListItem> {

    private GroupDetailsSubscriber() {}

    @Override public void onSuccess(TeamListItem model) {
      hideLoading();
      if (view != null){
        view.showGroupDetails(model);
      }
    }

    @Override public void onError(Throwable e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("GroupDetailsSubscriber onError ==>> " + e.getMessage());
      }
      hideLoading();
      if (view != null){
        // A null model tells the view that the details could not be loaded.
        view.showGroupDetails(null);
      }
    }
  }
//endregion
}
