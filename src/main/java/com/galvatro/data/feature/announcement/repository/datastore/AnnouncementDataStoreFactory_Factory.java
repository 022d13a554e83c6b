/*
 * Dagger factory for AnnouncementDataStoreFactory, which needs both constructor and member
 * injection. get builds the object from a Context and a Cloud taken from their providers, then
 * hands it to the members injector, which fills its injected fields before it is returned. create
 * only stores the three collaborators, and nothing is built until get is called.
 */
package com.galvatro.data.feature.announcement.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnnouncementDataStoreFactory_Factory implements Factory<AnnouncementDataStoreFactory> {
  private final MembersInjector<AnnouncementDataStoreFactory> announcementDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AnnouncementDataStoreFactory_Factory(
      MembersInjector<AnnouncementDataStoreFactory> announcementDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    this.announcementDataStoreFactoryMembersInjector = announcementDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AnnouncementDataStoreFactory get() {
    // Construction must come first because member injection works on an existing instance; the
    // object returned is that same injected instance.
    return MembersInjectors.injectMembers(
        announcementDataStoreFactoryMembersInjector,
        new AnnouncementDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<AnnouncementDataStoreFactory> create(
      MembersInjector<AnnouncementDataStoreFactory> announcementDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    return new AnnouncementDataStoreFactory_Factory(
        announcementDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
