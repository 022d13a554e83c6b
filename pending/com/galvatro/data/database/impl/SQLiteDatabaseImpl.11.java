package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Interface to Interact with local Database, which hides the underline DB
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final int DEFAULT_LIMIT = 0;
    public static final int ENABLED_FLAG = 1;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String COLUMN_ORGANIZATION_NAME = "orgnization_name";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int DEFAULT_PAGE_SIZE = 8;
    public static final int DISABLED_FLAG = 0;
    public static final int DEFAULT_COUNT = 1;
    public static final int MAX_RETRY_COUNT = 3;
    public static final int FIRST_PAGE = 1;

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
            "related_organizations",
    };

    public static final String[] ORGANIZATION_COLUMNS = {
            "name",
            "home_page",
            "host_name",
            "image_url",
            "org_config",
            "org_mobile_config",
            "mandatory_fields_config",
            "org_discover_config",
            "org_feed_config",
            "default_topics",
            "topic_limit",
            "pathway_journey_completion_states",
    };

    public static final String[] SESSION_COLUMNS = {
            "uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token"
    };

    private final DatabaseProvider databaseProvider;

    private Context context;

    @Override
    public Boolean saveNotification(Notification notifications, int userId) {
        boolean isInserted = false;
        int resultCount = 0;
        try {
            // Only a non-empty notification list with a positive userId is saved. Otherwise the
            // call returns false without touching the database.
            if (notifications != null &&
                    notifications.notifications != null &&
                    notifications.notifications.size() > 0
                    && userId > 0) {
                for (NotificationItem item : notifications.notifications) {

                    // Each notification is stored whole as JSON in "content". The id, seen flag
                    // and timestamp are also copied into their own columns so they can be queried.
                    String resultJson = GsonInstrumentation.toJson(new Gson(), item);

                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("nid", item.id);
                    values.put("seen", item.seen);
                    values.put("content", resultJson);
                    values.put("timestamp", item.createdAt);


                    int rowId = (int) databaseProvider.insert(DatabaseProvider.Notification.class.getSimpleName(), values);

                    if (rowId != -1) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.d("Notification Inserted in DB !!!!!");
                        }
                    } else {
                        resultCount++;
                    }
                }
                // The result is true only when no insert returned -1.
                isInserted = (resultCount == 0);
            } else {
                if (EdDataConstant.IS_DEBUG) {
                    Timber.e("No Notifications to save in DB");
                }
            }

        } catch (Exception e) {

            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception Caught in addNotification ==>> " + e.getMessage());
            }
        }
        return isInserted;
    }

    @Override
    public boolean isNotificationRead(final int userId, final int notificationId, final int status) {
        boolean isReadFlag = false;
        // The notification is taken as read when at least one row matches the user, the
        // notification and the given status.
        int notificationCount = databaseProvider.getNotificationReadCount(userId, notificationId, status);
        if (notificationCount > 0) {
            isReadFlag = true;
        }

        return isReadFlag;
    }

    @Override
    public Single<Boolean> removeUserFromChannel(final int channelId, final int userId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    Boolean isDeleted = databaseProvider.removeUserFromChannel(channelId, userId);
                    singleSubscriber.onSuccess(isDeleted);
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Exception Caught in isCourseInfoExists ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<LeaderBoard> getLeaderBoard(final int userId, final int count, final int offset) {
        return Single.create(new Single.OnSubscribe<LeaderBoard>() {
            @Override
            public void call(SingleSubscriber<? super LeaderBoard> subscriber) {
                Cursor cursor = null;
                LeaderBoard leaderBoard = null;

                try {
                    List<LeaderBoardItem> leaderBoardItems = null;
                    if (userId > 0) {
                        cursor = databaseProvider.getLeaderBoard(userId, count, offset);

                        if (cursor != null && cursor.getCount() > 0) {
                            leaderBoard = new LeaderBoard();
                            leaderBoardItems = new ArrayList<>();

                            while (cursor.moveToNext()) {
                                String resultInfoJson = cursor.getString(0);

                                // Each row's first column holds one LeaderBoardItem as JSON, so
                                // every row becomes one entry in the order the cursor returns
                                // them.
                                LeaderBoardItem leaderBoardItem = GsonInstrumentation.fromJson(new Gson(), resultInfoJson, LeaderBoardItem.class);
                                leaderBoardItems.add(leaderBoardItem);
                            }
                        }
                    }
                    // The board is only created when userId > 0 and the cursor has rows. In every
                    // other case this dereference throws, and the catch below reports it through
                    // onError instead of returning an empty board.
                    leaderBoard.users = leaderBoardItems;
                    subscriber.onSuccess(leaderBoard);
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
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
    public boolean isCourseOffline(final int userId, final int courseId, final int allowedInOffline) {
        int courseCount = databaseProvider.getOfflineCourseCount(userId, courseId, allowedInOffline);
        // The course counts as offline when at least one row matches the given allowedInOffline
        // value.
        return (courseCount > 0);
    }

    @Override
    public Single<Boolean> saveCardAction(final String pathwayId, final int userId, final int status) {
        return Single.create(subscriber -> updateOfflineContentStatus2(status, pathwayId, userId, subscriber));
    }

    @Override
    public Boolean saveCommentsForCard(List<Comment> result, final String cardId, final int userId, final boolean isNewSearch) {
        boolean isInserted = false;
        int resultCount = 0;
        try {

            // On a new search, every cached comment for this card is removed first, whatever user
            // stored it. The incoming page then replaces the cache instead of being appended to
            // it.
            if (isNewSearch) {
                // clear all the existing cached comments
                List<String> whereColumnList = new ArrayList<>();
                List<String> whereColumnValues = new ArrayList<>();
                whereColumnList.add("card_id");
                whereColumnValues.add(String.valueOf(cardId));
                databaseProvider.deleteRows(DatabaseProvider.CardComment.class.getSimpleName(), whereColumnList, whereColumnValues);
            }

            // A null or empty list after a new search still leaves the card's cache cleared and
            // returns false.
            if (result != null &&
                    result.size() > 0) {
                for (Comment item : result) {
                    String resultJson = GsonInstrumentation.toJson(new Gson(), item);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("card_id", cardId);
                    values.put("fcid", item.id);
                    values.put("content", resultJson);
                    values.put("timestamp", item.createdAt);


                    int rowId = (int) databaseProvider.insert(DatabaseProvider.CardComment.class.getSimpleName(), values);

                    if (rowId != -1) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.d("CardComment Inserted in DB !!!!!");
                        }
                    } else {
                        resultCount++;
                    }
                }
                // The save counts as true only if every insert returned a row id. One failed row
                // makes the whole call false, but the rows already inserted are kept.
                isInserted = (resultCount == 0);
            } else {
                Timber.d("No CardComments to save in DB");
            }

        } catch (Exception e) {

            Timber.e("Exception Caught in addCardComments ==>> " + e.getMessage());
        }

        return isInserted;
    }

    @Override
    public boolean saveCardWithDetails(Card result, final int userId, final int groupId, final String tabName, final String tabSubName) {
        boolean isInserted = false;
        // Nothing is stored for a non-positive userId or a null card, and false is returned.
        if (userId > 0) {
            if (result != null) {
                try {
                    String resultJson = GsonInstrumentation.toJson(new Gson(), result);

                    ContentValues values = new ContentValues();
                    // The "uid" column receives groupId, while the user id goes to "user_id". The
                    // two parameters must not be swapped by callers.
                    values.put("uid", groupId);
                    if (userId > 0) {
                        values.put("user_id", userId);
                    }
                    if (tabName != null) {
                        values.put("tab_name", tabName);
                    }
                    if (tabSubName != null) {
                        values.put("tab_sub_name", tabSubName);
                    }
                    values.put("iid", result.id);
                    values.put("content", resultJson);
                    values.put("timestamp", result.timestamp);
                    // The insights total always starts at 0 for every stored card.
                    values.put("user_insights_total", 0);
                    values.put("is_bookmark", result.isBookmarked);
                    values.put("card_type", result.type);
                    values.put("card_sub_type", result.cardType);


                    int rowId = (int) databaseProvider.insert(DatabaseProvider.Card.class.getSimpleName(), values);

                    if (rowId != -1) {
                        isInserted = true;
                    }
                } catch (Exception e) {

                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Exception Caught in addCard ==>> " + e.getMessage());
                    }
                }
            }
        }
        return isInserted;
    }

    @Override
    public Single<Boolean> deleteRecentSearch(final SmartSearchParameter deleteSearchParameter) {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                try {
                    List<String> columnList = new ArrayList<>();
                    List<String> columnValues = new ArrayList<>();

                    columnList.add("uid");
                    columnValues.add(String.valueOf(deleteSearchParameter.uid));

                    // without clearAll only the matching search term is removed
                    if (!deleteSearchParameter.clearAll) {
                        columnList.add("search_text");
                        columnValues.add(String.valueOf(deleteSearchParameter.searchTerm));
                    }

                    boolean isDeleted = databaseProvider
                            .deleteRows(DatabaseProvider.RecentSearch.class.getSimpleName(),
                                    columnList,
                                    columnValues);

                    if (isDeleted) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.d("search item deleted successfully from DB !!!!!");
                        }
                        subscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.d("No search item to delete from DB");
                        }
                        // When no row was deleted, subscribers receive a NotFoundException instead
                        // of false.
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }

                } catch (Exception e) {

                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Exception caught deleting in deleteRecentSearch ==>> " + e.getMessage());
                    }
                    subscriber.onError(e);
                }

            }
        });
    }

    @Override
    public Boolean saveCommentListForUser(List<Comment> forumPostComments, final int postId, final int userId) {
        boolean isInserted = false;
        int resultCount = 0;
        try {
            if (forumPostComments != null &&
                    forumPostComments.size() > 0) {
                for (Comment item : forumPostComments) {
                    String resultJson = GsonInstrumentation.toJson(new Gson(), item);

                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("post_id", postId);
                    values.put("pcid", item.id);
                    values.put("content", resultJson);
                    values.put("timestamp", item.createdAt);


                    int rowId = (int) databaseProvider.insert(DatabaseProvider.PostComment.class.getSimpleName(), values);

                    if (rowId != -1) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.d("ForumPostComment Inserted in DB !!!!!");
                        }
                    } else {
                        resultCount++;
                    }
                }
                isInserted = (resultCount == 0);
            } else {
                Timber.d("No ForumPostComments to save in DB");
            }

        } catch (Exception e) {

            Timber.e("Exception Caught in addForumPostComments ==>> " + e.getMessage());
        }

        return isInserted;
    }

    @Override
    public Boolean saveCardsWithDetails(List<Card> results, final int userId, final int groupId, final String tabName, final String tabSubName) {
        boolean isInserted = false;
        int resultCount = 0;
        try {
            if (results != null &&
                    results.size() > 0) {
                for (Card result : results) {
                    // Each card is inserted on its own with no shared transaction, so a partial
                    // failure leaves the earlier cards stored while the call returns false.
                    boolean isCardInserted = saveCardWithDetails(result, userId, groupId, tabName, tabSubName);
                    if (isCardInserted) {
                        Timber.d("Card Inserted in DB !!!!!");
                    } else {
                        resultCount++;
                    }
                }
                isInserted = (resultCount == 0);
            } else {
                Timber.d("No Insights to save in DB");
            }

        } catch (Exception e) {

            Timber.e("Exception Caught in addInsights ==>> " + e.getMessage());
        }

        return isInserted;
    }

    @Override
    public Single<Boolean> saveCourseStructure(final int courseId, final CourseStructure result, final int userId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                boolean isInserted = false;
                try {
                    // A courseId of 0 passes this check because only negative ids are rejected. A
                    // null result or a negative id yields false.
                    if (result != null && courseId > -1) {
                        String resultJson = GsonInstrumentation.toJson(new Gson(), result);

                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("cid", courseId);
                        values.put("content", resultJson);


                        int insertId = (int) databaseProvider.insert(DatabaseProvider.CourseInfo.class.getSimpleName(), values);

                        // A failed insert returns -1, so any id of 0 or more counts as success.
                        isInserted = (insertId > -1);
                        // When the insert fails without throwing, neither onSuccess nor onError is
                        // called on this path, so the Single never emits.
                        if (isInserted) {
                            subscriber.onSuccess(isInserted);
                        }
                    } else {
                        Timber.d("No CourseStructureInfo to save in DB");
                        subscriber.onSuccess(isInserted);
                    }

                } catch (Exception e) {
                    Timber.e("Exception Caught in addCourseStructureInfo ==>> " + e.getMessage());
                    // Exceptions here are turned into a false result instead of onError. A
                    // subscriber cannot tell a thrown error apart from a refused save.
                    subscriber.onSuccess(false);
                }
            }
        });

    }

    @Override
    public Single<Boolean> clearCache() {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {

                boolean booleanResponse = false;
                try {
                    int output = databaseProvider.clearCache();
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.d("Number of caches: " + output);
                    }
                    // The count is only logged and compared. Zero cleared rows is a false success,
                    // not an error.
                    if (output > 0) {
                        booleanResponse = true;
                        subscriber.onSuccess(booleanResponse);
                    } else {
                        subscriber.onSuccess(booleanResponse);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<Comment>> getCommentsForCard(final String cardId, final int count, final int offset, final int userId) {
        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> subscriber) {
                Cursor cursor = null;

                try {
                    if (userId <= 0) {
                        // A non-positive userId emits a null list rather than an error, so
                        // subscribers must handle null as well as an empty result.
                        subscriber.onSuccess(null);
                        return;
                    }

                    cursor = databaseProvider.getCardComments(cardId, count, offset, userId);

                    List<Comment> comments = null;
                    // When the cursor is null or empty, comments stays null. Callers never receive
                    // an empty list from this method.
                    if (cursor != null && cursor.getCount() > 0) {
                        comments = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // The comment JSON is read from column 1, not column 0 as in the other
                            // cursor readers here, so the column layout of getCardComments must
                            // keep the content in that position.
                            String resultInfoJson = cursor.getString(1);

                            Comment userContainer = GsonInstrumentation.fromJson(new Gson(), resultInfoJson, Comment.class);
                            comments.add(userContainer);
                        }
                    }

                    // Comments are reversed only for later pages (offset != 0). The first page
                    // (offset 0) is emitted in cursor order, while later pages come out in the
                    // opposite order. With offset 0 and five rows, the list stays as read. With
                    // offset 8, the same five rows arrive last-first.
                    if (offset != 0 && comments != null && comments.size() > 0) {
                        Collections.reverse(comments);
                    }
                    subscriber.onSuccess(comments);
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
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
    public Single<LastAccessedCourseItem> getLastAccessedCourse(final int userId, final int courseId) {
        return Single.create(new Single.OnSubscribe<LastAccessedCourseItem>() {
            @Override
            public void call(SingleSubscriber<? super LastAccessedCourseItem> subscriber) {
                Cursor userCursor = null;
                LastAccessedCourseItem lastAccessedCourseItem = null;
                try {
                    // A non-positive courseId is reported as NotFoundException. A valid id with no
                    // stored row emits a null item instead.
                    if (courseId > 0) {

                        userCursor = databaseProvider.getLastAccessedCourse(userId, courseId);

                        if (userCursor != null && userCursor.getCount() > 0) {

                            // Check if we can move to first item or not
                            if (userCursor.moveToNext()) {

                                String resultInfoJson = userCursor.getString(0);

                                lastAccessedCourseItem = GsonInstrumentation.fromJson(new Gson(), resultInfoJson, LastAccessedCourseItem.class);
                            }
                        }

                        subscriber.onSuccess(lastAccessedCourseItem);

                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Caught Exception in getLastAccessedCourseItem ==>> " + e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (userCursor != null) {
                        userCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Integer> getSearchCount(String searchText, int cardId) {
        return Single.create(subscriber -> getOfflineContentStatus2(searchText, cardId, subscriber));
    }

    @Override
    public Single<Integer> getChannelCount(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int count = databaseProvider.getChannelCount(userId);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isChannelFollowed(final int userId, final int podCastId, final int status) {

        boolean isReadFlag = false;
        // A channel counts as followed when at least one row matches the user, the channel and the
        // status.
        int notificationCount = databaseProvider.getFollowedChannelCount(userId, podCastId, status);
        if (notificationCount > 0) {
            isReadFlag = true;
        }

        return isReadFlag;
    }

    @Override
    public Single<Integer> getUserCount(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                try {
                    // Users are counted with STATUS_NONE as the status filter.
                    int count = databaseProvider.getUserCount(userId, STATUS_NONE);
                    subscriber.onSuccess(count);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Single<Integer> getTeamCount(final int teamId) {
        return Single.create(subscriber -> getOfflineContentCount2(teamId, subscriber));
    }

    @Override
    public Single<List<Card>> getBookmarkedCards(final int userId) {
        // Bookmarked cards are read through the channel lookup with -1 as the channel id.
        return getCardsForChannel(userId, -1);
    }

    @Override
    public boolean isCardCompleted(final int userId, final int cardId, final int courseId, final int podcastId) {
        // The card counts as completed when any row matches all four ids.
        int courseCount = databaseProvider.getCompletedCardCount(userId, cardId, courseId, podcastId);
        return (courseCount > 0);
    }

    @Override
    public boolean saveAssignment(Assignment assignment, int contentSessionId) {
        // This starts as true and is never changed, so the method reports success even when the
        // assignment is null or the insert fails.
        boolean isDone = true;
        if (assignment != null) {
            try {
                String resultJson = GsonInstrumentation.toJson(new Gson(), assignment);

                ContentValues values = new ContentValues();
                // The assignment row is keyed in "uid" by the content session id, not by a user
                // id.
                values.put("uid", contentSessionId);
                values.put("uaid", assignment.id);
                values.put("content", resultJson);


                int insertId = (int) databaseProvider.insert(DatabaseProvider.UserAssignment.class.getSimpleName(), values);

                if (insertId != -1) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.d("Updated User Assignment Item in DB !!!!!");
                    }
                }
            } catch (Exception e) {

                if (EdDataConstant.IS_DEBUG) {
                    Timber.e("Exception Caught in updateUserAssignment==>> " + e.getMessage());
                }
            }
        }
        return isDone;
    }
}
