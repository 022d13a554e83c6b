package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.UserBadges;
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
 * Local SQLite-backed implementation of Database. Model objects are stored as Gson JSON in a
 * "content" column next to the key columns used for lookup. Table names come from the simple class
 * names of DatabaseProvider's nested types.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    private final DatabaseProvider databaseProvider;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int DEFAULT_LIMIT2 = 8;
    public static final int DB_VERSION = 3;
    public static final int STATUS_NONE = 0;
    public static final int CODE_Z = 1;
    public static final int oneValue = 1;

    public static final String[] USER_COLUMNS = {"_id"
            , "user_id"
            , "name"
            , "email"
            , "handle"
            , "bio"
            , "first_name"
            , "last_name"
            , "picture"
            , "oid"
            , "followers_count"
            , "following_count"
            , "user_permission"
            , "user_profile"
            , "cover_image"
            , "roles"
            , "on_boarding_data"
            , "defaultTeamId"
            , "org_annual_subscription_paid"
            , "jobTitle"
            , "onboardingCompletedDate"
            , "related_organizations"};

    /**
     * Stores one comment row keyed by forId and associatableType. Returns true only when
     * insertOrReplaceRecord gives a row id other than -1. A null comment or any exception returns
     * false instead of propagating.
     */
    @Override
    public Boolean addPostedCardComment(Comment postedCardComment, String associatableType, int forId) {
        try {
            if (postedCardComment != null) {
                String gson_data = GsonInstrumentation.toJson(new Gson(), postedCardComment);
                ContentValues cv = new ContentValues();
                cv.put("uid", forId);
                cv.put("card_id", associatableType);
                cv.put("fcid", postedCardComment.id);
                cv.put("content", gson_data);
                cv.put("timestamp", postedCardComment.createdAt);
                // insertOrReplaceRecord returns -1 on failure. The long row id is cast to int
                // before that check.
                int insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.CardComment.class.getSimpleName(), cv);
                // flag starts true and is cleared on success, so "return !flag" is true exactly
                // when the insert succeeded.
                boolean flag = true;
                if (insertedRow != -1) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("PostedCardComment Inserted in DB !!!!!");
                    flag = false;
                }
                return !flag;
            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.d("No PostedCardComment to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in addPostedCardComment==>> "+e.getMessage());
        }
        return false;
    }

    /**
     * Deferred: the count query runs on each subscription, not when this method is called.
     * Failures reach the subscriber through onError.
     */
    @Override
    public Single<Integer> getCommentCount(final int forId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).countFollowerUsersByUid(forId));
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Writes each badge into one of three tables chosen by badgeFor, matched case-insensitively.
     * If badgeFor matches none of them, nothing is written. A null or empty list only logs.
     * Exceptions are logged and swallowed, so badges written before a failure stay stored.
     */
    @Override
    public void addUserBadgeList(List<UserBadges> userBadges, int forId, int userID, String badgeFor) {
        try {
            if (userBadges != null && userBadges.size() > 0) {
                int insertedRow = -1;
                for (UserBadges model : userBadges) {
                    // Badge strings are compared with the constant first, so a null badgeFor falls
                    // through every branch without throwing.
                    if ("CardBadge".equalsIgnoreCase(badgeFor)) {
                        String gson_data = GsonInstrumentation.toJson(new Gson(), model);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", forId);
                        cv.put("userId", userID);
                        cv.put("badgeId", model.id);
                        // Each row gets the time it was written locally, not a time carried by the
                        // badge itself.
                        cv.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        cv.put("content", gson_data);
                        insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.CardBadge.class.getSimpleName(), cv);
                    } else if ("ClcBadge".equalsIgnoreCase(badgeFor)) {
                        String gson_data = GsonInstrumentation.toJson(new Gson(), model);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", forId);
                        cv.put("userId", userID);
                        cv.put("badgeId", model.id);
                        cv.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        cv.put("content", gson_data);
                        insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ClcBadge.class.getSimpleName(), cv);
                    } else if (EdDataConstant.allFilterValue.equalsIgnoreCase(badgeFor)) {
                        String gson_data = GsonInstrumentation.toJson(new Gson(), model);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", forId);
                        cv.put("userId", userID);
                        cv.put("badgeId", model.id);
                        cv.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        cv.put("content", gson_data);
                        insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.AllBadge.class.getSimpleName(), cv);
                    }

                    if (insertedRow != -1 && EdDataConstant.hasLoadedSettings) {
                        Timber.d("User Badges inserted in DB !!!!!");
                    }
                }

            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("no User Badges insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in addUserBadgeList ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Returns true on every path, including non-positive ids, an empty cursor and a caught
     * exception. Callers cannot tell from the result whether any row changed.
     */
    @Override
    public boolean isBadgeEarned(int forId, int uid) {
        Cursor catchFPCr = null;
        try {
            // The lookup is skipped unless both ids are positive.
            if (forId > 0 && uid > 0) {
                catchFPCr = databaseProvider.getForumPostById(forId, uid);
                while (catchFPCr != null && catchFPCr.moveToNext()) {
                    // Column 0 holds the post JSON and column 1 holds the course id. This order
                    // must match the projection used by getForumPostById.
                    String content = catchFPCr.getString(0);
                    int course_id = catchFPCr.getInt(1);
                    ForumPost cachedPost = GsonInstrumentation.fromJson(new Gson(), content, ForumPost.class);
                    cachedPost.votesCount--;
                    cachedPost.upVoted = false;
                    String articlesInString = GsonInstrumentation.toJson(new Gson(), cachedPost);
                    ContentValues cv1 = new ContentValues();
                    cv1.put("uid", uid);
                    cv1.put("course_id", course_id);
                    cv1.put("pid", cachedPost.id);
                    cv1.put("content", articlesInString);
                    cv1.put("timestamp", cachedPost.createdAt);
                    // The row is rewritten with the same uid, course_id and pid keys, so
                    // insert-or-replace overwrites the cached post in place.
                    int insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(), cv1);
                    if (insertedRow != -1) {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("ForumPost Inserted in DB !!!!!");
                    } else {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("ForumPost NOT updated in DB !!!!!");
                    }
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in unLikeForumPost ==>> "+e.getMessage());
        } finally {
            if (catchFPCr != null) {
                catchFPCr.close();
            }
        }
        return true;
    }

    /**
     * Deferred: the provider call runs on each subscription and its result is passed straight to
     * onSuccess. earnedPoint is not used in this body.
     */
    @Override
    public Single<Boolean> setBadgeEarned(final int badgeId, final int earnedPoint) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).deleteLoggedInUserAndSetNext(badgeId));
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Updates only the last-accessed column of the existing CourseInfo row for (uid, courseId); it
     * never inserts a row. Returns true for any non-null item, even when the update matched no
     * row. Returns false for null input or an exception.
     */
    @Override
    public Boolean setLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourse, int courseId, int uid) {

        try {
            if (lastAccessedCourse != null) {

                // conditionList and conditionValues are matched by index, so every column added
                // here needs its value added at the same position.
                List<String> conditionList = new ArrayList<>();
                List<String> conditionValues = new ArrayList<>();
                conditionList.add("uid");
                conditionValues.add(String.valueOf(uid));
                conditionList.add("cid");
                conditionValues.add(String.valueOf(courseId));

                ContentValues cv = new ContentValues();
                String gson_data = GsonInstrumentation.toJson(new Gson(), lastAccessedCourse);
                cv.put("last_accessed_course_content", gson_data);

                boolean insertedRow = databaseProvider.updateRecords(DatabaseProvider.CourseInfo.class.getSimpleName(), cv,
                        conditionList, conditionValues);
                if (EdDataConstant.hasLoadedSettings) {
                    if (insertedRow)
                        Timber.d("LastAccessedCourseItem Inserted in DB !!!!!");
                    else {
                        Timber.d("No LastAccessedCourseItem to save in DB");
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in setLastAccessedCourseItem ==>> "+e.getMessage());
            return false;
        }
    }

    /**
     * Emits null rather than an empty list when orgId is not positive or the cursor has no rows.
     * Subscribers must handle null.
     */
    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourseList(final int orgId, final int offset, final int limit) {
        return Single.create(new Single.OnSubscribe<List<PromotionalCourse>>() {
            @Override
            public void call(SingleSubscriber<? super List<PromotionalCourse>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<PromotionalCourse> result = null;
                    if (orgId <= 0) {
                        // An early return still runs the finally block; the cursor is null there,
                        // so nothing is closed.
                        singleSubscriber.onSuccess(result);
                        return;
                    }
                    cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getPromotionalCourses(orgId, offset, limit);
                    if (cursor != null && cursor.getCount() > 0) {
                        result = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Each row's column 0 is expected to hold one PromotionalCourse
                            // serialized as JSON.
                            String gson_data = cursor.getString(0);
                            PromotionalCourse promotionalCourse = GsonInstrumentation.fromJson(new Gson(), gson_data, PromotionalCourse.class);
                            result.add(promotionalCourse);
                        }
                    }
                    // Emitted only after every row is parsed. A malformed row sends onError and
                    // discards the rows parsed so far.
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Deferred: storing starts only on subscription, and addOfflineContent2 receives the
     * subscriber to emit the result.
     */
    @Override
    public Single<Boolean> addOfflineContent(final OfflineContent offlineContent) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                addOfflineContent2(offlineContent, singleSubscriber);
            }
        });
    }

    /**
     * Loads the cached post(s) for (forumPostId, uid), increments commentsCount and writes each
     * back under the same keys. Returns true on every path, including when no row was found.
     */
    @Override
    public boolean unLikeForumPost(int forumPostId, int uid) {
        Cursor catchFPCr = null;
        try {
            catchFPCr = databaseProvider.getForumPostById(forumPostId, uid);
            while (catchFPCr != null && catchFPCr.moveToNext()) {
                String content = catchFPCr.getString(0);
                int course_id = catchFPCr.getInt(1);
                ForumPost cachedPost = GsonInstrumentation.fromJson(new Gson(), content, ForumPost.class);
                // The count is changed only in the local copy. The next server copy that is stored
                // replaces it.
                cachedPost.commentsCount++;
                String articlesInString = GsonInstrumentation.toJson(new Gson(), cachedPost);
                ContentValues cv1 = new ContentValues();
                cv1.put("uid", uid);
                cv1.put("course_id", course_id);
                cv1.put("pid", cachedPost.id);
                cv1.put("content", articlesInString);
                cv1.put("timestamp", cachedPost.createdAt);
                int insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(), cv1);
                if (insertedRow != -1) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("ForumPost Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("ForumPost NOT updated in DB !!!!!");
                }
            }
            return true;
        } catch (Exception e) {
            // Logged whether or not hasLoadedSettings is set, unlike the other handlers in this
            // class.
            Timber.e("Exception Caught in updateForumPost ==>> "+e.getMessage());
        } finally {
            if (catchFPCr != null) {
                catchFPCr.close();
            }
        }
        return true;
    }

    /**
     * Syncs the stored skills for userId with the given list. Saved skills whose id is absent from
     * the list are deleted, then every list item is inserted or replaced. A null or empty list
     * changes nothing, so it never clears existing skills.
     */
    @Override
    public void addUserSkillsPassportList(List<SkillsPassportItem> skillsPassportList, int userId, int forId) {
        try {
            if (skillsPassportList != null && skillsPassportList.size() > 0) {
                // Skills stored in the DB but missing from the new list are deleted
                List<Integer> savedSkillIds = null;
                // A failed read of saved skills is logged and treated as "none saved". Deletion is
                // skipped, but the inserts below still run.
                try {
                    Cursor cursor = databaseProvider.getUserSkillsPassport(userId);
                    if (cursor != null && cursor.getCount() > 0) {
                        savedSkillIds = new ArrayList<Integer>();
                        while (cursor.moveToNext()) {
                            // The column is looked up by name, so the order of the query's columns
                            // does not matter here.
                            int skillId = cursor.getInt(cursor.getColumnIndex("skillId"));
                            savedSkillIds.add(skillId);
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Error while fetching DB skills in addUserSkillsPassportList " + e.getMessage());
                    }
                }

                // Comparing each saved id against the whole new list costs saved × new checks. For
                // example, 20 saved and 30 new means up to 600 comparisons.
                if(savedSkillIds != null && savedSkillIds.size() > 0) {
                    for(Integer skillId : savedSkillIds) {
                        boolean flag = false;

                        for(SkillsPassportItem model : skillsPassportList) {
                            // Ids are compared by value with intValue(). Comparing the Integer
                            // objects directly would test identity and could delete skills that
                            // are still present.
                            if(skillId.intValue() == model.id) {
                                flag = true;
                                break;
                            }
                        }

                        if(!flag) {
                            deleteSkillsPassport(skillId);
                        }
                    }
                }

                // Inserting after the deletions keeps ids that are in the new list, since none of
                // them were chosen for deletion above. Rows stored under the same key are replaced
                // rather than duplicated.
                for (SkillsPassportItem model : skillsPassportList) {
                    String gson_data = GsonInstrumentation.toJson(new Gson(), model);
                    ContentValues cv = new ContentValues();
                    cv.put("uid", forId);
                    cv.put("userId", userId);
                    cv.put("skillId", model.id);
                    cv.put("content", gson_data);
                    int insertedRow = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), cv);
                    if (insertedRow != -1 && EdDataConstant.hasLoadedSettings) {
                        Timber.d("User SkillsPassport inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("no User SkillsPassport insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in add User addUserSkillsPassportList ==>> " + e.getMessage());
            }
        }
    }


}
