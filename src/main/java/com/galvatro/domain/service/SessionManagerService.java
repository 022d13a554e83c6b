/*
 * Declares the session layer's operations: organization, user and session lookup, login and token
 * refresh, content and course queries, forum posting, card tracking and download sync. Every
 * method that takes an rx SingleSubscriber takes it first and returns void, so its results and
 * errors reach the caller only through that subscriber. The remaining calls report nothing back.
 */
package com.galvatro.domain.service;

import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public interface SessionManagerService {

    /**
     * Subscribers use the raw SingleSubscriber type, so the compiler does not check what value
     * type each implementation emits. Callers must know the emitted type for each method.
     */
    void fetchOrganizationById(SingleSubscriber subscriber, int orgId);

    void saveOrganization(Organization organizationDetail);

    void fetchUserProfile(SingleSubscriber subscriber);

    void addUserToCache(SingleSubscriber subscriber, User user);

    void fetchUserCourses(SingleSubscriber subscriber, User userId);

    void fetchUserDetails(SingleSubscriber subscriber, User user);

    void fetchAllSessions(SingleSubscriber subscriber);

    void fetchSessionById(SingleSubscriber subscriber, int userId);

    void fetchSession(SingleSubscriber subscriber);

    void fetchSessionState(SingleSubscriber subscriber);

    void fetchSessionFiltered(SingleSubscriber subscriber, boolean filtered);

    /**
     * This call, like saveUser, clearUser, saveCache and the deeplink calls, takes no subscriber,
     * so it gives callers no result or error through this interface.
     */
    void saveUserSession(User userDetail, Cache userCache, Organization orgCache);

    void saveUser(User user);

    void clearUser(User user);

    void setUseCase(SessionRequest useCase);

    /**
     * User, password and token arrive as three plain Strings, and the outcome is reported only
     * through the subscriber.
     */
    void performLogin(SingleSubscriber subscriber, String user, String password, String token);

    void updateSessionToken(SingleSubscriber subscriber, String newToken, String refreshToken);

    void updateSessionLimits(int limitOne, int limitTwo);

    void saveCache(Cache cache);

    void fetchCardById(SingleSubscriber subscriber, String keys);

    void handleDeeplink(String deeplink, DeeplinkPayload payload);

    void clearDeeplink(String deeplink);

    /**
     * pageNum and pageSize are plain ints. The interface fixes neither whether pages start at 0 or
     * 1 nor any bound on size.
     */
    void fetchPagedItems(SingleSubscriber subscriber, int pageNum, int pageSize);

    void enrollPromotionalCourse(SingleSubscriber subscriber, PromotionalCourse pr, int prId);

    /**
     * The contract leaves open whether the end of the range is inclusive, and the same holds for
     * fetchRange and fetchScoreRange.
     */
    void fetchCourseProgressRange(SingleSubscriber subscriber, int start, int end);

    void fetchCourseProgress(SingleSubscriber subscriber, int cId);

    void trackCardAction(SingleSubscriber subscriber, CardActionDataEvent cardActionEventData, String session);

    void fetchTeamById(SingleSubscriber subscriber, int teamId);

    void fetchItemById(SingleSubscriber subscriber, int contentId);

    void runScript(SingleSubscriber subscriber, PYPScript script, int organizationId);

    void fetchByCode(SingleSubscriber subscriber, String content);

    void fetchByName(SingleSubscriber subscriber, String content);

    void fetchByLabel(SingleSubscriber subscriber, String keys);

    void fetchByKeyword(SingleSubscriber subscriber, String content);

    void fetchByUrl(SingleSubscriber subscriber, String url);

    void fetchByIdAndName(SingleSubscriber subscriber, int contentId, String name);

    void fetchByTypeAndName(SingleSubscriber subscriber, int contentType, String name);

    void fetchByPair(SingleSubscriber subscriber, String first, String second);

    void fetchCourseDetails(SingleSubscriber subscriber, Course course);

    void fetchVerticalsForCourse(SingleSubscriber subscriber, List<CourseVertical> courseVerticals, String courseId);

    void fetchByTag(SingleSubscriber subscriber, String content);

    void fetchRange(SingleSubscriber subscriber, int rangeMin, int rangeMax);

    void fetchByPosition(SingleSubscriber subscriber, int contentTypeId);

    void fetchChannelById(SingleSubscriber subscriber, int contentTypeId);

    void fetchWithCache(SingleSubscriber subscriber, Cache courseRequest);

    void fetchWithPaging(SingleSubscriber subscriber, String type, int pageNum, int pageSize);

    void fetchScoreRange(SingleSubscriber subscriber, int rangeMin, int rangeMax);

    void fetchPostById(SingleSubscriber subscriber, int forumId);

    void replyToForumPost(SingleSubscriber subscriber, ForumPost post);

    void submitForumPost(SingleSubscriber subscriber, ForumPost forumPost);

    /**
     * refreshMap is keyed by String, and listener is a plain String rather than a callback object.
     * Completion reaches the caller through the subscriber.
     */
    void syncDownloadedCourseContent(SingleSubscriber subscriber, Map<String, DownloadableCourseContentItem> refreshMap, String listener);

    /**
     * progress is a bare int, and this contract fixes no range for it.
     */
    void updateCardProgress(SingleSubscriber subscriber, Card cardItem, int progress);
}
