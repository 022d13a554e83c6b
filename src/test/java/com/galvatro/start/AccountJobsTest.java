package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.galvatro.R;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The account jobs beyond the password sign-in: magic link, the JWT deep link, invitations,
 * the related-organisation switch, log out, LinkedIn sign-in and sign-up, Facebook, Google and Office 365
 * sign-in, the SAML sign-on, the sign-up confirmation link. Each starts from the launcher intent, or from
 * the intent the code takes for a link, with the start data and src/test/resources/accounts-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;
    private AppRun run;
    private PrintStream systemOut;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Before
    public void startServer() throws Exception {
        systemOut = System.out;
        System.setOut(new PrintStream(new Tee(systemOut, serverLog), true));
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/accounts-data"));
        showCrashes();
    }

    /**
     * Android's default handler logs an uncaught exception; under Robolectric there is none, and the app's crash
     * handler, which hands on to it, would hide the cause behind its own NullPointerException.
     */
    private static void showCrashes() throws ReflectiveOperationException {
        java.lang.reflect.Field handler = com.galvatro.GalvaTroApplication.class.getDeclaredField("defaultCrashHandler");
        handler.setAccessible(true);
        handler.set(RuntimeEnvironment.getApplication(), (Thread.UncaughtExceptionHandler) (thread, e) -> e.printStackTrace(System.out));
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // Each test is a new start of the app; Branch's SDK keeps its session in a static, as a process would.
        java.lang.reflect.Method shutDown = io.branch.referral.Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        StandInServer.stop();
        System.setOut(systemOut);
    }

    /**
     * The e-mail sign-up screen asks for the link and, the organisation allowing self sign-up, sends the
     * sign-up ({@code POST /auth/users}); the e-mail's link opens MagicLinkActivity and signs in. Its Next is off
     * before any address is typed.
     */
    @Test
    public void magicLinkFromTheEmailSignsIn() throws IOException {
        openEmailSignUp();
        assertFalse(run.current().findViewById(R.id.button_sign_up_with_email).isEnabled());
        run.type(R.id.user_email, "ada@abg.test").tap(R.id.button_sign_up_with_email, 3000);
        assertTrue(serverLog(), serverLog().contains("GET /api/v2/users/magic_link?email=ada%40abg.test"));
        assertTrue(serverLog(), serverLog().contains("POST /auth/users Authorization"));
        assertTrue(readAll(received("POST", "/auth/users")).contains("ada@abg.test"));
        run.waitFor(LoginConfirmMagicLinkActivity.class, 5000);
        assertTrue(run.describe(), run.describe().contains("ada@abg.test"));

        openLink(MagicLinkActivity.class, "https://abg.standin.localhost:8089/magic_link_login?token=standin-token-ada"
                + "&host_name=abg&org_url=abg.standin.localhost:8089");
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(serverLog(), serverLog().contains("GET /api/v2/users/info"));
    }

    /**
     * The link of the sign-up confirmation mail opens SignUpConfirmAuthTokenActivity, which sends its token to
     * {@code GET /auth/users/confirmation} on the organisation named by the link's host and signs the new user in. The
     * app builds that host's address without a port: the stand-in server answers on 443 too.
     */
    @Test
    public void signUpConfirmationLinkSignsIn() throws IOException {
        run = new AppRun();
        server.listenAlso(443);
        openLink(SignUpConfirmAuthTokenActivity.class,
                "https://abg.standin.localhost:8089/auth/users/confirmation?confirmation_token=standin-confirm-ada");
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(serverLog(), serverLog().contains("GET /auth/users/confirmation?confirmation_token=standin-confirm-ada"));
    }

    /** The sign-up confirmation's error path: a confirmation link without its token confirms nobody; the app goes back to the landing screen. */
    @Test
    public void signUpConfirmationLinkWithoutItsTokenGoesBackToTheLandingScreen() {
        run = new AppRun();
        openLink(SignUpConfirmAuthTokenActivity.class, "https://abg.standin.localhost:8089/auth/users/confirmation");
        run.waitFor(LauncherActivity.class, 10000);
        assertFalse(serverLog(), serverLog().contains("GET /auth/users/confirmation"));
    }

    /** The magic link's error path: a link without its token signs nobody in; the app goes back to the landing screen. */
    @Test
    public void magicLinkWithoutItsTokenGoesBackToTheLandingScreen() {
        run = new AppRun();
        openLink(MagicLinkActivity.class, "https://abg.standin.localhost:8089/magic_link_login?host_name=abg");
        run.waitFor(LauncherActivity.class, 10000);
        assertFalse(serverLog(), serverLog().contains("GET /api/v2/users/info"));
    }

    /**
     * The JWT link ({@code login_user}) opened in DeepLinkActivity. Branch's SDK (served) asks Branch's service
     * for the link's data; here the stand-in server answers in its place with the data the link was made with.
     */
    @Test
    public void jwtLinkSignsInAndGoesHome() throws IOException {
        run = new AppRun();
        openBranchLink("{\"+clicked_branch_link\": true, \"$deeplink_path\": \"login_user\","
                + " \"user\": {\"jwtToken\": \"standin-token-ada\"}, \"organization\": {\"name\": \"abg\", \"hostName\": \"abg\"}}");
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(serverLog(), serverLog().matches("(?s).*GET /api/v2/users/info\\S* Authorization=Bearer standin-token-ada.*"));
    }

    /**
     * An invitation link ({@code join_organization}) opens the organisation's invitation; joining leads to the
     * organisation's sign-in.
     */
    @Test
    public void inviteLinkLeadsToTheOrganisationsSignIn() throws IOException {
        run = new AppRun();
        openBranchLink("{\"+clicked_branch_link\": true, \"$deeplink_path\": \"join_organization\","
                + " \"join_url\": \"https://abg.standin.localhost:8089/join\","
                + " \"organization\": {\"id\": 1, \"name\": \"abg\", \"hostName\": \"abg\"}}");
        run.waitFor(SignUpViaDeeplinkActivity.class, 10000);
        assertTrue(run.describe(), run.describe().contains("Join abg"));
        run.tap(R.id.org_join_team_button, 1000).waitFor(LoginActivity.class, 10000);
        assertTrue(run.describe(), run.describe().contains("ABG Learning"));
    }

    /** Opens a Branch link in DeepLinkActivity; Branch's open/install call is answered with {@code linkData}. */
    private void openBranchLink(String linkData) throws IOException {
        io.branch.referral.Branch.setAPIUrl(server.url());
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.addProperty("session_id", "standin-session");
        answer.addProperty("identity_id", "standin-identity");
        answer.addProperty("device_fingerprint_id", "standin-device");
        answer.addProperty("link", "https://abg.app.link/standin");
        answer.addProperty("data", linkData);
        for (String call : new String[] {"install", "open"}) {
            File file = new File(server.dataDir(), "POST/v1/" + call + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), answer.toString().getBytes("UTF-8"));
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://abg.app.link/standin"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle(500);
    }

    /**
     * Settings (the drawer's settings icon), log out, confirm (its button says so); the app is back at the
     * landing screen, whose requests and the next start's no longer carry the old token.
     */
    @Test
    public void logOutFromSettingsEndsTheSession() {
        signIn();
        openDrawer(run);
        run.touch(run.current().findViewById(R.id.appCompatImageView_navigationDrawer_close), 1000)
                .waitFor(SettingsActivity.class, 5000);
        run.tap(R.id.logout_button, 500);
        android.widget.TextView confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.logout_button);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settings_logout), confirm.getText().toString());
        confirm.performClick();
        run.waitFor(LauncherActivity.class, 15000);
        assertTrue(serverLog(), serverLog().contains("GET /sign_out Authorization=Bearer standin-token-ada"));

        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        run.settle(1000);
        assertLandingSentNoToken(serverLog().substring(serverLog().indexOf("GET /sign_out")));
    }

    /** Opens the drawer with its icon; the screen draws its frames, as a device does, so the drawer slides in. */
    static void openDrawer(AppRun run) {
        run.touch(run.current().findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon), 0).drawFrames(30);
    }

    /** The landing screen's organisation requests in {@code log} carry no token, and there is one at least. */
    private static void assertLandingSentNoToken(String log) {
        java.util.regex.Matcher details = java.util.regex.Pattern
                .compile("GET /api/v2/organizations/details Authorization=(\\S+)").matcher(log);
        assertTrue(log, details.find());
        do {
            assertEquals(log, "null", details.group(1));
        } while (details.find());
    }

    /**
     * The drawer's related organisations; choosing the other one asks for its token
     * ({@code switching_organization_url} with the session's token), loads the user and the organisation there with
     * the new token ({@code users/info}, {@code users/8}, {@code organizations/details}: Demo Academy's answers under
     * accounts-data/_hosts/demo.standin.localhost) and starts reception again, which opens home in Demo Academy.
     */
    @Test
    public void switchToTheRelatedOrganisation() {
        signIn();
        android.app.Activity home = run.current();
        openDrawer(run);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.recyclerView_relatedOrg_list).getVisibility());
        run.touch(home.findViewById(R.id.layout_relatedOrg_currentOrg), 500);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.iv_relatedOrg_dropDownArrow).getVisibility());
        android.view.ViewGroup others = run.current().findViewById(R.id.recyclerView_relatedOrg_list);
        android.widget.TextView other = others.getChildAt(0).findViewById(R.id.tv_relatedOrg_name);
        assertEquals("Demo Academy", other.getText().toString());
        run.tap(others.getChildAt(0), 3000);
        assertTrue(serverLog(), serverLog().contains("GET /api/v2/switching_organization_url?token=standin-token-ada "));
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && run.current() == home; ) {
            run.settle(200);
        }
        HomeV2Activity switched = run.waitFor(HomeV2Activity.class, 15000);
        run.waitForText("Demo Academy", 10000);
        assertEquals("Demo Academy", ((android.widget.TextView) switched.findViewById(R.id.textView_homeV2_toolBarText)).getText().toString());
        String after = serverLog().substring(serverLog().indexOf("GET /api/v2/switching_organization_url"));
        assertTrue(after, after.matches("(?s).*GET /api/v2/users/8\\S* Authorization=Bearer standin-token-ada-demo.*"
                + "GET /api/v2/users/onboarding_status Authorization=Bearer standin-token-ada-demo.*"
                + "GET /api/v2/feed\\S* Authorization=Bearer standin-token-ada-demo.*"));
    }

    /**
     * LinkedIn: the organisation's sign-in list, LinkedIn; the test plays LinkedIn's page (see
     * {@link #answerAsLinkedIn}). A redirect whose state is not the one sent only closes the dialog; with the right one
     * the token goes to {@code POST /auth/linkedin_access_token/callback} and the user is home.
     */
    @Test
    public void linkedInSignInGoesHome() throws IOException {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        SignInJobsTest.openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(LoginActivity.class, 8000);
        answerAsLinkedIn("not-the-state-sent");
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(serverLog(), serverLog().contains("/oauth/v2/accessToken"));
        answerAsLinkedIn(null);
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(serverLog(), serverLog().contains("GET /oauth/v2/accessToken?grant_type=authorization_code&code=standin-code"));
        assertTrue(readAll(received("POST", "/auth/linkedin_access_token/callback")).contains("access_token=standin-linkedin-token"));
    }

    /**
     * Facebook: the organisation's sign-in list, Facebook. With no Facebook app on the device, Facebook's SDK
     * opens FacebookActivity with its web login dialog, whose WebView loads nothing here; the test plays Facebook's page
     * and hands the dialog's WebViewClient the redirect with the token, as Facebook would. FacebookActivity's result goes
     * back to the login screen as Android hands it on; the token goes to
     * {@code POST /auth/facebook_access_token/callback} and the user is home.
     */
    @Test
    public void facebookSignInGoesHome() throws IOException {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        SignInJobsTest.openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(LoginActivity.class, 8000);
        server.listenAlso(443);
        android.app.Activity login = run.current();
        // As on a device without Facebook's app: an intent that no installed activity takes is not started.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ssoRow("Facebook").performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The login screen starts FacebookActivity for a result: it is started here with its caller, as Android does.
        Intent request = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.facebook.FacebookActivity> started =
                org.robolectric.Robolectric.buildActivity(com.facebook.FacebookActivity.class, request);
        org.robolectric.Shadows.shadowOf(started.get()).setCallingActivity(login.getComponentName());
        android.app.Activity facebook = started.setup().get();
        run.settle(300);
        android.webkit.WebView page = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.facebook.internal.WebDialog) {
                page = findWebView(dialog.getWindow().getDecorView());
            }
        }
        Uri authorization = Uri.parse(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals("m.facebook.com", authorization.getHost());
        String signed = android.util.Base64.encodeToString("{\"user_id\":\"4242\"}".getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        String redirect = authorization.getQueryParameter("redirect_uri") + "#access_token=standin-facebook-token"
                + "&expires_in=5183944&signed_request=standin-signature." + signed
                + "&state=" + Uri.encode(authorization.getQueryParameter("state"));
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        run.settle(300);
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(facebook);
        assertTrue(facebook.isFinishing());
        org.robolectric.Shadows.shadowOf(login).receiveResult(request, done.getResultCode(), done.getResultIntent());
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(readAll(received("POST", "/auth/facebook_access_token/callback")).contains("access_token=standin-facebook-token"));
    }

    /**
     * Google: the organisation's sign-in list, Google. Play services count as present ({@link PlayServicesPresent});
     * the login screen builds its GoogleApiClient and starts Google's sign-in intent for a result. The test plays
     * Google's sign-in screen: its result carries the signed-in account with the server auth code, as
     * SignInHubActivity returns it. The code goes to {@code POST /auth/google/callback} and the user is home.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = PlayServicesPresent.class)
    public void googleSignInGoesHome() throws Exception {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        SignInJobsTest.openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(LoginActivity.class, 8000);
        android.app.Activity login = run.current();
        ssoRow("Google").performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent request = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());
        assertEquals(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class.getName(),
                request.getComponent().getClassName());
        // Google's answer: the account as Google's library keeps it, with the code for the app's server client id.
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa("{\"id\":\"4242\",\"email\":\"ada@abg.test\","
                        + "\"displayName\":\"Ada Lovelace\",\"givenName\":\"Ada\",\"familyName\":\"Lovelace\","
                        + "\"serverAuthCode\":\"standin-google-code\",\"expirationTime\":4102444800,"
                        + "\"obfuscatedIdentifier\":\"standin-google-user\",\"grantedScopes\":[\"profile\",\"email\"]}");
        Intent answer = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
        org.robolectric.Shadows.shadowOf(login).receiveResult(request, android.app.Activity.RESULT_OK, answer);
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(readAll(received("POST", "/auth/google/callback")).contains("code=standin-google-code"));
    }

    /** Play services as on a device that has them: GoogleApiAvailability answers SUCCESS. */
    @org.robolectric.annotation.Implements(com.google.android.gms.common.GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @org.robolectric.annotation.Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return com.google.android.gms.common.ConnectionResult.SUCCESS;
        }
    }

    /**
     * The organisation's sign-in list, its SAML sign-on. The SSO page opens in SSOAuthActivity's WebView, which
     * loads nothing here; the test plays the identity provider (see {@link #returnWithTheCookieAndGoHome}).
     */
    @Test
    public void samlSignOnReturnsWithTheCookieAndGoesHome() throws IOException {
        Uri ssoPage = openSsoPage("Company SSO");
        assertEquals("/auth/saml", ssoPage.getPath());
        returnWithTheCookieAndGoHome(ssoPage, "_session=standin-saml");
    }

    /**
     * Office 365: the organisation's sign-in list, Office 365. The app opens the organisation's Office 365 web
     * sign-on page (its {@code webAuthenticationUrl}, with the platform and the native scheme) in SSOAuthActivity; its
     * return is the SAML sign-on's.
     */
    @Test
    public void office365SignOnReturnsWithTheCookieAndGoesHome() throws IOException {
        Uri ssoPage = openSsoPage("Office 365");
        assertEquals("https://abg.standin.localhost:8089/auth/office365", ssoPage.buildUpon().clearQuery().build().toString());
        assertEquals("abg", ssoPage.getQueryParameter("organization"));
        assertTrue(ssoPage.toString(), ssoPage.getQueryParameter("request_platform") != null);
        assertEquals("portalapp://saml?cookie=", ssoPage.getQueryParameter("native_scheme"));
        returnWithTheCookieAndGoHome(ssoPage, "_session=standin-office365");
    }

    /** From the start to the organisation's sign-in list; taps the row named {@code name}; the page SSOAuthActivity loads. */
    private Uri openSsoPage(String name) {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        SignInJobsTest.openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(LoginActivity.class, 8000);
        run.touch(ssoRow(name), 500).waitFor(SSOAuthActivity.class, 5000);
        android.webkit.WebView page = run.current().findViewById(R.id.webview);
        return Uri.parse(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Plays the identity provider: hands SSOAuthActivity's WebView client the return to the native scheme the app put in
     * {@code ssoPage}, with the session cookie (URL-safe Base64). The cookie goes to {@code GET /api/users/token}, that
     * token to {@code /api/v2/users/info}, and the user is home.
     */
    private void returnWithTheCookieAndGoHome(Uri ssoPage, String session) throws IOException {
        android.webkit.WebView page = run.current().findViewById(R.id.webview);
        String cookie = android.util.Base64.encodeToString(session.getBytes("UTF-8"),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient()
                .shouldOverrideUrlLoading(page, ssoPage.getQueryParameter("native_scheme") + cookie);
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(serverLog(), serverLog().contains("GET /api/users/token Authorization=null Cookie=" + session));
        assertTrue(serverLog(), serverLog().matches("(?s).*GET /api/v2/users/info\\S* Authorization=Bearer standin-token-ada.*"));
    }

    /** The same from the sign-up screen (SignUpFragment and SignUpPresenter, the same callback). */
    @Test
    public void linkedInSignUpGoesHome() throws IOException {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        run.tap(R.id.appCompatTextView_launcherFragment_signUp, 500).waitFor(LoginToOrgActivity.class, 5000);
        run.type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000).waitFor(SignUpActivity.class, 8000);
        answerAsLinkedIn(null);
        run.waitFor(HomeV2Activity.class, 15000);
        assertTrue(readAll(received("POST", "/auth/linkedin_access_token/callback")).contains("access_token=standin-linkedin-token"));
    }

    /**
     * Taps the list's LinkedIn row. LinkedInIntegration loads LinkedIn's authorisation page in its dialog's WebView,
     * which loads nothing here; the test plays that page and hands the WebView's client the redirect with {@code code}
     * and the {@code state} sent (or {@code state}, if given), as LinkedIn would. The app then swaps the code at
     * {@code www.linkedin.com} (hosts: the stand-in server, which also listens on 443 for it).
     */
    private void answerAsLinkedIn(String state) throws IOException {
        if (state == null) {
            server.listenAlso(443);
        }
        run.touch(ssoRow("LinkedIn"), 500);
        android.webkit.WebView page = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        Uri authorization = Uri.parse(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals("www.linkedin.com", authorization.getHost());
        String redirect = authorization.getQueryParameter("redirect_uri") + "?code=standin-code&state="
                + (state != null ? state : authorization.getQueryParameter("state"));
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
    }

    /** The organisation's sign-in list's row named {@code name}. */
    private android.view.View ssoRow(String name) {
        androidx.recyclerview.widget.RecyclerView options = run.current().findViewById(R.id.org_third_party_login_rv);
        // rows below the list's height are laid out only once scrolled to, as a finger would scroll
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            run.settle(100);
            android.view.View row = options.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((android.widget.TextView) row.findViewById(R.id.name_view)).getText())) {
                return row.findViewById(R.id.layout_btn_view);
            }
        }
        return null;
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void signIn() {
        run = AppRun.signInAsAda();
    }

    private AppRun openEmailSignUp() {
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        run.tap(R.id.appCompatTextView_launcherFragment_signUp, 500).waitFor(LoginToOrgActivity.class, 5000);
        run.type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000).waitFor(SignUpActivity.class, 8000);
        run.tap(R.id.org_signup_email_button, 500).waitFor(SignUpWithEmailActivity.class, 5000);
        return run;
    }

    /** Starts the screen that takes the link, as the link's intent from the mail app or browser would. */
    private void openLink(Class<?> screen, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), screen);
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle(500);
    }

    private String serverLog() {
        return serverLog.toString();
    }

    private File received(String method, String path) {
        return new File(server.dataDir(), "_received/" + method + path);
    }

    private static String readAll(File dir) throws IOException {
        StringBuilder all = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".body")) {
                    all.append(new String(Files.readAllBytes(f.toPath()), "UTF-8")).append('\n');
                }
            }
        }
        return all.toString();
    }

    /** Keeps what the stand-in server logs (one line a request) while it still reaches the console. */
    private static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }

        @Override
        public void write(byte[] bytes, int off, int len) throws IOException {
            a.write(bytes, off, len);
            synchronized (b) {
                b.write(bytes, off, len);
            }
        }
    }

    /**
     * Sign-up with the form: an organisation whose host is in the special list ({@code DOMAIN_KIND_X},
     * accounts-data/kind-x) routes the team name's sign-up to SignUpViaUserInfoActivity. The filled form goes to
     * {@code POST /api/v2/users/email_signup} and the confirmation screen greets the new user.
     */
    @Test
    public void signUpWithTheFormLandsOnTheConfirmation() throws IOException {
        StandInServer.stop();
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/accounts-data"),
                new File("src/test/resources/accounts-data/kind-x"));
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 10000);
        run.tap(R.id.appCompatTextView_launcherFragment_signUp, 500).waitFor(LoginToOrgActivity.class, 5000);
        run.type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity.class, 8000);
        run.type(R.id.fn_view, "Grace").type(R.id.ln_view, "Hopper").type(R.id.email_view, "grace@abg.test")
                .type(R.id.pass_view, "Learn-2026!").touch(run.current().findViewById(R.id.birth_view), 500);
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.tap(R.id.check_box_view, 300).tap(R.id.sign_up_btn, 1000);
        run.waitFor(LoginConfirmMagicLinkActivity.class, 8000);
        assertTrue(run.describe(), run.describe().contains("Grace,"));
        String body = readAll(received("POST", "/api/v2/users/email_signup"));
        assertTrue(body, body.contains("grace@abg.test") && body.contains("Hopper"));
    }

    /**
     * The forced logout: while Ada is signed in, the platform refuses her token (401 "JWTToken is expired or
     * invalid"); at the next start the app ends the session and shows the landing screen with its session-expired
     * dialog, and sends the token no more.
     */
    @Test
    public void anExpiredTokenEndsTheSession() throws IOException {
        signIn();
        for (String path : new String[] {"GET/api/v2/users/info", "GET/api/v2/users/onboarding_status"}) {
            Files.write(new File(server.dataDir(), path + ".status").toPath(), "401".getBytes("UTF-8"));
            Files.write(new File(server.dataDir(), path + ".json").toPath(),
                    "{\"error\":\"JWTToken is expired or invalid\"}".getBytes("UTF-8"));
        }
        int before = serverLog().length();
        run = new AppRun().launch();
        run.waitFor(LauncherActivity.class, 20000);
        run.settle(1000);
        String expired = RuntimeEnvironment.getApplication().getString(R.string.session_expired_title);
        List<String> shown = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView title = dialog.findViewById(R.id.dialog_title);
            shown.add(dialog.isShowing() + " " + (title != null ? title.getText() : dialog));
        }
        assertTrue(shown.toString(), shown.contains("true " + expired));
        String log = serverLog().substring(before);
        assertTrue(log, log.contains("GET /sign_out Authorization=Bearer standin-token-ada"));
        assertLandingSentNoToken(log.substring(log.indexOf("GET /sign_out")));

        new AppRun().launch().waitFor(LauncherActivity.class, 10000);
    }
}
