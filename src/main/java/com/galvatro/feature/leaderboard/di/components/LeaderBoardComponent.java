/*
 * Declares the per-activity component for the leader board screen. It takes shared objects from
 * `ApplicationComponent` and three modules, and `DaggerLeaderBoardComponent` implements it.
 */
package com.galvatro.feature.leaderboard.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = {ActivityModule.class, UserModule.class, GroupListModule.class})
public interface LeaderBoardComponent extends ActivityComponent {
  @Override
  Activity getActivity();

  // Fills the fragment's injectable fields from this component's providers.
  void inject(LeaderBoardFragment fragment);
}
