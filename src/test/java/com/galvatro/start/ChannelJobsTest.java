package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The channel jobs (45-51) from the launcher intent on: sign in as ada@abg.test, open the drawer's channels item,
 * and work on the channel screens. Data: src/test/resources/channels-data over start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    private AppRun run;
    private File data;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("channels-data").toFile();
        layer(new File("src/test/resources/start-data"), data);
        layer(new File("src/test/resources/channels-data"), data);
        AppRun.startServer(data);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void browseChannelsFromTheDrawer() throws Exception {
        home();
        openDrawerItem("Channels");
        System.out.println("[channels] " + run.describe());
        run.screenshot(new File("target/channels-list.png"));
    }

    private void home() {
        run = new AppRun().launch();
        run.settle(3000);
        if (run.current() instanceof LauncherActivity) {
            SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                    .tap(R.id.signin_email_button, 1000);
        }
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(2000);
    }

    private void openDrawerItem(String title) {
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 200);
        for (int i = 0; i < 10; i++) {
            run.settle(100);
            try { run.screenshot(new File("target/channels-drawer.png")); } catch (IOException e) { throw new AssertionError(e); }
        }
        View item = findText(run.current().getWindow().getDecorView(), title);
        assertTrue("no drawer item " + title + " in " + run.describe(), item != null);
        View row = item;
        while (row.getId() != R.id.constraintLayout_navigationDrawer_container) {
            row = (View) row.getParent();
        }
        run.tap(row, 2000);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layer(File from, File to) throws IOException {
        try (Stream<Path> files = Files.walk(from.toPath())) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = to.toPath().resolve(from.toPath().relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
