/*
 * Stores the users that a given user follows in the local database during onRun; onAdded is empty,
 * so the write waits until the queue executes the job.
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

public class SaveFollowingUsersJob extends BaseJob {

    public List<User> mFollowingUsers;
    public int mUid;

    @Inject
    public SaveFollowingUsersJob(int priority, List<User> followingUsers, int userId) {
        super(new Params(priority).persist());
        mFollowingUsers = followingUsers;
        mUid = userId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // The following list goes through saveFollowers, not saveUsers as in SaveFollowerUsersJob;
        // a throw here is retried with the same list.
        sqLiteDatabase.saveFollowers(mFollowingUsers, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
