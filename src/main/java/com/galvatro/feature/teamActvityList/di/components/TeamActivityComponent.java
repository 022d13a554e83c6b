/*
 * Declares the per-activity graph for the team activity screen. It takes its shared services from
 * ApplicationComponent and combines the activity, team activity, card and user modules. It exposes
 * the Activity and a method that fills a TeamActivityFragment's dependencies.
 */
package com.galvatro.feature.teamActvityList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class},
  modules = {
    ActivityModule.class,
    TeamActivityModule.class,
    CardModule.class,
    UserModule.class
  })
public interface TeamActivityComponent extends ActivityComponent {

  @Override
  Activity getActivity();

  // Call this once the component is built and before the fragment uses its event bus or presenter.
  void inject(TeamActivityFragment teamActivityFragment);
}
