package com.galvatro.domain.feature.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.galvatro.domain.service.SDS;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The device-integrity check the application starts (KP.kp), with its SDS service, on this host. */
@RunWith(RobolectricTestRunner.class)
public class KPTest {

    @Test
    public void deviceCheckFindsACleanDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding SDS delivers the service's own binder, as Android does for a bound service.
        Intent sds = new Intent(app, SDS.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                sds, new ComponentName(app, SDS.class), Robolectric.setupService(SDS.class).onBind(sds));
        List<ArrayList<String>> reported = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int bound = shadowOf(app).getBoundServiceConnections().size(); // the application's own start binds it too

        KP.kp(app, reported::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(KP.sErrorCodeList.isEmpty());
        assertTrue(reported.isEmpty());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
