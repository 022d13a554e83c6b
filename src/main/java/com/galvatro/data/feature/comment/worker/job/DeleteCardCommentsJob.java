/*
 * Queued background job that removes every stored comment of one card from the local SQLite store.
 * The card id is captured at construction and read later, when the job queue runs the job.
 */
package com.galvatro.data.feature.comment.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * This class is used to perform Delete Comments operation.
 */
public class DeleteCardCommentsJob extends BaseJob {

    public String mCardId;

    @Inject
    public DeleteCardCommentsJob(int priority, String cardId) {
        // persist() asks the job queue to keep this job on disk, so a pending delete survives
        // process restarts.
        super(new Params(priority).persist());
        this.mCardId = cardId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A new database wrapper is built on each run from the job's application context, which
        // the queue supplies once the job has been added.
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.deleteCardComments(mCardId);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Its retry rule differs from SaveCardCommentsJob, which returns RetryConstraint.CANCEL.
        return RetryConstraint.RETRY;
    }
}
