package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.learnerLedger.view.activity.LearnerLedgerActivity;
import com.galvatro.feature.learnerLedger.view.activity.LedgerDetailActivity;
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.server.StandInServer;

/**
 * Settings and utility, manager dashboard and ledger, from the launcher intent on: Ada signs in and
 * each job walks from home as the app routes there (the drawer's settings icon, the drawer's items). Data:
 * settings-data over start-data (the paywall test lays settings-data/paywall over them and signs in itself). The settings list has
 * no scroll container, so the test screen is tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsJobsTest {

    private AppRun run;
    private StandInServer server;

    @Rule
    public TestName name = new TestName();

    @Before
    public void signInAndReachHome() throws Exception {
        if (name.getMethodName().startsWith("paywallStopsAnUnpaidMember")) {
            return; // the paywall job signs in over its own organisation's data
        }
        signIn(HomeV2Activity.class);
        run.settle(1000);
    }

    /** Starts the server with settings-data (and the given layers) over start-data, signs Ada in and waits for {@code screen}. */
    private void signIn(Class<? extends android.app.Activity> screen, File... layers) throws Exception {
        File[] dataDirs = new File[layers.length + 2];
        dataDirs[0] = new File("src/test/resources/start-data");
        dataDirs[1] = new File("src/test/resources/settings-data");
        System.arraycopy(layers, 0, dataDirs, 2, layers.length);
        server = AppRun.startServer(dataDirs);
        run = AppRun.signInAsAda(screen);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Each settings row starts the screen its code names; Feedback and support composes the support
     * e-mail; the dark mode row opens the theme choice.
     */
    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        openSettings();
        assertStarts("People organizationswitcher", "feature.organization.view.activity.OrganizationSwitcherActivity");
        Intent terms = assertStarts("Settings terms of service", "feature.browser.view.activity.BrowserActivity");
        assertEquals("https://www.company.example/corp/terms-of-service/", terms.getStringExtra("browser_url"));
        Intent privacy = assertStarts("Settings privacy policy", "feature.browser.view.activity.BrowserActivity");
        assertEquals("https://www.company.example/corp/privacy-policy/", privacy.getStringExtra("browser_url"));
        assertStarts("Course download view", "feature.offlineAccess.view.activity.OfflineActivity");
        assertStarts("Setting support edit profile", "feature.editProfile.view.activity.EditProfileActivity");
        assertEquals("from_profile", assertStarts("Setting support edit additional info",
                "feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity").getStringExtra("screen_type"));
        assertEquals("from_profile", assertStarts("Setting support edit other details",
                "feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity").getStringExtra("screen_type"));
        assertEquals("from_profile", assertStarts("Setting support edit occupation",
                "feature.onboardingV2.view.activity.OnBoardingOccupationActivity").getStringExtra("screen_type"));
        assertStarts("Dark mode", "feature.darkTheme.DarkThemeSettingActivity");

        Intent mail = rowStarts("Settings feedback and support");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // the version row opens the version details
        run.tap(rowView("Settings version"), 2000);
        String version = run.describe();
        assertTrue(version, version.startsWith("com.galvatro.feature.settingDetailVersion.DetailVersionActivity"));
        assertTrue(version, version.contains("5.4.0"));
    }

    /** The other-details row opens that form; its back arrow, touched, closes it back to settings. */
    @Test
    public void otherDetailsBackArrowClosesTheForm() throws Exception {
        openSettings();
        android.app.Activity settings = run.current();
        run.touch(rowView("Setting support edit other details"), 1500);
        android.app.Activity form = run.waitFor(com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity.class, 8000);
        run.settle(1500);
        run.touch(form.findViewById(R.id.fsp_back_arrow), 1000);
        assertTrue(run.describe(), form.isFinishing() && !settings.isFinishing());
    }

    /**
     * Ada's organisation needs the membership paid (memberPay and the galvatro-paywall setting): once signed
     * in, home gives way to the paywall, which shows her name. Her data says paid, but the stand-in never answers
     * paid, so she stays behind it. Data: settings-data/paywall over settings-data, for this method only.
     */
    @Test
    public void paywallStopsAnUnpaidMember() throws Exception {
        signIn(PayWallActivity.class, new File("src/test/resources/settings-data/paywall"));
        run.settle(2000);
        String shown = run.describe();
        assertTrue(shown, run.current() instanceof PayWallActivity && shown.contains("Ada Lovelace")
                && shown.contains(run.current().getString(R.string.purchase_from_web_message)));
    }

    /** Choosing another language saves it to my profile (PUT /api/v2/users/7). */
    @Test
    public void chooseLanguage() throws Exception {
        openSettings();
        run.tap(rowView("Setting support choose language"), 500);
        Dialog languages = ShadowDialog.getLatestDialog();
        View french = findText(languages.getWindow().getDecorView(), "Français");
        assertNotNull(french);
        run.tap(french, 2000);
        String body = lastBody("PUT", "api/v2/users/7");
        assertTrue(body, body.contains("\"language\":\"fr\""));
    }

    /** A paid card's Buy now pays with wallet coins (wallet_purchase/new, complete); the card stays unpaid. */
    @Test
    public void buyCardWithCoins() throws Exception {
        run.settle(1500);
        View buy = null;
        for (int i = 0; i < 10 && buy == null; i++) {
            View title = findText(run.current().getWindow().getDecorView(), "Negotiation masterclass");
            View card = title;
            while (card != null && card.findViewById(R.id.appCompatButton_bigCard_buyNowBtn) == null && card.getParent() instanceof View) {
                card = (View) card.getParent();
            }
            buy = card == null ? null : card.findViewById(R.id.appCompatButton_bigCard_buyNowBtn);
            run.settle(300);
        }
        assertNotNull(run.describe(), buy);
        run.tap(buy, 2000);
        // the wallet is read, the purchase started; the dialog asks to confirm
        String started = lastQuery("POST", "api/v2/wallet_purchase/new");
        assertTrue(started, started.contains("orderable_id=511") && started.contains("price_id=91"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(lastQuery("POST", "api/v2/wallet_purchase/complete").contains("token=tok-511"));
        // the stand-in never answers paid: the server's message shows and Buy now stays
        assertEquals("Your purchase is being processed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertTrue(run.describe(), run.describe().contains("Buy now"));
    }

    /** The drawer's ledger lists my ledger; one opens its detail; applying for the incentive reaches apply_dbt. */
    @Test
    public void ledgerAndIncentiveApplication() throws Exception {
        openDrawerItem(run.current().getString(R.string.my_ledger));
        run.waitFor(LearnerLedgerActivity.class, 5000);
        run.settle(2500);
        String ledger = run.describe();
        // the incentive programme page lists the incentives by category
        assertTrue(ledger, ledger.contains("For incentive details, visit Program Registration") && ledger.contains("Deep skilling"));

        // the two tab buttons take a finger and turn the pager; the ledger page lists my ledger
        androidx.viewpager.widget.ViewPager tabs = run.current().findViewById(R.id.viewPager_ledgerTab);
        run.touch(run.current().findViewById(R.id.ledger_gip_button), 500);
        assertEquals(0, tabs.getCurrentItem());
        run.touch(run.current().findViewById(R.id.ledger_activities_button), 500);
        assertEquals(1, tabs.getCurrentItem());
        run.drawFrames(1); // the pages' fade ends
        ledger = run.describe();
        assertTrue(ledger, ledger.contains("Data Analytics Foundation") && ledger.contains("Cloud Architecture Assessment"));

        View item = findText(run.current().getWindow().getDecorView(), "Data Analytics Foundation");
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        run.touch(item, 2500);
        run.waitFor(LedgerDetailActivity.class, 5000);
        run.settle(2000);
        String detail = run.describe();
        assertTrue(detail, detail.contains("Data Analytics Foundation") && detail.contains("500"));
        run.tap(R.id.apply_goi_incentive_btn, 800);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet's amount is the ledger's incentive (GET /api/v2/ledgers/801/incentive)
        assertEquals("Up to INR 500.0", ((TextView) sheet.findViewById(R.id.eligible_value)).getText().toString());
        run.tap(sheet.findViewById(R.id.apply_goi_btn), 2000);
        assertNotNull(received("POST", "api/v2/ledgers/801/apply_dbt").listFiles());
        // the thank-you snack bar's host reaches the bottom of the screen, so the snack bar shows there
        View host = run.current().findViewById(R.id.coordinator_container);
        int[] at = new int[2];
        host.getLocationInWindow(at);
        assertEquals(run.current().getWindow().getDecorView().getHeight(), at[1] + host.getHeight());
        // the application is taken: the apply button goes
        assertEquals(View.GONE, run.current().findViewById(R.id.apply_goi_incentive_btn).getVisibility());


    }

    /**
     * The drawer's manager dashboard shows my team's overview (GET /api/v2/managers/dashboard, my reports
     * from users/info) and its tabs load the team's assignments and learning history. The overview's filter asks for a
     * date range first, then reloads the overview for the calendar's range; an assignment's "Send reminder" sends
     * nothing without a message, then notifies the picked member who has not started.
     */
    @Test
    public void managerDashboard() throws Exception {
        openDrawerItem(run.current().getString(R.string.manager_dashboard_label));
        run.settle(4000);
        String overview = run.describe();
        assertTrue(overview, overview.contains("Total member 2") && overview.contains("Overall activity")
                && overview.contains("19") && overview.contains("Cards completed"));

        run.tap(R.id.toolbar_filters, 1000);
        Dialog filter = ShadowDialog.getLatestDialog();
        run.tap(filter.findViewById(R.id.done_action_button), 1000);
        assertEquals(run.current().getString(R.string.please_select_the_date_range), ShadowToast.getTextOfLatestToast());
        run.tap(R.id.toolbar_filters, 1000);
        filter = ShadowDialog.getLatestDialog();
        run.tap(filter.findViewById(R.id.tv_managerDashBoardFilter_completionDate), 1000);
        run.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE), 500);
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream serverLog = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(serverLog, true));
        try {
            run.tap(filter.findViewById(R.id.done_action_button), 2000);
        } finally {
            System.setOut(out);
        }
        assertTrue(serverLog.toString(), serverLog.toString().contains("GET /api/v2/managers/dashboard?start_date="));
        // the range's dates go out as ISO times (HH:mm:ss, then the zone offset)
        java.util.regex.Matcher startDate = java.util.regex.Pattern.compile("dashboard\\?start_date=([^& ]*)").matcher(serverLog.toString());
        assertTrue(startDate.find());
        String sentDate = java.net.URLDecoder.decode(startDate.group(1), "UTF-8");
        assertTrue(sentDate, sentDate.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}"));

        com.google.android.material.tabs.TabLayout tabs = run.current().findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        run.settle(2500);
        run.drawFrames(1); // the pages' fade ends
        String assignments = run.describe();
        assertTrue(assignments, assignments.contains("Total assigned") && assignments.contains("2"));

        View remind = run.current().findViewById(R.id.appCompatTextView_send_reminder);
        assertNotNull(assignments, remind);
        run.scrollAndTouch(remind, 1000);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertNotNull("a touch on Send reminder opened no sheet", reminder.findViewById(R.id.send_reminder_message));
        java.util.List<String> shown = new java.util.ArrayList<>();
        collect(reminder.getWindow().getDecorView(), shown);
        // the sheet's title comes first; its tabs take a finger and switch the members listed
        assertTrue(shown.toString(), shown.get(0).equals("Send reminder") && shown.contains("Katherine Johnson"));
        RecyclerView members = reminder.findViewById(R.id.rv_list);
        run.touch(reminder.findViewById(R.id.tabName_in_progress), 500);
        assertEquals(0, members.getAdapter().getItemCount());
        run.touch(reminder.findViewById(R.id.tabName_not_started), 500);
        assertEquals(1, members.getAdapter().getItemCount());
        ((android.widget.CompoundButton) reminder.findViewById(R.id.check_item)).setChecked(true);
        run.tap(reminder.findViewById(R.id.done_action_button), 1000);
        assertTrue("sent without a message", !received("POST", "api/v2/assignments/notify").exists());
        ((TextView) reminder.findViewById(R.id.send_reminder_message)).setText("Please finish it this week");
        run.touch(reminder.findViewById(R.id.done_action_button), 2000);
        String sent = lastBody("POST", "api/v2/assignments/notify");
        assertTrue(sent, sent.contains("\"assignment_ids\":[9001]") && sent.contains("\"content_id\":\"701\"")
                && sent.contains("Please finish it this week"));
        assertEquals(run.current().getString(R.string.reminder_sent_successfully_message),
                ShadowToast.getTextOfLatestToast());
        tabs.getTabAt(3).select();
        run.settle(2500);
    }

    /**
     * The manager dashboard's learning history, narrowed to Katherine in the member row, shows her assignment and not
     * Dorothy's; a completion date range picked then, whose answer (GET /api/v2/managers/team_learning_history) holds
     * none, leaves the list empty and shows the empty state.
     */
    @Test
    public void managerLearningHistoryEmptiesForARangeWithoutAssignments() throws Exception {
        openDrawerItem(run.current().getString(R.string.manager_dashboard_label));
        android.app.Activity dashboard = run.waitFor(ManagerDashBoardConsumptionActivity.class, 8000);
        run.tap(((com.google.android.material.tabs.TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(3).view, 2000);
        RecyclerView members = dashboard.findViewById(R.id.rv_horizontal_member_list_view);
        members.scrollToPosition(1);
        run.settle(500);
        View katherine = findText(members, "Katherine Johnson");
        assertNotNull(run.describe(), katherine);
        while (!katherine.isClickable()) {
            katherine = (View) katherine.getParent();
        }
        run.tap(katherine, 1500);
        // the history page alone: its neighbour, the assignments page, lists Dorothy's assignment too
        View history = null;
        androidx.fragment.app.Fragment tabs = ((androidx.fragment.app.FragmentActivity) dashboard).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_common_container);
        for (androidx.fragment.app.Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment) {
                history = page.getView();
            }
        }
        assertNotNull("no learning history page", history);
        java.util.List<String> narrowed = shownTexts(history);
        assertTrue(narrowed.toString(), narrowed.contains("Data privacy essentials") && !narrowed.contains("Code of conduct 2026"));
        Files.write(server.dataDir().toPath().resolve("GET/api/v2/managers/team_learning_history.json"), "{\"data\": []}".getBytes());
        run.tap(R.id.toolbar_filters, 1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        run.tap(sheet.findViewById(R.id.tv_managerDashBoardFilter_completionDate), 1000);
        run.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE), 1000);
        run.tap(sheet.findViewById(R.id.done_action_button), 3000);
        java.util.List<String> emptied = shownTexts(history);
        assertFalse(emptied.toString(), emptied.contains("Data privacy essentials"));
        assertTrue(emptied.toString(), history.findViewById(R.id.empty_view_container).isShown()
                && emptied.contains(dashboard.getString(R.string.manager_dashboard_empty_message)));
    }

    /**
     * Recreated by the system (as on a rotation), the manager dashboard's overview still sums up Ada's team, and the
     * overview and learning plan ask again (GET /api/v2/managers/dashboard and /api/v2/managers/assignments) in the
     * device's time zone.
     */
    @Test
    public void aRecreatedManagerDashboardKeepsItsUserAndTimeZone() throws Exception {
        openDrawerItem(run.current().getString(R.string.manager_dashboard_label));
        android.app.Activity dashboard = run.waitFor(ManagerDashBoardConsumptionActivity.class, 8000);
        run.settle(2000);
        java.util.List<android.app.Activity> created = MediaJobsTest.createdScreens(dashboard);
        String asked = AppRun.logged(() -> {
            dashboard.recreate();
            run.settle(3000);
        });
        assertEquals(1, created.size());
        assertEquals("Summary of Ada's Team",
                ((TextView) created.get(0).findViewById(R.id.actv_overview_title)).getText().toString());
        assertTrue(asked, asked.contains("GET /api/v2/managers/dashboard?") && asked.contains("GET /api/v2/managers/assignments?")
                && Arrays.stream(asked.split("\n")).filter(line -> line.contains("/api/v2/managers/")).allMatch(line -> line.contains("&tz=")));
    }

    /**
     * My downloads list what the local database holds (rows written by the app's own code: the card cached as
     * opening it does, its offline record as a finished download), a row opens its card, and its menu deletes it.
     */
    @Test
    public void offlineDownloadsListOpenDelete() throws Exception {
        // the download code keys its rows by the session user's uid
        com.galvatro.domain.model.User[] me = new com.galvatro.domain.model.User[1];
        ((com.galvatro.view.BaseActivity) run.current()).mSessionManagerService.fetchSessionState(
                new rx.SingleSubscriber<com.galvatro.domain.model.User>() {
                    @Override public void onSuccess(com.galvatro.domain.model.User user) { me[0] = user; }
                    @Override public void onError(Throwable error) { }
                });
        run.settle(1000);
        int uid = me[0].uid;
        for (String[] c : new String[][] {{"801", "Company values in practice"}, {"802", "Security awareness refresher"}}) {
            com.galvatro.domain.model.Card card = new com.galvatro.domain.model.Card();
            card.id = c[0];
            card.title = c[1];
            card.message = c[1];
            card.cardType = "media";
            card.templateType = "text";
            card.author = new com.galvatro.domain.model.User();
            card.author.name = "Grace Hopper";
            // the card is kept as opening it keeps it (SessionManagerService.updateCardProgress)
            com.galvatro.GalvaTroApplication.getApplicationComponent().getSessionRepository().updateCardRating(card, uid)
                    .toBlocking().value();
            com.galvatro.domain.model.OfflineContent content = new com.galvatro.domain.model.OfflineContent();
            content.contentID = c[0];
            content.contentType = "media";
            content.uid = uid;
            content.status = 3;
            assertTrue(com.galvatro.GalvaTroApplication.getApplicationComponent().getOfflineAccessRepository()
                    .addOfflineContent(content).toBlocking().value());
        }
        java.util.List<com.galvatro.domain.model.Card> kept = com.galvatro.GalvaTroApplication.getApplicationComponent()
                .getOfflineAccessRepository().getOfflineCards(uid).toBlocking().value();
        assertEquals(String.valueOf(kept), 2, kept == null ? 0 : kept.size());
        openSettings();
        run.tap(rowView("Course download view"), 2500);
        run.waitFor(com.galvatro.feature.offlineAccess.view.activity.OfflineActivity.class, 8000);
        run.settle(2500);
        String list = run.describe();
        assertTrue(list, list.contains("Company values in practice") && list.contains("Security awareness refresher"));

        // a downloaded row opens its card
        android.app.Activity offline = run.current();
        run.tap(findText(offline.getWindow().getDecorView(), "Company values in practice"), 2500);
        String opened = run.describe();
        assertTrue(opened, opened.startsWith("com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity")
                && opened.contains("Company values in practice"));
        assertEquals("801", run.current().getIntent().getStringExtra("card_id"));

        // its menu offers delete; confirming removes it from the list and the database
        View row = findText(offline.getWindow().getDecorView(), "Security awareness refresher");
        while (row.findViewById(R.id.action_more) == null) {
            row = (View) row.getParent();
        }
        run.tap(row.findViewById(R.id.action_more), 1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        run.tap(sheet.findViewById(R.id.delete_layout), 1000);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        java.util.List<String> after = new java.util.ArrayList<>();
        collect(offline.getWindow().getDecorView(), after);
        assertTrue(after.toString(), after.contains("Company values in practice") && !after.contains("Security awareness refresher"));
        assertEquals(1, com.galvatro.GalvaTroApplication.getApplicationComponent().getOfflineAccessRepository()
                .getOfflineCards(uid).toBlocking().value().size());
    }

    /**
     * Report an issue from settings: the consent dialog, the diagnosis screen's settings, system logs only;
     * RecorderService logs, and stopping and finishing zips the log with a password and hands it to the upload.
     */
    @Test
    public void reportAnIssueLogs() throws Exception {
        openSettings();
        run.tap(rowView("Label report an issue"), 800);
        Dialog consent = ShadowDialog.getLatestDialog();
        // OK stays off until the consent box is ticked
        assertTrue(!consent.findViewById(R.id.ok_button).isEnabled());
        run.tap(consent.findViewById(R.id.disclaimer_checkbox), 200);
        assertTrue(consent.findViewById(R.id.ok_button).isEnabled());
        run.tap(consent.findViewById(R.id.ok_button), 2500);
        run.waitFor(com.galvatro.feature.diagnosis.view.DiagnosisActivity.class, 5000);
        run.settle(1500);
        run.tap(R.id.apiv_settings, 800);
        Dialog options = ShadowDialog.getLatestDialog();
        ((android.widget.CompoundButton) options.findViewById(R.id.video_logs_switch)).setChecked(false);
        ((android.widget.CompoundButton) options.findViewById(R.id.system_logs_switch)).setChecked(true);
        options.findViewById(R.id.ok_button).performClick();
        // logging runs: the screen's settings icon hides while it does
        org.robolectric.android.controller.ServiceController<com.galvatro.feature.diagnosis.services.RecorderService> service =
                runService(null).service;
        assertEquals(com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent.DiagnosisState.STARTED,
                com.galvatro.feature.diagnosis.services.RecorderService.Companion.getCurrentState());
        assertEquals(View.GONE, run.current().findViewById(R.id.apiv_settings).getVisibility());
        // a line the app logs while logging runs (what else it logs then depends on timing)
        timber.log.Timber.i("Report an issue: a step while logging");

        // stop, then finish (the notification's actions): the log is zipped with a password and handed to the upload
        com.galvatro.feature.diagnosis.services.RecorderService.Companion.sendLoggingStop(run.current());
        runService(service);
        com.galvatro.feature.diagnosis.services.RecorderService.Companion.sendLoggingFinish(run.current());
        Intent upload = runService(service).upload;
        assertNotNull("nothing was uploaded", upload);
        String zipName = com.galvatro.util.PresentationUtility.getZipFilePref(run.current());
        File zip = new File(run.current().getFilesDir(), zipName);
        assertTrue(zip.getPath(), zip.exists() && new net.lingala.zip4j.ZipFile(zip).isEncrypted());
        com.galvatro.feature.filestack.Selection selection = (com.galvatro.feature.filestack.Selection)
                ((java.util.ArrayList<?>) upload.getSerializableExtra("selectionList")).get(0);
        assertEquals(zip.getPath(), selection.getPath());

        // the upload stand-in sends the zip to the stand-in server: the run ends as uploaded and the settings icon comes back
        byte[] zipped = Files.readAllBytes(zip.toPath());
        org.robolectric.Robolectric.buildService(com.galvatro.feature.filestack.UploadService.class, upload).create()
                .startCommand(0, 1);
        run.settle(1500);
        assertEquals(com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent.DiagnosisState.UPLOADED_SUCESS,
                com.galvatro.feature.diagnosis.services.RecorderService.Companion.getCurrentState());
        assertEquals(View.VISIBLE, run.current().findViewById(R.id.apiv_settings).getVisibility());
        File[] stored = received("POST", "api/store/S3").listFiles((dir, name) -> name.endsWith(".body"));
        assertTrue(stored != null && stored.length == 1 && Arrays.equals(zipped, Files.readAllBytes(stored[0].toPath())));
    }

    /** What runService ran, and the upload it handed on. */
    private static final class ServiceRun {
        org.robolectric.android.controller.ServiceController<com.galvatro.feature.diagnosis.services.RecorderService> service;
        Intent upload;
    }

    /** Runs the RecorderService commands the app sent on one service instance, until it hands a file to the upload. */
    private ServiceRun runService(
            org.robolectric.android.controller.ServiceController<com.galvatro.feature.diagnosis.services.RecorderService> service) {
        ServiceRun ran = new ServiceRun();
        ran.service = service;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && ran.upload == null) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next == null) {
                run.settle(200);
            } else if (next.getComponent() != null && next.getComponent().getClassName().endsWith("UploadService")) {
                ran.upload = next;
            } else if (next.getComponent() != null && next.getComponent().getClassName().endsWith("RecorderService")) {
                if (ran.service == null) {
                    ran.service = org.robolectric.Robolectric.buildService(
                            com.galvatro.feature.diagnosis.services.RecorderService.class, next).create();
                }
                ran.service.withIntent(next).startCommand(0, 1);
            }
        }
        return ran;
    }

    /** The drawer's settings icon opens settings. */
    private void openSettings() {
        run.tap(R.id.appCompatImageView_navigationDrawer_close, 1000);
        run.waitFor(SettingsActivity.class, 8000);
        run.settle(1500);
    }

    /** Opens the drawer and taps the item with that title. */
    private void openDrawerItem(String title) {
        HomeV2Activity home = (HomeV2Activity) run.current();
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 500);
        RecyclerView items = home.findViewById(R.id.recyclerView_navigationDrawer);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 4000);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.appCompatTextView_navigationDrawer_title)).getText().toString())) {
                run.tap(item.findViewById(R.id.constraintLayout_navigationDrawer_container), 1000);
                return;
            }
        }
        throw new AssertionError(title + " is not in the drawer");
    }

    /** Taps the settings row and checks the screen it starts (not followed). */
    private Intent assertStarts(String row, String screen) {
        Intent started = rowStarts(row);
        assertNotNull(row + " started nothing", started);
        assertEquals(row, "com.galvatro." + screen, started.getComponent().getClassName());
        return started;
    }

    private Intent rowStarts(String row) {
        rowView(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The settings row showing that title (the view that takes its taps). */
    private View rowView(String title) {
        View view = findText(run.current().getWindow().getDecorView(), title);
        assertNotNull(title + " not on " + run.describe(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts shown under {@code root}, in layout order. */
    private static java.util.List<String> shownTexts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (root.isShown()) {
            if (root instanceof TextView && ((TextView) root).getText().toString().trim().length() > 0) {
                texts.add(((TextView) root).getText().toString().trim());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }


    private String lastBody(String method, String path) throws IOException {
        File[] bodies = received(method, path).listFiles((d, n) -> n.endsWith(".body"));
        assertNotNull("nothing received at " + method + " " + path, bodies);
        Arrays.sort(bodies);
        return new String(Files.readAllBytes(bodies[bodies.length - 1].toPath()), StandardCharsets.UTF_8);
    }

    private String lastQuery(String method, String path) throws IOException {
        File[] queries = received(method, path).listFiles((d, n) -> n.endsWith(".query"));
        assertNotNull("nothing received at " + method + " " + path, queries);
        Arrays.sort(queries);
        return new String(Files.readAllBytes(queries[queries.length - 1].toPath()), StandardCharsets.UTF_8);
    }

    private File received(String method, String path) {
        return new File(server.dataDir(), "_received/" + method + "/" + path);
    }
}
