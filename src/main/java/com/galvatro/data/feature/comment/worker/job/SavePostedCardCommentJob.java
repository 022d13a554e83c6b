/*
 * Queued, persistent job that adds a single newly posted comment for one card, tagged with the
 * user id, to the local SQLite store.
 */
package com.galvatro.data.feature.comment.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * This class is used to perform Post Comments operation.
 */
public class SavePostedCardCommentJob extends BaseJob {

    public Comment mComment;
    public String mCardId;
    public int mUid;


    @Inject
    public SavePostedCardCommentJob(int priority, Comment comment, String cardId, int loggedInUerId) {
        // Priority comes from the caller, and CardCommentWorker always passes 1. persist() keeps
        // the job across process restarts.
        super(new Params(priority).persist());
        this.mComment = comment;
        this.mCardId = cardId;
        this.mUid = loggedInUerId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.addPostedCardComment(mComment, mCardId, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every failure asks the queue to run the job again, up to the queue's run limit, so
        // addPostedCardComment may be called more than once for the same comment.
        return RetryConstraint.RETRY;
    }
}
