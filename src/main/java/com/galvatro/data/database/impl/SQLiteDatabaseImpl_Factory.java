/*
 * Builds a new SQLiteDatabaseImpl for Dagger on every get() call, using the Context that the held
 * provider returns at that moment.
 */
package com.galvatro.data.database.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SQLiteDatabaseImpl_Factory implements Factory<SQLiteDatabaseImpl> {
  private final Provider<Context> contextProvider;

  public SQLiteDatabaseImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabaseImpl get() {
    return new SQLiteDatabaseImpl(contextProvider.get());
  }

  /**
   * Only stores the provider, so no Context is requested until get() runs.
   */
  public static Factory<SQLiteDatabaseImpl> create(Provider<Context> contextProvider) {
    return new SQLiteDatabaseImpl_Factory(contextProvider);
  }
}
