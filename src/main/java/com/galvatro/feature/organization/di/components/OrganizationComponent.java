/*
 * Declares the activity-scoped injector for the organization switcher screens. It depends on the
 * application component for shared services and draws on five modules. It exposes the activity
 * plus one injection entry point for each switcher fragment, and DaggerOrganizationComponent
 * implements it.
 */
package com.galvatro.feature.organization.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.settings.di.modules.SettingsModule;

import dagger.Component;

/**
 * PerActivity ties the cached bindings to one component instance, which the hosting activity
 * builds once in onCreate.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      SessionModule.class,
      ChannelModule.class,
      SettingsModule.class,
      DetailedCourseModule.class
    })
public interface OrganizationComponent extends ActivityComponent {
  @Override
  Activity getActivity();

  // Each inject method fills the given fragment's fields from this component's providers.
  void injectOrganizationSwitcherV2Fragment(
      OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment);

  void injectOrganizationSwitcherFragment(
      OrganizationSwitcherFragment organizationSwitcherFragment);
}
