/*
 * Dagger factory for the worker. Each get builds a new instance with the no-arg constructor and
 * then runs the members injector, so the job manager field is filled before the instance is
 * returned.
 */
package com.galvatro.data.feature.smartSearch.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SmartSearchWorker_Factory implements Factory<SmartSearchWorker> {
  private final MembersInjector<SmartSearchWorker> smartSearchWorkerMembersInjector;

  public SmartSearchWorker_Factory(MembersInjector<SmartSearchWorker> smartSearchWorkerMembersInjector) {
    this.smartSearchWorkerMembersInjector = smartSearchWorkerMembersInjector;
  }

  @Override
  public SmartSearchWorker get() {
    return MembersInjectors.injectMembers(
        smartSearchWorkerMembersInjector, new SmartSearchWorker());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<SmartSearchWorker> create(
      MembersInjector<SmartSearchWorker> smartSearchWorkerMembersInjector) {
    return new SmartSearchWorker_Factory(smartSearchWorkerMembersInjector);
  }
}
