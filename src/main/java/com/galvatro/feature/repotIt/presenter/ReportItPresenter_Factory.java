/*
 * Dagger factory that builds a new ReportItPresenter each time get() is called. Each call takes
 * one value from each of the two use case providers at that moment, so the factory caches neither
 * the presenter nor the use cases. create is a static shorthand for the constructor.
 */
package com.galvatro.feature.repotIt.presenter;

import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link ReportItPresenter}.
 */
public final class ReportItPresenter_Factory implements Factory<ReportItPresenter> {
    private final Provider<CardReportItUseCase> cardReportItUseCaseProvider;
    private final Provider<CommentReportingUseCase> commentReportingUseCaseProvider;

    public ReportItPresenter_Factory(Provider<CardReportItUseCase> cardReportItUseCaseProvider,
                                     Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
        this.cardReportItUseCaseProvider = cardReportItUseCaseProvider;
        this.commentReportingUseCaseProvider = commentReportingUseCaseProvider;
    }

    @Override
    public ReportItPresenter get() {
        // The providers are asked in the presenter's constructor order. Whether the use cases are
        // shared depends on those providers.
        return new ReportItPresenter(cardReportItUseCaseProvider.get(), commentReportingUseCaseProvider.get());
    }

    public static Factory<ReportItPresenter> create(Provider<CardReportItUseCase> cardReportItUseCaseProvider,
                                                    Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
        return new ReportItPresenter_Factory(cardReportItUseCaseProvider, commentReportingUseCaseProvider);
    }
}
