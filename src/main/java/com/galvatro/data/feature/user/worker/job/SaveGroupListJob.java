/*
 * Saves a user's team list to the local database through saveTeams when the queue runs the job;
 * nothing is written at onAdded, and any throwable makes the queue run it again.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.TeamListItem;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveGroupListJob extends BaseJob {

    public List<TeamListItem> mTeamList;
    /**
     * The user id from UserWorker.saveGroupList, passed as the second argument of saveTeams.
     */
    public int mUid;

    @Inject
    public SaveGroupListJob(int priority, List<TeamListItem> teamList, int uid) {
        super(new Params(priority).persist());
        mTeamList = teamList;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.saveTeams(mTeamList, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * RETRY repeats the full saveTeams call each time, up to the queue's run limit.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
