/*
 * Queues assignment removal as a background job through the JobManager, which member injection
 * sets after construction.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.assignment.repository.worker.job.RemoveAssignmentJob;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssignmentWorker {
    @Inject
    public JobManager mJobManager;

    @Inject
    public AssignmentWorker(){
    }

    public void removeAssignment(int cardId, int uId) {
        // Priority 1, and the job is built persistent, so the job queue keeps it across restarts.
        mJobManager.addJobInBackground(new RemoveAssignmentJob(1, cardId, uId));
    }
}
