/*
 * Dagger factory that builds SignUpUserDataRepository from three providers. get() pulls one value
 * from each provider at the moment it is called and constructs a repository; create() is the
 * static entry point used by wiring code. Whether callers share one repository depends on the
 * scoping applied around this factory, because get itself constructs a new instance each time.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUserDataRepository_Factory implements Factory<SignUpUserDataRepository> {
  private final Provider<SignUpUserDataStoreFactory> storeFactoryProvider;

  private final Provider<UserEntityDataMapper> userMapperProvider;

  private final Provider<ResponseResultMapper> responseMapperProvider;

  public SignUpUserDataRepository_Factory(
      Provider<SignUpUserDataStoreFactory> storeFactoryProvider,
      Provider<UserEntityDataMapper> userMapperProvider,
      Provider<ResponseResultMapper> responseMapperProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
    this.userMapperProvider = userMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public SignUpUserDataRepository get() {
    // Arguments must follow the constructor's order: store factory, user mapper, then response
    // mapper.
    return new SignUpUserDataRepository(
        storeFactoryProvider.get(), userMapperProvider.get(), responseMapperProvider.get());
  }

  public static Factory<SignUpUserDataRepository> create(
      Provider<SignUpUserDataStoreFactory> storeFactoryProvider,
      Provider<UserEntityDataMapper> userMapperProvider,
      Provider<ResponseResultMapper> responseMapperProvider) {
    return new SignUpUserDataRepository_Factory(
        storeFactoryProvider, userMapperProvider, responseMapperProvider);
  }
}
