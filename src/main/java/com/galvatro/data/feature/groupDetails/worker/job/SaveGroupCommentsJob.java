/*
 * Saves a list of group comments to the local SQLite database when the job is added to the queue.
 * onRun and onCancel do nothing, and every throwable yields RETRY. The priority goes into
 * persisted Params, and the remaining arguments are kept in public fields that onAdded reads.
 */
package com.galvatro.data.feature.groupDetails.worker.job;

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

@SuppressWarnings("LanguageDetectionInspection")
public class SaveGroupCommentsJob extends BaseJob {

    /**
     * Holds the caller's list itself rather than a copy, so changes made to that list before
     * onAdded runs are what gets saved.
     */
    public List<Comment> mComment;
    public int mGroupId;
    public int mUid;
    public boolean mPullToRefresh;

    @Inject
    public SaveGroupCommentsJob(int priority, List<Comment> commentList, int mGroupId, int mUid, boolean pullToRefresh) {
        super(new Params(priority).persist());
        this.mComment = commentList;
        this.mGroupId = mGroupId;
        this.mUid = mUid;
        this.mPullToRefresh = pullToRefresh;
    }

    @Override
    public void onAdded() {
        final SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // mUid carries the comment id and mPullToRefresh carries the fetchTrending flag passed by
        // GroupCommentWorker.
        sqLiteDatabase.saveCommentList(mComment, mGroupId, mUid, mPullToRefresh);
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
