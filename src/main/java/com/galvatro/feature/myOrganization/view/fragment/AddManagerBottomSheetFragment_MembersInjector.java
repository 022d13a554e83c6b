/*
 * Sets the presenter field of an AddManagerBottomSheetFragment from a provider, calling the
 * provider once per injection.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddManagerBottomSheetFragment_MembersInjector
        implements MembersInjector<AddManagerBottomSheetFragment> {
    private final Provider<AddManagerPresenter> addManagerPresenterProvider;

    public AddManagerBottomSheetFragment_MembersInjector(
            Provider<AddManagerPresenter> addManagerPresenterProvider) {
        this.addManagerPresenterProvider = addManagerPresenterProvider;
    }

    @Override
    public void injectMembers(AddManagerBottomSheetFragment instance) {
        // A null fragment is rejected before the provider is touched, so no presenter is requested
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, so it must not be private in the fragment; each call
        // overwrites any earlier value.
        instance.mAddManagerPresenter = addManagerPresenterProvider.get();
    }

    public static MembersInjector<AddManagerBottomSheetFragment> create(
            Provider<AddManagerPresenter> addManagerPresenterProvider) {
        return new AddManagerBottomSheetFragment_MembersInjector(addManagerPresenterProvider);
    }
}
