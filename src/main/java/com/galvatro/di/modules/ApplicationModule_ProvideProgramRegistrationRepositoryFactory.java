/*
 * Supplies a ProgramRegistrationRepository to Dagger. get() takes a
 * ProgramRegistrationDataRepository from its provider, passes it to
 * ApplicationModule.provideProgramRegistrationRepository and rejects a null result, while create()
 * wraps module and provider in a new factory and the static proxy calls the module method directly
 * without that check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProgramRegistrationRepositoryFactory
    implements Factory<ProgramRegistrationRepository> {
  private final ApplicationModule module;

  /**
   * Stored as a provider, so the data repository is resolved only when get() runs, once per call.
   */
  private final Provider<ProgramRegistrationDataRepository>
      programRegistrationDataRepositoryProvider;

  public ApplicationModule_ProvideProgramRegistrationRepositoryFactory(
      ApplicationModule module,
      Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider) {
    this.module = module;
    this.programRegistrationDataRepositoryProvider = programRegistrationDataRepositoryProvider;
  }

  @Override
  public ProgramRegistrationRepository get() {
    // The provider call completes before the module method starts, and a null from the module
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProgramRegistrationRepository(
            programRegistrationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramRegistrationRepository> create(
      ApplicationModule module,
      Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider) {
    return new ApplicationModule_ProvideProgramRegistrationRepositoryFactory(
        module, programRegistrationDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideProgramRegistrationRepository(ProgramRegistrationDataRepository)}.
   */
  public static ProgramRegistrationRepository proxyProvideProgramRegistrationRepository(
      ApplicationModule instance,
      ProgramRegistrationDataRepository programRegistrationDataRepository) {
    // Whatever the module returns, null included, is returned as is.
    return instance.provideProgramRegistrationRepository(programRegistrationDataRepository);
  }
}
