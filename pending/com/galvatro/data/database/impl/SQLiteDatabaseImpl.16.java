package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserSBScore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;

import timber.log.Timber;

/**
 * Database implementation over DatabaseProvider. Most models are stored as Gson JSON in a
 * "content" column and parsed back on read. Read operations are wrapped in a Single, and each one
 * closes its cursor in a finally block.
 */
@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {


    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int DB_VERSION = 3;
    public static final int CODE_R = 0;
    public static final int CODE_T = 0;
    public static final int CODE_U = 2;
    public static final int CODE_K = 7;
    public static final int oneValue = 1;
    public static final int ONE = 1;
    public static final int STATUS_NONE = 0;
    public static final int ZERO = 0;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final String[] USER_COLUMNS = new String[]{"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name", "picture", "oid",
            "followers_count", "following_count", "user_permission", "user_profile", "cover_image", "roles", "on_boarding_data" ,"defaultTeamId",
            "org_annual_subscription_paid", "jobTitle", "onboardingCompletedDate", "related_organizations"};
    public static final String[] SCRIPT_COLUMNS = new String[]{"script_id", "script_title", "script_content", "script_created_date"};


    private final DatabaseProvider databaseProvider;
    private Context context;

    @Override
    public Single<List<ForumPost>> getForumPostsByChannel(int cardId) {
        // A cardId of 0 or below emits a null success without querying. An empty result also emits
        // null, not an empty list.
        return Single.create(it -> {
            Cursor cursor = null;
            try {
                if (cardId > 0) {
                    cursor = databaseProvider.getForumPosts(cardId);
                } else {
                    it.onSuccess(null);
                    return;
                }
                if (cursor != null && cursor.getCount() > 0) {
                    List<ForumPost> posts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String cardContent = cursor.getString(0);
                        // Column 0 must hold the JSON of a ForumPost.
                        posts.add(GsonInstrumentation.fromJson(new Gson(), cardContent, ForumPost.class));
                    }
                    it.onSuccess(posts);
                } else {
                    it.onSuccess(null);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                it.onError(e);
            } finally {
                // This runs on every path, including the early return for a non-positive cardId.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }
    @Override
    public Boolean updateCourseStructure(CourseStructure courseStruct, int cardId, int uid) {
        // Returns false on a null structure, a negative cardId, a failed insert or any exception.
        // Exceptions are logged, never rethrown. A cardId of 0 passes this check.
        Boolean status = false;
        try {
            if (courseStruct != null && cardId > -1) {
                String courseJson = GsonInstrumentation.toJson(new Gson(), courseStruct);
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("cid", cardId);
                values.put("content", courseJson);
                // Insert-or-replace reports -1 on failure. Any other row id counts as saved.
                int row = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), values);
                if (row != -1) {
                    status = true;
                    Timber.d("CourseInfo Inserted in DB !!!!!");
                }
            } else {
                Timber.d("No CourseStructureInfo to save in DB");
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCourseStructureInfo ==>> " + e.getMessage());
        }
        return status;
    }
    @Override
    public Single<List<PYPScript>> getPypScripts(int userId) {
        return Single.create(it -> {
            // Stays null when userId is not positive or no rows match, so callers may receive a
            // null list.
            List<PYPScript> scripts = null;
            Cursor cursor = null;
            try {
                if (userId > STATUS_NONE) {
                    cursor = databaseProvider.getPypScripts(userId);
                }
                if (cursor != null && cursor.getCount() > 0) {
                    scripts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        PYPScript pypScript = new PYPScript();
                        // These column names match SCRIPT_COLUMNS.
                        pypScript.scriptId = cursor.getString(cursor.getColumnIndex("script_id"));
                        pypScript.scriptTitle = cursor.getString(cursor.getColumnIndex("script_title"));
                        pypScript.script = cursor.getString(cursor.getColumnIndex("script_content"));
                        pypScript.scriptCreatedDate = cursor.getString(cursor.getColumnIndex("script_created_date"));
                        scripts.add(pypScript);
                    }
                }
                it.onSuccess(scripts);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getPYPScriptList ==>> " + e.getMessage());
                it.onError(new NotFoundException(NO_DATA_FOUND));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // not-found is signalled on every path, also after a result was delivered
                it.onError(new NotFoundException(NO_DATA_FOUND));
            }
        });
    }
    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int userId, int cardId) {
        return Single.create(it -> {
            Cursor cursor = null;
            try {
                cursor = databaseProvider.getUserSmartBiteScore(userId, cardId);
                if (cursor != null && cursor.getCount() > 0) {
                    Gson gson = new Gson();
                    SmartBiteScore smartBiteScore = new SmartBiteScore();
                    // Only the first row is read. Any further rows for the same user and card are
                    // ignored.
                    if (cursor.moveToNext()) {
                        smartBiteScore.smartbitesScore = cursor.getInt(cursor.getColumnIndex("smartbite_score"));
                        String cardContent = cursor.getString(cursor.getColumnIndex("content"));
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds UserSBScore items and not maps.
                        Type type = new TypeToken<ArrayList<UserSBScore>>() {
                        }.getType();
                        smartBiteScore.topics = GsonInstrumentation.fromJson(gson, cardContent, type);
                    }
                    it.onSuccess(smartBiteScore);
                } else {
                    // No stored score is reported as NotFoundException, not as an empty score.
                    it.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception e) {
                Timber.e(e.getMessage());
                it.onError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }
    @Override
    public boolean isSmartBiteScored(int userId) {
        // True when at least one record is counted for the user.
        return databaseProvider.countPwcRecords(userId) > 0;
    }

    @Override
    public boolean isSearchCached(String query, int from, int orgId, int userId) {
        // True when at least one record matches the query, offset, org and user.
        return databaseProvider.countCardComments(query, from, orgId, userId) > 0;
    }

    @Override
    public Single<Boolean> deleteSearchQuery(String query, int uid) {
        return Single.create(it -> {
            try {
                // Deletes rows in UserIntrestTopic matching both uid and topic. Success is true
                // whether or not any row was removed.
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                String key1 = "uid";
                String key2 = "topic";
                keys.add(key1);
                keys.add(key2);

                values.add(String.valueOf(uid));
                values.add(String.valueOf(query));
                databaseProvider.deleteRecords(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), keys, values);
                keys.clear();
                values.clear();
                it.onSuccess(true);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in deleteCard ==>> " + e.getMessage());
                it.onError(e);
            }
        });
    }


    @Override
    public boolean isCardInPack(int packId, int cardId, int pid, int code) {
        // Only packId and code reach the count; cardId and pid do not affect the result.
        return databaseProvider.countTeamFeedComments(packId, code) > 0;
    }

    @Override
    public Single<Search> getSearch(String query, int orgId, int from, int topic) {
        return Single.create(it -> {
            Cursor cursor = null;
            try {
                // A non-positive topic is not-found. Otherwise success is always emitted, even
                // with zero cards.
                if (topic > 0) {
                    Gson parser = new Gson();
                    Search search = new Search();
                    search.cards = new ArrayList<>();
                    cursor = databaseProvider.searchUsersAndCards(query, topic, orgId, from);
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String cardContent = cursor.getString(0);
                            String type = cursor.getString(1);
                            // Rows whose JSON parses to null are skipped. The type from column 1
                            // replaces the card's own type.
                            Card card = GsonInstrumentation.fromJson(parser, cardContent, Card.class);
                            if (card != null) {
                                card.type = type;
                                search.cards.add(card);
                            }
                        }
                    }
                    // A single "Type" aggregation counts the cards found; for example, 3 cards
                    // give count 3. With no cards, aggregations is left unset.
                    if (search.cards.size() > 0) {
                        search.aggregations = new ArrayList<>();
                        Aggregation aggregations = new Aggregation();
                        aggregations.type = "Type";
                        aggregations.display_name = "Card";
                        aggregations.count = search.cards.size();
                        search.aggregations.add(aggregations);
                    }
                    it.onSuccess(search);
                } else {
                    it.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                it.onError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void saveUsersForChannel(int userId, List<User> userList, int cardId) {
        try {
            // Each member row is keyed by group and member. For example, cardId 12 and user id 5
            // give "12_5", so saving the same member again targets the same key.
            if (userList != null && userList.size() > 0) {
                for (User user : userList) {
                    String userJson = GsonInstrumentation.toJson(new Gson(), user);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("groupid", cardId);
                    values.put("member_id", user.id);
                    values.put("giduidkey", cardId + "_" + user.id);
                    values.put("content", userJson);
                    int row = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.GroupMember.class.getSimpleName(), values);
                    if (row != -1) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Group members inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.d("no group found");
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
        }
    }

    @Override
    public Single<PYPScript> getPypScript(int userId, String scriptId) {
        return Single.create(it -> {
            Cursor cursor = null;
            try {
                String key1 = "uid";
                String key2 = "script_id";
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // The lookup runs only for a positive userId. The scriptId is compared as its
                // String.valueOf form, so null becomes "null".
                if (userId > STATUS_NONE) {
                    keys.add(key1);
                    keys.add(key2);
                    values.add(String.valueOf(userId));
                    values.add(String.valueOf(scriptId));
                }
                if (values.size() > 0) {
                    cursor = databaseProvider.queryRecords(DatabaseProvider.PYPScript.class.getSimpleName(), SCRIPT_COLUMNS, keys, values, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        PYPScript pypscript = new PYPScript();
                        // Only the first matching row is used.
                        if (cursor.moveToNext()) {
                            pypscript.scriptId = cursor.getString(cursor.getColumnIndex("script_id"));
                            pypscript.scriptTitle = cursor.getString(cursor.getColumnIndex("script_title"));
                            pypscript.script = cursor.getString(cursor.getColumnIndex("script_content"));
                            pypscript.scriptCreatedDate = cursor.getString(cursor.getColumnIndex("script_created_date"));
                        }
                        it.onSuccess(pypscript);
                    } else {
                        it.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in getPYPScript==>> " + e.getMessage());
                it.onError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteCardsForChannel(int feedId, int oid) {
        // The delete is done by updateChannel, which receives the subscriber and must signal it.
        return Single.create(subscriber -> updateChannel(feedId, oid, subscriber));
    }

    @Override
    public void saveLearningCredits(ContinuousLearningCredits continuousLearningCredits, int userId) {
        // Null credits are ignored without logging. Insert failures and exceptions are only
        // logged.
        if (continuousLearningCredits != null) {
            try {
                String credits = GsonInstrumentation.toJson(new Gson(), continuousLearningCredits);

                ContentValues values = new ContentValues();
                values.put("uid", userId);
                values.put("clcId", continuousLearningCredits.id);
                values.put("content", credits);
                int row = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), values);
                if (row != -1) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("ContinuousLearningCredits inserted in DB !!!!!");
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught addContinuousLearningCredits");
            }
        }

    }

    @Override
    public Single<Boolean> deleteCache(Cache cache) {
        return Single.create(it -> {
            try {
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                ContentValues contentValues = new ContentValues();
                String key1 = "uid";
                String key2 = "oid";
                // Only positive ids become filters. With neither uid nor oid positive, no update
                // is tried.
                if (cache.uid > 0) {
                    keys.add(key1);
                    values.add(String.valueOf(cache.uid));
                }
                if (cache.oid > 0) {
                    keys.add(key2);
                    values.add(String.valueOf(cache.oid));
                }
                if (values.size() > 0 && contentValues.size() > 0) {
                    boolean result = databaseProvider.updateRecords(DatabaseProvider.Cache.class.getSimpleName(), contentValues, keys, values);
                    if (result) {
                        it.onSuccess(true);
                    } else {
                        it.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } else {
                    it.onSuccess(false);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                it.onError(e);
            }
        });
    }


    @Override
    public Single<List<User>> getUserFollowers(User authUser) {
        // autoLoginNextUser is given the subscriber and must emit the result.
        return Single.create(subscriber -> autoLoginNextUser(authUser, subscriber));
    }

    @Override
    public boolean isUserSynced(int cardId) {
        // True when at least one record is counted for the given id.
        return databaseProvider.countContinuousLearningCredits(cardId) > 0;
    }

    @Override
    public Single<Integer> getCourseCount(int userId, int cardId) {
        return Single.create(it -> {
            int count = 0;
            try {
                // A count of 0 is a normal success, not an error.
                count = databaseProvider.countPostComments(userId, cardId);
                it.onSuccess(count);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                it.onError(e);
            }
        });
    }

    @Override
    public boolean savePromotionalCourses(List<PromotionalCourse> promotionalCourses, int userId) {
        boolean isSuccess = false;
        try {
            if (promotionalCourses != null && promotionalCourses.size() > 0) {
                // Every course is still attempted after a failure. The result is true only if none
                // failed; for example, 5 courses with 1 failed insert save 4 and return false.
                int failure = 0;
                for (PromotionalCourse promotionalCourse : promotionalCourses) {
                    String pcContent = GsonInstrumentation.toJson(new Gson(), promotionalCourse);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("promotional_course_id", promotionalCourse.id);
                    values.put("content", pcContent);
                    int row = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), values);
                    if (row != -1) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Promotional Course Inserted in DB !!!!!");
                    } else {
                        failure++;
                    }
                }
                if (failure == 0) {
                    isSuccess = true;
                }
            } else {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("No Promotional Course to save in DB");
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in savePromotionalCourse ==>> " + e.getMessage());
        }
        return isSuccess;
    }

    @Override
    public Single<EdBotChatItem> saveChatItem(EdBotChatItem edBotChatItem, int cardId) {
        return Single.create(it -> {
            try {
                if (cardId > STATUS_NONE) {
                    String eContent = GsonInstrumentation.toJson(new Gson(), edBotChatItem);
                    ContentValues values = new ContentValues();
                    // A positive id is written as _id, so the replace targets that existing row.
                    // Otherwise the database assigns a new id.
                    if (edBotChatItem.id > STATUS_NONE) {
                        values.put("_id", edBotChatItem.id);
                    }
                    // The uid column receives cardId here.
                    values.put("uid", cardId);
                    values.put("content", eContent);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    int row = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), values);
                    // The item gets the new row id, or -1 when the insert failed. Success is
                    // emitted in both cases.
                    edBotChatItem.id = row;
                    if (row != -1 && EdDataConstant.hasLoadedSettings)
                        Timber.d("Chat Inserted in DB !!!!!");
                    it.onSuccess(edBotChatItem);
                } else {
                    // A non-positive cardId saves nothing and emits null.
                    it.onSuccess(null);
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(ex.getMessage());
                it.onError(ex);
            }
        });
    }
}
