/*
 * Singleton entry point that queues a SaveAccessTokenJob at priority 1 for a given token;
 * mJobManager is set by field injection after construction, so saveAccessToken needs injection
 * first.
 */
package com.galvatro.data.feature.restapiservice.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.restapiservice.worker.Job.SaveAccessTokenJob;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestApiServiceWorker {

    // Fields
    @Inject
    public JobManager mJobManager;

    // Constructor
    @Inject
    public RestApiServiceWorker() {}

    // Methods
    public void saveAccessToken(String accessToken) {
        mJobManager.addJobInBackground(new SaveAccessTokenJob(1, accessToken));
    }
}
