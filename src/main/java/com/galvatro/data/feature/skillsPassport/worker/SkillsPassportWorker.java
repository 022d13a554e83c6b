/*
 * Queues persistent background jobs that save, delete or update a user's skills passport entries,
 * so callers return at once while the database work runs later on the job queue. Each method wraps
 * its arguments in one job at priority 1 and hands it to the injected JobManager through
 * addJobInBackground.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.skillsPassport.worker.job.DeleteUserSkillsPassportJob;
import com.galvatro.data.feature.skillsPassport.worker.job.SaveUserSkillsPassportJob;
import com.galvatro.data.feature.skillsPassport.worker.job.UpdateUserSkillsPassportJob;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportWorker {
    @Inject
    public JobManager mJobManager;

    @Inject
    public SkillsPassportWorker() {
    }

    public void saveSkillsPassportItems(List<SkillsPassportItem> mSkillsPassportItem, int userId, int mUid) {
        // A null or empty list queues nothing. For example, a list of size 0 fails the size check,
        // and the call returns without touching mJobManager.
        if (mSkillsPassportItem != null && mSkillsPassportItem.size() > 0) {
            mJobManager.addJobInBackground(new SaveUserSkillsPassportJob(1, mSkillsPassportItem, userId, mUid));
        }
    }

    public void deleteSkillsPassportItem(int skillId) {
        mJobManager.addJobInBackground(new DeleteUserSkillsPassportJob(1, skillId));
    }
    public void updateSkillsPassportItem(int skillId,AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem ) {
        mJobManager.addJobInBackground(new UpdateUserSkillsPassportJob(1, skillId, addAndUpdateUserSkillsItem));
    }
}
