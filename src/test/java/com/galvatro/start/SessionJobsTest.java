package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.organization.view.activity.OrganizationSwitcherActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.server.StandInServer;

/**
 * E-mail and password sign-in from the landing screen to the home screen, the organisation switcher
 * (settings) and its sign-in to another team left with back, and the start's other branch: opening the app again
 * restores the saved session and goes home without the landing screen.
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

        // Settings' organisation switcher; a finger on the signed-in team's sign-out opens the confirmation sheet
        AccountJobsTest.openDrawer(run);
        android.app.Activity settings = run.touch(run.current().findViewById(R.id.appCompatImageView_navigationDrawer_close), 1000)
                .waitFor(SettingsActivity.class, 8000);
        run.settle(1500);
        View row = AppRun.findText(run.current().getWindow().getDecorView(), "People organizationswitcher");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        android.app.Activity switcher = run.tap(row, 1000).waitFor(OrganizationSwitcherActivity.class, 5000);
        run.settle(1500);
        ViewGroup teams = run.current().findViewById(R.id.organization_list_view);
        run.touch(teams.getChildAt(0).findViewById(R.id.sign_out_layout), 500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(run.current().findViewById(R.id.bottom_sheet)).getState());

        // Signing in to another team, left with back, leaves the signed-in team's session as it was: a language
        // chosen in settings afterwards reaches the server with her token.
        run.touch(switcher.findViewById(R.id.signout_cancel), 500);
        run.touch(switcher.findViewById(R.id.add_org_btn), 1000).waitFor(LoginToOrgActivity.class, 5000).onBackPressed();
        run.settle(1000);
        switcher.onBackPressed();
        String sent = AppRun.logged(() -> {
            View language = AppRun.findText(settings.getWindow().getDecorView(), "Setting support choose language");
            while (!language.hasOnClickListeners()) {
                language = (View) language.getParent();
            }
            run.tap(language, 500).tap(AppRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Français"), 2000);
        });
        assertTrue(sent, sent.contains("PUT /api/v2/users/7 Authorization=Bearer standin-token-ada"));

        new AppRun().launch().waitFor(HomeV2Activity.class, 15000);
    }
}
