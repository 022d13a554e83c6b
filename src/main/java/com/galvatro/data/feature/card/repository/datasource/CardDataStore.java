/*
 * Declares the card operations the data layer can perform, each returning an rx Single that emits
 * one domain model or an error. CardDataRepository calls it through the instance from
 * CardDataStoreFactory, and CloudCardDataStore is the implementation that factory builds,
 * converting arguments to entity types and back around each Cloud call. Parameter names here do
 * not always match the names CardDataRepository uses for the same arguments, so match arguments by
 * position.
 */
package com.galvatro.data.feature.card.repository.datasource;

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

import rx.Single;

public interface CardDataStore {
    Single<RegisterUserForVILT> registerUserForVILT(int cardId, String courseID);
    /**
     * The first parameter is named cardId here, but CardDataRepository passes its key argument in
     * this position.
     */
    Single<Insight> getInsight(String cardId, String order, int page, int limit);
    Single<RegistrationData> getRegistrationData(int sessionId, int limit, String language);
    Single<ResponseResult> followCard(String userId, String cardId);
    Single<ResponseResult> downloadReport(String quizId);
    Single<ResponseResult> updateCardStatus(String userId, String cardId);
    Single<ResponseResult> removeCard(String cardId);
    Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate);
    Single<MarkAsComplete> markPollAsComplete(String cardId, PollOptionResponse pollOptionResponse, boolean lhg, String source, String feature);
    Single<ResponseResult> bookmarkCard(String cardId, String cardType);
    Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter);
    Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);
    Single<Filestack> getFilestack(String identifier);
    Single<Card> editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters);
    /**
     * The boolean named userId is what CardDataRepository calls userIdPassed; the cloud
     * implementation passes it with id to ResourceParametersEntityDataMapper.toResourceParameters.
     */
    Single<Resource> getResource(String id, boolean userId);
    Single<Card> postInsight(PostInsight postInsight);
    Single<ResponseResult> hideCard(String cardId);
    Single<MarkAsComplete> markUserContentAsComplete(UserContentCompletion userContentCompletion, boolean lhg, String source, String feature);
    Single<Card> getCompletedCard(UserContentCompletion userContentCompletion);
    Single<Boolean> verifyDuplicateLink(String id, String url);
    /**
     * submittedAnswers maps an Integer key to a list of Integers; the cloud implementation sends
     * this map without changing it.
     */
    Single<MultiQuizCard> submitMultiQuiz(String cardId, Map<Integer, List<Integer>> submittedAnswers, boolean lhg, String source, String feature);
    Single<ResponseResult> likeCard(String cardId, String cardType);
    Single<MarkAsComplete> markCardAsComplete(String cardId, boolean lhg, String source, String feature);
    Single<ResponseResult> promoteCard(String cardId);
    Single<Card> editPathwaySmartbite(String id, EditSmartbiteParameters editSmartbiteParameters);
    /**
     * Unlike getInsight, takes no order argument and is served by a separate Cloud call.
     */
    Single<Insight> getInsightPage(String key, int page, int limit);
    /**
     * The two ints after sessionId come as limit then page, the reverse of getInsight's page then
     * limit.
     */
    Single<AttendeesData> getAttendeesData(int sessionId, int limit, int page);
}
