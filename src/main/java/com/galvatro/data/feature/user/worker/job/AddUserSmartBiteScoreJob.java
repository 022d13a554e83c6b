/*
 * Persists a smart bite score for a user as a queued, persisted job. The same saveSmartBiteScore
 * call runs twice: once in onAdded, right after the queue accepts the job, and again in onRun when
 * the queue executes it, so the write must tolerate being repeated with identical data.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.SmartBiteScore;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class AddUserSmartBiteScoreJob extends BaseJob {

    public int mUserId;
    /**
     * Taken from the userIdLocal argument of UserWorker.addUserSmartBiteScore.
     */
    public int mUid;
    public SmartBiteScore msmartBiteScore;

    @Inject
    public AddUserSmartBiteScoreJob(int jobPriority, SmartBiteScore smartBiteScore, int userId, int uid) {
        super(new Params(jobPriority).persist());
        mUserId = userId;
        mUid = uid;
        msmartBiteScore = smartBiteScore;
    }

    @Override
    public void onAdded() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("addUserSmartBiteScore onAdded()");
        }
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.saveSmartBiteScore(msmartBiteScore, mUserId, mUid);
    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.saveSmartBiteScore(msmartBiteScore, mUserId, mUid);

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Any throwable from onRun asks for another run; once the queue's run limit is reached the job
     * is cancelled and onCancel does nothing, so the score stays as onAdded wrote it.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
