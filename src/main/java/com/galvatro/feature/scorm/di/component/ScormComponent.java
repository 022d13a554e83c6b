package com.galvatro.feature.scorm.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.scorm.middleware.ScormConsumptionMiddleware;

import dagger.Component;

/**
 * Graph for the SCORM launch middleware: the SCORM use case over the application's SCORM
 * repository and executors.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ScormComponent {

    void inject(ScormConsumptionMiddleware scormConsumptionMiddleware);
}
