/*
 * Queued job that stores a course structure for a course id and uid by calling
 * updateCourseStructure on a SQLiteDatabaseImpl created when the job runs. The job is persisted,
 * and any throwable makes the queue run it again.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.CourseStructure;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveCourseStructureInfoJob extends BaseJob {


    /**
     * These public fields carry the job's input from the constructor to onRun and are the only
     * state the job keeps.
     */
    public CourseStructure mCourseStructureInfo;
    public int mSavannahCourseId;
    public int mUid;

    @Inject
    public SaveCourseStructureInfoJob(int priority, CourseStructure courseStructureInfo, int savannahCourseId, int uid) {
        super(new Params(priority).persist());
        this.mCourseStructureInfo = courseStructureInfo;
        this.mSavannahCourseId = savannahCourseId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).updateCourseStructure(mCourseStructureInfo, mSavannahCourseId, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Always asks for a rerun; runCount is not used.
        return RetryConstraint.RETRY;
    }
}
