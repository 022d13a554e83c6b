/*
 * Stores a newly posted comment through SQLiteDatabaseImpl.updateComment when the job is added to
 * the queue. onRun and onCancel do nothing, and every throwable yields RETRY.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SavePostedTeamFeedCommentJob extends BaseJob {
    public Comment mComment;
    public int mGroupId;
    public int mUid;
    public int mCommentId;

    @Inject
    public SavePostedTeamFeedCommentJob(int priority, Comment comment, int actualParentId, int cardId, int parentId) {
        super(new Params(priority).persist());
        this.mComment = comment;
        // Field names differ from the argument names. For example, the worker call
        // savePostedTeamFeedComment(c, 10, 20, 30) sets mGroupId=10, mUid=20 and mCommentId=30,
        // and onAdded passes them to updateComment in that order.
        this.mGroupId = actualParentId;
        this.mUid = cardId;
        this.mCommentId = parentId;
    }

    @Override
    public void onAdded() {
        // A new database helper is built on each call from the job's application context.
        final SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        sqLiteDatabase.updateComment(mComment, mGroupId, mUid, mCommentId);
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
