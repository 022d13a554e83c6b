/*
 * Queues a write of one post's comment list to the local SQLite database. The constructor keeps
 * the list, post id and user id, and onRun later hands them to saveCommentListForUser on a new
 * SQLiteDatabaseImpl built from the application context.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveForumPostCommentJob extends BaseJob {
    /**
     * The caller's list reference is stored as passed, with no copy made here, so the list should
     * be left unchanged once handed over.
     */
    public List<Comment> mForumPostComments;
    public int mPostId;
    public int mUid;

    @Inject
    public SaveForumPostCommentJob(int jobPriority, List<Comment> entityList, int postId, int uid)
    {
        // persist() marks the job persistent, so the queue keeps it in storage and it can still
        // run after the app restarts.
        super(new Params(jobPriority).persist());
        mForumPostComments = entityList;
        this.mPostId = postId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveCommentListForUser(mForumPostComments,mPostId,mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Asks for a rerun on every throwable, with no delay and without looking at runCount. The
     * queue's own retry limit is the only stop, after which the empty onCancel drops the job
     * unwritten.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
