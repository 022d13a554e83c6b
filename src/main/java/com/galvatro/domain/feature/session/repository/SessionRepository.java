/*
 * Declares the session data operations that callers reach through, covering the current user and
 * other users, courses and their verticals, cards, deeplink payloads, forum posts, cache entries,
 * organizations, scripts and downloadable content. Every method returns an rx.Single, so each call
 * gives its subscriber one value or one error rather than a stream. Most save, update and remove
 * operations report a Boolean, while reads emit the model object, list or map that was asked for.
 */
package com.galvatro.domain.feature.session.repository;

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

public interface SessionRepository {

    Single<Boolean> updateCourseProgress(int courseId, int userId);

    Single<Boolean> isCourseCompleted(int id, int userId);

    Single<User> getCurrentUser();

    Single<Boolean> saveUser(User user);

    Single<Boolean> deleteUser(User user);

    Single<Card> getCard(String key);

    Single<Boolean> clearSession();

    Single<Boolean> handleDeeplink(String key, DeeplinkPayload deeplinkPayload);

    Single<Boolean> validateToken(String token);

    /**
     * This is the only method here with a raw Single, so subscribers get its emitted value as
     * Object with no element type to rely on.
     */
    Single removeCard(int key, int userId);

    Single<List<CourseVertical>> getCourseVerticals(String id);

    Single<User> getUserById(int id);

    Single<Boolean> saveDownloadableContent(Map<String, DownloadableCourseContentItem> map, String id);

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<DeeplinkPayload> getDeeplinkPayload(String key);

    Single<Boolean> saveSessionCredentials(String key, String value, String orgId);

    Single<Course> getCourse(int id);

    Single<Boolean> saveCourse(Course course);

    Single<ForumPost> getForumPost(int id);

    Single<User> getUserProfile(int id);

    Single<Map<String, DownloadableCourseContentItem>> getDownloadableContent(String key);

    Single<Boolean> updateProgress(int cardId, int userId);

    Single<Boolean> saveCache(Cache cache);

    Single<Boolean> removeCacheEntry(String key);

    Single<Boolean> saveOrganization(Organization organization);

    Single<CardActionDataEvent> getCardActionEvent(String key);

    Single<Boolean> updateCardVote(int id, int votes);

    /**
     * Both lookup keys are plain strings passed by position, so the compiler cannot catch them
     * being swapped at a call site.
     */
    Single<DownloadableCourseContentItem> getDownloadableItem(String key, String key1);

    Single<Boolean> updateCardRating(Card card, int rating);

    Single<Boolean> removeCardByKey(String key);

    Single<User> refreshUser();

    Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals, String id);

    Single<List<User>> getUsers(boolean isSync);

    Single<Boolean> syncSession();

    Single<Integer> getCourseCount(int id);

    Single<Boolean> updatePromotionalCourse(PromotionalCourse promotionalCourse, int id);

    /**
     * Unlike saveCache, which emits a Boolean, this emits a Cache object to the subscriber.
     */
    Single<Cache> updateCache(Cache cache);

    Single<Organization> getOrganization(int id);

    Single<Boolean> updateScript(PYPScript pypScript, int id);

    Single<List<PYPScript>> getScripts(int id);

    Single<PYPScript> getScript(int id, String keyword);

    Single<List<Card>> getCards(int id);

    Single<Boolean> updateUserProfile(User user);

    Single<Boolean> addUserToCache(User user);

    Single<Boolean> setCardTitle(int id, String title);

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<Boolean> saveQuizScore(String key, int id, int quizId);

    Single<Boolean> markAsRead(String key, String id);

    Single<Boolean> saveCardActionEvent(CardActionDataEvent cardActionDataEvent, String id);

    /**
     * This is one of the few reads with no parameters; it emits a list of Integer ids.
     */
    Single<List<Integer>> getFollowedIds();
}
