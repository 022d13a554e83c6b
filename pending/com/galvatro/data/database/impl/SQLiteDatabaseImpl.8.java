package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.TeamListItem;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {
    public static final String NO_DATA_FOUND = "No Data Found";
    private final DatabaseProvider databaseProvider;


    @Override
    public Single<List<Card>> getRecentCards(final int userId) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // A non-positive user id emits a null list instead of an error, so subscribers
                    // must null-check the result.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCardsByUser(userId);
                    List<Card> list = null;
                    // An empty or null cursor also yields null rather than an empty list, so "no
                    // rows" and "invalid user" look the same to the caller.
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String contentJson = cursor.getString(cursor.getColumnIndex("content"));
                            Card card = GsonInstrumentation.fromJson(new Gson(), contentJson, Card.class);
                            list.add(card);
                        }
                    }
                    singleSubscriber.onSuccess(list);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e(e.getMessage());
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
    public Single<List<Card>> getCardsFiltered(final int orgId, final int uid, final int limit, final int count, final String filter, final String source) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getUserCards(orgId, uid, limit, count, filter, source);
                    List<Card> list = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Column 2 of the getUserCards cursor is read as the card JSON; the
                            // column order of that query must keep the content at index 2 or every
                            // card will fail to parse.
                            String content = cursor.getString(2); // col index 2
                            Card course = GsonInstrumentation.fromJson(new Gson(), content, Card.class);
                            list.add(course);
                        }
                    }
                    singleSubscriber.onSuccess(list);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e(e.getMessage());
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
    public Single<CourseTypes> getCourseTypes(final int uid) {
        return Single.create(new Single.OnSubscribe<CourseTypes>() {
            @Override
            public void call(SingleSubscriber<? super CourseTypes> singleSubscriber) {
                Cursor cursor = null;
                Cursor cursor1 = null;
                try {
                    CourseTypes courseTypes = new CourseTypes();

                    // The CourseTypes object is built before this check but is discarded; a
                    // non-positive uid emits null rather than an empty CourseTypes.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCoursesByCompletion(uid, false);
                    if (cursor != null && cursor.getCount() > 0) {
                        List<CourseMetaData> las = new ArrayList<>();
                        List<CourseMetaData> cas = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Column 0 carries the course JSON and column 2 the teaching flag, so
                            // both depend on the column order returned by getCoursesByCompletion.
                            String content = cursor.getString(0); // col index 0
                            int teaching = cursor.getInt(2); // col index 2
                            CourseMetaData course = GsonInstrumentation.fromJson(new Gson(), content, CourseMetaData.class);
                            // A teaching value of 1 puts the course in the teaching list; any
                            // other value, including 0 or a stored false, counts as enrolled.
                            if (teaching == 1) {
                                cas.add(course);
                            } else {
                                las.add(course);
                            }
                        }
                        courseTypes.enrolledCoursesList = las;
                        courseTypes.teachingCoursesList = cas;
                    } else {
                        courseTypes.enrolledCoursesList = null;
                        courseTypes.teachingCoursesList = null;
                    }

                    // The second query runs even when the first returned nothing, so the completed
                    // list is filled independently of the other two.
                    cursor1 = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCoursesByCompletion(uid, true);
                    if (cursor1 != null && cursor1.getCount() > 0) {
                        List<CourseMetaData> courses = new ArrayList<>();
                        while (cursor1.moveToNext()) {
                            String content = cursor1.getString(0); // col index 0
                            CourseMetaData course = GsonInstrumentation.fromJson(new Gson(), content, CourseMetaData.class);
                            courses.add(course);
                        }
                        courseTypes.completedCoursesList = courses;
                    } else {
                        courseTypes.completedCoursesList = new ArrayList<>();
                    }
                    singleSubscriber.onSuccess(courseTypes);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                }
            }
        });
    }

    @Override
    public boolean hasCardWithState(int orgId, int uid, int limit, int count, String status) {
        int total = databaseProvider.countBadges(uid, limit, count, orgId, status);
        return total > 0;
    }

    @Override
    public boolean isSkillAdded(int cid, int uid) {
        // The result starts true and the catch block also sets it true, so this method returns
        // true on every path, including when cid or uid is not positive.
        boolean status = true;
        Cursor cursor = null;
        if (cid > 0 && uid > 0) {
            try {
                cursor = databaseProvider.getPostCommentByPcid(cid, uid);
                while (cursor != null && cursor.moveToNext()) {

                    String contentJson = cursor.getString(0); // col index 0
                    // Column 3 holds the post id that is written back with the updated comment;
                    // the JSON content is read from column 0.
                    int pid = cursor.getInt(3); // col index 3
                    Comment comment = GsonInstrumentation.fromJson(new Gson(), contentJson, Comment.class);

                    // to reflect instant change in DB
                    comment.votesCount++;
                    comment.upVoted = true;

                    // Obtain content to save in DB
                    String json = GsonInstrumentation.toJson(new Gson(), comment);


                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", uid);
                    contentValues.put("post_id", pid);
                    // The stored pcid comes from the parsed comment rather than the cid argument,
                    // so the replaced row is keyed by the comment's own id.
                    contentValues.put("pcid", comment.id);
                    contentValues.put("content", json); //json content
                    contentValues.put("timestamp", comment.createdAt); //createdAt


                    // Insert-or-replace overwrites the existing row for the same key, so each loop
                    // pass rewrites the comment rather than adding a duplicate.
                    long rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(),  contentValues);

                    // A row id of -1 marks a failed insert; the cast to int is only compared
                    // against -1.
                    if ((int)rowId  != -1) {
                        if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("ForumPostComment Inserted in DB !!!!!");
                    } else {
                        if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("ForumPostComment NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON_LOCAL)
                    Timber.e("Exception caught in likePostComment ==>> " + e.getMessage());
                status = true;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return status;
    }

    @Override
    public Boolean saveChannels(List<Channel> channels, int uid, boolean status) {
        // The result is false when the list is null or empty, when any single insert fails, or on
        // any exception; the status argument is not used.
        boolean status1 = true;
        try {
            if (channels != null && channels.size() > 0) {
                for (Channel channel : channels) {
                    // Create Json from the object
                    String json = GsonInstrumentation.toJson(new Gson(), channel);

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", uid);
                    contentValues.put("cid", channel.id);
                    contentValues.put("content", json); //json content
                    contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp()); //current time
                    contentValues.put("following", channel.following);
                    contentValues.put("filterbycname", channel.label);

                    // A failed insert marks the whole call false but the loop keeps saving the
                    // remaining channels, so a false result can still mean some rows were written.
                    long rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(),  contentValues);

                    if ((int)rowId  != -1) {
                        if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("Channel Inserted in DB !!!!!");
                    } else {
                        status1 = false;
                    }
                }
            } else {
                status1 = false;
                Timber.d("No Channels to save in DB");
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addChannels ==>> " + e.getMessage());
            status1 = false;
        }
        return status1;
    }

    @Override
    public Single<List<Integer>> getChannelIds(final int uid) {
        return Single.create(new Single.OnSubscribe<List<Integer>>() {
            @Override
            public void call(SingleSubscriber<? super List<Integer>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<Integer> channelIds = new ArrayList<>();
                    // A non-positive uid emits an empty list rather than null, unlike the other
                    // read methods.
                    if (uid > 0) {
                        cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getCourseIds(uid);

                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                int cid = cursor.getInt(0);
                                // Ids of zero or below are dropped, so the result only holds
                                // positive channel ids.
                                if (cid > 0) {
                                    channelIds.add(cid);
                                }
                            }
                        }
                        singleSubscriber.onSuccess(channelIds);
                    } else {
                        singleSubscriber.onSuccess(channelIds);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e(e.getMessage());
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
    public Boolean saveCourseMetaData(List<CourseMetaData> courses, int uid, String type) {
        boolean status = true;
        try {
            if (courses != null && courses.size() > 0) {
                for (CourseMetaData courseMetaData : courses) {
                    // Courses with a negative id are skipped silently and do not affect the
                    // returned status.
                    if (courseMetaData.id > -1) {

                        // Obtain content to save in DB
                        String json = GsonInstrumentation.toJson(new Gson(), courseMetaData);


                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", uid);
                        contentValues.put("cid", courseMetaData.id);
                        contentValues.put("content", json); //json content
                        contentValues.put("savannahcourseid", courseMetaData.savannahCourseId);

                        // The type is matched case-insensitively; a type that names neither
                        // enrolled nor teaching leaves courseteaching unset in the row.
                        if (type != null && type.equalsIgnoreCase("enrolledCoursesList")) {
                            contentValues.put("courseteaching", false); // Enrolled Course
                        } else if (type != null && type.equalsIgnoreCase("teachingCoursesList")) {
                            contentValues.put("courseteaching", true); // Teaching Course
                        }
                        long rowId;
                        // Completed courses go to a separate table, while enrolled and teaching
                        // courses share one table and differ only by courseteaching.
                        if (type != null && type.equalsIgnoreCase("completedCoursesList"))
                            rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), contentValues);
                        else
                            rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Course.class.getSimpleName(), contentValues);

                        if ((int)rowId  != -1) {
                            Timber.d("CourseMetaData Inserted in DB !!!!!");
                        } else {
                            status = false;
                        }
                    }
                }
            } else {
                status = false;
                Timber.d("No CourseMetaData to save in DB");
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCourses ==>> " + e.getMessage());
            status = false;
        }
        return status;
    }

    @Override
    public void saveTeams(List<TeamListItem> groups, int uid) {
        try {
            if (groups != null && groups.size() > 0) {
                for (TeamListItem group : groups) {
                    // Obtain content to save in DB
                    String json = GsonInstrumentation.toJson(new Gson(), group);


                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", uid);
                    contentValues.put("content_id", group.id);
                    contentValues.put("content", json); //json content
                    contentValues.put("role", group.role);

                    long rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Group.class.getSimpleName(),  contentValues);

                    if ((int)rowId  != -1) {
                        if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("Group inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("no group found to insert in db");
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
        }
    }

    @Override
    public boolean isUserFollowing(int completionId) {
        try {
            boolean deleted;

            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();

            columns.add("skillId");
            values.add(String.valueOf(completionId));

            // This deletes every UserSkillsPassportInfo row whose skillId equals the given id, and
            // the returned value is whether that delete reported success.
            deleted = databaseProvider.deleteRecords(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), columns, values);

            if (deleted) {
                if (EdDataConstant.DEBUG_ON_LOCAL)
                    Timber.d("UserSkillsPassport deleted successfully from DB !!!!!");
            }

            return deleted;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON_LOCAL)
                Timber.e("Exception caught in delete UserSkillsPassport  ==>> " + e.getMessage());
        }
        // Reached only when the delete throws, so an exception is reported as false.
        return false;
    }

    @Override
    public boolean isAssignmentOverdue(int orgId, int uid, int limit) {
        int total = databaseProvider.countPremiumContents(orgId, uid, limit);
        return total > 0;
    }

    @Override
    public Single<Integer> getUnreadCount(final int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The count is emitted as is with no uid check, so validation of the id is
                    // left to countRecommendedEdCasterAll.
                    singleSubscriber.onSuccess(SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countRecommendedEdCasterAll(uid));
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isFeedItemSaved(int limit, int orgId, int count, String status, String source) {
        int total = databaseProvider.countUserAssignments(limit, orgId, count, status, source);
        return total > 0;
    }

    public Single<List<Channel>> getChannels(final int uid, final int count, final int offset) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // A non-positive uid emits null, and count and offset are passed through
                    // unchanged to the paged query.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getChannelsPage(uid, count, offset);
                    List<Channel> list = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Column 1 of the page query holds the channel JSON, so that query
                            // must keep its content column at index 1.
                            String content = cursor.getString(1); // col index 1
                            Channel course = GsonInstrumentation.fromJson(new Gson(), content, Channel.class);
                            list.add(course);
                        }
                    }
                    singleSubscriber.onSuccess(list);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e(e.getMessage());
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
    public boolean saveLeaderBoard(List<LeaderBoardItem> list, int uid) {
        // Returns false for a null or empty list, any failed insert, or an exception; otherwise
        // true even if some items were skipped.
        boolean status = true;
        try {
            if (list != null && list.size() > 0) {
                for (LeaderBoardItem item : list) {

                    // Items without a user are skipped because the row key is the user id;
                    // skipping them does not make the result false.
                    if (item.user != null) {
                        // Obtain content to save in DB
                        String json = GsonInstrumentation.toJson(new Gson(), item);


                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", uid);
                        // The leaderboard row is keyed by the item's user id, so saving again for
                        // the same user replaces the earlier score.
                        contentValues.put("lbid", item.user.id);
                        contentValues.put("smartbitesScore", item.smartbitesScore);
                        contentValues.put("content", json); //json content
                        contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp()); //current time

                        long rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues);

                        if ((int)rowId  != -1) {
                            if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("LeaderBoard Item Inserted in DB !!!!!");
                        } else {
                            status = false;
                        }
                    }
                }
            } else {
                status = false;
                if (EdDataConstant.DEBUG_ON_LOCAL) Timber.d("No LeaderBoard item to save in DB");
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON_LOCAL) Timber.e("Exception Caught in addLeaderBoard ==>> " + e.getMessage());
            status = false;
        }
        return status;
    }
    public static final int oneValue = 1;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final String[] USER_COLUMNS = {
            "_id", "user_id", "name", "email", "handle",
            "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission",
            "user_profile", "cover_image", "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle", "onboardingCompletedDate", "related_organizations"
    };

    public static final int CODE_Q = 0;
    public static final int CODE_U = 2;
    public static final int STATUS_NONE = 0;

    public static final int MODE_NONE = 0;
    public static final int ONE = 1;
    public static final int DEFAULT_TYPE = 0;
}
