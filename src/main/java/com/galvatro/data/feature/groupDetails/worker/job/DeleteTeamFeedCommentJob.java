/*
 * Removes a locally stored comment through a queued job whose work runs in onAdded, at the moment
 * the job is added to the queue, while onRun is empty. The job is built with persist(), which
 * makes the job queue keep it on disk. It asks for a retry on any throwable.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class DeleteTeamFeedCommentJob extends BaseJob {
    public int mCommentId;

    @Inject
    public DeleteTeamFeedCommentJob(int priority, int cardId) {
        super(new Params(priority).persist());
        // The constructor argument named cardId is stored as mCommentId; GroupCommentWorker passes
        // its mCardId here.
        this.mCommentId = cardId;
    }

    @Override
    public void onAdded() {
        // Deletes the stored team feed comment; the result is discarded.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteTeamFeedComment(mCommentId);
    }

    @Override
    public void onRun() throws Throwable {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int i, int i1) {
        return RetryConstraint.RETRY;
    }

    @Override
    public void onCancel(int i, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }
}
