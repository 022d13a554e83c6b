package com.galvatro.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.modules.ActivityModule;

import dagger.Component;

/**
 * An activity-scoped component that depends on the application component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    //Exposed to sub-graphs.
    Activity getActivity();
}
