/*
 * Serves user-related reads from the local Database as the counterpart of the cloud store. Each
 * implemented read forwards some of its arguments to one Database call and returns that Single or
 * Observable directly. Arguments that only shape a remote request, such as type lists, skill ids
 * or the leaderboard period, are dropped here. submitRating is the only path with side effects.
 * After the local delete it stores the id in the cache and posts a SmartBiteDeleteEvent on the
 * default EventBus.
 */
package com.galvatro.data.feature.user.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.WalletBalance;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public class DBUserDataStore implements UserDataStore {
    private final Database database;
    /**
     * Used only by deleteAndNotify.
     */
    private Cache cache;

    public DBUserDataStore(Database database, Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    /**
     * Arguments are reordered for the query to limit, offset, channelId, filter, text, id; type is
     * ignored.
     */
    @Override
    public Single<List<Card>> getInsightCards(int channelId, final int filter, int limit, final int offset,
                                              String text, String id, String type) {
        return database.getCardsByQuery(limit, offset, channelId, filter, text, id);
    }
    /**
     * The notification is deleted in the database first. The cache write and the event run only
     * once that delete emits, and the database result is emitted unchanged.
     */
    @Override
    public Single<ResponseResult> submitRating(final String insightId, final int cardId) {
        return database.deleteNotification(insightId, cardId).map(responseResult -> {
            deleteAndNotify(insightId, responseResult);
            return responseResult;
                }
        );
    }

    /**
     * The event carries EdDataConstant.insightKey as cardId and insightId as smartBiteId. Posting
     * on the default bus reaches only the subscribers registered on that same bus.
     */
    private ResponseResult deleteAndNotify(String insightId, ResponseResult responseResult) {
        cache.saveAccessToken(insightId);
        SmartBiteDeleteEvent deleteEvent = new SmartBiteDeleteEvent();
        deleteEvent.cardId = EdDataConstant.insightKey;
        deleteEvent.smartBiteId = insightId;
        EventBus.getDefault().post(deleteEvent);
        return responseResult;
    }

    @Override
    public Single<Badge> getBadge(int userId, int filter, String type, int limit, int offset) {
        return database.getBadges(userId, filter, type, limit, offset);
    }

    /**
     * Only userId, channelId, limit, offset, query and contentSubType reach the query; typeList,
     * skillIds, locationIds and isHiddenTabEnabled are ignored.
     */
    @Override
    public Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> typeList,
                                      int channelId, ArrayList<String> skillIds,
                                      String query, String contentSubType,
                                      ArrayList<String> locationIds, boolean isHiddenTabEnabled) {
        return database.getInsights(userId, channelId, limit, offset, query, contentSubType);
    }

    @Override
    public Single<List<Topic>> getTopics(int filter) {
        return null;
    }

    /**
     * notFollowers is ignored; the list always comes from getFollowers.
     */
    @Override
    public Single<List<User>> getPeopleList(final int userId, int limit, int offset, boolean notFollowers) {
        return database.getFollowers(userId, limit, offset);
    }

    /**
     * The leading String and all the flags are ignored. filter, channelId, offset, pageToken,
     * query and filterKey are passed to the query in that order.
     */
    @Override
    public Single<List<Card>> getCardsFeed(String limit, int filter, int channelId, int offset, final int pageToken, boolean forceLoad, ArrayList<String> typeList,
                                           boolean journeyArticlesEnabled, boolean hasJourneySection, String query, final String filterKey, long adStartTime) {
        return database.getCardsByQuery(filter, channelId, offset, pageToken, query, filterKey);
    }

    /**
     * The argument is the interface's user id slot, even though it is named limit here; it is
     * passed straight through.
     */
    @Override
    public Single<ContinuousLearningCredits> getLearningCredits(int limit) {
        return database.getLearningCredits(limit);
    }

    /**
     * Followers come from getPeople, while following uses observePeople. Both get the same three
     * arguments.
     */
    @Override
    public Observable<People> observeFollowers(int userId, int limit, int offset) {
        return  database.getPeople(userId, limit, offset);
    }

    @Override
    public Observable<People> observeFollowing(int userId, int limit, int offset) {
        return  database.observePeople(userId, limit, offset);
    }

    /**
     * query is ignored, and searchText and contentSubType are passed on with filter, userId, limit
     * and offset.
     */
    @Override
    public Single<List<Card>> getRecommendedCards(int filter, int userId, int limit, int offset, String query, String searchText, String contentSubType) {
        return database.getCardsByQuery(filter, userId, limit, offset, searchText, contentSubType);
    }

    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int filter, final int userId) {
        return database.getSmartBiteScore(filter, userId);
    }

    /**
     * Reads the saved count for the user from the database.
     */
    @Override
    public Single<Integer> getCount(int userId) {
        return database.getSavedCount(userId);
    }

    @Override
    public Single<User> getCurrentUser(boolean isOnline) {
        return null;
    }

    @Override
    public Single<List<User>> searchUsers(int userId, String text, int size, boolean notScroll) {
        return null;
    }

    @Override
    public Single<ResponseResult> removeItem(String id) {
        return null;
    }

    @Override
    public Single<User> updateProfile(int userId, int id, UpdateProfileParameters parameters) {
        return null;
    }

    /**
     * Only userId, limit and offset are used. The period, class, skill, group, query and filter
     * values do not affect the local leaderboard.
     */
    @Override
    public Single<LeaderBoard> getLeaderBoard(String period, String classId, String skillId, ArrayList<String> groupIds,
                                              boolean lifetimeEnabled, String query, int limit, int offset, int userId,
                                              String filter) {
        return database.getLeaderBoard(userId, limit, offset);
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        return null;
    }

    @Override
    public Single<ResponseResult> updateStatus(int userId, int id, String type) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteStatus(int userId, int id, String type) {
        return null;
    }

    @Override
    public Single<UserProfile> getUserProfile() {
        return null;
    }

    @Override
    public Single<User> fetchUser(String id, boolean isMe) {
        return null;
    }

    @Override
    public Single<String> fetchToken(String username) {
        return null;
    }

    @Override
    public Single<ResponseResult> sendRequest(String id) {
        return null;
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return null;
    }

    @Override
    public Single<User> getUserByEmail(String email) {
        return null;
    }

    @Override
    public Single<InputStream> downloadFile(String location) {
        return null;
    }
}
