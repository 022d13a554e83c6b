package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The card jobs (28–36) as a user does them: from the launcher intent to the home feed, a tap on a card of the feed
 * opens its detail screen (CardNavigator picks it by the card's type), and the user reads, plays, likes, bookmarks,
 * comments, rates and completes it there. The feed and the cards come from src/test/resources/cards-data.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    private StandInServer server;
    private AppRun run;

    @Before
    public void startAtHome() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        server = AppRun.startServer(layered("start-data", "cards-data"));
        run = new AppRun().launch().settle(1500);
        if (run.current() instanceof LauncherActivity) {
            SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                    .tap(R.id.signin_email_button, 1000);
        }
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(1500);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Job 28: each kind of card opens the screen for its type, and the visit is recorded. */
    @Test
    public void eachKindOfCardOpensItsScreenAndTheVisitIsRecorded() throws Exception {
        Object[][] kinds = {
                {"Notes on the Analytical Engine", ArticleDetailV2Activity.class, "101"},
                {"Punched cards, a SCORM course", ArticleDetailV2Activity.class, "102"},
                {"Loops and the Bernoulli numbers", TextAndImageDetailV2Activity.class, "103"},
                {"The Difference Engine, a drawing", TextAndImageDetailV2Activity.class, "104"},
                {"Babbage's engine explained", VideoDetailV2Activity.class, "105"},
                {"Sketch of the engine (PDF)", FileCardDetailV2Activity.class, "106"},
        };
        for (Object[] kind : kinds) {
            if (!(run.current() instanceof HomeV2Activity)) {
                run = new AppRun().launch();
                run.waitFor(HomeV2Activity.class, 15000);
                run.settle(1000);
            }
            tapCard((String) kind[0]);
            @SuppressWarnings("unchecked") Activity screen = run.waitFor((Class<? extends Activity>) kind[1], 8000);
            run.settle(1500);
            System.out.println("SCREEN " + run.describe());
            assertTrue(run.describe(), run.describe().contains((String) kind[0]));
            assertTrue("visit of " + kind[2], bodies("POST", "api/v2/analytics/visit").stream()
                    .anyMatch(b -> b.contains("\"" + kind[2] + "\"")));
            screen.finish();
        }
        System.out.println("VISITS " + bodies("POST", "api/v2/analytics/visit"));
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

    /** The bodies the server received for a write to {@code path}, oldest first. */
    private List<String> bodies(String method, String path) throws IOException {
        List<String> found = new ArrayList<>();
        File dir = new File(server.dataDir(), "_received/" + method + "/" + path);
        File[] files = dir.listFiles((d, name) -> name.endsWith(".body"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                found.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return found;
    }

    /** The query strings the server received with a write to {@code path}, oldest first. */
    private List<String> queries(String method, String path) throws IOException {
        List<String> found = new ArrayList<>();
        File[] files = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((d, name) -> name.endsWith(".query"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                found.add(java.net.URLDecoder.decode(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), "UTF-8"));
            }
        }
        return found;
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

    /** The data folders under src/test/resources, each over the one before it, in one temporary folder. */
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
