/*
 * Saves insight cards with their details for a user while the job is being added to the queue,
 * using saveCardsWithDetails with both ids and two tab strings. Because the work sits in onAdded,
 * retries triggered through shouldReRunOnThrowable have no write to repeat.
 */
package com.galvatro.data.feature.user.worker.job;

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

public class SaveInsightsJob extends BaseJob {

    /**
     * Filled from the constructor's uid argument, which UserWorker.saveInsights supplies with
     * cardLayoutType.
     */
    public int mUid;
    public List<Card> mInsights;
    public int mUserId;
    /**
     * Receives UserWorker's cardType, while mTabSubName receives its tabName.
     */
    public String mTabName;
    public String mTabSubName;


    @Inject
    public SaveInsightsJob(int priority, List<Card> insights, int userId, int uid, String tabName, String tabSubName) {
        super(new Params(priority).persist());
        this.mInsights = insights;
        this.mUid = uid;
        this.mUserId = userId;
        this.mTabName = tabName;
        this.mTabSubName = tabSubName;
    }

    // Cards are written as soon as the job is queued; onRun has nothing left to do.
    @Override
    public void onAdded() {
        new SQLiteDatabaseImpl(getApplicationContext()).saveCardsWithDetails(mInsights, mUserId, mUid, mTabName, mTabSubName);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
