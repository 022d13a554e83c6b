/*
 * Builds UserAssignmentWorker instances for dependency injection: each get() constructs a new
 * worker, then runs the members injector on it, which fills its mJobManager field before the
 * worker is returned.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserAssignmentWorker_Factory implements Factory<UserAssignmentWorker> {
  private final MembersInjector<UserAssignmentWorker> membersInjector;

  public UserAssignmentWorker_Factory(MembersInjector<UserAssignmentWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserAssignmentWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UserAssignmentWorker());
  }

  public static Factory<UserAssignmentWorker> create(
      MembersInjector<UserAssignmentWorker> membersInjector) {
    return new UserAssignmentWorker_Factory(membersInjector);
  }
}
