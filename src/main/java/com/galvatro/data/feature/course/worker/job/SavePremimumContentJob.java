/*
 * Queued job that saves a list of premium content entries for a uid through savePremiumContent, on
 * a SQLiteDatabaseImpl created when it runs. Unlike SaveCourseJob, it passes the list on without
 * an empty check, so an empty list still reaches the database call.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PremiumContent;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SavePremimumContentJob extends BaseJob {
    public List<PremiumContent> mPremiumContents;
    public int mUid;

    @Inject
    public SavePremimumContentJob(int priority, int uid, List<PremiumContent> premiumContents) {
        super(new Params(priority).persist());
        this.mPremiumContents = premiumContents;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).savePremiumContent(mPremiumContents, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
