/*
 * A job-queue task that writes a list of cards for one user and pathway into the SQLite database.
 * The data is captured in the constructor, the job is queued as persistent, and the write happens
 * in onRun.
 */
package com.galvatro.data.feature.pathway.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SavePathwaySmartBitesJob extends BaseJob {

    private List<Card> mCards;
    private String mPathwayId;
    private int mUid;

    @Inject
    public SavePathwaySmartBitesJob(int priority, List<Card> cards, int uid, String pathwayId){
        // persist() marks the job as persistent in the job queue so that it is stored rather than
        // kept only in memory.
        super(new Params(priority).persist());
        mCards = cards;
        mUid = uid;
        mPathwayId = pathwayId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A database helper is built on every run from the application context.
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.saveCardList(mCards, mUid, mPathwayId);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable leads to a retry, because runCount and maxRunCount are not consulted
        // here.
        return RetryConstraint.RETRY;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }
}
