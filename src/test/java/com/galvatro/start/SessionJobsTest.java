package com.galvatro.start;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.StandInServer;

/**
 * Job 4, e-mail and password sign-in from the landing screen to the home screen, and job 1's other branch: opening
 * the app again restores the saved session and goes home without the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void signInReachesHomeAndTheNextStartRestoresTheSession() throws Exception {
        AppRun.startServer(new File("src/test/resources/start-data"));
        AppRun run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                .tap(R.id.signin_email_button, 1000);
        run.waitFor(HomeV2Activity.class, 15000);

        new AppRun().launch().waitFor(HomeV2Activity.class, 15000);
    }
}
