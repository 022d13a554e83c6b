/*
 * Background job that saves a list of Topic records for a uid into the local SQLite store. Unlike
 * the badge and credits jobs, it does the write in onRun, so the save waits until the queue
 * actually runs the job. A failure in that run is answered with RETRY, so the same list is written
 * again.
 */
package com.galvatro.data.feature.user.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Topic;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SaveUserPWCRecordJob extends BaseJob {

    private int mUid;
    private List<Topic> mTopicList;

    public SaveUserPWCRecordJob(int priority, List<Topic> topicList, int uid) {
        super(new Params(priority).persist());
        mTopicList = topicList;
        mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        SQLiteDatabaseImpl sqLiteDatabaseImpl = new SQLiteDatabaseImpl(getApplicationContext());
        // The list and uid pass straight to saveTopics.
        sqLiteDatabaseImpl.saveTopics(mTopicList, mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
