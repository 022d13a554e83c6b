package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EKU;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message for NotFoundException when a write returns -1 or a lookup finds no cache row.
     */
    public static final String NO_DATA_FOUND = "No Data Found";

    /**
     * parent_comment_id value marking a top-level comment.
     */
    public static final int STATUS_NONE = 0;


    private Context context;

    public static final int DEFAULT_LIMIT2 = 8;
    /**
     * Subtracted from the literal column positions in updateCache. Changing it shifts which
     * SESSION_COLUMNS entry is read.
     */
    public static final int oneValue = 1;



    /**
     * Column order matters to any reader that fetches columns by index.
     */
    public static final String[] USER_COLUMNS = new String[]{
            "_id", "user_id",
            "name", "email",
            "handle", "bio",
            "first_name", "last_name",
            "picture", "oid",
            "followers_count", "following_count",
            "user_permission", "user_profile",
            "cover_image", "roles",
            "on_boarding_data", "defaultTeamId",
            "org_annual_subscription_paid",
            "jobTitle",
            "onboardingCompletedDate",
            "related_organizations"
    };


    public static final int CODE_K = 7;

    /* Cache Columns */
    public static final String[] SESSION_COLUMNS = new String[]{
            "uid", "oid",
            "session_id", "cookie_access",
            "cookie_host", "cookie_id",
            "auth_provider", "auth_user_id",
            "access_token"
    };

    private final DatabaseProvider databaseProvider;

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int userId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null course never calls the subscriber, so the Single neither succeeds nor
                    // fails.
                    if (promotionalCourse != null) {
                        Gson gson = new Gson();
                        String jsonPromotionalCoures = GsonInstrumentation.toJson(gson, promotionalCourse);
                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("promotional_course_id", promotionalCourse.id);
                        values.put("content", jsonPromotionalCoures);
                        // insertOrReplaceRecord returns -1 on failure, which is reported as
                        // NotFoundException. The table name is the simple class name of
                        // DatabaseProvider.PromotionalCourse.
                        int rowId = (int) getDatabaseProvider(SQLiteDatabaseImpl.this).insertOrReplaceRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), values);
                        if (rowId != -1) {
                            singleSubscriber.onSuccess(Boolean.TRUE);
                        } else {
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Caught Exception in updateInsight ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String source_id, int uid, int organization_id) {
        return Single.create(new Single.OnSubscribe<PremiumContent>() {
            @Override
            public void call(SingleSubscriber<? super PremiumContent> singleSubscriber) {
                Cursor cursor = null;
                PremiumContent premimumContent = null;
                try {
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getSourceContent(source_id, uid, organization_id);
                    if (cursor != null && cursor.getCount() > 0) {
                        // Every row overwrites the previous object, so with several matches the
                        // last row wins. No rows gives success with null.
                        while (cursor.moveToNext()) {
                            premimumContent = new PremiumContent();
                            premimumContent.display_name = cursor.getString(cursor.getColumnIndex("display_name"));
                            premimumContent.id = cursor.getString(cursor.getColumnIndex("source_id"));
                            premimumContent.logoUrl = cursor.getString(cursor.getColumnIndex("logo_url"));
                            premimumContent.organization_id = cursor.getInt(cursor.getColumnIndex("organization_id"));
                        }
                    }

                    singleSubscriber.onSuccess(premimumContent);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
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
    public Single<List<Comment>> getCommentsPage(int teamId, int cardIdOrDiscussionId, int request_from, int limit) {
        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> singleSubscriber) {
                Cursor cursor = null, cursorReplies = null;
                try {
                    // A non-positive limit yields success with null rather than an empty list. A
                    // page with no rows also yields null, so callers must handle null.
                    if (limit <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    } else {
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getTeamFeedComments(teamId, cardIdOrDiscussionId, request_from, limit);
                    }

                    List<Comment> comments = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        comments = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String jsonComment = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            Comment comment = GsonInstrumentation.fromJson(gson, jsonComment, Comment.class);
                            int parentCommentId = cursor.getInt(cursor.getColumnIndex("parent_comment_id"));
                            // Only top-level comments (parent_comment_id equal to STATUS_NONE) go
                            // into the result. Rows that are replies are skipped here and appear
                            // only nested under their parent through getTeamFeedReplies.
                            if (parentCommentId == STATUS_NONE) {
                                // The replies cursor is reused for each top-level comment, so the
                                // previous one must be closed before it is reassigned. The finally
                                // block closes only the last one.
                                if (cursorReplies != null) {
                                    cursorReplies.close();
                                }
                                // The same limit caps the replies fetched for each comment, as
                                // well as the page of comments.
                                cursorReplies = getDatabaseProvider(SQLiteDatabaseImpl.this).getTeamFeedReplies(teamId, limit, comment.id);
                                // A comment with no stored replies keeps whatever comments list
                                // came from its own JSON.
                                if (cursorReplies != null && cursorReplies.getCount() > 0) {
                                    List<Comment> replies = new ArrayList<>();
                                    while (cursorReplies.moveToNext()) {
                                        jsonComment = cursorReplies.getString(cursorReplies.getColumnIndex("content"));
                                        Comment reply = GsonInstrumentation.fromJson(gson, jsonComment, Comment.class);
                                        replies.add(reply);
                                    }
                                    comment.comments = null;
                                    comment.comments = replies;
                                }
                                comments.add(comment);
                            }

                        }
                    }

                    singleSubscriber.onSuccess(comments);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (cursorReplies != null) {
                        cursorReplies.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<CourseStructure> getCourseStructure(int courseId, int userId) {
        return Single.create(new Single.OnSubscribe<CourseStructure>() {
            @Override
            public void call(SingleSubscriber<? super CourseStructure> singleSubscriber) {
                Cursor cursor = null;
                CourseStructure courseStructure = null;
                try {
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getCourseInfo(courseId, userId);
                    // Reads only the first row and its first column as the JSON of the course
                    // structure. No row gives success with null.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        String jsonMilestone = cursor.getString(0);
                        courseStructure = (CourseStructure) GsonInstrumentation.fromJson(new Gson(), jsonMilestone, CourseStructure.class);
                    }

                    singleSubscriber.onSuccess(courseStructure);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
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
    public Single<Cache> updateCache(Cache entity) {
        return Single.create(new Single.OnSubscribe<Cache>() {
            @Override
            public void call(SingleSubscriber<? super Cache> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<String> columns = new ArrayList<>();
                    List<String> columnsValues = new ArrayList<>();
                    if (entity.uid > 0) {
                        columns.add("uid");
                        columnsValues.add(String.valueOf(entity.uid));
                    }

                    if (entity.oid > 0) {
                        columns.add("oid");
                        columnsValues.add(String.valueOf(entity.oid));
                    }

                    // With neither uid nor oid above zero there is no filter. The Single then
                    // never emits success or error, and a subscriber waits indefinitely.
                    if (columnsValues.size() > 0) {
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.Cache.class.getSimpleName(),
                                SESSION_COLUMNS, columns, columnsValues, null);
                        // Only the first matching row is used. Any further rows for the same
                        // uid/oid are ignored.
                        if (cursor != null && cursor.getCount() > 0) {
                            Cache cache = new Cache();
                            if (cursor.moveToNext()) {
                                cache.uid = cursor.getInt(0);
                                cache.oid = cursor.getInt(1);
                                cache.authProvider = cursor.getString(6);
                                // Column indexes follow SESSION_COLUMNS order; with oneValue at 1,
                                // index 7 is auth_user_id and index 8 is access_token. Index 6 is
                                // auth_provider. Reordering SESSION_COLUMNS silently shifts every
                                // read here.
                                cache.authUserId = cursor.getString(8 - oneValue);
                                // A stored token that fails EKU.decrypt is taken as plain text.
                                // The raw value is returned to the caller, then written back
                                // encrypted so the next read takes the decrypt path.
                                try {
                                    /*Decrypt and set the decrypted token*/
                                    cache.accessToken = new String(EKU.decrypt(cursor.getString(9 - oneValue).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                                } catch (Exception e) {
                                    cache.accessToken = cursor.getString(9 - oneValue);

                                    // Failure of this re-encrypting update is only logged. The
                                    // caller still gets the plain token and the row keeps its old
                                    // value, so the same fallback repeats on the next call.
                                    try {
                                        ContentValues cv = new ContentValues();
                                        /*Encrypt token and update in the db*/
                                        cv.put("access_token",
                                                new String(EKU.encrypt(cache.accessToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                        // The update uses the same uid/oid filter as the query, so
                                        // it can touch every row matching those keys, not only the
                                        // one read.
                                        boolean isTokenUpdated = getDatabaseProvider(SQLiteDatabaseImpl.this).updateRecords(
                                                DatabaseProvider.Cache.class.getSimpleName(), cv, columns, columnsValues);
                                        if (isTokenUpdated) {
                                            if (EdDataConstant.hasLoadedSettings) {
                                                Timber.d("Access token updated successfully");
                                            }
                                        }
                                    } catch (Exception e1) {
                                        if (EdDataConstant.hasLoadedSettings) {
                                            Timber.e("Exception caught while updating the access token :%s", e1.getMessage());
                                        }
                                    }
                                }
                            }

                            singleSubscriber.onSuccess(cache);
                        } else {
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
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
    public Single<ResponseResult> saveSearchResult(String iid, int userId) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                try {

                    List<String> columns = new ArrayList<>();
                    List<String> columnsValues = new ArrayList<>();
                    columns.add("user_id");
                    columns.add("iid");
                    columnsValues.add(String.valueOf(userId));
                    columnsValues.add(iid);
                    // Card rows for this item may be keyed by either user_id or uid, so both
                    // deletes run. Their results are not checked, and success is reported even
                    // when nothing matched.
                    getDatabaseProvider(SQLiteDatabaseImpl.this).deleteRecords(DatabaseProvider.Card.class.getSimpleName(), columns, columnsValues);

                    // The lists are cleared and refilled so the second delete gets only its own
                    // two filters.
                    columns.clear();
                    columnsValues.clear();

                    columns.add("uid");
                    columns.add("iid");
                    columnsValues.add(String.valueOf(userId));
                    columnsValues.add(iid);
                    getDatabaseProvider(SQLiteDatabaseImpl.this).deleteRecords(DatabaseProvider.Card.class.getSimpleName(), columns, columnsValues);
                    columns.clear();
                    columnsValues.clear();
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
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
    public Boolean isSyncing(int id) {
        // Deletes every Course row for this uid and always returns true. The call blocks on the
        // database on the caller's thread.
        databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", String.valueOf(id));

        return true;
    }

    /**
     * Runs synchronously, unlike the Single-based methods. Returns true only when the list is
     * non-empty and every insert succeeded. An empty or null list, or any exception, gives false.
     */
    @Override
    public boolean savePremiumContent(List<PremiumContent> premiumContentList, int userId) {

        try {
            if (premiumContentList != null && premiumContentList.size() > 0) {
                int errState = 0; /* Counter for insertion failure(s) */
                for(PremiumContent content : premiumContentList) {
                    Gson gson = new Gson();
                    String jsonPremiumContent = GsonInstrumentation.toJson(gson, content);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("premium_id", content.id);
                    values.put("content", jsonPremiumContent);
                    // Each item is stored as JSON keyed by premium_id for this user. A failed
                    // insert counts as an error but does not stop the remaining items.
                    int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), values);
                    if (rowId != -1) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Premimum Content Inserted in DB !!!!!");
                        }
                    } else {
                        /* Increment the counter to notify insertion failure */
                        errState++;
                    }
                }
                /* If the errState value is zero, returns true */
                return (errState == 0);
            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("No Premimum Content to save in DB");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in savePremimumContentJob ==>> " + e.getMessage());
            }
        }
        return false;
    }

}
