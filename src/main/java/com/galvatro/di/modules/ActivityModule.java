/*
 * Supplies two per-activity bindings. The first is the Activity passed to the constructor,
 * returned unchanged. The second is an analytics service, exposed under its interface type.
 */
package com.galvatro.di.modules;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;

import dagger.Provides;

@dagger.Module
public class ActivityModule  {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public Activity activity() {
        return this.activity;
    }

    @PerActivity
    @Provides
    public GalvaTroAnalyticsService provideGalvaTroAnalyticsServiceImpl(){
        // Each call builds a new GalvaTroAnalyticsServiceImpl, so sharing within one activity
        // depends on the @PerActivity scope being honoured by the component.
        return new GalvaTroAnalyticsServiceImpl();
    }
}
