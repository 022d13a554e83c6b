/*
 * Binds the ScormRepository interface for Dagger: each get resolves a ScormDataRepository from its
 * provider, passes it through the module's provideScormRepository method, and checks the result
 * for null before returning it.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.scorm.ScormDataRepository;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideScormRepositoryFactory implements Factory<ScormRepository> {
  private final ApplicationModule module;

  private final Provider<ScormDataRepository> scormDataRepositoryProvider;

  public ApplicationModule_ProvideScormRepositoryFactory(ApplicationModule module,
      Provider<ScormDataRepository> scormDataRepositoryProvider) {
    this.module = module;
    this.scormDataRepositoryProvider = scormDataRepositoryProvider;
  }

  @Override
  public ScormRepository get() {
    ScormRepository repository = module.provideScormRepository(scormDataRepositoryProvider.get());
    // A null from the module method fails here with a NullPointerException carrying this message,
    // rather than reaching a caller that expects a non-null repository.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  public static Factory<ScormRepository> create(ApplicationModule module,
      Provider<ScormDataRepository> scormDataRepositoryProvider) {
    return new ApplicationModule_ProvideScormRepositoryFactory(module, scormDataRepositoryProvider);
  }
}
