/*
 * Sets CreateGroupFragment's presenter field from a provider. injectMembers must run before the
 * fragment uses mCreateGroupPresenter, and a null fragment is rejected with NullPointerException.
 */
package com.galvatro.feature.createGroup.view.fragment;

import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupFragment_MembersInjector implements MembersInjector<CreateGroupFragment> {
  private final Provider<CreateGroupPresenter> presenterProvider;

  public CreateGroupFragment_MembersInjector(Provider<CreateGroupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateGroupFragment> create(
      Provider<CreateGroupPresenter> presenterProvider) {
    return new CreateGroupFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateGroupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so two fragments get distinct presenters unless the
    // provider is scoped.
    instance.mCreateGroupPresenter = presenterProvider.get();
  }
}
