package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * One instance is shared through injection. Every query opens and closes its own cursor inside the
 * subscribe call, so no cursor is kept between calls.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final String NO_DATA_FOUND = "No Data Found";

    public static final int ENABLED_FLAG = 1;

    public static final int FLAG_OFF = 0;

    public static final int FLAG_ON = 1;

    public static final int DEFAULT_VALUE = 0;

    public static final int STATUS_NONE = 0;

    public static final int oneValue = 1;

    public static final int DEFAULT_LIMIT2 = 8;

    /**
     * These are the column names of the user table, and their order is the order of this array.
     */
    public static final String[] USER_COLUMNS =
            {"_id",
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
    public Single<Badge> getBadge(final int uid, final int requestId, final String type, final int page, final int pageSize) {
        // Nothing is read until subscription, and the work then runs on whatever scheduler the
        // subscriber chose.
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> singleSubscriber) {
                Cursor cursor = null;
                try {
                    ArrayList<UserBadges> mUserBadgesArrayList = new ArrayList<>();
                    // A non-positive request id is treated as "nothing to look up": the subscriber
                    // gets a null Badge instead of an empty one.
                    if (requestId > 0) {
                        // Paging and filtering are left to the provider; this method only turns
                        // the rows it returns into objects.
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getBadges(requestId, page, pageSize, uid, type);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Each row holds one badge serialized as JSON in the "content"
                                // column, and the column is looked up by name rather than by
                                // position.
                                String json = cursor.getString(cursor.getColumnIndex("content"));
                                UserBadges userBadges = GsonInstrumentation.fromJson(new Gson(), json, UserBadges.class);
                                mUserBadgesArrayList.add(userBadges);
                            }
                        }
                        // Once a lookup runs, a Badge is always emitted, even when no rows match,
                        // so callers can tell an empty result from a skipped lookup.
                        Badge userBadges = new Badge();
                        userBadges.userBadgesList = mUserBadgesArrayList;
                        singleSubscriber.onSuccess(userBadges);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    // Logging is gated on the settings flag, but the error is passed to the
                    // subscriber either way.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    // The cursor is closed on every path, including after onError, so no query
                    // leaks a database cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public void saveChannelIds(List<Integer> channelIdsList, int orgId) {
        // A null list is ignored, and an empty list makes no provider calls.
        if (channelIdsList != null) {
            List<String> columns;
            List<String> values;

            // A failure on one id stops the loop. Ids after it are left untouched, and the
            // exception is only logged, never thrown to the caller.
            try {
                for (Integer channelId : channelIdsList) {
                    columns = new ArrayList<>();
                    values = new ArrayList<>();

                    columns.add("member_id");
                    columns.add("groupid");

                    values.add(String.valueOf(channelId));
                    values.add(String.valueOf(orgId));

                    // Each id removes the one row whose member_id is that channel id and whose
                    // groupid is the org id, so the two lists must stay in the same column order.
                    databaseProvider.deleteRecords(DatabaseProvider.GroupMember.class.getSimpleName(), columns, values);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside removeGroupMembers ==> Exception : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public Single<List<EdBotChatItem>> getChatHistory(final int id, final int page, final int pageSize) {
        return Single.create(new Single.OnSubscribe<List<EdBotChatItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<EdBotChatItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // One Gson instance is reused for every row of this query.
                    Gson gson = new Gson();
                    List<EdBotChatItem> chatItemList = null;
                    if (id > 0) {
                        cursor = SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).getChatRecords(id, page, pageSize);
                        if (cursor != null && cursor.getCount() > 0) {
                            // The list is created only when rows exist, so "no rows" and "id not
                            // positive" both reach the subscriber as null rather than as an empty
                            // list.
                            chatItemList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // The query is expected to return the JSON in column 0 and the row
                                // id in column 1.
                                String append = cursor.getString(0);
                                EdBotChatItem item = GsonInstrumentation.fromJson(gson, append, EdBotChatItem.class);
                                // The stored id overrides whatever id the JSON held, so each item
                                // matches its database row.
                                item.id = cursor.getInt(1);
                                chatItemList.add(item);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(chatItemList);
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
    public Observable<People> observePeople(final int uid, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {
                Cursor cursor = null;
                try {
                    People people = null;
                    ArrayList<User> users = null;
                    if (uid > 0) {
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getFollowingUsers(uid, page, pageSize);
                        if (cursor != null && cursor.getCount() > 0) {
                            users = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Column 0 holds each followed user serialized as JSON.
                                String cursorUser = cursor.getString(0);
                                User user = GsonInstrumentation.fromJson(new Gson(), cursorUser, User.class);
                                users.add(user);
                            }
                        }
                        // For a positive uid a People object is always emitted, but its user list
                        // is null when no rows match.
                        people = new People();
                        people.users = users;
                        subscriber.onNext(people);
                        subscriber.onCompleted();
                    } else {
                        // For a non-positive uid a null value is emitted.
                        subscriber.onNext(null);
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
    public Single<Integer> getNotificationCount(final int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {

            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {

                    // The count comes straight from the provider, and no cursor is opened here.
                    int count = getDatabaseProvider(SQLiteDatabaseImpl.this).countChannels(uid);
                    singleSubscriber.onSuccess(count);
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
    public Single<List<PremiumContent>> getPremiumContents(final int uid, final int page, final int pageSize) {
        return Single.create(new Single.OnSubscribe<List<PremiumContent>>() {
            @Override
            public void call(SingleSubscriber<? super List<PremiumContent>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<PremiumContent> premiumContentArrayList = null;
                    if (uid > 0) {
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getPremiumContents(uid, page, pageSize);
                        if (cursor != null && cursor.getCount() > 0) {
                            premiumContentArrayList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String json = cursor.getString(0);
                                PremiumContent premiumContent = GsonInstrumentation.fromJson(new Gson(), json, PremiumContent.class);
                                premiumContentArrayList.add(premiumContent);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(premiumContentArrayList);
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
    public Single<Boolean> deleteSearchParameter(final SmartSearchParameter searchParameter) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null parameter succeeds with false, so only exceptions reach onError.
                    if (searchParameter != null) {
                        ContentValues values = new ContentValues();
                        values.put("uid", searchParameter.uid);
                        values.put("user_id", searchParameter.userId);
                        values.put("search_text", searchParameter.searchTerm);
                        values.put("timestamp", searchParameter.localSearchTime);

                        // The row is inserted or replaces an existing one. A return value of -1
                        // means the write failed, and the subscriber then gets false instead of an
                        // error.
                        long rowCount = getDatabaseProvider(SQLiteDatabaseImpl.this).insertOrReplaceRecord(DatabaseProvider.RecentSearch
                                .class.getSimpleName(), values);
                        // The long row id is cast to int before the comparison with -1.
                        if ((int) rowCount != -1) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("search item Inserted in DB !!!!!");
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("No search item to save in DB");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in saveRecentSearch ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<ForumPost>> getForumPosts(final int cardId, final int page, final int pageSize, final int userId) {
        return Single.create(new Single.OnSubscribe<List<ForumPost>>() {
            @Override
            public void call(SingleSubscriber<? super List<ForumPost>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<ForumPost> listForumPost = null;
                    // Only the user id is checked; the card id is passed through as given.
                    if (userId > 0) {
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getForumPostRecords(cardId, userId, page, pageSize);
                        if (cursor != null && cursor.getCount() > 0) {
                            listForumPost = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Column 0 holds each post serialized as JSON.
                                String forumPostJson = cursor.getString(0);
                                ForumPost forumPost = GsonInstrumentation.fromJson(new Gson(), forumPostJson, ForumPost.class);
                                listForumPost.add(forumPost);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(listForumPost);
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
    public boolean saveTeamActivity(List<TeamActivityItem> teamActivityItemList, int userId) {
        try {
            // A null or empty list returns false, the same as a failed write, so callers can't
            // tell "nothing to save" from a failure.
            if (teamActivityItemList != null && teamActivityItemList.size() > 0) {
                int errorCount = 0;
                for (TeamActivityItem teamActivityItem : teamActivityItemList) {
                    // Null items are skipped and do not count as errors.
                    if (teamActivityItem != null) {
                        String teamData = GsonInstrumentation.toJson(new Gson(), teamActivityItem);

                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        // The item is stored twice, once by its id in "acid" and once whole as
                        // JSON in "content", so reads can use either form.
                        values.put("acid", teamActivityItem.id);
                        values.put("content", teamData);

                        long rowCount = databaseProvider.insertOrReplaceRecord(DatabaseProvider
                                .UserTeamActivityListItem.class.getSimpleName(), values);
                        if ((int) rowCount != -1) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("User TeamActivity Item Inserted in DB !!!!!");
                            }
                        } else {
                            errorCount++;
                        }
                    }
                }
                // True only when every non-null item was written. One failed row makes the whole
                // call false, but the other rows stay saved.
                return (errorCount == 0);
            } else {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("No User TeamActivity item to save in DB");
                }
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in addUserTeamActivity ==>> " + e.getMessage());
            }
            // An exception part way through leaves the rows already written in place.
            return false;
        }
    }

    @Override
    public void savePremiumContentList(List<PremiumContent> contentList, int organizationId, int uid) {
        try {
            if (contentList != null && contentList.size() > 0) {
                for (PremiumContent content : contentList) {
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    // The "user_id" column is filled with the organization id argument, not the
                    // uid.
                    values.put("user_id", organizationId);
                    values.put("source_id", content.id);
                    values.put("display_name", content.display_name);
                    values.put("logo_url", content.logoUrl);
                    values.put("organization_id", content.organization_id);

                    // The result of each write is ignored, so a failed row gives no signal to the
                    // caller.
                    databaseProvider.insertOrReplaceRecord(DatabaseProvider
                            .SmartSearchSourcesContent.class.getSimpleName(), values);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addSourceContent ==>> " + e.toString());
            }
        }
    }

    @Override
    public Single<Boolean> savePypScript(final PYPScript pypScript, final int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null script succeeds with false.
                    if (pypScript != null) {
                        ContentValues values = new ContentValues();
                        values.put("uid", uid);
                        values.put("script_id", pypScript.scriptId);
                        values.put("script_title", pypScript.scriptTitle);
                        values.put("script_content", pypScript.script);
                        values.put("script_created_date", pypScript.scriptCreatedDate);

                        // A single script is inserted or replaced for this uid. A -1 result is
                        // reported as success(false), not as an error.
                        long rowCount = getDatabaseProvider(SQLiteDatabaseImpl.this).insertOrReplaceRecord(DatabaseProvider
                                .PYPScript.class.getSimpleName(), values);
                        if ((int) rowCount != -1) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("PYP script Inserted in DB !!!!!");
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("No PYP script to save in DB");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in savePYPScript==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<Channel>> getChannelsByQuery(final int userId, final String stringForQuery, final int pageLimit, final int pageOffset) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<Channel> channelsList = null;
                    if (userId > 0) {
                        // The query string, page limit and offset go to the provider unchanged. A
                        // non-positive user id skips the query and emits null.
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).searchFollowingChannels(userId, stringForQuery, pageLimit, pageOffset);
                        if (cursor != null && cursor.getCount() > 0) {
                            channelsList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // The channel JSON is read from column 1, unlike the other queries
                                // here, which read it from column 0.
                                String channelJson = cursor.getString(1);
                                Channel channel = GsonInstrumentation.fromJson(new Gson(), channelJson, Channel.class);
                                channelsList.add(channel);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(channelsList);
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
}
