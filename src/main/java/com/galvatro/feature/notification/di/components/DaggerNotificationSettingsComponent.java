/*
 * Builds the object graph for the notification settings tabs, which holds only the Activity from
 * the ActivityModule. The Builder requires an ActivityModule and an ApplicationComponent.
 * initialize() caches the Activity through DoubleCheck, and the two inject methods leave their
 * fragments unchanged because they use no-op members injectors.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment;
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationSettingsComponent implements NotificationSettingsComponent {
  private Provider<Activity> activityProvider;

  private DaggerNotificationSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the Activity is wired here. The ApplicationComponent is checked in build() but not read
    // by this component's code.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectEmailTabFragment(NotificationSettingEmailTabFragment notificationSettingEmailTabFragment) {
    // noOp() sets no fields, so calling this changes nothing on the fragment. The mobile tab
    // method behaves the same way.
    MembersInjectors.<NotificationSettingEmailTabFragment>noOp()
        .injectMembers(notificationSettingEmailTabFragment);
  }

  @Override
  public void injectMobileTabFragment(NotificationSettingMobileTabFragment notificationSettingMobileTabFragment) {
    MembersInjectors.<NotificationSettingMobileTabFragment>noOp()
        .injectMembers(notificationSettingMobileTabFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are required. Unlike the list component, no module here has a default.
     */
    public NotificationSettingsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationSettingsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Checks that the argument is non-null, then returns this builder without storing it. Passing
     * a module therefore affects nothing beyond the null check, and the same holds for cardModule
     * and userModule.
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    @Deprecated
    public Builder userModule(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
