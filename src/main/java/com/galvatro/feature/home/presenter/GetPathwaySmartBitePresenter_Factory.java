/*
 * Factory that builds GetPathwaySmartBitePresenter from two providers, passing the card use case
 * first and the content-analytics use case second.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPathwaySmartBitePresenter_Factory implements Factory<GetPathwaySmartBitePresenter> {
    private final Provider<GetCard> cardProvider;
    private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;

    public GetPathwaySmartBitePresenter_Factory(Provider<GetCard> cardProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsProvider) {
        this.cardProvider = cardProvider;
        this.contentAnalyticsProvider = contentAnalyticsProvider;
    }

    public static Factory<GetPathwaySmartBitePresenter> create(Provider<GetCard> cardProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsProvider) {
        return new GetPathwaySmartBitePresenter_Factory(cardProvider, contentAnalyticsProvider);
    }


    @Override
    public GetPathwaySmartBitePresenter get() {
        // Each call returns a new presenter and this factory keeps no instance. The class's
        // @Singleton scope therefore takes effect only where Dagger wraps this factory in a
        // caching provider.
        return new GetPathwaySmartBitePresenter(cardProvider.get(), contentAnalyticsProvider.get());
    }
}
