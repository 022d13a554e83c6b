/*
 * Builds an EditLinkPreviewPresenter by taking one CreateNewResource and one CreateInsight from
 * the injected providers each time get() is called. It adds no caching of its own, so whether
 * presenters share use cases depends on what the providers return. A component wires the two
 * providers in through the static create().
 */
package com.galvatro.feature.editLinkPreview.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link EditLinkPreviewPresenter}.
 */
public final class EditLinkPreviewPresenter_Factory implements Factory<EditLinkPreviewPresenter> {
    private final Provider<CreateNewResource> createNewResourceProvider;
    private final Provider<CreateInsight> createInsightProvider;

    public EditLinkPreviewPresenter_Factory(Provider<CreateNewResource> createNewResourceProvider,
                                            Provider<CreateInsight> createInsightProvider) {
        this.createNewResourceProvider = createNewResourceProvider;
        this.createInsightProvider = createInsightProvider;
    }

    public static Factory<EditLinkPreviewPresenter> create(Provider<CreateNewResource>
                                                                   createNewResourceProvider,
                                                           Provider<CreateInsight> createInsightProvider) {
        return new EditLinkPreviewPresenter_Factory(createNewResourceProvider,
                createInsightProvider);
    }

    @Override
    public EditLinkPreviewPresenter get() {
        // Both providers are asked anew on every call, in the order the presenter's constructor
        // takes its two arguments.
        return new EditLinkPreviewPresenter(
                createNewResourceProvider.get(),
                createInsightProvider.get());
    }
}
