/*
 * Declares the activity-scoped launcher graph. It depends on ApplicationComponent for shared
 * services, uses ActivityModule for the activity, and exposes fragment injection plus the activity
 * getter that ActivityComponent declares.
 */
package com.galvatro.feature.launcher.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LauncherComponent extends ActivityComponent {

    void injectFragment(LauncherFragment fragment);

    @Override
    Activity getActivity();

}
