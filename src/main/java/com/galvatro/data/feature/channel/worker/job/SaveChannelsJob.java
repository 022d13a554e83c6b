/*
 * Writes a list of channels for one user to the local database inside a persisted background job,
 * passing the suggested flag through unchanged. onRun saves synchronously, so an exception from
 * the database reaches shouldReRunOnThrowable and the job runs again. onAdded and onCancel do
 * nothing.
 */
package com.galvatro.data.feature.channel.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Job to save the given channels to the local database
 * */
public class SaveChannelsJob extends BaseJob {
    /**
     * Stored by reference, so any change a caller makes to the list before onRun is part of what
     * gets saved.
     */
    public List<Channel> mChannels;
    public int mUid;

    public boolean mIsSuggestedChannel;

    @Inject
    public SaveChannelsJob(int priority, List<Channel> channels, int uid, boolean isSuggestedChannel) {
        super(new Params(priority).persist());
        mChannels = channels;
        mUid = uid;
        mIsSuggestedChannel = isSuggestedChannel;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.saveChannels(mChannels, mUid, mIsSuggestedChannel);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
