/*
 * Queues a write of a course's forum post list for one user. The constructor stores the list,
 * course id and user id. onRun later passes them to saveForumPosts on a fresh SQLiteDatabaseImpl
 * using the application context.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.ForumPost;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveForumPostJob extends BaseJob {
    public List<ForumPost> mForumPosts;
    public int mCourseId;
    public int mUid;

    @Inject
    public SaveForumPostJob(int jobPriority, List<ForumPost> entityList, int courseId, int uid)
    {
        // Priority comes from the caller (ForumPostWorker passes 1). persist() keeps the job in
        // the queue's persistent store until it succeeds or is cancelled.
        super(new Params(jobPriority).persist());
        mForumPosts = entityList;
        this.mCourseId = courseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveForumPosts(mForumPosts,mCourseId,mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    /**
     * Every failure returns RETRY with no backoff, so a rerun can follow straight away until the
     * queue's retry limit cancels the job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
