/*
 * Declares the activity-scoped Dagger component for the email and mobile notification settings
 * tabs. Dagger generates DaggerNotificationSettingsComponent from it, and that class's builder
 * requires an ActivityModule and an ApplicationComponent.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment;
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * No method here needs a binding from NotificationModule, UserModule or CardModule, so the
 * generated builder only null-checks those modules and does not keep them.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      NotificationModule.class,
      UserModule.class,
      CardModule.class
    }

)
public interface NotificationSettingsComponent extends ActivityComponent {

  // Each inject method takes one tab fragment. Neither fragment type gets injected members in the
  // generated implementation, so both calls leave the fragment unchanged.
  void injectEmailTabFragment(NotificationSettingEmailTabFragment notificationSettingEmailTabFragment);
  void injectMobileTabFragment(NotificationSettingMobileTabFragment notificationSettingMobileTabFragment);

  // Returns the Activity from the ActivityModule, cached per component instance.
  @Override
  Activity getActivity();
}
