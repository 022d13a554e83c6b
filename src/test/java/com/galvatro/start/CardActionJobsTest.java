package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity;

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
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The card action jobs as a user does them: from the launcher intent to the home feed, a tap on a card opens
 * its screen, and the toolbar's three-dot menu offers the card's actions (the card sheet, BottomSheetAdapter). The
 * feed holds Grace's video card (105), Ada's own completed image card (111), Grace's official file card (106), her link card (101),
 * Ada's own official, completed link card (112) and her own completed project (113):
 * src/test/resources/cardactions-data over cards-data and start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActionJobsTest {

    private StandInServer server;
    private AppRun run;

    @Before
    public void startAtHome() throws Exception {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/cards-data"),
                new File("src/test/resources/cardactions-data"));
        run = AppRun.signInAsAda();
        run.settle(1500);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // Branch's SDK keeps its session in a static, as a process would: each test is a new start of the app.
        java.lang.reflect.Method shutDown = io.branch.referral.Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        StandInServer.stop();
        System.clearProperty("robolectric.createActivityContexts");
    }

    /**
     * "Assign this" from the card's sheet opens the share/assign screen with its member, group and due-date rows.
     * Done stays off until someone is picked; a person picked in the Individual sheet, then Done sends the assignment.
     */
    @Test
    public void assignCardToAPerson() throws Exception {
        Dialog sheet = openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class);
        // The people sheet reads the screen's display: the share/assign screen gets an activity context, as on a device.
        System.setProperty("robolectric.createActivityContexts", "true");
        choose(sheet, R.string.assign_this_title, 3000);
        ShareAssignCardActivity screen = run.waitFor(ShareAssignCardActivity.class, 5000);
        run.settle(2000);
        RecyclerView options = screen.findViewById(R.id.rv_share_option);
        layOut(options);
        List<String> shown = texts(options);
        assertEquals(3, options.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.user_assign_dialog_member_message)));
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.user_assign_dialog_group_message)));
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.due_date_text)));

        View done = findText(screen.getWindow().getDecorView(), screen.getString(R.string.done));
        assertNotNull(run.describe(), done);
        assertTrue("Done is off with no one picked", !done.isEnabled());
        run.tap(rowOf(options, findText(options, screen.getString(R.string.user_assign_dialog_member_message))).findViewById(R.id.cl_select_container), 2000);
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView found = people.findViewById(R.id.bottom_sheet_rv);
        layOut(found);
        assertEquals(texts(found).toString(), 2, found.getAdapter().getItemCount());
        run.tap(rowOf(found, findText(found, "Grace Hopper")).findViewById(R.id.user_checkbox), 500);
        run.tap(people.findViewById(R.id.tv_bottom_sheet_button_done), 1000);
        done = findText(screen.getWindow().getDecorView(), screen.getString(R.string.done));
        assertTrue("Done is on with Grace picked", done.isEnabled());
        run.tap(done, 1000);
        CreationJobsTest.runStartedService(run);
        assertEquals("[{\"assignment\":{\"self_assign\":false,\"message\":\"\",\"skip_notification\":true,\"assignment_type\":\"Individual\","
                + "\"content_id\":\"105\",\"content_type\":\"Card\",\"assignee_ids\":[8],\"team_ids\":[]}}]", bodies("POST", "api/v2/assignments").toString());
        assertTrue(screen.isFinishing());
    }

    /**
     * Share: the sheet's "Share" opens the same screen with the Individual and Group rows and no due date. A
     * person and a group ticked in their sheets, Done shares the card with both.
     */
    @Test
    public void shareCardWithAPersonAndAGroup() throws Exception {
        Dialog sheet = openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class);
        // At open the snack bar waits hidden in its container and the card starts right under the toolbar.
        assertTrue(run.describe(), !run.current().findViewById(R.id.layout_cardDetail_customSnackBar).isShown() && run.current().findViewById(
                R.id.frameLayout_commonCardDetailV2_fragmentContainer).getTop() == run.current().findViewById(R.id.toolbar_v2).getBottom());
        System.setProperty("robolectric.createActivityContexts", "true");
        choose(sheet, R.string.home_actionbar_title_share, 3000);
        ShareAssignCardActivity screen = run.waitFor(ShareAssignCardActivity.class, 5000);
        run.settle(2000);
        RecyclerView options = screen.findViewById(R.id.rv_share_option);
        layOut(options);
        String select = screen.getString(R.string.select_text);
        assertEquals("[" + screen.getString(R.string.user_assign_dialog_member_message) + ", " + select + ", "
                + screen.getString(R.string.user_assign_dialog_group_message) + ", " + select + "]", texts(options).toString());
        tick(options, R.string.user_assign_dialog_member_message, "Grace Hopper", R.id.user_checkbox);
        tick(options, R.string.user_assign_dialog_group_message, "Ledger Guild", R.id.assign_checkbox);
        run.tap(findText(screen.getWindow().getDecorView(), screen.getString(R.string.done)), 1000);
        CreationJobsTest.runStartedService(run);
        assertEquals("[{\"user_ids\":[8],\"team_ids\":[51]}]", bodies("POST", "api/v2/cards/105/share").toString());
        assertTrue(screen.isFinishing());
    }

    /**
     * To oneself: the sheet's "Assign to me" opens the screen with the due-date row alone. A date picked in its
     * picker, Done sends the self-assignment with that date and closes the form.
     */
    @Test
    public void assignCardToMeWithADueDate() throws Exception {
        choose(openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class), R.string.assign_to_me_title, 3000);
        ShareAssignCardActivity screen = run.waitFor(ShareAssignCardActivity.class, 5000);
        run.settle(2000);
        run.touch(screen.findViewById(R.id.iv_date_picker), 1000);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        picker.getDatePicker().updateDate(year, 5, 15);
        run.touch(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE), 1000);
        run.touch(findText(screen.getWindow().getDecorView(), screen.getString(R.string.done)), 1000);
        CreationJobsTest.runStartedService(run);
        assertEquals("[{\"assignment\":{\"self_assign\":true,\"message\":\"\",\"due_at\":\"06/15/" + year + "\",\"skip_notification\":false,"
                + "\"assignment_type\":\"Individual\",\"content_id\":\"105\",\"content_type\":\"Card\",\"assignee_ids\":[],\"team_ids\":[]}}]",
                bodies("POST", "api/v2/assignments").toString());
        assertTrue(screen.isFinishing());
        // A device destroys the closed form, which clears the picked date (a static) for the next form: here too.
        screen.getSupportFragmentManager().beginTransaction().remove(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();
    }

    /** Taps the share screen's row {@code option}, ticks {@code name} in the sheet it opens, and taps the sheet's Done. */
    private void tick(RecyclerView options, int option, String name, int checkbox) {
        run.tap(rowOf(options, findText(options, run.current().getString(option))).findViewById(R.id.cl_select_container), 2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView found = picker.findViewById(R.id.bottom_sheet_rv);
        layOut(found);
        run.tap(rowOf(found, findText(found, name)).findViewById(checkbox), 500);
        run.tap(picker.findViewById(R.id.tv_bottom_sheet_button_done), 1000);
    }

    private static View rowOf(RecyclerView list, View inside) {
        assertNotNull(texts(list).toString(), inside);
        while (inside.getParent() != list) {
            inside = (View) inside.getParent();
        }
        return inside;
    }

    /** Report a card; with no reason picked the submit button stays off; a picked reason is sent. */
    @Test
    public void reportCard() throws Exception {
        Dialog sheet = openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class);
        choose(sheet, R.string.bottom_sheet_report_it_text, 2000);
        ReportItActivity report = run.waitFor(ReportItActivity.class, 5000);
        run.settle(1500);
        View submit = report.findViewById(R.id.btn_report_it_submit);
        assertTrue("submit is off with no reason picked", !submit.isEnabled());
        assertEquals(0, bodies("POST", "api/v2/card_reportings").size());
        RecyclerView reasons = report.findViewById(R.id.rv_report_it_option_list);
        layOut(reasons);
        assertEquals("[Spam, Copyright violation, Inappropriate content, Other]", texts(reasons).toString());
        run.tap(reasons.getChildAt(0).findViewById(R.id.rb_report_it_option), 500);
        assertTrue(submit.isEnabled());
        run.tap(submit, 2000);
        assertEquals("[{\"card_id\":\"105\",\"reason\":\"Spam\"}]", bodies("POST", "api/v2/card_reportings").toString());
        assertEquals(report.getString(R.string.card_reported_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    /**
     * My own card's sheet offers edit and delete; edit opens the upload editor. Promote is sent; delete asks
     * first, then is sent.
     */
    @Test
    public void editPromoteAndDeleteMyCard() throws Exception {
        Dialog sheet = openCardMenu("The mill, my drawing", TextAndImageDetailV2Activity.class);
        List<String> titles = allSheetTitles(sheet);
        assertTrue(titles.toString(), titles.contains(run.current().getString(R.string.bottom_sheet_edit)));
        assertTrue(titles.toString(), titles.contains(run.current().getString(R.string.bottom_sheet_content_analytics)));
        choose(sheet, R.string.bottom_sheet_edit, 3000);
        run.waitFor(com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity.class, 5000);
        assertTrue(run.describe(), run.describe().contains("The mill, my drawing"));

        home();
        sheet = openCardMenu("The mill, my drawing", TextAndImageDetailV2Activity.class);
        choose(sheet, R.string.card_promote, 2000);
        assertEquals(1, bodies("PUT", "api/v2/cards/111/promote").size());
        assertEquals(run.current().getString(R.string.card_successfully_promoted), String.valueOf(ShadowToast.getTextOfLatestToast()));

        sheet = openMenu();
        choose(sheet, R.string.bottom_sheet_delete, 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                texts(confirm.getWindow().getDecorView()).contains(run.current().getString(R.string.delete_confirm_message)));
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertEquals(1, bodies("DELETE", "api/v2/cards/111").size());
        // After the server's answer the card screen shows the card's private state.
        assertTrue(run.describe(), run.describe().contains(run.current().getString(R.string.private_data)));
    }

    /** Unpromote: an official file card's sheet offers unpromote, and the file screen sends it. */
    @Test
    public void unpromoteAnOfficialFileCard() throws Exception {
        Dialog sheet = openCardMenu("Sketch of the engine (PDF)", FileCardDetailV2Activity.class);
        choose(sheet, R.string.card_unpromote, 2000);
        assertEquals(1, bodies("PUT", "api/v2/cards/106/unpromote").size());
        assertEquals(run.current().getString(R.string.card_successfully_unpromoted), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A card the server no longer lets the user open (its message "not authorized"): its screen shows the lock picture
     * and that message, with no placeholder under it.
     */
    @Test
    public void notAuthorizedFileCardShowsTheLock() throws Exception {
        for (String answer : new String[] {"GET/api/v2/feed.json", "GET/api/v2/cards/106.json"}) {
            Path data = new File(server.dataDir(), answer).toPath();
            Files.write(data, new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("\"message\": \"Sketch of the engine (PDF)\"",
                    "\"message\": \"You are not authorized to access this card\"").getBytes(StandardCharsets.UTF_8));
        }
        home();
        tapCard("Sketch of the engine (PDF)");
        FileCardDetailV2Activity screen = run.waitFor(FileCardDetailV2Activity.class, 8000);
        run.settle(2000);
        android.widget.ImageView lock = screen.findViewById(R.id.iv_detailCardV2_lockIcon);
        assertTrue(run.describe(), lock.isShown() && lock.getDrawable() != null && lock.getWidth() > 0 && lock.getHeight() > 0);
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_detailCardV2_emptyMsgSubTitle)).getText().toString());
    }

    /** Promote from the article screen: a link card's sheet sends the promote. */
    @Test
    public void promoteAnArticleCard() throws Exception {
        Dialog sheet = openCardMenu("Notes on the Analytical Engine", ArticleDetailV2Activity.class);
        choose(sheet, R.string.card_promote, 2000);
        assertEquals(1, bodies("PUT", "api/v2/cards/101/promote").size());
        assertEquals(run.current().getString(R.string.card_successfully_promoted), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * From the card menu: my completed image card's sheet offers "mark as incomplete"; the screen asks first,
     * then the uncomplete request is sent and the screen offers "mark as complete" again.
     */
    @Test
    public void markMyImageCardIncompleteFromItsMenu() throws Exception {
        Dialog sheet = openCardMenu("The mill, my drawing", TextAndImageDetailV2Activity.class);
        choose(sheet, R.string.mark_as_incomplete_title, 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                texts(confirm.getWindow().getDecorView()).contains(run.current().getString(R.string.mark_as_incomplete_message_text)));
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("POST/api/v2/cards/111/uncomplete/")));
        assertEquals(run.current().getString(R.string.mark_as_complete),
                ((TextView) run.current().findViewById(R.id.materialButton_cardDetailV2_markAsComplete)).getText().toString());
    }

    /** From the article screen: my official link card is unpromoted, then deleted once confirmed. */
    @Test
    public void unpromoteAndDeleteMyArticleCard() throws Exception {
        Dialog sheet = openCardMenu("Sketches of the mill, my notes", ArticleDetailV2Activity.class);
        choose(sheet, R.string.card_unpromote, 2000);
        assertEquals(1, bodies("PUT", "api/v2/cards/112/unpromote").size());
        assertEquals(run.current().getString(R.string.card_successfully_unpromoted), String.valueOf(ShadowToast.getTextOfLatestToast()));

        sheet = openMenu();
        choose(sheet, R.string.bottom_sheet_delete, 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertEquals(1, bodies("DELETE", "api/v2/cards/112").size());
        assertTrue(run.describe(), run.describe().contains(run.current().getString(R.string.private_data)));
    }

    /**
     * On the article screen: my completed link card shows its rating container as "completed"; its sheet's "mark
     * as incomplete" asks first, then the rating container sends the uncomplete request and offers "mark as complete".
     */
    @Test
    public void markMyArticleCardIncompleteFromItsMenu() throws Exception {
        Dialog sheet = openCardMenu("Sketches of the mill, my notes", ArticleDetailV2Activity.class);
        TextView button = run.current().findViewById(R.id.materialButton_cardDetailV2_markAsComplete);
        assertEquals(run.current().getString(R.string.user_assign_completed), button.getText().toString());
        choose(sheet, R.string.mark_as_incomplete_title, 1000);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                texts(confirm.getWindow().getDecorView()).contains(run.current().getString(R.string.mark_as_incomplete_message_text)));
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("POST/api/v2/cards/112/uncomplete/")));
        assertEquals(run.current().getString(R.string.mark_as_complete), button.getText().toString());
    }

    /**
     * On the project screen: my completed project's sheet "mark as incomplete" goes through the project's
     * ThreeDotViewClickListener, which asks first and hands the card to the screen's rating container to send.
     */
    @Test
    public void markMyProjectCardIncompleteFromItsMenu() throws Exception {
        Dialog sheet = openCardMenu("Project: my engine notes", ProjectDetailV2Activity.class);
        choose(sheet, R.string.mark_as_incomplete_title, 1000);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("POST/api/v2/cards/113/uncomplete/")));
        assertEquals(run.current().getString(R.string.mark_as_complete),
                ((TextView) run.current().findViewById(R.id.materialButton_cardDetailV2_markAsComplete)).getText().toString());
    }

    /** Add to pathway lists the card's addable pathways; done with none picked asks for one; a searched and picked one is sent. */
    @Test
    public void addToPathwayListsTheAddablePathways() throws Exception {
        Dialog sheet = openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class);
        choose(sheet, R.string.add_to_pathway, 2000);
        run.waitFor(AddSmartBiteToPathwayActivity.class, 5000);
        run.settle(2000);
        RecyclerView list = run.current().findViewById(R.id.add_to_pathway_list_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(run.describe(), run.describe().contains("Engines, a pathway"));
        run.tap(R.id.done_button, 1000);
        assertEquals("Select at least one pathway", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bodies("POST", "api/v2/cards/105/add_to_pathways").size());

        // "Looms" typed in the search above the list and sent: the list narrows to it (the search's q); its add button
        // picks it; Done, at the foot, hands it to the card action service.
        TextView search = run.current().findViewById(R.id.searchView_addSmartBiteToPathwayFragment_searchPathway).findViewById(R.id.search_src_text);
        run.touch(search, 300);
        search.setText("Looms");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        run.settle(2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(run.describe(), run.describe().contains("Looms, a pathway") && !run.describe().contains("Engines, a pathway"));
        run.touch(list.getChildAt(0).findViewById(R.id.add_smart_card_button_view), 1000);
        assertTrue(run.describe(), ((TextView) list.getChildAt(0).findViewById(R.id.add_smart_card_button_view)).getText().toString()
                .equals(run.current().getString(R.string.added_label)));
        run.touch(run.current().findViewById(R.id.done_button), 1000);
        CreationJobsTest.runStartedService(run);
        assertEquals("[{\"pathway_ids\":[\"502\"]}]", bodies("POST", "api/v2/cards/105/add_to_pathways").toString());
    }

    /** The QR code of a card encodes the card's share link (Branch's short link, from the stand-in). */
    @Test
    public void qrCodeEncodesTheShareLink() throws Exception {
        // Branch's service is the stand-in's: the app starts again so Branch's session opens there.
        io.branch.referral.Branch.setAPIUrl(server.url());
        String session = "{\"session_id\": \"standin-session\", \"identity_id\": \"standin-identity\", "
                + "\"device_fingerprint_id\": \"standin-device\", \"link\": \"https://abg.app.link/standin\", \"data\": \"{}\"}";
        for (String call : new String[]{"install", "open"}) {
            File file = new File(server.dataDir(), "POST/v1/" + call + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), session.getBytes(StandardCharsets.UTF_8));
        }
        Files.write(new File(server.dataDir(), "POST/v1/url.json").toPath(),
                "{\"url\": \"https://abg.app.link/engine-105\"}".getBytes(StandardCharsets.UTF_8));
        home();
        Dialog sheet = openCardMenu("Babbage's engine explained", VideoDetailV2Activity.class);
        choose(sheet, R.string.generate_qr, 2000);
        run.waitFor(QrCodeGeneratorActivity.class, 5000);
        run.settle(4000);
        // The link asked of Branch is the card's web address.
        String asked = bodies("POST", "v1/url").toString();
        assertTrue(asked, asked.contains("\"deep_link_id\":\"105\"") && asked.contains("\"$desktop_url\":\"https:\\/\\/abg.standin.localhost:8089\\/insights\\/"));
        android.widget.ImageView image = run.current().findViewById(R.id.qr_image_view);
        assertEquals("https://abg.app.link/engine-105",
                decode(((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap()));
    }

    /**
     * The author opens the card's analytics from its sheet: the v2 screen shows the card's counts, and under them
     * the Likes and Comments tabs, whose names open those people's profiles.
     */
    @Test
    public void cardAnalyticsForTheAuthor() throws Exception {
        Dialog sheet = openCardMenu("The mill, my drawing", TextAndImageDetailV2Activity.class);
        Activity card = run.current();
        choose(sheet, R.string.bottom_sheet_content_analytics, 2000);
        Activity analytics = run.waitFor(com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivityV2.class, 5000);
        run.settle(3000);
        assertTrue(run.describe(), run.describe().contains("Bookmarks, 2, Comments, 1, Completes, 3, Likes, 1, Views, 12"));
        // The Likes tab lists Grace, the Comments tab Alan (cards/111/metric_users): a name touched opens that profile.
        View screen = run.current().getWindow().getDecorView();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabLayout_contentAnalyticsV2);
        assertEquals("Likes (1)", String.valueOf(tabs.getTabAt(0).getText()));
        run.touch(tabs.getTabAt(0).view, 1500).touch(findText(screen, "Grace Hopper"), 2000);
        assertEquals(8, run.waitFor(com.galvatro.feature.profileV5.view.activity.ProfileV5Activity.class, 5000).getIntent().getIntExtra("userId", 0));
        run.current().finish();
        assertEquals("Comments (1)", String.valueOf(tabs.getTabAt(1).getText()));
        run.touch(tabs.getTabAt(1).view, 500);
        // Back on the analytics screen (the run still shows the closed profile), its frames are drawn: the pager slides.
        run.drawFrames(screen, 20);
        run.touch(findText(screen, "Alan Turing"), 2000);
        assertEquals(22, run.current().getIntent().getIntExtra("userId", 0));
        run.current().finish();
        // A pull from the Comments list's top (the screen's own refresh layout takes it) asks for the counts again: the
        // tab reads the count the server now holds, the rebuilt tabs show Likes again with Grace's row whole (each tab asks
        // for the page after its last row, which holds none), and the spinner stops.
        Path counts = new File(server.dataDir(), "GET/api/v2/cards/111/metric.json").toPath();
        String held = new String(Files.readAllBytes(counts), StandardCharsets.UTF_8);
        Files.write(counts, held.replace("\"comments_count\": 1", "\"comments_count\": 2").getBytes(StandardCharsets.UTF_8));
        View list = findText(screen, "Alan Turing");
        while (list.getId() != R.id.content_analytics_all_list) {
            list = (View) list.getParent();
        }
        run.pullDown(list).settle(2000).drawFrames(screen, 20);
        assertEquals("Comments (2)", String.valueOf(tabs.getTabAt(1).getText()));
        View listed = findText(screen, "Grace Hopper");
        assertTrue(texts(screen).toString(), listed != null && AppRun.whole(listed));
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout_contentAnalyticsV2)).isRefreshing());
        // With no one commenting (cards/111/metric counts none), the Comments tab, opened again from the card's sheet,
        // shows its picture and both messages whole inside the window.
        Files.write(new File(server.dataDir(), "GET/api/v2/cards/111/metric_users@action_type=comment&limit=10&offset=0.json").toPath(),
                "[]".getBytes(StandardCharsets.UTF_8));
        Files.write(counts, held.replace("\"comments_count\": 1", "\"comments_count\": 0").getBytes(StandardCharsets.UTF_8));
        analytics.finish();
        run.touch(card.findViewById(R.id.iv_toolbarV2_overflowMenu), 1000);
        choose(ShadowDialog.getLatestDialog(), R.string.bottom_sheet_content_analytics, 2000);
        analytics = run.waitFor(com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivityV2.class, 5000);
        run.settle(3000);
        screen = analytics.getWindow().getDecorView();
        tabs = screen.findViewById(R.id.tabLayout_contentAnalyticsV2);
        assertEquals("Comments (0)", String.valueOf(tabs.getTabAt(1).getText()));
        run.touch(tabs.getTabAt(1).view, 500).drawFrames(screen, 20);
        View message = null;
        for (int text : new int[] {R.string.content_analytics_empty_message, R.string.content_analytics_commented_empty_message}) {
            message = findText(screen, analytics.getString(text));
            assertTrue(run.describe(), message != null && AppRun.whole(message));
        }
        android.widget.ImageView picture = ((View) message.getParent()).findViewById(R.id.empty_image);
        assertTrue("no picture whole in the window", picture.getDrawable() != null && AppRun.whole(picture));
    }

    /**
     * The link in the card's tags is checked (the mobileMalwareLinkScanner flag) before it opens: while the
     * check finds no threat it opens; when the check reports malware it is stopped with the malware message.
     */
    @Test
    public void tagLinkIsCheckedBeforeItOpens() throws Exception {
        tapCard("Babbage's engine explained");
        Activity screen = run.waitFor(VideoDetailV2Activity.class, 8000);
        run.settle(2000);
        TextView tags = screen.findViewById(R.id.readMoreTextView_detailCardV2_cardTags);
        tapLastLink(tags);
        run.waitFor(com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity.class, 5000);
        assertTrue(run.describe(), run.describe().contains("https://example.org/guide"));
        Activity browser = run.current();
        browser.finish();
        run.settle(1000);

        Files.write(new File(server.dataDir(), "GET/v1beta1/uris:search.json").toPath(),
                "{\"threat\": {\"threatTypes\": [\"MALWARE\"]}}".getBytes(StandardCharsets.UTF_8));
        tapLastLink(tags);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("[" + screen.getString(R.string.malware_link_message) + ", " + screen.getString(R.string.ok) + "]",
                texts(alert.getWindow().getDecorView()).toString());
        assertTrue("no screen opens: " + run.describe(), run.current() == browser);
    }

    /** Taps the text's last link (it ends the text: the layout here maps a tap past the text's end to its end). */
    private void tapLastLink(TextView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 320, view.getMeasuredHeight());
        float y = view.getLayout().getLineBottom(view.getLayout().getLineCount() - 1) - 1;
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 319, y, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 319, y, 0));
        run.settle(2000);
    }

    /** A tap on an image card's picture in the feed shows it full screen. */
    @Test
    public void imageFullScreen() throws Exception {
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        View title = null;
        for (int i = 0; i < 30 && title == null; i++) {
            title = findText(feed, "The mill, my drawing");
            if (title == null) {
                feed.scrollBy(0, 300);
                run.settle(100);
            }
        }
        assertNotNull(run.describe(), title);
        View row = title;
        while (row.getParent() != feed) {
            row = (View) row.getParent();
        }
        run.tap(row.findViewById(R.id.cardView_imageBanner_container), 2000);
        ImageViewerActivity viewer = run.waitFor(ImageViewerActivity.class, 5000);
        assertEquals("https://abg.standin.localhost:8089/files/mill.png", viewer.getIntent().getStringExtra("image_url"));
        assertNotNull(viewer.findViewById(R.id.touchImageView_BannerImage));
    }

    private static void layOut(RecyclerView list) {
        // The screen's plain layout leaves the list no height here: it is laid out at a size to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 800);
    }

    private static String decode(android.graphics.Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(source))).getText();
    }

    /** Taps a card of the feed, waits for its screen and opens the toolbar's three-dot menu. */
    private Dialog openCardMenu(String title, Class<? extends Activity> screen) {
        tapCard(title);
        run.waitFor(screen, 8000);
        run.settle(2000);
        return openMenu();
    }

    /** The titles of every row of the card sheet, scrolled or not. */
    private List<String> allSheetTitles(Dialog sheet) {
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_rv);
        List<String> titles = new ArrayList<>();
        for (com.galvatro.domain.model.BottomSheetItem item : ((com.galvatro.feature.home.view.adapter.BottomSheetAdapter) rows.getAdapter()).getItemsList()) {
            titles.add(run.current().getString(item.getTitleId()));
        }
        return titles;
    }

    /** Taps the screen's three-dot menu and returns the card sheet it shows. */
    private Dialog openMenu() {
        run.tap(R.id.iv_toolbarV2_overflowMenu, 1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no card sheet: " + run.describe(), sheet);
        return sheet;
    }

    private List<String> sheetTexts(Dialog sheet) {
        return texts(sheet.getWindow().getDecorView());
    }

    /** Taps the row of the card sheet that shows the string {@code label}, scrolling the sheet to it. */
    private void choose(Dialog sheet, int label, long settleMillis) {
        String text = run.current().getString(label);
        RecyclerView rows = sheet.findViewById(R.id.bottom_sheet_rv);
        // The sheet lays out only the rows its window shows: it is laid out tall enough for all of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        View found = findText(rows, text);
        assertNotNull("No \"" + text + "\" in " + allSheetTitles(sheet), found);
        while (found.getParent() != rows) {
            found = (View) found.getParent();
        }
        run.tap(found, settleMillis);
    }

    private void home() {
        run = new AppRun().launch();
        run.waitFor(HomeV2Activity.class, 15000);
        run.settle(1000);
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

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }


    /** The bodies the server received for a write to {@code path}, oldest first. */
    private List<String> bodies(String method, String path) throws IOException {
        List<String> found = new ArrayList<>();
        File[] files = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((d, name) -> name.endsWith(".body"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                found.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return found;
    }

    private List<String> listReceived() throws IOException {
        List<String> found = new ArrayList<>();
        Path received = new File(server.dataDir(), "_received").toPath();
        if (!Files.isDirectory(received)) {
            return found;
        }
        try (Stream<Path> files = Files.walk(received)) {
            files.filter(Files::isRegularFile).forEach(f -> found.add(received.relativize(f).toString()));
        }
        return found;
    }

    /**
     * From the feed: a feed card's three-dot menu opens the card sheet. Bookmark sends the bookmark, Share opens
     * the share screen, and Dismiss sends the dismissal, after which the card leaves the feed.
     */
    @Test
    public void feedCardMenuBookmarksSharesAndDismisses() throws Exception {
        HomeV2Activity home = (HomeV2Activity) run.current();
        String title = "Babbage's engine explained";
        // The feed's cards are on the second tab, Recommended (its slide is not drawn here: the page is shown at once).
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewPager_homeFeedTabV2)).setCurrentItem(1, false);
        choose(feedCardMenu(home, title), R.string.bookmark_text, 2000);
        assertTrue(bodies("POST", "api/v2/bookmarks").toString(), bodies("POST", "api/v2/bookmarks").stream().anyMatch(b -> b.contains("\"105\"")));

        choose(feedCardMenu(home, title), R.string.home_actionbar_title_share, 1000);
        Activity share = run.waitFor(ShareAssignCardActivity.class, 5000);
        assertEquals("105", share.getIntent().getBundleExtra("card_bundle").getSerializable("cardId"));
        assertEquals("share_card_screen", share.getIntent().getBundleExtra("card_bundle").getString("screen_type"));
        share.finish();

        choose(feedCardMenu(home, title), R.string.dismiss, 2000);
        assertTrue(listReceived().toString(), listReceived().stream().anyMatch(f -> f.startsWith("POST/api/v2/cards/105/dismiss")));
        RecyclerView feed = home.findViewById(R.id.rv_card_list);
        feed.scrollToPosition(0);
        run.settle(500);
        assertEquals(null, findText(feed, title));
        assertNotNull(findText(feed, "The mill, my drawing"));

        // A refused dismiss (422) keeps the card and says so.
        feed.scrollToPosition(1);
        run.settle(500);
        choose(feedCardMenu(home, "Sketch of the engine (PDF)"), R.string.dismiss, 2000);
        assertEquals(home.getString(R.string.unable_dismiss_successfully), ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(feed, "Sketch of the engine (PDF)"));
    }

    /** Touches the three-dot icon of the feed card with {@code title} and returns the card sheet it shows. */
    private Dialog feedCardMenu(HomeV2Activity home, String title) {
        RecyclerView feed = home.findViewById(R.id.rv_card_list);
        View found = findText(feed, title);
        assertNotNull("No card \"" + title + "\" in the feed", found);
        while (found.getParent() != feed) {
            found = (View) found.getParent();
        }
        View menu = found.findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon);
        run.scrollAndTouch(menu, 1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no card sheet", sheet != null && sheet.isShowing());
        return sheet;
    }
}
