package com.galvatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.galvatro.domain.service.SDS;

import org.robolectric.Robolectric;

/**
 * Robolectric creates this in place of GalvaTroApplication (its Test-prefix convention). It does what Android does
 * when the app binds its own service and Robolectric does not: the app's SDS is created and the binder it returns
 * is handed to bindService's connection. Everything else is GalvaTroApplication's own start.
 */
public class TestGalvaTroApplication extends GalvaTroApplication {

    @Override
    public void onCreate() {
        ComponentName sds = new ComponentName(this, SDS.class);
        shadowOf(this).setComponentNameAndServiceForBindService(sds,
                Robolectric.buildService(SDS.class).create().get().onBind(new Intent().setComponent(sds)));
        super.onCreate();
    }
}
