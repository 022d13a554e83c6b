/*
 * Dagger Factory that builds a SkillsPassportDataRepository from a provided
 * SkillsPassportDataStoreFactory. create only wraps the provider, and each get constructs a new
 * repository.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsPassportDataRepository_Factory implements Factory<SkillsPassportDataRepository> {
  private final Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider;

  public SkillsPassportDataRepository_Factory(
      Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SkillsPassportDataRepository get() {
    // Each call builds a new repository and asks the provider for its dependency again.
    return new SkillsPassportDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SkillsPassportDataRepository> create(
      Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {
    return new SkillsPassportDataRepository_Factory(dataStoreFactoryProvider);
  }
}
