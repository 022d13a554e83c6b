package com.galvatro.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galvatro.R;

import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.service.FCMListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import stubs.server.StandInServer;

/**
 * Notifications, from the launcher intent on: the home toolbar's bell and the notification list;
 * notification settings from the settings screen; the e-mail's unsubscribe link opened as the app link it
 * is; a push delivered as Firebase would, and the push channels home subscribes.
 * Data: start-data with groups-data.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @org.junit.Before
    public void showBackgroundFailures() {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("BACKGROUND FAILURE in " + thread.getName());
            error.printStackTrace(System.out);
        });
    }

    /** Writes to two streams, so the test sees the stand-in server's request log while it still prints. */
    private static final class TeeOutputStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeOutputStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public synchronized void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** The bell shows the unseen count; tapping it resets the count and lists both notifications; one opens its card, and back on the list the other opens its profile. */
    @Test
    public void bellShowsCountOpensNotificationsAndResets() throws Exception {
        AppRun run = GroupJobsTest.home();
        run.settle(1500);
        View bell = AppRun.findText(run.current().findViewById(R.id.toolbar_homeV2), "2");
        assertTrue(run.describe(), bell != null);
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeOutputStream(out, serverLog), true));
        try {
            run.tap(bell, 1000);
            run.waitFor(NotificationsActivity.class, 8000);
            run.settle(2500);
        } finally {
            System.setOut(out);
        }
        assertTrue(serverLog.toString(), serverLog.toString().contains("[stand-in] GET /api/v2/notifications?limit=10&offset=0 "));
        String reset = GroupJobsTest.lastBody("POST/api/v2/notifications/seen_at");
        assertTrue(reset, reset.matches("\\{\"timestamp\":\"\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z\"\\}"));
        assertTrue(run.describe(), run.describe().contains("Grace Hopper shared a card with you")
                && run.describe().contains("Grace Hopper started following you"));
        run.assertNoLoaderCovers("notifications");
        android.app.Activity list = run.current();
        run.tap(GroupJobsTest.row(run.current().getWindow().getDecorView(), "Grace Hopper shared a card with you"), 4000);
        assertTrue(run.describe(), run.describe().contains("Ownership in Rust") && !(run.current() instanceof NotificationsActivity));
        // back from the card, the list is free again: nothing covers it and the follow row opens Grace's profile by touch
        run.current().onBackPressed();
        run.settle(500).assertNoLoaderCovers(list, "notifications after the card opened from them");
        run.touch(GroupJobsTest.row(list.getWindow().getDecorView(), "Grace Hopper started following you"), 4000);
        assertTrue(run.describe(), run.current() instanceof ProfileV5Activity);
        // back home, the bell again with the list refused: the screen says there are none and nothing covers it
        java.nio.file.Files.write(new File(GroupJobsTest.dataCopy, "GET/api/v2/notifications.status").toPath(), "500".getBytes());
        run.current().onBackPressed();
        list.onBackPressed();
        run.touch(bell, 1000).waitFor(NotificationsActivity.class, 8000);
        run.settle(2500);
        assertTrue(run.describe(), run.describe().contains("No notifications") && !run.describe().contains("Grace Hopper"));
        run.assertNoLoaderCovers("notifications after a refused load");
    }

    /** Drawer settings icon, Notification settings, the mobile switch of "Assigned content" goes off. */
    @Test
    public void mobileSwitchSavesTheNotificationConfig() throws Exception {
        AppRun run = GroupJobsTest.home();
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 1000).tap(R.id.appCompatImageView_navigationDrawer_close, 1000);
        run.waitFor(SettingsActivity.class, 8000);
        run.settle(1500);
        GroupJobsTest.scrollListsToEnd(run, run.current().getWindow().getDecorView());
        View row = GroupJobsTest.row(run.current().getWindow().getDecorView(), "Notification settings");
        run.tap(clickable(row), 1000);
        run.waitFor(NotificationSettingsActivity.class, 8000);
        run.settle(3000);
        View assigned = GroupJobsTest.row(run.current().findViewById(R.id.rv_notificationSettingsMobileFrag), "Assigned content");
        SwitchCompat mobile = assigned.findViewById(R.id.switch_notificationSettingMobileTab_setting);
        assertTrue(run.describe(), mobile.isChecked() && mobile.isEnabled());
        // the setting's name comes first, its switch at the end of the same line
        View name = assigned.findViewById(R.id.tv_notificationSettingMobileTab_label);
        assertTrue(name.getRight() <= mobile.getLeft() && name.getBottom() > mobile.getTop() && name.getTop() < mobile.getBottom());
        run.tap(mobile, 2000);
        String body = GroupJobsTest.lastBody("PUT/api/v2/users/notification_config");
        assertTrue(body, body.contains("\"assigned_content\":{\"push\":[{\"id\":\"off\",\"label\":\"Off\",\"selected\":false},"
                + "{\"id\":\"single\",\"label\":\"Single\",\"selected\":false}]"));
    }

    /** A card push delivered to FCMListenerService is shown; tapping it opens the card through NotificationRouterActivity. */
    @Test
    public void cardPushIsShownAndOpensTheCard() throws Exception {
        AppRun run = GroupJobsTest.home();
        RemoteMessage push = new RemoteMessage.Builder("standin@fcm.googleapis.com").addData("summary", "Ownership in Rust was shared with you")
                .addData("deep_link_type", "card").addData("deep_link_id", "9101").addData("host_name", "abg").build();
        Robolectric.buildService(FCMListenerService.class).create().get().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertTrue(String.valueOf(shown), shown.size() == 1
                && "Ownership in Rust was shared with you".contentEquals(shadowOf(shown.get(0)).getContentText()));
        shown.get(0).contentIntent.send();
        run.settle(4000);
        assertTrue(run.describe(), run.describe().contains("Ownership in Rust") && !(run.current() instanceof HomeV2Activity));
    }

    /**
     * The push channels: once home has the user, HomeV2Presenter.subscribePubnub asks for the user's PubNub
     * channels (GET /api/v2/users/pubnub_channels) and subscribes them with PubNub and with Pushy (kept on the device).
     */
    @Test
    public void homeSubscribesTheUsersPushChannels() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeOutputStream(out, serverLog), true));
        try {
            GroupJobsTest.home().settle(2000);
        } finally {
            System.setOut(out);
        }
        assertTrue(serverLog.toString(), serverLog.toString().contains(
                "[stand-in] GET /api/v2/users/pubnub_channels Authorization=Bearer standin-token-ada"));
        android.content.SharedPreferences pushy = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pushy_push_notification", Context.MODE_PRIVATE);
        assertTrue(String.valueOf(pushy.getAll()), new java.util.HashSet<>(java.util.Arrays.asList("abg-org-1", "abg-user-7"))
                .equals(pushy.getStringSet("pushy.topics.1", null)));
    }

    /** The view under {@code view} (or itself) that takes taps. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unsubscribeLinkUnsubscribesFromAllMails() throws Exception {
        AppRun run = GroupJobsTest.home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://abg.standin.localhost:8089/api/v2/users/unsubscribe?token=mail-42"));
        link.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeOutputStream(out, serverLog), true));
        try {
            RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            run.waitFor(UnsubscribeAllNotificationActivity.class, 10000);
            run.settle(3000);
        } finally {
            System.setOut(out);
        }
        assertTrue(serverLog.toString(), serverLog.toString().contains(
                "[stand-in] GET /api/v2/users/unsubscribe?token=mail-42 Authorization=Bearer standin-token-ada"));
        run.screenshot(new File("target/screens/unsubscribe.png"));
        String shown = run.describe();
        assertTrue(shown, shown.contains("Back") && shown.contains("Manage subscription"));
        run.tap(R.id.btn_manageSubscription, 1000);
        run.waitFor(com.galvatro.feature.notification.view.activity.NotificationSettingsActivity.class, 5000);
    }

    /**
     * The app lock on (a secure lock screen): the link's screen asks for the device credential, is turned meanwhile
     * and asks again when recreated. Both credentials confirmed, the app stays open.
     */
    @Test
    public void appLockConfirmedAfterATurnKeepsTheApp() throws Exception {
        AppRun run = GroupJobsTest.home();
        com.galvatro.util.PreferenceUtil.getInstance(run.current()).putBoolean("biometricsAuthenticationEnable", true);
        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) run.current().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://abg.standin.localhost:8089/api/v2/users/unsubscribe?token=mail-42"));
        RuntimeEnvironment.getApplication().startActivity(link.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppLinkActivity asked = run.waitFor(AppLinkActivity.class, 5000);
        Intent credential = run.outside.get(run.outside.size() - 1);
        java.util.List<android.app.Activity> created = MediaJobsTest.createdScreens(asked);
        asked.recreate();
        run.settle(500);
        android.app.Activity turned = created.get(0);
        shadowOf(turned).receiveResult(credential, android.app.Activity.RESULT_OK, null);
        shadowOf(turned).receiveResult(credential, android.app.Activity.RESULT_OK, null);
        assertFalse("confirmed, yet the app closes", turned.isFinishing());
    }
}
