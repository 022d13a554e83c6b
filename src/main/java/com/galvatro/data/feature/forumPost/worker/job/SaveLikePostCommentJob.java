/*
 * Queues a "like" of a post comment by a user. The comment and user ids are kept in fields until
 * onRun passes them to likePostComment on a new SQLiteDatabaseImpl. Example:
 * saveLikePostComment(40, 3) leads to likePostComment(40, 3).
 */
package com.galvatro.data.feature.forumPost.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveLikePostCommentJob extends BaseJob {


    public int mCommentId;
    public int mUid;

    @Inject
    public SaveLikePostCommentJob(int jobPriority, int commentId, int uid)
    {
        // Marked persistent, so the queued like survives a process restart until it runs.
        super(new Params(jobPriority).persist());
        mCommentId = commentId;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Calls likePostComment with the comment and user ids, and its result is ignored.
        new SQLiteDatabaseImpl(getApplicationContext()).likePostComment(mCommentId,mUid);

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Retries on any throwable, ignoring runCount and maxRunCount. Only the queue's retry limit
     * ends the attempts, and the empty onCancel leaves no trace.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
