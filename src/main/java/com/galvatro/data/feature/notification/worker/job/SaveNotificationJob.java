/*
 * Saves one notification for one user into the local SQLite database as a background job-queue
 * job. The constructor captures the notification and uid. onRun writes them when the queue runs
 * the job, and any failure is sent back to the queue for another attempt.
 */
package com.galvatro.data.feature.notification.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Notification;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveNotificationJob extends BaseJob {

    public Notification mNotification;
    public int mUid;

    @Inject
    public SaveNotificationJob(int priority, Notification notification, int uid) {
        // persist() asks the job queue to keep the job in storage so it survives a process
        // restart, which means the captured notification and uid are stored with it.
        super(new Params(priority).persist());
        mNotification = notification;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Builds a new SQLiteDatabaseImpl from the application context on every run rather than
        // holding one, so the job carries no database handle between runs.
        new SQLiteDatabaseImpl(getApplicationContext()).saveNotification(mNotification, mUid);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int i, int i1) {
        // Returns RETRY for every throwable and ignores both counters, so a failed save is always
        // queued again instead of dropped.
        return RetryConstraint.RETRY;
    }

    @Override
    public void onCancel(int i, @Nullable @org.jetbrains.annotations.Nullable Throwable t) {

    }
}
