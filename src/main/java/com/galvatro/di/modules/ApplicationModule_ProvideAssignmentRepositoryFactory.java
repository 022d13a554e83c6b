/*
 * Produces the AssignmentRepository binding. get() resolves an AssignmentDataRepository from its
 * provider, passes it to provideAssignmentRepository, and throws if the module returns null.
 * create() is a static shortcut for the constructor. The static proxy calls the module method with
 * a caller-supplied data repository, skipping the provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAssignmentRepositoryFactory
    implements Factory<AssignmentRepository> {
  private final ApplicationModule module;

  /**
   * Asked for a value on each get(), so any sharing of the data repository comes from how this
   * provider is scoped.
   */
  private final Provider<AssignmentDataRepository>
      assignmentDataRepositoryProvider;

  public ApplicationModule_ProvideAssignmentRepositoryFactory(
      ApplicationModule module,
      Provider<AssignmentDataRepository>
          assignmentDataRepositoryProvider) {
    this.module = module;
    this.assignmentDataRepositoryProvider = assignmentDataRepositoryProvider;
  }

  @Override
  public AssignmentRepository get() {
    // A null from the module stops injection here with an exception rather than reaching a
    // consumer.
    return Preconditions.checkNotNull(
        module.provideAssignmentRepository(assignmentDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignmentRepository> create(
      ApplicationModule module,
      Provider<AssignmentDataRepository>
          assignmentDataRepositoryProvider) {
    return new ApplicationModule_ProvideAssignmentRepositoryFactory(
        module, assignmentDataRepositoryProvider);
  }

  public static AssignmentRepository proxyProvideAssignmentRepository(
      ApplicationModule instance,
      AssignmentDataRepository assignmentDataRepository) {
    return instance.provideAssignmentRepository(assignmentDataRepository);
  }
}
