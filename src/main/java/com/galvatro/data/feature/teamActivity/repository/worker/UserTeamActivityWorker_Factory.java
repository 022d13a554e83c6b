/*
 * Builds UserTeamActivityWorker instances for the Dagger graph. Each get() call constructs a fresh
 * worker and then runs the members injector on it to fill its JobManager field.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserTeamActivityWorker_Factory implements Factory<UserTeamActivityWorker> {
  private final MembersInjector<UserTeamActivityWorker> membersInjector;

  public UserTeamActivityWorker_Factory(MembersInjector<UserTeamActivityWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserTeamActivityWorker get() {
    // Injection has to follow construction because the worker's JobManager is a field, not a
    // constructor argument. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new UserTeamActivityWorker());
  }

  public static Factory<UserTeamActivityWorker> create(
      MembersInjector<UserTeamActivityWorker> membersInjector) {
    return new UserTeamActivityWorker_Factory(membersInjector);
  }
}
