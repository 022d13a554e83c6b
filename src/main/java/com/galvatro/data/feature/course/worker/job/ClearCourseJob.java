/*
 * Queued job that deletes stored course data for one uid by calling clearCourse on a
 * SQLiteDatabaseImpl built when the job runs.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Background job keyed only by uid. Its run step calls clearCourse on a fresh database instance.
 */
public class ClearCourseJob extends BaseJob {

    private int mUid;


    @Inject
    public ClearCourseJob(int priority, int uid) {
        // persist() asks the job queue to keep the job on disk, so it can still run after the app
        // process restarts.
        super(new Params(priority).persist());
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).clearCourse(mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable leads to a rerun. runCount and maxRunCount are not consulted, so how often
        // it retries is left to the queue's own limit.
        return RetryConstraint.RETRY;
    }
}
