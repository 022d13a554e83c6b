package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity;
import com.galvatro.feature.searchSmartCard.view.activity.SearchSmartCardV3Activity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectViewSubmissionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * Polls, quizzes and projects and search, from the launcher intent on, with the quiz
 * data over the start data. Cards open by a tap on the home feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizSearchJobsTest {

    private AppRun run;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/quiz-data"));
        // Android's default handler logs a background failure; the app's own handler hands on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> {
            System.out.println("UNCAUGHT in " + thread.getName());
            failure.printStackTrace(System.out);
        });
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** A poll card from the feed; a vote goes to the card's responses and the screen shows the results. */
    @Test
    public void answerAPollAndSeeTheResults() throws Exception {
        Files.copy(new File("src/test/resources/cards-data/users/ada@abg.test.json").toPath(), // Ada may like and comment
                server.dataDir().toPath().resolve("users/ada@abg.test.json"), StandardCopyOption.REPLACE_EXISTING);
        home();
        openFeedCard("Which editor do you use?");
        PollQuizDetailV2Activity poll = run.waitFor(PollQuizDetailV2Activity.class, 8000);
        run.settle(1500);
        String screen = run.describe();
        System.out.println("POLL: " + screen);
        assertTrue(screen, screen.contains("Vim") && screen.contains("Emacs"));
        View options = poll.findViewById(R.id.recyclerView_pollDetailV2_optionList); // no percentage or count before the vote
        assertNull(AppRun.findText(options, poll.getString(R.string.poll_card_option)));
        assertNull(AppRun.findText(options, poll.getString(R.string.poll)));
        assertFalse(screen, screen.contains(poll.getString(R.string.due_date_text)));
        assertFalse("vote is on before a choice", poll.findViewById(R.id.materialButton_pollDetailV2_vote).isEnabled());
        View row = viewWithText(poll.findViewById(R.id.recyclerView_pollDetailV2_optionList), "Vim");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        run.touch(row, 300); // at the row's middle, where its labels are
        TextView vote = poll.findViewById(R.id.materialButton_pollDetailV2_vote);
        assertTrue("vote stays off after a choice", vote.isEnabled());
        assertEquals(poll.getString(R.string.vote), vote.getText().toString());
        run.scrollAndTouch(vote, 2000);
        System.out.println("POLL VOTED: " + run.describe());
        run.screenshot(new File("target/screens/poll-voted.png"));
        assertEquals("{\"selections\":[61]}", received("POST", "api/v2/cards/601/responses"));
        String voted = run.describe();
        assertTrue(voted, voted.contains("75%") && voted.contains("25%"));
        assertFalse(voted, poll.findViewById(R.id.materialButton_pollDetailV2_vote).isShown());
        View published = poll.findViewById(R.id.tv_detailCard_publishedDate); // below the footer, reached by a finger's drags
        run.dragUntilWhole(poll.findViewById(R.id.nestedScrollView_pollDetailV2), published, 80);
        assertTrue("the poll doesn't scroll", AppRun.whole(published));
        run.scrollAndTouch(poll.findViewById(R.id.detail_card_like_footer_icon), 2000);
        assertEquals("{\"vote\":{\"content_id\":\"601\",\"content_type\":\"Card\"}}", received("POST", "api/v2/votes"));
        run.scrollAndTouch(poll.findViewById(R.id.detail_card_comment_footer_icon), 1000);
        run.type(R.id.post_comment_et, "Vim, for years.").scrollAndTouch(poll.findViewById(R.id.post_button), 2000);
        assertEquals("{\"comment\":{\"message\":\"Vim, for years.\",\"file_ids\":[]}}", received("POST", "api/v2/cards/601/comments"));
    }


    /**
     * A quiz, one question: answering with nothing chosen is refused with the quiz's message; the chosen option goes
     * to the quiz's answer endpoint and the screen shows the answered state.
     */
    @Test
    public void takeASingleQuestionQuiz() throws Exception {
        home();
        openFeedCard("1 " + RuntimeEnvironment.getApplication().getString(R.string.question_label));
        PollQuizDetailV2Activity quiz = run.waitFor(PollQuizDetailV2Activity.class, 8000);
        run.settle(1500);
        System.out.println("QUIZ: " + run.describe());
        assertFalse("the player covers the question", quiz.findViewById(R.id.playerView_multiQuestionAttachment_videoView).isShown());
        View answer = quiz.findViewById(R.id.materialButton_quizDetailV2_answer);
        // No attachment: no player controls above the question, which shows whole with its Answer at open, no drag
        for (int id : new int[] {R.id.appCompatImageView_multiQuestionAttachment_audioForward, R.id.seekBar_multiQuestionAttachment_audioProgress,
                R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, R.id.materialButton_multiQuestionAttachment_seeAttachment}) {
            assertFalse(quiz.getResources().getResourceEntryName(id), quiz.findViewById(id).isShown());
        }
        assertTrue(AppRun.whole(quiz.findViewById(R.id.appCompatTextView_quizDetailV2_title)));
        assertTrue(AppRun.whole(quiz.findViewById(R.id.recyclerView_quizDetailV2_optionList)) && AppRun.whole(answer));
        TextView due = quiz.findViewById(R.id.tv_dueDateView_dueLabelValue); // assigned: its due date shows at open
        assertEquals("15 Jan 2027", due.getText().toString());
        assertTrue(AppRun.whole(quiz.findViewById(R.id.tv_dueDateView_dueLabel)) && AppRun.whole(due));
        String screen = run.describe(); // a learner sees no report block
        assertFalse(screen, screen.contains(quiz.getString(R.string.average_score_label)) || screen.contains(quiz.getString(R.string.quiz_passed_label)));
        if (answer.isEnabled()) {
            run.tap(answer, 500);
            assertTrue(dialogTexts(), dialogTexts().contains(quiz.getString(R.string.quiz_mandatory_message)));
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(null, received("POST", "api/v2/quizzes/72/answer"));
        run.touch(viewWithText(quiz.findViewById(R.id.recyclerView_quizDetailV2_optionList), "42"), 300);
        assertTrue("answer button stays off after choosing", answer.isEnabled());
        run.scrollAndTouch(answer, 2000);
        System.out.println("QUIZ ANSWERED: " + run.describe());
        run.screenshot(new File("target/screens/quiz-answered.png"));
        assertEquals("{\"submitted_answer\":{\"721\":[7211]}}", received("POST", "api/v2/quizzes/72/answer"));
        assertEquals(View.GONE, answer.getVisibility());
    }

    /**
     * A quiz, several questions: the author's report with its download, then the pager: submit with an unanswered
     * question is refused, both answers go to the quiz's answer endpoint.
     */
    @Test
    public void takeAMultiQuestionQuizWithItsReport() throws Exception {
        home();
        openFeedCard(String.format(RuntimeEnvironment.getApplication().getString(R.string.quiz_multi_question_count), 2, "s"));
        MultiQuestionQuizDetailActivity detail = run.waitFor(MultiQuestionQuizDetailActivity.class, 8000);
        run.settle(1500);
        String screen = run.describe();
        System.out.println("MULTI: " + screen);
        TextView responses = detail.findViewById(R.id.appCompatTextView_multiQuizReport_responseCount);
        assertEquals("4", responses.getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.appCompatTextView_multiQuizReport_failedCount)).getText().toString());
        // each value shows right under its label
        for (int[] label : new int[][] {{R.string.average_score_label, R.id.appCompatTextView_multiQuizReport_averageScore},
                {R.string.failed_count_label, R.id.appCompatTextView_multiQuizReport_failedCount},
                {R.string.passed_count_label, R.id.appCompatTextView_multiQuizReport_passedCount},
                {R.string.responses_label, R.id.appCompatTextView_multiQuizReport_responseCount}}) {
            View text = AppRun.findText(detail.getWindow().getDecorView(), detail.getString(label[0])), value = detail.findViewById(label[1]);
            assertNotNull(screen, text);
            int[] t = new int[2], v = new int[2];
            text.getLocationInWindow(t);
            value.getLocationInWindow(v);
            assertTrue(screen, text.isShown() && t[1] + text.getHeight() == v[1]);
        }
        run.tap(R.id.appCompatTextView_multiQuizReport_downloadReport, 1500);
        System.out.println("MULTI REPORT: " + run.describe());
        assertTrue(run.describe(), run.describe().contains(detail.getString(R.string.report_downloaded_message)));

        run.tap(R.id.materialButton_multiQuestionDetail_startQuiz, 1500);
        MultiQuestionQuizConsumptionActivity pager = run.waitFor(MultiQuestionQuizConsumptionActivity.class, 5000);
        run.settle(1000);
        System.out.println("PAGER 1: " + run.describe());
        tapText("Assets", 300);
        tapShown(R.id.materialButton_multiQuestionConsumption_nextQuestion, 1000);
        System.out.println("PAGER 2: " + run.describe());
        tapShown(R.id.materialButton_multiQuestionConsumption_submitQuiz, 500);
        assertTrue(dialogTexts(), dialogTexts().contains(pager.getString(R.string.quiz_mandatory_message)));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, received("POST", "api/v2/quizzes/73/answer"));
        tapText("Credit", 300);
        tapShown(R.id.materialButton_multiQuestionConsumption_submitQuiz, 2000);
        System.out.println("PAGER DONE: " + run.describe());
        assertEquals("{\"submitted_answer\":{\"731\":[7311],\"732\":[7321]}}", received("POST", "api/v2/quizzes/73/answer"));
    }

    /**
     * As the one the project is assigned to: a link that is no web address is refused; a link is submitted to
     * the project's submissions, shown, and deleted again.
     */
    @Test
    public void submitProjectWorkAndDeleteIt() throws Exception {
        home();
        openFeedCard("Write a one-page memo");
        ProjectDetailV2Activity project = run.waitFor(ProjectDetailV2Activity.class, 8000);
        run.settle(1500);
        System.out.println("PROJECT: " + run.describe());
        run.tap(R.id.materialButton_projectDetailV2_addSubmission, 500);
        linkDialog("memo on paper");
        System.out.println("PROJECT BAD LINK: " + run.describe());
        assertEquals(project.getString(R.string.valid_url_msg), ShadowToast.getTextOfLatestToast());
        run.tap(R.id.materialButton_projectDetailV2_addSubmission, 500);
        linkDialog("https://memo.example/ada");
        assertTrue(run.describe(), run.describe().contains("https://memo.example/ada"));
        run.tap(R.id.materialButton_addSubmissionPreview_submitAssignment, 2000);
        System.out.println("PROJECT SUBMITTED: " + run.describe());
        assertEquals("{\"project_id\":\"81\",\"submission\":\"https://memo.example/ada\"}", received("POST", "api/v2/project_card_submissions"));
        run.tap(R.id.appCompatImageView_addSubmissionPreview_removeSubmission, 2000);
        System.out.println("PROJECT DELETED: " + run.describe());
        assertNotNull(received("DELETE", "api/v2/project_card_submissions/93"));
    }

    /** As the project's assignor: the submissions list, and a grade chosen for one of them. */
    @Test
    public void viewAndGradeProjectSubmissions() throws Exception {
        home();
        openFeedCard("Review the quarterly memos");
        run.waitFor(ProjectDetailV2Activity.class, 8000);
        run.settle(1500);
        System.out.println("ASSIGNOR: " + run.describe());
        run.tap(R.id.materialButton_projectDetailV2_viewSubmission, 1500);
        ProjectViewSubmissionActivity submissions = run.waitFor(ProjectViewSubmissionActivity.class, 5000);
        run.settle(1500);
        String screen = run.describe();
        System.out.println("SUBMISSIONS: " + screen);
        assertTrue(screen, screen.contains("Grace Hopper") && screen.contains("Alan Turing"));
        RecyclerView list = submissions.findViewById(R.id.recyclerView_submissions_projectViewSubmission);
        View first = list.getChildAt(0);
        run.tap(first.findViewById(R.id.appCompatSpinner_projectViewSubmission_chooseGradeButton), 300);
        Spinner grades = first.findViewById(R.id.appCompatSpinner_projectViewSubmission_chooseGrade);
        for (int i = 0; i < grades.getCount(); i++) {
            if ("B".equals(String.valueOf(grades.getItemAtPosition(i)))) {
                // setSelection(int) would also be reported at once by Robolectric's ShadowAbsSpinner, on top of the
                // selection the spinner reports itself; this form reports it once, as on a device.
                grades.setSelection(i, false);
            }
        }
        run.settle(2000);
        System.out.println("GRADED: " + run.describe());
        String grading = received("PUT", "api/v2/project_card_submissions/91/grading");
        assertNotNull("no grade sent", grading);
        assertEquals("the grade is sent once", "{\"grade\":\"B\"}", grading);
    }

    /**
     * The home toolbar's search opens the search screen with the recent and popular searches; a query
     * searches cards, the content library (open content), people, channels and groups, lists what it finds (a tap on
     * a row opens its screen); an empty query searches nothing.
     */
    @Test
    public void searchEverythingFromTheHomeToolbar() throws Exception {
        home();
        run.tap(R.id.appCompatImageView_homeV2_toolBarIcon, 1000);
        SearchV3Activity search = run.waitFor(SearchV3Activity.class, 5000);
        String start = run.describe();
        System.out.println("SEARCH START: " + start);
        assertTrue("popular and recent searches: " + start, start.contains("ledger basics") && start.contains("clear writing") && start.contains("memo"));
        SearchView field = search.findViewById(R.id.et_search);
        field.setQuery("", true);
        run.settle(1500);
        System.out.println("SEARCH EMPTY: " + run.describe());
        assertEquals("an empty query searches nothing", null, received("POST", "api/v3/content_items/internal_contents_search"));
        field.setQuery("ledger", true);
        run.settle(3000);
        String results = run.describe();
        System.out.println("SEARCH LEDGER: " + results);
        assertTrue(results, results.contains(search.getString(R.string.search_v3_results_found, "10", "ledger")));
        String content = received("POST", "api/v3/content_items/internal_contents_search");
        assertNotNull("no content search", content);
        assertTrue(content, content.contains("\"ledger\""));
        String library = received("POST", "open_search_content_items");
        assertNotNull("no content library search", library);
        assertTrue(library, library.contains("\"search_term\":\"ledger\""));
        View libraryList = search.findViewById(R.id.rv_content_library);
        assertNotNull(results, AppRun.findText(libraryList, "Double-entry ledgers, an open course"));
        assertNotNull(results, AppRun.findText(libraryList, "Ledgers in spreadsheets"));
        run.screenshot(new File("target/screens/search-ledger.png"));
        // The found card, person, channel and group show in their lists, and a tap opens each one's screen.
        openResult(search, "Mary Ledger", ProfileV5Activity.class);
        openResult(search, "Ledger Guild", GroupDetailedV2Activity.class);
        openResult(search, "Ledger Practice", ChannelDetailActivityV2.class);
        openResult(search, "Ledger closing checklist", TextAndImageDetailV2Activity.class);
    }

    /**
     * Recent searches: a query goes to the user's search history on the server; back from the results shows
     * the recent searches again, read anew from the server, and back once more leaves the search screen.
     */
    @Test
    public void searchIsKeptAsARecentSearch() throws Exception {
        home();
        run.tap(R.id.appCompatImageView_homeV2_toolBarIcon, 1000);
        SearchV3Activity search = run.waitFor(SearchV3Activity.class, 5000);
        run.settle(1000);
        RecyclerView recent = search.findViewById(R.id.rv_recent_search);
        assertNull(run.describe(), AppRun.findText(recent, "ledger"));
        // A pull from the opening page's top, with no query typed, asks for the history and the popular searches again,
        // shows the recent and the popular search the server now holds too, and the spinner stops.
        Path history = server.dataDir().toPath().resolve("GET/api/v2/search/history.json");
        Path popular = server.dataDir().toPath().resolve("GET/api/v2/search/initial_state.json");
        Files.write(history, new String(Files.readAllBytes(history), StandardCharsets.UTF_8)
                .replace("\"recent_keywords\": [", "\"recent_keywords\": [{\"id\": \"k4\", \"organization_id\": 1, \"query\": \"accruals\"},")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(popular, new String(Files.readAllBytes(popular), StandardCharsets.UTF_8)
                .replace("\"popular\": [", "\"popular\": [\"audit trail\", ").getBytes(StandardCharsets.UTF_8));
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true));
        try {
            run.pullDown(recent).settle(2000);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString(), log.toString().contains("GET /api/v2/search/history")
                && log.toString().contains("GET /api/v2/search/initial_state"));
        assertNotNull(run.describe(), AppRun.findText(recent, "accruals"));
        assertNotNull(run.describe(), AppRun.findText(search.findViewById(R.id.cg_popular_search), "audit trail"));
        assertFalse("the opening page's spinner still turns", ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                search.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        ((SearchView) search.findViewById(R.id.et_search)).setQuery("ledger", true);
        run.settle(3000);
        assertEquals("{\"query\":\"ledger\"}", received("POST", "api/v2/search/add_to_history"));
        // The stand-in keeps no history: its answer from now on is the platform's, with the query recorded first.
        Files.write(history, new String(Files.readAllBytes(history), StandardCharsets.UTF_8)
                .replace("\"recent_keywords\": [", "\"recent_keywords\": [{\"id\": \"k3\", \"organization_id\": 1, \"query\": \"ledger\"},")
                .getBytes(StandardCharsets.UTF_8));
        run.tap(R.id.btn_search_back_arrow, 2000);
        System.out.println("SEARCH RECENT: " + run.describe());
        assertEquals("still on the results", View.GONE, search.findViewById(R.id.constraint_data_parent_view).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.recent_popular_search_layout).getVisibility());
        assertNotNull(run.describe(), AppRun.findText(recent, "ledger"));
        assertNotNull(run.describe(), AppRun.findText(recent, "memo"));
        // "Clear all" and the dialog's Clear clear the history on the server and reload the opening page with what the
        // server then holds (none), and the spinner stops; a pull asks for both lists again and stops.
        Files.write(history, "{\"recent_keywords\": [], \"recent_entities\": []}".getBytes(StandardCharsets.UTF_8));
        View opening = search.findViewById(R.id.recent_popular_search_layout);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout spinner = search.findViewById(R.id.swipe_refresh_layout);
        run.touch(search.findViewById(R.id.act_clear_all_recent_search), 500);
        Dialog clear = ShadowDialog.getLatestDialog();
        String cleared = AppRun.logged(() -> run.touch(((androidx.appcompat.app.AlertDialog) clear).getButton(DialogInterface.BUTTON_POSITIVE), 2000));
        assertTrue("no clear, or the history not read again: " + cleared, cleared.contains("POST /api/v2/search/clear_history")
                && cleared.contains("GET /api/v2/search/history"));
        assertNull(run.describe(), AppRun.findText(recent, "ledger"));
        assertNull(run.describe(), AppRun.findText(recent, "memo"));
        assertFalse("the spinner still turns after the clear", spinner.isRefreshing());
        String pulled = AppRun.logged(() -> run.pullDown(opening).settle(2000));
        assertTrue(pulled, pulled.contains("GET /api/v2/search/history") && pulled.contains("GET /api/v2/search/initial_state"));
        assertFalse("the spinner still turns after the pull", spinner.isRefreshing());
        // The history refused: the opening page says there is nothing, without the string's bare placeholder.
        Files.write(history.resolveSibling("history.status"), "500".getBytes(StandardCharsets.UTF_8));
        run.pullDown(opening).settle(2000);
        String refused = run.describe();
        assertTrue(refused, refused.contains(search.getString(R.string.no_search_results_for, "").trim()));
        assertFalse("the history error shows a bare %1$s: " + refused, refused.contains("%1$s"));
        run.tap(R.id.btn_search_back_arrow, 500);
        assertTrue("back from the recent searches leaves the search screen", search.isFinishing());
    }

    /**
     * With the pathway data over the quiz data: the pathway editor's add button opens the create options for
     * the pathway, whose search option opens the card search; a query lists the cards found, a ticked card joins the
     * pathway's steps at once, and done closes the search.
     */
    @Test
    public void pickCardsForAPathwayFromSearch() throws Exception {
        StandInServer.stop();
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/quiz-data"),
                new File("src/test/resources/pathways-data"));
        home();
        CreationJobsTest.openCreateMenu(run);
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1500);
        CreatePathwayActivity create = run.waitFor(CreatePathwayActivity.class, 5000);
        run.settle(500);
        run.tap(R.id.floating_add_button, 1000);
        run.waitFor(PostInsightActivity.class, 5000);
        run.settle(500);
        run.tap(R.id.card_search_option_item_name_tv, 1000);
        SearchSmartCardV3Activity search = run.waitFor(SearchSmartCardV3Activity.class, 5000);
        run.settle(1000);
        ((SearchView) search.findViewById(R.id.et_search)).setQuery("ledger", false);
        run.waitForText("Ledger closing checklist", 5000);
        String found = run.describe();
        System.out.println("PATHWAY SEARCH: " + found);
        assertTrue(found, found.contains("Ledger basics") && found.contains("Ledger closing checklist"));
        String body = received("POST", "api/v3/content_items/internal_contents_search");
        assertTrue(body, body.contains("\"search_term\":\"ledger\""));
        tapText("Ledger closing checklist", 500);
        RecyclerView steps = create.findViewById(R.id.selected_smart_card_rv);
        assertEquals(1, steps.getAdapter().getItemCount());
        run.tap(R.id.btn_search_smartcard_done, 500);
        assertTrue("done closes the card search", search.isFinishing());
        assertNotNull(AppRun.findText(steps, "Ledger closing checklist"));
    }

    /** Taps the result row that shows the name on the search screen and waits for the screen it opens. */
    private void openResult(SearchV3Activity search, String name, Class<? extends android.app.Activity> screen) {
        View view = AppRun.findText(search.getWindow().getDecorView(), name);
        assertNotNull("no result " + name + ": " + run.describe(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view, 500);
        run.waitFor(screen, 8000);
    }

    // ---- helpers ----

    /** Types into the link dialog the project screen shows and confirms it. */
    private void linkDialog(String link) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no link dialog: " + run.describe(), dialog != null && dialog.isShowing());
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(link);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(500);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last, or "no dialog". */
    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "no dialog";
        }
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown text, or the nearest clickable view holding it. */
    private void tapText(String text, long settleMillis) {
        View view = viewWithText(run.current().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + run.describe(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view, settleMillis);
    }

    /** Taps the shown view with this id (the pager keeps one per page). */
    private void tapShown(int id, long settleMillis) {
        View found = shownWithId(run.current().getWindow().getDecorView(), id);
        assertNotNull("no shown view " + run.current().getResources().getResourceEntryName(id) + " on " + run.describe(), found);
        run.tap(found, settleMillis);
    }

    private static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private HomeV2Activity home() {
        run = AppRun.signInAsAda();
        HomeV2Activity home = (HomeV2Activity) run.current();
        run.settle(2000);
        return home;
    }

    /** Scrolls the home feed to the card with this title and taps the title, as a user opens a card. */
    private void openFeedCard(String title) {
        RecyclerView list = run.current().findViewById(R.id.rv_card_list);
        assertNotNull(run.describe(), list);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < Math.max(count, 1); i++) {
            list.scrollToPosition(i);
            run.settle(300);
            View title2 = viewWithText(list, title);
            if (title2 != null) {
                View target = title2;
                while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                run.tap(target, 1000);
                return;
            }
        }
        throw new AssertionError("No card titled " + title + " in the feed: " + run.describe());
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bodies the server received for this method and path, oldest first, joined by newlines. */
    private String received(String method, String path) throws IOException {
        Path dir = server.dataDir().toPath().resolve("_received/" + method + "/" + path);
        if (!Files.isDirectory(dir)) {
            return null;
        }
        List<String> bodies = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".body")).sorted().collect(Collectors.toList())) {
                bodies.add(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
        return String.join("\n", bodies);
    }

    /**
     * Filters: a query that finds content, people, channels and groups puts one tab of each kind in the filter
     * bar; the People tab searches people again and shows them alone, with the filter icon for that kind. Each kind's
     * filter icon opens a sheet of what its search's aggregations found; a row touched and Apply narrow that kind.
     */
    @Test
    public void aFilterNarrowsTheResultsToOneKind() throws Exception {
        home();
        // The filter sheet sizes itself from the activity's display, which Robolectric gives only activity contexts
        // made with this setting.
        System.setProperty("robolectric.createActivityContexts", "true");
        run.tap(R.id.appCompatImageView_homeV2_toolBarIcon, 1000);
        SearchV3Activity search = run.waitFor(SearchV3Activity.class, 5000);
        ((SearchView) search.findViewById(R.id.et_search)).setQuery("ledger", true);
        run.settle(3000);
        RecyclerView bar = search.findViewById(R.id.search_filter_type_option_rv);
        List<String> kinds = java.util.Arrays.asList(search.getString(R.string.content_label), search.getString(R.string.people_label),
                search.getString(R.string.channels_label), search.getString(R.string.groups_label));
        assertEquals(kinds, tabs(bar));
        View people = viewWithText(bar, search.getString(R.string.people_label));
        while (people.getParent() != bar) {
            people = (View) people.getParent();
        }
        run.tap(people.findViewById(R.id.search_option_item), 3000);
        String shown = run.describe();
        assertTrue(shown, shown.contains(search.getString(R.string.search_v3_results_found, "2", "ledger")));
        assertNotNull(shown, AppRun.findText(search.findViewById(R.id.rv_user), "Mary Ledger"));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_internal_content)).getAdapter().getItemCount());
        assertEquals("the content is not searched again", 1,
                received("POST", "api/v3/content_items/internal_contents_search").split("\n").length);
        assertEquals("the filter icon shows for one kind", View.VISIBLE, search.findViewById(R.id.search_v3_primary_filters).getVisibility());
        // Back shows every kind again, each with its tab.
        run.tap(R.id.btn_search_back_arrow, 3000);
        assertEquals(kinds, tabs(bar));
        assertNotNull(run.describe(), AppRun.findText(search.findViewById(R.id.rv_internal_content), "Ledger closing checklist"));
        // The Content tab's filter icon, beside the search bar, opens the sheet of the content types the search found,
        // both rows in the window; a type's row touched (away from its label) and Apply search the content again with it.
        pickInFilterSheet(search, bar, search.getString(R.string.content_label),
                search.getString(R.string.search_filter_text_with_count, search.getString(R.string.screen_label_quiz), 1));
        String[] searches = received("POST", "api/v3/content_items/internal_contents_search").split("\n");
        assertTrue(searches[searches.length - 1], searches[searches.length - 1].contains("\"content_type\":[\"quiz\"]"));
        // People, Channels and Groups: their sheets list the names the search's aggregations found (expert topics,
        // curators, leaders); a pick and Apply search that kind again with it (the stand-in answers it with one result).
        run.tap(R.id.btn_search_back_arrow, 3000);
        pickInFilterSheet(search, bar, search.getString(R.string.people_label), "Auditing");
        assertNotNull(run.describe(), AppRun.findText(search.findViewById(R.id.rv_user), "Luca Pacioli"));
        assertNull("expertises_names[] Auditing narrows the people", AppRun.findText(search.findViewById(R.id.rv_user), "Mary Ledger"));
        run.tap(R.id.btn_search_back_arrow, 3000);
        pickInFilterSheet(search, bar, search.getString(R.string.channels_label), "Luca Pacioli");
        assertNotNull(run.describe(), AppRun.findText(search.findViewById(R.id.rv_channel), "Ledger Practice"));
        assertNull("curators_names[] narrows the channels", AppRun.findText(search.findViewById(R.id.rv_channel), "General Ledger News"));
        run.tap(R.id.btn_search_back_arrow, 3000);
        pickInFilterSheet(search, bar, search.getString(R.string.groups_label), "Luca Pacioli");
        assertNotNull(run.describe(), AppRun.findText(search.findViewById(R.id.rv_group), "Ledger Guild"));
        assertNull("leaders_names[] narrows the groups", AppRun.findText(search.findViewById(R.id.rv_group), "Ledger Reviewers"));
    }

    /**
     * The kind's tab, then the filter icon touched; the sheet's two rows both show in the window, the named one is
     * touched in its middle (the row, not its label) and Apply closes the sheet.
     */
    private void pickInFilterSheet(SearchV3Activity search, RecyclerView bar, String kind, String name) {
        View tab = viewWithText(bar, kind);
        while (tab.getParent() != bar) {
            tab = (View) tab.getParent();
        }
        run.tap(tab.findViewById(R.id.search_option_item), 3000);
        run.touch(search.findViewById(R.id.search_v3_primary_filters), 1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no filter sheet: " + run.describe(), sheet != null && sheet.isShowing());
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_rv);
        assertTrue("two rows in the window: " + dialogTexts(), rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2
                && AppRun.whole(rows.getChildAt(0)) && AppRun.whole(rows.getChildAt(1)));
        View row = AppRun.findText(sheet.getWindow().getDecorView(), name);
        assertNotNull(dialogTexts(), row);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        assertFalse("no stars on a " + kind + " row", row.findViewById(R.id.rating_bar).isShown());
        run.touch(row, 300);
        run.touch(sheet.findViewById(R.id.tv_bottom_sheet_button_done), 3000);
        assertFalse("Apply closes the sheet", sheet.isShowing());
    }

    /** The texts of the filter bar's tabs, laid out wide enough to hold them all. */
    private static List<String> tabs(RecyclerView bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 2000, 100);
        List<String> tabs = new ArrayList<>();
        collectTexts(bar, tabs);
        return tabs;
    }
}
