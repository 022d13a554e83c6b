/*
 * Implements dagger's MembersInjector for CardActionService by filling the service's twelve
 * use-case and session fields from twelve Providers. The providers are stored once through create
 * or the constructor. injectMembers checks the target for null, then calls get() on each provider
 * once and assigns the fields in a fixed order. The static inject methods each set one field from
 * a provider passed in, need no injector instance, and overwrite whatever that field held.
 */
package com.galvatro.service;

import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * All twelve provider fields are final and are only read by injectMembers.
 */
public final class CardActionService_MembersInjector implements MembersInjector<CardActionService> {

    /**
     * get() is called on every injection, so whether two services share one CreateInsight object
     * depends on the provider's scope, not on this class.
     */
    private final Provider<CreateInsight> createInsightProvider;

    private final Provider<EditSmartbite> editSmartbiteProvider;

    private final Provider<AssignCardUseCase> assignCardProvider;

    private final Provider<ShareToGroupUseCase> shareToGroupProvider;

    private final Provider<PostToChannelUseCase> postToChannelProvider;

    private final Provider<AddCardToPathwayUseCase> addCardToPathwayProvider;

    private final Provider<PublishPathway> publishPathwayProvider;

    private final Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider;

    private final Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider;

    private final Provider<GetPathwayDetail> getPathwayDetailProvider;

    private final Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider;

    /**
     * The only provider that supplies a service rather than a use case; it fills
     * mSessionManagerService.
     */
    private final Provider<SessionManagerService> sessionManagerProvider;

    /**
     * Stores the providers as given. None is checked here, so a null provider only fails when
     * injectMembers calls get() on it.
     */
    public CardActionService_MembersInjector(Provider<CreateInsight> createInsightProvider,
                                             Provider<EditSmartbite> editSmartbiteProvider,
                                             Provider<AssignCardUseCase> assignCardProvider,
                                             Provider<ShareToGroupUseCase> shareToGroupProvider,
                                             Provider<PostToChannelUseCase> postToChannelProvider,
                                             Provider<AddCardToPathwayUseCase> addCardToPathwayProvider,
                                             Provider<PublishPathway> publishPathwayProvider,
                                             Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider,
                                             Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider,
                                             Provider<GetPathwayDetail> getPathwayDetailProvider,
                                             Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider,
                                             Provider<SessionManagerService> sessionManagerProvider) {
        this.createInsightProvider = createInsightProvider;
        this.editSmartbiteProvider = editSmartbiteProvider;
        this.assignCardProvider = assignCardProvider;
        this.shareToGroupProvider = shareToGroupProvider;
        this.postToChannelProvider = postToChannelProvider;
        this.addCardToPathwayProvider = addCardToPathwayProvider;
        this.publishPathwayProvider = publishPathwayProvider;
        this.removeCardFromPathwayProvider = removeCardFromPathwayProvider;
        this.customOrderPathwayProvider = customOrderPathwayProvider;
        this.getPathwayDetailProvider = getPathwayDetailProvider;
        this.addSmartBiteToPathwayProvider = addSmartBiteToPathwayProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static factory with the same argument order as the constructor. Each provider has its own
     * generic type, so swapped arguments do not compile.
     */
    public static MembersInjector<CardActionService> create(
            Provider<CreateInsight> createInsightProvider,
            Provider<EditSmartbite> editSmartbiteProvider,
            Provider<AssignCardUseCase> assignCardProvider,
            Provider<ShareToGroupUseCase> shareToGroupProvider,
            Provider<PostToChannelUseCase> postToChannelProvider,
            Provider<AddCardToPathwayUseCase> addCardToPathwayProvider,
            Provider<PublishPathway> publishPathwayProvider,
            Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayProvider,
            Provider<CustomOrderPathwayUseCase> customOrderPathwayProvider,
            Provider<GetPathwayDetail> getPathwayDetailProvider,
            Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayProvider,
            Provider<SessionManagerService> sessionManagerProvider) {
        return new CardActionService_MembersInjector(createInsightProvider,
                editSmartbiteProvider, assignCardProvider, shareToGroupProvider,
                postToChannelProvider, addCardToPathwayProvider, publishPathwayProvider,
                removeCardFromPathwayProvider, customOrderPathwayProvider,
                getPathwayDetailProvider, addSmartBiteToPathwayProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(CardActionService instance) {
        // Throws NullPointerException with this message before any provider is asked for a value,
        // so a null target leaves all providers untouched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are assigned in declaration order. If a provider's get() throws, the fields
        // assigned before it keep their new values and the rest keep their old ones.
        instance.mCreateInsightUseCase = createInsightProvider.get();
        instance.mEditSmartBiteUseCase = editSmartbiteProvider.get();
        instance.mAssignCardUseCase = assignCardProvider.get();
        instance.mShareToGroupUseCase = shareToGroupProvider.get();
        instance.mPostToChannelUseCase = postToChannelProvider.get();
        instance.mAddCardToPathwayUseCase = addCardToPathwayProvider.get();
        instance.mPublishPathwayUseCase = publishPathwayProvider.get();
        instance.mRemoveCardFromPathwayUseCase = removeCardFromPathwayProvider.get();
        instance.mCustomOrderPathwayUseCase = customOrderPathwayProvider.get();
        instance.mGetPathwayDetailUseCase = getPathwayDetailProvider.get();
        instance.mAddSmartBiteToPathwayUseCaseUseCase = addSmartBiteToPathwayProvider.get();
        instance.mSessionManagerService = sessionManagerProvider.get();
    }

    /**
     * Sets only mAddCardToPathwayUseCase. Calling it after injectMembers replaces the injected
     * value with a fresh get() result.
     */
    public static void injectAddCardToPathwayUseCase(CardActionService instance,
                                                     Provider<AddCardToPathwayUseCase> addCardToPathwayUseCaseProvider) {
        instance.mAddCardToPathwayUseCase = addCardToPathwayUseCaseProvider.get();
    }

    /**
     * Targets mAddSmartBiteToPathwayUseCaseUseCase, the same field injectMembers fills from
     * addSmartBiteToPathwayProvider.
     */
    public static void injectAddSmartBiteToPathwayUseCase(
            CardActionService instance,
            Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayUseCaseProvider) {
        instance.mAddSmartBiteToPathwayUseCaseUseCase =
                addSmartBiteToPathwayUseCaseProvider.get();
    }

    /**
     * Sets only mAssignCardUseCase; unlike injectMembers, it does not null-check the instance.
     */
    public static void injectAssignCardUseCase(CardActionService instance,
                                               Provider<AssignCardUseCase> assignCardUseCaseProvider) {
        instance.mAssignCardUseCase = assignCardUseCaseProvider.get();
    }

    /**
     * The method name lacks the UseCase suffix, but it writes mCreateInsightUseCase.
     */
    public static void injectCreateInsight(CardActionService instance,
                                           Provider<CreateInsight> createInsightProvider) {
        instance.mCreateInsightUseCase = createInsightProvider.get();
    }

    /**
     * Sets mCustomOrderPathwayUseCase from one get() call; the provider itself is not kept.
     */
    public static void injectCustomOrderPathwayUseCase(CardActionService instance,
                                                       Provider<CustomOrderPathwayUseCase> customOrderPathwayUseCaseProvider) {
        instance.mCustomOrderPathwayUseCase = customOrderPathwayUseCaseProvider.get();
    }

    /**
     * Writes mEditSmartBiteUseCase from a provider of the EditSmartbite type.
     */
    public static void injectEditSmartBite(CardActionService instance,
                                           Provider<EditSmartbite> editSmartbiteUseCaseProvider) {
        instance.mEditSmartBiteUseCase = editSmartbiteUseCaseProvider.get();
    }

    /**
     * Sets mGetPathwayDetailUseCase from a GetPathwayDetail provider.
     */
    public static void injectGetPathwayDetailUseCase(CardActionService instance,
                                                     Provider<GetPathwayDetail> getPathwayDetailUseCaseProvider) {
        instance.mGetPathwayDetailUseCase = getPathwayDetailUseCaseProvider.get();
    }

    /**
     * Sets only mPostToChannelUseCase.
     */
    public static void injectPostToChannelUseCase(CardActionService instance,
                                                  Provider<PostToChannelUseCase> postToChannelUseCaseProvider) {
        instance.mPostToChannelUseCase = postToChannelUseCaseProvider.get();
    }

    /**
     * Writes mPublishPathwayUseCase from a PublishPathway provider.
     */
    public static void injectPublishPathwayUseCase(CardActionService instance,
                                                   Provider<PublishPathway> publishPathwayUseCaseProvider) {
        instance.mPublishPathwayUseCase = publishPathwayUseCaseProvider.get();
    }

    /**
     * Sets only mRemoveCardFromPathwayUseCase.
     */
    public static void injectRemoveCardFromPathwayUseCase(
            CardActionService instance,
            Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseProvider) {
        instance.mRemoveCardFromPathwayUseCase = removeCardFromPathwayUseCaseProvider.get();
    }

    /**
     * Sets mSessionManagerService, the one field that is not a use case.
     */
    public static void injectSessionManagerService(CardActionService instance,
                                                   Provider<SessionManagerService> sessionManagerServiceProvider) {
        instance.mSessionManagerService = sessionManagerServiceProvider.get();
    }

    /**
     * Sets mShareToGroupUseCase; like the other setters, it neither reads nor checks the field's
     * current value.
     */
    public static void injectShareToGroupUseCase(CardActionService instance,
                                                 Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider) {
        instance.mShareToGroupUseCase = shareToGroupUseCaseProvider.get();
    }
}
