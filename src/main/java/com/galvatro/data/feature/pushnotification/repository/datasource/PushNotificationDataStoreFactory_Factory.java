/*
 * Builds PushNotificationDataStoreFactory objects through the Dagger Factory interface. The static
 * create method stores the members injector and the two providers. Each get call then reads a
 * Context and a Cloud, constructs a new factory with them, and passes it through the members
 * injector before returning it.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushNotificationDataStoreFactory_Factory implements Factory<PushNotificationDataStoreFactory> {
  private final MembersInjector<PushNotificationDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public PushNotificationDataStoreFactory_Factory(
      MembersInjector<PushNotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PushNotificationDataStoreFactory get() {
    // The providers are read on every call, context first and then cloud, so no factory object is
    // reused between calls.
    return MembersInjectors.injectMembers(
        membersInjector, new PushNotificationDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<PushNotificationDataStoreFactory> create(
      MembersInjector<PushNotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new PushNotificationDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
