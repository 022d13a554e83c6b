package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import stubs.server.StandInServer;

/**
 * Notifications, from the launcher intent on: job 108, the e-mail's unsubscribe link opened as the app link it is.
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
    }
}
