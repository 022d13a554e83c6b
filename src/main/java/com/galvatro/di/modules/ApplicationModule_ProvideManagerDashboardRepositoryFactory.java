/*
 * Supplies a ManagerDashboardRepository to Dagger by passing a ManagerDashboardDataRepository,
 * taken from a provider, to ApplicationModule.provideManagerDashboardRepository. The instance
 * method get() adds a null check, create() builds the factory, and the static proxy calls the
 * module method directly.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideManagerDashboardRepositoryFactory
        implements Factory<ManagerDashboardRepository> {
  private final ApplicationModule module;

  /**
   * Queried only inside get() and never in the constructor, so the data repository is looked up on
   * each request.
   */
  private final Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider;

  public ApplicationModule_ProvideManagerDashboardRepositoryFactory(
      ApplicationModule module,
      Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider) {
    this.module = module;
    this.managerDashboardDataRepositoryProvider = managerDashboardDataRepositoryProvider;
  }

  @Override
  public ManagerDashboardRepository get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideManagerDashboardRepository(
            managerDashboardDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagerDashboardRepository> create(
      ApplicationModule module,
      Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider) {
    return new ApplicationModule_ProvideManagerDashboardRepositoryFactory(
        module, managerDashboardDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideManagerDashboardRepository(ManagerDashboardDataRepository)}. */
  public static ManagerDashboardRepository proxyProvideManagerDashboardRepository(
      ApplicationModule instance,
      ManagerDashboardDataRepository managerDashboardDataRepository) {
    // There is no null check here, unlike get(), so a null from the module method reaches the
    // caller.
    return instance.provideManagerDashboardRepository(managerDashboardDataRepository);
  }
}
