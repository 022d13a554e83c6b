/*
 * Sets a CreateLiveEventFragment's presenter field from a provider when Dagger injects the
 * fragment.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CreateLiveEventFragment_MembersInjector
        implements MembersInjector<CreateLiveEventFragment> {
    private final Provider<CreateLiveEventPresenter> presenterProvider;

    public CreateLiveEventFragment_MembersInjector(
            Provider<CreateLiveEventPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreateLiveEventFragment> create(
            Provider<CreateLiveEventPresenter> presenterProvider) {
        return new CreateLiveEventFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CreateLiveEventFragment instance) {
        // A null fragment throws NullPointerException with this message before the provider is
        // touched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Overwritten on every call, so injecting the same fragment twice replaces its presenter
        // with whatever the provider returns next, which with CreateLiveEventPresenter_Factory is
        // a new instance.
        instance.mCreateLiveEventPresenter = presenterProvider.get();
    }
}
