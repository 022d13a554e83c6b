package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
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
 * Singleton access to the local SQLite store; reactive methods defer their work until subscription
 * and report failures through onError, while the synchronous ones catch and log exceptions and
 * return false or a default.
 */
@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {

    public static final int STATUS_NONE = 0;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final int MODE_NONE=0;
    public static final int FLAG_NONE=0;
    public static final int CODE_K=7;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int oneValue = 1;
    public static final String NO_DATA_FOUND = "No Data Found";

    /**
     * Column names for the user table; code that reads rows by index depends on this order.
     */
    public static final String[] USER_COLUMNS = {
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

    private final DatabaseProvider databaseProvider;
    private Context context;

    @Override
    public Single<Integer> getTopicCount(final int userId) {
        // The count runs only when the Single is subscribed, not when this method is called.
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int followingUsers = databaseProvider.countFollowingUsersByUid(userId);

                    singleSubscriber.onSuccess(followingUsers);

                } catch (Exception e) {
                    // Logging is gated on hasLoadedSettings throughout this class; errors are
                    // still passed to the subscriber either way.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isTopicFollowed(int userId, int topicId) {

        Cursor cursor = null;
        // Ids of zero or below skip the lookup and the write entirely; the method still returns
        // true in that case, as it does after any caught exception.
        if (userId > 0 && topicId > 0) {
            try {
                Comment comment;
                cursor = databaseProvider.getPostCommentByPcid(userId, topicId);

                // A null cursor is treated like an empty one: the loop body never runs.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 0 holds the stored JSON and column 3 the post id; the replacement row
                    // reuses that post id so it overwrites the same record.
                    String json = cursor.getString(0);
                    int postId = cursor.getInt(3);
                    comment = GsonInstrumentation.fromJson(new Gson(), json, Comment.class);

                    // Each matching row is rewritten with its vote count lowered by one and the
                    // up-vote flag cleared, so running this twice on the same rows lowers the
                    // count twice.
                    comment.votesCount--;
                    comment.upVoted = false;
                    json = GsonInstrumentation.toJson(new Gson(), comment);

                    ContentValues contentValues = new ContentValues();
                    // The "uid" column receives topicId here, not userId; the lookup above uses
                    // both, but only topicId is stored.
                    contentValues.put("uid", topicId);
                    contentValues.put("post_id", postId);
                    contentValues.put("pcid", comment.id);
                    contentValues.put("content", json);
                    contentValues.put("timestamp", comment.createdAt);

                    // insertOrReplaceRecord returns -1 when the row was not written; the cast to
                    // int keeps that -1 check valid for ordinary row ids.
                    int rowID = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(), contentValues);
                    if (rowID != -1) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("ForumPostComment Inserted in DB !!!!!");
                        }

                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("ForumPostComment NOT updated in DB !!!!!");
                        }

                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in unLikePostComment ==>> " + e.getMessage());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return true;
    }

    @Override
    public Single<Boolean> saveSearchQuery(final String topic, final int userId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", userId);
                    contentValues.put("topic", topic);
                    // The timestamp is taken at write time, so saving the same topic again
                    // refreshes it through insert-or-replace.
                    contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp());

                    // The write result only controls logging; the subscriber gets TRUE even when
                    // insertOrReplaceRecord returns -1.
                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), contentValues);
                    if (id != -1) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("User Interest into DB topic :- " + topic);
                        }
                    }

                    singleSubscriber.onSuccess(Boolean.TRUE);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in deleteCard ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isUserActive(int userId) {
        // Any stored course for the user counts as active; zero courses means inactive.
        int courses = databaseProvider.countCourses(userId);


        return courses > 0;
    }

    @Override
    public boolean isCardInChannel(int userId, int cardId, int channelId, int teamId) {
        // A count above zero means at least one matching row exists for all four ids together.
        int channelCount = databaseProvider.countForumPostComments(userId, cardId, channelId, teamId);
        return channelCount > 0;
    }

    @Override
    public boolean hasChannelAccess(int userId, int channelId, int teamId) {
        // True when at least one row matches the user, channel and team together.
        int countFollowingUser = databaseProvider.countFollowingUsers(userId, channelId, teamId);
        return countFollowingUser > 0;
    }

    @Override
    public Single<ResponseResult> markNotificationRead(final int userId, final NotificationItem item) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // The item is written only if a notification row with this id already exists
                    // for the user; with no match the subscriber still gets a success result and
                    // nothing is stored.
                    cursor = databaseProvider.getNotificationById(userId, item.id);
                    while (cursor != null && cursor.moveToNext()) {
                        // The row is rebuilt from the passed item, not from the cursor, so
                        // whatever "seen" value the caller set is what gets saved.
                        String json = GsonInstrumentation.toJson(new Gson(), item);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", userId);
                        contentValues.put("nid", item.id);
                        contentValues.put("seen", item.seen);
                        contentValues.put("content", json);
                        contentValues.put("timestamp", item.createdAt);

                        int rowID = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Notification.class.getSimpleName(), contentValues);
                        if (rowID != -1) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Notification updated in DB !!!!!");
                            }
                        } else {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Notification NOT updated in DB !!!!!");
                            }
                        }

                    }

                    // Success is reported whether or not any row was written, so callers cannot
                    // tell a missing notification from an updated one.
                    singleSubscriber.onSuccess(new ResponseResult());

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception Caught in updateNotificationItemInDB ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }


    @Override
    public Boolean saveTeamMembers(List<User> users, int userId) {
        try {
            // A null or empty list writes nothing and returns false, the same result as a failed
            // write.
            if (users != null && users.size() > 0) {
                int counter = 0;
                for (User user : users) {

                    String json = GsonInstrumentation.toJson(new Gson(), user);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", userId);
                    contentValues.put("user_id", user.id);
                    contentValues.put("content", json);
                    contentValues.put("following", user.following);

                    int rowID = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                    if (rowID != -1) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("recommended EdCasters Inserted in DB !!!!!");
                        }
                    } else {
                        counter++;
                    }
                }

                // True only when every user was written; a single failed insert among many makes
                // the whole call false, though earlier rows stay saved.
                return counter == STATUS_NONE;

            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("No recommended EdCasters  to save in DB");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in addRecommendedEdCasters ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean saveChannel(Channel channel, int userId) {

        boolean status = false;
        // A null channel or a user id of zero or below returns false without touching the
        // database.
        if (channel != null && userId > 0) {
            try {

                String json = GsonInstrumentation.toJson(new Gson(), channel);
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", userId);
                contentValues.put("cid", channel.id);
                contentValues.put("content", json);
                contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp());
                contentValues.put("following", channel.following);
                // The channel label is stored in its own column so rows can be filtered by name
                // without parsing the JSON content.
                contentValues.put("filterbycname", channel.label);

                int rowID = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(), contentValues);
                // Only a positive row id counts as success, so zero and -1 both leave status
                // false.
                if (rowID > 0) {
                    status = true;
                }


            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(e.getMessage());
                }
            }
        }


        return status;
    }

    @Override
    public Single<Boolean> deleteChannel(final int userId, final int channelId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                boolean status = false;
                try {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Clean all content in all tables in DB and keep the table");
                    }

                    // The result of isFollowing is what the subscriber receives; logUserTable runs
                    // afterwards only for logging and does not change that value.
                    status = isFollowing(userId, channelId);
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Clean content? " + status);
                    }

                    databaseProvider.logUserTable();
                    singleSubscriber.onSuccess(status);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isCardBookmarked(int userId, int cardId, int teamId, int groupId) {
        // True when at least one row matches all four ids.
        int countGroupMembers = databaseProvider.countGroupMembers(userId, cardId, teamId, groupId);
        return countGroupMembers > 0;
    }

    @Override
    public Single<List<User>> getFollowers(final int userId, final int limit, final int offset) {

        return Single.create(new Single.OnSubscribe<List<User>>() {
            @Override
            public void call(SingleSubscriber<? super List<User>> singleSubscriber) {

                Cursor cursor = null;
                // followers stays null when the user id is zero or below or the cursor has no
                // rows, so subscribers must handle a null list rather than an empty one.
                List<User> followers = null;
                try {
                    if (userId > 0) {

                        // limit and offset are passed straight through for paging; for example
                        // limit 8 with offset 16 asks for the third page of eight.
                        cursor = databaseProvider.getNonFollowedEdCasters(userId, limit, offset);
                        // getCount is checked first so an empty result leaves the list null
                        // instead of allocating an empty one.
                        if (cursor != null && cursor.getCount() > 0) {

                            followers = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String json = cursor.getString(0);
                                User user = GsonInstrumentation.fromJson(new Gson(), json, User.class);

                                followers.add(user);
                            }
                        }
                    }


                    singleSubscriber.onSuccess(followers);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);

                } finally {
                    // The cursor is closed after onSuccess or onError has already been delivered.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }
}
