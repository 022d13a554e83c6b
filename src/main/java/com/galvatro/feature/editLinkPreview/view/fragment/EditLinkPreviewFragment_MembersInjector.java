/*
 * Sets the fragment's presenter field from the provider and rejects a null fragment up front with
 * a NullPointerException. A fresh get() runs on every injectMembers call, so whether two fragments
 * share a presenter depends on the provider passed to create().
 */
package com.galvatro.feature.editLinkPreview.view.fragment;

import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class EditLinkPreviewFragment_MembersInjector implements MembersInjector<EditLinkPreviewFragment> {

    private final Provider<EditLinkPreviewPresenter> presenterProvider;

    public EditLinkPreviewFragment_MembersInjector(Provider<EditLinkPreviewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditLinkPreviewFragment> create(Provider<EditLinkPreviewPresenter> presenterProvider) {
        return new EditLinkPreviewFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditLinkPreviewFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mEditLinkPreviewPresenter = presenterProvider.get();
    }
}
