/*
 * Dagger factory for AssignmentWorker: get creates a worker with its empty constructor and then
 * runs the members injector on it, which sets its JobManager field before the worker is returned.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssignmentWorker_Factory implements Factory<AssignmentWorker> {
  private final MembersInjector<AssignmentWorker> assignmentWorkerMembersInjector;

  public AssignmentWorker_Factory(MembersInjector<AssignmentWorker> assignmentWorkerMembersInjector) {
    this.assignmentWorkerMembersInjector = assignmentWorkerMembersInjector;
  }

  @Override
  public AssignmentWorker get() {
    return MembersInjectors.injectMembers(
        assignmentWorkerMembersInjector, new AssignmentWorker());
  }

  public static Factory<AssignmentWorker> create(
      MembersInjector<AssignmentWorker> assignmentWorkerMembersInjector) {
    return new AssignmentWorker_Factory(assignmentWorkerMembersInjector);
  }
}
