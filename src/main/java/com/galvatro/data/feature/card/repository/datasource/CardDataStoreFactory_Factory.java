/*
 * Dagger Factory for CardDataStoreFactory. Each get() builds a new CardDataStoreFactory from the
 * current Context and Cloud providers, then runs the members injector on it and returns what
 * MembersInjectors.injectMembers returns, so constructor injection always happens before member
 * injection. create() only wraps the three dependencies in a new factory and builds nothing
 * itself.
 */
package com.galvatro.data.feature.card.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardDataStoreFactory_Factory implements Factory<CardDataStoreFactory> {
  /**
   * Applied to each new instance after construction, to fill injectable members that the
   * constructor does not take.
   */
  private final MembersInjector<CardDataStoreFactory> cardDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CardDataStoreFactory_Factory(
      MembersInjector<CardDataStoreFactory> cardDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.cardDataStoreFactoryMembersInjector = cardDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CardDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        cardDataStoreFactoryMembersInjector,
        new CardDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CardDataStoreFactory> create(
      MembersInjector<CardDataStoreFactory> cardDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CardDataStoreFactory_Factory(
        cardDataStoreFactoryMembersInjector, contextProvider, cloudProvider);
  }
}
