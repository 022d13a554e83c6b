/*
 * Dagger Factory for the web-risk store factory: get() takes a Context and a Cloud from their
 * providers, constructs the factory with them, then applies the members injector and returns the
 * result.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebRiskDataStoreFactory_Factory
    implements Factory<WebRiskDataStoreFactory> {
  /**
   * Runs after the constructor, so any members it sets are unavailable during construction.
   */
  private final MembersInjector<WebRiskDataStoreFactory>
      webRiskDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WebRiskDataStoreFactory_Factory(
      MembersInjector<WebRiskDataStoreFactory>
          webRiskDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.webRiskDataStoreFactoryMembersInjector =
        webRiskDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WebRiskDataStoreFactory get() {
    // Each call yields a new instance; the injector is applied to it in place, and that same
    // instance is returned.
    return MembersInjectors.injectMembers(
        webRiskDataStoreFactoryMembersInjector,
        new WebRiskDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Wraps the three dependencies without resolving them; the providers are queried only when get()
   * runs.
   */
  public static Factory<WebRiskDataStoreFactory> create(
      MembersInjector<WebRiskDataStoreFactory>
          webRiskDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new WebRiskDataStoreFactory_Factory(
        webRiskDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
