/*
 * Dagger members injector that fills the fragment's presenter field from a provider. injectMembers
 * rejects a null fragment with NullPointerException, while the static injectPresenter sets the
 * field without that check.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateForumPostFragment_MembersInjector implements MembersInjector<CreateForumPostFragment> {
    private final Provider<CreateForumPostPresenter> presenterProvider;

    public CreateForumPostFragment_MembersInjector(Provider<CreateForumPostPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateForumPostFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls provider.get(); whether that returns a fresh presenter depends
            // on the provider's scope.
            instance.mCreateForumPostPresenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<CreateForumPostFragment> create(Provider<CreateForumPostPresenter> presenterProvider) {
        return new CreateForumPostFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(CreateForumPostFragment instance, Provider<CreateForumPostPresenter> presenterProvider) {
        instance.mCreateForumPostPresenter = presenterProvider.get();
    }
}
