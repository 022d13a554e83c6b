package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createPathway.view.activity.BookmarkPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;
import com.galvatro.feature.pathwayList.view.activity.PathwayBadgesListActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * Pathways, journeys, badges, assignments and bookmarks, from the start: the home feed's pathway
 * card, the pathway's steps, their sequential lock and completion, creating a pathway from the create menu (with a
 * badge) and editing one, and the drawer's assignments (dismissing one) and bookmarks. Data:
 * src/test/resources/pathways-data over start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class PathwayJobsTest {

    private StandInServer server;
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/pathways-data"));
        run = AppRun.signInAsAda();
        run.settle(2000);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** A tap on the home feed's pathway card opens the pathway with its steps, read from pathways/501. */
    @Test
    public void homeFeedPathwayCardOpensThePathwayWithItsSteps() throws Exception {
        openPathwayFromFeed();
        String shown = run.describe();
        assertTrue(shown, shown.contains("Cloud Basics Pathway"));
        assertTrue(shown, shown.contains("3 Smartcards"));
        assertTrue(shown, shown.contains("What a cloud is"));
        assertTrue(shown, shown.contains("Regions and zones"));
        assertTrue(received("POST/api/v2/analytics/visit"), received("POST/api/v2/analytics/visit").contains("501"));
    }

    /**
     * The first step is complete and the third is locked, so the third stays closed while the second is
     * open; Start opens the pathway at its first open step, and that (video) step is marked complete in the
     * pathway's context; so is the next (text) step, a swipe on.
     */
    @Test
    public void pathwayStepsFollowTheSequentialLockAndStartOpensTheNextStep() throws Exception {
        openPathwayFromFeed();
        RecyclerView steps = run.current().findViewById(R.id.recyclerView_pathwayDetailV2_subCard);
        assertEquals(View.GONE, lockOf(steps, 0));
        assertEquals(View.GONE, lockOf(steps, 1));
        steps.scrollToPosition(2);
        run.settle(500);
        assertEquals(View.VISIBLE, lockOf(steps, 2));

        Activity pathway = run.current();
        run.touch(pathway.findViewById(R.id.btn_pathwayDetailV2_start), 3000);
        PathwayConsumptionV2Activity steps2 = run.waitFor(PathwayConsumptionV2Activity.class, 3000);
        assertEquals("2/3", ((TextView) steps2.findViewById(R.id.tv_consumptionToolbarV2_pageIndex)).getText().toString());

        run.tap(currentStep(steps2).findViewById(R.id.materialButton_cardDetailV2_markAsComplete), 2000);
        assertEquals("{\"completable_type\":\"card\",\"completable_id\":\"512\",\"state\":\"complete\",\"topics\":[]}",
                received("POST/api/v2/cards/512/complete"));
        assertTrue(sent("POST/api/v2/cards/512/complete", ".query").contains("context_type=pathway&context_id=501"));
        assertTrue(run.describe(), run.describe().contains(steps2.getString(R.string.user_assign_completed)));
        // The pager's ⋮, touched as a finger would, opens the video step's card sheet.
        run.touch(steps2.findViewById(R.id.iv_consumptionToolbarV2_overflowMenu), 1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(describe(steps2), sheet != null && sheet.isShowing());
        sheet.dismiss();
        run.settle(300);

        ((androidx.viewpager.widget.ViewPager) steps2.findViewById(R.id.viewPager_pathwayConsumptionV2)).setCurrentItem(2);
        run.settle(1500);
        assertEquals("3/3", ((TextView) steps2.findViewById(R.id.tv_consumptionToolbarV2_pageIndex)).getText().toString());
        // The text step's author band names its author; a touch on the name opens the author's profile.
        TextView author = currentStep(steps2).findViewById(R.id.tv_consumptionToolbarV2_userName);
        assertEquals("Grace Hopper", author.getText().toString());
        run.drawFrames(20).touch(author, 1000).waitFor(ProfileV5Activity.class, 3000); // the frames end the pager's scroll to the page
        run.tap(currentStep(steps2).findViewById(R.id.materialButton_cardDetailV2_markAsComplete), 2000);
        assertEquals("{\"completable_type\":\"card\",\"completable_id\":\"513\",\"state\":\"complete\",\"topics\":[]}",
                received("POST/api/v2/cards/513/complete"));
        assertTrue(sent("POST/api/v2/cards/513/complete", ".query").contains("context_type=pathway&context_id=501"));
        assertEquals(steps2.getString(R.string.user_assign_completed),
                ((TextView) currentStep(steps2).findViewById(R.id.materialButton_cardDetailV2_markAsComplete)).getText().toString());
        // The pager's back arrow, touched, goes back: with every step done, it first offers to mark the pathway complete.
        run.touch(steps2.findViewById(R.id.iv_consumptionToolbarV2_backArrow), 1000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(describe(steps2), offer != sheet && offer.isShowing());
        // "Do later" leaves the steps; the pathway shows again, with no loader left over it from Start.
        run.touch(offer.findViewById(R.id.do_later), 1000);
        assertTrue(describe(steps2), steps2.isFinishing());
        run.settle(500);
        run.assertNoLoaderCovers(pathway, "the pathway");
    }

    /**
     * Inside a pathway: in a completed pathway, the completed text step is marked incomplete (confirmed); the
     * step's uncomplete is sent in the pathway's context, and the pathway, told so, is marked incomplete too.
     */
    @Test
    public void textStepMarkedIncompleteMarksTheCompletedPathwayIncomplete() throws Exception {
        Path pathway = new File(server.dataDir(), "GET/api/v2/pathways/501.json").toPath();
        String done = new String(Files.readAllBytes(pathway), StandardCharsets.UTF_8).replace("\"locked\": true, ", "")
                .replace("\"completionState\": \"COMPLETED\", ", "")
                .replace("\"state\": \"published\",\n", "\"state\": \"published\", \"completionState\": \"COMPLETED\",\n")
                .replace("\"state\": \"published\"}", "\"state\": \"published\", \"completionState\": \"COMPLETED\"}")
                .replace("\"packCount\": 3,", "\"packCount\": 3, \"completionState\": \"COMPLETED\", \"completedPercentage\": 100,");
        Files.write(pathway, done.getBytes(StandardCharsets.UTF_8));
        new File(server.dataDir(), "POST/api/v2/cards/511").mkdirs();
        Files.write(new File(server.dataDir(), "POST/api/v2/cards/511/uncomplete.json").toPath(),
                "{\"completableId\": 511, \"completableType\": \"Card\", \"state\": \"initialized\"}".getBytes(StandardCharsets.UTF_8));
        openPathwayFromFeed();
        RecyclerView steps = run.current().findViewById(R.id.recyclerView_pathwayDetailV2_subCard);
        assertTrue(listReceived(), !listReceived().contains("/uncomplete/"));
        run.tap(AppRun.findText(rowAt(steps, 0, "What a cloud is"), "What a cloud is"), 3000);
        PathwayConsumptionV2Activity pager = run.waitFor(PathwayConsumptionV2Activity.class, 3000);
        assertEquals("1/3", ((TextView) pager.findViewById(R.id.tv_consumptionToolbarV2_pageIndex)).getText().toString());

        run.tap(currentStep(pager).findViewById(R.id.materialButton_cardDetailV2_markAsComplete), 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(sent("POST/api/v2/cards/511/uncomplete", ".query"), sent("POST/api/v2/cards/511/uncomplete", ".query")
                .contains("context_type=pathway&context_id=501"));
        assertTrue(listReceived(), listReceived().contains("POST/api/v2/cards/501/uncomplete/"));
    }

    /** The shown page of a pathway's or journey's steps (the pager keeps its neighbours laid out too). */
    private static View currentStep(androidx.fragment.app.FragmentActivity steps) {
        for (androidx.fragment.app.Fragment step : steps.getSupportFragmentManager().getFragments()) {
            if (step.isMenuVisible() && step.getView() != null && step.getView().getParent() instanceof androidx.viewpager.widget.ViewPager) {
                return step.getView();
            }
        }
        throw new AssertionError("No step shown");
    }

    /**
     * The pathway's end, with the completion and badge screen: every step done, the pathway offers
     * "Mark as complete"; the tap posts the completion and the completion screen shows the badge the server gave.
     */
    @Test
    public void markingTheFinishedPathwayCompleteShowsTheBadge() throws Exception {
        finishEveryStep();
        openPathwayFromFeed();
        run.settle(1000);
        TextView action = run.current().findViewById(R.id.btn_pathwayDetailV2_continue);
        assertEquals(run.current().getString(R.string.mark_as_complete), action.getText().toString());

        run.tap(action, 3000);
        run.waitFor(CardCompletionActivity.class, 3000);
        assertEquals("{\"completable_type\":\"card\",\"completable_id\":\"501\",\"state\":\"complete\",\"topics\":[]}",
                received("POST/api/v2/cards/501/complete"));
        run.waitForText("Cloud Starter", 15000);
        assertTrue(run.describe(), run.describe().contains("Cloud Starter"));
    }

    /**
     * The badge share: with the organisation's sharePathwayBadgesonLinkedIn on, the completion screen's Share badge
     * reports the share (POST analytics/share_badge/{identifier}); the completion screen stays with its badge.
     */
    @Test
    public void sharingTheEarnedBadgeReportsTheShare() throws Exception {
        finishEveryStep();
        openPathwayFromFeed();
        run.settle(1000);
        run.tap(run.current().findViewById(R.id.btn_pathwayDetailV2_continue), 3000);
        CardCompletionActivity done = run.waitFor(CardCompletionActivity.class, 3000);
        run.waitForText("Cloud Starter", 15000);
        run.tap(done.findViewById(R.id.iv_cardCompletionV2_shareBadgeButton), 2000);
        assertTrue(listReceived(), listReceived().contains("POST/api/v2/analytics/share_badge/cloud-starter/"));
        assertTrue(run.describe(), run.current() == done && run.describe().contains("Cloud Starter"));
    }

    /**
     * The pathway screen and its consumption pager show only the views of the pathway's state: an unpaid, unassigned
     * pathway with no badge shows no buy button, due date, badge or lock message, and no snack bar.
     */
    @Test
    public void pathwayScreensShowNoStrayStateViews() throws Exception {
        openPathwayFromFeed();
        String shown = run.describe();
        assertTrue(shown, shown.contains("Cloud Basics Pathway"));
        for (String stray : new String[] {"Buy now", "Due date", "Badge name"}) {
            assertTrue(stray + " in " + shown, !shown.contains(stray));
        }
        assertTrue(shown, !run.current().findViewById(R.id.tv_detailCardV2_emptyMsgTitle).isShown());
        assertEquals(View.GONE, run.current().findViewById(R.id.layout_pathwayDetailV5_customSnackBar).getVisibility());

        run.tap(R.id.btn_pathwayDetailV2_start, 3000);
        PathwayConsumptionV2Activity steps = run.waitFor(PathwayConsumptionV2Activity.class, 3000);
        assertEquals(View.GONE, steps.findViewById(R.id.layout_pathwayConsumption_customSnackBar).getVisibility());
    }

    /** My profile loads my badges (My Badges is on); its badge "view all" lists my pathway badges, read from users/7/badges. */
    @Test
    public void profileBadgesListMyPathwayBadges() throws Exception {
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 500);
        run.tap(R.id.onclick_clickOnUserSection_2131367360, 1000);
        run.waitFor(ProfileV5Activity.class, 8000);
        run.settle(2500);
        assertTrue(run.current().findViewById(R.id.badge_view_all).isShown());
        run.tap(run.current().findViewById(R.id.badge_view_all), 3000);
        run.waitFor(PathwayBadgesListActivity.class, 3000);
        run.settle(1500);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Cloud Starter") && shown.contains("Data Explorer"));
        assertTrue(shown, !shown.contains("No badges"));
    }

    /** The drawer's assignments list, its "Not started" filter, and starting an assignment. */
    @Test
    public void assignmentsListFiltersAndStarts() throws Exception {
        GroupJobsTest.openDrawerItem(run, "My Assignments");
        UserAssignmentListActivity list = run.waitFor(UserAssignmentListActivity.class, 3000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Regions and zones") && shown.contains("Cloud Basics Pathway"));

        run.tap(R.id.tv_userAssignmentList_filter, 500);
        Dialog filters = ShadowDialog.getLatestDialog();
        RecyclerView options = filters.findViewById(R.id.rv_commonFilter_filterList);
        String notStarted = list.getString(R.string.assignment_filter_not_started);
        assertEquals(notStarted, ((TextView) options.getChildAt(1).findViewById(R.id.tv_itemSimple_title)).getText().toString());
        run.tap(options.getChildAt(1).findViewById(R.id.cl_itemSimple_parent), 2000);
        shown = run.describe();
        assertTrue(shown, shown.contains(notStarted) && shown.contains("Regions and zones"));
        assertTrue(shown, !shown.contains("Cloud Basics Pathway"));

        run.tap(R.id.tv_userAssignmentList_filter, 500);
        options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList);
        run.tap(options.getChildAt(0).findViewById(R.id.cl_itemSimple_parent), 2000);
        RecyclerView assignments = list.findViewById(R.id.user_assignment_list_recycler_view);
        run.tap(assignments.getChildAt(1), 3000);
        run.waitFor(PathwayJourneyDetailV2Activity.class, 3000);
        assertTrue(run.describe(), run.describe().contains("Cloud Basics Pathway"));
    }

    /** The assignments' error path: the server refuses the list; the screen shows the server's message and its empty text. */
    @Test
    public void assignmentsServerErrorShowsTheMessage() throws Exception {
        File answer = new File(server.dataDir(), "GET/api/v2/assignments");
        Files.write(new File(answer.getPath() + ".status").toPath(), "500".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(answer.getPath() + ".json").toPath(),
                "{\"error\": \"Assignments are unavailable\"}".getBytes(StandardCharsets.UTF_8));
        GroupJobsTest.openDrawerItem(run, "My Assignments");
        UserAssignmentListActivity list = run.waitFor(UserAssignmentListActivity.class, 3000);
        assertEquals("Assignments are unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(run.describe(), run.describe().contains(list.getString(R.string.assignments_no_message)));
    }

    /** The drawer's bookmarks list the saved cards, and a saved journey opens. */
    @Test
    public void bookmarksListTheSavedCards() throws Exception {
        GroupJobsTest.openDrawerItem(run, "My Bookmarks");
        run.waitFor(InsightsActivity.class, 3000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Regions and zones"));
        assertTrue(shown, !shown.contains("No bookmarks"));
        // the big cards stand their texts one under another: the list scrolls to the journey, then to its end
        RecyclerView list = run.current().findViewById(R.id.insight_list);
        list.scrollToPosition(4);
        run.settle(1500);
        // the list asks from the count it holds: offset=3 brings the next two, offset=5 none
        assertEquals("[512, 511, 601, 513, 514]", ids(((BigCardAdapter) list.getAdapter()).getCards()));
        list.scrollToPosition(2);
        run.settle(1000);
        assertTrue(run.describe(), run.describe().contains("Data Journey"));

        run.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle), 3000);
        run.waitFor(PathwayJourneyDetailV2Activity.class, 3000);
        assertTrue(received("POST/api/v2/analytics/visit"), received("POST/api/v2/analytics/visit").contains("601"));
    }

    /**
     * The create menu's pathway option opens the pathway editor; its add button opens the create options for
     * the pathway, whose bookmark option lists the bookmarks to add; two are added, the second is dragged above the
     * first, and publish with no title shows the title message and sends nothing. With a title, publish creates the
     * pathway card, adds the steps in the shown order and publishes it.
     */
    @Test
    public void pathwayIsCreatedFromBookmarksOrderedAndPublished() throws Exception {
        // the last bookmark is one the user may no longer open: its row shows only the private message
        Path page = new File(server.dataDir(), "GET/api/v2/bookmarks@offset=10.json").toPath();
        Files.write(page, new String(Files.readAllBytes(page), StandardCharsets.UTF_8).replace("\"message\": \"Paying for what you use\"",
                "\"message\": \"You are not authorized to access this card\"").getBytes(StandardCharsets.UTF_8));
        CreationJobsTest.openCreateMenu(run);
        assertEquals(View.VISIBLE, run.current().findViewById(R.id.create_pathway_section).getVisibility());
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1500);
        CreatePathwayActivity create = run.waitFor(CreatePathwayActivity.class, 5000);
        run.settle(500);

        run.tap(R.id.floating_add_button, 1000);
        run.waitFor(PostInsightActivity.class, 5000);
        run.settle(500);
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1000);
        run.waitFor(BookmarkPathwayActivity.class, 5000);
        run.settle(1000);
        RecyclerView bookmarks = run.current().findViewById(R.id.smart_card_rv);
        addByTouch(bookmarks, 0, "Regions and zones");
        addByTouch(bookmarks, 1, "What a cloud is");
        // the scroll asks the picker's next page (offset=10): the next two bookmarks, not the first page again
        assertEquals("[512, 511, 601, 513, 514]", ids(((AddSmartBiteListAdapter) bookmarks.getAdapter()).getCards()));
        bookmarks.scrollToPosition(4);
        run.settle(300);
        java.util.List<String> privateRow = new java.util.ArrayList<>();
        collect(bookmarks.findViewHolderForAdapterPosition(4).itemView, privateRow);
        assertEquals("[" + run.current().getString(R.string.private_data) + "]", privateRow.toString());
        assertTrue(run.current().findViewById(R.id.done_button).isEnabled());
        run.touch(run.current().findViewById(R.id.done_button), 1000);
        assertTrue(run.current().isFinishing());

        RecyclerView steps = create.findViewById(R.id.selected_smart_card_rv);
        assertEquals(2, steps.getAdapter().getItemCount());
        drag(steps, 1, 0);
        String shown = describe(create);
        assertTrue(shown, shown.indexOf("What a cloud is") < shown.indexOf("Regions and zones"));

        run.tap(create.findViewById(R.id.done_button), 500);
        TextView title = create.findViewById(R.id.add_title_view);
        assertEquals(create.getString(R.string.pathway_title_mandatory), String.valueOf(title.getError()));
        assertEquals("", received("POST/api/v2/cards"));

        title.setText("Cloud in two steps");
        run.tap(create.findViewById(R.id.done_button), 1000);
        run.waitFor(HomeV2Activity.class, 3000);
        CreationJobsTest.runStartedService(run);
        String card = received("POST/api/v2/cards");
        assertTrue(card, card.contains("\"title\":\"Cloud in two steps\"") && card.contains("\"card_type\":\"pack\""));
        assertEquals("{\"content_ids\":[\"511\",\"512\"]}", received("POST/api/v2/cards/701/batch_add"));
        assertTrue(new File(server.dataDir(), "_received/POST/api/v2/cards/701/publish").isDirectory());
    }

    /**
     * Dismiss: an assignment opened from the list offers "Dismiss from assignments" in its card's sheet; once
     * confirmed it is sent, the card screen closes and the list no longer shows it.
     */
    @Test
    public void assignmentIsDismissedFromItsCardScreen() throws Exception {
        new File(server.dataDir(), "GET/api/v2/cards").mkdirs();
        Files.write(new File(server.dataDir(), "GET/api/v2/cards/512.json").toPath(), ("{\"id\": \"512\", \"cardType\": \"media\", "
                + "\"templateType\": \"text\", \"title\": \"Regions and zones\", \"message\": \"Regions and zones\", "
                + "\"state\": \"published\", \"isAssigned\": true}").getBytes(StandardCharsets.UTF_8));
        GroupJobsTest.openDrawerItem(run, "My Assignments");
        UserAssignmentListActivity list = run.waitFor(UserAssignmentListActivity.class, 3000);
        RecyclerView assignments = list.findViewById(R.id.user_assignment_list_recycler_view);
        run.tap(assignments.getChildAt(0), 3000);
        run.waitFor(TextAndImageDetailV2Activity.class, 5000);
        run.settle(1500);
        run.tap(R.id.iv_toolbarV2_overflowMenu, 1000);
        chooseInSheet(ShadowDialog.getLatestDialog(), R.string.dismiss_from_assignments);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(sent("POST/api/v2/assignments/dismiss", ".query"), sent("POST/api/v2/assignments/dismiss", ".query").contains("content_id=512"));
        assertTrue(run.current().isFinishing());
        String shown = describe(list);
        assertTrue(shown, !shown.contains("Regions and zones") && shown.contains("Cloud Basics Pathway"));
    }

    /** Taps the row of the card sheet that shows {@code label}, the sheet laid out tall enough for every row. */
    private void chooseInSheet(Dialog sheet, int label) {
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_rv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        View found = AppRun.findText(rows, run.current().getString(label));
        assertTrue(describe(run.current()), found != null);
        while (found.getParent() != rows) {
            found = (View) found.getParent();
        }
        run.tap(found, 1000);
    }

    /**
     * Badge: the organisation offers pathway badges, so the editor shows the badge row; it lists the
     * organisation's badges, a name is given, and the published pathway carries the badge.
     */
    @Test
    public void pathwayIsPublishedWithABadge() throws Exception {
        CreationJobsTest.openCreateMenu(run);
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1500);
        CreatePathwayActivity create = run.waitFor(CreatePathwayActivity.class, 5000);
        run.settle(500);
        run.tap(create.findViewById(R.id.add_badge_layout), 1500);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.badge_rv)).getAdapter().getItemCount());
        ((TextView) picker.findViewById(R.id.add_badge_view)).setText("Cloud Starter");
        run.tap(picker.findViewById(R.id.confirm_view), 500);
        assertEquals("Cloud Starter", ((TextView) create.findViewById(R.id.badge_title)).getText().toString());

        ((TextView) create.findViewById(R.id.add_title_view)).setText("Cloud with a badge");
        run.tap(create.findViewById(R.id.done_button), 1000);
        run.waitFor(HomeV2Activity.class, 3000);
        CreationJobsTest.runStartedService(run);
        String card = received("POST/api/v2/cards");
        assertTrue(card, card.contains("\"title\":\"Cloud with a badge\""));
        assertTrue(card, card.contains("\"card_badging_attributes\":{\"title\":\"Cloud Starter\",\"badge_id\":41,\"all_quizzes_answered\":false}"));
    }

    /**
     * Edit: my pathway's sheet offers Edit; the editor opens with the pathway's title and steps, and the new
     * title is sent for that pathway.
     */
    @Test
    public void myPathwayIsEditedFromItsSheet() throws Exception {
        // mine both as fetched and as the feed gives it (listed first), the screen's card before and after its load
        for (String answer : new String[] {"GET/api/v2/pathways/501.json", "GET/api/v2/feed.json"}) {
            Path pathway = new File(server.dataDir(), answer).toPath();
            String mine = new String(Files.readAllBytes(pathway), StandardCharsets.UTF_8)
                    .replaceFirst(java.util.regex.Pattern.quote("\"author\": {\"id\": 9, \"name\": \"Grace Hopper\", \"firstName\": \"Grace\", \"lastName\": \"Hopper\"}"),
                            "\"templateType\": \"simple\", \"author\": {\"id\": 7, \"name\": \"Ada Lovelace\", \"firstName\": \"Ada\", \"lastName\": \"Lovelace\"}");
            Files.write(pathway, mine.getBytes(StandardCharsets.UTF_8));
        }
        openPathwayFromFeed();
        PathwayJourneyDetailV2Activity detail = (PathwayJourneyDetailV2Activity) run.current();
        long end = System.currentTimeMillis() + 30000; // a loaded machine loads the pathway late
        while ((detail.getCard() == null || detail.getCard().author == null || detail.getCard().author.id != 7)
                && System.currentTimeMillis() < end) {
            run.settle(200); // the fetched pathway, mine, becomes the screen's card once it is loaded
        }
        assertTrue("the screen's card is not mine yet", detail.getCard() != null && detail.getCard().author != null
                && detail.getCard().author.id == 7);
        run.tap(R.id.iv_toolbarV2_overflowMenu, 1000);
        chooseInSheet(ShadowDialog.getLatestDialog(), R.string.bottom_sheet_edit);
        CreatePathwayActivity edit = run.waitFor(CreatePathwayActivity.class, 5000);
        run.settle(1500);
        TextView title = edit.findViewById(R.id.add_title_view);
        assertEquals("Cloud Basics Pathway", title.getText().toString());
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.selected_smart_card_rv)).getAdapter().getItemCount());

        title.setText("Cloud Basics, revised");
        run.tap(edit.findViewById(R.id.done_button), 1000);
        CreationJobsTest.runStartedService(run);
        String sentCard = received("PUT/api/v2/cards/501");
        assertTrue(sentCard, sentCard.contains("\"title\":\"Cloud Basics, revised\""));
    }

    private String listReceived() throws IOException {
        try (Stream<Path> files = Files.walk(new File(server.dataDir(), "_received").toPath())) {
            return files.filter(Files::isRegularFile).map(f -> new File(server.dataDir(), "_received").toPath().relativize(f).toString())
                    .collect(Collectors.joining("\n"));
        }
    }

    private void openPathwayFromFeed() {
        run.tap(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, 3000);
        run.waitFor(PathwayJourneyDetailV2Activity.class, 5000);
    }

    /** The list's row at this position, scrolled into view; it must show this title. */
    private View rowAt(RecyclerView list, int position, String title) {
        list.scrollToPosition(position);
        run.settle(300);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(row, texts);
        assertTrue(texts.toString(), texts.contains(title));
        return row;
    }

    /** Touches the Add of the list's row at this position through the window; the row shows its title whole and reads Added. */
    private void addByTouch(RecyclerView list, int position, String title) {
        run.scrollAndTouch(rowAt(list, position, title).findViewById(R.id.add_smart_card_button_view), 300);
        View row = rowAt(list, position, title);
        assertTrue(run.describe(), AppRun.whole(AppRun.findText(row, title)));
        assertEquals(run.current().getString(R.string.added_label), String.valueOf(((TextView) row.findViewById(R.id.add_smart_card_button_view)).getText()));
    }

    /** Drags the step at {@code from} by its handle to {@code to}, as a finger would. */
    private void drag(RecyclerView list, int from, int to) {
        View handle = list.findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.iv_addSmartCard_reOrderIcon);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        View moved = list.findViewHolderForAdapterPosition(from).itemView;
        float by = list.findViewHolderForAdapterPosition(to).itemView.getTop() - moved.getTop();
        // past the target row's edge by half a row, as the drop target is chosen
        float end = y + by + Math.signum(by) * moved.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        run.settle(100);
        // no settling while the finger is down: the drag's edge auto-scroll asks for a frame on every frame
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE,
                    x, y + (end - y) * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 260, android.view.MotionEvent.ACTION_UP, x, end, 0));
        run.settle(800);
    }

    private static String ids(java.util.List<com.galvatro.domain.model.Card> cards) {
        return cards.stream().map(c -> c.id).collect(Collectors.toList()).toString();
    }

    private static String describe(android.app.Activity screen) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int lockOf(RecyclerView steps, int position) {
        return steps.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.constraintLayout_pathwaySubCardV2_lockContainer).getVisibility();
    }


    /** The bodies the server received under this method and path, one after another. */
    private String received(String methodAndPath) throws IOException {
        return sent(methodAndPath, ".body");
    }

    /** The request parts (".body" or ".query") the server received under this method and path. */
    private String sent(String methodAndPath, String part) throws IOException {
        Path dir = new File(server.dataDir(), "_received/" + methodAndPath).toPath();
        if (!Files.isDirectory(dir)) {
            return "";
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(f -> f.toString().endsWith(part)).sorted().map(f -> {
                try {
                    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.joining("\n"));
        }
    }

    /**
     * The completion's error path: the server refuses the pathway's completion (422 with its message); the pathway screen
     * shows the message in its snack bar and stays open (the message no longer calls itself over and over).
     */
    @Test
    public void aRefusedPathwayCompletionShowsTheServersMessage() throws Exception {
        finishEveryStep();
        Files.write(new File(server.dataDir(), "POST/api/v2/cards/501/complete.json").toPath(),
                "{\"error\": \"Finish the quiz before completing the pathway\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(server.dataDir(), "POST/api/v2/cards/501/complete.status").toPath(), "422".getBytes(StandardCharsets.UTF_8));
        openPathwayFromFeed();
        run.settle(1000);
        TextView action = run.current().findViewById(R.id.btn_pathwayDetailV2_continue);
        run.tap(action, 0);
        // The screen's snack bar shows the server's message, with a height, inside the window (for three seconds).
        run.waitForText("Finish the quiz before completing the pathway", 5000);
        View snackBar = run.current().findViewById(R.id.layout_pathwayDetailV5_customSnackBar);
        TextView message = snackBar.findViewById(R.id.creating_post_acknowledgement_message_tv);
        int[] at = new int[2];
        message.getLocationInWindow(at);
        assertTrue(run.describe(), message.isShown() && message.getHeight() > 0
                && at[1] >= 0 && at[1] + message.getHeight() <= message.getRootView().getHeight());
        assertTrue(listReceived(), listReceived().contains("POST/api/v2/cards/501/complete/"));
        assertEquals("Finish the quiz before completing the pathway", message.getText().toString());
        assertTrue(!run.current().isFinishing());
        assertEquals(run.current().getString(R.string.mark_as_complete), action.getText().toString());
        assertTrue(action.isEnabled());
        run.tap(action, 1500);
        assertEquals(2, received("POST/api/v2/cards/501/complete").split("\n").length);
    }

    /** Every step of pathway 501 is complete (and none locked), and the pathway shows 100 percent. */
    private void finishEveryStep() throws IOException {
        Path pathway = new File(server.dataDir(), "GET/api/v2/pathways/501.json").toPath();
        String done = new String(Files.readAllBytes(pathway), StandardCharsets.UTF_8).replace("\"locked\": true, ", "")
                .replace("\"completionState\": \"COMPLETED\", ", "")
                .replace("\"state\": \"published\",\n", "\"state\": \"published\", \"completionState\": \"COMPLETED\",\n")
                .replace("\"state\": \"published\"}", "\"state\": \"published\", \"completionState\": \"COMPLETED\"}")
                .replace("\"packCount\": 3,", "\"packCount\": 3, \"completedPercentage\": 100,");
        Files.write(pathway, done.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The home feed's journey card opens the journey with its sections and their pathways, and no stray state
     * views; its Start opens the section's steps at the first open one, which is marked complete.
     */
    @Test
    public void homeFeedJourneyCardOpensTheJourneyWithItsSections() throws Exception {
        CourseJobsTest.openFeedCard(run, "Data Journey");
        run.waitFor(PathwayJourneyDetailV2Activity.class, 5000);
        run.settle(2000);
        RecyclerView sections = run.current().findViewById(R.id.recyclerView_journeyDetailV2_subCard);
        assertTrue(run.describe(), sections.getHeight() > 0);
        rowAt(sections, 0, "Week 1: Foundations");
        assertTrue(describe(run.current()), describe(run.current()).contains("Reading data"));
        rowAt(sections, 1, "Week 2: Practice");
        String shown = run.describe();
        assertTrue(shown, shown.contains("Data Journey") && shown.contains("Cleaning data"));
        for (String stray : new String[] {"Buy now", "Due date", "Badge name"}) {
            assertTrue(stray + " in " + shown, !shown.contains(stray));
        }

        // Start opens the first open step (the section's second, a text; its first is complete), a swipe the
        // other (a pathway).
        run.touch(run.current().findViewById(R.id.btn_journeyDetailV2_start), 3000);
        JourneyConsumptionV2Activity steps = run.waitFor(JourneyConsumptionV2Activity.class, 3000);
        TextView index = steps.findViewById(R.id.tv_consumptionToolbarV2_pageIndex);
        assertEquals("2/2", index.getText().toString());
        assertTrue(describe(steps), AppRun.findText(currentStep(steps), "Tidy columns") != null);
        touchMarkAsComplete(steps);
        assertTrue(listReceived(), received("POST/api/v2/cards/631/complete").contains("\"completable_id\":\"631\""));
        ((androidx.viewpager.widget.ViewPager) steps.findViewById(R.id.viewPager_journeyConsumptionV2)).setCurrentItem(0);
        run.settle(1500);
        assertEquals("1/2", index.getText().toString());
        assertTrue(describe(steps), currentStep(steps).findViewById(R.id.recyclerView_pathwayDetailV2_subCard) != null);
    }

    /**
     * The lock: with step 2 (video) not complete, step 3 (text) shows locked with its message, opened from its
     * row or swiped to, and a touch on it sends nothing; once step 2's video is played (a touch on its play icon
     * turns its Mark as complete on) and step 2 is marked complete, step 3 opens and completes.
     */
    @Test
    public void aLockedStepStaysLockedUntilTheStepBeforeIsComplete() throws Exception {
        openPathwayFromFeed();
        RecyclerView rows = run.current().findViewById(R.id.recyclerView_pathwayDetailV2_subCard);
        View row = rowAt(rows, 2, "Billing and quotas");
        assertTrue(describe(run.current()), AppRun.findText(row, run.current().getString(R.string.lock_card_message)) != null);
        run.tap(AppRun.findText(row, "Billing and quotas"), 3000);
        PathwayConsumptionV2Activity steps = run.waitFor(PathwayConsumptionV2Activity.class, 3000);
        assertStepThreeLocked(steps);
        androidx.viewpager.widget.ViewPager pager = steps.findViewById(R.id.viewPager_pathwayConsumptionV2);
        pager.setCurrentItem(1);
        run.settle(1500);
        pager.setCurrentItem(2);
        run.settle(1500);
        assertStepThreeLocked(steps);

        pager.setCurrentItem(1, false); // at once: the pager's smooth scroll moves only as frames are drawn
        run.settle(1500);
        // the video step's Mark as complete turns on once its video is played, by a touch on the play icon
        View markVideo = currentStep(steps).findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        assertTrue(!markVideo.isEnabled());
        run.scrollAndTouch(currentStep(steps).findViewById(R.id.appCompatImageView_videoDetailV2_videoPlayIcon), 1000);
        run.waitFor(BrowserActivity.class, 5000).onBackPressed(); // the video's watch page, then back
        run.settle(1000);
        assertTrue(markVideo.isEnabled());
        touchMarkAsComplete(steps);
        assertTrue(listReceived(), received("POST/api/v2/cards/512/complete").contains("\"completable_id\":\"512\""));
        pager.setCurrentItem(2, false);
        run.settle(1500);
        assertEquals("3/3", ((TextView) steps.findViewById(R.id.tv_consumptionToolbarV2_pageIndex)).getText().toString());
        assertEquals(View.GONE, currentStep(steps).findViewById(R.id.cl_detailCardV2_lockedContainer).getVisibility());
        assertTrue(describe(steps), !describe(steps).contains(steps.getString(R.string.lock_card_message)));
        touchMarkAsComplete(steps);
        assertTrue(listReceived(), received("POST/api/v2/cards/513/complete").contains("\"completable_id\":\"513\""));
    }

    /**
     * A locked video step: with step 2 not complete, step 3 (here a video) is covered whole by its lock, and a
     * touch where its Mark as complete lies sends nothing.
     */
    @Test
    public void aLockedVideoStepIsCoveredByItsLock() throws Exception {
        Path pathway = new File(server.dataDir(), "GET/api/v2/pathways/501.json").toPath();
        String video = new String(Files.readAllBytes(pathway), StandardCharsets.UTF_8)
                .replace("\"templateType\": \"text\", \"title\": \"Billing", "\"templateType\": \"video\", \"title\": \"Billing")
                .replace("\"locked\": true, \"state\": \"published\"}", "\"locked\": true, \"state\": \"published\",\n"
                        + "   \"resource\": {\"id\": 7, \"url\": \"https://www.youtube.com/watch?v=dQw4w9WgXcQ\", \"videoUrl\": \"https://www.youtube.com/watch?v=dQw4w9WgXcQ\", \"type\": \"video\"}}");
        Files.write(pathway, video.getBytes(StandardCharsets.UTF_8));
        openPathwayFromFeed();
        View row = rowAt(run.current().findViewById(R.id.recyclerView_pathwayDetailV2_subCard), 2, "Billing and quotas");
        run.tap(AppRun.findText(row, "Billing and quotas"), 3000);
        PathwayConsumptionV2Activity steps = run.waitFor(PathwayConsumptionV2Activity.class, 3000);
        assertStepThreeLocked(steps);
        View step = currentStep(steps);
        assertEquals(step.getHeight(), step.findViewById(R.id.cl_detailCardV2_lockedContainer).getHeight());
    }

    /** Step 3 is shown with its lock and message, and a touch where its Mark as complete lies sends nothing. */
    private void assertStepThreeLocked(PathwayConsumptionV2Activity steps) throws IOException {
        assertEquals("3/3", ((TextView) steps.findViewById(R.id.tv_consumptionToolbarV2_pageIndex)).getText().toString());
        View locked = currentStep(steps);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.cl_detailCardV2_lockedContainer).getVisibility());
        assertTrue(describe(steps), AppRun.findText(locked, steps.getString(R.string.lock_card_message)) != null);
        touchMarkAsComplete(steps);
        assertEquals("", received("POST/api/v2/cards/513/complete"));
    }

    /** A finger's tap through the window on the shown step's Mark as complete, scrolled into view. */
    private void touchMarkAsComplete(androidx.fragment.app.FragmentActivity steps) {
        View button = currentStep(steps).findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        run.scrollAndTouch(button, 2000);
    }
}
