package com.galvatro.feature.user.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.view.fragment.PeopleFragment;

import dagger.Component;

/**
 * Per-activity graph for the people list: the user use cases from UserModule over the
 * repositories the application component exposes.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class})
public interface UserComponent extends ActivityComponent {

    /**
     * Fills the fragment's injected members; call it before the fragment uses its presenter.
     */
    void inject(PeopleFragment peopleFragment);

    @Override
    Activity getActivity();
}
