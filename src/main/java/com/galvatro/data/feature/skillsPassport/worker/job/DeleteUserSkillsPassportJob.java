/*
 * A persistent job that deletes one skills passport entry by id when the job queue runs it,
 * retrying on any error.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class DeleteUserSkillsPassportJob extends BaseJob {
    /**
     * The only payload. It is kept with the persisted job so the delete can still run after a
     * process restart.
     */
    public int mSkillId;

    @Inject
    public DeleteUserSkillsPassportJob( int priority,int skillId) {
        // persist() makes the queue keep the job on disk rather than only in memory.
        super(new Params(priority).persist());
        mSkillId = skillId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The skill's rows are deleted through a fresh database instance; the result is ignored.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteSkillsPassport(mSkillId);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable gets RETRY, whatever its type or the current run count, so the queue
        // reruns the delete instead of dropping it.
        return RetryConstraint.RETRY;
    }
}
