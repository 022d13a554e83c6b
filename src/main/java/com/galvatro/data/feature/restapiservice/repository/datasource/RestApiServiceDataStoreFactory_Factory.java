/*
 * Builds RestApiServiceDataStoreFactory objects through the Dagger Factory interface. The static
 * create method stores the members injector and the two providers. Each get call reads a Context
 * and a RestApiServiceWorker, constructs a new factory, and runs the members injector on it before
 * returning.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;

import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RestApiServiceDataStoreFactory_Factory implements Factory<RestApiServiceDataStoreFactory> {
  /**
   * This injector is what fills the base class fields after construction. The factory reads
   * galvatroService on its first getDataStore call, so that call is only sound once get has
   * returned the injected object.
   */
  private final MembersInjector<RestApiServiceDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RestApiServiceWorker> workerProvider;

  public RestApiServiceDataStoreFactory_Factory(
      MembersInjector<RestApiServiceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<RestApiServiceWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public RestApiServiceDataStoreFactory get() {
    // Members are injected after construction, so galvatroService and other injected fields are
    // unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RestApiServiceDataStoreFactory(contextProvider.get(), workerProvider.get()));
  }

  public static Factory<RestApiServiceDataStoreFactory> create(
      MembersInjector<RestApiServiceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<RestApiServiceWorker> workerProvider) {
    return new RestApiServiceDataStoreFactory_Factory(membersInjector, contextProvider, workerProvider);
  }
}
