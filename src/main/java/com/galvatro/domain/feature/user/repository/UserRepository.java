/*
 * Declares the data-access contract for user-related data that interactors depend on, without
 * tying them to how any value is fetched. Most operations return an RxJava Single, which ends with
 * exactly one value or one error. getFollowingUsers and getFollowerUsers return an Observable
 * instead, which may emit any number of People items before it completes. Within these files,
 * UserClcDataUseCase calls getContinuousLearningCredits and WalletBalanceUseCase calls
 * getWalletBalance, each subscribing on a background executor.
 */
package com.galvatro.domain.feature.user.repository;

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

public interface UserRepository {

    Single<ResponseResult> submitToken(String token);

    Single<User> getCurrentUser(boolean refresh);

    Single<UserProfile> getUserProfile();

    Single<User> updateProfile(int updateType, int position, UpdateProfileParameters parameters);

    /**
     * Date and filter values arrive as plain Strings and sort or source choices as int codes, so
     * their accepted formats and ranges are set by each implementation, not checked by this
     * interface.
     */
    Single<List<Card>> getCards(int cardSort, int cardSource, int orderBy, int openFilter, boolean showOptional, String dueFilter, String startDate, String dueDate);

    Single<User> getPublicProfile(String username);

    Single<List<Card>> getSharedCards(int cardSort, int cardSource, boolean isDue, int openFilter, int orderBy, String dueFilter, String startDate, String dueDate);

    /**
     * Takes no parameters. WalletBalanceUseCase reaches it through getWalletBalance, while
     * WalletUseCase reads the balance through WalletRepository instead.
     */
    Single<WalletBalance> getWalletBalance();

    Single<List<User>> getRecommendedUsers(int userType, int pageLimit, int organizationId, boolean includeSearch, boolean includeName);

    Single<List<Topic>> getTopics(int topicType);

    Single<AccessToken> getAccessToken();

    Single<Badge> getBadge(int badgeType, int badgeSection, String startDate, boolean isEnds, int topicId, int badgeId);

    Single<SmartBiteScore> getSmartBiteScore(int smartBiteAvgRating, int smartBiteActivity, boolean isEnds);

    /**
     * cardTypes is an ArrayList rather than a List, so callers must build that concrete type to
     * call this method.
     */
    Single<List<Card>> getPrivateCards(String topicName, int orderBy, int cardSource, int openFilter, int overdueFilter, boolean includeFilter, boolean includeUnpublished, ArrayList<String> cardTypes, boolean isSortRecent, boolean isEnds, String startDate, String endDate, long topicId);

    Single<ResponseResult> submitUserReport(int reportType, int reportCategory, String reportContent);

    Single<ResponseResult> submitUserAction(int smartBiteId, int smartBiteAction, String smartBiteContent);

    Single<Integer> getUnreadCount(int isEnds);

    Single<List<User>> searchUsers(int authorUserId, String startDate, int endDate, boolean isEnds);

    Single<ResponseResult> submitRequest(String countryIp);

    Single<User> getUserWithFlag(String query, boolean displayNoSSO);

    /**
     * Observable rather than Single, so a subscriber must handle repeated onNext calls and a final
     * onCompleted, unlike the single-result methods.
     */
    Observable<People> getFollowingUsers(int peopleCount, int peoplePeriod, int peopleTotalValue, boolean peopleValueType);

    Single<Insight> getInsight(int insightAction, int insightRating, int insightPeriod, ArrayList<String> insightPeriodName, int insightRatingName, boolean isEnds, ArrayList<String> insightType, String insightStartDate, String insightEndDate, ArrayList<String> insightUserId, boolean includeAll);
    Single<ResponseResult> updateFollowStatus(String followTargetId, int followType, boolean isEnds);

    Single<LeaderBoard> getLeaderBoard(String followTargetId, String leaderBoardQuery, String leaderBoardType, ArrayList<String> leaderBoardPeriod, boolean leaderBoardScore, String leaderBoardCardId, int peopleValue, int pageLimit, int cardStatus, boolean showAll, String filter);
    Single<String> getStringValue(String fileUrl);

    /**
     * Like getFollowingUsers, streams People items through an Observable instead of delivering one
     * Single result.
     */
    Observable<People> getFollowerUsers(int followStatus, int followPage, int followLimit, boolean followGroup);

    Single<InputStream> downloadFile(String cardImageUrl);

    /**
     * UserClcDataUseCase passes its userId and continuousLearning arguments straight into these
     * two parameters, in that order.
     */
    Single<ContinuousLearningCredits> getContinuousLearningCredits(int cardsCount, boolean completedEnds);
}
