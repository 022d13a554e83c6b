/*
 * Hands a user's team-activity list to the background job queue so the save does not run on the
 * caller's thread. The JobManager is set by field injection after construction, so it must be
 * injected before saveUserTeamActivity is called.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.teamActivity.repository.worker.job.SaveUserTeamActivityJob;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserTeamActivityWorker {

    @Inject
    public JobManager mJobManager;

    @Inject
    public UserTeamActivityWorker() {

    }

    /**
     * Queues a SaveUserTeamActivityJob with priority 1. addJobInBackground returns at once, and
     * the queue adds the job on its own thread.
     */
    public void saveUserTeamActivity(List<TeamActivityItem> teamActivity, int uid) {
        mJobManager.addJobInBackground(
                new SaveUserTeamActivityJob(1, teamActivity, uid));
    }
}
