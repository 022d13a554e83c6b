/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent and lists the
 * activity, offline access and user modules. Its one method injects an OfflineFragment, and
 * DaggerOfflineAccessActivityComponent implements it.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@Component(
    dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, OfflineAccessModule.class, UserModule.class}
)
@PerActivity
public interface OfflineAccessActivityComponent {

  void inject(OfflineFragment fragment);

}
