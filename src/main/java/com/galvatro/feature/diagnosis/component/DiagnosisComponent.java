package com.galvatro.feature.diagnosis.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.diagnosis.view.DiagnosisFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph for the diagnosis screen; it only hands the fragment the event bus.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class})
public interface DiagnosisComponent {

    void inject(DiagnosisFragment diagnosisFragment);
}
