/*
 * Declares the card operations the domain layer can ask for without knowing how they are carried
 * out. These include promoting, hiding, liking, bookmarking and following cards, completing polls,
 * quizzes and content, editing smartbites, posting insights, and registration and attendee data
 * for VILT sessions. Every method returns an rx Single, so each subscription ends in exactly one
 * value or one error. Use cases receive an implementation through injection and decide which
 * threads the Single runs on.
 */
package com.galvatro.domain.feature.card.repository;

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

/**
 * Card ids are passed as String in most methods but as int in updateLinkImage,
 * getRegistrationData, registerUserForVILT and getAttendeesData, so callers must convert between
 * the two forms.
 */
public interface CardRepository {

  Single<ResponseResult> promoteCard(String cardId);

  Single<Card> getCompletedCard(UserContentCompletion cardDetails);

  Single<ResponseResult> hideCard(String cardId);

  Single<ResponseResult> downloadReport(String quizId);

  /**
   * The body is taken as an already-built String rather than a model object, so the caller is
   * responsible for its format.
   */
  Single<ResponseResult> updateCardStatus(String cardId, String jsonBody);

  Single<ResponseResult> followCard(String cardId, String jsonBody);

  Single<ResponseResult> dismissCard(String cardId);

  Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate imageUrl);

  /**
   * Besides the chosen poll option, the caller passes a forceComplete flag, a completion state and
   * a location string; the result is a MarkAsComplete rather than a plain ResponseResult.
   */
  Single<MarkAsComplete> markPollAsComplete(String cardId, PollOptionResponse pollOptionResponse,
                                            boolean forceComplete, String completionState,
                                            String location);

  Single<ResponseResult> bookmarkCard(String cardId, String cardType);

  Single<ResponseResult> likeCard(String cardId, String cardType);

  Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter);

  Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayCardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

  Single<Filestack> getFilestack(String url);

  Single<Card> editSmartbite(String id, EditSmartbiteParameters body);

  /**
   * shouldUpdate is the only flag here that changes how a resource lookup for the given url
   * behaves; its effect is left to the implementation.
   */
  Single<Resource> getResource(String url, boolean shouldUpdate);

  Single<Card> postInsight(PostInsight postInsight);

  Single<RegistrationData> getRegistrationData(int cardId, int ecl_id, String ovss_sessionId);

  Single<RegisterUserForVILT> registerUserForVILT(int cardId, String ovss_sessionId);

  /**
   * get insights for smartbite
   */
  Single<Insight> getInsight(String cardId, String insightType, int page, int limit);

  Single<AttendeesData> getAttendeesData(int cardId, int page, int limit);

  /**
   * Unlike getInsight, this variant is driven by a url together with page and limit, not by a card
   * id and insight type.
   */
  Single<Insight> getInsightPage(String url,int page, int limit);

  /**
   * Shares the forceComplete, log-detail and location arguments with markCardAsComplete, but
   * identifies the content through a UserContentCompletion instead of a bare card id.
   */
  Single<MarkAsComplete> markUserContentAsComplete(UserContentCompletion userContent,
                                                   boolean forceComplete,
                                                   String simpleOrDetailedLogs,
                                                   String location);
  Single<Card> editPathwaySmartbite(String pathwayCardId, EditSmartbiteParameters editSmartbiteParameters);

  Single<MarkAsComplete> markCardAsComplete(String cardId, boolean forceComplete, String simpleOrDetailedLogs, String location);

  /**
   * @return true if duplicate
   */
  Single<Boolean> verifyDuplicateLink(String url, String cardType);

  /**
   * selectedChoice maps each Integer key to a list of chosen Integer values, so one key can carry
   * several selections. The async flag is passed through alongside the log-detail and location
   * strings.
   */
  Single<MultiQuizCard> submitMultiQuiz(String cardId,
                                        Map<Integer, List<Integer>> selectedChoice,
                                        boolean async,
                                        String simpleOrDetailedLogs,
                                        String location);

}
