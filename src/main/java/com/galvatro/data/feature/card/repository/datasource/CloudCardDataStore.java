/*
 * Fulfils each CardDataStore method with one Cloud call: a domain object passed in is first
 * converted to its entity form by a mapper, and the Cloud Single is then mapped back to a domain
 * type. Argument conversions run as soon as the method is called, before anyone subscribes, while
 * reply mapping runs only when the Single emits; errors from Cloud skip the map step and reach the
 * subscriber as they are. The only state is the Cloud reference, shared by all calls, and no call
 * depends on another having run first.
 */
package com.galvatro.data.feature.card.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.CreatePollCardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.EditSmartbiteEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.ResourceParametersEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.UserContentCompletionDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.SubmittedAnswer;

import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * Turns domain objects into com.galvatro.model entities, calls Cloud, and maps the replies back.
 * Domain and entity types share simple names, so entity types are written fully qualified.
 */
public class CloudCardDataStore implements CardDataStore {

    /**
     * Set once in the constructor and used by every method; no other state is kept.
     */
    private final Cloud cloud;

    public CloudCardDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVILT(int cardId, String courseID) {
        // The int card id and courseID go to Cloud unchanged; the reply is converted by
        // CardEntityDataMapper.
        return cloud.registerUserForVilt(cardId, courseID).map(CardEntityDataMapper::toRegisterUserForVILT);
    }

    @Override
    public Single<Insight> getInsight(String cardId, String order, int page, int limit) {
        // The cardId parameter receives the value CardDataRepository passes as key.
        return cloud.fetchInsight(cardId, order, page, limit).map(CardEntityDataMapper::toInsight);
    }

    @Override
    public Single<RegistrationData> getRegistrationData(int sessionId, int limit, String language) {
        return cloud.fetchRegistrationData(sessionId, limit, language).map(CardEntityDataMapper::toRegistrationData);
    }

    /**
     * The parameters are built with toCardVoteParameters and sent as an unvote request.
     */
    @Override
    public Single<ResponseResult> followCard(String userId, String cardId) {
        return cloud.unvoteCard(CardEntityDataMapper.toCardVoteParameters(userId, cardId))
                .map(CloudCardDataStore::mapUnvoteResult);
    }

    @Override
    public Single<ResponseResult> downloadReport(String quizId) {
        // Plain ResponseResult replies go straight to ResponseResultMapper; the private helpers at
        // the end do the same under other names.
        return cloud.downloadReport(quizId).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<ResponseResult> updateCardStatus(String userId, String cardId) {
        return cloud.removeBookmark(CardEntityDataMapper.toBookmarkCardParameter(userId, cardId))
                .map(CloudCardDataStore::mapRemoveBookmarkResult);
    }

    @Override
    public Single<ResponseResult> removeCard(String cardId) {
        return cloud.fetchCardsByPage(cardId).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate) {
        // The link image update is converted with ResourceParametersEntityDataMapper rather than
        // CardEntityDataMapper; the int card id is sent as is.
        com.galvatro.model.LinkImageUpdate linkImageUpdate1 = ResourceParametersEntityDataMapper.toLinkImageUpdate(linkImageUpdate);
        return cloud.updateLinkImage(cardId, linkImageUpdate1).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<MarkAsComplete> markPollAsComplete(String cardId, PollOptionResponse pollOptionResponse, boolean lhg, String source, String feature) {
        // Converted before the Cloud call, so if this conversion throws, the exception leaves this
        // method directly instead of arriving through the Single.
        com.galvatro.model.PollOptionResponse pollOptionResponse1 = CardEntityDataMapper.toPollOptionResponse(pollOptionResponse);
        return cloud.markPollComplete(cardId, pollOptionResponse1, lhg, source, feature)
                .map(CardEntityDataMapper::toMarkAsComplete);
    }

    @Override
    public Single<ResponseResult> bookmarkCard(String cardId, String cardType) {
        return cloud.bookmarkCard(CardEntityDataMapper.toBookmarkCardParameter(cardId, cardType))
                .map(CloudCardDataStore::mapBookmarkResult);
    }

    @Override
    public Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter) {
        // The created card comes back as a Card entity and is turned into a domain Card by
        // CardEntityDataMapper.toCard.
        com.galvatro.model.CreatePollCardParameter createPollCardParameter1 = CreatePollCardEntityDataMapper.toCreatePollCardParameter(createPollCardParameter);
        return cloud.createPollCard(createPollCardParameter1).map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        com.galvatro.model.AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter1 = AddSmartbiteToPathawayEntityDataMapper.toAddSmartBiteToPathwayParameter(addSmartBiteToPathwayParameter);
        // The reply is mapped by UserEntityDataMapper.mapAddToPathway from the user feature, not
        // by a card mapper.
        return cloud.addSmartBiteToPathway(pathwayId, addSmartBiteToPathwayParameter1).map(UserEntityDataMapper::mapAddToPathway);
    }

    @Override
    public Single<Filestack> getFilestack(String identifier) {
        return cloud.fetchFilestack(identifier).map(CardEntityDataMapper::toFilestack);
    }

    @Override
    public Single<Card> editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        // Only the card field of the parameters object is converted; a null
        // editSmartbiteParameters throws a NullPointerException here, before any Single exists.
        // The request goes through updateSmartbiteCard, whereas editPathwaySmartbite uses
        // cloud.editSmartbite.
        com.galvatro.model.EditSmartbiteParameters editSmartbiteParameters1 = EditSmartbiteEntityDataMapper.toEditSmartbiteParameters(editSmartbiteParameters.card);
        return cloud.updateSmartbiteCard(cardId, editSmartbiteParameters1).map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<Resource> getResource(String id, boolean userId) {
        // id and the boolean userId are packed into one ResourceParameters entity, and the same
        // mapper class turns the reply back into a Resource.
        ResourceParameters resourceParameters = ResourceParametersEntityDataMapper.toResourceParameters(id, userId);
        return cloud.fetchResource(resourceParameters).map(ResourceParametersEntityDataMapper::toResource);
    }

    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        PostNewInsightParameters postNewInsightParameters = PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight);
        // mapCard only wraps CardEntityDataMapper.toCard, so this reply is converted the same way
        // as createPollCard's.
        return cloud.postInsight(postNewInsightParameters).map(CloudCardDataStore::mapCard);
    }

    @Override
    public Single<ResponseResult> hideCard(String cardId) {
        return cloud.removeFromWatchlist(cardId).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<MarkAsComplete> markUserContentAsComplete(UserContentCompletion userContentCompletion, boolean lhg, String source, String feature) {
        com.galvatro.model.UserContentCompletion userContentCompletion1 = UserContentCompletionDataMapper.toUserContentCompletionDetails(userContentCompletion);
        // lhg, source and feature go to Cloud unchanged, as in markPollAsComplete and
        // markCardAsComplete, and all three replies share toMarkAsComplete.
        return cloud.markContentComplete(userContentCompletion1, lhg, source, feature).map(CardEntityDataMapper::toMarkAsComplete);
    }

    /**
     * Uses toUserContentCompletion, not the toUserContentCompletionDetails conversion that
     * markUserContentAsComplete uses.
     */
    @Override
    public Single<Card> getCompletedCard(UserContentCompletion userContentCompletion) {
        com.galvatro.model.UserContentCompletion userContentCompletion1 = UserContentCompletionDataMapper.toUserContentCompletion(userContentCompletion);
        return cloud.fetchCardForCompletion(userContentCompletion1).map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<Boolean> verifyDuplicateLink(String id, String url) {

        return cloud.reportCard(CardEntityDataMapper.toCardReportIt(id, url));
    }

    @Override
    public Single<MultiQuizCard> submitMultiQuiz(String cardId, Map<Integer, List<Integer>> submittedAnswers, boolean lhg, String source, String feature) {
        // SubmittedAnswer is filled by field assignment, so the entity holds a reference to the
        // caller's map rather than a copy, and both share one map.
        SubmittedAnswer submittedAnswerObj = new SubmittedAnswer();
        submittedAnswerObj.submittedAnswers = submittedAnswers;
        return cloud.submitQuizAnswer(cardId, submittedAnswerObj, lhg, source, feature).map(CardEntityDataMapper::toMultiQuizCard);
    }

    @Override
    public Single<ResponseResult> likeCard(String cardId, String cardType) {
        return cloud.voteOnCard(CardEntityDataMapper.toCardVoteParameters(cardId, cardType)).map(CloudCardDataStore::mapVoteResult);
    }

    @Override
    public Single<MarkAsComplete> markCardAsComplete(String cardId, boolean lhg, String source, String feature) {
        // Card completion goes through Cloud's markCourseComplete; the reply uses the same
        // MarkAsComplete mapping as the poll and user-content completions.
        return cloud.markCourseComplete(cardId, lhg, source, feature).map(CardEntityDataMapper::toMarkAsComplete);
    }

    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        return cloud.promoteCard(cardId).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<Card> editPathwaySmartbite(String id, EditSmartbiteParameters editSmartbiteParameters) {
        com.galvatro.model.EditSmartbiteParameters editSmartbiteParameters1 = EditSmartbiteEntityDataMapper.toEditSmartbiteParameters(editSmartbiteParameters.card);
        // Same conversion as editSmartbite, including the dereference of
        // editSmartbiteParameters.card, but sent through cloud.editSmartbite under the given id.
        return cloud.editSmartbite(id, editSmartbiteParameters1).map(CardEntityDataMapper::toCard);
    }

    @Override
    public Single<Insight> getInsightPage(String key, int page, int limit) {
        // Cloud's fetchInsightForKey takes only key, page and limit, and its reply is mapped with
        // the same toInsight as getInsight.
        return cloud.fetchInsightForKey(key, page, limit).map(CardEntityDataMapper::toInsight);
    }

    @Override
    public Single<AttendeesData> getAttendeesData(int sessionId, int limit, int page) {
        // The sessionId, limit, page order is kept all the way to Cloud.
        return cloud.fetchAttendees(sessionId, limit, page).map(CardEntityDataMapper::toAttendeesData);
    }


    /**
     * The four result helpers below all delegate to ResponseResultMapper.toDomainResponseResult, so
     * every result they produce is mapped the same way.
     */
    private static ResponseResult mapBookmarkResult(com.galvatro.model.ResponseResult responseResult) {
        // Used by bookmarkCard.
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static ResponseResult mapUnvoteResult(com.galvatro.model.ResponseResult responseResult) {
        // Used by followCard.
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static ResponseResult mapRemoveBookmarkResult(com.galvatro.model.ResponseResult responseResult) {
        // Used by updateCardStatus.
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static ResponseResult mapVoteResult(com.galvatro.model.ResponseResult responseResult) {
        // Used by likeCard.
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }


    /**
     * Used only by postInsight, and adds nothing beyond CardEntityDataMapper.toCard.
     */
    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.toCard(card);
    }
}
