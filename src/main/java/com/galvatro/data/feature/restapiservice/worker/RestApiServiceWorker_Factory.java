/*
 * Supplies RestApiServiceWorker instances to the dependency graph. get builds one with the
 * no-argument constructor, then runs it through the members injector, which sets mJobManager
 * before the instance is returned.
 */
package com.galvatro.data.feature.restapiservice.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RestApiServiceWorker_Factory implements Factory<RestApiServiceWorker> {
  private final MembersInjector<RestApiServiceWorker> membersInjector;

  public RestApiServiceWorker_Factory(MembersInjector<RestApiServiceWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RestApiServiceWorker get() {
    return MembersInjectors.injectMembers(membersInjector, new RestApiServiceWorker());
  }

  public static Factory<RestApiServiceWorker> create(
      MembersInjector<RestApiServiceWorker> membersInjector) {
    return new RestApiServiceWorker_Factory(membersInjector);
  }
}
