/*
 * Dagger component for the change-password screen, scoped per activity. It takes its dependencies
 * from ApplicationComponent and ActivityModule, injects ChangePasswordFragment and exposes the
 * activity.
 */
package com.galvatro.feature.changePassword.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ChangePasswordComponent extends ActivityComponent {
  void inject(ChangePasswordFragment changePasswordFragment);

  @Override
  Activity getActivity();
}
