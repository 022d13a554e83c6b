/*
 * Builds PodcastPreviewPresenter for the injector from two providers, one for each use case the
 * presenter needs.
 */
package com.galvatro.feature.createPodcast.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link PodcastPreviewPresenter}.
 */
public final class PodcastPreviewPresenter_Factory implements Factory<PodcastPreviewPresenter> {
    private final Provider<CreateInsight> createInsightUseCaseProvider;
    private final Provider<EditSmartbite> editSmartbiteUseCaseProvider;

    public PodcastPreviewPresenter_Factory(Provider<CreateInsight> createInsightUseCaseProvider,
                                           Provider<EditSmartbite> editSmartbiteUseCaseProvider) {
        this.createInsightUseCaseProvider = createInsightUseCaseProvider;
        this.editSmartbiteUseCaseProvider = editSmartbiteUseCaseProvider;
    }

    @Override
    public PodcastPreviewPresenter get() {
        // Each get() pulls fresh values from both providers and constructs a new presenter.
        // Nothing is cached here, so any sharing depends on what the providers return.
        return new PodcastPreviewPresenter(createInsightUseCaseProvider.get(), editSmartbiteUseCaseProvider.get());
    }

    public static Factory<PodcastPreviewPresenter> create(Provider<CreateInsight> createInsightUseCaseProvider,
                                                          Provider<EditSmartbite> editSmartbiteUseCaseProvider) {
        // Static entry point that only wraps the two providers; no presenter is built until get()
        // is called.
        return new PodcastPreviewPresenter_Factory(createInsightUseCaseProvider, editSmartbiteUseCaseProvider);
    }
}
