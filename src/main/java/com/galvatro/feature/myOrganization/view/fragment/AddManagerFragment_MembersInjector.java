/*
 * Sets the event bus and presenter fields of an AddManagerFragment from two providers, asking each
 * provider once per injection.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class AddManagerFragment_MembersInjector
        implements MembersInjector<AddManagerFragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<AddManagerPresenter> addManagerPresenterProvider;

    public AddManagerFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<AddManagerPresenter> addManagerPresenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.addManagerPresenterProvider = addManagerPresenterProvider;
    }

    @Override
    public void injectMembers(AddManagerFragment instance) {
        // A null fragment throws NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // In the component the event bus provider is memoized, so every fragment gets the same
        // bus, while the presenter provider is not cached there. Both fields are overwritten on
        // repeated injection.
        instance.mEventBus = eventBusProvider.get();
        instance.mAddManagerPresenter = addManagerPresenterProvider.get();
    }

    public static MembersInjector<AddManagerFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<AddManagerPresenter> addManagerPresenterProvider) {
        return new AddManagerFragment_MembersInjector(eventBusProvider, addManagerPresenterProvider);
    }
}
