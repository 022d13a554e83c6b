/*
 * Hosts the leaderboard fragment and gives it the selected team id, the current user, the session
 * manager, and the Dagger component. onCreate binds the views, reads the group from the intent,
 * and then fetches the session user asynchronously. On either success or error, the callback
 * builds the component and only then adds the fragment, so getComponent returns null until that
 * callback has run. The toolbar is set up only on success, using the user's organization.
 */
package com.galvatro.feature.leaderboard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.leaderboard.di.components.DaggerLeaderBoardComponent;
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LeaderBoardActivity extends BaseActivity
    implements HasComponent<LeaderBoardComponent>,
    LeaderBoardFragment.LeaderBoardFragmentListener {

  // region Member Variables
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  /**
   * Bound by ButterKnife from resources, then used as the toolbar title.
   */
  @BindString(R.string.leaderboard_title) public String mLeaderBoardTitle;
  private Unbinder unbinder;
  private Context context;
  private LeaderBoardComponent component;
  /**
   * Read from the "group_data" intent extra, and null when the extra is missing.
   */
  private TeamListItem groupData;
  /**
   * Stays null until the session fetch succeeds, and stays null for good if it fails.
   */
  private User user;
  // endregion

  // region Lifecycle Methods
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before loadUser, which reads mSessionManagerService.
    getApplicationComponent().injectBaseActivity(this);
    setContentView(R.layout.activity_common);
    // Binding must come after setContentView so that the toolbar view exists in the layout.
    unbinder = ButterKnife.bind(this);
    context = this;
    groupData = (TeamListItem) getIntent().getSerializableExtra("group_data");
    loadUser();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_transition_stay_still,
        R.anim.activity_transition_out);
  }
  //endregion

  private void loadUser() {
    // When no session manager is available, the component is never built and no fragment is added.
    if (mSessionManagerService != null) {
      //Get User and set up the toolbar with the user's organization
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {

        @Override public void onSuccess(User user) {
          LeaderBoardActivity.this.user = user;
          // Falls back to organization id 0 when the session returns no user.
          ActionBarUtil.setupBackToolbar(context, mToolbar, mLeaderBoardTitle, true,
              true, null,
              user != null
                  ? user.organizationId
                  : 0);
          // The component is built before the fragment is added so that the fragment can get its
          // dependencies through getComponent.
          LeaderBoardActivity.this.initComponent();
          LeaderBoardActivity.this.addLeaderBoardFragment();
        }

        @Override public void onError(Throwable e) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unable to get user from session manager "
                + e.getMessage());
          }
          // A failed session fetch still shows the leaderboard, only without a user and without
          // toolbar setup.
          LeaderBoardActivity.this.initComponent();
          LeaderBoardActivity.this.addLeaderBoardFragment();
        }
      });
    }
  }

  // region ToolBar Init
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        // The toolbar home button finishes the activity directly and does not play the back-press
        // exit animation.
        this.finish();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }
  // endregion

  // region Dependency Injection
  private void initComponent() {
    component = DaggerLeaderBoardComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }
  //endregion

  // region Helper Methods

  public static Intent createIntent(Context context) {
    return new Intent(context, LeaderBoardActivity.class);
  }

  private void addLeaderBoardFragment() {
    // Adds the fragment only when the container is empty, so a fragment the manager restores after
    // recreation is not added a second time.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
      addFragment(R.id.fragment_common_container,
          LeaderBoardFragment.newInstance());
    }
  }

  // endregion

  // region Interface Method Implementation
  @Override public LeaderBoardComponent getComponent() {
    return component;
  }

  @Override public int getSelectedTeamId() {
    // Returns 0 when the activity was opened without group data.
    return groupData != null ? groupData.id : 0;
  }

  @Override public User getCurrentUser() {
    return user;
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }
  // endregion
}
