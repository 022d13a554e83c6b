/*
 * Background job that writes a single assignment for a user id into the local SQLite database. The
 * worker queues it with priority 1; when the queue runs it, onRun opens a database helper on the
 * application context and saves the assignment, and any failure asks for a retry.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Assignment;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Job Update Assignment into database This is based on the SQLite variant
 */
public class SaveUpdateUserAssignmentJob extends BaseJob {

    public Assignment mUserAssignment;
    public int mUid;

    @Inject
    public SaveUpdateUserAssignmentJob(int priority,
                                       Assignment userAssignment,
                                       int uid) {
        // persist() has the job queue store the job so it can still run after the process
        // restarts, with the assignment and uid stored along with it.
        super(new Params(priority).persist());

        mUserAssignment = userAssignment;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        (new SQLiteDatabaseImpl(getApplicationContext())).saveAssignment(mUserAssignment, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable, at any run count, gets a retry.
        return RetryConstraint.RETRY;
    }
}
