package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Passes the given user to isCurrentUser as soon as the job is added. onRun does nothing.
 */
public class UpdatUserInfoJob extends BaseJob {

    public User mUser;

    @Inject
    public UpdatUserInfoJob(int priority, User user) {
        super(new Params(priority).persist());
        mUser = user;
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl sqLiteDatabaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabaseImpl.isCurrentUser(mUser);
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
