/*
 * Dagger factory that supplies UserWorker instances: get() creates one with the empty constructor
 * and then runs the members injector on it, which sets mJobManager before the instance is returned
 * to the caller.
 */
package com.galvatro.data.feature.user.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserWorker_Factory implements Factory<UserWorker> {
  private final MembersInjector<UserWorker> userWorkerMembersInjector;

  public UserWorker_Factory(MembersInjector<UserWorker> userWorkerMembersInjector) {
    this.userWorkerMembersInjector = userWorkerMembersInjector;
  }

  @Override
  public UserWorker get() {
    return MembersInjectors.injectMembers(userWorkerMembersInjector, new UserWorker());
  }

  public static Factory<UserWorker> create(MembersInjector<UserWorker> userWorkerMembersInjector) {
    return new UserWorker_Factory(userWorkerMembersInjector);
  }
}
