/*
 * Stores a list of recommended users for a user id through saveTeamMembers when the queue runs the
 * job; onAdded is empty and any throwable leads to another run.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveRecommendedEdCastersJob extends BaseJob {

    public int mUid;
    /**
     * Unfiltered by UserWorker, so a null or empty list reaches saveTeamMembers as is.
     */
    public List<User> mRecommendedEdCasters;

    @Inject
    public SaveRecommendedEdCastersJob(int priority, List<User> list, int uid) {
        super(new Params(priority).persist());
        this.mRecommendedEdCasters = list;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.saveTeamMembers(mRecommendedEdCasters, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * The retry repeats saveTeamMembers with the same list until the queue's run limit is reached.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
