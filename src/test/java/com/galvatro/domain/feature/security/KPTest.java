package com.galvatro.domain.feature.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Process;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The device-integrity check the application starts (KP.kp), with its SDS service, on this host. */
@RunWith(RobolectricTestRunner.class)
public class KPTest {

    @Test
    public void deviceCheckFindsACleanDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application binds SDS to the service's own binder, as Android does (TestGalvaTroApplication).
        List<ArrayList<String>> reported = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the application's own start binds it too; a connection that the start unbinds meanwhile still counts
        int bound = shadowOf(app).getBoundServiceConnections().size() + shadowOf(app).getUnboundServiceConnections().size();

        KP.kp(app, reported::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size() + shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(KP.sErrorCodeList.isEmpty());
        assertTrue(reported.isEmpty());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
