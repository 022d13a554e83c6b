package com.galvatro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Runs the app the way Android starts it, for the start command and the job tests: the stand-in server on this machine
 * (HTTPS on localhost:8089, the endpoint the app's settings name), the LAUNCHER intent of the manifest, and every screen
 * the app then starts, until the shown screen settles.
 */
public final class AppRun {

    public static final File TLS_KEY_STORE = new File("target/stand-in-tls.p12");

    private Activity current;

    /** The server started before the application of the running test, until the test's first startServer takes it. */
    private static StandInServer beforeTheApp;

    /**
     * Starts the stand-in server with the start data (or {@code -Dstandin.data}) before the application is created
     * (TestGalvaTroApplication), as the platform is up before an app starts: the start's licence check reaches it.
     * Called from the application's creation, after Robolectric has put Conscrypt first among the security providers,
     * so the server's TLS is Conscrypt's, as the app's is. A server started before that install takes the JDK's
     * SunJSSE, whose first handshake then initialises sun.security.ssl.NamedGroup with Conscrypt first: Conscrypt's
     * EC AlgorithmParameters refuse the binary-field curves (ECFieldF2m), NamedGroup fails with an
     * ExceptionInInitializerError and every later handshake of the server's thread fails with it.
     */
    public static void startServerBeforeTheApp() throws IOException {
        beforeTheApp = null;
        beforeTheApp = startServer(new File(System.getProperty("standin.data", "src/test/resources/start-data")));
    }

    /**
     * Starts the stand-in server over HTTPS with a copy of the data in {@code dataDirs}, each folder laid over the ones
     * before it, so what the app sends during the run is kept in the copy, not in the given folders. A test's first
     * call lays its data over the copy of the server started before the application and goes on with that server.
     */
    public static StandInServer startServer(File... dataDirs) throws IOException {
        StandInServer running = beforeTheApp;
        beforeTheApp = null;
        Path copy = running != null ? running.dataDir().toPath() : Files.createTempDirectory("stand-in-data");
        for (File dataDir : dataDirs) {
            try (Stream<Path> files = Files.walk(dataDir.toPath())) {
                for (Path from : (Iterable<Path>) files::iterator) {
                    Path to = copy.resolve(dataDir.toPath().relativize(from).toString());
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return running != null ? running
                : StandInServer.startTls(StandInServer.DEFAULT_PORT, copy.toFile(), TLS_KEY_STORE, "standin".toCharArray());
    }

    /** Types into the shown screen's text field, as the keyboard would. */
    public AppRun type(int viewId, String text) {
        ((TextView) current.findViewById(viewId)).setText(text);
        return this;
    }

    /** Taps a view of the shown screen and follows what the app starts. */
    public AppRun tap(View view, long settleMillis) {
        view.performClick();
        return settle(settleMillis);
    }

    /**
     * A finger's tap at the middle of the view, sent through its window as the screen receives it: a view that another
     * view covers gets no click. The view must be one a finger can find and hit: at least 16dp each way (a 1dp line
     * would take a touch at its exact centre), and a text or icon shows its label (an empty field, its hint) or picture.
     */
    public AppRun touch(View view, long settleMillis) {
        float dp = view.getResources().getDisplayMetrics().density;
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (view.getWidth() < 16 * dp || view.getHeight() < 16 * dp) {
            throw new AssertionError(name + " has no size to touch: " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() == 0
                && android.text.TextUtils.isEmpty(((TextView) view).getHint())) { // an empty field shows its hint
            throw new AssertionError(name + " has no label");
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() == null) {
            throw new AssertionError(name + " has no picture");
        }
        View window = view.getRootView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        return tapAt(window, at[0] - origin[0] + view.getWidth() / 2f, at[1] - origin[1] + view.getHeight() / 2f, settleMillis);
    }

    /** Runs what a user does and returns what the stand-in server logged meanwhile (each request it received). */
    public static String logged(Runnable act) {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream serverLog = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(serverLog, true));
        try {
            act.run();
        } finally {
            System.setOut(out);
        }
        return serverLog.toString();
    }

    /** A finger's tap at a point of the window, in the window's own coordinates. */
    public AppRun tapAt(View window, float x, float y, long settleMillis) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return settle(settleMillis);
    }

    /** Scrolls the view's screen until the view shows, as a finger's swipe would, then touches it. */
    public AppRun scrollAndTouch(View view, long settleMillis) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return settle(300).touch(view, settleMillis);
    }

    /** Whether the view shows whole within its window. */
    public static boolean whole(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && view.getHeight() > 0;
    }

    /** A finger's drag up the middle of {@code view} by {@code by} px, held still before it lifts (no fling). */
    public AppRun drag(View view, int by) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y - by * i / 10f, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 500, android.view.MotionEvent.ACTION_MOVE, x, y - by, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 520, android.view.MotionEvent.ACTION_UP, x, y - by, 0));
        return settle(300);
    }

    /**
     * A finger's pull down from just inside the top of {@code view} by half its window's height, as a user asks a screen
     * to refresh, then draws frames so that the refresh spinner's move (a view animation) runs and its listener is told.
     */
    public AppRun pullDown(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + 8 * view.getResources().getDisplayMetrics().density;
        float by = window.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + by * i / 10f, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 500, android.view.MotionEvent.ACTION_MOVE, x, y + by, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 520, android.view.MotionEvent.ACTION_UP, x, y + by, 0));
        return drawFramesInTime(window, 20);
    }

    /**
     * Draws the window {@code count} times, 50 ms apart, its drawing time moving on as a device's frames set it:
     * Robolectric never draws the window itself, so a view animation (the refresh spinner's move to its place, whose
     * end tells the refresh listener) would stay at its start.
     */
    private AppRun drawFramesInTime(View window, int count) {
        try {
            java.lang.reflect.Field attached = View.class.getDeclaredField("mAttachInfo");
            attached.setAccessible(true);
            Object info = attached.get(window);
            java.lang.reflect.Field time = info.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < count; i++) {
                time.setLong(info, SystemClock.uptimeMillis());
                window.draw(new Canvas(frame));
                settle(50);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /** Drags {@code view} by {@code by} px at a time (up a negative value), at most 20 times, until {@code target} shows whole. */
    public AppRun dragUntilWhole(View view, View target, int by) {
        for (int drags = 0; drags < 20 && !whole(target); drags++) {
            drag(view, by);
        }
        return this;
    }

    /** Draws the shown screen {@code count} times, 50 ms apart, as a device draws its frames (Robolectric draws none). */
    public AppRun drawFrames(int count) {
        return drawFrames(current.getWindow().getDecorView(), count);
    }

    /** Draws this screen {@code count} times, 50 ms apart (one the run doesn't show, such as one a closed screen uncovers). */
    public AppRun drawFrames(View screen, int count) {
        Bitmap frame = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            screen.draw(new Canvas(frame));
            settle(50);
        }
        return this;
    }

    /** Taps the view with that id, once the screen has it (views that a load adds come a little later). */
    public AppRun tap(int viewId, long settleMillis) {
        long end = System.currentTimeMillis() + 8000;
        while (current.findViewById(viewId) == null && System.currentTimeMillis() < end) {
            settle(200);
        }
        return tap(current.findViewById(viewId), settleMillis);
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent names, as the launcher would. */
    public AppRun launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = start(launch);
        return this;
    }

    /** Launches and signs Ada in unless her saved session takes the app home; returns with the home screen shown. */
    public static AppRun signInAsAda() {
        return signInAsAda(HomeV2Activity.class);
    }

    /**
     * Launches, waits until the launcher, the home screen or {@code screen} shows (on a loaded machine the launcher comes
     * late), signs Ada in with her password if it is the launcher, and returns once {@code screen} shows.
     */
    public static AppRun signInAsAda(Class<? extends Activity> screen) {
        AppRun run = new AppRun().launch();
        long end = System.currentTimeMillis() + 15000;
        while (!(run.current instanceof LauncherActivity) && !(run.current instanceof HomeV2Activity)
                && !screen.isInstance(run.current) && System.currentTimeMillis() < end) {
            run.settle(200);
        }
        if (run.current instanceof LauncherActivity) {
            SignInJobsTest.openPasswordScreen(run).type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026")
                    .tap(R.id.signin_email_button, 1000);
        }
        run.waitFor(screen, 15000);
        return run;
    }

    /**
     * Runs the main looper until the shown screen has a text view with that text, or time runs out on both the wall
     * clock and the app's (a loaded machine runs the app's clock slower).
     */
    public AppRun waitForText(String text, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long appEnd = SystemClock.uptimeMillis() + timeoutMillis;
        while (findText(current.getWindow().getDecorView(), text) == null
                && (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd)) {
            settle(200);
        }
        return this;
    }

    /** Runs the main looper and follows each screen the app starts until {@code screen} shows or time runs out on both clocks. */
    public <T extends Activity> T waitFor(Class<T> screen, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long appEnd = SystemClock.uptimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd) {
            settle(200);
            if (screen.isInstance(current)) {
                return screen.cast(current);
            }
        }
        throw new AssertionError("Expected " + screen.getSimpleName() + " but the app shows " + describe());
    }

    /**
     * Runs the main looper for a while on both the wall clock and the app's (a loaded machine runs the app's clock
     * slower, and a scroll the app started runs on its clock), starting each activity the app asks for.
     */
    public AppRun settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long appEnd = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                current = start(next);
            } else if (next != null) {
                outside.add(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd);
        return this;
    }

    /** The intents the app started that none of its screens takes (a share chooser, a mail or a browser), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    public Activity current() {
        return current;
    }

    /** The shown screen: the activity and the texts a user sees on it. */
    public String describe() {
        if (current == null) {
            return "no screen";
        }
        List<String> texts = new ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        return current.getClass().getName() + " " + texts;
    }

    /** Draws the shown screen into a PNG file. */
    public File screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Fails while a ProgressDialog shown over the current screen still shows: it can't be cancelled and takes every
     * touch of that screen. A finished screen's dialog doesn't count (Robolectric never destroys a finished activity).
     */
    public AppRun assertNoLoaderCovers(String where) {
        return assertNoLoaderCovers(current, where);
    }

    /** As {@link #assertNoLoaderCovers(String)} for {@code screen}, shown again after the screen it started finished. */
    public AppRun assertNoLoaderCovers(Activity screen, String where) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing() && owner == screen) {
                throw new AssertionError("a loader dialog still covers " + where + ": " + describe());
            }
        }
        return this;
    }

    /** The first shown text view under {@code view} whose text, trimmed, is {@code text}; null when none. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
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

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The app started a screen it does not have: " + intent, e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
