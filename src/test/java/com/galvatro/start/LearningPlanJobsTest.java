package com.galvatro.start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.StandInServer;

/**
 * Job 56, my learning plan: an organisation whose learning queue is visible names the drawer's assignments item after
 * it and opens the learning plan. Data: pathways-data/learning-plan over pathways-data and start-data.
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
    }
}
