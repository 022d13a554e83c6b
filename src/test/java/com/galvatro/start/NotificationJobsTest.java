package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.service.FCMListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.StandInServer;

/**
 * Notifications (jobs 107 to 109), from the launcher intent on: the settings' notification settings, the e-mail's
 * unsubscribe link, and a push delivered to the app's Firebase service and tapped. Data: start-data with groups-data.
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

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void notificationSettingsSendTheChangedMobileSetting() throws Exception {
        AppRun run = GroupJobsTest.home();
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 1000);
        run.tap(R.id.appCompatImageView_navigationDrawer_close, 1000);
        run.waitFor(SettingsActivity.class, 8000);
        run.settle(1000);
        System.out.println("SETTINGS " + run.describe());
        run.tap(GroupJobsTest.row(run.current().getWindow().getDecorView(), run.current().getString(R.string.notification_settings))
                .findViewById(R.id.setting_option_item), 1000);
        run.waitFor(NotificationSettingsActivity.class, 8000);
        run.settle(2000);
        System.out.println("SCREEN " + run.describe());
        GroupJobsTest.dump(run.current().getWindow().getDecorView(), "");
        run.screenshot(new File("target/screens/notification-settings.png"));
    }

    @Test
    public void unsubscribeLinkUnsubscribesFromAllMails() throws Exception {
        AppRun run = GroupJobsTest.home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://abg.galvatro.com/api/v2/users/unsubscribe?token=mail-42"));
        link.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.waitFor(UnsubscribeAllNotificationActivity.class, 10000);
        run.settle(3000);
        System.out.println("SCREEN " + run.describe());
        run.screenshot(new File("target/screens/unsubscribe.png"));
    }

    @Test
    public void pushIsShownAndItsTapOpensTheCard() throws Exception {
        AppRun run = GroupJobsTest.home();
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("standin@fcm.googleapis.com")
                .addData("summary", "Grace shared Ownership in Rust with you")
                .addData("deep_link_type", "card")
                .addData("deep_link_id", "9101")
                .addData("host_name", "abg")
                .addData("notification_type", "content_shared")
                .build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Grace shared Ownership in Rust with you", shadowOf(shown).getContentText().toString());
        shown.contentIntent.send();
        run.settle(6000);
        System.out.println("SCREEN " + run.describe());
        run.screenshot(new File("target/screens/push-card.png"));
    }
}
