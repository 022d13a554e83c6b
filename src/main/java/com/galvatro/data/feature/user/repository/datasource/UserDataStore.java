/*
 * Defines the contract for user, card, badge, leaderboard and profile data. A cloud implementation
 * and a database implementation both fulfil it, so callers can take whichever store the factory
 * returns. Most calls return an RxJava Single, which emits one value or one error.
 * observeFollowers and observeFollowing return an Observable, which can emit several pages.
 * Parameters are matched by position, and implementations sometimes give the same slot a different
 * name.
 */
package com.galvatro.data.feature.user.repository.datasource;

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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface UserDataStore {
  Single<User> fetchUser(String username, boolean isMe);
  Single<WalletBalance> getWalletBalance();
  Single<List<Topic>> getTopics(int filter);
  Single<String> fetchToken(String username);
  Single<ResponseResult> sendRequest(String id);
  Single<User> getUserByEmail(String email);
  Single<InputStream> downloadFile(String location);
  Single<User> getCurrentUser(boolean isOnline);
  /**
   * userId identifies the profile to update, and id is a second user id that the cloud store uses
   * when it updates the session.
   */
  Single<User> updateProfile(int userId, int id, UpdateProfileParameters parameters);
  Single<List<User>> searchUsers(int userId, String text, int size, boolean notScroll);
  Single<ResponseResult> removeItem(String id);
  Single<LeaderBoard> getLeaderBoard(String period, String classId, String skillId, ArrayList<String> groupIds, boolean lifetimeEnabled,
                                     String query, int limit, int offset, int userId, String filter);
  /**
   * The slot named filter receives the cloud store's active value.
   */
  Single<List<Card>> getInsightCards(int channelId, int filter, int limit, int offset, String searachText,
                                     String contentSubType, String type);
  Single<AccessToken> getAccessToken();
  Single<Badge> getBadge(int userId, int filter, String type, int limit, int offset);
  Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> typeList,
                             int channelId, ArrayList<String> skillIds,
                             String query, String contentSubType,
                             ArrayList<String> locationIds, boolean isHiddenTabEnabled);
  Single<ResponseResult> updateStatus(int userId, int id, String type);
  Single<ResponseResult> deleteStatus(int userId, int id, String type);
  Single<List<User>> getPeopleList(int userId, int limit, int page, boolean notFollowers);
  /**
   * A large positional list: query, offset, pageToken, forceLoad, typeList, the journey flags and
   * adStartTime serve the remote feed. filter, channelId, searchText and contentSubtype serve
   * local storage.
   */
  Single<List<Card>> getCardsFeed(String query, int filter, int channelId, int offset, int pageToken, boolean forceLoad, ArrayList<String> typeList, boolean journeyArticlesEnabled, boolean hasJourneySection, String searchText, String contentSubtype, long adStartTime);
  Single<UserProfile> getUserProfile();
  Single<ContinuousLearningCredits> getLearningCredits(int userId);
  /**
   * In the cloud store, a successful result also triggers local card removal. In the database
   * store, it also triggers a delete event.
   */
  Single<ResponseResult> submitRating(final String insightId, final int cardId);

  Single<List<Card>> getRecommendedCards(int filter, int userId, int limit, int offset, String query, String searchText, String contentSubType);
  /**
   * These two calls stream pages instead of a single result, so a subscriber can receive repeated
   * emissions.
   */
  Observable<People> observeFollowers(int userId, int limit, int offset);
  Observable<People> observeFollowing(int userId, int limit, int offset);
  Single<SmartBiteScore> getSmartBiteScore(int filter, int userId);
  Single<Integer> getCount(int userId);
}
