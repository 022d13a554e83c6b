/*
 * Robolectric tests that drive the app's channel and podcast screens by simulated taps, typing and
 * menu actions against a StandInServer fed from two data folders. Each test signs in through
 * home(), opens a screen from the drawer, acts on it, and then checks two things: the text that
 * run.describe() reports, and the requests the server recorded as files under its data folder in
 * _received/METHOD/path. The server field is set before each test and stopped after it. The run
 * field is set only by home(), so any helper that touches run must come after a call to home(),
 * openChannelList() or openChannel(). The dialog helpers always act on the dialog Robolectric
 * reports as the latest one shown.
 */
package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galvatro.R;
import com.galvatro.feature.channelList.view.activity.ChannelListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * The channel jobs from the launcher intent on: sign in as ada@abg.test, open the drawer's channels item,
 * and work on the channel screens. Data: src/test/resources/channels-data over start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    /**
     * Session of the signed-in app; reassigned by every home() call, so it is null until a test
     * first calls home().
     */
    private AppRun run;
    /**
     * Kept so that received(), receivedQuery() and listAll() callers can find the folder where
     * recorded requests are written.
     */
    private StandInServer server;

    /**
     * Runs before each test, so every test starts with a fresh server reading the two data
     * folders.
     */
    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/channels-data"));
    }

    /**
     * The server is stopped through a static call rather than the field, so this teardown does not
     * depend on the field having been set.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** The drawer's channels item opens the list; the tabs show followed, all and unfollowed channels; search. */
    @Test
    public void browseChannelsFromTheDrawer() throws Exception {
        // The list opens on the followed tab, so these two names must appear before any tab is
        // tapped.
        openChannelList();
        assertShows("Design Basics");
        assertShows("Team Notes");
        tapText("All channels");
        assertShows("Data Science");
        tapText("Unfollowed channel");
        System.out.println("[channels] unfollowed " + run.describe());

        // The search item is reached through the activity's toolbar menu, because its SearchView
        // exists only after expandActionView().
        androidx.appcompat.widget.Toolbar toolbar = run.current().findViewById(R.id.toolbar);
        android.view.MenuItem search = toolbar.getMenu().findItem(R.id.menuItem_channelList_search);
        search.expandActionView();
        run.settle(1000);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("Data", true);
        run.settle(2000);
        System.out.println("[channels] search " + run.describe());
        assertShows("Data Science");
    }

    /** The list's filter picks a category of my channels: those I curate. */
    @Test
    public void browseChannelCategories() throws Exception {
        openChannelList();
        androidx.appcompat.widget.Toolbar toolbar = run.current().findViewById(R.id.toolbar);
        // The filter must be visible on the toolbar before it is triggered;
        // performIdentifierAction fires the item the same way a tap would.
        assertTrue("no filter", toolbar.getMenu().findItem(R.id.menuItem_channelList_filter).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menuItem_channelList_filter, 0);
        run.settle(1000);
        System.out.println("[channels] categories " + dialogTexts());
        tapDialogText("I am curator");
        run.settle(2000);
        // Page 0 of the tabs now lists the channels I curate.
        ViewGroup pager = run.current().findViewById(R.id.viewPager_channelList);
        // Collects the texts of the pager's first page: a page child whose left edge is at 0 is
        // page 0, since pages are laid out side by side. Adjacent pages kept alive by the pager
        // are skipped.
        java.util.List<String> firstTab = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                collect(pager.getChildAt(i), firstTab);
            }
        }
        System.out.println("[channels] curator " + run.describe() + " first tab " + firstTab);
        assertShows("I am curator");
        // Checks in both directions: a curated channel is on the first tab and a merely followed
        // one is not, so a filter that has no effect would fail here.
        assertTrue(firstTab.toString(), firstTab.contains("Team Notes") && !firstTab.contains("Design Basics"));
    }

    /** Follow a channel from the list, and unfollow another through its menu. */
    @Test
    public void followAndUnfollowFromTheList() throws Exception {
        openChannelList();
        tapText("All channels");
        // rowOf() returns the direct parent of the title text, so the follow button must sit
        // inside that same parent.
        View row = rowOf("Data Science");
        run.tap(row.findViewById(R.id.appCompatButton_channelListItem_follow), 2000);
        System.out.println("[channels] followed " + run.describe() + " dialog " + dialogTexts());
        // received() returns null until the server has stored a body for that method and path, so
        // this proves the follow was sent. Channel 43 is the id the server data gives this
        // channel.
        assertTrue(received("POST", "api/v2/channels/43/follow") != null);
        // The follow shows a dialog that must be dismissed before the next row can be touched.
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);

        // The more icon is reached with touch() rather than tap(); its menu is a dialog, which the
        // next lines read.
        run.touch(rowOf("Design Basics").findViewById(R.id.appCompatImageView_channelListItem_more), 1000);
        System.out.println("[channels] menu " + dialogTexts());
        tapDialogText("Unfollow channel");
        System.out.println("[channels] unfollow dialog " + dialogTexts());
        // Unfollowing asks for confirmation first; the request is sent only after the positive
        // button.
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        run.settle(2000);
        System.out.println("[channels] unfollowed " + dialogTexts());
        assertTrue(received("POST", "api/v2/channels/42/unfollow") != null);
    }

    /** Open a channel from the list (its cards) and view all of its smartcards. */
    @Test
    public void openAChannelAndViewAll() throws Exception {
        openChannelList();
        tapText("Team Notes");
        // Waits for the detail activity to become current before the fixed settle, so the
        // assertions below read the new screen.
        run.waitFor(com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2.class, 5000);
        run.settle(3000);
        System.out.println("[channels] detail " + run.describe());
        assertShows("Team Notes");
        // The featured cards (GET /api/v2/pins) and the channel's custom carousel (its structured items).
        assertShows("Grid systems in practice");
        assertShows("Kerning by eye");
        assertShows("Design Basics");
        assertShows("Sketching with shapes");
        tapText("View all");
        run.waitFor(com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity.class, 5000);
        run.settle(2000);
        System.out.println("[channels] view all " + run.describe());
        assertShows("Colour wheels explained");
        // Turned (recreated from its saved state), the screen asks for this channel's cards, none for channel 0.
        android.app.Activity viewAll = run.current();
        // Recreating the activity rebuilds it from saved state. The returned text is what the
        // assertion searches for request paths, to show that the channel id survived recreation
        // and no request went out for channel 0.
        String asked = AppRun.logged(() -> {
            viewAll.recreate();
            run.settle(3000);
        });
        System.out.println("[channels] view all recreated " + asked);
        assertTrue(asked, asked.contains("channels/44/cards") && !asked.contains("channels/0/"));
    }

    /** Create a channel from the list's button; with an empty name the button stays off. */
    @Test
    public void createAChannel() throws Exception {
        openChannelList();
        // Taps the floating create button by id; the form opens in its own activity.
        run.tap(R.id.floatingButton_channelListV2_createChannel, 2000);
        run.waitFor(com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity.class, 5000);
        View create = run.current().findViewById(R.id.create_channel_button);
        // The create button must start disabled with an empty title.
        assertTrue("create button is on with no name", !create.isEnabled());
        // Three spaces check that a whitespace-only title counts as empty; type() returns the run,
        // so settle() chains on it.
        run.type(R.id.channel_title_edit_text, "   ").settle(300);
        // A tap on a disabled button does nothing on a device, so nothing can be sent.
        assertTrue("create button is on with a blank name", !create.isEnabled());

        // Both fields are filled so the button can enable; the assertion after the settle shows
        // that a non-blank title is enough.
        run.type(R.id.channel_title_edit_text, "Robotics Club").type(R.id.channel_description_edit_text, "Motors and sensors");
        run.settle(300);
        assertTrue(create.isEnabled());
        run.tap(create, 3000);
        // The created channel goes to the collection path itself, not to an id path, and its
        // stored body is read to check the title was sent.
        File body = received("POST", "api/v2/channels");
        assertTrue("nothing posted", body != null);
        String sent = new String(Files.readAllBytes(body.toPath()));
        System.out.println("[channels] created " + sent + " screen " + run.describe() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(sent, sent.contains("Robotics Club"));
    }

    /** The channel's notification bell subscribes the user to the channel's notifications. */
    @Test
    public void subscribeToChannelNotifications() throws Exception {
        openChannel("Team Notes");
        run.tap(R.id.channel_notification_image_view, 2000);
        // The bell shows a confirmation dialog whose text proves the subscription was turned on.
        // The PUT check after it proves the request reached the server.
        assertTrue(dialogTexts(), dialogTexts().contains("Channel notification bell enabled"));
        assertTrue(received("PUT", "api/v2/channels/44/subscribe") != null);
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);

        // Search inside the channel from its toolbar.
        android.view.MenuItem search = menuItem(R.id.menuItem_channelDetail_search);
        assertTrue("no search", search.isVisible());
        search.expandActionView();
        run.settle(500);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("type", true);
        run.settle(2500);
        System.out.println("[channels] channel search " + run.describe());
        assertShows("Ten rules of type");
        assertShows("Type on screens");
        // Turned (recreated from its saved state), the screen asks for this channel again and records no visit to channel "null".
        android.app.Activity detail = run.current();
        String asked = AppRun.logged(() -> {
            detail.recreate();
            run.settle(3000);
        });
        // Reads every recorded visit body, so the check below sees all visits sent during the
        // test, including those made before recreation.
        String visits = listAll(new File(server.dataDir(), "_received/POST/api/v2/analytics/visit"));
        System.out.println("[channels] detail recreated " + asked + visits);
        // The check passes only if both hold: the recreated screen asked again for channel 44, and
        // no visit body carries the string "null" as its entity id.
        assertTrue(asked + visits, asked.contains("channels/44") && !visits.contains("\"entity_id\":\"null\""));
    }

    /** The item with this id in the shown screen's toolbar menu. */
    private android.view.MenuItem menuItem(int id) {
        // Fails with a NullPointerException if the window holds no Toolbar, since findToolbar()
        // then returns null.
        return findToolbar(run.current().getWindow().getDecorView()).getMenu().findItem(id);
    }

    /**
     * Depth-first search in child order; it returns the first Toolbar met, so with nested toolbars
     * the outermost or earliest one wins, and it returns null when there is none.
     */
    private static androidx.appcompat.widget.Toolbar findToolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pin a card from its menu in the channel, unpin it, and remove another card from the channel. */
    @Test
    public void pinUnpinAndRemoveACard() throws Exception {
        openChannel("Team Notes");
        // scrollAndTouch() is used because the card can sit below the visible part of the channel
        // screen.
        run.scrollAndTouch(cardMenu("Colour wheels explained"), 1000);
        tapDialogText("Featured");
        run.settle(1500);
        File pin = received("POST", "api/v2/pin");
        assertTrue("nothing pinned", pin != null);
        // The pin body must name the card's object id, 501 in the server data for "Colour wheels
        // explained", to show the right card was pinned.
        assertTrue(new String(Files.readAllBytes(pin.toPath())).contains("\"object_id\":\"501\""));

        run.scrollAndTouch(cardMenu("Colour wheels explained"), 1000);
        tapDialogText("Un featured");
        run.settle(1500);
        // Unpinning uses DELETE on a path of its own, so the check is kept apart from the pin
        // check above.
        assertTrue("nothing unpinned", received("DELETE", "api/v2/unpin") != null);

        run.scrollAndTouch(cardMenu("Ten rules of type"), 1000);
        tapDialogText("Remove from channel");
        run.settle(1500);
        File remove = received("DELETE", "api/v2/channels/44/remove_cards");
        assertTrue("nothing removed", remove != null);
        // For each request the server stores the query string in a file next to the body, with
        // .query in place of .body. The card ids travel in the query rather than in the body.
        String query = new String(Files.readAllBytes(new File(remove.getPath().replace(".body", ".query")).toPath()));
        assertTrue(query, query.contains("card_ids=502"));
        // The removed card must also leave the screen: findText returns null once no view shows
        // that title.
        assertTrue(run.describe(), findText(run.current().getWindow().getDecorView(), "Ten rules of type") == null);
    }

    /** Curate the channel's content from its menu in the list: accept one card, reject another with a reason. */
    @Test
    public void curateChannelContent() throws Exception {
        openChannelList();
        // Only a channel the user curates offers the curate entry, so Team Notes is used here.
        run.tap(rowOf("Team Notes").findViewById(R.id.appCompatImageView_channelListItem_more), 1000);
        tapDialogText("Curate content");
        run.waitFor(com.galvatro.feature.curate.view.activity.CurateChannelContentActivity.class, 5000);
        run.settle(3000);
        // Accept and reject sit on the card view itself, found through cardView() rather than
        // rowOf().
        run.tap(cardView("Grids that breathe").findViewById(R.id.btn_bigCardView_accept), 1000);
        ((androidx.recyclerview.widget.RecyclerView) cardView("Grids that breathe").getParent()).scrollToPosition(1);
        run.settle(1000);
        run.tap(cardView("Kerning by eye").findViewById(R.id.btn_bigCardView_reject), 1000);
        // A reject opens a reason picker; the reason is chosen and then confirmed with Done before
        // the counts update.
        tapDialogText("Reject reason block");
        tapDialogText("Done");
        assertShows("Accepted 1");
        assertShows("Rejected 1");
        // SUBMIT is found by its text because the test has no id for it; findText matches the case
        // as shown.
        View submit = findText(run.current().getWindow().getDecorView(), "SUBMIT");
        assertTrue("no submit in " + run.describe(), submit != null);
        run.tap(submit, 2000);
        File body = received("POST", "api/v2/channels/44/bulk_curate");
        assertTrue("nothing submitted", body != null);
        String sent = new String(Files.readAllBytes(body.toPath()));
        // Both lists must hold exactly one entry, with ids 511 and 512 from the server data, which
        // matches the counts shown above.
        assertTrue(sent, sent.contains("\"accepted_contents\":[{\"id\":\"511\"}]") && sent.contains("\"blocked_contents\":[{\"id\":\"512\"}]"));

        // Rejecting one card alone, outside the bulk submit, skips it in the channel.
        com.galvatro.GalvaTroApplication.getApplicationComponent().getCurateChannelRepository().unpinChannel(44, "512")
                .subscribe(result -> { }, error -> { });
        run.settle(1000);
        assertTrue("nothing skipped", received("PUT", "api/v2/channels/44/cards/512/skip") != null);
    }

    /**
     * Climbs from the title text to the view whose parent is the RecyclerView, which is the whole
     * card. The title must lie inside a RecyclerView, or the climb reaches the window root and the
     * cast fails.
     */
    private View cardView(String title) {
        View card = findText(run.current().getWindow().getDecorView(), title);
        assertTrue("no card " + title + " in " + run.describe(), card != null);
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** Explore the podcast channels from the drawer, and open one. */
    @Test
    public void explorePodcastChannels() throws Exception {
        home();
        // The drawer label comes from the app's string resource rather than a literal, so the
        // label has to match the app's resources.
        GroupJobsTest.openDrawerItem(run, run.current().getString(R.string.podcast_text));
        run.waitFor(com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity.class, 5000);
        run.settle(3000);
        assertShows("Pistons and power");
        assertShows("Why kerning matters");
        tapText("Engine Talk");
        run.waitFor(com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity.class, 5000);
        run.settle(2000);
        assertShows("Engine Talk");
        // the title, the description and Follow stand one under another, none drawn over the other
        View title = run.current().findViewById(R.id.channel_title);
        View description = run.current().findViewById(R.id.channel_description);
        View follow = run.current().findViewById(R.id.follow_button);
        // Requires the three views to be stacked with no vertical overlap; equal edges pass, so
        // views may touch but not overlap.
        assertTrue(run.describe(), title.getBottom() <= description.getTop() && description.getBottom() <= follow.getTop());
    }

    /** The three-dot menu of the card with this title on the channel screen, scrolled into view. */
    private View cardMenu(String title) {
        // Walks up from the title until an ancestor contains a three-dot menu. The nearest such
        // ancestor is the card, so the menu of a neighbouring card is not picked. It returns null
        // if no ancestor has one.
        View card = findText(run.current().getWindow().getDecorView(), title);
        assertTrue("no card " + title + " in " + run.describe(), card != null);
        View menu = null;
        while (menu == null && card.getParent() instanceof View) {
            card = (View) card.getParent();
            menu = card.findViewById(R.id.iv_miniV2Footer_threeDotMenu);
        }
        return menu;
    }

    /**
     * Opens the list first, so the title must appear on the list's default tab.
     */
    private void openChannel(String title) {
        openChannelList();
        tapText(title);
        run.waitFor(com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2.class, 5000);
        run.settle(3000);
    }

    /**
     * Opening the list always signs in again through home(), so every test that uses this starts
     * from a fresh session.
     */
    private void openChannelList() {
        home();
        GroupJobsTest.openDrawerItem(run, "Channels");
        run.waitFor(ChannelListActivity.class, 5000);
        run.settle(2000);
        System.out.println("[channels] " + run.describe());
    }

    private void assertShows(String text) {
        // Matches plain substrings of the screen description, so a longer text that contains the
        // wanted one also passes.
        assertTrue(text + " not in " + run.describe(), run.describe().contains(text));
    }

    private void tapText(String text) {
        View view = findText(run.current().getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + run.describe(), view != null);
        // Climbs from the text to its nearest clickable ancestor, because the text view itself
        // often has no click handling.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        run.tap(view, 1500);
    }

    /** Edit a channel the user curates, from its menu in the list. */
    @Test
    public void editAChannel() throws Exception {
        openChannelList();
        run.tap(rowOf("Team Notes").findViewById(R.id.appCompatImageView_channelListItem_more), 1000);
        System.out.println("[channels] menu " + dialogTexts());
        tapDialogText("Edit channel");
        run.waitFor(com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity.class, 5000);
        run.settle(1500);
        System.out.println("[channels] edit " + run.describe());
        android.app.Activity edit = run.current();
        // Renaming is checked later in the PUT body, so the new title must differ from the old
        // one.
        run.type(R.id.channel_title_edit_text, "Team Notes Weekly").settle(300);

        // Curators and collaborators: each picker lists who has not the role yet; add one in each.
        pickInSheet(edit, R.id.curators_select_label, "Katherine Johnson");
        pickInSheet(edit, R.id.collaborators_select_label, "Mary Jackson");

        // Advanced settings: turn curation off, Done, and the result comes back to the edit screen.
        findToolbar(edit.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.menuItem_createEditChannel_advancedSettings, 0);
        run.waitFor(com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity.class, 5000);
        run.settle(1000);
        android.app.Activity settings = run.current();
        System.out.println("[channels] advanced " + run.describe());
        run.tap(R.id.curatable_channel_check_box, 300);
        // The done item uses an action view, so its view is tapped rather than the menu item.
        run.tap(findToolbar(settings.getWindow().getDecorView()).getMenu().findItem(R.id.done_item).getActionView(), 500);
        assertTrue("settings still open", settings.isFinishing());
        // Robolectric does not carry a finished activity's result back on its own. This hands the
        // settings screen's result code and intent to the edit screen, as the result of the
        // request it started.
        org.robolectric.Shadows.shadowOf(edit).receiveResult(
                org.robolectric.Shadows.shadowOf(edit).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(settings).getResultCode(), org.robolectric.Shadows.shadowOf(settings).getResultIntent());

        // Saving an existing channel sends a PUT to its id; curators and collaborators each go in
        // a PUT of their own.
        run.tap(edit.findViewById(R.id.create_channel_button), 3000);
        File body = received("PUT", "api/v2/channels/44");
        assertTrue("nothing sent", body != null);
        String sent = new String(Files.readAllBytes(body.toPath()));
        System.out.println("[channels] updated " + sent + " screen " + run.describe() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + "\n" + listAll(new File(server.dataDir(), "_received")));
        assertTrue(sent, sent.contains("Team Notes Weekly"));
        assertTrue(sent, sent.contains("\"curate_only\":false"));
        // The curator query must end with the id of the picked person, 12 in the server data.
        assertTrue(receivedQuery("PUT", "api/v2/channels/44/add_curators"), receivedQuery("PUT", "api/v2/channels/44/add_curators").endsWith("=12"));
        // The collaborator is added with the id 13 and trusted=false in the query string.
        assertTrue(receivedQuery("PUT", "api/v2/channels/44/add_collaborators"), receivedQuery("PUT", "api/v2/channels/44/add_collaborators").contains("=13&trusted=false"));
    }

    /** Opens the member picker from the edit screen's label, picks the person, and taps Add. */
    private void pickInSheet(android.app.Activity edit, int label, String name) {
        // Each call takes a fresh sheetRoot(), because tapping the label shows a new sheet that
        // becomes the latest dialog.
        run.tap(edit.findViewById(label), 2000);
        System.out.println("[channels] picker " + dialogTexts());
        // The name text is climbed to the row that handles clicks, since the text itself may not
        // respond to taps.
        run.tap(clickableRowOf(findText(sheetRoot(), name)), 500);
        run.tap(sheetRoot().findViewById(R.id.tv_bottom_sheet_button_done), 1000);
    }

    private String receivedQuery(String method, String path) throws IOException {
        // Fails the test when nothing was sent; otherwise it returns the query file stored next to
        // the first body found.
        File body = received(method, path);
        assertTrue("nothing sent to " + path, body != null);
        return new String(Files.readAllBytes(new File(body.getPath().replace(".body", ".query")).toPath()));
    }

    /** The root of the bottom sheet the screen shows last. */
    private static View sheetRoot() {
        // Only the most recent dialog is read, so a sheet under a newer dialog cannot be reached
        // here.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no sheet", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static View clickableRowOf(View view) {
        assertTrue("no row", view != null);
        // Stops at the first ancestor with a click listener or at the topmost View. If no ancestor
        // has one, the root view gets the tap.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private View rowOf(String title) {
        View view = findText(run.current().getWindow().getDecorView(), title);
        assertTrue("no " + title + " in " + run.describe(), view != null);
        // The row is taken as the text's direct parent, so buttons looked up in it must be
        // siblings of the title or below them.
        return (View) view.getParent();
    }

    private File received(String method, String path) {
        // listFiles() returns null when the path folder does not exist, meaning no such request
        // was recorded.
        File[] files = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((dir, name) -> name.endsWith(".body"));
        // listFiles() gives no order, so with several recorded bodies any one of them may be
        // returned.
        return files == null || files.length == 0 ? null : files[0];
    }

    /**
     * Lists every regular file below dir, recursively, as relative path=content lines. It returns
     * an empty string when dir does not exist.
     */
    private static String listAll(File dir) throws IOException {
        StringBuilder out = new StringBuilder();
        if (dir.exists()) {
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                // The stream is iterated with a for loop rather than forEach, so the IOException
                // from readAllBytes can propagate. The try block closes the walk.
                for (Path path : (Iterable<Path>) files::iterator) {
                    if (Files.isRegularFile(path)) {
                        out.append(dir.toPath().relativize(path)).append('=').append(new String(Files.readAllBytes(path))).append("\n");
                    }
                }
            }
        }
        return out.toString();
    }

    private static String dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns a marker string instead of failing, because this is also used to build assertion
        // messages.
        if (dialog == null || !dialog.isShowing()) {
            return "no dialog";
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, java.util.List<String> texts) {
        // isShown() also requires every ancestor to be visible, so texts on hidden pages or panels
        // are left out. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void tapDialogText(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Assumes a dialog has been shown, since getLatestDialog() can return null.
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + dialogTexts(), view != null);
        // Climbs to the first ancestor with a click listener, like clickableRowOf(), because menu
        // rows handle clicks on the row rather than on the text.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view, 1000);
    }

    private void clickDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        // The dialog may be either the AppCompat or the platform AlertDialog; each has its own
        // getButton, and the which argument is a DialogInterface button constant.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            run.tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(which), 1500);
        } else {
            run.tap(((android.app.AlertDialog) dialog).getButton(which), 1500);
        }
    }

    private void home() {
        // Every call signs in anew and replaces the run field, so state from an earlier session is
        // not reused.
        run = AppRun.signInAsAda();
        run.settle(2000);
    }

    /** Follow on an opened podcast channel sends the follow, and the button turns to Following. */
    @Test
    public void followAnOpenedPodcastChannel() throws Exception {
        home();
        GroupJobsTest.openDrawerItem(run, run.current().getString(R.string.podcast_text));
        run.waitFor(com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity.class, 5000);
        run.settle(3000);
        tapText("Engine Talk");
        run.waitFor(com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity.class, 5000);
        run.settle(2000);
        TextView follow = run.current().findViewById(R.id.follow_button);
        // The button must read Follow and be enabled before the tap, so the later change to
        // Following can only come from the tap.
        assertTrue(run.describe(), "Follow".equals(follow.getText().toString()) && follow.isEnabled());
        // Checks that nothing was sent for channel 46 before the tap, so the later check proves
        // the tap itself sent the follow.
        assertTrue("sent before the tap", received("POST", "api/v2/channels/46/follow") == null);
        run.tap(follow, 2000);
        // On failure the message lists every recorded request, so a follow sent to the wrong path
        // is visible.
        assertTrue(listAll(new File(server.dataDir(), "_received")), received("POST", "api/v2/channels/46/follow") != null);
        assertTrue(run.describe(), "Following".equals(follow.getText().toString()));
    }
}
