/*
 * Implements the user repository by forwarding each call to a user data store taken from the data
 * store factory. Most calls go straight to the cloud store. The recommended users, badge, card,
 * score, insight, following, follower and credit lookups first let the factory pick a store from
 * some of their arguments. The unread count always reads the database store. Each method returns
 * the store's Single or Observable untransformed, so errors and threading are whatever the chosen
 * store gives.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStore;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class UserDataRepository implements UserRepository {

    /**
     * The only field; every method reads its store through it at call time, so the factory decides
     * whether stores are reused between calls.
     */
    private final UserDataStoreFactory dataStoreFactory;

    @Inject
    public UserDataRepository(UserDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<User> getUserWithFlag(String handle, boolean flag) {
        return dataStoreFactory.getCloudStore().fetchUser(handle ,flag);
    }

    @Override
    public Single<String> getStringValue(String kee) {
        return dataStoreFactory.getCloudStore().fetchToken(kee);
    }

    @Override
    public Single<List<Topic>> getTopics(int userId) {
        return dataStoreFactory.getCloudStore().getTopics(userId);
    }

    @Override
    public Single<ResponseResult> submitRequest(String handle) {
        return dataStoreFactory.getCloudStore().sendRequest(handle);
    }

    /**
     * The string argument goes unchanged to the cloud store's getUserByEmail.
     */
    @Override
    public Single<User> getPublicProfile(String updateProfileParameters) {
        return dataStoreFactory.getCloudStore().getUserByEmail(updateProfileParameters);
    }

    @Override
    public Single<InputStream> downloadFile(String url) {
        return dataStoreFactory.getCloudStore().downloadFile(url);
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return dataStoreFactory.getCloudStore().getWalletBalance();
    }

    @Override
    public Single<User> getCurrentUser(boolean flag) {
        return dataStoreFactory.getCloudStore().getCurrentUser(flag);
    }

    @Override
    public Single<List<User>> searchUsers(int type, String ids, int page, boolean flag) {
        return dataStoreFactory.getCloudStore().searchUsers(type,ids ,page,flag);
    }


    /**
     * Submitting a token maps to the cloud store's removeItem, with the string passed through
     * unchanged.
     */
    @Override
    public Single<ResponseResult> submitToken(String updateProfileParameters) {
        return dataStoreFactory.getCloudStore().removeItem(updateProfileParameters);
    }

    @Override
    public Single<User> updateProfile(int userId, int page, UpdateProfileParameters updateProfileParameters) {
        return dataStoreFactory.getCloudStore().updateProfile(userId,page,updateProfileParameters);
    }

    /**
     * The flag argument only affects which store is chosen; it is not passed to getPeopleList.
     */
    @Override
    public Single<List<User>> getRecommendedUsers(int userId, int page,int limit, boolean flag, boolean forceCloud) {
        // forceCloud is not given to the store selector here; it is passed to the chosen store's
        // getPeopleList instead.
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStoreByStatus(userId, page,limit, flag);
        return userDataStore.getPeopleList(userId, page,limit,forceCloud);
    }

    /**
     * Here forceCloud helps choose the store but is not passed on to getBadge, while the string
     * limit goes to both calls.
     */
    @Override
    public Single<Badge> getBadge(int id, int page, String limit, boolean forceCloud, int type, int userId) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStoreByQuery(id,page,type,userId,forceCloud,limit);
        return userDataStore.getBadge(id,page,limit,type,userId);
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        return dataStoreFactory.getCloudStore().getAccessToken();
    }

    /**
     * The selector sees forceCloud, query and handle but not limit; the chosen store receives
     * limit but not forceCloud.
     */
    @Override
    public Single<List<Card>> getCards(int type, int page,int sourceId,int sourceType,boolean forceCloud,String limit, String query, String handle) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStore(type,page,sourceId,sourceType,forceCloud,query,handle);

        return userDataStore.getInsightCards(type,page, sourceId,sourceType,limit,query,handle);
    }

    /**
     * Seven of the thirteen arguments reach the selector; the chosen store's getCardsFeed receives
     * every argument except forceCloud.
     */
    @Override
    public Single<List<Card>> getPrivateCards(String query,int page,int type, int identifier, int uiFilter,boolean forceCloud,boolean bookmarksOnly,ArrayList<String> myCardTypes,boolean forceLoadADS,boolean forceLoadQueueAdded,String handle,String flag ,long userId) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStore(page,type,identifier,uiFilter,forceCloud,handle,flag);

        return userDataStore.getCardsFeed(query,page,type,identifier,uiFilter,bookmarksOnly,myCardTypes,forceLoadADS,forceLoadQueueAdded,handle,flag,userId);
    }

    @Override
    public Single<ResponseResult> submitUserAction(int action, int cardOrUserId, String type) {
        return dataStoreFactory.getCloudStore().updateStatus(action,cardOrUserId,type);
    }

    /**
     * Reports use the cloud store's deleteStatus with the same three arguments that actions pass
     * to updateStatus.
     */
    @Override
    public Single<ResponseResult> submitUserReport(int action, int cardOrUserId, String type) {
        return dataStoreFactory.getCloudStore().deleteStatus(action,cardOrUserId,type);
    }

    /**
     * forceCloud only steers store selection; the score request itself takes only userId and type.
     */
    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int userId, int type,boolean forceCloud) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStoreByType(userId,type,forceCloud);

        return userDataStore.getSmartBiteScore(userId, type);
    }

    @Override
    public Single<UserProfile> getUserProfile() {
        return dataStoreFactory.getCloudStore().getUserProfile();
    }

    /**
     * The selector gets type, contentType, userId, page, forceCloud, sortBy and handle; the store
     * call gets every argument except forceCloud, with contentType placed after the topic filter.
     */
    @Override
    public Single<Insight> getInsight(int type, int userId, int page, ArrayList<String> filterTopicIds, int contentType,boolean forceCloud,ArrayList<String> interestIds,String sortBy, String handle,ArrayList<String> selectedCategories,boolean isRefresh) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStore(type, contentType,userId,page,forceCloud,sortBy,handle);

        return userDataStore.getInsight(type, userId,page,filterTopicIds,contentType,interestIds,sortBy,handle,selectedCategories,isRefresh);
    }

    /**
     * Goes to the cloud store with no selection step; forceCloud is handed to the store's
     * getLeaderBoard rather than used to pick a store.
     */
    @Override
    public Single<LeaderBoard> getLeaderBoard(String flag, String type, String month, ArrayList<String> selectedPlace, boolean forceCloud,String handle, int limit,int offset, int userId,boolean isRefresh,String topicId ) {
        return  dataStoreFactory.getCloudStore().getLeaderBoard(flag,type,month,selectedPlace,forceCloud,handle,limit,offset,userId,topicId);
    }

    /**
     * isComeFromOnBoarding only affects which store is chosen; the chosen store is then observed
     * with userId, page and count, and the result is an Observable, not a Single.
     */
    @Override
    public Observable<People> getFollowingUsers(int userId, int page, int count, boolean isComeFromOnBoarding) {
        final UserDataStore userDataStore =
                this.dataStoreFactory.selectStoreByCount(userId,page,count,isComeFromOnBoarding);

        return userDataStore.observeFollowing(userId,page,count);
    }

    @Override
    public Single<ResponseResult> updateFollowStatus(String type, int userId,boolean isAddorDel) {
        // A true isAddorDel sends the rating to the database store and a false one sends it to the
        // cloud store; both receive the same type and userId.
        final UserDataStore userDataStore = isAddorDel ?
                this.dataStoreFactory.getDbStore() :
                this.dataStoreFactory.getCloudStore();
        return userDataStore.submitRating(type,userId);

    }

    /**
     * Store selection uses type, page, userId, method, forceCloud, limit and flag, while handle
     * reaches only getRecommendedCards.
     */
    @Override
    public Single<List<Card>> getSharedCards(int userId, int method, boolean forceCloud, int type,int page, String limit, String flag, String handle) {
        final UserDataStore userDataStore =
               this.dataStoreFactory.selectStore(type,page,userId,method,forceCloud,limit,flag);

        return userDataStore.getRecommendedCards(userId, method, type, page,limit,flag,handle);
    }

    /**
     * forceCloud is used only by selectStoreById; the credits call receives only userId.
     */
    @Override
    public Single<ContinuousLearningCredits> getContinuousLearningCredits(int userId, boolean forceCloud) {
        final UserDataStore userDataStore =
               this.dataStoreFactory.selectStoreById(userId,forceCloud);

        return userDataStore.getLearningCredits(userId);
    }

    /**
     * followBack only affects the choice made by selectStoreByDate; followers are then observed
     * with userId, page and limit.
     */
    @Override
    public Observable<People> getFollowerUsers(int userId, int page, int limit, boolean followBack) {
        final UserDataStore userDataStore =
               this.dataStoreFactory.selectStoreByDate(userId,page,limit,followBack);

        return userDataStore.observeFollowers(userId,page,limit);
    }

    /**
     * The unread count skips selection and always reads the database store's getCount.
     */
    @Override
    public Single<Integer> getUnreadCount(int userId) {
        return dataStoreFactory.getDbStore().getCount(userId);
    }
}
