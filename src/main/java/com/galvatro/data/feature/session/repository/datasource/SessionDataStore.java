/*
 * Declares the session storage operations behind both the cache-backed and the database-backed
 * store. Each returns an RxJava Single carrying either the data or a Boolean.
 * SessionDataStoreFactory decides which implementation a caller gets, so the same call can reach
 * either backing store. Behaviour differs by store: each store writes to its own backing first and
 * only then copies some user and card data to the other.
 */
package com.galvatro.data.feature.session.repository.datasource;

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

import rx.Single;

public interface SessionDataStore {

    Single<Boolean> saveCardState(int userId, String cardId);

    Single<Boolean> updateCardCount(String cardId, int count, int uid);

    Single<Boolean> markCourseComplete(int id, int uid);

    Single<Boolean> setChannelFollowOrMark(int id, int uid);

    Single<List<Integer>> getUserIds();

    /**
     * The Cache here is the domain model type, not the data-layer Cache that the implementations
     * hold.
     */
    Single<Cache> getCache(Cache cache);

    Single<Organization> getOrganization(int organizationId);

    Single<Boolean> setUserCourseFlag(int id, int uid);

    Single<Boolean> clearCourseFlag(int id, int uid);

    Single<Boolean> deleteCard(String uid);

    Single<List<Card>> getCards(int uid);

    Single<List<User>> getAllUsers();

    Single<Integer> getCount(int channelId);

    Single<User> getLoggedInUser();

    Single<Boolean> hasCachedSession();

    Single<User> getCurrentUser();

    /**
     * In both stores the emitted Boolean comes from the first backing written, and the second
     * write happens in a map after it.
     */
    Single<Boolean> updateUser(User user);

    Single<Boolean> setProgress(int id, int courseId);

    Single<Boolean> saveOrganization(Organization organization);

    Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int userId);

    Single<Boolean> savePypScript(PYPScript script, int userId);

    Single<List<PYPScript>> getPypScripts(int userId);

    Single<PYPScript> getPypScript(int userId, String scriptName);

    /**
     * In the database store the result is true whenever the related-user lookup succeeds.
     */
    Single<Boolean> removeUser(User contact);

    Single<Boolean> cacheUser(User user);

    Single<Boolean> saveUser(User userSession);

    Single<User> getUserById(int uid);

    Single<User> getUserByUid(int uid);

    Single<Card> getCard(String uid);

    Single<Boolean> saveCardActionEvent(CardActionDataEvent event, String cardId);

    Single<CardActionDataEvent> getCardActionEvent(String cardId);

    /**
     * The cache store writes the card to the cache and then to the database unless onlySaveInCache
     * is set. The database store emits false.
     */
    Single<Boolean> saveCardOffline(Card contentItem, int uid);

    Single<Boolean> saveCache(Cache cache);

    /**
     * Each implementation clears only its own backing store.
     */
    Single<Boolean> clearSession();

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<ForumPost> getForumPost(int forumId);

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<Boolean> saveCourseContentItems(Map<String, DownloadableCourseContentItem> contentItems, String courseId);

    Single<Map<String, DownloadableCourseContentItem>> getCourseContentItems(String uid);

    Single<DownloadableCourseContentItem> getContentItem(String courseId, String uid);

    Single<Boolean> saveDeeplink(String url, DeeplinkPayload payload);

    Single<DeeplinkPayload> getDeeplink(String url);

    Single<Boolean> deleteDeeplink(String url);

    Single<Boolean> saveSessionToken(String authToken, String refreshToken, String deviceToken);

    Single<Boolean> saveDeeplinkUrl(String deeplinkId, String deeplink);

    Single<Course> getCourse(int id);

    Single<Boolean> saveCourse(Course course);

    Single<List<CourseVertical>> getCourseVerticals(String courseId);

    Single<Boolean> saveVerticals(List<CourseVertical> map, String courseId);

    Single<Boolean> removeCard(String url);
}
