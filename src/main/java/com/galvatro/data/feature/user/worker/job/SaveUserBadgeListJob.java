/*
 * Background job that writes a user's badge list to the local SQLite store, together with the two
 * user ids and the badge type it was built with. The write happens in onAdded, so it runs as soon
 * as the job queue accepts the job, and onRun does nothing. Any throwable the queue reports is
 * answered with a retry.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveUserBadgeListJob extends BaseJob {

    private List<UserBadges> mUserBadgesList;
    private int mUid;
    private int mUserId;
    private String mBadgeType;

    @Inject
    public SaveUserBadgeListJob(int priority, List<UserBadges> userBadgesList, int uid, int userId, String badgeType) {
        // persist() asks the job queue to store the job so it can outlive a process restart, which
        // means the fields below are saved along with it.
        super(new Params(priority).persist());
        mUserBadgesList = userBadgesList;
        mUid = uid;
        mUserId = userId;
        mBadgeType = badgeType;
    }

    @Override
    public void onAdded() {
        // A new SQLiteDatabaseImpl is built on every call from the application context rather than
        // held in a field.
        SQLiteDatabaseImpl sqLiteDatabaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabaseImpl.saveUserBadges(mUserBadgesList, mUid, mUserId, mBadgeType);

    }

    @Override
    public void onRun() throws Throwable {
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
