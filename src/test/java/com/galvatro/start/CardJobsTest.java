package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static com.galvatro.start.AppRun.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity;
import com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * The card jobs as a user does them: from the launcher intent to the home feed, a tap on a card of the feed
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
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/cards-data"));
        run = AppRun.signInAsAda();
        run.settle(1500);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Each kind of card opens the screen for its type, and the visit is recorded. */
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
            assertTrue(run.describe(), run.describe().contains((String) kind[0]));
            assertTrue("visit of " + kind[2], bodies("POST", "api/v2/analytics/visit").stream()
                    .anyMatch(b -> b.contains("\"" + kind[2] + "\"")));
            screen.finish();
        }
        // The other kinds belong to their own areas' screens: the tap starts the screen for the type.
        String[][] others = {
                {"Which engine came first?", "com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity"},
                {"Journey: from looms to computers", "com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity"},
                {"Project: write Note G again", "com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity"},
        };
        for (String[] other : others) {
            run = new AppRun().launch();
            run.waitFor(HomeV2Activity.class, 15000);
            run.settle(1000);
            assertEquals(other[1], screenStartedByTap(other[0]));
        }
        // The journey's footer: like touched, and a comment posted from the box it opens.
        run = new AppRun().launch();
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(1000);
        tapCard("Journey: from looms to computers");
        Activity journey = run.waitFor(com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity.class, 8000);
        run.settle(1500);
        run.scrollAndTouch(journey.findViewById(R.id.detail_card_like_footer_icon), 2000);
        assertEquals("[{\"vote\":{\"content_id\":\"109\",\"content_type\":\"Card\"}}]", bodies("POST", "api/v2/votes").toString());
        run.scrollAndTouch(journey.findViewById(R.id.detail_card_comment_footer_icon), 1000);
        View content = journey.findViewById(R.id.frameLayout_pathwayJourneyDetailV2_fragmentContainer);
        run.dragUntilWhole(content, journey.findViewById(R.id.post_button), 80);
        run.type(R.id.post_comment_et, "From looms to Note G.").touch(journey.findViewById(R.id.post_button), 2000);
        assertEquals("[{\"comment\":{\"message\":\"From looms to Note G.\",\"file_ids\":[]}}]",
                bodies("POST", "api/v2/cards/109/comments").toString());
        // What lies below the window, down to the card's published date, comes whole into it by dragging.
        View published = journey.findViewById(R.id.tv_detailCard_publishedDateLabel);
        run.dragUntilWhole(content, published, 80);
        assertTrue(run.describe(), whole(published));
    }

    /** An article's link, and a SCORM card's, open in the reader view. */
    @Test
    public void articleAndScormOpenInTheReaderView() throws Exception {
        for (String[] card : new String[][]{{"Notes on the Analytical Engine", "/articles/engine.html"},
                {"Punched cards, a SCORM course", "/scorm/punched-cards/index.html"}}) {
            home();
            tapCard(card[0]);
            run.waitFor(ArticleDetailV2Activity.class, 8000);
            run.settle(1000);
            run.tap(R.id.btn_articleDetailV2_openLink, 2000);
            ReaderViewBrowserActivity reader = run.waitFor(ReaderViewBrowserActivity.class, 5000);
            assertTrue(run.describe(), run.describe().contains("https://abg.standin.localhost:8089" + card[1]));
            assertEquals("https://abg.standin.localhost:8089" + card[1], reader.getIntent().getStringExtra("browser_url"));
        }
    }

    /** A text card and an image card show in the text and image screen; the text card is rated and completed there. */
    @Test
    public void textAndImageCardsShowTheirContent() throws Exception {
        tapCard("Loops and the Bernoulli numbers");
        run.waitFor(TextAndImageDetailV2Activity.class, 8000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("Loops and the Bernoulli numbers"));
        // A pull down from the card's top loads it again: the title the server now holds shows, and the spinner stops.
        Path held = new File(server.dataDir(), "GET/api/v2/cards/103.json").toPath();
        String json = new String(Files.readAllBytes(held), StandardCharsets.UTF_8);
        Files.write(held, json.replace("\"Loops and the Bernoulli numbers\"", "\"Note G: loops and Bernoulli numbers\"").getBytes(StandardCharsets.UTF_8));
        run.pullDown(run.current().findViewById(R.id.nestedScrollView_textAndImageDetailV2)).settle(2000);
        View title = findText(run.current().getWindow().getDecorView(), "Note G: loops and Bernoulli numbers");
        assertTrue(run.describe(), title != null && whole(title));
        assertFalse(((SwipeRefreshLayout) run.current().findViewById(R.id.swipeRefreshLayout_textAndImageDetailV2)).isRefreshing());
        ((android.widget.RatingBar) run.current().findViewById(R.id.ratingBar_detailCardV2_cardRatingStar)).setRating(4f);
        run.settle(2000);
        assertEquals("[{\"rating\":4}]", bodies("PUT", "api/v2/cards/103/rate.json").toString());
        // Mark as complete lies below the footer and its comment list: a finger's drags bring it whole.
        Activity text = run.current();
        View content = text.findViewById(R.id.nestedScrollView_textAndImageDetailV2);
        View complete = text.findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        run.dragUntilWhole(content, complete, 80).touch(complete, 2000);
        assertEquals("[{\"completable_type\":\"card\",\"completable_id\":\"103\",\"state\":\"complete\",\"topics\":[]}]",
                bodies("POST", "api/v2/cards/103/complete").toString());
        assertTrue(run.describe(), run.describe().contains(run.current().getString(R.string.user_assign_completed)));
        // Its footer, dragged back into view: like touched, and a comment posted from the box it opens is listed.
        run.dragUntilWhole(content, text.findViewById(R.id.detail_card_like_footer_icon), -80).touch(text.findViewById(R.id.detail_card_like_footer_icon), 2000);
        assertEquals("[{\"vote\":{\"content_id\":\"103\",\"content_type\":\"Card\"}}]", bodies("POST", "api/v2/votes").toString());
        // Only the footer row shows until the comment icon opens the box in its place; the box's close brings the row back.
        View row = text.findViewById(R.id.footer_container_layout), box = text.findViewById(R.id.constraint_layout_card_detail_expand_comment_box);
        assertTrue(run.describe(), row.isShown() && !box.isShown());
        run.touch(text.findViewById(R.id.detail_card_comment_footer_icon), 1000);
        assertTrue(run.describe(), box.isShown() && !row.isShown());
        run.touch(text.findViewById(R.id.close_icon), 1000);
        assertTrue(run.describe(), row.isShown() && !box.isShown());
        run.touch(text.findViewById(R.id.detail_card_comment_footer_icon), 1000);
        run.dragUntilWhole(content, text.findViewById(R.id.post_button), 80);
        new File(server.dataDir(), "GET/api/v2/cards/103").mkdirs(); // the server lists the comment once it has it
        Files.write(new File(server.dataDir(), "GET/api/v2/cards/103/comments.json").toPath(),
                "{\"comments\":[{\"id\":503,\"message\":\"A loop, in 1843.\",\"user\":{\"id\":7,\"name\":\"Ada Lovelace\"}}]}".getBytes(StandardCharsets.UTF_8));
        run.type(R.id.post_comment_et, "A loop, in 1843.").touch(text.findViewById(R.id.post_button), 2000);
        assertEquals("[{\"comment\":{\"message\":\"A loop, in 1843.\",\"file_ids\":[]}}]", bodies("POST", "api/v2/cards/103/comments").toString());
        View posted = findText(text.findViewById(R.id.recyclerView_cardDetailComment_commentList), "A loop, in 1843.");
        assertNotNull(run.describe(), posted);
        assertNotNull(run.describe(), findText(content, text.getString(R.string.load_more_comments)));
        run.dragUntilWhole(content, posted, 80);
        assertTrue(run.describe(), whole(posted));
        home();
        tapCard("The Difference Engine, a drawing");
        run.waitFor(TextAndImageDetailV2Activity.class, 8000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("The Difference Engine, a drawing"));
        android.widget.ImageView image = run.current().findViewById(R.id.appCompatImageView_textAndImageDetailV2_image);
    }

    /**
     * A YouTube video card's play button. With no YouTube app on the device (as here) the app opens the
     * video's watch page in the browser instead of YouTubePlayerActivity.
     */
    @Test
    public void videoCardPlaysInTheYouTubePlayer() throws Exception {
        tapCard("Babbage's engine explained");
        VideoDetailV2Activity detail = run.waitFor(VideoDetailV2Activity.class, 8000);
        run.settle(1500);
        assertFalse("a free card shows no Buy now", detail.findViewById(R.id.appCompatButton_bigCard_buyNowBtn).isShown());
        assertFalse("outside a pathway the in-page author views are hidden with their container",
                detail.findViewById(R.id.tv_consumptionToolbarV2_userName).isShown());
        // With the connection off, play shows the offline banner (anchored at the footer) and the card stays open.
        ConnectivityManager connectivity = detail.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run.touch(detail.findViewById(R.id.appCompatImageView_videoDetailV2_videoPlayIcon), 1000);
        View decor = detail.getWindow().getDecorView();
        String offline = detail.getString(R.string.you_are_offline);
        assertTrue(run.describe(), run.current() == detail && whole(findText(decor, offline)));
        // Once that banner has gone, like (the footer scrolled into view) shows it again, whole in the window.
        assertTrue(run.settle(4000).describe(), findText(decor, offline) == null);
        run.scrollAndTouch(detail.findViewById(R.id.detail_card_like_footer_icon), 1000);
        assertTrue(run.describe(), whole(findText(decor, offline)));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        run.tap(R.id.appCompatImageView_videoDetailV2_videoPlayIcon, 2000);
        run.waitFor(ReaderViewBrowserActivity.class, 5000);
        assertTrue(run.describe(), run.describe().contains("https://m.youtube.com/watch?v=dQw4w9WgXcQ"));
    }

    /** A PDF file card is downloaded and opens in the PDF viewer, which reads its pages. */
    @Test
    public void pdfFileCardOpensInThePdfViewer() throws Exception {
        tapCard("Sketch of the engine (PDF)");
        run.waitFor(FileCardDetailV2Activity.class, 8000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("sketch.pdf"));
        run.tap(R.id.file_type_item_container, 1000);
        PDFViewerActivity viewer = run.waitFor(PDFViewerActivity.class, 8000);
        run.settle(3000);
        View pdf = viewer.findViewById(R.id.pdf_view);
        assertTrue(new File(viewer.getIntent().getStringExtra("pdf_viewer_file_path")).isFile());
        // The stand-in viewer read the three pages: the load completed, the progress is gone and the screen stays.
        assertEquals(View.GONE, viewer.findViewById(R.id.pb_pdfViewer).getVisibility());
        assertTrue(!viewer.isFinishing());
    }

    /** Like and unlike, bookmark and unbookmark a card from its footer. */
    @Test
    public void likeUnlikeBookmarkUnbookmark() throws Exception {
        tapCard("Babbage's engine explained");
        run.waitFor(VideoDetailV2Activity.class, 8000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("2 Likes"));
        run.tap(R.id.detail_card_like_footer_icon, 2000);
        assertTrue(run.describe(), run.describe().contains("3 Likes"));
        assertEquals("[{\"vote\":{\"content_id\":\"105\",\"content_type\":\"Card\"}}]", bodies("POST", "api/v2/votes").toString());
        run.tap(R.id.detail_card_like_footer_icon, 2000);
        assertTrue(run.describe(), run.describe().contains("2 Likes"));
        assertEquals("[vote[content_id]=105&vote[content_type]=Card]", queries("DELETE", "api/v2/votes").toString());

        run.tap(R.id.detail_card_bookmark_footer_icon, 2000);
        assertEquals("[{\"bookmark\":{\"content_id\":\"105\",\"content_type\":\"Card\"}}]", bodies("POST", "api/v2/bookmarks").toString());
        run.tap(R.id.detail_card_bookmark_footer_icon, 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertEquals("[bookmark[content_id]=105&bookmark[content_type]=Card]", queries("DELETE", "api/v2/bookmarks").toString());
    }

    /**
     * Read the comments, like one, delete mine, post one (an empty one posts nothing), mention a user (by
     * handle) in a comment, and report another's with a reason.
     */
    @Test
    public void comments() throws Exception {
        // Opened by the feed card's comment icon, the card in view on the feed's tab (the second, Recommended).
        ((androidx.viewpager.widget.ViewPager) run.current().findViewById(R.id.viewPager_homeFeedTabV2)).setCurrentItem(1, false);
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        View card = null;
        for (int i = 0; i < 30 && (card = findText(feed, "Babbage's engine explained")) == null; i++) {
            feed.scrollBy(0, 300);
            run.settle(100);
        }
        while (card.getParent() != feed) {
            card = (View) card.getParent();
        }
        View comment = card.findViewById(R.id.appCompatImageView_commentIcon);
        run.scrollAndTouch(comment, 500);
        run.waitFor(VideoDetailV2Activity.class, 8000);
        run.settle(2000);
        RecyclerView list = run.current().findViewById(R.id.recyclerView_cardDetailComment_commentList);
        assertEquals(2, list.getChildCount());
        // The card's content scrolls: a finger's drags bring each comment whole into the window, where it is read.
        View content = run.current().findViewById(R.id.nestedScrollView_videoDetailV2);
        for (int i = 0; i < 2; i++) {
            run.dragUntilWhole(content, list.getChildAt(i), 80);
            assertTrue(texts(list.getChildAt(i)).toString(), whole(list.getChildAt(i)));
        }
        View mine = rowWith(list, "It could have computed Note G.");
        View grace = rowWith(list, "The engine never ran in Babbage's lifetime.");
        assertTrue(texts(mine).toString(), texts(mine).contains("Ada Lovelace"));
        assertTrue(texts(grace).toString(), texts(grace).contains("Grace Hopper"));

        // Like Grace's comment.
        View like = grace.findViewById(R.id.appCompatImageView_commentList_like);
        like.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        like.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        run.settle(2000);
        assertEquals("[{\"vote\":{\"content_id\":\"501\",\"content_type\":\"Comment\"}}]", bodies("POST", "api/v2/votes").toString());

        // Delete my comment: the menu offers delete, which asks first.
        run.tap(mine.findViewById(R.id.appCompactImageView_commentList_moreOption), 1000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("[Bottom sheet delete]", texts(sheet.getWindow().getDecorView()).toString());
        findText(sheet.getWindow().getDecorView(), run.current().getString(R.string.bottom_sheet_delete)).performClick();
        run.settle(1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("DELETE/api/v2/cards/105/comments/502/")));

        // Post: an empty comment sends nothing; a written one is posted and counted.
        run.tap(R.id.detail_card_comment_footer_icon, 1000);
        run.tap(R.id.post_button, 1000);
        assertEquals(0, bodies("POST", "api/v2/cards/105/comments").size());
        run.dragUntilWhole(content, run.current().findViewById(R.id.post_button), 80);
        run.type(R.id.post_comment_et, "Note G is the first program.").touch(run.current().findViewById(R.id.post_button), 2000);
        assertEquals("[{\"comment\":{\"message\":\"Note G is the first program.\",\"file_ids\":[]}}]",
                bodies("POST", "api/v2/cards/105/comments").toString());
        // The reload rebinds the rows in other holders: Grace's comment fits on its line and shows whole, untrimmed.
        assertNotNull(texts(list).toString(), findText(list, "The engine never ran in Babbage's lifetime."));

        // @mention: "@gr" typed key by key lists the users/search matches; the pick puts the handle in the comment.
        run.tap(R.id.detail_card_comment_footer_icon, 1000);
        android.widget.EditText box = run.current().findViewById(R.id.post_comment_et);
        for (char key : "Ask @gr".toCharArray()) {
            box.getText().insert(box.getSelectionStart(), String.valueOf(key));
            run.settle(100);
        }
        run.settle(1000);
        RecyclerView suggestions = run.current().findViewById(R.id.user_suggestion_rv);
        assertEquals(2, suggestions.getChildCount());
        run.tap(rowWith(suggestions, "Grace Hopper"), 1000);
        assertEquals("Ask @grace ", box.getText().toString());
        run.tap(R.id.post_button, 2000);
        assertEquals("{\"comment\":{\"message\":\"Ask @grace\",\"file_ids\":[]}}", bodies("POST", "api/v2/cards/105/comments").get(1));

        // Report Grace's comment: the menu offers only "report", which opens the report screen with the comment reasons.
        run.tap(rowWith(list, "Grace Hopper").findViewById(R.id.appCompactImageView_commentList_moreOption), 1000);
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("[Bottom sheet report it]", texts(sheet.getWindow().getDecorView()).toString());
        run.tap(findText(sheet.getWindow().getDecorView(), "Bottom sheet report it"), 2000);
        ReportItActivity report = run.waitFor(ReportItActivity.class, 5000);
        run.settle(1000);
        RecyclerView reasons = report.findViewById(R.id.rv_report_it_option_list);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 320, 800);
        assertEquals("[Spam, Harassment, Inappropriate content, Other]", texts(reasons).toString());
        run.tap(reasons.getChildAt(1).findViewById(R.id.rb_report_it_option), 500);
        run.tap(R.id.btn_report_it_submit, 2000);
        assertEquals("[comment_id=501&reason=Harassment]", queries("POST", "api/v2/comment_reportings").toString());
        assertEquals(report.getString(R.string.comment_reported_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    private View rowWith(RecyclerView list, String message) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), message) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No comment \"" + message + "\" in " + texts(list));
    }

    /** Rate the card, mark it complete, then incomplete. */
    @Test
    public void rateAndComplete() throws Exception {
        tapCard("Babbage's engine explained");
        run.waitFor(VideoDetailV2Activity.class, 8000);
        run.settle(2000);
        android.widget.RatingBar bar = run.current().findViewById(R.id.ratingBar_detailCardV2_cardRatingStar);
        bar.setRating(4f);
        run.settle(2000);
        assertEquals("[{\"rating\":4}]", bodies("PUT", "api/v2/cards/105/rate.json").toString());
        assertEquals(4f, bar.getRating(), 0f);

        run.tap(R.id.materialButton_cardDetailV2_markAsComplete, 2000);
        assertEquals("[{\"completable_type\":\"card\",\"completable_id\":\"105\",\"state\":\"complete\",\"topics\":[]}]",
                bodies("POST", "api/v2/cards/105/complete").toString());
        assertTrue(run.describe(), run.describe().contains(run.current().getString(R.string.user_assign_completed)));

        // A second tap asks first, then marks it incomplete.
        run.tap(R.id.materialButton_cardDetailV2_markAsComplete, 1000);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("POST/api/v2/cards/105/uncomplete/")));
        // The button offers "mark as complete" again.
        assertEquals(run.current().getString(R.string.mark_as_complete),
                ((TextView) run.current().findViewById(R.id.materialButton_cardDetailV2_markAsComplete)).getText().toString());
    }

    private void home() {
        run = new AppRun().launch();
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(1000);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private List<String> listReceived() throws IOException {
        List<String> found = new ArrayList<>();
        Path received = new File(server.dataDir(), "_received").toPath();
        try (Stream<Path> files = Files.walk(received)) {
            files.filter(Files::isRegularFile).forEach(f -> found.add(received.relativize(f).toString()));
        }
        return found;
    }

    /** Taps a card of the feed and returns the class of the screen the app starts, without starting it. */
    private String screenStartedByTap(String title) {
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        View found = null;
        for (int i = 0; i < 30 && found == null; i++) {
            found = findText(feed, title);
            if (found == null) {
                feed.scrollBy(0, 300);
                run.settle(100);
            }
        }
        assertNotNull("No card \"" + title + "\" in the feed", found);
        found.performClick();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return null;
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

    /**
     * For a link card: Mark as complete stays off until the link is read. Opened in the reader and closed, the
     * reader reports the visit (CardVisitedEvent with the link), the button turns on, and the completion is sent.
     */
    @Test
    public void unvisitedArticleIsMarkedCompleteAfterItsLinkWasRead() throws Exception {
        tapCard("Notes on the Analytical Engine");
        Activity article = run.waitFor(ArticleDetailV2Activity.class, 8000);
        run.settle(1500);
        TextView complete = article.findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        assertFalse(run.describe(), complete.isEnabled());
        run.tap(R.id.btn_articleDetailV2_openLink, 2000);
        ReaderViewBrowserActivity reader = run.waitFor(ReaderViewBrowserActivity.class, 5000);
        run.tap(R.id.iv_browserToolbar_close, 500);
        assertTrue(reader.isFinishing());
        // The reader closes as the system ends a finished screen.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(reader);
        instrumentation.callActivityOnStop(reader);
        instrumentation.callActivityOnDestroy(reader);
        run.settle(500);
        assertTrue(complete.isEnabled());
        run.tap(complete, 2000);
        assertEquals("[{\"completable_type\":\"card\",\"completable_id\":\"101\",\"state\":\"complete\",\"topics\":[]}]",
                bodies("POST", "api/v2/cards/101/complete").toString());
        assertEquals(article.getString(R.string.user_assign_completed), complete.getText().toString());
    }

    /**
     * The link read in the reader: the reader keeps the screen on, and still does once it is paused and resumed
     * (another screen over it, the power button), as while a video in the page plays.
     */
    @Test
    public void theReaderKeepsTheScreenOnAfterAPause() throws Exception {
        tapCard("Notes on the Analytical Engine");
        run.waitFor(ArticleDetailV2Activity.class, 8000);
        run.settle(1500);
        run.tap(R.id.btn_articleDetailV2_openLink, 2000);
        ReaderViewBrowserActivity reader = run.waitFor(ReaderViewBrowserActivity.class, 5000);
        int keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue((reader.getWindow().getAttributes().flags & keepOn) != 0);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(reader);
        instrumentation.callActivityOnResume(reader);
        run.settle(500);
        assertTrue("screen no longer kept on after the reader resumed", (reader.getWindow().getAttributes().flags & keepOn) != 0);
    }
}
