package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.Topic;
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

@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database
{
    public static final int DEFAULT_STATUS = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_LIMIT = 0;
    public static final int oneValue = 1;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int ONE = 1;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final int STATUS_NONE = 0;
    private final DatabaseProvider databaseProvider;

    public static final String[] USER_COLUMNS = new String[] {"_id", "user_id"
            , "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count",
            "user_permission", "user_profile", "cover_image", "roles",
            "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid"
            , "jobTitle", "onboardingCompletedDate", "related_organizations"};
    public static final String[] SEARCH_COLUMNS = {"search_text"};

    private void updateChannel(int channelId, int userId, SingleSubscriber<? super Boolean> subscriber)
    {
        Cursor mCursor = null;
        try
        {
            if (channelId > 0 && userId > 0)
            {
                ContentValues values = null;
                mCursor = databaseProvider.getChannelByCidAndUid(channelId, userId);
                // Each row's JSON in column 1 is parsed and re-serialised, so the stored content
                // is rewritten in the current Channel shape, and the timestamp is refreshed.
                while (mCursor != null && mCursor.moveToNext())
                {
                    String channelJson = mCursor.getString(1);
                    Channel channel = GsonInstrumentation.fromJson(new Gson(), channelJson, Channel.class);
                    String channelString = GsonInstrumentation.toJson(new Gson(), channel);
                    values = new ContentValues();
                    values.put("uid", userId);
                    values.put("cid", channelId);
                    values.put("content", channelString);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    // The following and label fields are copied into their own columns so rows can
                    // be filtered without parsing the JSON.
                    values.put("following", channel.following);
                    values.put("filterbycname", channel.label);
                    // A row id of -1 from insertOrReplaceRecord means the write did not happen;
                    // any other value counts as success.
                    if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(), values) != -1)
                    {
                        subscriber.onSuccess(true);

                        if (EdDataConstant.hasLoadedSettings)
                        {
                            Timber.d("Channel updated in DB !!!!!");
                        }
                    }
                    else
                    {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));

                        if (EdDataConstant.hasLoadedSettings)
                        {
                            Timber.d("Channel NOT updated in DB !!!!!");
                        }
                    }
                }
            }
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Caught Exception in updateChannel ==>> " + exp.getMessage());
            }

            subscriber.onError(exp);
        }
        finally
        {
            // The cursor is closed in finally so it is released whether the loop ends normally or
            // throws.
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
    }


    /**
     * Sets the status of the offline content row matching both contentId and userId.
     */
    private void updateOfflineContentStatus2(int status, String contentId, int userId, SingleSubscriber<? super Boolean> subscriber)
    {
        boolean result = false;

        try
        {
            ContentValues values = new ContentValues();
            values.put("status", status);

            List<String> selectionKeys = new ArrayList<>();
            List<String> selectionValues = new ArrayList<>();

            selectionKeys.add("content_id");
            selectionValues.add(String.valueOf(contentId));

            selectionKeys.add("uid");
            selectionValues.add(String.valueOf(userId));


            // Keys and values are matched by position, so this builds "content_id = ? AND uid = ?"
            // style selection pairs in that order.
            result =
                    databaseProvider.updateRecords(DatabaseProvider.OfflineContent.class.getSimpleName(), values, selectionKeys, selectionValues);
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception inside updateOfflineContentStatus() : " + exp.toString());
            }
        }

        // Success is always emitted, even after an exception; a failed update shows up only as
        // false.
        subscriber.onSuccess(result);
    }

    /**
     * Marks offline content as queued through the provider; like the status update above, failures
     * are reported as false rather than as an error.
     */
    private void updateOfflineContentStatusToPending2(SingleSubscriber<? super Boolean> subscriber)
    {
        boolean result = false;

        try
        {
            result = databaseProvider.markOfflineContentQueued();
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception inside updateOfflineContentStatusToPending() : " + exp.toString());
            }
        }

        // onSuccess runs after the try block, so the Single never ends in an error.
        subscriber.onSuccess(result);
    }

    @Override
    public Single<Boolean> deleteChannelById(final int userId)
    {

        // Removes every EdBotChatRecord row whose uid equals userId.
        return Single.create(new Single.OnSubscribe<Boolean>()
        {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber)
            {

                try
                {
                    ArrayList<String> mSelectionKeys = new ArrayList<>();
                    ArrayList<String> mSelectionValues = new ArrayList<>();

                    mSelectionKeys.add("uid");
                    mSelectionValues.add(String.valueOf(userId));
                    databaseProvider.deleteRecords(DatabaseProvider.EdBotChatRecord.class.getSimpleName(),
                            mSelectionKeys, mSelectionValues);

                    // The selection lists are local, so clearing them only drops references before
                    // success is emitted.
                    mSelectionKeys.clear();
                    mSelectionValues.clear();
                    subscriber.onSuccess(true);
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e("Exception caught in delete EdBot ChatMessage ==>> " + exp.getMessage());
                    }
                    subscriber.onError(exp);
                }
            }
        });

    }

    /**
     * Stores a card for one user. A null card or a userId of zero or below returns false without
     * touching the database.
     */
    @Override
    public Boolean saveCardForUser(Card card, int userId)
    {

        boolean saveCardForUser = false;

        try
        {
            if (card == null || userId <= 0)
            {
                return false;
            }

            ContentValues values = new ContentValues();
            // The whole card goes into content as JSON, while id, timestamp and bookmark flag are
            // also kept in columns for lookups.
            values.put("iid", card.id);
            values.put("content", GsonInstrumentation.toJson(new Gson(), card));
            values.put("timestamp", card.timestamp);
            values.put("is_bookmark", card.isBookmarked);
            values.put("uid", userId);

            if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Card.class.getSimpleName(), values) != -1)
            {
                saveCardForUser = true;
            }
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception Caught in updateCard ==>> " + exp.getMessage());
            }
        }

        // False covers both a rejected insert and any exception; callers cannot tell them apart.
        return saveCardForUser;
    }

    /**
     * Deletes all CardComment rows whose card_id equals iid and returns whether the provider
     * reported a deletion.
     */
    @Override
    public boolean isCardSynced(String iid)
    {
        try
        {
            ArrayList<String> mSelectionKeys = new ArrayList<>();
            ArrayList<String> mSelectionValues = new ArrayList<>();

            mSelectionKeys.add("card_id");
            // String.valueOf turns a null iid into the text "null", so the selection is still
            // built.
            mSelectionValues.add(String.valueOf(iid));
            boolean isDeleted = databaseProvider.deleteRecords(DatabaseProvider.CardComment.class.getSimpleName(),
                    mSelectionKeys, mSelectionValues);

            if (isDeleted)
            {
                if (EdDataConstant.hasLoadedSettings)
                {
                    Timber.d("comment deleted succesfully from DB !!!!!");
                }
            }
            return isDeleted;

        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception caught in delete Card Comment ==>> " + exp.getMessage());
            }
            return false;
        }
    }


    /**
     * Saves each user as a FollowerUser row under uid. A null or empty list returns false.
     */
    @Override
    public Boolean saveUsers(List<User> users, int uid)
    {
        try
        {
            if (users != null && users.size() > 0)
            {

                int failedToInsert = 0;

                // A failed insert does not stop the loop; the rest of the users are still written
                // and only counted failures change the result.
                for (User user : users)
                {
                    String userLib = GsonInstrumentation.toJson(new Gson(), user);

                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("user_id", user.id);
                    values.put("content", userLib);
                    values.put("following", user.following);

                    if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), values) != -1)
                    {
                        if (EdDataConstant.hasLoadedSettings)
                        {
                            Timber.d("Follower User Inserted in DB !!!!!");
                        }
                    }
                    else
                    {
                        failedToInsert += 1;
                    }
                }

                // True only when every insert returned a row id other than -1. For three users
                // with one rejected insert, failedToInsert is 1 and the result is false.
                return failedToInsert == 0;
            }
            else
            {
                if (EdDataConstant.hasLoadedSettings)
                {
                    Timber.d("No Follower User  to save in DB");
                }

                return false;
            }
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception Caught in addFollowerUsers ==>> " + exp.getMessage());
            }

            return false;
        }
    }


    /**
     * Emits whether the provider finds a forum post for cid and uid; provider exceptions end the
     * Single with an error.
     */
    @Override
    public Single<Boolean> setChannelFollow(int cid, int uid)
    {

        return Single.create(new Single.OnSubscribe<Boolean>()
        {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber)
            {
                try
                {
                    subscriber.onSuccess(databaseProvider.hasForumPost(cid, uid));
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e("Exception Caught in isForumPostExists ==>> " + exp.getMessage());
                    }

                    subscriber.onError(exp);
                }

            }
        });

    }

    /**
     * True when the provider counts at least one insight for these paging, sort and status
     * arguments.
     */
    @Override
    public boolean saveCardsPage(int usedId, int serverId, int offSet, int limit, String sortOrder, String status)
    {
        return databaseProvider.countInsights(usedId, serverId, offSet, limit, sortOrder, status) > 0;
    }

    /**
     * Emits null, not an empty Insight, when the cursor is null or has no rows.
     */
    @Override
    public Single<Insight> getInsight(final int serverId, final int userId, final int offSet, final int limit, final String sortOrder, final String status)
    {

        return Single.create(new Single.OnSubscribe<Insight>()
        {
            @Override
            public void call(SingleSubscriber<? super Insight> subscriber)
            {
                Cursor cursor = null;
                try
                {
                    cursor = databaseProvider.getUserCards(serverId, userId, offSet, limit, sortOrder, status);
                    Insight insight = null;

                    if (cursor != null && cursor.getCount() > 0)
                    {
                        insight = new Insight();
                        ArrayList<Card> cards = new ArrayList<>();
                        insight.cardList = cards;

                        // One Gson instance is reused for every row in this cursor.
                        Gson gson = new Gson();
                        while (cursor.moveToNext())
                        {
                            // Cards are read from the content column by name, so a change in
                            // column order does not matter here.
                            String content = cursor.getString(cursor.getColumnIndex("content"));
                            Card mCard = GsonInstrumentation.fromJson(gson, content, Card.class);
                            cards.add(mCard);
                        }
                    }
                    subscriber.onSuccess(insight);
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e(exp.getMessage());
                    }
                    subscriber.onError(exp);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });
    }


    /**
     * Builds one page of notifications and counts how many on that page are unseen.
     */
    @Override
    public Single<Notification> getNotification(final int uid, final int offset, final int limit)
    {

        return Single.create(new Single.OnSubscribe<Notification>()
        {
            @Override
            public void call(SingleSubscriber<? super Notification> subscriber)
            {

                Cursor cursor = null;
                try
                {
                    int unseenNotification = 0;
                    Notification notification = new Notification();
                    Gson gson = new Gson();
                    // A uid of zero or below emits null before any query runs.
                    if (uid <= 0)
                    {
                        subscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getNotifications(uid, offset, limit);

                    ArrayList<NotificationItem> items = null;
                    if (cursor != null && cursor.getCount() > 0)
                    {
                        items = new ArrayList<>();
                        while (cursor.moveToNext())
                        {
                            // The notification JSON is read from column 0 of the provider's
                            // cursor.
                            String jsonContent = cursor.getString(0);
                            NotificationItem mItem = GsonInstrumentation.fromJson(gson, jsonContent, NotificationItem.class);
                            items.add(mItem);
                            if (!mItem.seen)
                            {
                                // Only unseen items on this page are counted. With limit 10 and 3
                                // unseen rows in that page, the count is 3, whatever other pages
                                // hold.
                                unseenNotification += 1;
                            }
                        }
                    }

                    // items stays null when there are no rows, so notifications is null rather
                    // than empty.
                    notification.notifications = items;
                    notification.unseenNotificationsCount = unseenNotification;
                    subscriber.onSuccess(notification);
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e(exp.getMessage());
                    }
                    subscriber.onError(exp);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }

            }
        });

    }

    /**
     * Lists channels for uId, turning isFollowing into the integer 1 or 0 for the provider query.
     */
    @Override
    public Single<List<Channel>> getChannels(final int uId, final int offset, final int limit, final boolean isFollowing)
    {

        return Single.create(new Single.OnSubscribe<List<Channel>>()
        {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> subscriber)
            {

                Cursor cursor = null;
                try
                {
                    int value = 0;
                    // A uId of zero or below emits null without querying.
                    if (uId <= 0)
                    {
                        subscriber.onSuccess(null);
                        return;
                    }

                    if (isFollowing)
                    {
                        value = 1;
                    }

                    cursor = databaseProvider.getFollowingChannels(uId, offset, limit, value);
                    List<Channel> channels = null;
                    if (cursor != null && cursor.getCount() > 0)
                    {
                        channels = new ArrayList<>();
                        while (cursor.moveToNext())
                        {
                            // Channel JSON sits in column 1, the same position updateChannel
                            // reads.
                            String channelJson = cursor.getString(1);
                            Channel mChannel = GsonInstrumentation.fromJson(new Gson(), channelJson, Channel.class);
                            channels.add(mChannel);
                        }
                    }
                    // Emits null, not an empty list, when nothing matches.
                    subscriber.onSuccess(channels);
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e(exp.getMessage());
                    }
                    subscriber.onError(exp);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Saves comments for a group, with their direct replies stored under the parent comment's id.
     * When updateTeamCards is set, the group's existing TeamFeedComment rows are deleted first,
     * even if the new list turns out to be empty.
     */
    @Override
    public Boolean saveCommentList(List<Comment> comments, int groupId, int userId, boolean updateTeamCards)
    {
        try
        {
            if (updateTeamCards)
            {
                List<String> mSelectionKeys = new ArrayList<>();
                List<String> mSelectionValues = new ArrayList<>();

                mSelectionKeys.add("group_id");
                mSelectionValues.add(String.valueOf(groupId));

                databaseProvider.deleteRecords(DatabaseProvider.TeamFeedComment.class.getSimpleName(),
                        mSelectionKeys, mSelectionValues);
            }

            if (comments != null && comments.size() > 0)
            {

                for (Comment mComment : comments)
                {

                    // Top-level comments get parent id 0; replies below use mComment.id as their
                    // parent.
                    updateComment(mComment, groupId, userId, 0);

                    List<Comment> commentsList2 = mComment.comments;

                    if (commentsList2 != null && commentsList2.size() >= 0)
                    {
                        // Only one level of replies is walked; replies of replies are not stored
                        // here.
                        for (Comment comment2 : commentsList2)
                        {
                            updateComment(comment2, groupId, userId, mComment.id);
                        }
                    }
                }
                return true;
            }
            else
            {
                if (EdDataConstant.hasLoadedSettings)
                {
                    Timber.d("No TeamFeedComments to save in DB");
                }

                // An empty or null list returns false, even after the delete above has already
                // run.
                return false;
            }
        }
        catch (Exception exp)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception Caught in addTeamFeedComments ==>> " + exp.getMessage());
            }

            return false;
        }
    }

    /**
     * Passes the arguments and the subscriber to removeAssignment; that method decides what is
     * emitted.
     */
    @Override
    public Single<Boolean> updateCommentCount(int commenId, int uid)
    {

        return Single.create(subscriber->
        {
            removeAssignment(commenId, uid, subscriber);
        });
    }


    /**
     * Reads recent searches for obj.uid using obj.limit and obj.offset; obj itself is not written.
     * Each search_text value is collected into contentType of a new SmartSearchParameter.
     */
    @Override
    public Single<SmartSearchParameter> saveSearchParameter(final SmartSearchParameter obj)
    {


        return Single.create(new Single.OnSubscribe<SmartSearchParameter>()
        {
            @Override
            public void call(SingleSubscriber<? super SmartSearchParameter> subscriber)
            {
                Cursor cursor = null;
                try
                {
                    cursor = databaseProvider.getRecentSearches(obj.uid, obj.limit, obj.offset);
                    SmartSearchParameter smartSearchParameter = null;

                    if (cursor != null && cursor.getCount() > 0)
                    {
                        smartSearchParameter = new SmartSearchParameter();
                        List<String> contentTypes = new ArrayList<>();
                        smartSearchParameter.contentType = contentTypes;

                        while (cursor.moveToNext())
                        {
                            String searchText = cursor.getString(cursor.getColumnIndex("search_text"));
                            contentTypes.add(searchText);

                        }
                    }
                    // Null is emitted when there are no recent searches.
                    subscriber.onSuccess(smartSearchParameter);
                }
                catch (Exception exp)
                {
                    if (EdDataConstant.hasLoadedSettings)
                    {
                        Timber.e("Exception caught in getRecentSearch ==>> " + exp.getMessage());
                    }
                    subscriber.onError(exp);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }

            }
        });

    }

    /**
     * Maps each row from getPwcRecords into a Topic by column name.
     */
    @Override
    public Single<List<Topic>> getTopics(final int uId)
    {

        return Single.create(new Single.OnSubscribe<List<Topic>>()
        {
            @Override
            public void call(SingleSubscriber<? super List<Topic>> subscriber)
            {

                Cursor cursor = null;
                try
                {
                    cursor = databaseProvider.getPwcRecords(uId);
                    List<Topic> topics = null;
                    // Unlike the other readers, a non-null cursor with no rows yields an empty
                    // list; null is emitted only when the cursor is null.
                    if (cursor != null)
                    {
                        topics = new ArrayList<>();

                        while (cursor.moveToNext())
                        {
                            Topic topic = new Topic();
                            topic.topicId = cursor.getString(cursor.getColumnIndex("topic_id"));
                            topic.topicLabel = cursor.getString(cursor.getColumnIndex("topic_name"));
                            topic.level = cursor.getString(cursor.getColumnIndex("level"));
                            topics.add(topic);
                        }
                    }
                    subscriber.onSuccess(topics);
                }
                catch (Exception exp)
                {
                    // Errors pass to the subscriber without being logged.
                    subscriber.onError(exp);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });
    }

}
