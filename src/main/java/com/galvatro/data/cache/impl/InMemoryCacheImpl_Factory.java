/*
 * Dagger factory: each get() resolves a Context from the provider and builds a new
 * InMemoryCacheImpl. The factory keeps no instance, and create() does the same as calling the
 * constructor.
 */
package com.galvatro.data.cache.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InMemoryCacheImpl_Factory implements Factory<InMemoryCacheImpl> {
  private final Provider<Context> contextProvider;

  public InMemoryCacheImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InMemoryCacheImpl get() {
    return new InMemoryCacheImpl(contextProvider.get());
  }

  public static Factory<InMemoryCacheImpl> create(Provider<Context> contextProvider) {
    return new InMemoryCacheImpl_Factory(contextProvider);
  }
}
