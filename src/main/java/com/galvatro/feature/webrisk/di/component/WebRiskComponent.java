/*
 * Declares the injection entry point for WebRiskMiddleware, scoped per activity, built from
 * WebRiskModule and drawing its other dependencies from ApplicationComponent.
 */
package com.galvatro.feature.webrisk.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.webrisk.di.module.WebRiskModule;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import dagger.Component;

@Component(modules = WebRiskModule.class, dependencies = ApplicationComponent.class)
@PerActivity
public interface WebRiskComponent {

    void injectMiddleware(WebRiskMiddleware webRiskMiddleware);
}
