/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent and uses the
 * offline access module. Its only method injects an OfflineAccessHelper.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = OfflineAccessModule.class
)
public interface OfflineAccessComponent {
  void inject(OfflineAccessHelper offlineAccessHelper);
}
