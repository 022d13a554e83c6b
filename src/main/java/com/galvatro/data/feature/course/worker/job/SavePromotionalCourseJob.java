/*
 * Queued job that saves promotional courses for a uid through savePromotionalCourses, on a
 * SQLiteDatabaseImpl made at run time. The list is forwarded as given, with no size check.
 */
package com.galvatro.data.feature.course.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.PromotionalCourse;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SavePromotionalCourseJob extends BaseJob {


    public List<PromotionalCourse> mPromotionalCourses;
    public int mUid;

    @Inject
    public SavePromotionalCourseJob(int priority, int uid, List<PromotionalCourse> promotionalCourses) {
        // persist() makes the queue keep the job until it has run, even across app restarts.
        super(new Params(priority).persist());
        this.mPromotionalCourses = promotionalCourses;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).savePromotionalCourses(mPromotionalCourses, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Retries on any throwable, whatever runCount is; onCancel does nothing, so a dropped job
        // leaves no trace.
        return RetryConstraint.RETRY;
    }
}
