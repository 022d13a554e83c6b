/*
 * Builds a PYPDetailV2Presenter on request for Dagger. The factory holds one Provider per
 * constructor dependency plus a MembersInjector. Each get() pulls a fresh value from every
 * provider, passes them to the presenter constructor, then runs field injection on the new object.
 * The static create method only stores the providers it is given, so no dependency is resolved
 * until get() is called.
 */
package com.galvatro.feature.pypDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PYPDetailV2Presenter_Factory implements Factory<PYPDetailV2Presenter> {
    /**
     * Runs field and method injection on the presenter after it is constructed, so anything the
     * presenter receives outside its constructor is filled in here.
     */
    private final MembersInjector<PYPDetailV2Presenter> membersInjector;

    private final Provider<GetCard> getCardProvider;

    private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    private final Provider<PromoteCardUseCase> promoteCardProvider;

    private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

    private final Provider<CardStartedUseCase> cardStartedProvider;

    private final Provider<DismissAssignmentUseCase> dismissAssignmentProvider;

    /**
     * Stores the providers without calling them. Resolving them here would fix one set of
     * dependencies for every presenter this factory produces.
     */
    public PYPDetailV2Presenter_Factory(
            MembersInjector<PYPDetailV2Presenter> membersInjector,
            Provider<GetCard> getCardProvider,
            Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<PromoteCardUseCase> promoteCardProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardProvider,
            Provider<CardStartedUseCase> cardStartedProvider,
            Provider<DismissAssignmentUseCase> dismissAssignmentProvider) {
        this.membersInjector = membersInjector;
        this.getCardProvider = getCardProvider;
        this.contentAnalyticsProvider = contentAnalyticsProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.promoteCardProvider = promoteCardProvider;
        this.unPromoteCardProvider = unPromoteCardProvider;
        this.cardStartedProvider = cardStartedProvider;
        this.dismissAssignmentProvider = dismissAssignmentProvider;
    }

    @Override
    public PYPDetailV2Presenter get() {
        // Creates a new presenter on every call. The seven providers are read in the order of the
        // presenter constructor's parameters. injectMembers returns the same instance after
        // injecting it, so callers receive a fully injected object. If any provider throws, no
        // presenter is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PYPDetailV2Presenter(
                        getCardProvider.get(),
                        contentAnalyticsProvider.get(),
                        deleteCardProvider.get(),
                        promoteCardProvider.get(),
                        unPromoteCardProvider.get(),
                        cardStartedProvider.get(),
                        dismissAssignmentProvider.get()));
    }

    /**
     * Static entry point that only wraps the constructor, giving callers the factory typed as
     * Factory<PYPDetailV2Presenter>.
     */
    public static Factory<PYPDetailV2Presenter> create(
            MembersInjector<PYPDetailV2Presenter> membersInjector,
            Provider<GetCard> getCardProvider,
            Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<PromoteCardUseCase> promoteCardProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardProvider,
            Provider<CardStartedUseCase> cardStartedProvider,
            Provider<DismissAssignmentUseCase> dismissAssignmentProvider) {
        return new PYPDetailV2Presenter_Factory(
                membersInjector,
                getCardProvider,
                contentAnalyticsProvider,
                deleteCardProvider,
                promoteCardProvider,
                unPromoteCardProvider,
                cardStartedProvider,
                dismissAssignmentProvider);
    }
}
