/*
 * Queues background jobs that store premium content for a user. The job manager is field-injected,
 * so it must be set before saveSourcesContent runs.
 */
package com.galvatro.data.feature.smartSearch.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.smartSearch.worker.job.SaveSourcesContentJob;
import com.galvatro.domain.model.PremiumContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SmartSearchWorker {

    @Inject
    public JobManager mJobManager;

    @Inject
    public SmartSearchWorker() {
    }

    public void saveSourcesContent(List<PremiumContent> sourcesContentActionList, int userId, int uid) {
        // A null or empty list adds no job; any other list queues one job at priority 1.
        if (sourcesContentActionList != null && sourcesContentActionList.size() > 0)
            mJobManager.addJobInBackground(new SaveSourcesContentJob(1, sourcesContentActionList, userId, uid));
    }
}
