/*
 * Persistent background job that removes a card and user's assignment from the local database.
 * onRun opens the database, starts updateCommentCount for the pair on the io scheduler and blocks
 * until it reports, turning a false result or an error into a thrown exception.
 * shouldReRunOnThrowable answers every throwable with a retry, so a failing removal is run again;
 * onAdded and onCancel do nothing.
 */
package com.galvatro.data.feature.assignment.repository.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RemoveAssignmentJob extends BaseJob {

    private int mCardId;
    private int mUid;


    @Inject
    public RemoveAssignmentJob(int priority, int cardId, int uId) {
        // Priority comes from the caller, and persist asks the job queue to store the job so it
        // survives process restarts.
        super(new Params(priority).persist());
        this.mCardId = cardId;
        this.mUid = uId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl SQLiteDatabase = new SQLiteDatabaseImpl(getApplicationContext());
        // onRun waits for the update to finish, so a failed update (false, or an error) is
        // rethrown and triggers a retry.
        final CountDownLatch latch = new CountDownLatch(1);
        // The one-element array lets the anonymous subscriber hand its failure back to onRun; it
        // is read only after latch.await, which makes the write visible.
        final Throwable[] failure = new Throwable[1];
        SQLiteDatabase.updateCommentCount(mCardId, mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Logging depends on this flag, but the outcome does not.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("removeAssignment onSuccess");
                        }
                        if (!aBoolean) {
                            failure[0] = new Exception("Could not remove assignment from DB");
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Could not remove assignment from DB");
                        }
                        failure[0] = error;
                        latch.countDown();
                    }
                });
        latch.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // No throwable is treated as final here, including the false-result exception.
        return RetryConstraint.RETRY;
    }
}
