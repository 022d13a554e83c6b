/*
 * Queued, persistent job that writes a fetched batch of comments for one card into the local
 * SQLite store. It passes along the user id and whether the batch came from a pull to refresh, so
 * the store can act on them.
 */
package com.galvatro.data.feature.comment.worker.job;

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

/**
 * This class is used to perform Save Comments operation.
 */
public class SaveCardCommentsJob extends BaseJob {

    public List<Comment> mComment;
    public String mCardId;
    public int mUid;
    /**
     * Passed through unchanged to saveCommentsForCard; this class does not interpret it.
     */
    public boolean mPullToRefresh;

    @Inject
    public SaveCardCommentsJob(int priority, List<Comment> comment, String cardId, int loggedInUerId, boolean pullToRefresh) {
        super(new Params(priority).persist());
        this.mComment = comment;
        this.mCardId = cardId;
        this.mUid = loggedInUerId;
        this.mPullToRefresh = pullToRefresh;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // Any throwable here goes to shouldReRunOnThrowable, and that method cancels the job. A
        // failed save is therefore not retried, and because onCancel does nothing, the batch is
        // simply dropped.
        sqLiteDatabase.saveCommentsForCard(mComment, mCardId, mUid, mPullToRefresh);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // The only comment job here that returns CANCEL; the other two return RETRY.
        return RetryConstraint.CANCEL;
    }
}
