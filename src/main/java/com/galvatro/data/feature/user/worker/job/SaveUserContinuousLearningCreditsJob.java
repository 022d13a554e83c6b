/*
 * Background job that saves one ContinuousLearningCredits object for a uid into the local SQLite
 * store. As in the other save jobs here, the work is done in onAdded, right when the queue accepts
 * the job, and onRun is empty. A throwable reported to the queue always gets RETRY.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.ContinuousLearningCredits;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveUserContinuousLearningCreditsJob extends BaseJob {

    public ContinuousLearningCredits mContinuousLearningCredits;
    public int mUid;

    @Inject
    public SaveUserContinuousLearningCreditsJob(int priority, ContinuousLearningCredits continuousLearningCredits, int uid) {
        // persist() keeps the job in the queue's storage, so the credits object and uid are stored
        // with it.
        super(new Params(priority).persist());
        mContinuousLearningCredits = continuousLearningCredits;
        mUid = uid;
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl sqLiteDatabaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        // Both stored values go to saveLearningCredits unchanged.
        sqLiteDatabaseImpl.saveLearningCredits(mContinuousLearningCredits, mUid);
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
