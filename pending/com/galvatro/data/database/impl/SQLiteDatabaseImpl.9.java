package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class SQLiteDatabaseImpl implements Database {
    public static final String NO_DATA_FOUND = "No Data Found";

    public static final int ONE = 1;
    public static final int SEVEN = 7;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final int STATUS_NONE = 0;
    public static final int ZERO = 0;
    public static final int FLAG_ON = 1;
    public static final int TRUE_VALUE = 1;
    /**
     * Column names of the stored user record. getAllUsers reads further columns (current, job_role
     * and organisation fields) that are not listed here.
     */
    public static final String[] userColumns = new String[]{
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

    /**
     * Despite its name, this rewrites every forum post row found for the given course and user so
     * that it shows one more up-vote.
     */
    @Override
    public boolean isLeaderBoardEmpty(int course_id, int uid) {
        Cursor cursor = null;
        if (course_id > 0 && uid > 0) {
            try {
                cursor = databaseProvider.getForumPostById(course_id, uid);

                while (cursor != null && cursor.moveToNext()) {
                    String content = cursor.getString(0);
                    int course = cursor.getInt(1);

                    //increment vote count
                    Gson gson = new Gson();
                    ForumPost forumPost = gson.fromJson(content, ForumPost.class);
                    // Each matching row gets one more vote and is marked as up-voted, so calling
                    // this twice for the same course and user adds two votes.
                    forumPost.votesCount++;
                    forumPost.upVoted = true;
                    content = gson.toJson(forumPost);

                    ContentValues contentValues = new ContentValues();

                    contentValues.put("uid", uid);
                    contentValues.put("course_id", course);
                    contentValues.put("pid", forumPost.id);
                    contentValues.put("content", content);
                    contentValues.put("timestamp", forumPost.createdAt);

                    // The rewritten row keeps the course value read from the cursor, not the
                    // course_id argument, and its timestamp is the post's creation time, not the
                    // time of this update.
                    long result = databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(),
                            contentValues);

                    // A result of -1 means the write was not stored. Either way the loop goes on
                    // to the next row and the method's result does not change.
                    if ((int) result == -1) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("ForumPost NOT updated in DB !!!!!");
                        }
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("ForumPost Inserted in DB !!!!!");
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(("Exception caught in likeForumPost ==>> " + e.getMessage()));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Both paths return true, whether rows were updated, none matched, an exception was
            // caught, or an id was zero or negative. Callers cannot learn from the result whether
            // anything changed.
            return true;
        }
        return true;
    }

    @Override
    public Single<List<SkillsPassportItem>> getSkillsPassport(final int userId) {
        // This stays null, so a non-positive userId makes the Single succeed with null rather than
        // with an empty list.
        final List<SkillsPassportItem> skillsPassportList = null;
        return Single.create(new Single.OnSubscribe<List<SkillsPassportItem>>() {

            @Override
            public void call(SingleSubscriber<? super List<SkillsPassportItem>> singleSubscriber) {

                Cursor cursor = null;
                try {
                    // The check sits inside the try, so the cursor stays null and the finally
                    // block has nothing to close.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(skillsPassportList);
                        return;
                    }
                    cursor = databaseProvider.getUserSkillsPassport(userId);

                    List<SkillsPassportItem> list = null;
                    // An empty or null cursor also gives null, not an empty list. Subscribers must
                    // treat null as "no items".
                    if (cursor != null && cursor.getCount() > STATUS_NONE) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String skillPassportItem = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            SkillsPassportItem skillsPassportItem = gson.fromJson(skillPassportItem, SkillsPassportItem.class);
                            list.add(skillsPassportItem);
                        }
                    }
                    singleSubscriber.onSuccess(list);

                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e((e.getMessage()));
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
    public Single<List<TeamActivityItem>> getTeamActivity(final int teamId, final int cardId, final int quantity) {

        return Single.create(new Single.OnSubscribe<List<TeamActivityItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<TeamActivityItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // Unlike the skills passport, this always succeeds with a list: it is empty
                    // when teamId is not positive or no rows match.
                    List<TeamActivityItem> list = new ArrayList<>();
                    if (teamId > 0) {
                        cursor = databaseProvider.getUserActivityContent(teamId, cardId, quantity);
                        if (cursor != null && cursor.getCount() > STATUS_NONE) {
                            while (cursor.moveToNext()) {
                                // The column is looked up by name through the helper, so the
                                // query's column order does not matter here.
                                String activityItem = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "content");
                                Gson gson = new Gson();
                                TeamActivityItem teamActivityItem = gson.fromJson(activityItem, TeamActivityItem.class);
                                list.add(teamActivityItem);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(list);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e((e.getMessage()));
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
    public void saveCardList(final List<Card> cardList, final int userId, final String pathId) {
        try {
            // A null or empty list writes nothing. Otherwise each card is written on the scheduler
            // chain, and this method returns before the writes finish.
            if (cardList != null && cardList.size() > 0) {

                Observable<Card> pathwaySmartBiteObservable = Observable.from(cardList);

                pathwaySmartBiteObservable
                        .M4(Schedulers.io())
                        .Y2(Schedulers.io())
                        .H4(new Subscriber<Card>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors raised while writing on the background chain end up here and
                            // are dropped. The surrounding catch only sees failures from setting
                            // up the chain.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Card card) {
                                Gson gson = new Gson();
                                String content = gson.toJson(card);

                                ContentValues contentValues = new ContentValues();
                                contentValues.put("uid", userId);
                                // A null card is still stored: uid, content, timestamp and pid are
                                // written, but fid and type are left out.
                                if (card != null) {
                                    contentValues.put("fid", card.id);
                                    contentValues.put("type", card.type);
                                }
                                contentValues.put("content", content);
                                // The timestamp is the time of saving, not a time taken from the
                                // card, so saving the same list again refreshes it.
                                contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp());
                                // Every card in one call shares the same pathId as its pid, which
                                // ties the rows to one pathway.
                                contentValues.put("pid", pathId);

                                long result = databaseProvider.insertOrReplaceRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), contentValues);

                                if ((int) result != -1 && EdDataConstant.DEBUG) {
                                    Timber.d("Pathway SmartBite Inserted in DB !!!");
                                }
                            }
                        });
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.d("No Pathway SmartBite to save in DB");
                }
            }
        } catch (Throwable e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(("Exception Caught in addPathwaySmartBites ==>> " + e.getMessage()));
            }
        }
    }

    @Override
    public Single<List<String>> getSkillNames(final int userId) {
        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> singleSubscriber) {
                Cursor cursor = null;
                List<String> skillsList = null;
                try {
                    // A non-positive userId succeeds with null, and so does a query that returns
                    // no rows.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(skillsList);
                        return;
                    }
                    cursor = databaseProvider.getDistinctCardIds(userId);
                    if (cursor != null && cursor.getCount() > STATUS_NONE) {
                        skillsList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String skillName = cursor.getString(0);
                            Gson gson = new Gson();
                            // Each value in the first column is stored as a JSON string literal,
                            // so it is parsed back into a plain String rather than read raw.
                            skillsList.add(gson.fromJson(skillName, String.class));
                        }
                    }
                    singleSubscriber.onSuccess(skillsList);
                } catch (Exception e) {
                    Timber.e((e.getMessage()));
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
    public boolean isCardFavorite(int cardId, int cardType, int userID) {

        // Any count above zero counts as a favourite, so duplicate rows still give true.
        int count = databaseProvider.countUserActivityItems(cardId, cardType, userID);
        return (count > 0);
    }

    @Override
    public Single<AssignmentCollection> getAssignments(final int userId, final ArrayList<String> status, final int order, final int totalMatches, final String page, final String sortField) {

        return Single.create(new Single.OnSubscribe<AssignmentCollection>() {
            @Override
            public void call(SingleSubscriber<? super AssignmentCollection> singleSubscriber) {
                Cursor cursor = null;

                try {
                    AssignmentCollection assignmentCollection = new AssignmentCollection();

                    if (userId > 0) {
                        cursor = databaseProvider.getUserAssignments(userId, order, totalMatches, page, sortField);

                        // The assignment content is read from column index 1, so the query's
                        // column order matters here.
                        ArrayList<Assignment> assignment = null;
                        if (cursor != null && cursor.getCount() > STATUS_NONE) {
                            assignment = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String assignmentItem = cursor.getString(1);
                                Gson gson = new Gson();
                                Assignment item = gson.fromJson(assignmentItem, Assignment.class);
                                assignment.add(item);
                            }
                        }

                        // When no rows match, the collection is returned with its default
                        // assignments and count. The total count is queried only when at least one
                        // assignment was read.
                        if (assignment != null) {
                            assignmentCollection.assignments = assignment;
                            // The count uses only userId, page and sortField. It ignores order and
                            // totalMatches, so it reflects all matching assignments and not just
                            // this page.
                            assignmentCollection.assignmentCount = databaseProvider.countAllUserAssignments(userId, page, sortField);

                        }

                    }

                    // A non-positive userId still succeeds, with an empty collection.
                    singleSubscriber.onSuccess(assignmentCollection);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e((e.getMessage()));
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
    public boolean hasLocalData(int hasLocalData) {
        try {
            List<String> columnList = new ArrayList<>();
            List<String> columnValues = new ArrayList<>();
            columnList.add("group_comment_id");
            columnValues.add(String.valueOf(hasLocalData));
            boolean result = databaseProvider.deleteRecords(DatabaseProvider.TeamFeedComment.class.getSimpleName(),
                    columnList, columnValues);
            if (result) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("team feed comment deleted succesfully from DB !!!!!");
                }
            }
            return result;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(("Exception caught in deleteTeamFeedComment ==>> " + e.getMessage()));
            }
            // An exception counts as "not deleted".
            return false;
        }
    }

    @Override
    public Single<List<User>> getAllUsers() {
        return Single.create(new Single.OnSubscribe<List<User>>() {
            @Override
            public void call(SingleSubscriber<? super List<User>> singleSubscriber) {
                Cursor cursor = null;
                List<User> usersList = null;
                try {

                    // Organisation columns such as image_url, host_name and home_page are read
                    // from this cursor, so the query must join them in. getColumnIndex returns -1
                    // for a missing column, and the read then throws.
                    cursor = databaseProvider.getUserWithOrganization();

                    if (cursor != null && cursor.getCount() > STATUS_NONE) {
                        usersList = new ArrayList<>();
                        List<String> roleList;
                        while (cursor.moveToNext()) {
                            User user = new User();
                            user.uid = cursor.getInt(cursor.getColumnIndex("_id"));
                            user.id = cursor.getInt(cursor.getColumnIndex("user_id"));
                            user.name = cursor.getString(cursor.getColumnIndex("name"));
                            user.email = cursor.getString(cursor.getColumnIndex("email"));
                            user.handle = cursor.getString(cursor.getColumnIndex("handle"));
                            user.bio = cursor.getString(cursor.getColumnIndex("bio"));
                            user.jobTitle = cursor.getString(cursor.getColumnIndex("jobTitle"));
                            user.onboardingCompletedDate = cursor.getString(cursor.getColumnIndex("onboardingCompletedDate"));

                            user.firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                            user.lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                            user.picture = cursor.getString(cursor.getColumnIndex("picture"));
                            // "current" is read from the cursor, although it is not listed in
                            // userColumns.
                            user.current = cursor.getInt(cursor.getColumnIndex("current"));
                            user.followersCount = cursor.getInt(cursor.getColumnIndex("followers_count"));
                            user.followingCount = cursor.getInt(cursor.getColumnIndex("following_count"));

                            String userPermissionList = cursor.getString(cursor.getColumnIndex("user_permission"));
                            user.defaultTeamId = cursor.getInt(cursor.getColumnIndex("defaultTeamId"));

                            // Only a stored value of exactly 1 counts as paid.
                            user.orgAnnualSubscriptionPaid = cursor.getInt(cursor.getColumnIndex("org_annual_subscription_paid")) == ONE;
                            // Permissions are kept as a JSON array of strings. When the column is
                            // null or parses to null, whatever default the user already has is
                            // kept.
                            if (userPermissionList != null) {
                                roleList = (new Gson()).fromJson(userPermissionList, new TypeToken<List<String>>() {
                                }.getType());
                                if (roleList != null) {
                                    user.permissions = roleList;
                                }
                            }

                            String userProfile = cursor.getString(cursor.getColumnIndex("user_profile"));
                            if (userProfile != null) {
                                UserProfile profile = new Gson().fromJson(userProfile, new TypeToken<UserProfile>() {
                                }.getType());
                                if (profile != null) {
                                    user.profile = profile;
                                }
                            }

                            // job_role is read here, but it is not in userColumns either.
                            String userJobRole = cursor.getString(cursor.getColumnIndex("job_role"));
                            if (userJobRole != null) {
                                JobRole jobRole = new Gson().fromJson(userJobRole, new TypeToken<JobRole>() {
                                }.getType());
                                if (jobRole != null) {
                                    user.jobRole = jobRole;
                                }
                            }

                            String userCover = cursor.getString(cursor.getColumnIndex("cover_image"));
                            if (userCover != null) {
                                Coverimages coverimages = new Gson().fromJson(userCover, new TypeToken<Coverimages>() {
                                }.getType());
                                if (coverimages != null) {
                                    user.coverimages = coverimages;
                                }
                            }

                            String userRoles = cursor.getString(cursor.getColumnIndex("roles"));
                            if (userRoles != null) {
                                roleList = (new Gson()).fromJson(userRoles, new TypeToken<List<String>>() {
                                }.getType());
                                // The cast relies on Gson turning a List type into an ArrayList. A
                                // JSON null leaves roles as null.
                                user.roles = (ArrayList<String>) roleList;
                            }
                            user.organizationId = cursor.getInt(cursor.getColumnIndex("oid"));
                            user.organizationImageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                            user.organizationHostName = cursor.getString(cursor.getColumnIndex("host_name"));
                            // The column name "orgnization_name" is spelled as it is stored.
                            // Correcting the spelling here alone would break the lookup.
                            user.organizationName = cursor.getString(cursor.getColumnIndex("orgnization_name"));
                            user.organizationHomePage = cursor.getString(cursor.getColumnIndex("home_page"));

                            // Decryption runs after every column has been copied into the user, so
                            // it sees the fully populated object; the user is added to the list
                            // only once decrypted.
                            EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                            usersList.add(user);
                        }
                    }
                    // When no users are stored, this succeeds with null, not an empty list.
                    singleSubscriber.onSuccess(usersList);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e((e.getMessage()));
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
