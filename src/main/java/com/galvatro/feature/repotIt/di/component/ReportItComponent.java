/*
 * Declares a per-activity Dagger component for the report-it fragment that depends on the
 * application component and installs ReportItModule.
 */
package com.galvatro.feature.repotIt.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.repotIt.di.module.ReportItModule;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = ReportItModule.class)
public interface ReportItComponent {
    void inject(ReportItFragment reportItFragment);
}
