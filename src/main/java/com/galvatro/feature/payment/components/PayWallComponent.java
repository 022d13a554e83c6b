/*
 * Declares the pay-wall component, scoped per activity. It takes shared services from
 * ApplicationComponent and the Activity from ActivityModule, and DaggerPayWallComponent implements
 * it.
 */
package com.galvatro.feature.payment.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PayWallComponent extends ActivityComponent {
    void inject(PayWallFragment mainFragment);

    @Override
    Activity getActivity();
}
