package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final int DEFAULT_LIMIT2 = 8;
    public static final int STATUS_NONE = 0;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int ENABLED_FLAG = 1;
    public static final int MODE_NONE2 = 0;
    public static final int CODE_Z = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;

    public static final String[] SEARCH_COLUMNS = new String[]{"search_text"};
    public static final String[] USER_COLUMNS = new String[]{
            "_id",
            "user_id",
            "name",
            "email",
            "handle",
            "bio",
            "first_name",
            "last_name",
            "picture",
            "oid",
            "followers_count",
            "following_count",
            "user_permission",
            "user_profile",
            "cover_image",
            "roles",
            "on_boarding_data",
            "defaultTeamId",
            "org_annual_subscription_paid",
            "jobTitle",
            "onboardingCompletedDate",
            "related_organizations"
    };

    public static final String[] SCRIPT_COLUMNS = new String[]{"script_id","script_title", "script_content", "script_created_date"};

    private final DatabaseProvider databaseProvider;
    private Context context;


    @Override
    public boolean isCourseCompleted(int uid, int cardId) {
        int validSmartbitesForCourse = 0;
        try {
            validSmartbitesForCourse = databaseProvider.countUserSmartBiteScores(uid,cardId);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hasUserSmartBiteScore ==>> " + e.getMessage());
            }
        }

        return !(validSmartbitesForCourse <= 0);
    }

    @Override
    public Single<GroupMemberList> getGroupMembers(final int organizationId, final int teamId, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberList>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberList> subscriber) {
                Cursor cursor = null;
                try {

                    if (teamId > 0) {
                        cursor = databaseProvider.getGroupMembers(organizationId, teamId, limit, offset);

                    } else {
                        subscriber.onSuccess(null);
                        return;
                    }

                    ArrayList<User> userList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        userList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            int uidColumnIndex = cursor.getColumnIndex("content");
                            String content = cursor.getString(uidColumnIndex);
                            User user = new Gson().fromJson(content, User.class);
                            userList.add(user);
                        }
                    }

                    GroupMemberList groupMember = new GroupMemberList();
                    groupMember.groupMember = new GroupMember();
                    groupMember.groupMember.users = userList;
                    subscriber.onSuccess(groupMember);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getListOfAllGroupMember ==>> " + e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }


    @Override
    public Single<Boolean> saveUserRecord(final User user) {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {

                try {
                    if (user != null) {

                        ContentValues contentValues = new ContentValues();

                        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);

                        contentValues.put("current", user.current);

                        if (user.firstName != null) {
                            contentValues.put("first_name", user.firstName);
                        }

                        if (user.lastName != null) {
                            contentValues.put("last_name", user.lastName);
                        }

                        if (user.handle != null) {
                            contentValues.put("handle", user.handle);
                        }

                        if (user.email != null) {
                            contentValues.put("email", user.email);
                        }

                        if (user.picture != null) {
                            contentValues.put("picture", user.picture);
                        }

                        if (user.name != null) {
                            contentValues.put("name", user.name);
                        }

                        if (user.bio != null) {
                            contentValues.put("bio", user.bio);
                        }
                        if (user.jobTitle != null) {
                            contentValues.put("jobTitle", user.jobTitle);
                        }
                        if (user.onboardingCompletedDate != null) {
                            contentValues.put("onboardingCompletedDate", user.onboardingCompletedDate);
                        }

                        if (user.followersCount > 0) {
                            contentValues.put("followers_count", user.followersCount);
                        }

                        if (user.followingCount > 0) {
                            contentValues.put("following_count", user.followingCount);
                        }

                        if (user.permissions != null && user.permissions.size() > 0) {
                            contentValues.put("user_permission", new Gson().toJson(user.permissions));
                        }

                        if (user.profile != null) {
                            contentValues.put("user_profile", new Gson().toJson(user.profile));
                        }

                        if (user.jobRole != null) {
                            contentValues.put("job_role", new Gson().toJson(user.jobRole));
                        }

                        if (user.coverimages != null) {
                            contentValues.put("cover_image", new Gson().toJson(user.coverimages));
                        }

                        if (user.roles != null) {
                            contentValues.put("roles", new Gson().toJson(user.roles));
                        }

                        contentValues.put("on_boarding_data", new Gson().toJson(user.onBoardingInitialData));

                        if (user.defaultTeamId > 0) {
                            contentValues.put("defaultTeamId", user.defaultTeamId);
                        }

                        if (user.relatedOrgs != null) {
                            contentValues.put("related_organizations", new Gson().toJson(user.relatedOrgs));
                        }


                        contentValues.put("org_annual_subscription_paid", user.orgAnnualSubscriptionPaid ? 1 : 0);

                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Update user ID: " + user.uid);
                            Timber.d("User : " + user.firstName);
                            Timber.d("User Current: " + user.current);
                        }

                        String where = "user_id = ? ";
                        String[] whereArgs = {user.id + ""};

                        int rowsAffected = databaseProvider.update(
                                databaseProvider.getTableUri(DatabaseProvider.User.class.getSimpleName()),
                                contentValues,
                                where,
                                whereArgs
                        );

                        // look up the row's _id and hand it to the user as uid
                        Cursor c = null;
                        try {
                            if (user != null) {
                                List<String> whereColumnNames = new ArrayList<String>();
                                List<String> whereColumnValues = new ArrayList<String>();
                                whereColumnNames.add("user_id");
                                whereColumnValues.add(String.valueOf(user.id));

                                c = databaseProvider.queryRecords(
                                        DatabaseProvider.User.class.getSimpleName(),
                                        new String[]{"_id"},
                                        whereColumnNames,
                                        whereColumnValues,
                                        null);

                                if (c != null && c.getCount() > 0 && c.moveToNext()) {
                                    user.uid = readIntColumnOf(c, "_id");
                                }
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e(e.getMessage());
                            }
                            subscriber.onError(e);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                        if (rowsAffected > 0) {
                            subscriber.onSuccess(true);
                        } else {
                            subscriber.onError(new Exception("Cannot found row to update"));
                        }
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Single<List<Card>> getCardsByQuery(final int uid, final int cardId, final int limit, final int offset, final String searchQuery, final String builderChoice) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                Cursor cursor = null;
                try {
                    List<Card> cards = new ArrayList<>();
                    Gson gson = new Gson();
                    cursor = databaseProvider.getUserCards(uid, cardId, limit, offset,
                            searchQuery, builderChoice);

                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String content = cursor.getString(2);
                            Card card = gson.fromJson(content, Card.class);
                            cards.add(card);
                        }
                    }
                    subscriber.onSuccess(cards);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Integer> getCardCount(final int uid, final int typeId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                try {
                    int totalCards = databaseProvider.countCards(uid, typeId);
                    subscriber.onSuccess(totalCards);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteUserRecord(final User user) {
        return Single.create(subscriber -> {
            addUser(user, subscriber);
        });
    }

    @Override
    public Single<ContinuousLearningCredits> getLearningCredits(int userId) {

        return Single.create(new Single.OnSubscribe<ContinuousLearningCredits>() {
            @Override
            public void call(SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
                Cursor cursor = null;
                try {

                    ContinuousLearningCredits credits = new ContinuousLearningCredits();
                    if (userId > 0) {
                        cursor = databaseProvider.getContinuousLearningCredits(userId);

                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                credits = new Gson().fromJson(content, ContinuousLearningCredits.class);
                            }
                        }
                        subscriber.onSuccess(credits);
                    } else {
                        subscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }


    @Override
    public Integer getSavedCardCount(String filterString, int userId) {
        return databaseProvider.countCardCommentsBody(filterString, userId);

    }

    @Override
    public Single<Card> getCard(final String insightId) {
        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> subscriber) {
                Cursor cursor = null;
                try {
                    cursor = databaseProvider.getCardByInsightId(insightId);
                    Card card = null;
                    Gson gson = new Gson();
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            int uidColumnIndex = cursor.getColumnIndex("content");
                            String content = cursor.getString(uidColumnIndex);
                            card = gson.fromJson(content, Card.class);
                        }
                    }
                    subscriber.onSuccess(card);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public Boolean saveSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int cardId) {
        Boolean addedScript = false;
        try {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("addUserSmartBiteScore Into Database Class!!!!!");
            }
            if (smartBiteScore != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", userId);
                contentValues.put("smartbite_score", smartBiteScore.smartbitesScore);
                contentValues.put("uid", cardId);
                contentValues.put("content", new Gson().toJson(smartBiteScore.topics));

                int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(),
                        contentValues);

                addedScript = rowId != -1;
                if (!addedScript && EdDataConstant.hasLoadedSettings) {
                    Timber.d("Failed to Insert User SmartBiteScore in DB !!!!!");
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(e.getMessage());
            }

        }
        return addedScript;
    }

    @Override
    public boolean isCardPinned(int cardId, int userId) {
        int cardPinCount = databaseProvider.countCourseInfo(cardId, userId);
        return cardPinCount > 0;
    }

    @Override
    public Single<Boolean> clearAllData() {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                try {
                    int userCount = databaseProvider.countUsers();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Number of users: " + userCount);
                    }
                    subscriber.onSuccess(userCount > 0);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isChannelEmpty(int userId) {
        int providerId = databaseProvider.countUserSkillsPassport(userId);
        return providerId > 0;

    }

    @Override
    public boolean isCurrentUser(User user) {
        boolean result = false;
        try {
            ContentValues contentValues = new ContentValues();
            User cloneUser = UserEntityDataMapper.copyUser(user);
            EncryptionDecryptionObjectUtility.Companion.encryptUser(cloneUser);

            if (cloneUser.firstName != null) {
                contentValues.put("first_name", cloneUser.firstName);
            }

            if (cloneUser.lastName != null) {
                contentValues.put("last_name", cloneUser.lastName);
            }

            if (cloneUser.handle != null) {
                contentValues.put("handle", cloneUser.handle);
            }

            if (cloneUser.email != null) {
                contentValues.put("email", cloneUser.email);
            }

            if (cloneUser.picture != null) {
                contentValues.put("picture", cloneUser.picture);
            }

            if (cloneUser.name != null) {
                contentValues.put("name", cloneUser.name);
            }

            if (cloneUser.bio != null) {
                contentValues.put("bio", cloneUser.bio);
            }
            if (cloneUser.jobTitle != null) {
                contentValues.put("jobTitle", cloneUser.jobTitle);
            }
            if (cloneUser.onboardingCompletedDate != null) {
                contentValues.put("onboardingCompletedDate", cloneUser.onboardingCompletedDate);
            }

            if (cloneUser.followersCount > 0) {
                contentValues.put("followers_count", cloneUser.followersCount);
            }

            if (cloneUser.followingCount > 0) {
                contentValues.put("following_count", cloneUser.followingCount);
            }

            if (cloneUser.permissions != null && cloneUser.permissions.size() > 0) {
                contentValues.put("user_permission", new Gson().toJson(cloneUser.permissions));
            }

            if (cloneUser.profile != null) {
                contentValues.put("user_profile", new Gson().toJson(cloneUser.profile));
            }

            if (cloneUser.jobRole != null) {
                contentValues.put("job_role", new Gson().toJson(cloneUser.jobRole));
            }

            if (cloneUser.coverimages != null) {
                contentValues.put("cover_image", new Gson().toJson(cloneUser.coverimages));
            }

            if (cloneUser.roles != null) {
                contentValues.put("roles", new Gson().toJson(cloneUser.roles));
            }

            contentValues.put("on_boarding_data", new Gson().toJson(cloneUser.onBoardingInitialData));

            if (cloneUser.defaultTeamId > 0) {
                contentValues.put("defaultTeamId", cloneUser.defaultTeamId);
            }

            if (cloneUser.relatedOrgs != null) {
                contentValues.put("related_organizations", new Gson().toJson(cloneUser.relatedOrgs));
            }


            contentValues.put("org_annual_subscription_paid", cloneUser.orgAnnualSubscriptionPaid ? 1 : 0);

            if (contentValues.size() > 0) {
                List<String> whereColumnNames = new ArrayList<String>();
                List<String> whereColumnValues = new ArrayList<String>();
                whereColumnNames.add("current");
                whereColumnValues.add(String.valueOf(1));

                whereColumnNames.add("user_id");
                whereColumnValues.add(String.valueOf(cloneUser.id));
                if (cloneUser.organizationId > 0) {
                    whereColumnNames.add("oid");
                    whereColumnValues.add(String.valueOf(cloneUser.organizationId));
                }
                result = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, whereColumnNames, whereColumnValues);

                EncryptionDecryptionObjectUtility.Companion.decryptUser(cloneUser);

                if (result && EdDataConstant.hasLoadedSettings) {
                     Timber.d("Updated User Info in DB !!!!!");
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in updateUserInfoCloud==>> " + e.getMessage());
            }
        }
        return result;
    }

    public boolean removeFollowingUser(int followingUserId, User user) {
        List<String> whereColumnNames = new ArrayList<String>();
        List<String> whereColumnValues = new ArrayList<String>();

        whereColumnNames.add("uid");
        whereColumnNames.add("user_id");
        whereColumnValues.add(String.valueOf(followingUserId));
        whereColumnValues.add(String.valueOf(user.id));

        return databaseProvider.deleteRecords(DatabaseProvider.FollowingUser.class.getSimpleName(), whereColumnNames, whereColumnValues);
    }


    @Override
    public Single<List<Card>> getCardsForChannel(int internalId, int channelId) {
        return Single.create(subscriber -> getOfflineTasks2(internalId, channelId, subscriber));
    }

}
