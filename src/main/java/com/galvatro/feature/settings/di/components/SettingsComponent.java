/*
 * Dagger component for the settings screen, scoped per activity and depending on the application
 * component for shared objects. It exposes the activity and injects SettingsFragment, drawing on
 * the listed modules for what it builds.
 */
package com.galvatro.feature.settings.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, SettingsModule.class, ChannelModule.class, DetailedCourseModule.class}
)
public interface SettingsComponent extends ActivityComponent {
    void inject(SettingsFragment fragment);

    @Override
    Activity getActivity();
}
