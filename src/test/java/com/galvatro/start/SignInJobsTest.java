package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StandInServer;

/**
 * The sign-in jobs as a user does them, from the launcher intent on: the landing screen's enterprise sign-in,
 * finding the organisation by team name, the e-mail and password screen, and the errors on the
 * way. The organisation {@code abg} and the user {@code ada@abg.test} come from the start data. A successful
 * sign-in is in {@link SessionJobsTest}: the session it saves would outlive the test in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private AppRun run;

    @Before
    public void startAtTheLandingScreen() throws Exception {
        // The server has to be up before launch, because the app reaches it from its start.
        AppRun.startServer(new File("src/test/resources/start-data"));
        run = new AppRun().launch();
        // No test taps before the landing screen is the current activity.
        run.waitFor(LauncherActivity.class, 10000);
    }

    @After
    public void stopServer() {
        // Stopped after each test so the next @Before starts a fresh server on the same data.
        StandInServer.stop();
    }

    @Test
    public void enterpriseSignInOpensTheTeamNameScreen() {
        // Passes only if the team-name activity comes up after the tap.
        run.tap(R.id.appCompatButton_launcherFragment_enterpriseSignIn, 500);
        run.waitFor(LoginToOrgActivity.class, 5000);
    }

    @Test
    public void offlineTheLandingScreenStaysAndSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity shadow report no network, so the
        // app sees itself offline when the button is tapped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run.tap(R.id.appCompatButton_launcherFragment_enterpriseSignIn, 1000);
        assertTrue(run.current() instanceof LauncherActivity);
        // describe() is also the failure message, so a failing run prints the whole screen text.
        assertTrue(run.describe(), run.describe().contains("You are offline"));
    }

    @Test
    public void teamNameFindsTheOrganisationAndOpensItsSignIn() {
        // abg is the team name in the start data. The sign-in screen that opens should show that
        // organisation's name.
        openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000);
        run.waitFor(LoginActivity.class, 8000);
        assertTrue(run.describe(), run.describe().contains("ABG Learning"));
    }

    @Test
    public void wwwIsNotATeamName() {
        openTeamNameScreen(run).type(R.id.org_name, "www").tap(R.id.button_login_to_org, 1000);
        // The team name www is refused without leaving the team-name screen.
        assertTrue(run.current() instanceof LoginToOrgActivity);
        // The expected error is read from the app's own string resource through the current
        // activity, not written out here.
        assertTrue(run.describe(), run.describe().contains(run.current().getString(R.string.login_message_error1)));
    }

    @Test
    public void aWrongPasswordStaysOnTheSignInScreenWithTheServersMessage() {
        // The user exists in the start data, so only the password is wrong.
        openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "not-her-password")
                .tap(R.id.signin_email_button, 4000);
        assertTrue(run.current() instanceof LoginWithPasswordActivity);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Package-visible and static so other test classes can start from the team-name screen with
     * their own run.
     */
    static AppRun openTeamNameScreen(AppRun run) {
        run.tap(R.id.appCompatButton_launcherFragment_enterpriseSignIn, 500).waitFor(LoginToOrgActivity.class, 5000);
        return run;
    }

    /**
     * Builds on openTeamNameScreen, then picks an option on the organisation's sign-in screen.
     */
    static AppRun openPasswordScreen(AppRun run) {
        openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000).waitFor(LoginActivity.class, 8000);
        ViewGroup signInOptions = run.current().findViewById(R.id.org_third_party_login_rv);
        // The options are rows in a list, and the first row's button is the option the start data
        // gives abg for e-mail and password sign-in. The button is reached through its row, and
        // touch is given that view rather than an id.
        run.touch(signInOptions.getChildAt(0).findViewById(R.id.layout_btn_view), 1000).waitFor(LoginWithPasswordActivity.class, 5000);
        return run;
    }
}
