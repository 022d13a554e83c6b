package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Courses, from the launcher intent on: the drawer's "My Courses" list (job 59), opening a course (job 60).
 * The course endpoints go to the settings' savannah host, the stand-in. The data is start-data with courses-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    static File dataCopy;

    @Before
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
    public void myCoursesListsEnrolledAndCompleted() throws Exception {
        AppRun run = openMyCourses();
        String shown = texts(run.current().findViewById(R.id.courses_list));
        assertTrue(shown, shown.contains("Rust Basics") && shown.contains("Data Ethics")
                && shown.contains("Statistics 101") && shown.contains("Git in Practice"));
        run.screenshot(new File("target/screens/course-list.png"));
    }

    static AppRun openMyCourses() throws IOException {
        AppRun run = home();
        GroupJobsTest.openDrawerItem(run, "My Courses");
        run.waitFor(CourseListActivity.class, 8000);
        run.settle(3000);
        return run;
    }

    static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The last body the stand-in server received for this method and path. */
    static String lastBody(String methodAndPath) throws IOException {
        File[] files = new File(dataCopy, "_received/" + methodAndPath).listFiles((dir, name) -> name.endsWith(".body"));
        if (files == null || files.length == 0) {
            throw new AssertionError("Nothing received at " + methodAndPath);
        }
        Arrays.sort(files);
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the stand-in server with start-data and courses-data over it, launches and signs in if asked. */
    static AppRun home() throws IOException {
        dataCopy = AppRun.startServer(new File("src/test/resources/start-data"),
                new File("src/test/resources/courses-data")).dataDir();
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
