/*
 * Forwards session, user, card, course and forum requests from the service interface to one
 * SessionRequest, which must be supplied through setUseCase before any forwarding call. Most
 * methods hand the caller's SingleSubscriber straight through, so results and errors arrive there.
 * The save, clear, deeplink and limit methods instead pass their own subscribers that only log.
 * saveUserSession ties several of these together: it patches the user and cache from an
 * organization and then starts three writes whose outcomes it does not check. Which SessionRequest
 * operation runs is fixed by the execute call in each body, which often differs from the method's
 * own name.
 */
package com.galvatro.domain.service.impl;

import com.galvatro.domain.constant.EdDomainConstant;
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
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * As a javax.inject singleton, one instance per injector scope holds the SessionRequest, so
 * setUseCase on it affects every caller sharing that instance.
 */
@Singleton
public class SessionManagerServiceImpl implements SessionManagerService {

    /**
     * Null until setUseCase runs. Every forwarding method except fetchSessionState dereferences it
     * without a check and would throw NullPointerException before then.
     */
    private SessionRequest sessionRequest;

    @Inject
    public SessionManagerServiceImpl() {
        // Logs only when EdDomainConstant.isCacheEnabled is true, the same gate used by most log
        // lines in this class.
        if (EdDomainConstant.isCacheEnabled) Timber.d("Created a session manager service!");
    }

    /**
     * Fallback subscriber for calls whose results no caller consumes. Success and failure are only
     * logged, and only when EdDomainConstant.isCacheEnabled is true. The private constructor
     * limits creation to this class.
     */
    public final class SessionManagerSubscriber extends SingleSubscriber<Boolean> {
        private SessionManagerSubscriber() {}

        @Override
        public void onSuccess(Boolean value) {
            if (EdDomainConstant.isCacheEnabled) Timber.d("SessionManagerSubscriber onSuccess ==>> " + value);
        }

        @Override
        public void onError(Throwable exception) {
            if (EdDomainConstant.isCacheEnabled) Timber.e("SessionManagerSubscriber onError ==>> " + exception.getMessage());
        }
    }

    @Override
    public void fetchSession(SingleSubscriber subscriber) {
        // The subscriber is a raw type, so the value it receives is decided by
        // executeGetOrganizationSettings, not here.
        sessionRequest.executeGetOrganizationSettings(subscriber);
    }

    @Override
    public void fetchSessionById(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetCourseCount(subscriber, id);
    }

    @Override
    public void fetchUserProfile(SingleSubscriber subscriber) {
        sessionRequest.executeGetForumPosts(subscriber);
    }

    @Override
    public void fetchSessionFiltered(SingleSubscriber subscriber, boolean isUserLogout) {
        // The logout flag is forwarded unchanged; how it changes the result is decided inside
        // executeGetSettings.
        sessionRequest.executeGetSettings(subscriber, isUserLogout);
    }

    @Override
    public void enrollPromotionalCourse(SingleSubscriber subscriber, PromotionalCourse promotionalCourse, int offset) {
        sessionRequest.executeGetPromotionalCourseDetails(subscriber, promotionalCourse, offset);
    }

    @Override
    public void fetchCourseProgress(SingleSubscriber subscriber, int cardOffset) {
        sessionRequest.executeGetPromotionalCourse(subscriber, cardOffset);
    }

    @Override
    public void fetchCourseProgressRange(SingleSubscriber subscriber, int startIndex, int endIndex) {
        // Both indexes are passed as given, with no ordering or range check here, so callers must
        // supply a valid pair; the same holds for the other index-range methods below.
        sessionRequest.executeGetPagedFeed(subscriber, startIndex, endIndex);
    }

    @Override
    public void performLogin(SingleSubscriber subscriber, String username, String password, String organizationId) {
        // Credentials and organization id reach executeGetCardBySlug unchanged; nothing is
        // validated or trimmed here.
        sessionRequest.executeGetCardBySlug(subscriber, username, password, organizationId);
    }

    /**
     * The result is discarded: success is ignored and a failed save is only logged.
     */
    @Override
    public void saveUser(User user) {
        // This anonymous subscriber logs failures unconditionally, unlike the flag-gated logging
        // elsewhere. The same execute call backs fetchUserCourses, which uses a caller's
        // subscriber.
        sessionRequest.executeGetUserOrganization(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {}
            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Save User Error: " + throwable.getMessage());
            }
        },user);
    }

    /**
     * The callback logs "Added User", but this runs executeGetUserActivities with the given
     * user.
     */
    @Override
    public void clearUser(User user) {
        // saveUserSession calls this after updating the user's fields, so the updated user is what
        // gets passed. The error branch logs even when EdDomainConstant.isCacheEnabled is false.
        sessionRequest.executeGetUserActivities(
                new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (EdDomainConstant.isCacheEnabled) Timber.d("Added User: " + value);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Timber.e("Add User Error: " + exception.getMessage());
                    }
                }, user
        );
    }

    @Override
    public void saveUserSession(User user, Cache cache, Organization organization) {
            // Does nothing for a null user. Organization and cache are dereferenced without
            // checks, so both must be non-null whenever user is.
            if (user!=null) {
                // Set before the user is passed on, so clearUser receives the updated value.
                user.current = 1;
                // Organization values replace the user's only when set: the id must be positive
                // and the strings non-null. Example: organization.id 0 with user.organizationId 7
                // keeps 7; organization.id 12 replaces it with 12.
                user.organizationId = organization.id > 0 ? organization.id : user.organizationId;
                user.organizationHostName = (organization.hostName == null) ? user.organizationHostName : organization.hostName;
                user.organizationImageUrl = (organization.imageUrl == null) ? user.organizationImageUrl : organization.imageUrl;
                user.organizationHomePage = (organization.homePage == null) ? user.organizationHomePage : organization.homePage;
                // Cache ids follow the same rule. oid comes from a positive organization id and
                // uid from a positive user id; otherwise each keeps its old value.
                cache.oid = organization.id > 0 ? organization.id : cache.oid;
                cache.uid = user.id > 0 ? user.id : cache.uid;
                // Each of the three calls hands work to SessionRequest with a subscriber that only
                // logs. Nothing here waits for or checks the results, so a failure does not stop
                // the later calls or the flag below.
                clearUser(user);
                saveCache(cache);
                saveOrganization(organization);
                // Cleared right after the three requests are issued, without regard to their
                // outcome.
                EdDomainConstant.isSessionExpired = false;
            }
    }

    @Override
    public void fetchVerticalsForCourse(SingleSubscriber subscriber, List<CourseVertical> courseVerticalList, String query) {
        sessionRequest.executeGetVerticalsForCourses(subscriber, courseVerticalList, query);
    }

    @Override
    public void handleDeeplink(String deepLink, DeeplinkPayload params) {
        // The result only produces a log line, and only when EdDomainConstant.isCacheEnabled is
        // true; the caller receives nothing back.
        sessionRequest.executeGetDeeplinkResult(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (EdDomainConstant.isCacheEnabled)
                    Timber.d("Deeplink Bundle added successfully");
            }

            @Override
            public void onError(Throwable exception) {
                if (EdDomainConstant.isCacheEnabled)
                    Timber.e("Exception caught in addDeepLinkBundle %s", exception.getMessage());
            }
        }, deepLink, params);
    }

    @Override
    public void clearDeeplink(String requestId) {
        // Runs executeGetTagCards with the requestId and a subscriber whose outcome is only
        // logged, so callers get no result or error.
        sessionRequest.executeGetTagCards(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (EdDomainConstant.isCacheEnabled)
                    Timber.d("Deeplink Bundle cleared successfully");
            }

            @Override
            public void onError(Throwable exception) {
                if (EdDomainConstant.isCacheEnabled)
                    Timber.e("Exception caught in clearDeepLinkBundle %s", exception.getMessage());
            }
        }, requestId);
    }

    @Override
    public void fetchCardById(SingleSubscriber subscriber, String requestId) {
        // Same SessionRequest call as fetchByTag, so both reach executeGetCardByLink with their
        // single string argument.
        sessionRequest.executeGetCardByLink(subscriber, requestId);
    }

    @Override
    public void syncDownloadedCourseContent(SingleSubscriber subscriber, Map<String, DownloadableCourseContentItem> downloadableCourseItems, String trackingId) {
        sessionRequest.executeGetDownloadableItems(subscriber, downloadableCourseItems, trackingId);
    }

    @Override
    public void fetchPostById(SingleSubscriber subscriber, int progressOffset) {
        sessionRequest.executeGetUserProfile(subscriber, progressOffset);
    }

    @Override
    public void fetchItemById(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetSuggestedPathways(subscriber, id);
    }

    @Override
    public void fetchTeamById(SingleSubscriber subscriber, int learningPathId) {
        sessionRequest.executeGetCourseProgress(subscriber, learningPathId);
    }

    @Override
    public void fetchPagedItems(SingleSubscriber subscriber, int startIndex, int endIndex) {
        sessionRequest.executeGetPagedCards(subscriber, startIndex, endIndex);
    }

    @Override
    public void fetchByUrl(SingleSubscriber subscriber, String url) {
        sessionRequest.executeGetCardActionEvent(subscriber, url);
    }

    @Override
    public void fetchChannelById(SingleSubscriber subscriber, int learningPathId) {
        sessionRequest.executeGetPathwayProgress(subscriber, learningPathId);
    }

    @Override
    public void trackCardAction(SingleSubscriber subscriber, CardActionDataEvent event, String requestId) {
        sessionRequest.executeSubmitCardAction(subscriber, event, requestId);
    }

    @Override
    public void updateSessionToken(SingleSubscriber subscriber, String token, String requestId) {
        sessionRequest.executeGetCardByBackend(subscriber, token, requestId);
    }

    @Override
    public void fetchOrganizationById(SingleSubscriber subscriber, int progressOffset) {
        sessionRequest.executeGetCourseCache(subscriber, progressOffset);
    }

    @Override
    public void submitForumPost(SingleSubscriber subscriber, ForumPost post) {
        sessionRequest.executeAddForumPost(subscriber, post);
    }

    @Override
    public void saveCache(Cache cache) {
        // A fresh SessionManagerSubscriber means a failed upload is only logged and never reported
        // to the caller; saveUserSession depends on this behaviour.
        sessionRequest.executeUploadCache(new SessionManagerSubscriber(), cache);
    }

    @Override
    public void saveOrganization(Organization organization) {
        // Same pattern as saveCache: executeGetOrganizationBranding's outcome is only logged.
        sessionRequest.executeGetOrganizationBranding(new SessionManagerSubscriber(), organization);
    }

    @Override
    public void fetchWithCache(SingleSubscriber subscriber, Cache cache) {
        sessionRequest.executeUpdateCache(subscriber, cache);
    }

    @Override
    public void fetchByIdAndName(SingleSubscriber subscriber, int id, String name) {
        sessionRequest.executeGetCardsByType(subscriber, id, name);
    }

    @Override
    public void updateCardProgress(SingleSubscriber subscriber, Card card, int complete) {
        sessionRequest.executeGetCardStep(subscriber, card, complete);
    }

    @Override
    public void fetchAllSessions(SingleSubscriber subscriber) {
        sessionRequest.executeGetNotifications(subscriber);
    }

    @Override
    public void fetchByName(SingleSubscriber subscriber, String url) {
        sessionRequest.executeRemoveBookmark(subscriber, url);
    }

    @Override
    public void fetchByTag(SingleSubscriber subscriber, String url) {
        sessionRequest.executeGetCardByLink(subscriber, url);
    }

    @Override
    public void fetchScoreRange(SingleSubscriber subscriber, int startId, int endId) {
        sessionRequest.executeGetCardsPage(subscriber, startId, endId);
    }

    @Override
    public void fetchByPair(SingleSubscriber subscriber, String cardId, String token) {
        sessionRequest.executeGetCardFeedback(subscriber, cardId, token);
    }

    @Override
    public void fetchUserDetails(SingleSubscriber subscriber, User user) {
        sessionRequest.executeGetUserFollowers(subscriber, user);
    }

    @Override
    public void fetchCourseDetails(SingleSubscriber subscriber, Course course) {
        sessionRequest.executeGetCourseDetails(subscriber, course);
    }

    @Override
    public void runScript(SingleSubscriber subscriber, PYPScript pypScript, int complete) {
        sessionRequest.executeGetScriptResult(subscriber, pypScript, complete);
    }

    @Override
    public void fetchByKeyword(SingleSubscriber subscriber, String token) {
        sessionRequest.executeGetSessionSummary(subscriber, token);
    }

    @Override
    public void fetchByCode(SingleSubscriber subscriber, String authCode) {
        sessionRequest.executeGetCardByTokenDirect(subscriber, authCode);
    }

    @Override
    public void addUserToCache(SingleSubscriber subscriber, User user) {
        sessionRequest.executeAddUserToCache(subscriber, user);
    }

    @Override
    public void fetchRange(SingleSubscriber subscriber, int startIndex, int endIndex) {
        sessionRequest.executeGetPagedCourseStats(subscriber,startIndex,endIndex);
    }

    @Override
    public void replyToForumPost(SingleSubscriber subscriber, ForumPost post) {
        sessionRequest.executeSubmitForumPost(subscriber, post);
    }

    /**
     * Must run before any other method. Replacing the SessionRequest later redirects all
     * subsequent calls, including those from other holders of this instance.
     */
    @Override
    public void setUseCase(@Named(value = "setSessionRequest") SessionRequest sessionRequest) {
        this.sessionRequest = sessionRequest;
    }

    @Override
    public void fetchSessionState(SingleSubscriber singleSubscriber) {
        // The only method that tolerates a missing SessionRequest. Without one it returns silently
        // and the subscriber is never called, so a caller waiting on it gets no signal.
        if (sessionRequest != null) {
            sessionRequest.executeGetCurrentUserCache(singleSubscriber);
        }
    }

    @Override
    public void fetchWithPaging(SingleSubscriber subscriber, String query, int via, int limit) {
        // A null subscriber is replaced by a SessionManagerSubscriber, so its results are then
        // only logged; every other method passes the subscriber through as given.
        sessionRequest.executeGetCardsBySearch(subscriber == null ? new SessionManagerSubscriber() : subscriber, query, via, limit);
    }

    @Override
    public void fetchByPosition(SingleSubscriber subscriber, int count) {
        sessionRequest.executeGetCourseVerticals(subscriber, count);
    }

    @Override
    public void fetchByLabel(SingleSubscriber subscriber, String label) {
        sessionRequest.executeGetSearchResults(subscriber, label);
    }

    @Override
    public void fetchUserCourses(SingleSubscriber subscriber, User user) {
        // Shares executeGetUserOrganization with saveUser, but here the caller's subscriber
        // receives the result.
        sessionRequest.executeGetUserOrganization(subscriber, user);
    }

    @Override
    public void updateSessionLimits(int startIndex, int endIndex) {
        // The indexes are forwarded unchecked. The outcome is only logged, and failures are logged
        // even when EdDomainConstant.isCacheEnabled is false.
        sessionRequest.executeGetLeaderboard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (EdDomainConstant.isCacheEnabled)
                    Timber.d("Clean content?: " + result);
            }

            @Override
            public void onError(Throwable ex) {
                Timber.e("Clean content error: " + ex.getMessage());
            }
        }, startIndex, endIndex);
    }

    @Override
    public void fetchByTypeAndName(SingleSubscriber subscriber, int id, String name) {
        // Takes the same id and name arguments as fetchByIdAndName, but runs
        // executeGetCardByPosition instead of executeGetCardsByType.
        sessionRequest.executeGetCardByPosition(subscriber, id, name);
    }
}
