/*
 * A persistent job that applies an add-or-update payload to one skill id in the local database
 * when it runs, retrying on any error.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class UpdateUserSkillsPassportJob extends BaseJob {
    public int mSkillId;
    /**
     * Stored as given, and onRun passes it on without a null check.
     */
    public AddAndUpdateUserSkillsItem mAddAndUpdateUserSkillsItem;

    @Inject
    public UpdateUserSkillsPassportJob(int priority, int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        // persist() keeps the job on disk, so the skill id and payload are held with it until it
        // runs.
        super(new Params(priority).persist());
        mSkillId = skillId;
        mAddAndUpdateUserSkillsItem = addAndUpdateUserSkillsItem;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The write goes through saveUserSkills with the stored id and payload, using a database
        // helper built fresh from the application context.
        new SQLiteDatabaseImpl(getApplicationContext()).saveUserSkills(mSkillId,mAddAndUpdateUserSkillsItem);

    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable answers RETRY, so the queue reruns the update instead of cancelling it.
        return RetryConstraint.RETRY;
    }
}
