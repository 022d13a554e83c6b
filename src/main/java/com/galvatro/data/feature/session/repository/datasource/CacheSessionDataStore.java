/*
 * Serves session operations mainly from the Cache, and copies some writes and reads through to the
 * Database. Most methods hand the call straight to a Cache method and return its Single.
 * updateUser, saveCardOffline and setUserCourseFlag run the cache call first and chain a database
 * step in a map. The database step therefore runs only if the cache Single succeeds, and it runs
 * on the same subscription.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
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
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;

import java.util.List;
import java.util.Map;

import rx.Single;

import timber.log.Timber;

public class CacheSessionDataStore implements SessionDataStore {

    /**
     * Used only inside the map steps that follow a cache call: saveUserToDatabase, persistCard and
     * queryCourseFlag.
     */
    private final Database database;
    private final Cache cache;

    public CacheSessionDataStore(Database database, Cache cache) {
        // Logging is gated on EdDataConstant.hasLoadedSettings, so nothing is logged before that
        // flag is set.
        if (EdDataConstant.hasLoadedSettings) Timber.d("Created Cache Session Data Store");
        this.database = database;
        this.cache = cache;
    }

    @Override
    public Single<User> getCurrentUser() {
        return cache.getCurrentUser();
    }

    @Override
    public Single<Boolean> updateUser(User user) {

        return cache.updateUser(user)
                .map(result -> saveUserToDatabase(user, result));
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        return cache.getCourse(courseId);
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return cache.saveCourse(course);
    }


    @Override
    public Single<Organization> getOrganization(int organizationId) {
        return null;
    }


    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return null;
    }

    @Override
    public Single<User> getLoggedInUser() {
        return null;
    }

    @Override
    public Single<List<User>> getAllUsers() {
        return cache.getUsers();
    }

    @Override
    public Single<Integer> getCount(int channelId) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.Cache> getCache(com.galvatro.domain.model.Cache cache) {
        return null;
    }

    @Override
    public Single<Boolean> saveCache(com.galvatro.domain.model.Cache cache) {
        return null;
    }


    @Override
    public Single<Boolean> hasCachedSession() {
        return null;
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript script, int userId) {
        return null;
    }

    @Override
    public Single<List<PYPScript>> getPypScripts(int userId) {
        return null;
    }

    @Override
    public Single<PYPScript> getPypScript(int userId, String scriptName) {
        return null;
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int userId) {
        return null;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return cache.getCardById(cardId);
    }

    /**
     * Returns the third argument untouched. For example, if the cache save emitted true and
     * card.onlySaveInCache is true, the database is skipped and true is emitted. If
     * onlySaveInCache is false, saveCardForUser is called with the same uid first.
     */
    private Boolean persistCard(Card card, int uid, Boolean saveAuthorInfoSuccessful) {
        if (!card.onlySaveInCache) {
            database.saveCardForUser(card, uid);
        }
        return saveAuthorInfoSuccessful;
    }

    @Override
    public Single<Boolean> saveCardOffline(Card card, int uid) {
        return cache.saveCard(card)
                .map(aBoolean -> persistCard(card, uid, aBoolean));
    }

    @Override
    public Single<Boolean> updateCardCount(String cardId, int count, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCardState(int userId, String cardId) {
        return null;
    }

    @Override
    public Single<Boolean> markCourseComplete(int courseId, int progress) {
        return null;
    }


    @Override
    public Single<Boolean> setUserCourseFlag(int id, int uid) {
        return cache.deleteCard(id)
                .map(result -> queryCourseFlag(id, uid, result));
    }

    @Override
    public Single<Boolean> clearCourseFlag(int id, int uid) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCard(String uid) {
        return cache.deleteDownloadableItem(uid);
    }

    @Override
    public Single<Boolean> clearSession() {
        return cache.clearAll();
    }

    @Override
    public Single<Boolean> setChannelFollowOrMark(int id, int uid) {
        return null;
    }

    @Override
    public Single<List<Card>> getCards(int uid) {
        return cache.getCards(uid);
    }

    @Override
    public Single<User> getUserById(int uid) {
        return null;
    }

    @Override
    public Single<Boolean> setProgress(int id, int courseId) {
        return null;
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        // Adds the user to the cache by id; false means that id was already cached.
        return cache.addUser(user);
    }

    @Override
    public Single<Boolean> removeUser(User contact) {
        return null;
    }

    @Override
    public Single<Boolean> cacheUser(User user) {
        return null;
    }

    @Override
    public Single<List<Integer>> getUserIds() {
        return null;
    }

    /**
     * The third parameter exists only to fit the map signature; the result is entirely the
     * database lookup.
     */
    private Boolean queryCourseFlag(int id, int uid, Boolean deleteExistingUserSuccessful) {
        return database.isFollowing(id, uid);
    }

    /**
     * The user passes through decryptUser, then saveUserRecord, then decryptUser again. The
     * results of those calls are not used, so they act on the user object in place, and the
     * caller's reference sees the changes. The cache flag is returned as given.
     */
    private Boolean saveUserToDatabase(User user, Boolean removeSuccessful) {
        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
        database.saveUserRecord(user);
        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
        return removeSuccessful;
    }

    @Override
    public Single<Boolean> saveDeeplink(String url, DeeplinkPayload payload) {
        return cache.saveDeeplink(url,payload);
    }

    @Override
    public Single<DeeplinkPayload> getDeeplink(String url) {
        return cache.getDeeplink(url);
    }

    @Override
    public Single<Boolean> deleteDeeplink(String url) {
        return cache.deleteDeeplink(url);
    }

    @Override
    public Single<Boolean> saveCardActionEvent(CardActionDataEvent event, String cardId) {
        return cache.saveCardActionEvent(event, cardId);
    }

    @Override
    public Single<Boolean> saveSessionToken(String authToken, String refreshToken, String deviceToken) {
        return cache.saveCardMetadata(authToken, refreshToken, deviceToken);
    }

    @Override
    public Single<User> getUserByUid(int uid) {
        return cache.getUser(uid);
    }

    @Override
    public Single<CardActionDataEvent> getCardActionEvent(String cardId) {
        return cache.getCardActionEvent(cardId);
    }

    @Override
    public Single<Boolean> saveDeeplinkUrl(String deeplinkId, String deeplink) {
        return cache.updateCardStatus(deeplinkId,deeplink);
    }

    @Override
    public Single<Boolean> deleteForumPost(ForumPost forumPost) {
        return cache.deleteForumPost(forumPost);
    }

    @Override
    public Single<ForumPost> getForumPost(int forumId) {
        return cache.getForumPost(forumId);
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost forumPost) {
        return cache.saveForumPost(forumPost);
    }

    @Override
    public Single<Boolean> saveCourseContentItems(Map<String, DownloadableCourseContentItem> contentItems, String courseId) {
        return cache.saveDownloadableContent(contentItems, courseId);
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContentItems(String uid) {
        return cache.getDownloadableContent(uid);
    }

    @Override
    public Single<Boolean> removeCard(String url) {
        return cache.removeDownloadedCard(url);
    }

    @Override
    public Single<DownloadableCourseContentItem> getContentItem(String courseId, String uid) {
        return cache.getDownloadableItem(courseId, uid);
    }


    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String courseId) {
        return cache.getCourseVerticals(courseId);
    }

    @Override
    public Single<Boolean> saveVerticals(List<CourseVertical> verticalList, String courseId) {
        return cache.saveCourseVerticals(verticalList, courseId);
    }

}
