package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseDescriptionActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.jciSumtotal.view.activity.RenderJciSumTotalContentActivity;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.promotionCourseDetail.view.activity.PromotionCourseDetailActivity;
import com.galvatro.feature.suggestedCourseList.view.activity.SuggestedCourseActivity;
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity;
import com.galvatro.service.DownloadService;
import com.galvatro.service.NewDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Courses, from the launcher intent on: the drawer's "My Courses" list, opening a course: its sections and
 * description, a unit from the courseware opening in the web view and kept as last accessed, a PDF
 * unit downloaded for offline use, the course forum: its posts, one read with its comments, a comment sent and
 * an empty one refused, one post sent and one without a title refused, a promoted course from discover
 * enrolled in, a marketplace course's sessions and an enrolment, a live training registered for and,
 * as its host, an attendee approved, a JCI SumTotal card's activity launched after SumTotal's sign-in.
 * The course endpoints go to the settings' savannah host, the stand-in. The data is start-data with courses-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    static StandInServer server;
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

    @Test
    public void openACourseShowsItsSectionsAndDescription() throws Exception {
        AppRun run = openCourse("Rust Basics");
        String shown = texts(run.current().findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Rust Basics") && shown.contains(run.current().getString(R.string.detailedcourse_label_courseware))
                && shown.contains(run.current().getString(R.string.detailedcourse_label_course_forum))
                && shown.contains(run.current().getString(R.string.description_label)));
        run.screenshot(new File("target/screens/course-detail.png"));
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.description_label)));
        run.waitFor(CourseDescriptionActivity.class, 8000);
        run.settle(1000);
        String description = texts(run.current().findViewById(android.R.id.content));
        assertTrue(description, description.contains("Ownership, borrowing and traits."));

        // With the organisation's new course UI on (read at the next start), the course opens in the new detail: its
        // resume row (GET last_accessed, then course_progress again), its toolbar's download item and its way back.
        java.nio.file.Files.write(new File(dataCopy, "GET/msdk/eval/users/_.json").toPath(), "{\"android-new-course-ui\": true}".getBytes("UTF-8"));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            run = new AppRun().launch();
            run.waitFor(HomeV2Activity.class, 15000);
            GroupJobsTest.openDrawerItem(run, "My Courses");
            run.waitFor(CourseListActivity.class, 8000);
            run.settle(3000);
            run.tap(withText(run.current().findViewById(R.id.courses_list), R.id.course_list_container, "Rust Basics"), 1000);
            run.waitFor(NewDetailedCourseActivity.class, 8000);
            run.settle(3000);
        } finally {
            System.setOut(out);
        }
        android.app.Activity detail = run.current();
        assertTrue(log.toString(), log.toString().contains("GET /api/offerings/901/last_accessed")
                && log.toString().split("GET /api/offerings/901/course_progress", -1).length >= 3);
        assertTrue(texts(detail.findViewById(android.R.id.content)), detail.findViewById(R.id.last_accessed_container).isShown());
        // A PDF unit's download: its row shows progress with cancel, then done once the system's download manager has
        // written the stand-in's file where it was asked to and said so.
        run.scrollAndTouch(unitRow(detail, "Trait basics").findViewById(R.id.download_container), 1000);
        assertTrue(unitRow(detail, "Trait basics").findViewById(R.id.close_download_image).isShown());
        org.robolectric.shadows.ShadowDownloadManager system = org.robolectric.Shadows.shadowOf(
                (android.app.DownloadManager) detail.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = org.robolectric.Shadows.shadowOf(
                system.getRequest(system.getRequestCount() - 1));
        java.nio.file.Files.copy(new File(dataCopy, "GET" + request.getUri().getPath() + ".json").toPath(),
                new File(request.getDestination().getPath()).toPath());
        detail.sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, (long) system.getRequestCount() - 1));
        run.settle(1000);
        View unit = unitRow(detail, "Trait basics");
        assertTrue(unit.findViewById(R.id.already_downloaded_image).isShown() && !unit.findViewById(R.id.progressbar).isShown());
        // The downloaded unit opens in the new unit screen from its file: no download of it starts again.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearStartedServices();
        run.scrollAndTouch(unit.findViewById(R.id.course_content_name), 1000);
        run.waitFor(NewCourseContentItemActivity.class, 8000);
        run.settle(3000);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertTrue(started + " " + run.describe(), started == null && !run.current().isFinishing());
        run.current().onBackPressed();
        androidx.appcompat.widget.Toolbar bar = detail.findViewById(R.id.toolbar);
        assertTrue(bar.getMenu().findItem(R.id.action_view_download).isVisible());
        bar.getMenu().performIdentifierAction(R.id.action_view_download, 0);
        android.app.Activity downloads = run.waitFor(CourseDownloadViewActivity.class, 8000);
        // The system stops the detail under the download screen and restarts it when the user comes back.
        org.robolectric.shadows.ActivityReflector detailLife = org.robolectric.util.reflector.Reflector.reflector(
                org.robolectric.shadows.ActivityReflector.class, detail);
        detailLife.performPause();
        detailLife.performStop(false, "stop");
        // The download screen lists the course with its unit; the course opens from there with the unit done, and
        // its delete removes the unit's file.
        run.settle(2000);
        View course = withText(downloads.findViewById(R.id.courses_list), R.id.course_list_container, "Rust Basics");
        assertTrue(texts(downloads.findViewById(android.R.id.content)), course != null);
        String count = ((TextView) course.findViewById(R.id.downloaded_lecture_count)).getText().toString();
        assertTrue(count, count.startsWith("1 "));
        run.touch(course, 1000);
        run.waitFor(NewDetailedCourseActivity.class, 8000);
        run.settle(3000);
        assertTrue(unitRow(run.current(), "Trait basics").findViewById(R.id.already_downloaded_image).isShown());
        run.touch(course.findViewById(R.id.course_delete_image), 1000);
        run.settle(8000);
        assertTrue(texts(downloads.findViewById(android.R.id.content)), !Arrays.asList(downloads.getFilesDir().list()).toString().contains("item-5")
                && texts(downloads.findViewById(android.R.id.content)).contains(downloads.getString(R.string.download_empty_title)));
        // Back on the detail, the deleted unit offers its download again, and a touch downloads it.
        downloads.onBackPressed();
        detailLife.performRestart(true);
        detailLife.performResume(false, "back");
        run.settle(1000);
        assertTrue(!unitRow(detail, "Trait basics").findViewById(R.id.already_downloaded_image).isShown());
        int requests = system.getRequestCount();
        run.scrollAndTouch(unitRow(detail, "Trait basics").findViewById(R.id.download_image), 1000);
        assertTrue(system.getRequestCount() == requests + 1
                && unitRow(detail, "Trait basics").findViewById(R.id.close_download_image).isShown());
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                run.touch(bar.getChildAt(i), 1000);
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aUnitOpensInTheWebViewAndIsKeptAsLastAccessed() throws Exception {
        AppRun run = openCourse("Rust Basics");
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_courseware)));
        run.waitFor(CoursewareActivity.class, 8000);
        run.settle(3000);
        String chapters = texts(run.current().findViewById(android.R.id.content));
        assertTrue(chapters, chapters.contains("Getting started") && chapters.contains("Traits")
                && chapters.contains("Ownership"));
        // A pull from the chapters' top asks for the course's progress and blocks again, shows the chapter the server
        // now holds too, and the spinner stops.
        java.nio.file.Path blocks = new File(dataCopy, "GET/api/offerings/901/course_blocks.json").toPath();
        java.nio.file.Files.write(blocks, new String(java.nio.file.Files.readAllBytes(blocks), "UTF-8").replaceFirst("]}\\s*$",
                ", {\"id\": \"ch-3\", \"name\": \"Lifetimes\", \"sequentials\": [{\"id\": \"seq-4\", \"name\": \"Elision\", \"verticals\": []}]}]}").getBytes("UTF-8"));
        String log = AppRun.logged(() -> run.pullDown(run.current().findViewById(R.id.chapter_list)).settle(2000));
        assertTrue(log, log.contains("GET /api/offerings/901/course_progress")
                && log.contains("GET /api/offerings/901/course_blocks"));
        assertTrue(run.describe(), texts(run.current().findViewById(R.id.chapter_list)).contains("Lifetimes"));
        assertTrue("the courseware's spinner still turns", !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                run.current().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        rippleTap(run, withText(run.current().findViewById(R.id.chapter_list), R.id.sequential_name_ripple_view,
                "Ownership"));
        run.waitFor(CourseContentItemActivity.class, 8000);
        run.settle(3000);
        android.webkit.WebView web = run.current().findViewById(R.id.content_item_webview);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, "https://localhost:8089/courses/901/item-3".equals(url));
        File received = new File(dataCopy, "_received/PUT/api/offerings/901/last_accessed");
        String[] bodies = received.list((dir, name) -> name.endsWith(".body"));
        assertTrue(String.valueOf(received), bodies != null && bodies.length > 0);
        String body = new String(java.nio.file.Files.readAllBytes(new File(received, bodies[0]).toPath()), "UTF-8");
        assertTrue(body, body.contains("seq-2"));
    }

    @Test
    public void aPdfUnitIsDownloadedForOfflineUse() throws Exception {
        AppRun run = openMyCourses();
        android.app.Activity myCourses = run.current();
        run.tap(withText(run.current().findViewById(R.id.courses_list), R.id.course_list_container, "Rust Basics"), 1000);
        run.waitFor(DetailedCourseActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_courseware)));
        run.waitFor(CoursewareActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.chapter_list), R.id.sequential_name_ripple_view,
                "Defining traits"));
        run.waitFor(CourseContentItemActivity.class, 8000);
        run.settle(2000);
        android.content.Intent download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && (download.getComponent() == null
                || !NewDownloadService.class.getName().equals(download.getComponent().getClassName()))) {
            download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("no download started", download != null);
        org.robolectric.Robolectric.buildService(NewDownloadService.class, download).create().get().onHandleIntent(download);
        run.settle(2000);
        File saved = new File(run.current().getFilesDir(), "901_item-5.pdf");
        assertTrue(java.util.Arrays.toString(run.current().getFilesDir().list()), saved.isFile()
                && new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("Trait basics"));

        // Back on My Courses, its toolbar's Download item lists the downloaded course, which opens from there.
        org.robolectric.Shadows.shadowOf(myCourses).clickMenuItem(R.id.action_view_download);
        run.waitFor(CourseDownloadViewActivity.class, 8000);
        run.settle(3000);
        View downloads = run.current().findViewById(R.id.courses_list);
        assertTrue(texts(downloads), texts(downloads).contains("Rust Basics") && !texts(downloads).contains("Data Ethics"));
        View row = withText(downloads, R.id.course_list_container, "Rust Basics");
        String count = ((TextView) row.findViewById(R.id.downloaded_lecture_count)).getText().toString();
        assertTrue(count, count.startsWith("1 "));
        run.tap(row, 1000);
        run.waitFor(DetailedCourseActivity.class, 8000);
        run.settle(2000);
        assertTrue(run.describe(), texts(run.current().findViewById(android.R.id.content)).contains("Rust Basics"));
    }

    /** With a PDF whose address carries a query (a versioned link): the unit is still downloaded as a PDF. */
    @Test
    public void aPdfUnitWhoseAddressCarriesAQueryIsDownloaded() throws Exception {
        AppRun run = home();
        java.nio.file.Path blocks = new File(dataCopy, "GET/api/offerings/901/course_blocks.json").toPath();
        java.nio.file.Files.write(blocks, new String(java.nio.file.Files.readAllBytes(blocks), "UTF-8")
                .replace("trait-basics.pdf\"", "trait-basics.pdf?v=2\"").getBytes("UTF-8"));
        GroupJobsTest.openDrawerItem(run, "My Courses");
        run.waitFor(CourseListActivity.class, 8000);
        run.settle(3000);
        run.tap(withText(run.current().findViewById(R.id.courses_list), R.id.course_list_container, "Rust Basics"), 1000);
        run.waitFor(DetailedCourseActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_courseware)));
        run.waitFor(CoursewareActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.chapter_list), R.id.sequential_name_ripple_view,
                "Defining traits"));
        run.waitFor(CourseContentItemActivity.class, 8000);
        run.settle(2000);
        android.content.Intent download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && (download.getComponent() == null
                || !NewDownloadService.class.getName().equals(download.getComponent().getClassName()))) {
            download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        android.webkit.WebView web = run.current().findViewById(R.id.content_item_webview);
        assertTrue("no download started; the web view loaded " + org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(),
                download != null);
    }

    /**
     * A PDF unit downloaded from its sequential's list (a second, empty unit keeps the list on screen): the file the
     * screen names is saved by the time the download service's handler returns, so the service outlives the download,
     * and the screen reports it complete.
     */
    @Test
    public void aUnitDownloadedFromTheSequentialsListIsSavedBeforeTheServiceStops() throws Exception {
        AppRun run = home();
        java.nio.file.Path blocks = new File(dataCopy, "GET/api/offerings/901/course_blocks.json").toPath();
        java.nio.file.Files.write(blocks, new String(java.nio.file.Files.readAllBytes(blocks), "UTF-8").replace("\"verticals\": [{\"id\": \"vert-3\"",
                "\"verticals\": [{\"id\": \"vert-9\", \"name\": \"Intro\", \"content_items\": []}, {\"id\": \"vert-3\"").getBytes("UTF-8"));
        GroupJobsTest.openDrawerItem(run, "My Courses");
        run.waitFor(CourseListActivity.class, 8000);
        run.settle(3000);
        run.tap(withText(run.current().findViewById(R.id.courses_list), R.id.course_list_container, "Rust Basics"), 1000);
        run.waitFor(DetailedCourseActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_courseware)));
        run.waitFor(CoursewareActivity.class, 8000);
        run.settle(3000);
        rippleTap(run, withText(run.current().findViewById(R.id.chapter_list), R.id.sequential_name_ripple_view,
                "Defining traits"));
        run.waitFor(CourseVerticalActivity.class, 8000);
        run.settle(2000);
        View unit = (View) withText(run.current().findViewById(android.R.id.content), R.id.content_item_name, "Trait basics").getParent();
        run.tap(unit.findViewById(R.id.download_icon), 500);
        android.content.Intent download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && (download.getComponent() == null
                || !DownloadService.class.getName().equals(download.getComponent().getClassName()))) {
            download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("no download started", download != null);
        org.robolectric.Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        File saved = new File(run.current().getFilesDir(), "item-5.pdf");
        assertTrue(java.util.Arrays.toString(run.current().getFilesDir().list()), saved.isFile()
                && new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("Trait basics"));
        run.settle(1000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), "Download complete".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCourseForumListsItsPostsAndOpensOne() throws Exception {
        AppRun run = openCourse("Rust Basics");
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_course_forum)));
        run.waitFor(ForumPostActivity.class, 8000);
        run.settle(3000);
        androidx.recyclerview.widget.RecyclerView forum = run.current().findViewById(R.id.forum_post_recycler_view);
        String posts = texts(forum);
        forum.scrollToPosition(1);
        run.settle(500);
        posts += texts(forum);
        assertTrue(posts, posts.contains("Borrow checker errors") && posts.contains("Trait objects or generics?"));
        forum.scrollToPosition(0);
        run.settle(500);
        run.tap(withText(run.current().findViewById(android.R.id.content), R.id.feed_article_title, "Borrow checker errors"), 1000);
        run.waitFor(ForumPostDetailActivity.class, 8000);
        run.settle(3000);
        String post = texts(run.current().findViewById(android.R.id.content));
        androidx.recyclerview.widget.RecyclerView list = run.current().findViewById(R.id.post_comment_recycler_view);
        assertTrue(post, post.contains("Why does a second mutable borrow fail?"));
        // An upvote raises the post's likes from 2 to 3, and the server's yes keeps them there.
        run.touch(run.current().findViewById(R.id.like), 2000);
        String likes = "3 " + run.current().getString(R.string.likes_text);
        assertTrue(texts(list), texts(list).contains(likes));
        list.scrollToPosition(2);
        run.settle(500);
        String comments = texts(list);
        assertTrue(comments, comments.contains("You hold a mutable borrow in the loop.") && comments.contains("Thanks, that was it."));
        run.tap(R.id.post_comment_button, 1000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), run.current().getString(
                R.string.card_comment_post_empty_message).equals(ShadowToast.getTextOfLatestToast()));
        run.type(R.id.post_comment, "Use a scoped block.").tap(R.id.post_comment_button, 2000);
        List<String> sent = received("POST", "api/posts/501/comments");
        assertTrue(String.valueOf(sent), sent.size() == 1 && sent.get(0).contains("Use a scoped block."));
    }

    @Test
    public void aForumPostIsSentAndOneWithoutATitleIsRefused() throws Exception {
        AppRun run = openCourse("Rust Basics");
        rippleTap(run, withText(run.current().findViewById(R.id.course_content_list), R.id.content_ripple_view,
                run.current().getString(R.string.detailedcourse_label_course_forum)));
        run.waitFor(ForumPostActivity.class, 8000);
        run.settle(3000);
        run.tap(R.id.fab_forum_post, 1000);
        run.waitFor(CreateForumPostActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.create_forum_post_description, "Is there a cheat sheet?").tap(R.id.action_bar_post, 1000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), run.current().getString(
                R.string.title_description_validation_msg).equals(ShadowToast.getTextOfLatestToast()));
        run.type(R.id.create_forum_post_title, "Lifetimes").tap(R.id.action_bar_post, 2000);
        File received = new File(dataCopy, "_received/POST/groups/11/posts");
        String[] bodies = received.list((dir, name) -> name.endsWith(".body"));
        assertTrue(String.valueOf(received), bodies != null && bodies.length == 1);
        String body = new String(java.nio.file.Files.readAllBytes(new File(received, bodies[0]).toPath()), "UTF-8");
        assertTrue(body, body.contains("Lifetimes") && body.contains("Is there a cheat sheet?"));
    }

    @Test
    public void aLiveTrainingIsRegisteredForAndItsHostApprovesAnAttendee() throws Exception {
        AppRun run = home();
        openFeedCard(run, "Live workshop: Rust async");
        run.waitFor(VILTDetailV2Activity.class, 8000);
        run.settle(2000);
        TextView register = run.current().findViewById(R.id.appCompatButton_viltDetailV2_registerButton);
        assertTrue(run.describe(), run.current().getString(R.string.register_label).equals(register.getText().toString()));
        run.tap(register, 2000);
        assertTrue(String.valueOf(received("POST", "api/v2/trainings/31/register")), received("POST", "api/v2/trainings/31/register").size() == 1);
        assertTrue(run.describe(), run.current().getString(R.string.registered_label).equals(register.getText().toString()));
        // The training's screen scrolls: drags bring its foot whole into the window, and a comment is posted by touch.
        View foot = run.current().findViewById(R.id.tv_detailCard_publishedDateLabel);
        run.dragUntilWhole(run.current().findViewById(R.id.nestedScrollView_viltDetailV2), foot, 80);
        assertTrue(run.describe(), AppRun.whole(foot));
        run.scrollAndTouch(run.current().findViewById(R.id.detail_card_comment_footer_icon), 1000); // the box opens in the footer row's place
        run.type(R.id.post_comment_et, "See you there.").scrollAndTouch(run.current().findViewById(R.id.post_button), 2000);
        assertTrue(String.valueOf(received("POST", "api/v2/cards/121/comments")), received("POST", "api/v2/cards/121/comments").size() == 1);

        run = new AppRun().launch();
        run.waitFor(HomeV2Activity.class, 15000);
        openFeedCard(run, "Office hours: Rust reviews");
        run.waitFor(VILTDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.appCompatTextView_cardDetailV2_attendeesCount, 2000);
        View sheet = latestDialogView();
        layOut(sheet);
        String attendees = texts(sheet);
        assertTrue(attendees, attendees.contains("Linus Pauling") && attendees.contains("Marie Curie"));
        run.tap(withText(sheet, R.id.btn_attendeesRow_state, "Pending"), 1000);
        run.tap(withText(latestDialogView(), -1, "Approved"), 2000);
        assertTrue(String.valueOf(new File(dataCopy, "_received/PUT")),
                new File(dataCopy, "_received/PUT/api/v2/trainings/32/registrations/77/approve").isDirectory());
        layOut(sheet);
        assertTrue(texts(sheet), withText(sheet, R.id.btn_attendeesRow_state, "Approved") != null);
    }

    @Test
    public void aMarketplaceCourseShowsItsSessionsAndOneIsEnrolledIn() throws Exception {
        AppRun run = home();
        // Ada has opened the course's content before: a course's Mark as complete stays off until then.
        com.galvatro.util.PreferenceUtil.getInstance(run.current()).putBoolean("is_card_visited_7_122", true);
        openFeedCard(run, "Instructor-led: Systems design");
        run.waitFor(MKPCourseDetailActivity.class, 8000);
        run.settle(3000);
        androidx.recyclerview.widget.RecyclerView sessions = run.current().findViewById(R.id.rv_mkpCourseDetail_scheduleCourseEvents);
        assertTrue(texts(sessions), texts(sessions).contains("Bengaluru"));
        // The screen scrolls: drags bring Mark as complete whole into the window, and a touch on it sends the completion;
        // drags bring the sessions' Enroll whole too, where it is touched.
        View content = run.current().findViewById(R.id.frameLayout_commonCardDetailV2_fragmentContainer);
        View complete = run.current().findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        run.dragUntilWhole(content, complete, 80).touch(complete, 2000);
        assertTrue(String.valueOf(new File(dataCopy, "_received/POST")),
                new File(dataCopy, "_received/POST/api/v2/cards/122/complete").isDirectory());
        sessions.scrollToPosition(1);
        run.settle(500);
        View online = withText(sessions, -1, "Online");
        assertTrue(texts(sessions), online != null);
        while (online.findViewById(R.id.btn_courseEvent_enroll) == null) {
            online = (View) online.getParent();
        }
        View enroll = online.findViewById(R.id.btn_courseEvent_enroll);
        run.dragUntilWhole(content, enroll, 80).touch(enroll, 2000);
        assertTrue(String.valueOf(new File(dataCopy, "_received/POST")),
                new File(dataCopy, "_received/POST/api/v2/cards/122/course_events/mkp-e2/enroll_learner").isDirectory());
        String dialog = texts(latestDialogView());
        assertTrue(dialog, dialog.contains("You are enrolled in Systems design, 1 April."));
    }

    /** With the link scanner on, a course link whose check fails (here no answer) can be tapped again. */
    @Test
    public void aMarketplaceCoursesLinkWhoseCheckFailsCanBeTappedAgain() throws Exception {
        AppRun run = home();
        com.galvatro.util.PreferenceUtil.getInstance(run.current()).putBoolean("mobileMalwareLinkScanner_1", true);
        java.nio.file.Path card = new File(dataCopy, "GET/api/v2/cards/122.json").toPath();
        String json = new String(java.nio.file.Files.readAllBytes(card), "UTF-8").trim();
        java.nio.file.Files.write(card, (json.substring(0, json.length() - 1)
                + ", \"resource\": {\"id\": 25, \"url\": \"https://example.org/systems\", \"title\": \"Systems design\"}}").getBytes("UTF-8"));
        openFeedCard(run, "Instructor-led: Systems design");
        run.waitFor(MKPCourseDetailActivity.class, 8000);
        run.settle(3000);
        View link = run.current().findViewById(R.id.materialCardView_mkpCourseDetail_viewContainer);
        run.tap(link, 2000);
        assertTrue(run.describe(), link.isEnabled());
    }

    @Test
    public void aPromotedCourseFromDiscoverIsEnrolledIn() throws Exception {
        AppRun run = home();
        run.settle(1000);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) run.current()
                .findViewById(R.id.bottomNavigationView_homeV2)).setSelectedItemId(1);
        run.settle(3000);
        View discover = run.current().findViewById(android.R.id.content);
        View courses = withText(discover, -1, "Cloud Foundations");
        while (!(courses instanceof androidx.recyclerview.widget.RecyclerView)) {
            courses = (View) courses.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) courses).scrollToPosition(1);
        run.settle(500);
        assertTrue(texts(discover), texts(discover).contains("Courses") && texts(courses).contains("Design Thinking"));
        run.tap(discover.findViewById(R.id.appCompatTextView_discoverTabV2_carouselViewAll), 1000);
        run.waitFor(SuggestedCourseActivity.class, 8000);
        run.settle(3000);
        View row = withText(run.current().findViewById(android.R.id.content), -1, "Cloud Foundations");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        run.tap(row, 1000);
        run.waitFor(PromotionCourseDetailActivity.class, 8000);
        run.settle(2000);
        String detail = texts(run.current().findViewById(android.R.id.content));
        assertTrue(detail, detail.contains("Compute, storage and networks.") && detail.contains("Alan Kay")
                && detail.contains("2027-01-05") && detail.contains("2027-06-30") && detail.contains("0 USD"));
        View enroll = run.current().findViewById(R.id.enroll_button);
        long now = android.os.SystemClock.uptimeMillis();
        enroll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        enroll.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        run.settle(2000);
        List<String> sent = received("POST", "api/offerings/701/enroll");
        assertTrue(String.valueOf(sent), sent.size() == 1 && sent.get(0).contains("ada@abg.test"));
        assertTrue(run.describe(), run.current().getString(R.string.promotion_course_enrolled).equals(((TextView) enroll).getText().toString()));
    }

    /**
     * A JCI SumTotal card of the home feed (an article whose link is on the SumTotal host; the organisation's
     * mobile-handle-sumtotal-app-integration flag is on). With no SumTotal token stored, its link opens SumTotal's
     * sign-in, whose WebView loads the authorize page (it loads nothing here); the test plays the page's redirect with
     * {@code code}. The code is swapped for a token at the LMS (lms-stage.example: hosts maps it to the stand-in server,
     * which also listens on 443), the card's activity (its externalId) is asked for with that token, and its launch URL
     * opens in the browser. Tapped again, the link goes to the activity at once with the stored token. An activity that
     * is a PDF has its content fetched and opens in the PDF viewer. Started again, the app sends its own requests with
     * the user's token (the SumTotal token is cleared after each use).
     */
    @Test
    public void sumTotalCardSignsInThenLaunchesItsActivity() throws Exception {
        AppRun run = home();
        server.listenAlso(443);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            openFeedCard(run, "Site safety induction");
            android.app.Activity article = run.waitFor(ArticleDetailV2Activity.class, 8000);
            run.settle(1500);
            run.tap(R.id.btn_articleDetailV2_openLink, 1000);
            android.app.Activity signIn = run.waitFor(RenderJciSumTotalContentActivity.class, 8000);
            run.settle(2000);
            android.webkit.WebView page = run.current().findViewById(R.id.web_view);
            android.net.Uri authorize = android.net.Uri.parse(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
            assertTrue(authorize.toString(), "lms-stage.example".equals(authorize.getHost())
                    && "/apisecurity/connect/authorize".equals(authorize.getPath())
                    && "standin-jci-client".equals(authorize.getQueryParameter("client_id")));
            // SumTotal's page redirects to the app's scheme with the code; the WebView asks its client, then reports it.
            String redirect = authorize.getQueryParameter("redirect_uri") + "?code=standin-sumtotal-code";
            android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(page).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(page, redirect));
            client.onPageFinished(page, redirect);
            BrowserActivity browser = run.waitFor(BrowserActivity.class, 8000);
            List<String> token = received("POST", "apisecurity/connect/token");
            assertTrue(token.toString(), token.size() == 1 && token.get(0).startsWith("client_id=standin-jci-client"
                    + "&redirect_uri=galvatro-sumtotal%3A%2F%2F&code=standin-sumtotal-code&grant_type=authorization_code&client_secret="));
            assertTrue(log.toString(), log.toString().contains(
                    "[stand-in] GET /apis/api/v2/learner/activities/4711 Authorization=Bearer standin-sumtotal-token"));
            assertTrue(browser.getIntent().getBooleanExtra("jcm_sumtotal_content", false)
                    && "https://lms-stage.example/core/activity/4711/launch".equals(browser.getIntent().getStringExtra("browser_url")));
            assertTrue(signIn.isFinishing());

            run.tap(article.findViewById(R.id.btn_articleDetailV2_openLink), 1000);
            run.settle(2000);
            assertTrue(run.describe(), run.current() instanceof BrowserActivity && run.current() != browser
                    && "https://lms-stage.example/core/activity/4711/launch".equals(run.current().getIntent().getStringExtra("browser_url")));
            assertTrue(log.toString(), log.toString().split("GET /apis/api/v2/learner/activities/4711 Authorization=Bearer standin-sumtotal-token", -1).length == 3);
            assertTrue(received("POST", "apisecurity/connect/token").size() == 1);

            // An activity that is a PDF (launch method -19): its content is fetched and opens in the PDF viewer.
            java.nio.file.Path activity = new File(dataCopy, "GET/apis/api/v2/learner/activities/4711.json").toPath();
            java.nio.file.Files.write(activity, new String(java.nio.file.Files.readAllBytes(activity), "UTF-8")
                    .replace("\"-4\"", "\"-19\"").getBytes("UTF-8"));
            java.nio.file.Path content = new File(dataCopy, "GET/apis/api/v1/activities/4711/content.json").toPath();
            content.getParent().toFile().mkdirs();
            java.nio.file.Files.copy(new File(dataCopy, "GET/files/trait-basics.pdf.json").toPath(), content);
            run.tap(article.findViewById(R.id.btn_articleDetailV2_openLink), 1000);
            run.waitFor(com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity.class, 8000);
            assertTrue(log.toString(), log.toString().contains("GET /apis/api/v1/activities/4711/content"));

            // the app's own requests, started again, carry the user's token, not SumTotal's
            int mark = log.toString().length();
            run = new AppRun().launch();
            run.waitFor(HomeV2Activity.class, 15000);
            run.settle(2000);
            String after = log.toString().substring(mark);
            assertTrue(after, after.contains("GET /api/v2/feed") && after.contains("Authorization=Bearer standin-token-ada"));
            assertTrue(after, !after.contains("standin-sumtotal-token"));
        } finally {
            System.setOut(out);
        }
    }

    /** Taps a card of the home feed by its title, scrolling the feed until it shows. */
    static void openFeedCard(AppRun run, String title) {
        run.settle(1500);
        androidx.recyclerview.widget.RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        for (int i = 0; i < 30; i++) {
            View found = withText(feed, -1, title);
            if (found != null) {
                run.tap(found, 500);
                return;
            }
            feed.scrollBy(0, 300);
            run.settle(100);
        }
        throw new AssertionError("No card \"" + title + "\" in the feed: " + run.describe());
    }

    /** Lays a dialog's views out at the screen's size, as the window would before a tap. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    static View latestDialogView() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static List<String> received(String method, String path) throws IOException {
        List<String> bodies = new ArrayList<>();
        File[] files = new File(dataCopy, "_received/" + method + "/" + path).listFiles((d, n) -> n.endsWith(".body"));
        if (files != null) {
            for (File file : files) {
                bodies.add(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            }
        }
        return bodies;
    }

    /** Touches a RippleView as a finger would and draws it until its ripple completes (what fires its listener). */
    static void rippleTap(AppRun run, View ripple) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = ripple.getWidth() / 2f;
        float y = ripple.getHeight() / 2f;
        ripple.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ripple.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, ripple.getWidth()),
                Math.max(1, ripple.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.app.Activity before = run.current();
        for (int i = 0; i < 60 && run.current() == before; i++) {
            ripple.draw(canvas);
            run.settle(20);
        }
    }

    static AppRun openCourse(String name) throws IOException {
        AppRun run = openMyCourses();
        run.tap(withText(run.current().findViewById(R.id.courses_list), R.id.course_list_container, name), 1000);
        run.waitFor(DetailedCourseActivity.class, 8000);
        run.settle(3000);
        return run;
    }

    static AppRun openMyCourses() throws IOException {
        AppRun run = home();
        GroupJobsTest.openDrawerItem(run, "My Courses");
        run.waitFor(CourseListActivity.class, 8000);
        run.settle(3000);
        return run;
    }

    /** The new course detail's row of the unit with this name. */
    static View unitRow(android.app.Activity detail, String name) {
        return (View) withText(detail.findViewById(android.R.id.content), R.id.course_content_name, name).getParent().getParent();
    }

    /** The view with this id under {@code root} whose texts include {@code text}. */
    static View withText(View root, int id, String text) {
        if ((id == -1 ? root instanceof TextView : root.getId() == id) && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** Starts the stand-in server with start-data and courses-data over it, launches and signs in if asked. */
    static AppRun home() throws IOException {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/courses-data"));
        dataCopy = server.dataDir();
        return AppRun.signInAsAda();
    }

    /** A pull down on a live training whose reload fails: the spinner stops, as it does after a reload that succeeds. */
    @Test
    public void aLiveTrainingsFailedReloadStopsItsSpinner() throws Exception {
        AppRun run = home();
        openFeedCard(run, "Live workshop: Rust async");
        run.waitFor(VILTDetailV2Activity.class, 8000);
        run.settle(2000);
        java.nio.file.Files.write(new File(dataCopy, "GET/api/v2/cards/121.status").toPath(), "500".getBytes("UTF-8"));
        run.pullDown(run.current().findViewById(R.id.nestedScrollView_viltDetailV2)).settle(2000);
        assertTrue("the training's spinner still turns", !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                run.current().findViewById(R.id.swipeRefreshLayout_viltDetailV2)).isRefreshing());
    }

    /** The host's attendee sheet lists the attendees; the next page (offset=2) is empty, which ends the list. */
    @Test
    public void theAttendeeSheetEndsOnAnEmptyNextPage() throws Exception {
        AppRun run = home();
        openFeedCard(run, "Office hours: Rust reviews");
        run.waitFor(VILTDetailV2Activity.class, 8000);
        run.settle(2000);
        // A failure on the main thread ends the app on a device: keep each one.
        List<Throwable> mainThreadFailures = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (thread == android.os.Looper.getMainLooper().getThread()) {
                mainThreadFailures.add(error);
            }
            error.printStackTrace(System.out);
        });
        run.tap(R.id.appCompatTextView_cardDetailV2_attendeesCount, 2000);
        View sheet = latestDialogView();
        layOut(sheet);
        run.settle(2000);
        layOut(sheet);
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.recyclerView_attendees);
        String attendees = texts(sheet);
        assertTrue(attendees, attendees.contains("Linus Pauling") && attendees.contains("Marie Curie"));
        assertTrue(attendees, list.getAdapter().getItemCount() == 2);
        assertTrue(String.valueOf(mainThreadFailures), mainThreadFailures.isEmpty());
    }
}
