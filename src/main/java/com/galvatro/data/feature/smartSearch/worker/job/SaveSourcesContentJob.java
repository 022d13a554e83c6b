/*
 * A persistent queue job that carries a premium content list, a user id and a uid. The database
 * write runs in onAdded, through a new SQLite helper built from the application context, while
 * onRun does nothing.
 */
package com.galvatro.data.feature.smartSearch.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PremiumContent;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveSourcesContentJob extends BaseJob {

    public List<PremiumContent> mSourceContentList;
    public int mUserId;
    public int mUid;

    @Inject
    public SaveSourcesContentJob(int priority, List<PremiumContent> sourceContentList, int userId, int uid) {
        // persist() asks the job queue to keep the job on disk so it can outlive a process
        // restart; the priority comes from the caller.
        super(new Params(priority).persist());
        this.mSourceContentList = sourceContentList;
        this.mUid = uid;
        this.mUserId = userId;
    }

    @Override
    public void onRun() throws Throwable {
    }

    @Override
    public void onAdded() {
        SQLiteDatabaseImpl mSqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        mSqLiteDatabase.savePremiumContentList(mSourceContentList, mUserId, mUid);
    }

    /**
     * Every throwable, whatever the run count, asks the queue to run the job again.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }
}
