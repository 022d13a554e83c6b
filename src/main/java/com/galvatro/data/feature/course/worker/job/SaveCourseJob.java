/*
 * Queued job that writes a list of course metadata for a uid and course type into SQLite. Like the
 * other course jobs it is persisted and is run again on any error. It opens its own
 * SQLiteDatabaseImpl on each run.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.CourseMetaData;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveCourseJob extends BaseJob {

    private List<CourseMetaData> mCourses;
    private String mCourseType;
    private int mUid;

    @Inject
    public SaveCourseJob(int priority , List<CourseMetaData> courses , int uid , String courseType) {
        super(new Params(priority).persist());
        this.mCourses = courses;
        this.mUid = uid;
        this.mCourseType = courseType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The database is created inside onRun, where the application context is available, rather
        // than stored on the job.
        final Database database = new SQLiteDatabaseImpl(getApplicationContext());

        // An empty list does no database work; mCourses must not be null, or this line throws.
        if (mCourses.size() > 0) {
            database.saveCourseMetaData(mCourses , mUid , mCourseType);
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
