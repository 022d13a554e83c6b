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

/**
 * Session and content operations. Methods taking a SingleSubscriber report their result through it
 * asynchronously, as Object, so callers must cast to the expected type.
 */
public interface SessionManagerService {

    void fetchOrganizationById(SingleSubscriber<? super Object> subscriber, int orgId);

    void saveOrganization(Organization organizationDetail);

    void fetchUserProfile(SingleSubscriber<? super Object> subscriber);

    void fetchUserStatus(SingleSubscriber<? super Object> subscriber, User userId);

    void fetchUserCourses(SingleSubscriber<? super Object> subscriber, User userId);

    void fetchUserDetails(SingleSubscriber<? super Object> subscriber, User user);

    void fetchAllSessions(SingleSubscriber<? super Object> subscriber);

    void fetchSessionById(SingleSubscriber<? super Object> subscriber, int userId);

    void fetchSession(SingleSubscriber<? super Object> subscriber);

    void fetchSessionState(SingleSubscriber<? super Object> subscriber);

    void fetchSessionFiltered(SingleSubscriber<? super Object> subscriber, boolean filtered);

    /**
     * Saves the user, the cache and the organization together as one session.
     */
    void saveUserSession(User userDetail, Cache userCache, Organization orgCache);

    void saveUser(User user);

    void clearUser(User user);

    void setUseCase(SessionRequest useCase);

    /**
     * The result or an error is delivered to the subscriber, not returned.
     */
    void performLogin(SingleSubscriber<? super Object> subscriber, String user, String password, String token);

    /**
     * Replaces the session token; the refresh token is passed alongside it.
     */
    void updateSessionToken(SingleSubscriber<? super Object> subscriber, String newToken, String refreshToken);

    /**
     * Sets two session limits.
     */
    void updateSessionLimits(int limitOne, int limitTwo);

    void saveCache(Cache cache);

    void fetchCardById(SingleSubscriber<? super Object> subscriber, String keys);

    void handleDeeplink(String deeplink, DeeplinkPayload payload);

    void clearDeeplink(String deeplink);

    /**
     * Paging parameters; callers should use the same numbering base as the backend.
     */
    void fetchPagedItems(SingleSubscriber<? super Object> subscriber, int pageNum, int pageSize);

    void enrollPromotionalCourse(SingleSubscriber<? super Object> subscriber, PromotionalCourse pr, int prId);

    /**
     * Requests progress between start and end; the order of the bounds is not checked here.
     */
    void fetchCourseProgressRange(SingleSubscriber<? super Object> subscriber, int start, int end);

    void fetchCourseProgress(SingleSubscriber<? super Object> subscriber, int cId);

    void trackCardAction(SingleSubscriber<? super Object> subscriber, CardActionDataEvent cardActionEventData, String session);

    void fetchTeamById(SingleSubscriber<? super Object> subscriber, int teamId);

    void fetchItemById(SingleSubscriber<? super Object> subscriber, int contentId);

    void runScript(SingleSubscriber<? super Object> subscriber, PYPScript script, int organizationId);

    void fetchByCode(SingleSubscriber<? super Object> subscriber, String content);

    void fetchByName(SingleSubscriber<? super Object> subscriber, String content);

    void fetchByLabel(SingleSubscriber<? super Object> subscriber, String keys);

    void fetchByKeyword(SingleSubscriber<? super Object> subscriber, String content);

    void fetchByUrl(SingleSubscriber<? super Object> subscriber, String url);

    void fetchByIdAndName(SingleSubscriber<? super Object> subscriber, int contentId, String name);

    void fetchByTypeAndName(SingleSubscriber<? super Object> subscriber, int contentType, String name);

    void fetchByPair(SingleSubscriber<? super Object> subscriber, String first, String second);

    void fetchCourseDetails(SingleSubscriber<? super Object> subscriber, Course course);

    void fetchVerticalsForCourse(SingleSubscriber<? super Object> subscriber, List<CourseVertical> courseVerticals, String courseId);

    void fetchByTag(SingleSubscriber<? super Object> subscriber, String content);

    /**
     * Minimum and maximum; the interface does not enforce rangeMin <= rangeMax.
     */
    void fetchRange(SingleSubscriber<? super Object> subscriber, int rangeMin, int rangeMax);

    void fetchByPosition(SingleSubscriber<? super Object> subscriber, int contentTypeId);

    void fetchChannelById(SingleSubscriber<? super Object> subscriber, int contentTypeId);

    void fetchWithCache(SingleSubscriber<? super Object> subscriber, Cache courseRequest);

    /**
     * Paged fetch filtered by a type string.
     */
    void fetchWithPaging(SingleSubscriber<? super Object> subscriber, String type, int pageNum, int pageSize);

    void fetchScoreRange(SingleSubscriber<? super Object> subscriber, int rangeMin, int rangeMax);

    void fetchPostById(SingleSubscriber<? super Object> subscriber, int forumId);

    void replyToForumPost(SingleSubscriber<? super Object> subscriber, ForumPost post);

    void submitForumPost(SingleSubscriber<? super Object> subscriber, ForumPost forumPost);

    /**
     * The map is keyed by a string id; each entry is one downloaded item to sync.
     */
    void syncDownloadedCourseContent(SingleSubscriber<? super Object> subscriber, Map<String, DownloadableCourseContentItem> refreshMap, String listener);

    /**
     * Progress is an int; its range is decided by the implementation.
     */
    void updateCardProgress(SingleSubscriber<? super Object> subscriber, Card cardItem, int progress);
}
