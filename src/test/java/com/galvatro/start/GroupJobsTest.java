package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.domain.model.CardActionDataEvent;
import com.google.android.material.tabs.TabLayout;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;

import org.junit.After;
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

/**
 * Groups, from the launcher intent on: the drawer's groups item and its tabs, accepting, declining and
 * joining from the lists, opening a group and its Content / Team Feed tabs, and its content
 * alone when the organisation has team activity off, posting to the team feed and deleting a reply and a post there,
 * creating, editing and deleting a group, the home screen's Team Activity tab.
 * The data is start-data with groups-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    static File dataCopy;

    @org.junit.Before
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
    public void browseMyGroupsInvitationsAndAll() throws Exception {
        AppRun run = openGroupList();
        String joined = shownPage(run);
        assertTrue(joined, joined.startsWith("My Groups:") && joined.contains("Rust Readers") && joined.contains("Design Guild") && !joined.contains("Chess Club"));
        selectTab(run, 1);
        String invited = shownPage(run);
        assertTrue(invited, invited.startsWith("Invitations:") && invited.contains("Data Circle") && invited.contains("Chess Club") && !invited.contains("Rust Readers"));
        selectTab(run, 2);
        String all = shownPage(run);
        assertTrue(all, all.startsWith("All:") && all.contains("Open Mic") && all.contains("Rust Readers"));
        run.screenshot(new File("target/screens/group-list.png"));
    }

    @Test
    public void acceptDeclineJoinAndLeave() throws Exception {
        AppRun run = openGroupList();
        selectTab(run, 1);
        run.tap(row(run, "Data Circle").findViewById(R.id.appCompatButton_groupListAdapter_accept), 2000);
        run.tap(row(run, "Chess Club").findViewById(R.id.appCompatButton_groupListAdapter_decline), 2000);
        assertTrue(received("POST/api/v2/teams/303/accept_invite"));
        assertTrue(received("POST/api/v2/teams/304/decline_invite"));
        selectTab(run, 2);
        run.tap(row(run, "Open Mic").findViewById(R.id.appCompatButton_groupListAdapter_accept), 2000);
        assertTrue(received("POST/api/v2/teams/305/join"));
    }

    /** The member sheet sizes itself from its activity's display, which a device's activity has. */
    @Test
    @org.robolectric.annotation.Config(shadows = CreationJobsTest.ActivityDisplay.class)
    public void openAGroupShowsItsNameDescriptionAndMembers() throws Exception {
        AppRun run = openGroupList(new File("src/test/resources/groups-data/_leaders"));
        run.tap(row(run, "Rust Readers"), 1000);
        run.waitFor(GroupDetailedV2Activity.class, 8000);
        run.settle(3000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Rust Readers") && shown.contains("Weekly systems reading") && shown.contains("4"));
        // The owners' and the sub-admins' lists show under their labels, inside the window.
        RecyclerView leaders = run.current().findViewById(R.id.recyclerView_groupDetailsV2Header_groupLeaderRV);
        RecyclerView admins = run.current().findViewById(R.id.recyclerView_groupDetailsV2Header_groupAdminRV);
        assertTrue(shown + " " + leaders + " " + admins, shown.contains("Group leaders 4") && shown.contains("Group admins 5")
                && leaders.getChildCount() == 4 && admins.getChildCount() == 4 && allWhole(leaders) && allWhole(admins));
        seeAllOpensTheSheet(run, findText(leaders, "+ 1"), "[Leaders, Grace Hopper, Barbara Liskov, Frances Allen, Margaret Hamilton]");
        seeAllOpensTheSheet(run, findText(admins, "+ 2"),
                "[Admins, Katherine Johnson, Radia Perlman, Mary Jackson, Jean Sammet, Sophie Wilson]");
        View snackBar = run.current().findViewById(R.id.layout_groupDetailV5_customSnackBar);
        assertTrue(shown, !snackBar.isShown());
        // a card shared from the group: the share service posts its result as this event
        CardActionDataEvent<Object> shared = new CardActionDataEvent<>();
        shared.status = 2;
        shared.action = "card_action_type_share";
        de.greenrobot.event.EventBus.getDefault().post(shared);
        run.settle(500);
        TextView dismiss = snackBar.findViewById(R.id.creating_post_primary_action_btn);
        assertTrue(run.describe(), snackBar.isShown() && snackBar.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) snackBar.getBackground()).getAlpha() == 255 && run.describe().contains("Card shared successfully")
                && dismiss.isShown() && dismiss.getWidth() > 0 && "Dismiss".contentEquals(dismiss.getText()));
        run.screenshot(new File("target/screens/group-detail.png"));
    }

    /** Touches a member list's view-all, whole in the window: the member sheet lists its {@code members}; it is then closed. */
    private static void seeAllOpensTheSheet(AppRun run, View viewAll, String members) {
        assertTrue(run.describe(), viewAll != null && AppRun.whole(viewAll));
        run.touch(viewAll, 1000);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> listed = new java.util.ArrayList<>();
        collect(sheet.getWindow().getDecorView(), listed);
        assertTrue(listed.toString(), sheet.isShowing() && members.equals(listed.toString()));
        sheet.dismiss();
        run.settle(500);
    }

    /** Whether each of the list's rows shows whole in the window. */
    private static boolean allWhole(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!AppRun.whole(list.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void groupTabsShowContentAndTeamFeedAndAPostReachesTheServer() throws Exception {
        AppRun run = openGroupList();
        run.tap(row(run, "Rust Readers"), 1000);
        run.waitFor(GroupDetailedV2Activity.class, 8000);
        run.settle(3000);
        TabLayout tabs = run.current().findViewById(R.id.tabLayout_groupDetailsV2);
        assertTrue(run.describe(), tabs.isShown() && tabs.getTabCount() == 2
                && "Content".contentEquals(tabs.getTabAt(0).getText()) && "Team Feed".contentEquals(tabs.getTabAt(1).getText()));
        pullFromTheListTopReloads(run, run.current().findViewById(R.id.viewPager_groupDetailsV2).findViewById(R.id.group_content_RV),
                "Weekly systems reading, on Fridays");
        RecyclerView carousels = run.current().findViewById(R.id.viewPager_groupDetailsV2).findViewById(R.id.group_content_RV);
        assertTrue(run.describe(), tabs.getTabAt(0).isSelected() && carousels.isShown() && carousels.getChildCount() > 0
                && carousels.getAdapter().getItemCount() == 3);
        String[] firstItems = {"Ownership in Rust", "Ownership in Rust", "Systems Programming"};
        for (int i = 0; i < firstItems.length; i++) {
            carousels.scrollToPosition(i);
            run.settle(300);
            View carousel = carousels.findViewHolderForAdapterPosition(i).itemView;
            RecyclerView items = carousel.findViewById(R.id.recyclerView_homeTabV2_horizontalCarouseItem);
            assertTrue(run.describe(), items.getAdapter().getItemCount() == 2 && contains(carousel, firstItems[i]));
        }
        // the shared carousel's header (the channels' carousel fills the page)
        carousels.scrollToPosition(1);
        run.settle(300);
        assertTrue(run.describe(), contains(carousels.findViewHolderForAdapterPosition(1).itemView, "Shared card"));
        tabs.getTabAt(1).select();
        run.settle(3000);
        run.drawFrames(1); // the pages' fade ends
        String feed = run.describe();
        assertTrue(feed, feed.contains("Who is reading lifetimes this week?"));
        // A pull from the team feed's top loads the group again too; the screen goes back to Content without the comment
        // bar, as the refresh listener means.
        pullFromTheListTopReloads(run, run.current().findViewById(R.id.feed_list_rv), "Weekly systems reading, on Fridays at six");
        assertTrue(run.describe(), tabs.getTabAt(0).isSelected() && !run.current().findViewById(R.id.team_feed_comment_layout).isShown());
        carousels = run.current().findViewById(R.id.viewPager_groupDetailsV2).findViewById(R.id.group_content_RV); // the page made anew
        tabs.getTabAt(1).select();
        run.settle(3000);
        run.drawFrames(1);
        run.tap(R.id.post_button, 1000);
        assertTrue(!received("POST/api/v2/teams/301/comments"));
        run.type(R.id.post_comment, "Reading chapter 5 next").tap(R.id.post_button, 2000);
        assertTrue(lastBody("POST/api/v2/teams/301/comments").contains("Reading chapter 5 next"));
        // "Hi @In" typed key by key, the cursor at the end, asks the server for users; they are listed under the comment
        // bar, the first whole in the window, a touch on it puts its handle in the field and Post sends it.
        android.widget.EditText field = run.current().findViewById(R.id.post_comment);
        run.touch(field, 300);
        String searched = AppRun.logged(() -> {
            for (char key : "Hi @In".toCharArray()) {
                field.getText().insert(field.getSelectionStart(), String.valueOf(key));
                run.settle(100);
            }
            run.settle(1000);
        });
        ViewGroup screen = (ViewGroup) field.getParent().getParent(); // the group's own list, not the Team Feed page's
        RecyclerView suggestions = (RecyclerView) java.util.stream.IntStream.range(0, screen.getChildCount()).mapToObj(screen::getChildAt)
                .filter(view -> view.getId() == R.id.user_suggestion_rv).findFirst().get();
        assertTrue(searched, searched.contains("GET /api/v2/users/search?") && searched.contains("q=In&"));
        assertTrue(run.describe() + " " + suggestions, suggestions.getChildCount() == 2 && AppRun.whole(suggestions.getChildAt(0))
                && contains(suggestions.getChildAt(0), "Ingrid Daubechies") && contains(suggestions.getChildAt(1), "Inge Lehmann"));
        run.touch(suggestions.getChildAt(0), 1000);
        assertTrue(field.getText().toString(), "Hi @ingrid ".equals(field.getText().toString()) && !suggestions.isShown());
        run.touch(run.current().findViewById(R.id.post_button), 2000);
        assertTrue(lastBody("POST/api/v2/teams/301/comments"), lastBody("POST/api/v2/teams/301/comments").contains("\"Hi @ingrid \""));
        RecyclerView feedList = run.current().findViewById(R.id.feed_list_rv);
        run.tap(row(feedList, "Who is reading lifetimes this week?").findViewById(R.id.reply), 1000);
        View feedPage = (View) feedList.getParent();
        assertTrue(feedPage.findViewById(R.id.post_comment).isShown() && !run.current().findViewById(R.id.post_comment).isShown());
        ((TextView) feedPage.findViewById(R.id.post_comment)).setText("Me, chapter 10");
        run.touch(feedPage.findViewById(R.id.post_button), 2000);
        assertTrue(lastBody("POST/api/v2/activity_streams/7002/comments").contains("Me, chapter 10"));
        assertTrue(run.describe(), contains(row(feedList, "Who is reading lifetimes this week?"), "Me, chapter 10"));
        // With the feed scrolled down, a drag down that starts on the replies scrolls the feed and doesn't refresh.
        View replies = row(feedList, "Who is reading lifetimes this week?").findViewById(R.id.nested_group_list_rv);
        run.drag(feedList, feedList.getHeight() / 2);
        int[] at = new int[2];
        int[] repliesAt = new int[2];
        feedList.getLocationInWindow(at);
        replies.getLocationInWindow(repliesAt);
        int scrolled = feedList.computeVerticalScrollOffset();
        assertTrue(repliesAt[1] + " " + at[1], repliesAt[1] < at[1] + feedList.getHeight() * 0.9f); // where the drag starts
        run.drag(feedList, -(android.view.ViewConfiguration.get(feedList.getContext()).getScaledTouchSlop() + 20));
        assertTrue(scrolled + " " + feedList.computeVerticalScrollOffset(), feedList.computeVerticalScrollOffset() < scrolled
                && !((SwipeRefreshLayout) run.current().findViewById(R.id.swipeRefreshLayout_groupDetailsV2)).isRefreshing());
        scrollListsToEnd(run, feedList);
        View notes = row(feedList, "Chapter 4 notes are up");
        deleteFromMenu(run, row(notes.findViewById(R.id.nested_group_list_rv), "Chapter 4 skips lifetimes"));
        assertTrue(received("DELETE/api/v2/activity_streams/7001/comments/7102") && !received("DELETE/api/v2/activity_streams/7102"));
        assertTrue(run.describe(), !run.describe().contains("Chapter 4 skips lifetimes") && run.describe().contains("Chapter 4 notes are up"));
        feedList.scrollToPosition(0);
        run.settle(300);
        deleteFromMenu(run, row(feedList, "Who is reading lifetimes this week?"));
        assertTrue(received("DELETE/api/v2/activity_streams/7002"));
        assertTrue(run.describe(), !run.describe().contains("Who is reading lifetimes this week?") && run.describe().contains("Chapter 4 notes are up")
                && feedList.getAdapter().getItemCount() == 1);
        run.screenshot(new File("target/screens/group-team-feed.png"));
        // back on Content, a finger's touch on a card opens it (the Team Feed page behind takes no touches)
        tabs.getTabAt(0).select();
        carousels.scrollToPosition(0);
        run.settle(1000).drawFrames(1);
        View card = findText(carousels.findViewHolderForAdapterPosition(0).itemView, "Ownership in Rust");
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        run.scrollAndTouch(card, 3000);
        assertTrue(run.describe(), !(run.current() instanceof GroupDetailedV2Activity) && run.describe().contains("Ownership in Rust"));
    }

    /**
     * On the shown {@code list}: a drag down with the list scrolled down scrolls it and doesn't refresh; a pull down from
     * its top loads the group again (the {@code description} the server now holds shows) and the spinner stops.
     */
    private static void pullFromTheListTopReloads(AppRun run, RecyclerView list, String description) throws IOException {
        SwipeRefreshLayout refresh = run.current().findViewById(R.id.swipeRefreshLayout_groupDetailsV2);
        run.drag(list, list.getHeight() / 2);
        int scrolled = list.computeVerticalScrollOffset();
        run.drag(list, -(android.view.ViewConfiguration.get(list.getContext()).getScaledTouchSlop() + scrolled / 2));
        assertTrue(run.describe() + " " + scrolled + " " + list.computeVerticalScrollOffset(), scrolled > 0 && list.computeVerticalScrollOffset() > 0
                && list.computeVerticalScrollOffset() < scrolled && !refresh.isRefreshing());
        list.scrollToPosition(0);
        run.settle(300);
        Path group = new File(dataCopy, "GET/api/v2/teams/301.json").toPath();
        Files.write(group, new String(Files.readAllBytes(group), "UTF-8").replaceFirst("\"description\": \"[^\"]*\"",
                "\"description\": \"" + description + "\"").getBytes("UTF-8"));
        run.pullDown(list).settle(2000);
        assertTrue(run.describe(), run.describe().contains(description) && !refresh.isRefreshing());
    }

    @Test
    public void homeTeamActivityTabListsTheStream() throws Exception {
        AppRun run = home();
        run.settle(2000);
        TabLayout tabs = run.current().findViewById(R.id.tabLayout_homeFeedTabV2);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (run.current().getString(R.string.screen_label_team_activity).contentEquals(tabs.getTabAt(i).getText())) {
                run.scrollAndTouch(tabs.getTabAt(i).view, 0);
            }
        }
        run.settle(3000);
        String shown = run.describe();
        RecyclerView stream = run.current().findViewById(R.id.activity_list_rv);
        assertTrue(shown, shown.contains("Grace Hopper") && shown.contains("Ownership in Rust") && shown.contains("Borrowing explained")
                && stream.getAdapter().getItemCount() == 2);
        run.assertNoLoaderCovers("home");
        run.tap(stream.getChildAt(0).findViewById(R.id.activity_list_container), 3000);
        assertTrue(run.describe(), !(run.current() instanceof HomeV2Activity) && run.describe().contains("Ownership in Rust"));
    }

    /**
     * A stream of 10 + 4 activities: scrolled to its end again and again (each page saved to the database between
     * scrolls), the tab lists the 14 once, with no page of saved rows appended again.
     */
    @Test
    public void homeTeamActivityTabPagesToTheStreamsEndOnce() throws Exception {
        AppRun run = home(new File("src/test/resources/groups-data/_stream-14"));
        run.settle(2000);
        TabLayout tabs = run.current().findViewById(R.id.tabLayout_homeFeedTabV2);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (run.current().getString(R.string.screen_label_team_activity).contentEquals(tabs.getTabAt(i).getText())) {
                run.scrollAndTouch(tabs.getTabAt(i).view, 0);
            }
        }
        run.settle(3000);
        RecyclerView stream = run.current().findViewById(R.id.activity_list_rv);
        assertTrue(run.describe(), stream.getAdapter().getItemCount() == 10);
        for (int scroll = 0; scroll < 4; scroll++) {
            stream.scrollToPosition(stream.getAdapter().getItemCount() - 1);
            run.settle(2000);
        }
        String shown = run.describe();
        assertTrue(shown + " " + stream.getAdapter().getItemCount(), stream.getAdapter().getItemCount() == 14
                && shown.contains("Stream item 14"));
    }

    @Test
    public void withTeamActivityOffTheGroupShowsItsContentWithoutTabs() throws Exception {
        AppRun run = openGroupList(new File("src/test/resources/groups-data/_no-team-activity"));
        run.tap(row(run, "Rust Readers"), 1000);
        run.waitFor(GroupDetailedV2Activity.class, 8000);
        run.settle(3000);
        View content = run.current().findViewById(R.id.frameLayout_groupDetailsV2_groupContentTabFrameLayout);
        RecyclerView carousels = content.findViewById(R.id.group_content_RV);
        assertTrue(run.describe(), !run.current().findViewById(R.id.tabLayout_groupDetailsV2).isShown() && content.isShown()
                && carousels.isShown() && carousels.getAdapter().getItemCount() == 3);
        pullFromTheListTopReloads(run, carousels, "Weekly systems reading, on Fridays");
    }

    @Test
    public void createAGroupPostsItAndTheListSaysSo() throws Exception {
        AppRun run = openGroupList();
        GroupListV3Activity list = (GroupListV3Activity) run.current();
        run.touch(list.findViewById(R.id.floatingButton_groupListV2_createChannel), 1000);
        CreateGroupActivity create = run.waitFor(CreateGroupActivity.class, 8000);
        run.settle(1500);
        run.type(R.id.appCompatEditText_createGroup_groupDescriptionEditText, "Coroutines after work");
        assertTrue(!run.current().findViewById(R.id.appCompatButton_createGroup_createGroupButton).isEnabled());
        run.type(R.id.appCompatEditText_createGroup_groupTitleEditText, "Kotlin Club")
                .tap(R.id.appCompatButton_createGroup_createGroupButton, 0);
        // The banner hides itself 3 s (app clock) after it shows. Each frame Robolectric draws moves the app clock on,
        // and the screens of the class's earlier methods still redraw on group events, so a fixed wait may pass 3 s:
        // look as the user does, once the create has answered.
        TextView message = list.findViewById(R.id.group_notification_message_tv);
        for (long end = System.currentTimeMillis() + 8000; !message.isShown() && System.currentTimeMillis() < end; ) {
            run.settle(50);
        }
        String body = lastBody("POST/api/v2/teams");
        assertTrue(body, body.contains("\"name\":\"Kotlin Club\"") && body.contains("\"description\":\"Coroutines after work\""));
        assertTrue(create.isFinishing() && message.isShown() && "Group created successfully".contentEquals(message.getText()));
    }

    @Test
    public void deleteAndEditAGroupFromItsMenu() throws Exception {
        AppRun run = openGroupList();
        run.touch(row(run, "Design Guild").findViewById(R.id.more_options_view), 1000);
        tapText(run, org.robolectric.shadows.ShadowDialog.getLatestDialog(), "Bottom sheet delete");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertTrue(received("DELETE/api/v2/teams/302"));
        // My Groups reloads once: each group is listed once
        String joined = shownPage(run);
        assertTrue(joined, joined.indexOf("Rust Readers") == joined.lastIndexOf("Rust Readers")
                && joined.indexOf("Design Guild") == joined.lastIndexOf("Design Guild"));
        run.tap(row(run, "Design Guild").findViewById(R.id.more_options_view), 1000);
        tapText(run, org.robolectric.shadows.ShadowDialog.getLatestDialog(), "Edit group");
        run.waitFor(CreateGroupActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.appCompatEditText_createGroup_groupTitleEditText, "Design Guild Weekly")
                .tap(R.id.appCompatButton_createGroup_createGroupButton, 2000);
        String body = lastBody("PUT/api/v2/teams/302");
        assertTrue(body, body.contains("\"name\":\"Design Guild Weekly\"") && body.contains("\"description\":\"UI and UX talks\"")
                && body.contains("\"is_private\":false"));
    }

    /** Taps the row of the dialog that shows {@code text}. */
    /** Deletes a team feed row (or reply row) through its more-options sheet and the confirmation. */
    private static void deleteFromMenu(AppRun run, View row) {
        View more = row.findViewById(R.id.appCompactImageView_commentListItem_moreOption);
        run.scrollAndTouch(more, 1000);
        tapText(run, org.robolectric.shadows.ShadowDialog.getLatestDialog(), run.current().getString(R.string.bottom_sheet_delete));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
    }

    private static void tapText(AppRun run, android.app.Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No " + text + " in the dialog");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view, 1000);
    }


    static AppRun openGroupList(File... layers) throws IOException {
        AppRun run = home(layers);
        openDrawerItem(run, "Groups");
        run.waitFor(GroupListV3Activity.class, 8000);
        run.settle(2000);
        return run;
    }

    static void selectTab(AppRun run, int position) {
        TabLayout tabs = run.current().findViewById(R.id.tl_groupListV3_groupTabOption);
        tabs.getTabAt(position).select();
        run.settle(2000);
    }

    /** The selected tab's title and the texts of the group list page it shows. */
    static String shownPage(AppRun run) {
        TabLayout tabs = run.current().findViewById(R.id.tl_groupListV3_groupTabOption);
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(currentPage(run), texts);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText() + ": " + texts;
    }

    private static View currentPage(AppRun run) {
        ViewGroup pager = run.current().findViewById(R.id.vp_homeTabV2_groupTabViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("No page shown");
    }

    private static void collect(View view, java.util.List<String> texts) {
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

    /** The row of the shown group list page whose texts include {@code title}. */
    static View row(AppRun run, String title) {
        return row(currentPage(run), title);
    }

    /** Scrolls every list under {@code root} to its end, as a user's swipe would. */
    static void scrollListsToEnd(AppRun run, View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollListsToEnd(run, ((ViewGroup) root).getChildAt(i));
            }
        }
        run.settle(300);
    }

    /** The list row under {@code root} whose texts include {@code title}. */
    static View row(View root, String title) {
        View found = find(root, title);
        if (found == null) {
            throw new AssertionError("No row " + title);
        }
        return found;
    }

    private static View find(View view, String title) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getParent() instanceof RecyclerView && contains(view, title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the stand-in server received a write to this method and path. */
    static boolean received(String methodAndPath) {
        String[] files = new File(dataCopy, "_received/" + methodAndPath).list();
        return files != null && files.length > 0;
    }

    /** The last body the stand-in server received for this method and path. */
    static String lastBody(String methodAndPath) throws IOException {
        File[] files = new File(dataCopy, "_received/" + methodAndPath).listFiles((dir, name) -> name.endsWith(".body"));
        if (files == null || files.length == 0) {
            throw new AssertionError("Nothing received at " + methodAndPath);
        }
        java.util.Arrays.sort(files);
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Starts the stand-in server with start-data, groups-data and any given layers over it, launches and signs in if asked. */
    static AppRun home(File... layers) throws IOException {
        File[] dataDirs = Stream.concat(Stream.of(new File("src/test/resources/start-data"),
                new File("src/test/resources/groups-data")), Stream.of(layers)).toArray(File[]::new);
        dataCopy = AppRun.startServer(dataDirs).dataDir();
        return AppRun.signInAsAda();
    }

    /** Opens the home screen's drawer and taps the item with the given title. */
    static void openDrawerItem(AppRun run, String title) {
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 1000);
        ViewGroup items = run.current().findViewById(R.id.recyclerView_navigationDrawer);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            CharSequence text = ((TextView) item.findViewById(R.id.appCompatTextView_navigationDrawer_title)).getText();
            seen.append(text).append(", ");
            if (title.contentEquals(text)) {
                run.tap(item.findViewById(R.id.constraintLayout_navigationDrawer_container), 1000);
                return;
            }
        }
        throw new AssertionError("No drawer item " + title + " in " + seen);
    }
}
