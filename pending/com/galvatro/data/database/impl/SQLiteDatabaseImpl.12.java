package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Holds no state of its own; every read and write goes through the injected DatabaseProvider.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final int STATUS_NONE = 0;
    public static final int CODE_J = 6;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String[] USER_COLUMNS =
        new String[] {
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

    /**
     * Used as the value of the "current" column so that updates hit only the signed-in user's row.
     */
    public static final int oneValue = 1;
    private final DatabaseProvider databaseProvider;

    /**
     * Reverses a follow in the local cache. It lowers the current user's following count, then
     * marks the target's cached entry in the table picked by type as not followed. It returns the
     * last rewritten user, or null when an id is not positive, no row matched, or type is unknown.
     */
    @Override
    public User getUserFromCache(int userId, int currentUserId, String type) {
        Cursor userIdCursor = null;
        User user = null;
        Cursor currentUserCursor = null;
        // Ids of zero or below skip all database work, and the method still reaches encryptUser
        // with a null user.
        if(userId > 0 && currentUserId > 0) {
            try {
                currentUserCursor = databaseProvider.getCurrentUser(currentUserId);
                // This decrement runs before type is checked, so it also happens for an unknown
                // type. The count has no floor here, so 0 becomes -1.
                while(currentUserCursor != null && currentUserCursor.moveToNext()) {
                    int followingCount = currentUserCursor.getInt(currentUserCursor.getColumnIndex("following_count")) - 1;
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("_id");
                    values.add(String.valueOf(currentUserId));
                    columns.add("current");
                    values.add(String.valueOf(oneValue));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("following_count", followingCount);
                    // The row is matched on both _id and current=1, in the same order as the
                    // values list.
                    boolean updateCall = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, columns, values);
                    if(updateCall) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }
                if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getEdCasterByUser(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowerUserById(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowingUserById(userId, currentUserId);
                } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getLeaderBoardEntry(userId, currentUserId);
                } else {
                    // An unknown type only drops the pair from FollowingUser and returns null,
                    // skipping encryptUser.
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("uid");
                    columns.add("user_id");
                    values.add(String.valueOf(currentUserId));
                    values.add(String.valueOf(userId));
                    databaseProvider.deleteRecords(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
                    return null;
                }
                // Mark the cached entry as no longer followed; the first failure ends the loop
                while (userIdCursor != null && userIdCursor.moveToNext()) {
                    User leaderBoardUser = null;
                    LeaderBoardItem leaderBoardItem = null;
                    String jsonObj = "";
                    String leaderBoardObj = null;
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                        // Leaderboard rows hold a whole LeaderBoardItem, so its nested user is
                        // pulled out to be edited. The edited item is kept so the row can be
                        // written back with the flag flipped.
                        String leaderBoardItemStr = userIdCursor.getString(0);
                        leaderBoardItem = GsonInstrumentation.fromJson(new Gson(), leaderBoardItemStr, LeaderBoardItem.class);
                        if(leaderBoardItem != null && leaderBoardItem.user != null)
                            leaderBoardUser = leaderBoardItem.user;
                        if(leaderBoardUser != null) {
                            leaderBoardUser.following = false;
                        }
                        leaderBoardObj = GsonInstrumentation.toJson(new Gson(), leaderBoardItem);
                        // If the item or its user is null, Gson writes "null" here and the parse
                        // below yields null. The next line then throws, and the catch ends the
                        // loop.
                        jsonObj = GsonInstrumentation.toJson(new Gson(), leaderBoardUser);
                    }
                    user = GsonInstrumentation.fromJson(new Gson(), jsonObj, User.class);
                    user.following = false;
                    // The follower count is lowered only when it is positive, so 0 stays 0.
                    if(user.followersCount > 0) {
                        user.followersCount = user.followersCount - 1;
                    }
                    String newContent = GsonInstrumentation.toJson(new Gson(), user);
                    int unFollowedUserId;
                    ContentValues contentValues = new ContentValues();
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        // insertOrReplaceRecord returns a row id, and -1 means failure. It is cast
                        // to int only to compare it with the -1 sentinel.
                        unFollowedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                        // A target that has been unfollowed must also leave the current user's
                        // FollowingUser list, whichever list it was shown from.
                        removeFollowingUser(currentUserId, user);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        unFollowedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                        removeFollowingUser(currentUserId, user);
                    } else if(EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        // The FollowingUser entry is removed rather than rewritten, so there is no
                        // row left to update.
                        boolean removeUserBoolean = removeFollowingUser(currentUserId, user);
                        if(removeUserBoolean) {
                            unFollowedUserId = 1;
                        } else {
                            unFollowedUserId = -1;
                        }

                    } else if(EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type) && leaderBoardObj != null) {
                        List<String> columns = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(currentUserId));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardObj);
                        boolean updateLeaderboard = databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        if(updateLeaderboard)
                            unFollowedUserId = 1;
                        else
                            unFollowedUserId = -1;
                    } else {
                        unFollowedUserId = -1;
                    }
                    // The result only picks a log message; a failed write neither stops the loop
                    // nor changes the return value.
                    if(unFollowedUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("unFollowedUser updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("unFollowedUser NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in unFollowUser ==>> " + e.getMessage());
            } finally {
                // Both cursors are closed on every path, including the early return for an unknown
                // type.
                if(userIdCursor != null) {
                    userIdCursor.close();
                }
                if(currentUserCursor != null) {
                    currentUserCursor.close();
                }
            }
        }
        // The user is encrypted in place just before it leaves this layer. It can be null here.
        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
        return user;
    }

    /**
     * Stores each user in the FollowingUser table for uid userId with following set to true,
     * replacing any existing row. It returns true only when every insert succeeded. A null or
     * empty list, or any exception, gives false.
     */
    @Override
    public Boolean saveFollowers(List<User> users, int userId) {
        if(users != null && users.size() > 0) {
            try {
                int count = 0;
                for (User user1 : users) {
                    String content = GsonInstrumentation.toJson(new Gson(), user1);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", userId);
                    contentValues.put("user_id", user1.id);
                    contentValues.put("content", content);
                    contentValues.put("following", true);
                    int followingUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    if(followingUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("Following User Inserted in DB !!!!!");
                    } else {
                        // Failures are counted instead of ending the loop, so the remaining users
                        // are still saved.
                        count ++;
                    }
                }
                return count == 0;
            } catch (Exception e) {
                Timber.e("Exception Caught in addFollowingUsers ==>> " + e.getMessage());
            }
        } else {
            if(EdDataConstant.hasLoadedSettings)
                Timber.d("No Following User  to save in DB");
        }
        return false;
    }

    /**
     * Emits the cached interest topic names for colleagueId. It emits null rather than an empty
     * list when colleagueId is not positive or no rows match.
     */
    @Override
    public Single<List<String>> getUserTags(int colleagueId, int userId, int spaceId) {
        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> singleSubscriber) {
                List<String> topicList = null;
                Cursor cursor = null;
                try {
                    if(colleagueId > 0) {
                        // The third argument is fixed at 0.
                        cursor = databaseProvider.getUserInterestTopics(colleagueId, userId, 0);
                        if(cursor != null && cursor.getCount() > 0) {
                            topicList = new ArrayList<>();
                            while(cursor.moveToNext()) {
                                String topicName = cursor.getString(0);
                                // Null topic names are skipped, so the list can be shorter than
                                // the cursor count.
                                if(topicName != null) {
                                    topicList.add(topicName);
                                }
                            }
                        }
                    }
                    // The cursor is closed in finally, after onSuccess has already been delivered.
                    singleSubscriber.onSuccess(topicList);
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Mirror of getUserFromCache for a follow. It raises the current user's following count and
     * marks the target's cached entry as followed. It returns the last rewritten user, or null.
     */
    @Override
    public User getCachedUser(int userId, int currentUserId, String type) {
        Cursor userIdCursor = null;
        User user = null;
        Cursor currentUserCursor = null;

        if(userId > 0 && currentUserId > 0) {
            try {
                currentUserCursor = databaseProvider.getCurrentUser(currentUserId);
                // The increment runs before type is checked, so it also happens for an unknown
                // type.
                while(currentUserCursor != null && currentUserCursor.moveToNext()) {
                    int followingCount = currentUserCursor.getInt(currentUserCursor.getColumnIndex("following_count")) + 1;
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("_id");
                    values.add(String.valueOf(currentUserId));
                    columns.add("current");
                    values.add(String.valueOf(oneValue));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("following_count", followingCount);
                    boolean updateCall = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, columns, values);
                    if(updateCall) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }
                if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getEdCasterByUser(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowerUserById(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowingUserById(userId, currentUserId);
                } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getLeaderBoardEntry(userId, currentUserId);
                } else {
                    // Unlike the unfollow path, an unknown type changes no rows apart from the
                    // count above. It returns null and skips encryptUser.
                    return null;
                }
                // Mark the cached entry as followed; the first failure ends the loop
                while (userIdCursor != null && userIdCursor.moveToNext()) {
                    String jsonObj = "";
                    String leaderBoardObj = null;
                    User leaderBoardUser = null;
                    LeaderBoardItem leaderBoardItem = null;
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if(EdDataConstant.feedPeopleCardKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                        String leaderBoardItemStr = userIdCursor.getString(0);
                        leaderBoardItem = GsonInstrumentation.fromJson(new Gson(), leaderBoardItemStr, LeaderBoardItem.class);
                        if(leaderBoardItem != null && leaderBoardItem.user != null)
                            leaderBoardUser = leaderBoardItem.user;
                        if(leaderBoardUser != null) {
                            leaderBoardUser.following = true;
                        }
                        leaderBoardObj = GsonInstrumentation.toJson(new Gson(), leaderBoardItem);
                        jsonObj = GsonInstrumentation.toJson(new Gson(), leaderBoardUser);
                    }
                    user = GsonInstrumentation.fromJson(new Gson(), jsonObj, User.class);
                    user.following = true;
                    // The follower count is raised with no bound. Repeated calls for the same pair
                    // keep adding one.
                    user.followersCount = user.followersCount + 1;
                    String newContent = GsonInstrumentation.toJson(new Gson(), user);
                    int followedUserId;
                    ContentValues contentValues = new ContentValues();
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                    } else if(EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    } else if(EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type) && leaderBoardObj != null) {
                        List<String> columns = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(currentUserId));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardObj);
                        boolean updateLeaderboard = databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        if(updateLeaderboard)
                            followedUserId = 1;
                        else
                            followedUserId = -1;
                    } else {
                        followedUserId = -1;
                    }
                    if(followedUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("followedUser updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("followedUser NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in followUser ==>> " + e.getMessage());
            } finally {
                if(userIdCursor != null) {
                    userIdCursor.close();
                }
                if(currentUserCursor != null) {
                    currentUserCursor.close();
                }
            }
        }
        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
        return user;
    }

}
