/*
 * Job that writes a whole assignment collection for a user, tab and sub-tab into the local SQLite
 * database. The worker passes its tab and dbTabName arguments here as tabName and subTabName. The
 * database write is issued from onAdded, the callback the job queue makes when the job is added,
 * and onRun does nothing.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.AssignmentCollection;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Job to save Assignment into database This is based on the SQLite variant
 */
public class SaveUserAssignmentJob extends BaseJob {

    private AssignmentCollection mUserAssignments;
    private int mUid;
    private String mTabName;
    private String mSubTabName;

    @Inject
    public SaveUserAssignmentJob(int priority,
            AssignmentCollection userAssignments,
            int uid,
            String tabName,
            String subTabName) {
        // persist() has the job queue keep the job across process restarts, together with the
        // collection, uid and tab names it holds.
        super(new Params(priority).persist());

        mUserAssignments = userAssignments;
        mUid = uid;
        mTabName = tabName;
        mSubTabName = subTabName;
    }

    @Override
    public void onAdded() {
        (new SQLiteDatabaseImpl(getApplicationContext())).saveAssignments(mUserAssignments, mUid, mTabName, mSubTabName);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable, at any run count, is answered with a retry.
        return RetryConstraint.RETRY;
    }
}
