/*
 * Creates LoginUserDataRepository instances for dependency injection from three providers: the
 * data-store factory, the user mapper and the organization mapper. create() wraps the providers in
 * a new factory, and each get() asks every provider for a value and passes the results to a new
 * repository.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserDataRepository_Factory implements Factory<LoginUserDataRepository> {
  private final Provider<UserDataStoreFactory> userDataStoreFactoryProvider;

  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private final Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider;

  public LoginUserDataRepository_Factory(Provider<UserDataStoreFactory> userDataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {  
    this.userDataStoreFactoryProvider = userDataStoreFactoryProvider;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    this.organizationEntityDataMapperProvider = organizationEntityDataMapperProvider;
  }

  @Override
  public LoginUserDataRepository get() {  
    // Nothing is cached here, so every get() yields a new repository; the three arguments must
    // stay in the order the repository constructor declares its parameters.
    return new LoginUserDataRepository(userDataStoreFactoryProvider.get(), userEntityDataMapperProvider.get(), organizationEntityDataMapperProvider.get());
  }

  public static Factory<LoginUserDataRepository> create(Provider<UserDataStoreFactory> userDataStoreFactoryProvider, Provider<UserEntityDataMapper> userEntityDataMapperProvider, Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {  
    return new LoginUserDataRepository_Factory(userDataStoreFactoryProvider, userEntityDataMapperProvider, organizationEntityDataMapperProvider);
  }
}
