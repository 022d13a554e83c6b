/*
 * Queues notification saves on a background job queue, so callers return without waiting for the
 * write. The JobManager is field-injected after the empty constructor, so it must be set before
 * enqueueSave is called.
 */
package com.galvatro.data.feature.notification.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.notification.worker.job.SaveNotificationJob;
import com.galvatro.domain.model.Notification;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationWorker {

  @Inject
  public JobManager mJobManager;

  @Inject public NotificationWorker() {
  }

  public void enqueueSave(Notification notification, int mode) {
    // mode goes to the job unchanged, and the cloud store supplies its filter type here.
    mJobManager.addJobInBackground(new SaveNotificationJob(1, notification, mode));
  }
}
