/*
 * Declares the activity-scoped Dagger component for the notification list. Dagger generates
 * DaggerNotificationComponent from it, and that class's builder must receive an
 * ApplicationComponent and an ActivityModule.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      NotificationModule.class,
      UserModule.class,
      CardModule.class,
      ForumPostModule.class
    }
)
public interface NotificationComponent extends ActivityComponent {

  /**
   * Method responsible for Inject NotificationListFragment
   * @param notificationListFragment
   */
  void inject(NotificationListFragment notificationListFragment);

  // Redeclared from ActivityComponent. The generated implementation returns the Activity cached
  // per component instance.
  @Override
  Activity getActivity();
}
