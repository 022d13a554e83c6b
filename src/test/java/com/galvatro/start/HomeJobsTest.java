package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * Home and what it opens: the feed and its tabs, the drawer, discover, suggestions, providers, the
 * e-learning tab and announcements, from the launcher intent on, with the home data over the start data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private AppRun run;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("UNCAUGHT in " + thread.getName());
            e.printStackTrace(System.out);
        });
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/home-data"));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Home opens on the feed; each card shows its title and none of the views only other states show. */
    @Test
    public void homeFeedShowsItsCardsWithoutOtherStatesViews() throws Exception {
        home();
        run.settle(2000);
        run.screenshot(new File("target/screens/home.png"));
        String screen = run.describe();
        assertTrue(screen, screen.contains("Five habits of clear writing"));
        assertTrue(screen, screen.contains("Reading a balance sheet"));
        for (String stray : new String[] {"No smartbites for feed", "No smartbites", "Buy now", "Accept", "Rejected", "Undo",
                "Published date", "Due date"}) {
            assertFalse(stray + " shows: " + screen, screen.contains(stray));
        }
    }

    /**
     * The feed's error path: the feed request fails on the server. The feed shows no error of its own (FeedPresenter
     * hands an empty list on), so home shows the empty feed's text in place of the list.
     */
    @Test
    public void aFeedServerErrorShowsTheEmptyFeed() throws Exception {
        Path feed = server.dataDir().toPath().resolve("GET/api/v2/feed.json");
        Files.write(feed, "{\"error\": \"Feed unavailable\"}".getBytes());
        Files.write(feed.resolveSibling("feed.status"), "500".getBytes());
        home();
        run.settle(2000);
        String screen = run.describe();
        assertTrue(screen, screen.contains(run.current().getString(R.string.no_smartbites_message)));
        assertTrue(screen, screen.contains(run.current().getString(R.string.follow_user_channel_to_see_smartcards)));
        assertFalse(screen, screen.contains("Five habits of clear writing"));
    }

    /**
     * The drawer lists the items the organisation's customisation, the user's permissions and the feature
     * flags turn on, and each item starts the screen its code names (the screens belong to their areas).
     */
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        HomeV2Activity home = home();
        run.settle(1000);
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 500);
        RecyclerView items = home.findViewById(R.id.recyclerView_navigationDrawer);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 4000);

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Leaderboard", "com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity");
        expected.put(home.getString(R.string.podcast_text), "com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity");
        expected.put("Assignments", "com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity");
        expected.put("Bookmarks", "com.galvatro.feature.userProfile.common.view.activity.InsightsActivity");
        expected.put("My Courses", "com.galvatro.feature.learningqueue.view.activity.CourseListActivity");
        expected.put("Channels", "com.galvatro.feature.channelList.view.activity.ChannelListActivity");
        expected.put("Groups", "com.galvatro.feature.groupList.view.activity.GroupListV3Activity");
        expected.put(home.getString(R.string.course_download_view_title), "com.galvatro.feature.offlineAccess.view.activity.OfflineActivity");
        expected.put("People", "com.galvatro.feature.people.view.activity.PeopleV3Activity");
        expected.put(home.getString(R.string.my_ledger), "com.galvatro.feature.learnerLedger.view.activity.LearnerLedgerActivity");
        expected.put(home.getString(R.string.manager_dashboard_label), "com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity");
        expected.put(home.getString(R.string.news_label), "com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity");

        Map<String, Intent> started = new LinkedHashMap<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            String title = ((TextView) item.findViewById(R.id.appCompatTextView_navigationDrawer_title)).getText().toString();
            item.findViewById(R.id.constraintLayout_navigationDrawer_container).performClick();
            started.put(title, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        for (Map.Entry<String, String> item : expected.entrySet()) {
            Intent intent = started.get(item.getKey());
            assertTrue(item.getKey() + " is not in the drawer: " + started.keySet(), intent != null);
            assertEquals(item.getKey(), item.getValue(), intent.getComponent().getClassName());
        }
        Intent bookmarks = started.get("Bookmarks");
        assertEquals("Bookmarks", bookmarks.getStringExtra("carouselIdTitle"));
        assertEquals("bookmarks", bookmarks.getStringExtra("sub_tab_name"));
        assertEquals(4987, started.get(home.getString(R.string.news_label)).getIntExtra("group_id", 0));
        // My plan: the companion app is not installed here, so its store listing opens.
        Intent myPlan = started.get(home.getString(R.string.my_plan_label));
        assertEquals(Intent.ACTION_VIEW, myPlan.getAction());
        assertTrue(myPlan.getDataString(), myPlan.getDataString().contains("com.genpact.android.genome"));
    }

    /**
     * The feed's tabs are the organisation's feed tabs; the featured, today's learning, required and custom
     * (a configured card list URL) tabs, each touched, show their cards; a touch on a custom tab card's title opens it.
     */
    @Test
    public void homeFeedTabsShowTheirCards() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        TabLayout tabs = home.findViewById(R.id.tabLayout_homeFeedTabV2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Recommended", "Featured", "Today's Learning", "Required", "Compliance", "LMS courses"),
                titles);
        String[][] shown = {{}, {"Company values in practice", "Security awareness refresher"},
                {"Daily pick: active listening", "Daily pick: spreadsheet shortcuts"},
                {"Code of conduct 2026", "Data privacy essentials"},
                {"Anti-bribery basics", "Gifts and hospitality rules"}};
        for (int i = 1; i < shown.length; i++) {
            run.scrollAndTouch(tabs.getTabAt(i).view, 1500).drawFrames(20); // the pager's scroll to the page ends
            String screen = run.describe();
            // each card's texts stand one under another, so the tab's second card is read after its list scrolls to it
            android.view.ViewParent list = AppRun.findText(home.getWindow().getDecorView(), shown[i][0]).getParent();
            while (!(list instanceof RecyclerView)) {
                list = list.getParent();
            }
            ((RecyclerView) list).scrollToPosition(1);
            run.settle(500);
            screen += run.describe();
            for (String title : shown[i]) {
                assertTrue(titles.get(i) + ": " + screen, screen.contains(title));
            }
        }
        run.assertNoLoaderCovers("home");
        // On the custom tab (the last one touched), a touch on a card's title opens the card and sends its visit.
        run.touch(AppRun.findText(home.getWindow().getDecorView(), "Gifts and hospitality rules"), 1000);
        run.waitFor(com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity.class, 8000);
        run.settle(2000);
        assertTrue(run.describe(), run.describe().contains("Gifts and hospitality rules"));
        assertTrue(received("POST", "api/v2/analytics/visit").stream().anyMatch(b -> b.contains("\"822\"")));
    }

    /**
     * The discover tab shows the trending cards and the suggested channels the organisation's discover
     * tabs name; the channels' "view all" opens the suggested channel list with the carousel's label.
     */
    @Test
    public void discoverShowsTrendingCardsAndSuggestedChannels() throws Exception {
        HomeV2Activity home = home();
        run.settle(1000);
        BottomNavigationView navigation = home.findViewById(R.id.bottomNavigationView_homeV2);
        navigation.setSelectedItemId(1);
        run.settle(3000);
        String screen = run.describe();
        for (String shown : new String[] {"Trending", "Negotiation basics", "Suggested channels",
                "Finance Corner"}) {
            assertTrue(shown + ": " + screen, screen.contains(shown));
        }
        Intent started = tapText(home, "All");
        assertEquals("com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity",
                started.getComponent().getClassName());
        assertEquals("Suggested channels", started.getStringExtra("screen_name"));
    }

    /** The organisation's courses tab lists the user's external LMS courses from the course endpoint. */
    @Test
    public void eLearningTabListsTheLmsCourses() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        TabLayout tabs = home.findViewById(R.id.tabLayout_homeFeedTabV2);
        tabs.getTabAt(5).select();
        run.settle(2000);
        // A pull after the short first page loads nothing, and its spinner stops; the rows stay.
        run.drawFrames(20).pullDown(home.findViewById(R.id.rv_eLeaningViewAll_filterItems)).settle(1000);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout_eLearningViewAll)).isRefreshing());
        String screen = run.describe();
        assertTrue(screen, screen.contains("Excel for analysts"));
        assertTrue(screen, screen.contains("Leading remote teams"));
        // The filter labels stand above the list: the status label's sheet resends the list with the status picked.
        filterCourses(home, R.id.tv_eLeaningViewAll_statusFilterLabel, R.string.assignment_filter_completed, "Completed",
                "course_type=all&status=completed", "Spreadsheet basics");
        opensItsSheet(home, R.id.tv_eLeaningViewAll_courseTypeFilterLabel, R.string.course_type);
        // A status the server answers 500 for: the loader its request showed ends with the error message, and the
        // status label's sheet opens again and its Done asks again.
        run.touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_eLearningTabFilter_done), 2000);
        failedStatusEndsTheLoader(home);
        failedStatusEndsTheLoader(home);
    }

    /**
     * Touches the status label, "started" in its sheet and Done: user_courses is asked with status=started and answers
     * 500; the screen tells "Some thing wrong" and the ProgressDialog that request showed no longer covers it.
     */
    private void failedStatusEndsTheLoader(android.app.Activity screen) {
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        String log = pickFilter(screen, R.id.tv_eLeaningViewAll_statusFilterLabel, R.string.user_assign_started);
        assertTrue(log, log.contains("GET /api/v1/user_courses?") && log.contains("&page=1&per_page=10&course_type=all&status=started"));
        assertTrue("no error toast: " + run.describe(), org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.getString(R.string.some_thing_wrong_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        List<android.app.Dialog> loaders = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs().subList(shown, org.robolectric.shadows.ShadowDialog.getShownDialogs().size())) {
            if (dialog instanceof android.app.ProgressDialog) {
                loaders.add(dialog);
            }
        }
        assertFalse("the request showed no loader: " + run.describe(), loaders.isEmpty());
        for (android.app.Dialog loader : loaders) {
            assertFalse("the loader still covers the screen after the error: " + run.describe(), loader.isShowing());
        }
    }

    /**
     * Touches an e-learning filter label, the option {@code optionId} in the sheet it opens, and Done: user_courses is
     * asked again from page 1 with {@code sent}, the label reads {@code value} and the list shows the server's {@code row}.
     */
    private void filterCourses(android.app.Activity screen, int labelId, int optionId, String value, String sent, String row) {
        String log = pickFilter(screen, labelId, optionId);
        assertTrue(log, log.contains("GET /api/v1/user_courses?") && log.contains("&page=1&per_page=10&" + sent));
        assertEquals(value, ((TextView) screen.findViewById(labelId)).getText().toString());
        String shown = run.describe();
        assertTrue(shown, shown.contains(row) && !shown.contains("Excel for analysts"));
    }

    /** Touches an e-learning filter label, the option {@code optionId} in the sheet it opens, and Done; the server's log of it. */
    private String pickFilter(android.app.Activity screen, int labelId, int optionId) {
        run.touch(screen.findViewById(labelId), 500);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no filter sheet: " + run.describe(), sheet != null && sheet.isShowing());
        return AppRun.logged(() -> run.touch(findText(sheet.getWindow().getDecorView(), screen.getString(optionId)), 500)
                .touch(sheet.findViewById(R.id.btn_eLearningTabFilter_done), 2000));
    }

    /** Touches an e-learning filter label; its sheet opens under the label's heading. */
    private void opensItsSheet(android.app.Activity screen, int labelId, int headingId) {
        run.touch(screen.findViewById(labelId), 500);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no filter sheet: " + run.describe(), sheet.isShowing());
        assertEquals(screen.getString(headingId), ((TextView) sheet.findViewById(R.id.tv_eLearningTabFilter_heading)).getText().toString());
        // The sheet reads top to bottom: heading, options, then the Done button.
        View heading = sheet.findViewById(R.id.tv_eLearningTabFilter_heading);
        View options = sheet.findViewById(R.id.rv_eLearningTabFilter_filterList);
        TextView done = sheet.findViewById(R.id.btn_eLearningTabFilter_done);
        assertEquals("Done button text", screen.getString(R.string.done), done.getText().toString());
        assertTrue("sheet parts not all shown: " + run.describe(), heading.isShown() && options.isShown() && done.isShown());
        int[] h = new int[2], o = new int[2], d = new int[2];
        heading.getLocationOnScreen(h);
        options.getLocationOnScreen(o);
        done.getLocationOnScreen(d);
        assertTrue("heading (y " + h[1] + "-" + (h[1] + heading.getHeight()) + ") not above options (y " + o[1] + ")",
                h[1] + heading.getHeight() <= o[1]);
        assertTrue("options (y " + o[1] + "-" + (o[1] + options.getHeight()) + ") not above Done (y " + d[1] + ")",
                o[1] + options.getHeight() <= d[1]);
    }

    /**
     * With the vertical carousel flag, home shows one carousel a feed tab; the Compliance carousel's "view all"
     * opens HorizontalCarouselViewAllActivity, which asks the tab's card list URL for a page of 20 (the carousel asked
     * for 10) and lists what that request is answered.
     */
    @Test
    public void carouselViewAllListsTheCarouselsCards() throws Exception {
        verticalCarousels();
        HomeV2Activity home = home();
        run.settle(2000);
        run.screenshot(new File("target/screens/home-carousels.png"));
        View compliance = carousel(home, 4);
        assertEquals("Compliance", ((TextView) compliance.findViewById(R.id.appCompatTextView_homeTabV2_carouselTitle)).getText().toString());
        // The carousel asked for 10 and shows the two cards that answer has.
        RecyclerView items = compliance.findViewById(R.id.recyclerView_homeTabV2_horizontalCarouseItem);
        assertEquals(2, items.getAdapter().getItemCount());
        // The card with no picture shows no thumbnail; the one with a picture shows it in its thumbnail card, and a touch opens it.
        items.scrollToPosition(1);
        run.settle(300);
        View plain = items.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(run.describe(), !plain.findViewById(R.id.cv_miniV2CommonThumbnail_thumbnailParent).isShown() && !plain.findViewById(R.id.riv_miniV2CommonThumbnail_thumbnail).isShown());
        items.scrollToPosition(0);
        run.settle(300);
        View picture = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.riv_miniV2CommonThumbnail_thumbnail);
        assertTrue(run.describe(), picture.isShown() && ((View) picture.getParent()).getId() == R.id.cv_miniV2CommonThumbnail_thumbnailParent);
        run.touch(picture, 0).waitFor(com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity.class, 5000);
        assertTrue(run.describe(), run.waitForText("Anti-bribery basics", 5000).describe().contains("Anti-bribery basics"));
        run.tap(compliance.findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll), 500);
        android.app.Activity viewAll = run.waitFor(
                com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity.class, 5000);
        assertEquals("customtab", viewAll.getIntent().getStringExtra("horizontal_carousel_tab_type"));
        assertEquals("/api/v2/channels/7/cards", viewAll.getIntent().getStringExtra("horizontal_carousel_tab_url"));
        run.settle(3000);
        run.screenshot(new File("target/screens/carousel-view-all.png"));
        String screen = run.describe();
        for (String shown : new String[] {"Anti-bribery basics", "Gifts and hospitality rules", "Whistleblowing channels"}) {
            assertTrue(shown + ": " + screen, screen.contains(shown));
        }
        // Each other carousel's All lists that carousel's own cards (a title no other carousel's answer holds).
        viewAll.onBackPressed();
        viewAllLists(home, 0, "teamlearning", "Five habits of clear writing");
        viewAllLists(home, 1, "featured", "Company values in practice");
        viewAllLists(home, 2, "todayslearning", "Daily pick: active listening");
        viewAllLists(home, 3, "myassignments", "Code of conduct 2026");
    }

    /** Touches the All of home's carousel at {@code position}, checks its list shows {@code title}, and goes back home. */
    private void viewAllLists(HomeV2Activity home, int position, String type, String title) {
        run.touch(carousel(home, position).findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll), 500);
        android.app.Activity viewAll = run.waitFor(
                com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity.class, 5000);
        assertEquals(type, viewAll.getIntent().getStringExtra("horizontal_carousel_tab_type"));
        String screen = run.waitForText(title, 5000).describe();
        viewAll.onBackPressed();
        assertTrue(type + "'s All doesn't list " + title + ": " + screen, screen.contains(title));
    }

    /**
     * With the vertical carousel flag, the LMS courses carousel lists the external courses; its "view all"
     * opens ELearningViewAllActivity, which lists them from the settings' course endpoint.
     */
    @Test
    public void eLearningViewAllListsTheLmsCourses() throws Exception {
        verticalCarousels();
        HomeV2Activity home = home();
        run.settle(2000);
        View courses = carousel(home, 5);
        assertEquals("LMS courses", ((TextView) courses.findViewById(R.id.appCompatTextView_homeTabV2_carouselTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) courses.findViewById(R.id.recyclerView_homeTabV2_horizontalCarouseItem)).getAdapter().getItemCount());
        run.tap(courses.findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll), 500);
        android.app.Activity viewAll = run.waitFor(com.galvatro.feature.learning.view.ELearningViewAllActivity.class, 5000);
        run.settle(2000);
        run.pullDown(viewAll.findViewById(R.id.rv_eLeaningViewAll_filterItems)).settle(1000);
        assertFalse(((SwipeRefreshLayout) viewAll.findViewById(R.id.swipeRefreshLayout_eLearningViewAll)).isRefreshing());
        String screen = run.describe();
        for (String shown : new String[] {"Excel for analysts", "Leading remote teams"}) {
            assertTrue(shown + ": " + screen, screen.contains(shown));
        }
        // The filter labels stand above the list: the course type label's sheet resends the list with the type picked.
        filterCourses(viewAll, R.id.tv_eLeaningViewAll_courseTypeFilterLabel, R.string.screen_label_course, "Course",
                "course_type=course&status=all", "Budgeting for managers");
        opensItsSheet(viewAll, R.id.tv_eLeaningViewAll_statusFilterLabel, R.string.status);
    }

    /** Turns the vertical carousel flag on in this run's flags answer (home shows carousels instead of tabs). */
    private void verticalCarousels() throws IOException {
        Path flags = server.dataDir().toPath().resolve("GET/msdk/eval/users/_.json");
        String json = new String(Files.readAllBytes(flags)).trim();
        Files.write(flags, ("{\"mobile-v5-vertical-carousel-view\": true, " + json.substring(1)).getBytes());
    }

    /** The home carousel at {@code position}, scrolled to. */
    private View carousel(HomeV2Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView_homeFeedTabV2_carousels);
        assertTrue("no carousels: " + run.describe(), list != null && list.getVisibility() == View.VISIBLE);
        list.scrollToPosition(position);
        run.settle(500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Discover's featured providers carousel shows the providers from the premium content endpoint (the
     * settings' property); a tap opens the provider's page. With ten providers the carousel offers All, whose list
     * opens a provider's page on a tap on its row. Touches under the rows throw nothing, and a pull reloads the list.
     */
    @Test
    public void discoverFeaturedProvidersOpenTheProvider() throws Exception {
        Path sources = server.dataDir().toPath().resolve("GET/api/v1/sources.json");
        StringBuilder more = new StringBuilder();
        for (int id = 43; id <= 50; id++) {
            more.append(", {\"id\": \"").append(id).append("\", \"display_name\": \"Provider ").append(id).append("\"}");
        }
        Files.write(sources, new String(Files.readAllBytes(sources)).replaceFirst("\\]\\s*}\\s*$", more + "]}").getBytes());
        HomeV2Activity home = home();
        run.settle(1000);
        BottomNavigationView navigation = home.findViewById(R.id.bottomNavigationView_homeV2);
        navigation.setSelectedItemId(1);
        run.settle(3000);
        // The providers carousel is the third on discover; the list is laid out tall enough to hold it.
        RecyclerView discover = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.discover.view.adapter.DiscoverV2Adapter.class);
        discover.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        discover.layout(0, 0, 1080, 6000);
        run.settle(500);
        // The carousel shows the providers' logos only.
        RecyclerView providers = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.discover.view.adapter.DiscoverPremiumContentAdapter.class);
        assertTrue("no providers carousel: " + run.describe(), providers != null);
        assertEquals(10, providers.getAdapter().getItemCount());
        providers.getChildAt(0).findViewById(R.id.featured_provider_rv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity",
                started.getComponent().getClassName());
        assertEquals("41", started.getStringExtra("featured_premium_content_id"));
        assertEquals("Northwind Academy", started.getStringExtra("featured_premium_content_title"));

        run.tap(((View) providers.getParent()).findViewById(R.id.appCompatTextView_discoverTabV2_carouselViewAll), 1000);
        run.waitFor(com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderVerticalListActivity.class, 5000);
        run.settle(2000);
        // The list starts at the toolbar's foot: the hidden empty state takes no room above it.
        int[] toolbarAt = new int[2];
        int[] listAt = new int[2];
        View toolbar = run.current().findViewById(R.id.toolbar);
        toolbar.getLocationInWindow(toolbarAt);
        run.current().findViewById(R.id.featured_provider_recycler_view).getLocationInWindow(listAt);
        assertEquals(run.describe(), toolbarAt[1] + toolbar.getHeight(), listAt[1]);
        assertFalse(run.current().findViewById(R.id.empty_view_container).isShown());
        // A tap and a drag under the rows throw nothing; a pull from the list's top asks for the providers again and shows
        // the one the answer now holds too, and the spinner stops.
        RecyclerView all = run.current().findViewById(R.id.featured_provider_recycler_view);
        touchUnderTheRows(all);
        Files.write(sources, new String(Files.readAllBytes(sources)).replaceFirst("\\]\\s*}\\s*$",
                ", {\"id\": \"51\", \"display_name\": \"Fabrikam Institute\"}]}").getBytes());
        run.pullDown(all);
        run.waitForText("Fabrikam Institute", 5000);
        assertTrue(run.describe(), run.describe().contains("Fabrikam Institute"));
        assertFalse(((SwipeRefreshLayout) run.current().findViewById(R.id.swipe_to_refresh_feature_provider)).isRefreshing());
        // The provider's topics find nothing from here on, so its page shows its empty state.
        Files.write(server.dataDir().toPath().resolve("POST/org_search_content_items.json"),
                "{\"total\": 0, \"cards\": []}".getBytes());
        View row = findText(run.current().getWindow().getDecorView(), "Contoso Learning");
        while (!(row instanceof com.andexert.library.RippleView) && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue("the provider's row is no tap target", row instanceof com.andexert.library.RippleView);
        CourseJobsTest.rippleTap(run, row);
        android.app.Activity provider = run.waitFor(
                com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity.class, 5000);
        assertEquals("42", provider.getIntent().getStringExtra("featured_premium_content_id"));
        run.settle(3000);
        for (int message : new int[] {R.string.featured_provider_empty_text_title, R.string.featured_provider_empty_text_title1}) {
            View shown = findText(provider.getWindow().getDecorView(), provider.getString(message));
            assertTrue(run.describe(), shown != null && AppRun.whole(shown));
        }
        // A tap and a drag under its empty list throw nothing; a pull, with no topic new since, ends its spinner.
        touchUnderTheRows(provider.findViewById(R.id.featured_provider_recycler_view));
        run.pullDown(provider.findViewById(R.id.featured_provider_recycler_view)).settle(1000);
        assertFalse(((SwipeRefreshLayout) provider.findViewById(R.id.swipe_to_refresh_feature_provider)).isRefreshing());
    }

    /**
     * A finger's tap, then a drag, on the blank part under the list's rows (down to the screen's foot), through the
     * window: neither throws, and the screen stays (an empty SwipeRefreshLayout that stood there threw "this.mTarget is
     * null" on any touch).
     */
    private void touchUnderTheRows(RecyclerView list) {
        android.app.Activity screen = run.current();
        View window = list.getRootView();
        View container = screen.findViewById(R.id.fragment_common_container);
        int[] at = new int[2];
        int[] origin = new int[2];
        window.getLocationInWindow(origin);
        container.getLocationInWindow(at);
        int foot = at[1] + container.getHeight();
        View last = list.getChildCount() > 0 ? list.getChildAt(list.getChildCount() - 1) : null;
        (last != null ? last : list).getLocationInWindow(at);
        int rows = at[1] + (last != null ? last.getHeight() : 0);
        assertTrue("no blank part under the rows (" + rows + " to " + foot + "): " + run.describe(),
                foot - rows >= 48 * list.getResources().getDisplayMetrics().density);
        list.getLocationInWindow(at);
        float x = at[0] - origin[0] + list.getWidth() / 2f;
        float y = (rows + foot) / 2f - origin[1];
        run.tapAt(window, x, y, 500);
        // AppRun.drag starts at nine tenths of the view's height: the screen's, under the rows
        container.getLocationInWindow(at);
        assertTrue(rows + " under " + (at[1] + container.getHeight() * 0.9f), at[1] + container.getHeight() * 0.9f > rows);
        run.drag(container, (foot - rows) / 2);
        assertTrue(run.describe(), run.current() == screen);
    }

    /**
     * Discover's featured provider opens its page, whose topics are searched in the provider's source only
     * (POST org_search_content_items); a topic's "View all" searches the provider's source (GET /api/v2/search with
     * source_id[]=41) and lists its items (cards only, as usual), and a tap on one starts the card's screen for it.
     */
    @Test
    public void featuredProviderViewAllListsAndOpensTheProvidersItems() throws Exception {
        HomeV2Activity home = home();
        run.settle(1000);
        BottomNavigationView navigation = home.findViewById(R.id.bottomNavigationView_homeV2);
        navigation.setSelectedItemId(1);
        run.settle(3000);
        RecyclerView discover = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.discover.view.adapter.DiscoverV2Adapter.class);
        discover.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        discover.layout(0, 0, 1080, 6000);
        run.settle(500);
        RecyclerView providers = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.discover.view.adapter.DiscoverPremiumContentAdapter.class);
        run.tap(providers.getChildAt(0).findViewById(R.id.featured_provider_rv), 1000);
        com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity provider = run.waitFor(
                com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity.class, 5000);
        run.settle(3000);
        List<String> searched = received("POST", "org_search_content_items");
        assertFalse(searched.isEmpty());
        assertTrue(searched.toString(), searched.stream().allMatch(b -> b.contains("\"source_id\":[\"41\"]")));
        assertTrue(run.describe(), run.describe().contains("Negotiation essentials"));

        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream serverLog = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(serverLog, true));
        try {
            run.tap(provider.findViewById(R.id.discover_list_see_more), 1000);
            run.waitFor(com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderViewAllActivity.class, 5000);
            run.settle(3000);
        } finally {
            System.setOut(out);
        }
        String log = serverLog.toString();
        assertTrue(log, log.contains("GET /api/v2/search?") && log.contains("source_id%5B%5D=41"));
        String viewAll = run.describe();
        assertTrue(viewAll, viewAll.contains("Negotiation essentials") && viewAll.contains("Running effective meetings"));
        run.assertNoLoaderCovers("the provider's content");
        View item = findText(run.current().getWindow().getDecorView(), "Negotiation essentials");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        run.tap(item, 500);
        android.app.Activity card = run.waitFor(
                com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity.class, 8000);
        assertEquals("851", card.getIntent().getStringExtra("card_id"));
        run.settle(2000);
        assertTrue(run.describe(), run.describe().contains("Negotiation essentials"));
    }

    /**
     * Home's user activities row shows the wallet balance; its SkillCoin section opens the wallet with the
     * balance (GET /api/v2/users/wallet_balance) and the transactions (GET /api/v2/users/wallet_transactions, answered
     * only for limit=10&offset=0).
     */
    @Test
    public void skillCoinSectionOpensTheWalletWithBalanceAndTransactions() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        View section = userActivity(home, 1);
        assertEquals("340", ((TextView) section.findViewById(R.id.appCompatTextView_homeTabV2_skillCoinValue)).getText().toString());
        run.tap(section, 500);
        run.waitFor(com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity.class, 5000);
        run.settle(2000);
        String screen = run.describe();
        for (String shown : new String[] {"340", "Negotiation basics", "60 SKC · successful · 2026-12-01", "Welcome coins",
                "400 SKC · successful · 2026-11-20", "100 SKC", "500 SKC"}) {
            assertTrue(shown + ": " + screen, screen.contains(shown));
        }
        // coins are not bought in the app: Add points to the web, and nothing is sent to buy them
        run.tap(R.id.add_skill_coins_button, 500);
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(run.current().getString(R.string.purchase_from_web_message), message.getText().toString());
        assertFalse(new File(server.dataDir(), "_received/POST/api/v2/purchase").exists());
    }

    /**
     * The row's activity section shows the points scored that GET /api/v2/user_level_metrics answers; its
     * learning hours stay empty (nothing in the code turns the answer's time spent into hours).
     */
    @Test
    public void activitySectionShowsThePointsScored() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        View section = userActivity(home, 0);
        assertEquals(home.getString(R.string.points_scored_label),
                ((TextView) section.findViewById(R.id.appCompatTextView_homeTabV2_pointLabel)).getText().toString());
        assertEquals("185", ((TextView) section.findViewById(R.id.appCompatTextView_homeTabV2_pointValue)).getText().toString());
    }

    /**
     * The row's announcement section counts the organisation's announcements and opens them, one a page; when
     * the request fails, the screen shows its empty-list message.
     */
    @Test
    public void announcementSectionListsTheAnnouncements() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        View section = userActivity(home, 3);
        assertEquals("2", ((TextView) section.findViewById(R.id.appCompatTextView_homeTabV2_skillCoinValue)).getText().toString());
        run.tap(section, 500);
        android.app.Activity announcements = run.waitFor(
                com.galvatro.feature.announcement.view.activity.AnnouncementActivity.class, 5000);
        run.settle(2000);
        androidx.viewpager.widget.ViewPager pager = announcements.findViewById(R.id.viewPager_Announcement);
        assertEquals("1/", ((TextView) announcements.findViewById(R.id.current_page_number)).getText().toString());
        assertEquals("2", ((TextView) announcements.findViewById(R.id.total_page_number)).getText().toString());
        assertEquals("<p>Town hall on Friday at 10:00</p>", pager.getAdapter().getPageTitle(0));
        run.tap(announcements.findViewById(R.id.iv_footer_forwardArrow), 1000);
        assertEquals("2/", ((TextView) announcements.findViewById(R.id.current_page_number)).getText().toString());
        com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment page =
                (com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment)
                        pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("<p>New compliance courses are live</p>", page.mAnnouncementLabel.getHtml());

        // Error path: back home, the announcements request fails; the screen shows its empty-list message.
        Files.write(server.dataDir().toPath().resolve("GET/api/v2/pronouncements.status"), "500".getBytes());
        announcements.onBackPressed();
        run.tap(section, 2500);
        assertTrue(run.describe(), run.current() != announcements);
        String screen = run.describe();
        assertTrue(screen, screen.contains(run.current().getString(R.string.announcement_list_empty_msg)));
    }

    /** The home row's section at {@code position} (0 activity, 1 SkillCoin, 2 assignments, 3 announcements), scrolled to. */
    private View userActivity(HomeV2Activity home, int position) {
        RecyclerView row = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.homeV2.view.adapter.UserActivitySectionAdapter.class);
        assertTrue("no user activities row: " + run.describe(), row != null);
        row.scrollToPosition(position);
        run.settle(500);
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first clickable view holding the text (or its nearest clickable parent); returns the started intent. */
    private Intent tapText(HomeV2Activity home, String text) {
        View view = findText(home.getWindow().getDecorView(), text);
        assertTrue(text + " is not shown: " + run.describe(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView findList(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** Starts the app from the launcher and signs in unless the saved session takes it home. */
    private HomeV2Activity home() {
        run = AppRun.signInAsAda();
        return (HomeV2Activity) run.current();
    }

    /**
     * With the vertical carousel flag, a tap on a card of a home carousel opens the card's screen as a feed tap
     * does (the card's screen reads it from GET /api/v2/cards/821 and records the visit); so does a touch on a card of
     * the carousel's "view all" list, where a like (POST /api/v2/votes) and a bookmark (POST /api/v2/bookmarks) are sent.
     */
    @Test
    public void carouselCardTapOpensTheCard() throws Exception {
        verticalCarousels();
        // Ada may like and bookmark, so the view-all list's cards show both in their footer.
        Path ada = server.dataDir().toPath().resolve("users/ada@abg.test.json");
        Files.write(ada, new String(Files.readAllBytes(ada)).replace("\"GET_LEADERBOARD_INFORMATION\"",
                "\"GET_LEADERBOARD_INFORMATION\", \"LIKE_CONTENT\", \"BOOKMARK_CONTENT\"").getBytes());
        HomeV2Activity home = home();
        run.settle(2000);
        RecyclerView cards = carousel(home, 4).findViewById(R.id.recyclerView_homeTabV2_horizontalCarouseItem);
        View card = findText(cards, "Anti-bribery basics");
        assertTrue("no card: " + run.describe(), card != null);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        run.tap(card, 500);
        run.waitFor(com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity.class, 8000);
        run.settle(2000);
        assertTrue(run.describe(), run.describe().contains("Anti-bribery basics"));
        assertTrue(received("POST", "api/v2/analytics/visit").stream().anyMatch(b -> b.contains("\"821\"")));
        // The carousel's "All" lists its cards; a touch on a card's title there opens its screen too (a second visit),
        // and a like and a bookmark touched on another card are sent.
        android.app.Activity cardScreen = run.current();
        cardScreen.onBackPressed();
        run.tap(carousel(home, 4).findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll), 500);
        android.app.Activity viewAll = run.waitFor(
                com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity.class, 5000);
        run.settle(3000);
        RecyclerView list = viewAll.findViewById(R.id.recyclerView_horizontalCarouselViewAll);
        run.touch(findText(list, "Anti-bribery basics"), 3000);
        assertTrue("the list's card did not open: " + run.describe(), run.current() != cardScreen
                && received("POST", "api/v2/analytics/visit").stream().filter(b -> b.contains("\"821\"")).count() >= 2);
        run.current().onBackPressed();
        View other = findText(list, "Gifts and hospitality rules");
        while (other.getParent() != list) {
            other = (View) other.getParent();
        }
        run.scrollAndTouch(other.findViewById(R.id.appCompatImageView_likeIcon), 1500);
        run.scrollAndTouch(other.findViewById(R.id.appCompatImageView_bookmarkIcon), 1500);
        assertTrue("like and bookmark of card 822 not sent: " + received("POST", "api/v2/votes") + received("POST", "api/v2/bookmarks"),
                received("POST", "api/v2/votes").stream().anyMatch(b -> b.contains("822"))
                        && received("POST", "api/v2/bookmarks").stream().anyMatch(b -> b.contains("822")));
    }

    /**
     * In the carousel's "view all" list, a bookmark that the server refuses leaves the card unbookmarked, so the
     * next touch on its bookmark sends the bookmark (POST /api/v2/bookmarks) again.
     */
    @Test
    public void aRefusedBookmarkIsSentAgainOnTheNextTouch() throws Exception {
        verticalCarousels();
        Path ada = server.dataDir().toPath().resolve("users/ada@abg.test.json");
        Files.write(ada, new String(Files.readAllBytes(ada)).replace("\"GET_LEADERBOARD_INFORMATION\"",
                "\"GET_LEADERBOARD_INFORMATION\", \"LIKE_CONTENT\", \"BOOKMARK_CONTENT\"").getBytes());
        HomeV2Activity home = home();
        run.settle(2000);
        run.tap(carousel(home, 4).findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll), 500);
        android.app.Activity viewAll = run.waitFor(
                com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity.class, 5000);
        run.settle(3000);
        RecyclerView list = viewAll.findViewById(R.id.recyclerView_horizontalCarouselViewAll);
        View other = findText(list, "Gifts and hospitality rules");
        while (other.getParent() != list) {
            other = (View) other.getParent();
        }
        Path refused = server.dataDir().toPath().resolve("POST/api/v2/bookmarks.status");
        Files.createDirectories(refused.getParent());
        Files.write(refused, "500".getBytes());
        run.scrollAndTouch(other.findViewById(R.id.appCompatImageView_bookmarkIcon), 1500);
        assertEquals(1, received("POST", "api/v2/bookmarks").stream().filter(b -> b.contains("822")).count());
        Files.delete(refused);
        run.scrollAndTouch(other.findViewById(R.id.appCompatImageView_bookmarkIcon), 1500);
        assertEquals("the second touch did not send the bookmark again: " + run.describe(), 2,
                received("POST", "api/v2/bookmarks").stream().filter(b -> b.contains("822")).count());
    }

    /**
     * With six feed tabs, the first tab's cards show again after the last tab was visited (the pager keeps
     * every tab's page, so the feed does not ask for its next page only).
     */
    @Test
    public void feedTabShowsItsCardsAgainAfterTheFarTabs() throws Exception {
        HomeV2Activity home = home();
        run.settle(2000);
        // The tabs' taps, without the pager's scroll animation.
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewPager_homeFeedTabV2);
        pager.setCurrentItem(5, false);
        run.settle(1500);
        pager.setCurrentItem(0, false);
        run.settle(2000);
        String screen = run.describe();
        assertTrue(screen, screen.contains("Five habits of clear writing"));
        assertTrue(screen, screen.contains("Reading a balance sheet"));
        assertFalse(screen, screen.contains(home.getString(R.string.no_smartbites_message)));
    }

    /** The bodies the server received for a write to {@code path}, oldest first. */
    private List<String> received(String method, String path) throws IOException {
        List<String> found = new ArrayList<>();
        File[] files = new File(server.dataDir(), "_received/" + method + "/" + path).listFiles((d, name) -> name.endsWith(".body"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                found.add(new String(Files.readAllBytes(file.toPath())));
            }
        }
        return found;
    }

    /**
     * With the organisation's discover/videos tab, discover shows the suggested streams (GET
     * /api/v2/discover/videos), a live one without any image among them; the row's "All" opens the streams list, and a
     * tap on a past stream there opens its recording. Touches under the list's rows throw nothing, and a pull reloads it.
     */
    @Test
    public void discoverStreamsShowAndOpenFromTheirList() throws Exception {
        Path details = server.dataDir().toPath().resolve("GET/api/v2/organizations/details.json");
        Files.write(details, new String(Files.readAllBytes(details)).replace("\"discover/featuredproviders\":",
                "\"discover/videos\": {\"visible\": true, \"label\": \"Live streams\", \"index\": 3}, \"discover/featuredproviders\":").getBytes());
        HomeV2Activity home = home();
        run.settle(1000);
        BottomNavigationView navigation = home.findViewById(R.id.bottomNavigationView_homeV2);
        navigation.setSelectedItemId(1);
        run.settle(3000);
        RecyclerView discover = findList(home.getWindow().getDecorView(),
                com.galvatro.feature.discover.view.adapter.DiscoverV2Adapter.class);
        discover.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        discover.layout(0, 0, 1080, 8000);
        run.settle(500);
        String screen = run.describe();
        for (String shown : new String[] {"Live streams", "Quarterly results, live", home.getString(R.string.streaming_status_live)}) {
            assertTrue(shown + ": " + screen, screen.contains(shown));
        }
        View title = findText(discover, "Live streams");
        while (title.getParent() != discover) {
            title = (View) title.getParent();
        }
        // The list's first page (offset=0) finds the past town hall only and its next pages nothing, so a blank part stands
        // under its row.
        Path videos = server.dataDir().toPath().resolve("GET/api/v2/discover/videos.json");
        Path firstPage = videos.resolveSibling("videos@offset=0.json");
        com.google.gson.JsonArray found = com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(videos)))
                .getAsJsonObject().getAsJsonArray("videos");
        Files.write(firstPage, ("{\"videos\": [" + found.get(1) + "]}").getBytes());
        Files.write(videos, "{\"videos\": []}".getBytes());
        run.tap(title.findViewById(R.id.appCompatTextView_discoverTabV2_carouselViewAll), 500);
        run.waitFor(com.galvatro.feature.suggestedStreamList.view.activity.SuggestedStreamActivity.class, 5000);
        run.settle(3000);
        assertTrue(run.describe(), run.describe().contains("Security town hall"));
        // A tap and a drag under the stream throw nothing; a pull from the list's top asks for the streams again and shows
        // the live one the answer now holds too, and the spinner stops.
        RecyclerView list = run.current().findViewById(R.id.discover_see_more_recycler_view);
        touchUnderTheRows(list);
        assertFalse(run.describe(), run.describe().contains("Quarterly results, live"));
        Files.write(firstPage, ("{\"videos\": [" + found.get(0) + ", " + found.get(1) + "]}").getBytes());
        run.pullDown(list);
        run.waitForText("Quarterly results, live", 5000);
        assertTrue(run.describe(), run.describe().contains("Quarterly results, live"));
        assertFalse(((SwipeRefreshLayout) run.current().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        android.app.Activity streams = run.current();
        View stream = findText(streams.getWindow().getDecorView(), "Security town hall");
        while (!stream.isClickable()) {
            stream = (View) stream.getParent();
        }
        run.tap(stream, 3000);
        assertTrue("nothing opened: " + run.describe(), run.current() != streams);
        assertTrue(run.describe(), run.describe().contains("Security town hall"));
    }
}
