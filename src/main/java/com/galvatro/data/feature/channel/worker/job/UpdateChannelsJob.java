/*
 * Deletes a channel's cards for one user from the local database inside a persisted background
 * job. onRun starts the delete on the io scheduler and returns before it finishes, so a failed
 * delete is only logged and does not lead to a rerun. The Boolean result is logged as well. Both
 * callbacks log only after settings have loaded, and onAdded and onCancel do nothing.
 */
package com.galvatro.data.feature.channel.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Job to update a channel's data in the local database
 * */
public class UpdateChannelsJob extends BaseJob {
    public int mChannelId;
    public int mUid;

    @Inject
    public UpdateChannelsJob(int priority,int channelid,int uid) {
        super(new Params(priority).persist());
        mUid=uid;
        mChannelId=channelid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        // Only exceptions thrown while creating the database or building this call escape onRun
        // and trigger a rerun through shouldReRunOnThrowable.
        database.deleteCardsForChannel(mChannelId ,mUid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isDeleted) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Channel updated succesfully ==>> " + isDeleted);
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in UpdateChannelsJob onError ==>> " + error.getMessage());
                        }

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
