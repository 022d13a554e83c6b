/*
 * Background job that clears the cached session entry for a uid and oid pair by deleting the
 * matching Cache row. The delete returns a result asynchronously on the io scheduler, and the
 * outcome is only logged. onRun returns before the delete finishes, so a failed delete does not
 * make the queue retry.
 */
package com.galvatro.data.feature.user.worker.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Cache;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserSessionJob extends BaseJob {

    public int mUid;
    public int mOid;
    private Context mContext;

    @Inject
    public UpdateUserSessionJob(int priority, Context context, int uid, int oId) {
        // Unlike the other jobs here, Params has no persist(), so this job stays in memory only
        // and is lost if the process dies.
        super(new Params(priority));
        mContext = context;
        mUid = uid;
        mOid = oId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The database is built from getApplicationContext() and not from the Context passed to
        // the constructor.
        Database database = new SQLiteDatabaseImpl(getApplicationContext());

        // The Cache object only serves as a key: just uid and oid are set before it is handed to
        // deleteCache.
        Cache cache = new Cache();
        cache.uid = mUid;
        cache.oid = mOid;
        database.deleteCache(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            .subscribe(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The Boolean from deleteCache is only written to the log, and only when
                    // settings have loaded.
                    if (EdDataConstant.hasLoadedSettings) Timber.d("User Session Updated onSuccess ==>> " + result);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e("User Session onError ==>> " + error.getMessage());
                }
            });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
