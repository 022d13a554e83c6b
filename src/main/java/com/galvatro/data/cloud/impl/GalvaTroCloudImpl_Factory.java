/*
 * Dagger factory for GalvaTroCloudImpl. It holds the Context provider and resolves it lazily at
 * each get(), not when the factory is built.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new GalvaTroCloudImpl on every get(), with a Context from the provider.
 */
public final class GalvaTroCloudImpl_Factory implements Factory<GalvaTroCloudImpl> {
  private final Provider<Context> contextProvider;

  public GalvaTroCloudImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GalvaTroCloudImpl get() {
    return new GalvaTroCloudImpl(contextProvider.get());
  }

  /**
   * Static shorthand for the constructor, with the result typed as the Factory interface.
   */
  public static Factory<GalvaTroCloudImpl> create(Provider<Context> contextProvider) {
    return new GalvaTroCloudImpl_Factory(contextProvider);
  }
}
