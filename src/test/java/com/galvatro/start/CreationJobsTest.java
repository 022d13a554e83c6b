package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubs.server.StandInServer;

/**
 * Creation, from the launcher intent on: the home screen's create button opens the create menu (job 71), and each
 * menu entry its composer (jobs 72-79); another app's share opens the composer filled in (job 80).
 * The data is start-data with creation-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationJobsTest {

    static File dataCopy;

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
    public void createMenuListsTheOptions() throws Exception {
        AppRun run = openCreateMenu();
        String shown = run.describe();
        assertTrue(shown, shown.contains(text(run, R.string.create_link_label)) && shown.contains(text(run, R.string.create_upload_label))
                && shown.contains(text(run, R.string.screen_label_poll)) && shown.contains(text(run, R.string.screen_label_quiz))
                && shown.contains(text(run, R.string.create_text_label)));
        run.screenshot(new File("target/screens/create-menu.png"));
        RecyclerView options = run.current().findViewById(R.id.card_create_options_recycler_view);
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        run.settle(500);
        shown = run.describe();
        assertTrue(shown, shown.contains(text(run, R.string.podcast_text)) && shown.contains(text(run, R.string.live_event_text)));
    }

    static AppRun openCreateMenu() throws IOException {
        AppRun run = home();
        run.settle(2000);
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(PostInsightActivity.class, 8000);
        run.settle(2000);
        return run;
    }

    /** Taps the create menu's row with the given label. */
    static void tapOption(AppRun run, int label) {
        run.tap(row(run.current().getWindow().getDecorView(), text(run, label)), 1000);
    }

    static String text(AppRun run, int id) {
        return run.current().getString(id);
    }

    /** The list row under {@code root} whose texts include {@code title}. */
    static View row(View root, String title) {
        View found = find(root, title);
        if (found == null) {
            throw new AssertionError("No row " + title);
        }
        return found;
    }

    private static View find(View view, String title) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getParent() instanceof RecyclerView && contains(view, title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last body the stand-in server received for this method and path. */
    static String lastBody(String methodAndPath) throws IOException {
        File[] files = new File(dataCopy, "_received/" + methodAndPath).listFiles((dir, name) -> name.endsWith(".body"));
        if (files == null || files.length == 0) {
            throw new AssertionError("Nothing received at " + methodAndPath);
        }
        java.util.Arrays.sort(files);
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Starts the stand-in server with start-data and creation-data over it, launches and signs in. */
    static AppRun home() throws IOException {
        dataCopy = AppRun.startServer(new File("src/test/resources/start-data"),
                new File("src/test/resources/creation-data")).dataDir();
        AppRun run = new AppRun().launch();
        run.settle(1500);
        if (run.current() instanceof LauncherActivity) {
            SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                    .tap(R.id.signin_email_button, 1000);
        }
        run.waitFor(HomeV2Activity.class, 15000);
        return run;
    }
}
