/*
 * Creates NotificationWorker instances for dependency injection. Each get call constructs a new
 * worker with the empty constructor and then fills its JobManager field through the members
 * injector, so the returned worker is ready for enqueueSave.
 */
package com.galvatro.data.feature.notification.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationWorker_Factory implements Factory<NotificationWorker> {
  private final MembersInjector<NotificationWorker> notificationWorkerMembersInjector;

  public NotificationWorker_Factory(
      MembersInjector<NotificationWorker> notificationWorkerMembersInjector) {
    this.notificationWorkerMembersInjector = notificationWorkerMembersInjector;
  }

  @Override
  public NotificationWorker get() {
    return MembersInjectors.injectMembers(notificationWorkerMembersInjector, new NotificationWorker());
  }

  public static Factory<NotificationWorker> create(
      MembersInjector<NotificationWorker> notificationWorkerMembersInjector) {
    // No worker is constructed until get is called.
    return new NotificationWorker_Factory(notificationWorkerMembersInjector);
  }
}
