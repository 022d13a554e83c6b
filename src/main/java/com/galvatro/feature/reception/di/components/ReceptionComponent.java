/*
 * Declares a per-activity Dagger component that depends on the application component, installs the
 * activity and REST API service modules, and re-exposes the activity from ActivityComponent.
 */
package com.galvatro.feature.reception.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, RestApiServiceModule.class})
public interface ReceptionComponent extends ActivityComponent {
    @Override
    Activity getActivity();
}
