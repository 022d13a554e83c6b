/*
 * Creates GroupCommentWorker objects by calling the no-argument constructor and then passing the
 * new object to the members injector, which fills in mJobManager. The create method only stores
 * the injector.
 */
package com.galvatro.data.feature.groupDetails.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupCommentWorker_Factory implements Factory<GroupCommentWorker> {
  private final MembersInjector<GroupCommentWorker> groupCommentWorkerMembersInjector;

  public GroupCommentWorker_Factory(
      MembersInjector<GroupCommentWorker> groupCommentWorkerMembersInjector) {
    this.groupCommentWorkerMembersInjector = groupCommentWorkerMembersInjector;
  }

  @Override
  public GroupCommentWorker get() {
    // Injection runs after construction, so mJobManager is still null inside the constructor.
    return MembersInjectors.injectMembers(
        groupCommentWorkerMembersInjector, new GroupCommentWorker());
  }

  public static Factory<GroupCommentWorker> create(
      MembersInjector<GroupCommentWorker> groupCommentWorkerMembersInjector) {
    return new GroupCommentWorker_Factory(groupCommentWorkerMembersInjector);
  }
}
