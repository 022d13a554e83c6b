/*
 * Builds an OrganizationPresenter on each get() from a RemoveAllCache pulled out of the supplied
 * provider. The component wraps it in DoubleCheck, so the presenter is made once per component.
 */
package com.galvatro.feature.organization.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationPresenter_Factory implements Factory<OrganizationPresenter> {

  private final Provider<RemoveAllCache> removeAllCacheProvider;

  public OrganizationPresenter_Factory(Provider<RemoveAllCache> removeAllCacheProvider) {
    this.removeAllCacheProvider = removeAllCacheProvider;
  }

  @Override
  public OrganizationPresenter get() {
    // The provider is read at each get(), not at construction, so the use case is resolved only
    // when a presenter is first requested.
    return new OrganizationPresenter(removeAllCacheProvider.get());
  }

  public static Factory<OrganizationPresenter> create(
      Provider<RemoveAllCache> removeAllCacheProvider) {
    return new OrganizationPresenter_Factory(removeAllCacheProvider);
  }
}
