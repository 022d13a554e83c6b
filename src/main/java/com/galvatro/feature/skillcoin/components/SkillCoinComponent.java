/*
 * Declares the activity-scoped component for the skill coin screen, which takes shared services
 * from ApplicationComponent and the Activity from ActivityModule, and can inject
 * SkillCoinFragment.
 */
package com.galvatro.feature.skillcoin.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;

import dagger.Component;

@PerActivity @Component(
    dependencies = ApplicationComponent.class,
    modules = ActivityModule.class
)
public abstract interface SkillCoinComponent
  extends ActivityComponent
{
  @Override
  public abstract Activity getActivity();

  public abstract void inject(SkillCoinFragment fragment);
}
