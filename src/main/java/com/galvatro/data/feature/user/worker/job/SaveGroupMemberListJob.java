/*
 * Caches the member list of one group for a user through saveUsersForChannel when the queue
 * executes the job. The constructor takes the user id before the list, matching
 * UserWorker.saveGroupMemberList, and the database call receives uid, list and group id in that
 * same order.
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

public class SaveGroupMemberListJob extends BaseJob {

    public List<User> mGroupMemberList;
    public int mUid;
    /**
     * Group id from UserWorker.saveGroupMemberList, passed as the last argument of
     * saveUsersForChannel.
     */
    public int mGroupid;

    @Inject
    public SaveGroupMemberListJob(int priority, int uid, List<User> groupMemberList, int groupid) {
        super(new Params(priority).persist());
        this.mUid = uid;
        this.mGroupMemberList = groupMemberList;
        this.mGroupid = groupid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.saveUsersForChannel(mUid, mGroupMemberList, mGroupid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Any failure is retried with the same three values.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
