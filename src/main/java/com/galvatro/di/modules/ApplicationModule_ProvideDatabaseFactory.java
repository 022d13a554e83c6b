/*
 * Exposes the Database binding by passing a SQLiteDatabaseImpl from its provider into
 * ApplicationModule.provideDatabase. get() performs that call each time and fails fast on null.
 * create() constructs the factory, and the proxy calls the module method with a supplied
 * implementation.
 */
package com.galvatro.di.modules;

import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseFactory implements Factory<Database> {
  private final ApplicationModule module;

  private final Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module,
      Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider) {
    this.module = module;
    this.sqliteDatabaseImplProvider = sqliteDatabaseImplProvider;
  }

  /**
   * Each call obtains an implementation from the provider and runs provideDatabase again. A null
   * return throws NullPointerException.
   */
  @Override
  public Database get() {
    return Preconditions.checkNotNull(module.provideDatabase(sqliteDatabaseImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(ApplicationModule module,
      Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider) {
    return new ApplicationModule_ProvideDatabaseFactory(module, sqliteDatabaseImplProvider);
  }

  /**
   * Unlike get(), this path does not guard against a null return.
   */
  public static Database proxyProvideDatabase(ApplicationModule instance,
      SQLiteDatabaseImpl sqliteDatabaseImpl) {
    return instance.provideDatabase(sqliteDatabaseImpl);
  }
}
