/*
 * Writes a list of follower users for a user id to the local database when the queue runs the job;
 * nothing happens at onAdded, so the data lands only after the queue gets to it.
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

public class SaveFollowerUsersJob extends BaseJob {

    /**
     * Held by the job until it runs and stored with it, since the job is created with persist().
     */
    public List<User> mFollowerUsers;
    public int mUid;

    @Inject
    public SaveFollowerUsersJob(int priority, List<User> followerUsers, int userId) {
        super(new Params(priority).persist());
        mFollowerUsers = followerUsers;
        mUid = userId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // A throw from saveUsers makes shouldReRunOnThrowable retry the whole write with the same
        // list.
        sqLiteDatabase.saveUsers(mFollowerUsers, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
