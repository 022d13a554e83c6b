package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StandInServer;

/**
 * The start command (README): the stand-in server up with the run's data, GalvaTroApplication created from the
 * manifest, the LAUNCHER activity started by its intent; prints the screen that shows and saves a screenshot.
 * With no saved session the app lands on the pre-login landing screen. The server is up before the application
 * (TestGalvaTroApplication), so the start's licence check ({@code POST /api/v2/users/verify_sha}) reaches it and is
 * refused; the app shows its toast and asks for the process end, which Robolectric doesn't carry out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer(new File(System.getProperty("standin.data", "src/test/resources/start-data")));
        AppRun run = new AppRun().launch().settle(3000);
        System.out.println("[start] screen: " + run.describe());
        System.out.println("[start] screenshot: " + run.screenshot(new File("target/start-screen.png")).getAbsolutePath());
        assertTrue(run.describe(), run.current() instanceof LauncherActivity);
        String[] checks = new File(server.dataDir(), "_received/POST/api/v2/users/verify_sha").list();
        assertTrue("the licence check never reached the stand-in", checks != null && checks.length > 0);
        assertTrue(ShadowToast.showedToast(EdDomainConstant.MESSAGE_CONTACT_ADMINISTRATOR));
    }
}
