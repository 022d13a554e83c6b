/*
 * Creates ScormDataStoreFactory instances for Dagger in two steps: the constructor receives
 * Context and Cloud taken from their providers, then member injection runs on the finished object.
 * The members injector and both providers are stored once and reused by every get call.
 */
package com.galvatro.data.feature.scorm.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScormDataStoreFactory_Factory implements Factory<ScormDataStoreFactory> {
  private final MembersInjector<ScormDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ScormDataStoreFactory_Factory(
      MembersInjector<ScormDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ScormDataStoreFactory get() {
    ScormDataStoreFactory instance =
        new ScormDataStoreFactory(contextProvider.get(), cloudProvider.get());
    // Member injection comes after construction so that injectable fields of the class or its base
    // are filled on a fully built object; omitting it would leave such fields unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScormDataStoreFactory> create(
      MembersInjector<ScormDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ScormDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
