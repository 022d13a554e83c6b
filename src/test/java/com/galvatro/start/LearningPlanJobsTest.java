package com.galvatro.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.StandInServer;

/**
 * My learning plan: an organisation whose learning queue is visible names the drawer's assignments item after
 * it and opens the learning plan; its history, queue, quarter and year buttons are touched and reload it. Data:
 * pathways-data/learning-plan (Ada with an onboarding year, her history and 2025 plan) over pathways-data and start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningPlanJobsTest {

    private AppRun run;

    @Before
    public void signIn() throws Exception {
        AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/pathways-data"), new File("src/test/resources/pathways-data/learning-plan"));
        run = AppRun.signInAsAda();
        run.settle(2000);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void drawerOpensMyLearningPlan() throws Exception {
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 500);
        RecyclerView items = run.current().findViewById(R.id.recyclerView_navigationDrawer);
        View plan = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if ("My Learning Plan".equals(((TextView) item.findViewById(R.id.appCompatTextView_navigationDrawer_title)).getText().toString())) {
                plan = item;
            }
        }
        assertTrue(run.describe(), plan != null);
        run.tap(plan.findViewById(R.id.constraintLayout_navigationDrawer_container), 4000);
        run.waitFor(MyLearningPlanActivity.class, 3000);
        String shown = run.describe();
        // each row's texts stand one under another, so the second row is read after the list scrolls to it
        ((RecyclerView) run.current().findViewById(R.id.mlp_assignmentList_rv)).scrollToPosition(1);
        run.settle(500);
        shown += run.describe();
        assertTrue(shown, shown.contains("Regions and zones") && shown.contains("Cloud Basics Pathway"));

        // the tabs and filters stand whole in the window beside the list, which shows its rows and keeps the rest
        MyLearningPlanActivity screen = (MyLearningPlanActivity) run.current();
        RecyclerView list = screen.findViewById(R.id.mlp_assignmentList_rv);
        list.scrollToPosition(0);
        run.settle(500);
        View title = AppRun.findText(list, "Regions and zones");
        assertTrue(run.describe(), title != null && AppRun.whole(title));
        for (int id : new int[]{R.id.mlp_learningHistory_button, R.id.mlp_learningQueue_button, R.id.mlp_quarterOne_Button,
                R.id.mlp_quarterTwo_Button, R.id.mlp_quarterThree_Button, R.id.mlp_quarterFour_Button, R.id.mlp_untimed_Button,
                R.id.mlp_yearFilter_Button}) {
            assertTrue(screen.getResources().getResourceEntryName(id), AppRun.whole(screen.findViewById(id)));
        }
        String thisYear = "year_filter=" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        String log = AppRun.logged(() -> run.touch(screen.findViewById(R.id.mlp_learningHistory_button), 3000));
        assertTrue(log, log.contains("GET /api/v2/assignments?") && log.contains("state%5B%5D=completed&" + thisYear));
        run.waitForText("Identity and access basics", 3000);
        shown = run.describe();
        assertTrue(shown, shown.contains("Identity and access basics") && !shown.contains("Regions and zones"));
        log = AppRun.logged(() -> run.touch(screen.findViewById(R.id.mlp_learningQueue_button), 3000));
        assertTrue(log, log.contains("state%5B%5D=assigned&state%5B%5D=started&" + thisYear));
        run.waitForText("Regions and zones", 3000);
        assertTrue(run.describe(), run.describe().contains("Regions and zones") && !run.describe().contains("Storage tiers"));
        log = AppRun.logged(() -> run.touch(screen.findViewById(R.id.mlp_quarterTwo_Button), 3000));
        assertTrue(log, log.contains("mlp_period=quarter-2"));

        // the year button opens its spinner's years; a touched year reloads the plan for it
        TextView year = screen.findViewById(R.id.mlp_yearFilter_Button);
        run.touch(year, 500);
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no year list", years != null && years.isShowing());
        View year2025 = AppRun.findText(years.getContentView(), "2025");
        assertTrue("no 2025 in the year list", year2025 != null);
        log = AppRun.logged(() -> run.touch(year2025, 3000));
        assertTrue(log, log.contains("year_filter=2025"));
        run.waitForText("Networking fundamentals", 3000);
        assertTrue(run.describe(), "2025".contentEquals(year.getText()) && run.describe().contains("Networking fundamentals"));

        // the list keeps its refresh: a pull from its top reloads the year shown
        log = AppRun.logged(() -> run.pullDown(list).settle(2000));
        assertTrue(log, log.contains("year_filter=2025") && log.contains("offset=0"));
    }
}
