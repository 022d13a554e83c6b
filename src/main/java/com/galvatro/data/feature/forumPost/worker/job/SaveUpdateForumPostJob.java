/*
 * Queues an update of a forum post for a user. The post and user ids are held in fields until
 * onRun passes them to updateForumPost on a new SQLiteDatabaseImpl. Example:
 * saveUpdateForumPost(12, 3) leads to updateForumPost(12, 3).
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

public class SaveUpdateForumPostJob extends BaseJob {

    public int mPostId;
    public int mUid;

    @Inject
    public SaveUpdateForumPostJob(int jobPriority, int postId, int uid)
    {
        // Persistent, so the queued update survives a process restart until it runs.
        super(new Params(jobPriority).persist());
        mPostId = postId;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Calls updateForumPost with the post and user ids, and its result is ignored.
        new SQLiteDatabaseImpl(getApplicationContext()).updateForumPost(mPostId,mUid);

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Retries on any throwable, with no backoff and without checking runCount, until the queue's
     * own retry limit cancels the job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
