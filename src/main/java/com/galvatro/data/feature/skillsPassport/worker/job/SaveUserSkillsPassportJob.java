/*
 * A persistent job that writes a list of skills passport items for a user to the local SQLite
 * database when it runs, retrying on any error. SkillsPassportWorker creates it only for a
 * non-empty list.
 */
package com.galvatro.data.feature.skillsPassport.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SaveUserSkillsPassportJob extends BaseJob {
    public List<SkillsPassportItem> mSkillsPassportItemList;
    public int mUserId;
    public int mUid;


    @Inject
    public SaveUserSkillsPassportJob(int priority, List<SkillsPassportItem> mSkillsPassportItem, int userId, int mUid) {
        super(new Params(priority).persist());
        mSkillsPassportItemList = mSkillsPassportItem;
        this.mUid = mUid;
        mUserId = userId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // A new database helper is built from the application context on each run. The user id and
        // mUid are passed in the same order the constructor received them.
        new SQLiteDatabaseImpl(getApplicationContext()).saveSkillsPassport(mSkillsPassportItemList, mUserId,mUid);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Any error answers RETRY, so a failed save is rerun regardless of the run count.
        return RetryConstraint.RETRY;
    }
}
