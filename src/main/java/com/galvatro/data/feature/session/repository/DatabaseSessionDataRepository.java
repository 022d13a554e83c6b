/*
 * Implements the domain session repository by routing each call to one of the stores handed out by
 * SessionDataStoreFactory, and returning that store's Single unchanged. Each method has a fixed
 * target: the cache store, the database store, or the general store from getSessionDataStore. The
 * one exception is getUsers, which lets the factory pick a store from the shouldRecache flag. The
 * repository holds no state other than the factory, so any behaviour change lives in the store
 * method each call names.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DatabaseSessionDataRepository implements SessionRepository {

    /**
     * The only state. Every method asks it for a store at call time.
     */
    private final SessionDataStoreFactory sessionDataStoreFactory;

    @Inject
    public DatabaseSessionDataRepository(SessionDataStoreFactory sessionDataStoreFactory) {
        this.sessionDataStoreFactory = sessionDataStoreFactory;
    }

    @Override
    public Single<Boolean> saveCourseVerticals(List<CourseVertical> verticals, String ecl) {
        // Verticals are stored in the cache store keyed by ecl, and getCourseVerticals reads them
        // from that same store.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveVerticals(verticals, ecl);
    }

    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String ecl) {
        return sessionDataStoreFactory.getCacheSessionDataStore().getCourseVerticals(ecl);
    }

    @Override
    public Single<Boolean> updateCourseProgress(int courseId, int progress) {
        // Goes to the database store, passing courseId then progress.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().clearCourseFlag(courseId, progress);
    }

    @Override
    public Single<Boolean> isCourseCompleted(int courseId, int userId) {
        // Uses the general store from getSessionDataStore, passing courseId then userId. Which
        // concrete store that is depends on the factory.
        return sessionDataStoreFactory.getSessionDataStore().setUserCourseFlag(courseId, userId);
    }

    @Override
    public Single<Boolean> saveDownloadableContent(Map<String, DownloadableCourseContentItem> downloadables, String ecl) {
        // Written to the cache store under ecl. getDownloadableContent and getDownloadableItem
        // read from that same store.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveCourseContentItems(downloadables, ecl);
    }

    @Override
    public Single<User> getCurrentUser() {
        return sessionDataStoreFactory.getSessionDataStore().getCurrentUser();
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        // saveUser, deleteUser, getUserById, refreshUser and updateUserProfile all use the
        // database store. addUserToCache and getUserProfile use the cache store instead.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().updateUser(user);
    }

    @Override
    public Single<Boolean> deleteUser(User user) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().cacheUser(user);
    }

    @Override
    public Single<User> getUserById(int id) {

        return sessionDataStoreFactory.getDatabaseSessionDataStore().getUserById(id);
    }

    @Override
    public Single<User> refreshUser() {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getLoggedInUser();
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost post) {
        // Saving, loading and deleting forum posts all go through the general session store.
        return sessionDataStoreFactory.getSessionDataStore().saveForumPost(post);
    }

    @Override
    public Single<ForumPost> getForumPost(int id) {
        return sessionDataStoreFactory.getSessionDataStore().getForumPost(id);
    }

    @Override
    public Single<Boolean> deleteForumPost(ForumPost post) {
        return sessionDataStoreFactory.getSessionDataStore().deleteForumPost(post);
    }

    @Override
    public Single<Boolean> updateUserProfile(User user) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().removeUser(user);
    }

    @Override
    public Single<Boolean> addUserToCache(final User user) {
        // The user is added to the in-memory cache store, not the database store.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveUser(user);
    }

    @Override
    public Single<Boolean> saveQuizScore(final String key, final int score, final int quizId) {
        // Arguments pass through to the database store in the order key, score, quizId.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().updateCardCount(key, score, quizId);
    }

    @Override
    public Single<User> getUserProfile(final int id) {
        // Reads from the cache store, which is the same store addUserToCache writes to.
        return sessionDataStoreFactory.getCacheSessionDataStore().getUserByUid(id);
    }

    @Override
    public Single<Card> getCard(String id) {
        // Single cards and per-user card lists are both read from the general store.
        return sessionDataStoreFactory.getSessionDataStore().getCard(id);
    }

    @Override
    public Single<List<Card>> getCards(int userId) {
        return sessionDataStoreFactory.getSessionDataStore().getCards(userId);
    }

    @Override
    public Single<Boolean> updatePromotionalCourse(PromotionalCourse course, int userId) {
        // Forwards the course and the userId to the database store.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().savePromotionalCourse(course, userId);
    }

    @Override
    public Single<Boolean> clearSession() {
        // Session clearing goes through the general store, while syncSession uses the database
        // store.
        return sessionDataStoreFactory.getSessionDataStore().clearSession();
    }

    @Override
    public Single<Boolean> handleDeeplink(String linkId, DeeplinkPayload object) {
        // Deeplink payloads are written and read through the cache store, keyed by linkId.
        // removeCacheEntry passes its key to that store's deletion call.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveDeeplink(linkId, object);
    }

    @Override
    public Single<DeeplinkPayload> getDeeplinkPayload(String linkId) {
        return sessionDataStoreFactory.getCacheSessionDataStore().getDeeplink(linkId);
    }

    @Override
    public Single<Boolean> removeCacheEntry(String cacheKey) {
        return sessionDataStoreFactory.getCacheSessionDataStore().deleteDeeplink(cacheKey);
    }

    @Override
    public Single<Boolean> saveSessionCredentials(String accessToken, String refreshToken, String tokenType) {
        // Token values pass to the cache store in the order access, refresh, type.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveSessionToken(accessToken, refreshToken, tokenType);
    }

    @Override
    public Single<Boolean> saveCache(Cache cache) {
        // saveCache and updateCache both go to the database store.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().saveCache(cache);
    }

    @Override
    public Single<Organization> getOrganization(int organizationId) {
        // Organizations are read and saved through the database store only.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getOrganization(organizationId);
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().saveOrganization(organization);
    }

    @Override
    public Single<Boolean> saveCardActionEvent(CardActionDataEvent cardActionDataEvent, String ecl) {
        // Card action events are written to and read from the cache store, keyed by ecl.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveCardActionEvent(cardActionDataEvent, ecl);
    }

    @Override
    public Single<CardActionDataEvent> getCardActionEvent(String ecl) {
        return sessionDataStoreFactory.getCacheSessionDataStore().getCardActionEvent(ecl);
    }

    @Override
    public Single<Cache> updateCache(Cache cache) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getCache(cache);
    }

    @Override
    public Single<Boolean> removeCard(int cardId, int userId) {
        // cardId and userId are forwarded to the database store in that order.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().markCourseComplete(cardId, userId);
    }

    @Override
    public Single<Boolean> removeCardByKey(String cardKey) {
        // Removal by key goes to the cache store, unlike removeCard, which uses the database
        // store.
        return sessionDataStoreFactory.getCacheSessionDataStore().deleteCard(cardKey);
    }

    @Override
    public Single<Boolean> syncSession() {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().hasCachedSession();
    }

    @Override
    public Single<List<User>> getUsers(boolean shouldRecache) {
        // The shouldRecache flag is handed to the factory, which picks the store. The repository
        // does not inspect the flag itself.
        return sessionDataStoreFactory.getSessionDataStoreFor(shouldRecache).getAllUsers();
    }

    @Override
    public Single<List<Integer>> getFollowedIds() {
        // Followed ids and course counts are both read from the database store.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getUserIds();
    }

    @Override
    public Single<Integer> getCourseCount(int userId) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getCount(userId);
    }

    @Override
    public Single<Boolean> updateProgress(int totalProgress, int userId) {
        // Arguments are forwarded as totalProgress then userId.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().setProgress(totalProgress, userId);
    }

    @Override
    public Single<Boolean> updateScript(PYPScript script, int userId) {
        // PYP scripts are saved and read through the database store. Lists are keyed by userId,
        // and single scripts by scriptId and ecl.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().savePypScript(script, userId);
    }

    @Override
    public Single<List<PYPScript>> getScripts(int userId) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getPypScripts(userId);
    }

    @Override
    public Single<PYPScript> getScript(int scriptId, String ecl) {
        return sessionDataStoreFactory.getDatabaseSessionDataStore().getPypScript(scriptId, ecl);
    }

    @Override
    public Single<Boolean> setCardTitle(int cardId, String title) {
        // The database store receives cardId then title.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().saveCardState(cardId, title);
    }

    @Override
    public Single<Boolean> updateCardRating(Card card, int rating) {
        // Uses the general store, passing the card and the rating.
        return sessionDataStoreFactory.getSessionDataStore().saveCardOffline(card, rating);
    }

    @Override
    public Single<Boolean> markAsRead(String key, String ecl) {
        // Goes to the cache store with the key and ecl in that order.
        return sessionDataStoreFactory.getCacheSessionDataStore().saveDeeplinkUrl(key, ecl);
    }

    @Override
    public Single<Boolean> updateCardVote(int voteCount, int card) {
        // Forwards voteCount first and the card id second.
        return sessionDataStoreFactory.getDatabaseSessionDataStore().setChannelFollowOrMark(voteCount, card);
    }

    @Override
    public Single<DownloadableCourseContentItem> getDownloadableItem(String ecl, String entityId) {
        return sessionDataStoreFactory.getCacheSessionDataStore().getContentItem(ecl, entityId);
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getDownloadableContent(String ecl) {
        return sessionDataStoreFactory.getCacheSessionDataStore().getCourseContentItems(ecl);
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        // Courses are read from the cache store, while saveCourse writes through the general
        // store.
        return sessionDataStoreFactory.getCacheSessionDataStore().getCourse(courseId);
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return sessionDataStoreFactory.getSessionDataStore().saveCourse(course);
    }

    @Override
    public Single<Boolean> validateToken(String token) {
        // Passes the token straight to the cache store as the single argument.
        return sessionDataStoreFactory.getCacheSessionDataStore().removeCard(token);
    }
}
