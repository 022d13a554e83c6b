package com.galvatro.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    private static final String[] TITLES = {"Notes on the Analytical Engine", "Punched cards, a SCORM course",
            "Loops and the Bernoulli numbers", "The Difference Engine, a drawing", "Babbage's engine explained",
            "Sketch of the engine (PDF)", "Which engine came first?", "Workshop: programming the engine",
            "Journey: from looms to computers", "Project: write Note G again"};

    private StandInServer server;
    private AppRun run;

    @Before
    public void startAtHome() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        server = AppRun.startServer(layered("start-data", "cards-data"));
        run = new AppRun().launch();
        run.settle(1500);
        if (run.current() instanceof LauncherActivity) {
            SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                    .tap(R.id.signin_email_button, 1000);
        }
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(2000);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void explore() throws Exception {
        String t = System.getProperty("cards.title", "0");
        for (String title : TITLES) {
            if (!t.equals("all") && !title.equals(TITLES[Integer.parseInt(t)])) continue;
            System.out.println("=== TAP " + title);
            try {
                tapCard(title);
                run.settle(3000);
                System.out.println("AFTER " + title + " -> " + run.describe());
            } catch (Throwable e) {
                System.out.println("FAILED " + title + " " + e);
                e.printStackTrace(System.out);
            }
            if (!t.equals("all")) break;
            new AppRun().launch();
            run = new AppRun().launch().settle(500);
            run.waitFor(HomeV2Activity.class, 15000);
            run.settle(1500);
        }
    }

    /** Taps a card of the home feed by its title, scrolling the feed down until the card shows. */
    private void tapCard(String title) {
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        for (int i = 0; i < 30; i++) {
            View found = findText(feed, title);
            if (found != null) {
                run.tap(found, 500);
                return;
            }
            feed.scrollBy(0, 300);
            run.settle(100);
        }
        throw new AssertionError("No card \"" + title + "\" in the feed: " + run.describe());
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File layered(String... folders) throws IOException {
        Path into = Files.createTempDirectory("cards-data");
        for (String folder : folders) {
            Path from = new File("src/test/resources", folder).toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path to = into.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return into.toFile();
    }
}
