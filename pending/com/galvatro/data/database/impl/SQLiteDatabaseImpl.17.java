package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.util.EKU;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Local store for the app's cached data, built on DatabaseProvider. Reads and deletes that may
 * touch the disk are wrapped in rx Single so callers can choose the thread. Each Single emits
 * once, with either a value or an error.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    /**
     * Integer flags used where SQLite keeps booleans and states as 0 and 1.
     */
    public static final int VALUE_FALSE = 0;
    public static final int VALUE_TRUE = 1;
    public static final int DEFAULT_COUNT = 0;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_DONE = 1;
    public static final int DEFAULT_PAGE_SIZE = 8;
    public static final int FLAG_UNREAD = 0;
    public static final int FLAG_READ = 1;
    public static final int SYNC_ENABLED = 1;
    public static final int SYNC_DISABLED = 0;
    public static final int INITIAL_OFFSET = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int RETRY_LIMIT = 3;
    public static final int oneValue = 1;
    public static final int DEFAULT_STEP = 1;
    /**
     * Column order for user rows. Code that reads these rows by position depends on this order.
     */
    public static final String[] USER_COLUMNS = {"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle",
            "onboardingCompletedDate", "related_organizations"};
    private final DatabaseProvider databaseProvider;
    private Context context;

    @Override
    public boolean isCardTagged(final int currentUserId, final int orgId, final int cardId, final String tag) {
        // True when at least one matching row exists.
        return databaseProvider.countGroupLists(currentUserId, orgId, cardId, tag) > 0;
    }

    @Override
    public Single<Integer> getSkillCount(final int currentUserId, final int org_id) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // Counting runs when the Single is subscribed to, not when this method is
                    // called.
                    int count = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countCards(currentUserId, org_id);

                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    // Logging happens only after settings have loaded. The error still reaches the
                    // subscriber either way.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isSkillPassportSaved(final int currentUserId, final int oidId, final int skillId) {
        // True when at least one matching row exists.
        return databaseProvider.countFollowerUsers(currentUserId, oidId, skillId) > 0;
    }


    @Override
    public Single<Boolean> deleteChannelByName(final int userId, final String scriptId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    boolean isDeleted = false;

                    // Columns and args are matched by index, so "uid" goes with userId and
                    // "script_id" with scriptId. Adding a condition means adding to both lists in
                    // the same order.
                    List<String> columns = new ArrayList<>();
                    List<String> args = new ArrayList<>();

                    columns.add("uid");
                    columns.add("script_id");

                    args.add(String.valueOf(userId));
                    args.add(String.valueOf(scriptId));

                    isDeleted = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).deleteRecords(DatabaseProvider.PYPScript.class.getSimpleName(), columns, args);

                    if (isDeleted) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("script deleted successfully from DB !!!!!");
                        singleSubscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("No script to delete from DB");
                        // Deleting nothing is an error for subscribers, not a false success value.
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Exception caught deleting in deletePYPScript ==>> " + e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Boolean saveForumPosts(List<ForumPost> forumPosts, int oidId, int courseId) {

        try {
            // A null or empty list is reported as false, the same as a failure, so callers cannot
            // tell "nothing to save" from an error.
            if (forumPosts != null && forumPosts.size() > 0) {

                int count = 0;

                for (ForumPost forumPost : forumPosts) {

                    // One Gson per post. Each whole post is stored as JSON in "content", and
                    // readers parse it back with Gson.
                    Gson gson = new Gson();
                    String strForumPost = gson.toJson(forumPost);

                    ContentValues contentValues = new ContentValues();

                    contentValues.put("uid", courseId);
                    contentValues.put("course_id", oidId);
                    contentValues.put("pid", forumPost.id);
                    contentValues.put("content", strForumPost);
                    contentValues.put("timestamp", forumPost.createdAt);

                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(), contentValues);

                    if (id != -1) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("ForumPost Inserted in DB !!!!!");
                    } else {
                        count++;
                    }
                }

                // True only when no insert returned -1, the failure id. For example, with 5 posts
                // and 1 failed insert, count is 1 and the result is false. The 4 rows that were
                // written stay in the table.
                return count == 0 ? true : false;
            } else {
                Timber.d("No ForumPosts to save in DB");
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addForumPosts ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Single<List<Card>> getRecentlyViewedCards(final int userId, final int orgId, final int limit) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> sub) {
                // Stays null, not an empty list, when userId is not positive or no rows match.
                // Subscribers must handle a null success value.
                List<Card> bookmarkedSmartbites = null;
                Cursor cursor = null;
                try {
                    Gson gson = new Gson();

                    if (userId > 0) {
                        cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getBookmarkedCards(userId, orgId, limit);
                        if (cursor != null && cursor.getCount() > 0) {

                            bookmarkedSmartbites = new ArrayList<>();

                            while (cursor.moveToNext()) {
                                // Column 2 holds the card JSON.
                                String content = cursor.getString(2);
                                bookmarkedSmartbites.add(gson.fromJson(content, Card.class));
                            }
                        }
                    }
                    sub.onSuccess(bookmarkedSmartbites);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Exception caught in getBookmarkedSmartBites ==>> " + e.getMessage());
                    sub.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public void saveUserSkills(int currentFeedId, AddAndUpdateUserSkillsItem item) {
        try {
            Gson gson = new Gson();
            // A null item writes nothing.
            if (item != null) {
                String inputJSONString = gson.toJson(item);

                ContentValues contentValues = new ContentValues();

                contentValues.put("skillId", currentFeedId);
                contentValues.put("content", inputJSONString);

                // Insert-or-replace, so saving again overwrites the row instead of adding a
                // duplicate, as far as the table's keys allow. A -1 result is ignored, and
                // exceptions are only logged, so the caller never learns that the save failed.
                int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), contentValues);
                if (id != -1) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("update SkillsPassport item in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in updateSkillsPassport==>> " + e.getMessage());
        }
    }

    @Override
    public Single<Boolean> deleteSearchResult(final String accessToken, final int currentUserId, final int oidId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // Both ids must be positive before any update is attempted.
                    if (currentUserId > 0 && oidId > 0) {
                        List<String> columns = new ArrayList<>();
                        List<String> args = new ArrayList<>();

                        columns.add("uid");
                        args.add(String.valueOf(currentUserId));

                        columns.add("oid");
                        args.add(String.valueOf(oidId));

                        ContentValues values = new ContentValues();
                        try {
                            // The token is encrypted as bytes and then stored as a UTF-8 string.
                            // If encryption throws, the error is only logged and the update still
                            // runs without "access_token" in the values.
                            values.put("access_token", new String(EKU.encrypt(accessToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Exception caught while encrypt the access token :" + e.getMessage());
                        }

                        // Only rows matching both uid and oid are updated. Column names and
                        // arguments are paired by position in the two lists.
                        boolean isUpdated = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).updateRecords(DatabaseProvider.Cache.class.getSimpleName(), values, columns, args);
                        if (isUpdated) {
                            singleSubscriber.onSuccess(isUpdated);
                        } else {
                            // An update that changes nothing is reported as NotFoundException, not
                            // as false.
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    }

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /*
     * Get Comments of a Smartbite from DB
     */
    @Override
    public Single<List<Comment>> getCommentsByCard(final int userId, final int cardId, final int limit, final int reverse) {
        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> sub) {
                // Null is emitted when cardId is not positive or no comment rows are found.
                List<Comment> comments = null;

                Cursor cursor = null;
                try {
                    Comment comment = null;
                    if (cardId > 0) {
                        cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getPostCommentsPage(userId, cardId, limit, reverse);
                        if (cursor != null && cursor.getCount() > 0) {

                            comments = new ArrayList<>();

                            while (cursor.moveToNext()) {
                                String JSONComment = cursor.getString(0);
                                comment = new Gson().fromJson(JSONComment, Comment.class);
                                comments.add(comment);
                            }

                            // The order is flipped after every row has been read, so the list
                            // comes out in the opposite order to the cursor.
                            if (reverse > 0) {
                                Collections.reverse(comments);
                            }
                        }

                    }
                    sub.onSuccess(comments);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    sub.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Integer> getBadgeCount(final int orgId, final int currentUserId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int count = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countForumPosts(orgId, currentUserId);

                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isBadgeSynced(final int orgId, final int currentUserId, final int stream_id) {
        // True when at least one matching row exists.
        return databaseProvider.countRecommendedEdCasters(orgId, currentUserId, stream_id) > 0;
    }

    @Override
    public Single<Boolean> deleteChannelSearch(final String accessToken, final int currentUserId) {
        // The emit logic lives in a helper, so this Single only runs it once subscribed.
        return Single.create(subscriber -> emitDeleteChannelSearch(accessToken, currentUserId, subscriber));
    }

    @Override
    public boolean isCourseSaved(final int user_id, final int oid, final int course_id) {
        // True when at least one matching row exists.
        return databaseProvider.countLeaderBoardPage(user_id, oid, course_id) > 0;
    }

    @Override
    public boolean saveCourseProgress(final int attachment_id, final int course_id, int object_id, final boolean value) {
        // The boolean is passed to the query as 1 or 0. The method returns true when at least one
        // matching row exists.
        return databaseProvider.countSuggestedChannels(attachment_id, course_id, object_id, value ? 1 : 0) > 0;
    }

    @Override
    public Single<List<Card>> getCardsByFilter(final int tabId, final int courseId, final int limit, final int offset, final String filter, final String type) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> sub) {
                // Null is emitted when courseId is not positive or no rows match.
                List<Card> channels = null;

                Cursor cursor = null;
                try {
                    Card channel = null;
                    Gson gson = new Gson();
                    if (courseId > 0) {
                        cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCardsByTab(courseId, limit, offset, filter, type);
                        if (cursor != null && cursor.getCount() > 0) {
                            channels = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Column 2 holds the JSON content and column 1 holds the type
                                // name.
                                String content = cursor.getString(2);
                                String cType = cursor.getString(1);
                                // Only rows whose type column equals "Card", ignoring case, are
                                // parsed. Rows of other types, and content that Gson parses to
                                // null, are skipped.
                                if (cType.equalsIgnoreCase("Card")) {
                                    channel = gson.fromJson(content, Card.class);
                                    if (channel != null) {
                                        channels.add(channel);
                                    }
                                }
                            }
                        }
                    }
                    sub.onSuccess(channels);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    sub.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    /*
     *  Get All Saved Content IDs from DB
     */
    @Override
    public Single<List<Integer>> getSavedIds() {
        return Single.create(new Single.OnSubscribe<List<Integer>>() {
            @Override
            public void call(SingleSubscriber<? super List<Integer>> sub) {
                Cursor cursor = null;
                try {
                    // Starts as an empty list, so an empty cache emits an empty list rather than
                    // null.
                    List<Integer> channelIds = new ArrayList<>();
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getAllCache();
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            Integer id = cursor.getInt(cursor.getColumnIndex("oid"));
                            Integer uid = cursor.getInt(cursor.getColumnIndex("uid"));
                            // A cache row whose user no longer exists is deleted while the cursor
                            // is read. Its id is left out of the result, so the list only holds
                            // ids of users that still have a record.
                            if (SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).hasUserRecord(uid)) {
                                channelIds.add(id);
                            } else {
                                deleteChannel(uid, id);
                            }
                        }
                    }
                    sub.onSuccess(channelIds);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    sub.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public boolean isSearchSaved(String keyword) {
        // A null or empty keyword returns false without running a query.
        if (TextUtils.isEmpty(keyword))
            return false;
        else
            return databaseProvider.countCardsByInsightId(keyword) > 0;
    }

    @Override
    public boolean isUserBlocked(int userId, int anotherUserId) {
        boolean isExists = false;

        Cursor cursor = null;
        try {
            cursor = databaseProvider.getLastAccessedCourseContent(userId, anotherUserId);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first row is checked. A null, empty or whitespace-only value in column
                // 0 counts as "not present".
                if (cursor.moveToNext()) {
                    String result = cursor.getString(0);
                    if (result != null && result.trim().length() > 0)
                        isExists = true;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return isExists;
    }

    @Override
    public Single<Integer> getProgressCount(final int attachment_id, final int course_id, final int objectId, final boolean value) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The same count as saveCourseProgress, but returned as a number instead of a
                    // yes/no.
                    int count = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countSuggestedChannels(attachment_id, course_id, objectId, value ? 1 : 0);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Integer> getSavedCount(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                int savedCardCount = 0;
                Cursor cursor = null;
                try {
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCurrentUser(userId);

                    // If the cursor has several rows, the loop keeps the value from the last one.
                    // With no rows or a null cursor, the count stays 0.
                    while (cursor != null && cursor.moveToNext()) {
                        savedCardCount = cursor.getInt(cursor.getColumnIndex("following_count"));
                    }

                    singleSubscriber.onSuccess(savedCardCount);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> clearSearchHistory() {
        // The work runs only when the Single is subscribed to.
        return Single.create(subscriber -> emitClearSearchHistory(subscriber));
    }

    @Override
    public Single<Integer> getViewCount(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int count = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countLeaderBoard(userId);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void saveTopics(List<Topic> topicList, int userId) {
        try {
            // A null list writes nothing. An exception stops the loop, but topics already written
            // stay in the table.
            if (topicList != null) {
                for (Topic model : topicList) {
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("topic_id", model.topicId);
                    values.put("topic_name", model.topicLabel);
                    values.put("level", model.level);
                    // The return value is not checked, so a failed insert for one topic does not
                    // stop the others.
                    databaseProvider.insertOrReplaceRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), values);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside addPWC() : " + e.toString());
        }
    }

}
