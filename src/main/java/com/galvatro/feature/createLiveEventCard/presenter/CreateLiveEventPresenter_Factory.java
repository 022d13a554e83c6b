/*
 * Supplies CreateLiveEventPresenter instances to Dagger from two use-case providers kept for the
 * factory's lifetime, with create as the static entry point the component uses.
 */
package com.galvatro.feature.createLiveEventCard.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLiveEventPresenter_Factory implements Factory<CreateLiveEventPresenter> {
    private final Provider<CreateInsight> createInsightProvider;

    private final Provider<EditSmartbite> editSmartbiteUseCaseProvider;

    public CreateLiveEventPresenter_Factory(
            Provider<CreateInsight> createInsightProvider,
            Provider<EditSmartbite> editSmartbiteUseCaseProvider) {
        this.createInsightProvider = createInsightProvider;
        this.editSmartbiteUseCaseProvider = editSmartbiteUseCaseProvider;
    }

    public static Factory<CreateLiveEventPresenter> create(
            Provider<CreateInsight> createInsightProvider,
            Provider<EditSmartbite> editSmartbiteUseCaseProvider) {
        return new CreateLiveEventPresenter_Factory(
                createInsightProvider, editSmartbiteUseCaseProvider);
    }

    /**
     * No caching: each call builds a new presenter, pulling one value from each provider,
     * CreateInsight first and then EditSmartbite, in constructor order.
     */
    @Override
    public CreateLiveEventPresenter get() {
        return new CreateLiveEventPresenter(
                createInsightProvider.get(), editSmartbiteUseCaseProvider.get());
    }
}
