/*
 * Implements the domain CardRepository by forwarding each call, with its arguments unchanged, to
 * the CardDataStore that CardDataStoreFactory hands out, and returns that store's Single as is.
 * Some methods ask for getDataStore() and others for getCloudDataStore(), but the factory's
 * getDataStore() just returns getCloudDataStore(), so every call reaches the same lazily built
 * CloudCardDataStore. No caching, retry or scheduling is added here, and subscribing to the
 * returned Single is left to the caller.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CreatePollCardParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LinkImageUpdate;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.MultiQuizCard;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CardDataRepository implements CardRepository {

    /**
     * The store is asked for afresh on every call rather than kept in a field here, so the factory
     * alone decides which instance serves each request.
     */
    private final CardDataStoreFactory dataStoreFactory;

    @Inject
    public CardDataRepository(CardDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVILT(int cardId, String courseID) {
        // The card id stays an int and courseID a String all the way to the store; no conversion
        // happens at this layer.
        return dataStoreFactory.getCloudDataStore().registerUserForVILT(cardId, courseID);
    }

    @Override
    public Single<Insight> getInsight(String key, String order, int page, int limit) {
        return dataStoreFactory.getCloudDataStore().getInsight(key, order, page, limit);
    }

    @Override
    public Single<RegistrationData> getRegistrationData(int sessionId, int limit, String language) {
        // Argument order is sessionId, limit, language, and it is passed through in that order.
        return dataStoreFactory.getCloudDataStore().getRegistrationData(sessionId, limit, language);
    }

    @Override
    public Single<ResponseResult> downloadReport(String quizId) {
        return dataStoreFactory.getCloudDataStore().downloadReport(quizId);
    }

    @Override
    public Single<ResponseResult> updateCardStatus(String userId, String cardId) {
        // Goes through getDataStore(), which returns the same cloud store the other methods use,
        // so the choice of accessor does not change which instance runs.
        return dataStoreFactory.getDataStore().updateCardStatus(userId, cardId);
    }

    @Override
    public Single<ResponseResult> dismissCard(String cardId) {
        // The domain name is dismissCard while the store method is removeCard; both names reach
        // the same store call.
        return dataStoreFactory.getCloudDataStore().removeCard(cardId);
    }

    @Override
    public Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate) {
        return dataStoreFactory.getCloudDataStore().updateLinkImage(cardId, linkImageUpdate);
    }

    @Override
    public Single<MarkAsComplete> markPollAsComplete(String cardId, PollOptionResponse pollOptionResponse, boolean lhg, String source, String feature) {
        return dataStoreFactory.getCloudDataStore().markPollAsComplete(cardId, pollOptionResponse, lhg, source, feature);
    }

    @Override
    public Single<ResponseResult> bookmarkCard(String cardId, String cardType) {
        // Like updateCardStatus, likeCard, postInsight and followCard, this uses getDataStore(),
        // with the same result as getCloudDataStore().
        return dataStoreFactory.getDataStore().bookmarkCard(cardId, cardType);
    }

    @Override
    public Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter) {
        return dataStoreFactory.getCloudDataStore().createPollCard(createPollCardParameter);
    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        return dataStoreFactory.getCloudDataStore().addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter);
    }

    @Override
    public Single<Filestack> getFilestack(String identifier) {
        return dataStoreFactory.getCloudDataStore().getFilestack(identifier);
    }

    @Override
    public Single<Card> editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        return dataStoreFactory.getCloudDataStore().editSmartbite(cardId, editSmartbiteParameters);
    }

    @Override
    public Single<Resource> getResource(String id, boolean userIdPassed) {
        // userIdPassed is handed to the store as its boolean parameter named userId.
        return dataStoreFactory.getCloudDataStore().getResource(id, userIdPassed);
    }

    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        return dataStoreFactory.getDataStore().postInsight(postInsight);
    }

    @Override
    public Single<ResponseResult> hideCard(String cardId) {
        return dataStoreFactory.getCloudDataStore().hideCard(cardId);
    }

    @Override
    public Single<MarkAsComplete> markUserContentAsComplete(UserContentCompletion userContentCompletion, boolean lhg, String source, String feature) {
        return dataStoreFactory.getCloudDataStore().markUserContentAsComplete(userContentCompletion, lhg, source, feature);
    }

    @Override
    public Single<Card> getCompletedCard(UserContentCompletion userContentCompletion) {
        return dataStoreFactory.getCloudDataStore().getCompletedCard(userContentCompletion);
    }

    @Override
    public Single<Boolean> verifyDuplicateLink(String cardId, String cardType) {
        return dataStoreFactory.getCloudDataStore().verifyDuplicateLink(cardId, cardType);
    }

    @Override
    public Single<MultiQuizCard> submitMultiQuiz(String cardId, Map<Integer, List<Integer>> submittedAnswers, boolean lhg, String source, String feature) {
        // submittedAnswers is passed on unchanged; the cloud store wraps this same map in a
        // SubmittedAnswer entity.
        return dataStoreFactory.getCloudDataStore().submitMultiQuiz(cardId, submittedAnswers, lhg, source, feature);
    }

    @Override
    public Single<ResponseResult> likeCard(String cardId, String cardType) {
        return dataStoreFactory.getDataStore().likeCard(cardId, cardType);
    }

    @Override
    public Single<MarkAsComplete> markCardAsComplete(String cardId, boolean lhg, String source, String feature) {
        return dataStoreFactory.getCloudDataStore().markCardAsComplete(cardId, lhg, source, feature);
    }

    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        return dataStoreFactory.getCloudDataStore().promoteCard(cardId);
    }

    @Override
    public Single<Card> editPathwaySmartbite(String id, EditSmartbiteParameters editSmartbiteParameters) {
        // Reaches the store's editPathwaySmartbite, which calls a different Cloud method than
        // editSmartbite does, so the two must not be swapped.
        return dataStoreFactory.getCloudDataStore().editPathwaySmartbite(id, editSmartbiteParameters);
    }

    @Override
    public Single<ResponseResult> followCard(String userId, String cardId) {
        return dataStoreFactory.getDataStore().followCard(userId, cardId);
    }

    @Override
    public Single<Insight> getInsightPage(String key, int page, int limit) {
        // Same result type as getInsight but with no order argument.
        return dataStoreFactory.getCloudDataStore().getInsightPage(key, page, limit);
    }

    @Override
    public Single<AttendeesData> getAttendeesData(int sessionId, int limit, int page) {
        // Argument order here is sessionId, limit, page, which differs from the page, limit order
        // of getInsight and getInsightPage.
        return dataStoreFactory.getCloudDataStore().getAttendeesData(sessionId, limit, page);
    }
}
