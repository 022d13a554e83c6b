/*
 * A persistent job-queue job that carries a user's team-activity list and user id. When the queue
 * adds the job, onAdded writes that list to the local SQLite database through SQLiteDatabaseImpl.
 * Any throwable is answered with a retry.
 */
package com.galvatro.data.feature.teamActivity.repository.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveUserTeamActivityJob extends BaseJob {

    public List<TeamActivityItem> mTeamActivity;
    public int mUid;


    @Inject
    public SaveUserTeamActivityJob(int priority, List<TeamActivityItem> teamActivity, int uid) {
        // persist() marks the job to be stored by the queue so it outlives the process. The list
        // and the uid are kept on public fields for the job's lifetime.
        super(new Params(priority).persist());
        mTeamActivity = teamActivity;
        mUid = uid;
    }

    @Override
    public void onAdded() {
        // Runs once the queue has accepted the job and uses the application context from the base
        // job. A new database helper is created for each save.
        new SQLiteDatabaseImpl(getApplicationContext()).saveTeamActivity(mTeamActivity, mUid);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable gets RetryConstraint.RETRY, whatever runCount and maxRunCount are.
        return RetryConstraint.RETRY;
    }
}
