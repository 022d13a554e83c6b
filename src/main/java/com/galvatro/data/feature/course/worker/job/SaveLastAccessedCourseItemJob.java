/*
 * Queued job that records the last accessed item of a course for a user through
 * setLastAccessedCourseItem, on a SQLiteDatabaseImpl built inside onRun. Creation marks it
 * persistent, and every failure leads to a retry.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveLastAccessedCourseItemJob extends BaseJob {

    public LastAccessedCourseItem mLastAccessedCourseItem;
    /**
     * onRun passes these to the database after the item, as course id then uid, the same order the
     * constructor takes them in.
     */
    public int mCourseId, mUid;

    @Inject
    public SaveLastAccessedCourseItemJob(int priority, LastAccessedCourseItem lastAccessedCourseItem, int courseId, int uid) {
        // Priority comes from the caller; CourseWorker passes 1.
        super(new Params(priority).persist());
        this.mLastAccessedCourseItem = lastAccessedCourseItem;
        this.mCourseId = courseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).setLastAccessedCourseItem(mLastAccessedCourseItem, mCourseId, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
