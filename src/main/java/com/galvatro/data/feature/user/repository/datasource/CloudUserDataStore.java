/*
 * Implements the user data store against the remote Cloud client. Each implemented method sends
 * one Cloud request and maps the returned entity to a domain model with a mapper. Many methods
 * also write the mapped result through UserWorker before emitting it, so later reads can be
 * answered from local storage. The mapping and the writes run inside map, so they happen only when
 * a subscriber receives a successful response. A Cloud error skips them and reaches the subscriber
 * unchanged. The UserWorker writes are the only state shared with the rest of the data layer.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.Insight;
import com.galvatro.model.Parameters;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public class CloudUserDataStore implements UserDataStore {
  private final Cloud cloud;
  private final Cache cache;
  private final UserWorker worker;
  /**
   * Read only by updateProfile, which hands it to the worker when it updates the user session.
   */
  private Context context;

  public CloudUserDataStore(Context context, Cloud cloud, Cache cache, UserWorker worker) {
    this.context = context;
    this.cloud = cloud;
    this.cache = cache;
    this.worker = worker;
  }

  /**
   * Maps the response first, then stores insightId through the cache and asks the worker to delete
   * the card keyed by EdDataConstant.insightKey. If either step throws inside map, the Single
   * errors instead of emitting the mapped result.
   */
  @Override
  public Single<ResponseResult> submitRating(final String insightId, final int cardId) {
    return cloud.logoutSession(insightId).map(responseResult -> {
          ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseResult);
          cache.saveAccessToken(insightId);
          worker.deleteCard(insightId, cardId, EdDataConstant.insightKey);
          return result;
        }
    );
  }

  /**
   * channelId, topicId and type shape the request. After mapping insight.cards, the card list is
   * saved together with active, filter, searachText and contentSubType, in that order.
   */
  @Override
  public Single<List<Card>> getInsightCards(int channelId, int topicId, int active, final int filter,
                                            String searachText, final String contentSubType,
                                            String type) {

    return cloud.fetchInsightByKey(channelId, topicId, type).map(insight -> {
              List<Card> cards = CardEntityDataMapper.toCards(insight.cards);
              worker.saveInsights(cards, active, filter, searachText, contentSubType);
              return cards;
            }
    );
  }

  /**
   * A pure mapping with no local write, so topics fetched here are not stored by this class.
   */
  @Override
  public Single<List<Topic>> getTopics(int userId) {
    return cloud.fetchTopics(userId).map(entity -> OnBoardingEntityDataMapper.mapTopics(entity));
  }

  @Override
  public Single<User> fetchUser(String id, boolean isMe) {
    return cloud.fetchUserByUsername(id, isMe).map(UserEntityDataMapper::mapUser);
  }

  /**
   * Emits Cloud's Single as is, with no mapping and no side effect.
   */
  @Override
  public Single<String> fetchToken(String username) {
    return cloud.getDownloadUrl(username);
  }

  @Override
  public Single<ResponseResult> sendRequest(final String id) {
    return cloud.removeFromList(id).map(ResponseResultMapper::toDomainResponseResult);
  }

  /**
   * The request parameters are built from userId and the profile values before the call. The
   * session update with both ids runs only after the updated user has been mapped.
   */
  @Override
  public Single<User> updateProfile(int userId, final int userId2, UpdateProfileParameters parameters) {
    Parameters updateUserParameters = UpdateUserInfoParameterMapper.toUserParametersWithId(userId, parameters);
    return cloud.updateUser(userId, updateUserParameters).map(user -> {
      User user1 = UserEntityDataMapper.mapUser(user);
      worker.updateUserSession(context, userId, userId2);
      return user1;
    });
  }

  /**
   * The stream is emitted as received; this method never reads or closes it.
   */
  @Override
  public Single<InputStream> downloadFile(String urlStr) {
    return cloud.downloadFile(urlStr);
  }

  /**
   * Uses the card mapper rather than the user mapper to build the balance.
   */
  @Override
  public Single<WalletBalance> getWalletBalance() {
    return cloud.fetchWalletBalance().map(CardEntityDataMapper::toWalletBalance);
  }

  /**
   * isOnline only gates the local write. With false, the user is still fetched, mapped and
   * emitted, but the stored user info is left as it was.
   */
  @Override
  public Single<User> getCurrentUser(final boolean isOnline) {
    return cloud.fetchCurrentUser().map(user -> {
      User user1 = UserEntityDataMapper.mapUser(user);
      if (isOnline) worker.updateUserInfo(user1);
      return user1;
    });
  }

  @Override
  public Single<User> getUserByEmail(String email) {
    return cloud.fetchUserByToken(email).map(UserEntityDataMapper::mapUser);
  }

  /**
   * text is sent before userId, and the last two request arguments are always null. Results go
   * through the search mapper and are not stored.
   */
  @Override
  public Single<List<User>> searchUsers(int userId, String text, int size, boolean notScroll) {
    return cloud.searchUsersByIds(text, userId, size, notScroll, null,null).map(SearchEntityDataMapper::toUsers);
  }

  @Override
  public Single<ResponseResult> removeItem(final String id) {
    return cloud.unfollowUser(id).map(ResponseResultMapper::toDomainResponseResult);
  }

  /**
   * userId is not sent to the server; it is used only as the key when storing the users. If the
   * mapped board or its users list is null, the save is skipped and the board is still emitted.
   */
  @Override
  public Single<LeaderBoard> getLeaderBoard(final String period, final String classId, final String skillId,
                                            final ArrayList<String> groupIds, final boolean lifetimeEnabled,
                                            final String query, final int limit, final int offset, final int userId,
                                            final String filter) {

    return cloud.fetchLeaderBoard(period, classId, skillId, groupIds, lifetimeEnabled, query, limit, offset, filter)
        .map(entity -> {
          LeaderBoard leaderBoard = UserEntityDataMapper.mapLeaderBoard(entity);
          if (leaderBoard != null && leaderBoard.users != null) {
            worker.saveLeaderBoard(leaderBoard.users, userId);
          }
          return leaderBoard;
        });
  }

  @Override
  public Single<AccessToken> getAccessToken() {
    return cloud.getAccessToken().map(UserEntityDataMapper::mapAccessToken);
  }

  /**
   * filter is not sent in the request; it is used only for saving. For example, with filter 2 and
   * type T, the badge list is stored under 2, userId and T. A null badge skips the save.
   */
  @Override
  public Single<Badge> getBadge(final int userId, int filter, String type, int limit, int offset) {
    return cloud.fetchBadge(userId, type, limit, offset).map(entity -> {
      Badge badge = UserEntityDataMapper.mapBadge(entity);
      if (badge != null) worker.saveUserBadgeList(badge.userBadgesList, filter, userId, type);
      return badge;
    });
  }

  /**
   * typeList, skillIds, locationIds and isHiddenTabEnabled only shape the request. channelId,
   * query and contentSubType are used only when saving, and the save needs both the insight and
   * its card list to be non-null.
   */
  @Override
  public Single<com.galvatro.domain.model.Insight> getInsight(int userId, final int limit, final int offset,
                                    final ArrayList<String> typeList, int channelId,
                                    final ArrayList<String> skillIds, String query, String contentSubType,
                                    final ArrayList<String> locationIds, final boolean isHiddenTabEnabled) {
    return cloud.fetchInsightByFilters(userId, limit, offset, typeList, skillIds, locationIds,
        isHiddenTabEnabled).map(insight -> {
      com.galvatro.domain.model.Insight insight1 = CardEntityDataMapper.toInsight(insight);
      if (insight1 != null && insight1.cardList != null)
        worker.saveInsights(insight1.cardList, userId, channelId, query, contentSubType);
      return insight1;
    });
  }

  /**
   * After the acceptRequest call succeeds, the local relation between userId and currentUserId is
   * updated through worker.unFollowUser with the given type.
   */
  @Override
  public Single<ResponseResult> updateStatus(int userId, int currentUserId, final String type) {
    return cloud.acceptRequest(userId).map(result -> {
      ResponseResult responseResult = ResponseResultMapper.toDomainResponseResult(result);
      worker.unFollowUser(userId, currentUserId, type);
      return responseResult;
    });
  }

  /**
   * After the pinItem call succeeds, the local relation between userId and currentUserId is
   * updated through worker.followUser with the given type.
   */
  @Override
  public Single<ResponseResult> deleteStatus(final int userId, int currentUserId, final String type) {
    return cloud.pinItem(userId).map(result -> {
      ResponseResult responseResult = ResponseResultMapper.toDomainResponseResult(result);
      worker.followUser(userId, currentUserId, type);
      return responseResult;
    });
  }

  /**
   * The save is skipped for a null or empty list, so an empty page never reaches
   * saveRecommendedEdCasters. The list is emitted either way.
   */
  @Override
  public Single<List<User>> getPeopleList(final int userId, int limit, final int page, boolean notFollowers) {
    return cloud.fetchPeople(userId, limit, page, notFollowers).map(entity -> {
      List<User> users = UserEntityDataMapper.mapPeopleUsers(entity);
      if (users != null && users.size() > 0)
        worker.saveRecommendedEdCasters(users, userId);
      return users;
    });
  }

  /**
   * userId is used only as the storage key. Because this is an Observable, every emitted page is
   * mapped and saved separately. people.users is passed without a null check.
   */
  @Override
  public Observable<People> observeFollowers(int userId, final int limit, final int offset) {
    return cloud.observeConnections(limit, offset).map(entity -> {
      People people = UserEntityDataMapper.mapPeople(entity);
      worker.saveFollowerUsers(people.users, userId);
      return people;
    });
  }

  /**
   * Same flow as observeFollowers, but it reads observeMembers and saves through
   * saveFollowingUsers.
   */
  @Override
  public Observable<People> observeFollowing(int userId, final int limit, final int offset) {
    return cloud.observeMembers(limit, offset).map(entity -> {
      People people = UserEntityDataMapper.mapPeople(entity);
      worker.saveFollowingUsers(people.users, userId);
      return people;
    });
  }

  @Override
  public Single<UserProfile> getUserProfile() {
    return cloud.fetchUserProfile().map(UserEntityDataMapper::mapUserProfile);
  }

  @Override
  public Single<Integer> getCount(int userId) {
    return null;
  }

  /**
   * userId is used only for saving. The score is saved without a null check, unlike badges and
   * credits.
   */
  @Override
  public Single<SmartBiteScore> getSmartBiteScore(int filter, final int userId) {
    return cloud.fetchSmartBiteScore(filter).map(entity -> {
      SmartBiteScore score = UserEntityDataMapper.mapSmartBiteScore(entity);
      worker.addUserSmartBiteScore(score, filter, userId);
      return score;
    });
  }


  /**
   * The request takes no arguments, and userId is used only to key the saved credits. A null
   * result skips the save.
   */
  @Override
  public Single<ContinuousLearningCredits> getLearningCredits(int userId) {
    return cloud.fetchLearningCredits().map(entity -> {
      ContinuousLearningCredits credits = UserEntityDataMapper.mapContinuousLearningCredits(entity);
      if (credits != null) worker.saveUserContinuousLearningCredits(credits, userId);
      return credits;
    });
  }

  /**
   * Only limit, offset and query reach the server. filter, userId, searchText and contentSubType
   * are used only when the cards are saved.
   */
  @Override
  public Single<List<Card>> getRecommendedCards(int filter, final int userId, int limit, int offset, final String query,
                                                String searchText, String contentSubType) {
    return cloud.fetchInsightSummary(limit, offset, query)
        .map(insight -> mapCardsFromInsight(filter, userId, searchText, contentSubType, insight));
  }

  /**
   * Only query, offset, pageToken, forceLoad, typeList, the two journey flags and adStartTime
   * reach the server. filter, channelId, searchText and contentSubtype are used only when saving.
   */
  @Override
  public Single<List<Card>> getCardsFeed(String query, final int filter, final int channelId, final int offset,
                                         final int pageToken, final boolean forceLoad, ArrayList<String> typeList,
                                         boolean journeyArticlesEnabled, boolean hasJourneySection, String searchText,
                                         final String contentSubtype, long adStartTime) {
    return cloud.fetchInsightFeed(query, offset, pageToken, forceLoad, typeList, journeyArticlesEnabled,
        hasJourneySection, adStartTime).map(insight -> mapSearchCards(filter, channelId, searchText, contentSubtype, insight));
  }

  /**
   * Turns insight.cards into domain cards and saves them with userId as the second key before
   * returning them.
   */
  private List<Card> mapCardsFromInsight(int filter, int userId, String searchText, String contentSubType,
                                         Insight insight) {
    List<Card> cards = CardEntityDataMapper.toCards(insight.cards);
    worker.saveInsights(cards, filter, userId, searchText, contentSubType);
    return cards;
  }

  /**
   * Same steps as mapCardsFromInsight, with channelId as the second key instead of userId.
   */
  private List<Card> mapSearchCards(int filter, int channelId, String searchText, String contentSubtype,
                                    Insight insight) {
    List<Card> cards = CardEntityDataMapper.toCards(insight.cards);
    worker.saveInsights(cards, filter, channelId, searchText, contentSubtype);
    return cards;
  }

}
