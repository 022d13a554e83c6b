package com.galvatro.data.feature.learningqueue.repository.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.learningqueue.repository.worker.job.SaveUpdateUserAssignmentJob;
import com.galvatro.data.feature.learningqueue.repository.worker.job.SaveUserAssignmentJob;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
/**
 * Worker class containing the SQLite related task
 */
public class UserAssignmentWorker {

    @Inject
    public JobManager mJobManager;

    @Inject
    public UserAssignmentWorker() {
    }

    /**
     * Adds a job to save the list of assignments into SQLite
     */
    public void saveAssignments(AssignmentCollection assignmentCollection,
                                int uid,
                                String tab,
                                String dbTabName) {
        // Queues the save at priority 1 instead of writing directly; the tab and dbTabName go into
        // the job as its tab and sub-tab names.
        mJobManager.addJobInBackground(new SaveUserAssignmentJob(1,
                assignmentCollection, uid, tab, dbTabName));
    }

    /**
     * Adds a job to update assignment SQLite
     */
    public void updateAssignment(Assignment assignment, int uid) {
        // Queues the single-assignment update at priority 1 for user uid.
        mJobManager.addJobInBackground(new SaveUpdateUserAssignmentJob(1,
                assignment, uid));
    }
}
