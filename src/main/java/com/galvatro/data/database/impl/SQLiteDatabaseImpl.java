package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.AllowedMediaMimeTypes;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.ManagerDashboardValue;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.RelatedOrganization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamActivityModel;
import com.galvatro.domain.model.TeamFieldsConfig;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSBScore;
import com.galvatro.domain.util.EKU;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    private Context context;
    private final DatabaseProvider databaseProvider;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_NONE = 0;
    public static final int DEFAULT_LIMIT = 0;
    public static final int DEFAULT_STATUS = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int MODE_NONE = 0;
    public static final int FLAG_ENABLED = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * Positions in SCRIPT_COLUMNS, from "script_id" at 0 to "script_created_date" at 3.
     */
    public static final int SCRIPT_ID_INDEX = 0;
    public static final int SCRIPT_TITLE_INDEX = 1;
    public static final int SCRIPT_CONTENT_INDEX = 2;
    public static final int SCRIPT_CREATED_DATE_INDEX = 3;
    public static final String NO_DATA_FOUND = "No Data Found";
    /**
     * The misspelling is the stored column name; correcting it here breaks reads of existing rows.
     */
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    /**
     * Index constants are positions in SESSION_COLUMNS, e.g. index 6 is "auth_provider", so
     * reordering that array breaks them.
     */
    public static final int SESSION_UID_INDEX = 0;
    public static final int SESSION_OID_INDEX = 1;
    public static final int SESSION_AUTH_PROVIDER_INDEX = 6;
    public static final int SESSION_AUTH_USER_ID_INDEX = 7;
    public static final int SESSION_ACCESS_TOKEN_INDEX = 8;
    public static final int STATUS_NONE = 0;
    public static final int NOT_CURRENT_USER = 0;
    public static final int DEFAULT_COUNT = 0;
    public static final int CURRENT_USER = 1;
    public static final int SUBSCRIPTION_NOT_PAID = 0;
    public static final int DEFAULT_PAGE = 0;
    public static final int SUBSCRIPTION_PAID = 1;
    public static final int DEFAULT_ID = 0;
    public static final int MODE_SECONDARY = 2;
    public static final int DEFAULT_POSITION = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int MODE_TERTIARY = 3;
    public static final int TRUE_VALUE = 1;
    public static final int ENABLED_FLAG = 1;

    /**
     * Column names must match the User table schema; "current" is written by addUser but is not
     * listed here.
     */
    public static final String[] USER_COLUMNS = new String[]{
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
            "job_role"
    };

    public static final String[] ORGANIZATION_COLUMNS = new String[]{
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
            "pathway_journey_completion_states"
    };

    public static final String[] SESSION_COLUMNS = new String[]{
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

    public static final String[] SCRIPT_COLUMNS = new String[]{
            "script_id",
            "script_title",
            "script_content",
            "script_created_date"
    };


    public static final String[] SEARCH_COLUMNS = new String[]{
            "search_text"
    };


    /**
     * Static accessors expose private members to code outside this instance, such as callbacks
     * built around it.
     */
    public static DatabaseProvider getDatabaseProvider(SQLiteDatabaseImpl sqLiteDatabaseImpl) {
        return sqLiteDatabaseImpl.databaseProvider;
    }

    public static int readIntColumnOf(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readIntColumnOf(cursor, columnName);
    }

    public static String readStringColumnOf(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readStringColumnOf(cursor, columnName);
    }

    public static boolean readBooleanColumnOf(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readBooleanColumnOf(cursor, columnName);
    }

    /**
     * The database version is only fetched when settings are loaded, since it exists just to be
     * logged.
     */
    @Inject
    public SQLiteDatabaseImpl(final Context context2) {
        this.databaseProvider = DatabaseProvider.getInstance(context2);
        this.context = context2;
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Start SQLite Database!");
            // waitForDatabaseVersion may block construction until the version is available.
            Timber.d("Database Version: " + databaseProvider.waitForDatabaseVersion());
        }
    }


    /**
     * The encrypt helpers swallow failures and leave the field as plain text, so a stored value
     * may be either encrypted or not.
     */
    public static void encryptName(User user) {
        String name = user.name;
        if (name != null) {
            try {
                // The encrypted bytes are decoded as UTF-8; byte sequences that are not valid
                // UTF-8 are replaced during decoding, which can keep decrypt from reversing them.
                user.name = new String(EKU.encrypt(name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "encryptName" + " :%s", e.getMessage());
                }
            }
        }
    }

    public static void encryptHandle(User user) {
        String handle = user.handle;
        if (handle != null) {
            try {
                user.handle = new String(EKU.encrypt(handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "encryptHandle" + " :%s", e.getMessage());
                }
            }
        }
    }

    public static void encryptEmail(User user) {
        String email = user.email;
        if (email != null) {
            try {
                user.email = new String(EKU.encrypt(email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "encryptEmail" + " :%s", e.getMessage());
                }
            }
        }
    }

    public static void encryptFirstName(User user) {
        String firstName = user.firstName;
        if (firstName != null) {
            try {
                user.firstName = new String(EKU.encrypt(firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "encryptFirstName" + " :%s", e.getMessage());
                }
            }
        }
    }

    public static void encryptLastName(User user) {
        String lastName = user.lastName;
        if (lastName != null) {
            try {
                user.lastName = new String(EKU.encrypt(lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "encryptLastName" + " :%s", e.getMessage());
                }
            }
        }
    }

    /**
     * Unlike the other encrypt helpers this accepts a null user.
     */
    public static void encryptJwtToken(User user) {
        if (user != null && user.jwtToken != null) {
            try {
                user.jwtToken = new String(EKU.encrypt(user.jwtToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "jwtToken" + " :%s", e.getMessage());
                }
            }
        }
    }

    public static void encryptOnBoardingJwtToken(User user) {
        OnBoardingInitialData onBoardingInitialData = user.onBoardingInitialData;
        if (onBoardingInitialData != null && onBoardingInitialData.jwtToken != null) {
            try {
                onBoardingInitialData.jwtToken = new String(EKU.encrypt(onBoardingInitialData.jwtToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught encrypting the " + "jwtToken" + " :%s", e.getMessage());
                }
            }
        }
    }

    /**
     * The decrypt helpers rethrow instead of logging, so a single bad field aborts the whole read
     * of the user.
     */
    public static void decryptFirstName(User user) throws Exception {
        try {
            if (user.firstName != null) {
                user.firstName = new String(EKU.decrypt(user.firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Throws a NullPointerException for a null user; only decryptJwtToken checks for that.
     */
    public static void decryptLastName(User user) throws Exception {
        try {
            if (user.lastName != null) {
                user.lastName = new String(EKU.decrypt(user.lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static void decryptJwtToken(User user) throws Exception {
        try {
            if (user != null && user.jwtToken != null) {
                user.jwtToken = new String(EKU.decrypt(user.jwtToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static void decryptOnBoardingJwtToken(User user) throws Exception {
        try {
            if (user.onBoardingInitialData != null && user.onBoardingInitialData.jwtToken != null) {
                user.onBoardingInitialData.jwtToken = new String(EKU.decrypt(user.onBoardingInitialData.jwtToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static void decryptEmail(User user) throws Exception {
        try {
            if (user.email != null) {
                user.email = new String(EKU.decrypt(user.email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static void decryptHandle(User user) throws Exception {
        try {
            if (user.handle != null) {
                user.handle = new String(EKU.decrypt(user.handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static void decryptName(User user) throws Exception {
        try {
            if (user.name != null) {
                user.name = new String(EKU.decrypt(user.name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * A missing column makes getColumnIndex return -1 and the read throw; that is caught and 0
     * returned, so 0 cannot be told apart from a stored zero.
     */
    private int readIntColumnOf(Cursor cursor, String columnName) {
        try {
            return cursor.getInt(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("getIntegerColumnIndexValue : Column(" + columnName + ") value not found:" + e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Returns null both for a stored null and for a missing column.
     */
    private String readStringColumnOf(Cursor cursor, String columnName) {
        try {
            return cursor.getString(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("getStringColumnIndexValue : Column(" + columnName + ") value not found:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * The column is read as text and only a case-insensitive "true" gives true; 1, null or a
     * missing column all give false.
     */
    private boolean readBooleanColumnOf(Cursor cursor, String columnName) {
        try {
            return Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(columnName)));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("getBooleanFromStringColumnIndexValue : Column(" + columnName + ") value not found:" + e.getMessage());
            }
        }
        return false;
    }

    private void addUser(final User user, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            ContentValues values = new ContentValues();
            // Work happens on a copy so the encryption below never alters the caller's User.
            User copiedUser = UserEntityDataMapper.copyUser(user);
            if (EdDataConstant.hasLoadedSettings) {
                // This dereferences copiedUser before the null check below, so a null copy throws
                // here and reaches onError, not the onSuccess(false) branch.
                Timber.d("Add user to DB: " + copiedUser.name);
            }
            if (copiedUser != null) {
                EncryptionDecryptionObjectUtility.Companion encryptionUtility = EncryptionDecryptionObjectUtility.Companion;
                encryptionUtility.encryptUser(copiedUser);
                // Ids of zero or less are left out, so the column keeps its table default or, on
                // replace, loses the old value.
                if (copiedUser.id > 0) {
                    values.put("user_id", copiedUser.id);
                }

                if (copiedUser.organizationId > 0) {
                    values.put("oid", copiedUser.organizationId);
                }

                if (copiedUser.bio != null) {
                    values.put("bio", copiedUser.bio);
                }

                if (copiedUser.jobTitle != null) {
                    values.put("jobTitle", copiedUser.jobTitle);
                }

                if (copiedUser.onboardingCompletedDate != null) {
                    values.put("onboardingCompletedDate", copiedUser.onboardingCompletedDate);
                }

                if (copiedUser.email != null) {
                    values.put("email", copiedUser.email);
                }

                if (copiedUser.firstName != null) {
                    values.put("first_name", copiedUser.firstName);
                }

                if (copiedUser.lastName != null) {
                    values.put("last_name", copiedUser.lastName);
                }

                if (copiedUser.handle != null) {
                    values.put("handle", copiedUser.handle);
                }

                if (copiedUser.picture != null) {
                    values.put("picture", copiedUser.picture);
                }

                if (copiedUser.name != null) {
                    values.put("name", copiedUser.name);
                }
                // Counts are always written, even when zero, unlike the optional text columns
                // above.
                values.put("followers_count", copiedUser.followersCount);
                values.put("following_count", copiedUser.followingCount);
                values.put("current", 1);
                // An empty permission list is treated like null and not stored.
                if (copiedUser.permissions != null && copiedUser.permissions.size() > 0) {
                    values.put("user_permission", GsonInstrumentation.toJson(new Gson(), copiedUser.permissions));
                }
                if (copiedUser.profile != null) {
                    values.put("user_profile", GsonInstrumentation.toJson(new Gson(), copiedUser.profile));
                }
                if (copiedUser.jobRole != null) {
                    values.put("job_role", GsonInstrumentation.toJson(new Gson(), copiedUser.jobRole));
                }
                if (copiedUser.coverimages != null) {
                    values.put("cover_image", GsonInstrumentation.toJson(new Gson(), copiedUser.coverimages));
                }
                if (copiedUser.roles != null) {
                    values.put("roles", GsonInstrumentation.toJson(new Gson(), copiedUser.roles));
                }
                // Written even when onBoardingInitialData is null; Gson then serialises it as the
                // text "null".
                values.put("on_boarding_data", GsonInstrumentation.toJson(new Gson(), copiedUser.onBoardingInitialData));
                if (copiedUser.defaultTeamId > 0)
                    values.put("defaultTeamId", copiedUser.defaultTeamId);

                if (copiedUser.relatedOrgs != null)
                    values.put("related_organizations", GsonInstrumentation.toJson(new Gson(), copiedUser.relatedOrgs));

                // The boolean is stored as 1 or 0, never as text.
                values.put("org_annual_subscription_paid", copiedUser.orgAnnualSubscriptionPaid ? 1 : 0);
                // values always holds at least followers_count, following_count and current by
                // here, so this check is never false and the NotFoundException branch below is not
                // reached.
                if (values.size() > 0) {
                    // Only the newly added user stays marked as current
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("current", 0);
                    // Clearing "current" on every User row first, with no where clause, means the
                    // insert below leaves at most one row marked current, provided
                    // copiedUser.current is 1.
                    databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), updateValues, null, null);

                    // This overwrites the 1 put earlier, so the stored flag is whatever
                    // copiedUser.current holds; a caller passing 0 leaves no current user after
                    // the blanket reset above.
                    values.put("current", copiedUser.current);
                    int newUserUid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.User.class.getSimpleName(), values);
                    // The copy is decrypted again after the insert because encryptUser changed it
                    // in place; the caller's own User object is not the one encrypted here.
                    encryptionUtility.decryptUser(copiedUser);
                    // insertOrReplaceRecord returns -1 when the row could not be written; that
                    // case reports false instead of an error.
                    if (newUserUid != -1) {
                        user.uid = newUserUid;
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("New User UID: " + user.uid);
                        }
                        subscriber.onSuccess(true);
                    } else {
                        subscriber.onSuccess(false);
                    }
                } else {
                    subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } else {
                subscriber.onSuccess(false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Each universal user is decrypted in place before being handed to the subscriber, and only
     * then is the logged-in user deleted and the next one set, so a failure while decrypting
     * leaves the database unchanged.
     */
    private void autoLoginNextUser(final User user, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            List<User> universalUserList = this.databaseProvider.getUniversalUsers(user);
            for (User user1 : universalUserList) {
                EncryptionDecryptionObjectUtility.Companion.decryptUser(user1);
                // The result is discarded; this is called only for its side effect per user.
                isFollowing(user1.uid, user1.organizationId);
            }
            // Runs after the list is built, so the list still reflects users as they were before
            // the logged-in one is removed.
            this.databaseProvider.deleteLoggedInUserAndSetNextLoggedInUser(user.uid);
            subscriber.onSuccess(universalUserList);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside autoLoginNextUserForUniversalUser() ==> Error : " + e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Never reports an error: a null input or a failed insert both end as onSuccess(false),
     * because result stays or is reset to 0.
     */
    private void addOfflineContent2(final OfflineContent offlineContent, final SingleSubscriber<? super Boolean> subscriber) {
        long result = 0;
        if (offlineContent != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("content_id", offlineContent.contentID);
                values.put("uid", offlineContent.uid);
                values.put("content_type", offlineContent.contentType);
                values.put("status", offlineContent.status);
                values.put("create_timestamp", offlineContent.createTimestamp);
                values.put("modify_timestamp", offlineContent.modifyTimestamp);
                result = this.databaseProvider.insertOrReplaceRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), values);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside addOfflineContent() : " + e.toString());
                }
                result = 0;
            }
        }
        // A row id above 0 counts as success; -1 from a failed insert gives false.
        subscriber.onSuccess(result > 0);
    }

    /**
     * Rows are matched on both content_id and uid, so content shared by several users is removed
     * only for this uid.
     */
    private void deleteOfflineContent2(final String contentId, final int uid, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            List<String> whereColumns = new ArrayList();
            List<String> whereArguments = new ArrayList();
            whereColumns.add("content_id");
            // String.valueOf turns a null contentId into the text "null", which then becomes a
            // literal where argument.
            whereArguments.add(String.valueOf(contentId));
            whereColumns.add("uid");
            whereArguments.add(String.valueOf(uid));
            subscriber.onSuccess(this.databaseProvider.deleteRecords(DatabaseProvider.OfflineContent.class.getSimpleName(), whereColumns, whereArguments));
            // The return keeps the success path from falling through after the catch.
            return;
        } catch (Exception e) {
            // The original exception is replaced by a plain NotFoundException, so callers never
            // see the underlying cause.
            subscriber.onError(new NotFoundException());
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside deleteOfflineContent() : " + e.toString());
            }
        }
    }

    /**
     * Emits -1 when no row exists, which callers must tell apart from a real status value.
     */
    private void getOfflineContentStatus2(final String contentId, final int uid, final SingleSubscriber<? super Integer> subscriber) {
        Cursor cursor = null;
        try {
            cursor = this.databaseProvider.getOfflineContentStatus(contentId, uid);
            if (cursor == null || cursor.getCount() <= 0) {
                subscriber.onSuccess(-1);
            } else {
                // Only the first matching row is read; any further rows for the same content and
                // uid are ignored.
                cursor.moveToNext();
                subscriber.onSuccess(cursor.getInt(cursor.getColumnIndex("status")));
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getOfflineContentStatus() : " + e.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * -1 means the count query returned no row; a real empty count comes back as 0 in column 0.
     */
    private void getOfflineContentCount2(final int uid, final SingleSubscriber<? super Integer> subscriber) {
        Cursor cursor = null;
        try {
            cursor = this.databaseProvider.countOfflineContentByStatus(uid);
            if (cursor == null || cursor.getCount() <= 0) {
                subscriber.onSuccess(-1);
            } else {
                cursor.moveToFirst();
                // Column 0 is read by position because the count query's only column carries no
                // fixed name.
                subscriber.onSuccess(cursor.getInt(0));
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getOfflineContentCount() : " + e.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Emits null, not an empty list, when nothing matches, so callers must check for null.
     */
    private void getOfflineTasks2(final int uid, final int status, final SingleSubscriber<? super List<Card>> subscriber) {
        Cursor cursor = null;
        try {
            cursor = this.databaseProvider.getOfflineRecords(uid, status);
            // Stays null when there are no offline records
            List<Card> taskList = null;
            if (!(cursor == null || cursor.getCount() <= 0)) {
                taskList = new ArrayList();
                while (cursor.moveToNext()) {
                    // Each row's "content" column holds a Card as JSON; a row that fails to parse
                    // aborts the whole load through onError.
                    Card card = GsonInstrumentation.fromJson(new Gson(), cursor.getString(cursor.getColumnIndex("content")), Card.class);
                    // The stored status overrides whatever downloadStatus the JSON carried.
                    card.downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    taskList.add(card);
                }
            }
            subscriber.onSuccess(taskList);
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getOfflineTasks() : " + e.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Always completes with onSuccess; a failed delete is logged and reported as false rather than
     * as an error.
     */
    private void removeAssignment(final int cardId, final int uid, final SingleSubscriber<? super Boolean> subscriber) {
        boolean status = false;
        try {
            List<String> whereColumns = new ArrayList();
            List<String> whereArguments = new ArrayList();
            whereColumns.add("card_id");
            whereColumns.add("uid");
            whereArguments.add(String.valueOf(cardId));
            whereArguments.add(String.valueOf(uid));
            status = this.databaseProvider.deleteRecords(DatabaseProvider.UserAssignment.class.getSimpleName(), whereColumns, whereArguments);
            if (status && EdDataConstant.hasLoadedSettings) {
                Timber.d("removeAssignment successfully from DB !!!!!");
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeAssignment" + "  ==>> " + e.getMessage());
            }
        }
        subscriber.onSuccess(status);
    }

    public static final int oneValue = 1;
    public static final int ONE = 1;
    public static final int DEFAULT_LIMIT2 = 8;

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
    public Single<Boolean> deleteUserData(final int userId)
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
    public boolean deleteCardComments(String iid)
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
    public boolean hasInsights(int usedId, int serverId, int offSet, int limit, String sortOrder, String status)
    {
        return databaseProvider.countInsights(usedId, serverId, offSet, limit, sortOrder, status) > 0;
    }

    /**
     * Emits null, not an empty Insight, when the cursor is null or has no rows.
     */
    @Override
    public Single<Insight> getInsights(final int serverId, final int userId, final int offSet, final int limit, final String sortOrder, final String status)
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
    public Single<Notification> getNotifications(final int uid, final int offset, final int limit)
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
     * Reads recent searches for request.uid using request.limit and request.offset; request
     * itself is not written. Each search_text value is collected into contentType of a new
     * SmartSearchParameter.
     */
    @Override
    public Single<SmartSearchParameter> saveAndFetchSearchData(final SmartSearchParameter request)
    {


        return Single.create(new Single.OnSubscribe<SmartSearchParameter>()
        {
            @Override
            public void call(SingleSubscriber<? super SmartSearchParameter> subscriber)
            {
                Cursor cursor = null;
                try
                {
                    cursor = databaseProvider.getRecentSearches(request.uid, request.limit, request.offset);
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

    public static final int CODE_K=7;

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
    public boolean unLikePostComment(int commentId, int uid) {

        Cursor cursor = null;
        // Ids of zero or below skip the lookup and the write entirely; the method still returns
        // true in that case, as it does after any caught exception.
        if (commentId > 0 && uid > 0) {
            try {
                Comment comment;
                cursor = databaseProvider.getPostCommentByPcid(commentId, uid);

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
                    contentValues.put("uid", uid);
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
    public Single<Boolean> saveUserInterest(final String topic, final int userId) {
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
                        Timber.e("Exception caught in saveUserInterest ==>> " + e.getMessage());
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
    public Single<ResponseResult> updateNotification(final int userId, final NotificationItem item) {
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

    public static final int STATUS_DEFAULT = 0;

    @Override
    public Single<User> getCurrentUser() {
        return Single.create(new Single.OnSubscribe<User>() {
            @Override
            public void call(SingleSubscriber<? super User> subscriber) {
                User user = null;
                Organization organization;
                Cursor cursor = null;
                try {
                    List<String> selectionColumns = new ArrayList<>();
                    List<String> selectionValues = new ArrayList<>();
                    // The current user is identified by current = 1; user.current is set to 1
                    // again before the user is returned.
                    selectionColumns.add("current");
                    selectionValues.add(String.valueOf(1));
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Select logged in user");
                    }
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.User.class.getSimpleName(), USER_COLUMNS, selectionColumns, selectionValues, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            user = new User();
                            // Only the first matching row is read. If more than one row has
                            // current = 1, the extra rows are ignored.
                            if (cursor.moveToNext()) {
                                user.uid = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "_id");
                                user.id = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "user_id");
                                user.name = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "name");
                                user.email = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "email");
                                user.handle = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "handle");
                                user.bio = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "bio");
                                user.jobTitle = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "jobTitle");
                                user.onboardingCompletedDate = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "onboardingCompletedDate");
                                user.firstName = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "first_name");
                                user.lastName = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "last_name");
                                user.picture = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "picture");
                                user.followersCount = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "followers_count");
                                user.followingCount = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "following_count");
                                final String permissionsValue = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "user_permission");
                                final String profileValue = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "user_profile");
                                final String jobRole = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "job_role");
                                final String coverImage = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "cover_image");
                                final String roles = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "roles");
                                final String onBoardingData = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "on_boarding_data");
                                String relatedOrgJson = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "related_organizations");
                                user.defaultTeamId = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "defaultTeamId");
                                // Stored as an integer flag; only the value 1 maps to true, and
                                // any other value maps to false.
                                user.orgAnnualSubscriptionPaid = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "org_annual_subscription_paid") == oneValue;
                                // Each JSON column is parsed only when non-null, so a missing
                                // column leaves the model field at its default. Invalid JSON
                                // throws and reaches the outer catch, which makes the whole load
                                // fail.
                                if (permissionsValue != null) {
                                    Gson gson = new Gson();
                                    Type userPermissionList = new TypeToken<List<String>>() {
                                    }.getType();
                                    List<String> persmissionList = GsonInstrumentation.fromJson(gson, permissionsValue, userPermissionList);
                                    // A null result from parsing keeps the previous permissions
                                    // value rather than overwriting it with null.
                                    if (persmissionList != null) {
                                        user.permissions = persmissionList;
                                    }
                                }
                                if (coverImage != null) {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("There is cover image in User");
                                    }
                                    Coverimages coverImages = GsonInstrumentation.fromJson(new Gson(), coverImage, Coverimages.class);
                                    user.coverimages = coverImages;
                                } else {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("cover image doesn't exist");
                                    }
                                }
                                if (profileValue != null) {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("There is profile in User");
                                    }
                                    user.profile = GsonInstrumentation.fromJson(new Gson(), profileValue, UserProfile.class);
                                } else {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("profile doesn't exist");
                                    }
                                }
                                if (jobRole != null) {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("There is Job Role in User");
                                    }
                                    user.jobRole = GsonInstrumentation.fromJson(new Gson(), jobRole, JobRole.class);
                                } else {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.d("Job Role doesn't exist");
                                    }
                                }
                                if (roles != null) {
                                    Type rLsType = new TypeToken<List<String>>() {
                                    }.getType();
                                    ArrayList<String> roleList = GsonInstrumentation.fromJson(new Gson(), roles, rLsType);
                                    user.roles = roleList;
                                }
                                if(onBoardingData != null){
                                    OnBoardingInitialData onBoardingData1 = GsonInstrumentation.fromJson(new Gson(), onBoardingData, OnBoardingInitialData.class);
                                    user.onBoardingInitialData = onBoardingData1;
                                }
                                // A failing token decrypt is caught here so that one unreadable
                                // field does not stop the user from loading; the nested handler
                                // keeps any second failure from reaching the outer catch, which
                                // would report an error to the subscriber.
                                try {
                                    decryptOnBoardingJwtToken(user);
                                } catch (Exception e) {
                                    try {
                                        encryptOnBoardingJwtToken(user);
                                        GsonInstrumentation.toJson(new Gson(), user.onBoardingInitialData);
                                        // The re-encrypted token is not stored; this path always ends in the log below
                                        throw new NullPointerException();
                                    }catch (Exception exception){
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptEmail :%s", exception.getMessage());
                                        }
                                    }
                                }
                                // Stays null unless at least one field fails to decrypt; a
                                // non-null value later triggers a single update of the current
                                // user row carrying every field that was re-encrypted.
                                ContentValues values = null;
                                // Each field has its own try so one failure does not skip the
                                // rest. When decryption throws, the stored text is treated as
                                // plain, and its encrypted form is queued for writing back. The
                                // in-memory user keeps the value as read.
                                try{
                                    decryptEmail(user);
                                } catch (Exception exception){
                                    try {
                                        values = new ContentValues();
                                        values.put("email", new String(EKU.encrypt(user.email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e){
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptEmail :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptFirstName(user);
                                } catch (Exception exception) {
                                    try {
                                        // The map is created lazily, so whichever of these fields
                                        // fails first creates it and later failures add to it. For
                                        // example, if only first_name and handle fail, one update
                                        // writes those two columns.
                                        if (values == null) values = new ContentValues();
                                        values.put("first_name", new String(EKU.encrypt(user.firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    } catch (Exception e) {
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptFirstName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptLastName(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("last_name", new String(EKU.encrypt(user.lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptLastName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptName(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("name", new String(EKU.encrypt(user.name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptHandle(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("handle", new String(EKU.encrypt(user.handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.DEBUG) {
                                            Timber.e("Exception caught while updating the encryptHandle :%s", e.getMessage());
                                        }
                                    }
                                }
                                // The update reuses the "current = 1" selection built at the
                                // start. It must run before the selection lists are cleared and
                                // refilled for the organization lookup below.
                                try{
                                    if (values != null) {
                                        boolean update = getDatabaseProvider(SQLiteDatabaseImpl.this).updateRecords(DatabaseProvider.User.class.getSimpleName(), values, selectionColumns, selectionValues);
                                        if (update) {
                                            if (EdDataConstant.DEBUG) {
                                                Timber.d("encrypter user updated successfully");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.e("Exception caught while updating encrypted user :%s", e.getMessage());
                                    }
                                }
                                // A null column leaves relatedOrgs unset. A JSON "[]" gives an
                                // empty list.
                                if(relatedOrgJson != null) {
                                    Gson gson = new Gson();
                                    Type userRelatedOrg = new TypeToken<List<RelatedOrganization>>() {}.getType();
                                    List<RelatedOrganization> relatedOrganizationList = GsonInstrumentation.fromJson(gson, relatedOrgJson, userRelatedOrg);
                                    user.relatedOrgs = relatedOrganizationList;
                                }
                                if(EdDataConstant.DEBUG){
                                    Timber.d("User: " + user.firstName);
                                    Timber.d("User UID: " + user.uid);
                                }
                                // The organization id comes from the user row's oid column, and
                                // the same two selection lists are reused to select the
                                // organization by _id.
                                organization = new Organization();
                                organization.id = cursor.getInt(cursor.getColumnIndex("oid"));
                                selectionColumns.clear();
                                selectionColumns.add("_id");
                                selectionValues.clear();
                                selectionValues.add(String.valueOf(organization.id));
                                if(EdDataConstant.DEBUG) {
                                    Timber.d("Organization ID: " + organization.id);
                                }
                                Cursor organizationCursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.Organization.class.getSimpleName(), ORGANIZATION_COLUMNS, selectionColumns, selectionValues, null);
                                // A user whose organization row is missing is not returned. The
                                // subscriber gets a NotFoundException naming the id, and the early
                                // return skips onSuccess.
                                if(organizationCursor.getCount() > 0 && organizationCursor.moveToNext()) {
                                    organization.name = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "name");
                                    organization.hostName = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "host_name");
                                    organization.homePage = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "home_page");
                                    organization.imageUrl = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "image_url");
                                    final String orgConfig = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_config");
                                    if (orgConfig != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<List<OrganizationConfig>>() {}.getType();
                                        List<OrganizationConfig> orgConfigList = GsonInstrumentation.fromJson(gson, orgConfig, orgConfigType);
                                        // Each organization config is assigned only when parsing
                                        // gives a non-null result, so a JSON null keeps the model
                                        // default.
                                        if(orgConfigList != null) organization.configs = orgConfigList;
                                    }
                                    final String orgMobileConfig = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_mobile_config");
                                    if (orgMobileConfig != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<OrgCustomizationMobileConfig>() {
                                        }.getType();
                                        OrgCustomizationMobileConfig mobileConfig = GsonInstrumentation.fromJson(gson, orgMobileConfig, orgConfigType);
                                        if (mobileConfig != null)
                                            organization.mobile = mobileConfig;
                                    }
                                    final String mandatoryFields = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "mandatory_fields_config");
                                    if (mandatoryFields != null) {
                                        Gson gson = new Gson();
                                        Type mandatoryCondition = new TypeToken<MandatoryFieldsConfig>() {
                                        }.getType();
                                        MandatoryFieldsConfig mandatoryFieldsConfig = GsonInstrumentation.fromJson(gson, mandatoryFields, mandatoryCondition);
                                        if (mandatoryFieldsConfig != null)
                                            organization.mandatoryFieldsConfig = mandatoryFieldsConfig;
                                    }
                                    final String orgDiscover = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_discover_config");
                                    if (orgDiscover != null) {
                                        Gson gson = new Gson();
                                        Type orgDiscoverType = new TypeToken<List<OrgLabelMenuConfig>>() {
                                        }.getType();
                                        List<OrgLabelMenuConfig> orgDiscoverConfigList = GsonInstrumentation.fromJson(gson, orgDiscover, orgDiscoverType);
                                        if (orgDiscoverConfigList != null)
                                            organization.orgDiscoverCustomTab = orgDiscoverConfigList;
                                    }
                                    final String orgFeed = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_feed_config");
                                    if (orgFeed != null) {
                                        Gson gson = new Gson();
                                        Type orgDiscoverType = new TypeToken<List<OrgLabelMenuConfig>>() {
                                        }.getType();
                                        List<OrgLabelMenuConfig> orgFeedConfigList = GsonInstrumentation.fromJson(gson, orgFeed, orgDiscoverType);
                                        if (orgFeedConfigList != null)
                                            organization.orgFeedCustomTab = orgFeedConfigList;
                                    }
                                    final String defaultOrgTopic = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "default_topics");
                                    if (defaultOrgTopic != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<List<Topic>>() {
                                        }.getType();
                                        List<Topic> defaultTopicList = GsonInstrumentation.fromJson(gson, defaultOrgTopic, orgConfigType);
                                        if (defaultTopicList != null)
                                            organization.defaultTopics = defaultTopicList;
                                    }
                                    final String topicLimit = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "topic_limit");
                                    if (topicLimit != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<OnBoardingTopicLimit>() {
                                        }.getType();
                                        OnBoardingTopicLimit onBoardingTopicLimit = GsonInstrumentation.fromJson(gson, topicLimit, orgConfigType);
                                        if (onBoardingTopicLimit != null)
                                            organization.onBoardingTopicLimit = onBoardingTopicLimit;
                                    }
                                    final String pathwayCompletion = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "pathway_journey_completion_states");
                                    if (pathwayCompletion != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<PathwayCompletionState>() {}.getType();
                                        PathwayCompletionState pathwayCompletionStates = GsonInstrumentation.fromJson(gson, pathwayCompletion, orgConfigType);
                                        if (pathwayCompletionStates != null)
                                            organization.pathwayCompletionState = pathwayCompletionStates;
                                    }
                                    // The organization cursor is closed on both branches. The
                                    // outer finally closes only the user cursor.
                                    organizationCursor.close();
                                    // Organization fields are copied onto the user, so callers
                                    // read them from the User object without a second lookup.
                                    user.organizationId = organization.id;
                                    user.organizationImageUrl = organization.imageUrl;
                                    user.organizationHostName = organization.hostName;
                                    user.organizationHomePage = organization.homePage;
                                    user.organizationName = organization.name;
                                    user.current = 1;
                                    // Runs after every field is populated and the organization
                                    // fields have been copied, so it sees the complete object.
                                    EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                                } else {
                                    organizationCursor.close();
                                    // This onError is followed by return so the subscriber is
                                    // signalled only once; falling through would also call
                                    // onSuccess.
                                    subscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                                    return;
                                }
                            }
                            // Reached only when the user row was read and its organization was
                            // found.
                            subscriber.onSuccess(user);
                        } else {
                            subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if(EdDataConstant.DEBUG){
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    public static final int MODE_NONE2 = 0;
    public static final int CODE_Z = 1;


    @Override
    public boolean isCourseCompleted(int uid, int cardId) {
        int validSmartbitesForCourse = 0;
        try {
            validSmartbitesForCourse = databaseProvider.countUserSmartBiteScores(uid,cardId);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hasUserSmartBiteScore ==>> " + e.getMessage());
            }
        }

        return !(validSmartbitesForCourse <= 0);
    }

    @Override
    public Single<GroupMemberList> getGroupMembers(final int organizationId, final int teamId, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberList>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberList> subscriber) {
                Cursor cursor = null;
                try {

                    if (teamId > 0) {
                        cursor = databaseProvider.getGroupMembers(organizationId, teamId, limit, offset);

                    } else {
                        subscriber.onSuccess(null);
                        return;
                    }

                    ArrayList<User> userList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        userList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            int uidColumnIndex = cursor.getColumnIndex("content");
                            String content = cursor.getString(uidColumnIndex);
                            User user = new Gson().fromJson(content, User.class);
                            userList.add(user);
                        }
                    }

                    GroupMemberList groupMember = new GroupMemberList();
                    groupMember.groupMember = new GroupMember();
                    groupMember.groupMember.users = userList;
                    subscriber.onSuccess(groupMember);

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getListOfAllGroupMember ==>> " + e.getMessage());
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
    public Single<Boolean> saveUserRecord(final User user) {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {

                try {
                    if (user != null) {

                        ContentValues contentValues = new ContentValues();

                        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);

                        contentValues.put("current", user.current);

                        if (user.firstName != null) {
                            contentValues.put("first_name", user.firstName);
                        }

                        if (user.lastName != null) {
                            contentValues.put("last_name", user.lastName);
                        }

                        if (user.handle != null) {
                            contentValues.put("handle", user.handle);
                        }

                        if (user.email != null) {
                            contentValues.put("email", user.email);
                        }

                        if (user.picture != null) {
                            contentValues.put("picture", user.picture);
                        }

                        if (user.name != null) {
                            contentValues.put("name", user.name);
                        }

                        if (user.bio != null) {
                            contentValues.put("bio", user.bio);
                        }
                        if (user.jobTitle != null) {
                            contentValues.put("jobTitle", user.jobTitle);
                        }
                        if (user.onboardingCompletedDate != null) {
                            contentValues.put("onboardingCompletedDate", user.onboardingCompletedDate);
                        }

                        if (user.followersCount > 0) {
                            contentValues.put("followers_count", user.followersCount);
                        }

                        if (user.followingCount > 0) {
                            contentValues.put("following_count", user.followingCount);
                        }

                        if (user.permissions != null && user.permissions.size() > 0) {
                            contentValues.put("user_permission", new Gson().toJson(user.permissions));
                        }

                        if (user.profile != null) {
                            contentValues.put("user_profile", new Gson().toJson(user.profile));
                        }

                        if (user.jobRole != null) {
                            contentValues.put("job_role", new Gson().toJson(user.jobRole));
                        }

                        if (user.coverimages != null) {
                            contentValues.put("cover_image", new Gson().toJson(user.coverimages));
                        }

                        if (user.roles != null) {
                            contentValues.put("roles", new Gson().toJson(user.roles));
                        }

                        contentValues.put("on_boarding_data", new Gson().toJson(user.onBoardingInitialData));

                        if (user.defaultTeamId > 0) {
                            contentValues.put("defaultTeamId", user.defaultTeamId);
                        }

                        if (user.relatedOrgs != null) {
                            contentValues.put("related_organizations", new Gson().toJson(user.relatedOrgs));
                        }


                        contentValues.put("org_annual_subscription_paid", user.orgAnnualSubscriptionPaid ? 1 : 0);

                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Update user ID: " + user.uid);
                            Timber.d("User : " + user.firstName);
                            Timber.d("User Current: " + user.current);
                        }

                        String where = "user_id = ? ";
                        String[] whereArgs = {user.id + ""};

                        int rowsAffected = databaseProvider.update(
                                databaseProvider.getTableUri(DatabaseProvider.User.class.getSimpleName()),
                                contentValues,
                                where,
                                whereArgs
                        );

                        // look up the row's _id and hand it to the user as uid
                        Cursor c = null;
                        try {
                            if (user != null) {
                                List<String> whereColumnNames = new ArrayList<String>();
                                List<String> whereColumnValues = new ArrayList<String>();
                                whereColumnNames.add("user_id");
                                whereColumnValues.add(String.valueOf(user.id));

                                c = databaseProvider.queryRecords(
                                        DatabaseProvider.User.class.getSimpleName(),
                                        new String[]{"_id"},
                                        whereColumnNames,
                                        whereColumnValues,
                                        null);

                                if (c != null && c.getCount() > 0 && c.moveToNext()) {
                                    user.uid = readIntColumnOf(c, "_id");
                                }
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e(e.getMessage());
                            }
                            subscriber.onError(e);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                        EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                        if (rowsAffected > 0) {
                            subscriber.onSuccess(true);
                        } else {
                            subscriber.onError(new Exception("Cannot found row to update"));
                        }
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }

                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Single<List<Card>> getCardsByQuery(final int uid, final int cardId, final int limit, final int offset, final String searchQuery, final String builderChoice) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                Cursor cursor = null;
                try {
                    List<Card> cards = new ArrayList<>();
                    Gson gson = new Gson();
                    cursor = databaseProvider.getUserCards(uid, cardId, limit, offset,
                            searchQuery, builderChoice);

                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String content = cursor.getString(2);
                            Card card = gson.fromJson(content, Card.class);
                            cards.add(card);
                        }
                    }
                    subscriber.onSuccess(cards);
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
    public Single<Integer> getCardCount(final int uid, final int typeId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                try {
                    int totalCards = databaseProvider.countCards(uid, typeId);
                    subscriber.onSuccess(totalCards);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteUserRecord(final User user) {
        return Single.create(subscriber -> {
            addUser(user, subscriber);
        });
    }

    @Override
    public Single<ContinuousLearningCredits> getLearningCredits(int userId) {

        return Single.create(new Single.OnSubscribe<ContinuousLearningCredits>() {
            @Override
            public void call(SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
                Cursor cursor = null;
                try {

                    ContinuousLearningCredits credits = new ContinuousLearningCredits();
                    if (userId > 0) {
                        cursor = databaseProvider.getContinuousLearningCredits(userId);

                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                credits = new Gson().fromJson(content, ContinuousLearningCredits.class);
                            }
                        }
                        subscriber.onSuccess(credits);
                    } else {
                        subscriber.onSuccess(null);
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
    public Integer getSavedCardCount(String filterString, int userId) {
        return databaseProvider.countCardCommentsBody(filterString, userId);

    }

    @Override
    public Single<Card> getCardById(final String insightId) {
        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> subscriber) {
                Cursor cursor = null;
                try {
                    cursor = databaseProvider.getCardByInsightId(insightId);
                    Card card = null;
                    Gson gson = new Gson();
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            int uidColumnIndex = cursor.getColumnIndex("content");
                            String content = cursor.getString(uidColumnIndex);
                            card = gson.fromJson(content, Card.class);
                        }
                    }
                    subscriber.onSuccess(card);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public Boolean saveSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int cardId) {
        Boolean addedScript = false;
        try {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("addUserSmartBiteScore Into Database Class!!!!!");
            }
            if (smartBiteScore != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", userId);
                contentValues.put("smartbite_score", smartBiteScore.smartbitesScore);
                contentValues.put("uid", cardId);
                contentValues.put("content", new Gson().toJson(smartBiteScore.topics));

                int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(),
                        contentValues);

                addedScript = rowId != -1;
                if (!addedScript && EdDataConstant.hasLoadedSettings) {
                    Timber.d("Failed to Insert User SmartBiteScore in DB !!!!!");
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(e.getMessage());
            }

        }
        return addedScript;
    }

    @Override
    public boolean isCardPinned(int cardId, int userId) {
        int cardPinCount = databaseProvider.countCourseInfo(cardId, userId);
        return cardPinCount > 0;
    }

    @Override
    public Single<Boolean> clearAllData() {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                try {
                    int userCount = databaseProvider.countUsers();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Number of users: " + userCount);
                    }
                    subscriber.onSuccess(userCount > 0);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isChannelEmpty(int userId) {
        int providerId = databaseProvider.countUserSkillsPassport(userId);
        return providerId > 0;

    }

    @Override
    public boolean isCurrentUser(User user) {
        boolean result = false;
        try {
            ContentValues contentValues = new ContentValues();
            User cloneUser = UserEntityDataMapper.copyUser(user);
            EncryptionDecryptionObjectUtility.Companion.encryptUser(cloneUser);

            if (cloneUser.firstName != null) {
                contentValues.put("first_name", cloneUser.firstName);
            }

            if (cloneUser.lastName != null) {
                contentValues.put("last_name", cloneUser.lastName);
            }

            if (cloneUser.handle != null) {
                contentValues.put("handle", cloneUser.handle);
            }

            if (cloneUser.email != null) {
                contentValues.put("email", cloneUser.email);
            }

            if (cloneUser.picture != null) {
                contentValues.put("picture", cloneUser.picture);
            }

            if (cloneUser.name != null) {
                contentValues.put("name", cloneUser.name);
            }

            if (cloneUser.bio != null) {
                contentValues.put("bio", cloneUser.bio);
            }
            if (cloneUser.jobTitle != null) {
                contentValues.put("jobTitle", cloneUser.jobTitle);
            }
            if (cloneUser.onboardingCompletedDate != null) {
                contentValues.put("onboardingCompletedDate", cloneUser.onboardingCompletedDate);
            }

            if (cloneUser.followersCount > 0) {
                contentValues.put("followers_count", cloneUser.followersCount);
            }

            if (cloneUser.followingCount > 0) {
                contentValues.put("following_count", cloneUser.followingCount);
            }

            if (cloneUser.permissions != null && cloneUser.permissions.size() > 0) {
                contentValues.put("user_permission", new Gson().toJson(cloneUser.permissions));
            }

            if (cloneUser.profile != null) {
                contentValues.put("user_profile", new Gson().toJson(cloneUser.profile));
            }

            if (cloneUser.jobRole != null) {
                contentValues.put("job_role", new Gson().toJson(cloneUser.jobRole));
            }

            if (cloneUser.coverimages != null) {
                contentValues.put("cover_image", new Gson().toJson(cloneUser.coverimages));
            }

            if (cloneUser.roles != null) {
                contentValues.put("roles", new Gson().toJson(cloneUser.roles));
            }

            contentValues.put("on_boarding_data", new Gson().toJson(cloneUser.onBoardingInitialData));

            if (cloneUser.defaultTeamId > 0) {
                contentValues.put("defaultTeamId", cloneUser.defaultTeamId);
            }

            if (cloneUser.relatedOrgs != null) {
                contentValues.put("related_organizations", new Gson().toJson(cloneUser.relatedOrgs));
            }


            contentValues.put("org_annual_subscription_paid", cloneUser.orgAnnualSubscriptionPaid ? 1 : 0);

            if (contentValues.size() > 0) {
                List<String> whereColumnNames = new ArrayList<String>();
                List<String> whereColumnValues = new ArrayList<String>();
                whereColumnNames.add("current");
                whereColumnValues.add(String.valueOf(1));

                whereColumnNames.add("user_id");
                whereColumnValues.add(String.valueOf(cloneUser.id));
                if (cloneUser.organizationId > 0) {
                    whereColumnNames.add("oid");
                    whereColumnValues.add(String.valueOf(cloneUser.organizationId));
                }
                result = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, whereColumnNames, whereColumnValues);

                EncryptionDecryptionObjectUtility.Companion.decryptUser(cloneUser);

                if (result && EdDataConstant.hasLoadedSettings) {
                     Timber.d("Updated User Info in DB !!!!!");
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in updateUserInfoCloud==>> " + e.getMessage());
            }
        }
        return result;
    }

    public boolean removeFollowingUser(int followingUserId, User user) {
        List<String> whereColumnNames = new ArrayList<String>();
        List<String> whereColumnValues = new ArrayList<String>();

        whereColumnNames.add("uid");
        whereColumnNames.add("user_id");
        whereColumnValues.add(String.valueOf(followingUserId));
        whereColumnValues.add(String.valueOf(user.id));

        return databaseProvider.deleteRecords(DatabaseProvider.FollowingUser.class.getSimpleName(), whereColumnNames, whereColumnValues);
    }


    @Override
    public Single<List<Card>> getCards(int internalId, int channelId) {
        return Single.create(subscriber -> getOfflineTasks2(internalId, channelId, subscriber));
    }

    public static final int DB_VERSION = 3;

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
    public void saveUserBadges(List<UserBadges> userBadges, int forId, int userID, String badgeFor) {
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
    public boolean unLikeForumPost(int forumPostId, int uid) {
        Cursor catchFPCr = null;
        try {
            // The lookup is skipped unless both ids are positive.
            if (forumPostId > 0 && uid > 0) {
                catchFPCr = databaseProvider.getForumPostById(forumPostId, uid);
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
                    singleSubscriber.onSuccess(SQLiteDatabaseImpl.getDatabaseProvider(SQLiteDatabaseImpl.this).deleteLoggedInUserAndSetNextLoggedInUser(badgeId));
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
    public Single<List<PromotionalCourse>> getPromotionalCourses(final int orgId, final int offset, final int limit) {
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
    public Single<Boolean> saveOfflineContent(final OfflineContent offlineContent) {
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
    public boolean updateForumPost(int forumPostId, int uid) {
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
    public void saveSkillsPassport(List<SkillsPassportItem> skillsPassportList, int userId, int forId) {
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

    /**
     * Integer encoding of booleans in stored columns: 0 is false and 1 is true.
     */
    public static final int INT_FALSE = 0;
    public static final int INT_TRUE = 1;


    /**
     * Emits the user whose "user_id" equals id, joined with its organization through the "oid"
     * column. Stored fields that fail to decrypt are encrypted and written back to the same row.
     * Emits NotFoundException when the user or the organization row is missing, and emits any
     * other exception thrown while reading as is.
     */
    @Override
    public Single<User> getUser(final int id) {
        // The body runs again on every subscription, so each subscriber triggers its own query and
        // any write-back.
        return Single.create(singleSubscriber -> {
            Cursor cursor = null;

            try {
                List<String> conditionColumns = new ArrayList<>();
                List<String> conditionValues = new ArrayList<>();

                // These two lists are the WHERE clause for both the user query and the later
                // update. They are cleared and reused for the organization query only after the
                // update has run, so that reordering must not move the update past them.
                conditionColumns.add("user_id");
                conditionValues.add(String.valueOf(id));

                cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.User.class.getSimpleName(), USER_COLUMNS, conditionColumns, conditionValues, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        User user = new User();

                        // Only the first matching row is read. Any further rows with the same
                        // user_id are ignored.
                        if (cursor.moveToNext()) {
                            user.uid = readIntColumnOf(cursor, "_id");
                            user.id = readIntColumnOf(cursor, "user_id");
                            user.name = readStringColumnOf(cursor, "name");
                            user.email = readStringColumnOf(cursor, "email");
                            user.handle = readStringColumnOf(cursor, "handle");
                            user.bio = readStringColumnOf(cursor, "bio");
                            user.jobTitle = readStringColumnOf(cursor, "jobTitle");
                            user.onboardingCompletedDate = readStringColumnOf(cursor, "onboardingCompletedDate");
                            user.firstName = readStringColumnOf(cursor, "first_name");
                            user.lastName = readStringColumnOf(cursor, "last_name");
                            user.picture = readStringColumnOf(cursor, "picture");
                            user.followersCount = readIntColumnOf(cursor, "followers_count");
                            user.followingCount = readIntColumnOf(cursor, "following_count");
                            String userPermission = readStringColumnOf(cursor,"user_permission");
                            String userProfile = readStringColumnOf(cursor, "user_profile");
                            String jobRole = readStringColumnOf(cursor, "job_role");
                            String coverImages = readStringColumnOf(cursor,"cover_image");
                            String roles = readStringColumnOf(cursor,"roles");
                            String onBoardingData = readStringColumnOf(cursor, "on_boarding_data");
                            String relatedOrganizationFromDb = readStringColumnOf(cursor,"related_organizations");
                            user.defaultTeamId = readIntColumnOf(cursor, "defaultTeamId");
                            // The flag is stored as an integer, and only the value 1 counts as
                            // paid.
                            user.orgAnnualSubscriptionPaid = readIntColumnOf(cursor, "org_annual_subscription_paid") == 1;

                            if (userPermission != null) {
                                // Gson returns null for JSON "null", so the existing permissions
                                // stay in place in that case.
                                List<String> userPermissions = GsonInstrumentation.fromJson(new Gson(), userPermission, new TypeToken<List<String>>() {
                                }.getType());

                                if (userPermissions != null) {
                                    user.permissions = userPermissions;
                                }

                            }

                            if (coverImages != null) {
                                user.coverimages = GsonInstrumentation.fromJson(new Gson(), coverImages, Coverimages.class);

                            }
                            else {
                                // Every log call is gated on this flag, so nothing is logged
                                // before settings have loaded.
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("cover image doesn't exist");
                                }
                            }

                            if (userProfile != null) {
                                user.profile = GsonInstrumentation.fromJson(new Gson(), userProfile, UserProfile.class);
                            
                            }
                            else {
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("profile doesn't exist");
                                }
                            }
                            if(jobRole != null){
                                user.jobRole = GsonInstrumentation.fromJson(new Gson(), jobRole, JobRole.class);
                            }else {
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("Job Role doesn't exist");
                                }
                            }

                            if (roles != null) {
                                List<String> userRoles = GsonInstrumentation.fromJson(new Gson(), roles, new TypeToken<List<String>>() {}.getType());

                                // The cast relies on Gson building an ArrayList for a List type.
                                user.roles = (ArrayList<String>) userRoles;

                            }

                            if (onBoardingData != null) {
                                OnBoardingInitialData onBoardingInitialData = GsonInstrumentation.fromJson(new Gson(), onBoardingData, OnBoardingInitialData.class);
                                user.onBoardingInitialData = onBoardingInitialData;
                            }

                            // A failure to decrypt is taken to mean the token is still stored
                            // unencrypted. The fallback encrypts it, but it never reaches the
                            // database.
                            try{
                                decryptOnBoardingJwtToken(user);

                            }catch (Exception e){
                                try {
                                    encryptOnBoardingJwtToken(user);
                                    String encrypteOnboardingData = GsonInstrumentation.toJson(new Gson(), user.onBoardingInitialData);
                                    // Not stored: this path always ends in the catch below
                                    throw new NullPointerException();
                                } catch (Exception e1) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptEmail :%s", e1.getMessage());
                                    }
                                }

                            }

                            //Encrypting the User Email id for the existing user , once it will be updated no need to go through below flow.
                            ContentValues userUpdatedValues = null;
                            // If the email fails to decrypt, it is treated as plain text. Its
                            // encrypted form is queued for write-back so later reads can decrypt
                            // it.
                            try {
                                decryptEmail(user);

                            } catch (Exception e2) {
                                try {
                                    // The ContentValues is created only when a field needs
                                    // re-encrypting. A null value later means no update is issued.
                                    userUpdatedValues = new ContentValues();
                                    // The ciphertext bytes are stored as a UTF-8 String. If
                                    // encryption throws, for example because the email is null,
                                    // the failure is only logged and the column is left out.
                                    userUpdatedValues.put("email", new String(EKU.encrypt(user.email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptEmail :%s", e.getMessage());
                                    }                                }
                            }


                            try {
                                decryptFirstName(user);
                            } catch (Exception ignore) {
                                // The bundle is shared with the other fields, so it is created
                                // here only if an earlier field did not already create it.
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("first_name", new String(EKU.encrypt(user.firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptFirstName :%s", e.getMessage());
                                    }
                                }
                            }


                            // This follows the same pattern as first_name: a failed decrypt means
                            // plain text, and the encrypted value is queued for the single update
                            // below.
                            try {
                                decryptLastName(user);

                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("last_name", new String(EKU.encrypt(user.lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptLastName :%s", e.getMessage());
                                    }
                                }
                            }


                            // This is the same rule as above, applied to the "name" column.
                            try {
                                decryptName(user);
                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("name", new String(EKU.encrypt(user.name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));

                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptName :%s", e.getMessage());
                                    }
                                }

                            }

                            // This is the same rule as above, applied to the "handle" column.
                            try {
                                decryptHandle(user);
                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("handle", new String(EKU.encrypt(user.handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptHandle :%s", e.getMessage());
                                    }
                                }

                            }

                            // All queued columns go out in one update on the same user_id
                            // condition. If the update fails, the failure is logged and the user
                            // is still returned.
                            if (userUpdatedValues != null) {
                                try {
                                    // This uses conditionColumns and conditionValues while they
                                    // still hold user_id = id.
                                    boolean isUpdated = getDatabaseProvider(SQLiteDatabaseImpl.this).updateRecords(DatabaseProvider.User.class.getSimpleName(), userUpdatedValues, conditionColumns, conditionValues);
                                    if (isUpdated) {
                                        if(EdDataConstant.hasLoadedSettings){
                                            Timber.d("encrypter user updated successfully");
                                        }
                                    }
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating encrypted user :%s", e.getMessage());
                                    }
                                }
                            }

                            if (relatedOrganizationFromDb != null) {
                                // A null parse result leaves relatedOrgs null.
                                List<RelatedOrganization> relatedOrganizations = GsonInstrumentation.fromJson(new Gson(), relatedOrganizationFromDb, new TypeToken<List<RelatedOrganization>>() {}.getType());
                                user.relatedOrgs= relatedOrganizations;
                            }
                            if(EdDataConstant.hasLoadedSettings){
                                Timber.d("User: " + user.firstName);
                                Timber.d("User UID: " + user.uid);
                            }

                            // Only the id is taken from the user row. The other organization
                            // fields come from the Organization table.
                            Organization organization = new Organization();
                            // This reads "oid" directly through getColumnIndex instead of the read
                            // helpers.
                            organization.id = cursor.getInt(cursor.getColumnIndex("oid"));

                            // The condition lists are reused for the organization lookup by
                            // primary key. This is safe only because the user update above has
                            // already completed.
                            conditionColumns.clear();
                            conditionColumns.add("_id");

                            conditionValues.clear();
                            conditionValues.add(String.valueOf(organization.id));
                            if(EdDataConstant.hasLoadedSettings){
                                Timber.d("Organization ID: " + organization.id);
                            }
                            // The result is dereferenced without a null check, unlike the user
                            // cursor. A thrown exception here reaches the outer catch and is
                            // emitted as an error.
                            Cursor organizationCursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.Organization.class.getSimpleName(), ORGANIZATION_COLUMNS, conditionColumns, conditionValues, null);

                            // If no organization row exists, the whole read fails. A user is never
                            // emitted without its organization.
                            if (organizationCursor.getCount() > 0 && organizationCursor.moveToNext()) {
                                organization.name = readStringColumnOf(organizationCursor, "name");
                                organization.hostName = readStringColumnOf(organizationCursor, "host_name");
                                organization.homePage = readStringColumnOf(organizationCursor, "home_page");
                                organization.imageUrl = readStringColumnOf(organizationCursor, "image_url");

                                String configs = readStringColumnOf(organizationCursor, "org_config");
                                if (configs != null) {
                                    // For each JSON column below, a null column or a null parse
                                    // result leaves the field at its default value. Malformed JSON
                                    // throws, and the outer catch emits it.
                                    List<OrganizationConfig> configList = GsonInstrumentation.fromJson(new Gson(), configs, new TypeToken<List<OrganizationConfig>>() {
                                    }.getType());
                                    if (configList != null) {
                                        organization.configs = configList;
                                    }
                                }

                                String mobileCustomization = readStringColumnOf(organizationCursor, "org_mobile_config");
                                if (mobileCustomization != null) {
                                    OrgCustomizationMobileConfig orgCustomizationMobileConfig = GsonInstrumentation.fromJson(new Gson(), mobileCustomization, new TypeToken<OrgCustomizationMobileConfig>() {
                                    }.getType());
                                    if (orgCustomizationMobileConfig != null) {
                                        organization.mobile = orgCustomizationMobileConfig;
                                    }
                                }

                                String mandatoryFieldsConfig = readStringColumnOf(organizationCursor, "mandatory_fields_config");
                                if (mandatoryFieldsConfig != null) {
                                    MandatoryFieldsConfig orgMandatoyFieldConfig = GsonInstrumentation.fromJson(new Gson(), mandatoryFieldsConfig, new TypeToken<MandatoryFieldsConfig>() {
                                    }.getType());
                                    if (orgMandatoyFieldConfig != null) {
                                        organization.mandatoryFieldsConfig = orgMandatoyFieldConfig;
                                    }
                                }
                                String orgDiscoverCustomTab = readStringColumnOf(organizationCursor, "org_discover_config");
                                if (orgDiscoverCustomTab != null) {
                                    List<OrgLabelMenuConfig> menuConfigs = GsonInstrumentation.fromJson(new Gson(), orgDiscoverCustomTab, new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType());
                                    if (menuConfigs != null) {
                                        organization.orgDiscoverCustomTab = menuConfigs;
                                    }
                                }

                                String orgFeedCustomTab = readStringColumnOf(organizationCursor, "org_feed_config");
                                if (orgFeedCustomTab != null) {
                                    List<OrgLabelMenuConfig> menuConfigs = GsonInstrumentation.fromJson(new Gson(), orgFeedCustomTab, new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType());
                                    if (menuConfigs != null) {
                                        organization.orgFeedCustomTab = menuConfigs;
                                    }
                                }


                                String defaultTopics = readStringColumnOf(organizationCursor, "default_topics");

                                if (defaultTopics != null) {
                                    List<Topic> topicsList = GsonInstrumentation.fromJson(new Gson(), defaultTopics, new TypeToken<List<Topic>>() {
                                    }.getType());
                                    if (topicsList != null) {
                                        organization.defaultTopics = topicsList;
                                    }
                                }


                                String onBoardingTopicLimit = readStringColumnOf(organizationCursor, "topic_limit");
                                if (onBoardingTopicLimit != null) {
                                    OnBoardingTopicLimit onBoardingTopicLimit1 = GsonInstrumentation.fromJson(new Gson(), onBoardingTopicLimit, new TypeToken<OnBoardingTopicLimit>() {
                                    }.getType());
                                    if (onBoardingTopicLimit1 != null) {
                                        organization.onBoardingTopicLimit = onBoardingTopicLimit1;
                                    }
                                }
                                String pathwayJourneyCompletionCards = readStringColumnOf(organizationCursor,"pathway_journey_completion_states");

                                if (pathwayJourneyCompletionCards != null) {
                                    PathwayCompletionState pathwayCompletionState = GsonInstrumentation.fromJson(new Gson(), pathwayJourneyCompletionCards,new TypeToken<PathwayCompletionState>() {
                                    }.getType());
                                    if (pathwayCompletionState != null) {
                                        organization.pathwayCompletionState = pathwayCompletionState;
                                    }
                                }

                                // The organization cursor is closed on both branches. The user
                                // cursor is closed in the finally block.
                                organizationCursor.close();
                                // These copy organization fields onto the user so that callers
                                // need only the User object.
                                user.organizationId = organization.id;
                                user.organizationImageUrl = organization.imageUrl;
                                user.organizationHostName = organization.hostName;
                                user.organizationHomePage = organization.homePage;
                                user.organizationName = organization.name;
                                // A user returned from this read is always marked current (1).
                                user.current = 1;

                                // Decryption of the user's stored fields runs last, after the
                                // write-back and the organization mapping.
                                EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                            } else {
                                organizationCursor.close();
                                singleSubscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                                // The return skips onSuccess below. The finally block still closes
                                // the user cursor.
                                return;
                            }
                        }
                        // This is reached only after the organization was found, because the other
                        // branch returns early.
                        singleSubscriber.onSuccess(user);
                    } else {
                        // A cursor with zero rows is reported the same way as a null cursor.
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } else {
                    singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings){
                    Timber.e(e.getMessage());
                }
                // Any exception from querying, Gson parsing or cursor access fails the Single, and
                // no partial user is emitted.
                singleSubscriber.onError(e);
            } finally {
                // The user cursor is closed on every path, including early return and error.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }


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
                    if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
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
    public Single<List<Card>> getChannelCards(final int orgId, final int uid, final int limit, final int count, final String filter, final String source) {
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
                    if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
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
                            // The row's content column carries the course JSON and its courseteaching
                            // column the teaching flag.
                            String content = cursor.getString(cursor.getColumnIndex("content"));
                            int teaching = cursor.getInt(cursor.getColumnIndex("courseteaching"));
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
                            String content = cursor1.getString(cursor1.getColumnIndex("content"));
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
    public boolean hasCardsByFilter(int orgId, int uid, int limit, int count, String status) {
        int total = databaseProvider.countBadges(uid, limit, count, orgId, status);
        return total > 0;
    }

    @Override
    public boolean likePostComment(int commentId, int uid) {
        // The result starts true and the catch block also sets it true, so this method returns
        // true on every path, including when commentId or uid is not positive.
        boolean status = true;
        Cursor cursor = null;
        if (commentId > 0 && uid > 0) {
            try {
                cursor = databaseProvider.getPostCommentByPcid(commentId, uid);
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
                    // The stored pcid comes from the parsed comment rather than the commentId
                    // argument, so the replaced row is keyed by the comment's own id.
                    contentValues.put("pcid", comment.id);
                    contentValues.put("content", json); //json content
                    contentValues.put("timestamp", comment.createdAt); //createdAt


                    // Insert-or-replace overwrites the existing row for the same key, so each loop
                    // pass rewrites the comment rather than adding a duplicate.
                    long rowId = databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(),  contentValues);

                    // A row id of -1 marks a failed insert; the cast to int is only compared
                    // against -1.
                    if ((int)rowId  != -1) {
                        if (EdDataConstant.DEBUG) Timber.d("ForumPostComment Inserted in DB !!!!!");
                    } else {
                        if (EdDataConstant.DEBUG) Timber.d("ForumPostComment NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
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
                        if (EdDataConstant.DEBUG) Timber.d("Channel Inserted in DB !!!!!");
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
                    if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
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
                        if (EdDataConstant.DEBUG) Timber.d("Group inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.DEBUG) Timber.d("no group found to insert in db");
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
        }
    }

    @Override
    public boolean deleteSkillsPassport(int skillId) {
        try {
            boolean deleted;

            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();

            columns.add("skillId");
            values.add(String.valueOf(skillId));

            // This deletes every UserSkillsPassportInfo row whose skillId equals the given id, and
            // the returned value is whether that delete reported success.
            deleted = databaseProvider.deleteRecords(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), columns, values);

            if (deleted) {
                if (EdDataConstant.DEBUG)
                    Timber.d("UserSkillsPassport deleted successfully from DB !!!!!");
            }

            return deleted;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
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
                    if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasTeamsAndIndividuals(int limit, int orgId, int count, String status, String source) {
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
                    if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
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
                            if (EdDataConstant.DEBUG) Timber.d("LeaderBoard Item Inserted in DB !!!!!");
                        } else {
                            status = false;
                        }
                    }
                }
            } else {
                status = false;
                if (EdDataConstant.DEBUG) Timber.d("No LeaderBoard item to save in DB");
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught in addLeaderBoard ==>> " + e.getMessage());
            status = false;
        }
        return status;
    }

    public static final int CODE_Q = 0;
    public static final int CODE_U = 2;

    public static final int SEVEN = 7;
    public static final int ZERO = 0;
    public static final int FLAG_ON = 1;
    /**
     * Column names of the stored user record. getUsers reads further columns (current, job_role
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
            "related_organizations",
            "job_role"
    };

    /**
     * Rewrites every forum post row found for the given post and user so that it shows one more
     * up-vote.
     */
    @Override
    public boolean likeForumPost(int forumPostId, int uid) {
        Cursor cursor = null;
        if (forumPostId > 0 && uid > 0) {
            try {
                cursor = databaseProvider.getForumPostById(forumPostId, uid);

                while (cursor != null && cursor.moveToNext()) {
                    String content = cursor.getString(0);
                    int course = cursor.getInt(1);

                    //increment vote count
                    Gson gson = new Gson();
                    ForumPost forumPost = gson.fromJson(content, ForumPost.class);
                    // Each matching row gets one more vote and is marked as up-voted, so calling
                    // this twice for the same post and user adds two votes.
                    forumPost.votesCount++;
                    forumPost.upVoted = true;
                    content = gson.toJson(forumPost);

                    ContentValues contentValues = new ContentValues();

                    contentValues.put("uid", uid);
                    contentValues.put("course_id", course);
                    contentValues.put("pid", forumPost.id);
                    contentValues.put("content", content);
                    contentValues.put("timestamp", forumPost.createdAt);

                    // The rewritten row keeps the course value read from the cursor, and its
                    // timestamp is the post's creation time, not the time of this update.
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
    public Single<List<TeamActivityItem>> getTeamActivity(final int userId, final int offset, final int limit) {

        return Single.create(new Single.OnSubscribe<List<TeamActivityItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<TeamActivityItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // Unlike the skills passport, this always succeeds with a list: it is empty
                    // when userId is not positive or no rows match.
                    List<TeamActivityItem> list = new ArrayList<>();
                    if (userId > 0) {
                        cursor = databaseProvider.getUserActivityContent(userId, limit, offset);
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
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<Card>() {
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
    public boolean isCardFavorite(int userId, int offset, int limit) {

        // True when the user's saved team activity has any row in the page of limit rows from offset.
        int count = databaseProvider.countUserActivityItems(userId, limit, offset);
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
    public boolean deleteTeamFeedComment(int commentId) {
        try {
            List<String> columnList = new ArrayList<>();
            List<String> columnValues = new ArrayList<>();
            columnList.add("group_comment_id");
            columnValues.add(String.valueOf(commentId));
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
    public Single<List<User>> getUsers() {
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


    // Removes all locally stored rows of the given user and organization.
    // The deletions are chained, so the first failing one stops the rest.
    @Override
    public Boolean isFollowing(int userId, int orgId) {
        String sUserId = String.valueOf(userId);
        String sOrgId = String.valueOf(orgId);

        // Each delete runs only if every earlier one returned true, because && short-circuits. The
        // user, cache and organization rows go first, and one failing delete leaves all later
        // tables untouched.
        boolean isDeleted = databaseProvider.deleteRecord(DatabaseProvider.User.class.getSimpleName(), "_id", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Cache.class.getSimpleName(), "oid", sOrgId)
                && databaseProvider.deleteRecord(DatabaseProvider.Organization.class.getSimpleName(), "_id", sOrgId)
                && databaseProvider.deleteRecord(DatabaseProvider.Notification.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CardComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Channel.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Card.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ForumPost.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PostComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.EdCaster.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Group.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.GroupMember.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.AllBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CardBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ClcBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PYPScript.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.RecentSearch.class.getSimpleName(), "uid", sUserId);

        // Every log call in this class is gated on hasLoadedSettings, so nothing is logged until
        // that flag is set.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Clean content? " + isDeleted);

        databaseProvider.logUserTable();


        // This always returns true, whatever isDeleted holds. Callers cannot learn from it whether
        // any delete failed; the outcome only shows up in the log above.
        return true;
    }


    @Override
    public boolean saveAssignments(AssignmentCollection assignmentList,int  userId, String tabName, String subTab){
        boolean isSuccess = false;

        try {
            // A null collection, a null list or an empty list all end as false, the same result as
            // a failed write.
            if (assignmentList != null && assignmentList.assignments != null && assignmentList.assignments.size() > 0) {
                int failure = 0;
                for (Assignment assignment : assignmentList.assignments) {
                    if (assignment != null) {

                        String assignmentString = GsonInstrumentation.toJson(new Gson(), assignment);

                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("uaid", assignment.id);
                        values.put("card_id", assignment.assignableId);
                        values.put("content", assignmentString);
                        values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        values.put("tab_name", tabName);
                        values.put("tab_sub_name", subTab);

                        // Insert-or-replace means a row that collides on the table's key is
                        // overwritten rather than duplicated. Saving the same assignment list
                        // twice therefore refreshes each row's content and timestamp.
                        int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), values);
                        // A result of -1 marks a failed insert. The count of failures is kept and
                        // the loop goes on, so one bad row does not stop the others from being
                        // written.
                        if (rowId != -1) {
                            if (EdDataConstant.hasLoadedSettings) Timber.d("User Assignment Item Inserted in DB !!!!!");
                        } else {
                            failure++;
                        }
                        }
                    }
                // Success needs every non-null assignment to be stored. Null entries are skipped
                // and do not count as failures. For example, with 5 entries of which 1 is null and
                // 4 insert, the method returns true.
                if (failure == 0)
                    isSuccess = true;
            }else{
                if (EdDataConstant.hasLoadedSettings) Timber.d("No User Assignment item to save in DB");
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in addUserAssignments ==>> " + e.getMessage());
        }
        return isSuccess;

    }

    @Override
    public Single<Boolean> saveCache(Cache cache) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    final ContentValues values = new ContentValues();
                    // Only fields that hold a value are put, so ids of zero or below and null or
                    // empty strings add no column. Those columns are left to the table's defaults
                    // on insert.
                    if (cache.uid > 0)
                        values.put("uid", cache.uid);
                    if (cache.oid > 0)
                        values.put("oid", cache.oid);
                    if (cache.feedPageId != null && !cache.feedPageId.isEmpty())
                        values.put("feed_page_id", cache.feedPageId);
                    if (cache.commentPageId != null && !cache.commentPageId.isEmpty())
                        values.put("comment_page_id", cache.commentPageId);
                    if (cache.authProvider != null && !cache.authProvider.isEmpty())
                        values.put("auth_provider", cache.authProvider);
                    if (cache.authUserId != null && !cache.authUserId.isEmpty())
                        values.put("auth_user_id", cache.authUserId);
                    if (cache.accessToken != null && !cache.accessToken.isEmpty()) {
                        try {
                            // The access token is encrypted before storage and never written as
                            // plain text. If encryption throws, the column is left out and the
                            // rest of the cache row is still saved.
                            byte[] encodedBytes = EKU.encrypt(cache.accessToken.getBytes(StandardCharsets.UTF_8));
                            String encrypted =  new String(encodedBytes, StandardCharsets.UTF_8);
                            values.put("access_token", encrypted);
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Exception caught while encrypt the access token :"+e.getMessage());
                        }
                    }
                    // If no field qualified, nothing is inserted and subscribers get a
                    // NotFoundException carrying NO_DATA_FOUND.
                    if (values.size() > 0) {
                        // Plain insert, not insert-or-replace. The value it returns is not
                        // checked, so success is reported even if the row was not stored.
                        databaseProvider.insert(DatabaseProvider.Cache.class.getSimpleName(), values);

                        singleSubscriber.onSuccess(Boolean.TRUE);
                    } else
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());

                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividuals(int teamId, int teamLimit, int individualLimit, String teamsUrl, String individualsUrl) {
        return Single.create(new Single.OnSubscribe<TeamsAndIndividuals>() {
            @Override
            public void call(SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
                Cursor cursor = null;

                try {
                    List<TeamListItem> teams = new ArrayList<>();
                    // A team id of zero or less skips the query entirely and emits a null result
                    // rather than an error. Subscribers must handle null.
                    if (teamId > 0) {
                        cursor = databaseProvider
                                .getGroupLists(teamId, teamLimit, individualLimit, teamsUrl);
                        // A null or empty cursor gives a result with an empty teams list, not
                        // null.
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Each row's first column holds one serialized TeamListItem, which
                                // is parsed back with Gson.
                                int index = 0;
                                String teamItemString = cursor.getString(index);
                                teams.add(GsonInstrumentation.fromJson(new Gson(), teamItemString, TeamListItem.class));
                            }
                        }
                        // Only teams is filled here; the other fields of the result keep their
                        // defaults.
                        TeamsAndIndividuals teamsAndIndividuals = new TeamsAndIndividuals();
                        teamsAndIndividuals.teams = teams;
                        singleSubscriber.onSuccess(teamsAndIndividuals);
                    }else{
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    // The cursor is closed on every path, including errors, so it is not leaked
                    // when parsing throws.
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    @Override
    public Boolean updateComment(Comment teamFeedComment,int  teamId, int userId,int  parentCommentId) {
        try {
            if (teamFeedComment != null ) {

                // The whole comment is stored as JSON in content. The other columns are copies
                // used for lookup and ordering.
                String jsonCommentItem = GsonInstrumentation.toJson(new Gson(), teamFeedComment);

                ContentValues values = new ContentValues();
                values.put("group_id", teamId);
                values.put("uid", userId);
                values.put("group_comment_id", teamFeedComment.id);
                values.put("content", jsonCommentItem);
                // The timestamp comes from the comment's creation time, not from the moment it was
                // saved.
                values.put("timestamp", teamFeedComment.createdAt);
                values.put("parent_comment_id", parentCommentId);

                // Insert-or-replace lets the same comment id be written again as an update rather
                // than a duplicate.
                int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), values);

                if (rowId != -1) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("PostedFeedComment Inserted in DB !!!!!");
                    return true;
                } else {
                    return false;
                }


            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.d("No PostedFeedComment to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in addPostedTeamFeedComment==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null organization still reports success without writing anything, so
                    // callers cannot tell a skip from a save.
                    if (organization != null) {
                        final ContentValues values = new ContentValues();
                        values.put("_id", organization.id);
                        values.put("name", organization.name);
                        values.put("banner_url", organization.bannerUrl);
                        values.put("description", organization.description);
                        values.put("home_page", organization.homePage);
                        values.put("host_name", organization.hostName);
                        values.put("image_url", organization.imageUrl);
                        values.put("cobrandlogo", organization.coBrandingLogo);
                        values.put("custom_domain", organization.customDomain);
                        // These booleans are stored as 1 or 0.
                        values.put("memberPay", organization.memberPay ? 1 : 0);
                        values.put("isContentReportingEnabled", organization.isContentReportingEnabled ? 1 : 0);
                        values.put("showCreatorInCard", organization.showCreatorInCard ? 1 : 0);
                        values.put("isCuratedViewEnableForChannel", organization.isCuratedViewEnableForChannel ? 1 : 0);
                        values.put("isCreatePrivateCardByDefault", organization.isCreatePrivateCardByDefault ? 1 : 0);
                        values.put("isEnableSkillPassport", organization.isEnableSkillPassport ? 1 : 0);
                        values.put("enable_video_auto_play", organization.isVideoAutoPlayEnabled? 1 : 0);
                        values.put("serve_fs_content_via_aws_cdn", organization.serveFsContentViaAwsCdn? 1 : 0);
                        // These fields are stored through String.valueOf. A boolean becomes "true"
                        // or "false", and a null object becomes the text "null" rather than SQL
                        // NULL. Readers must parse them differently from the 1/0 columns.
                        values.put("wallet", String.valueOf(organization.wallet));
                        values.put("enableSmartCardPriceField", String.valueOf(organization.enableSmartCardPriceField));
                        values.put("hide_provider", String.valueOf(organization.hideProvider));
                        values.put("enabled_bia", String.valueOf(organization.enabledBIA));
                        values.put("is_content_rating_enabled", String.valueOf(organization.isContentRatingEnabled));
                        values.put("isPathwayBadgeOptionEnabled", String.valueOf(organization.isPathwayBadgeOptionEnabled));
                        values.put("content_type_standardization", String.valueOf(organization.isContentTypeStandardizationEnable));
                        values.put("self_sign_up", organization.isEnableSelfSignUp ? 1 : 0);
                        values.put("force_sso", organization.isEnableForceSSO ? 1 : 0);
                        values.put("is_share_badges_on_linkedIn", organization.isShareBadgesOnLinkedIn ? 1 : 0);
                        values.put("is_mark_as_complete_v2_enabled", String.valueOf(organization.isMarkAsCompleteV2Enabled));
                        values.put("is_terms_of_service_enabled", String.valueOf(organization.isTermsOfServiceEnabled));
                        // String.valueOf on a null URL stores the four-letter text "null", not an
                        // empty column.
                        values.put("ecl_url", String.valueOf(organization.eclUrl));
                        values.put("duplicate_card_creation_disabled", organization.duplicateCardCreationDisabled ? 1 : 0);

                        values.put("livestream_provider", String.valueOf(organization.liveStreamProvider));
                        values.put("is_notification_settings_allow", organization.isNotificationSettingsAllow? 1 : 0);
                        values.put("search_box_background_color", String.valueOf(organization.searchBoxBackgroundColor));
                        values.put("search_box_text_color", String.valueOf(organization.searchBoxTextColor));

                        if (organization.teamFieldsConfig != null) {
                            String teamFieldsConfigString = GsonInstrumentation.toJson(new Gson(), organization.teamFieldsConfig);
                            // The column name does not match the data. It holds the serialized
                            // teamFieldsConfig, and readers must use this same column.
                            values.put("is_navigation_people_feature_enabled", teamFieldsConfigString);
                        }

                        if (organization.teamActivityModel != null) {
                            String teamActivityModelString = GsonInstrumentation.toJson(new Gson(), organization.teamActivityModel);
                            values.put("group_feed_config", teamActivityModelString);
                        }

                        if (organization.readableCardTypes != null) {
                            String readableCardTypesString = GsonInstrumentation.toJson(new Gson(), organization.readableCardTypes);
                            values.put("readable_card_types", readableCardTypesString);
                        }

                        // The organization's standard types go to their own column, separate from
                        // readable_card_types.
                        if (organization.organizationStandardTypes != null) {
                            String readableCardTypesString = GsonInstrumentation.toJson(new Gson(), organization.organizationStandardTypes);
                            values.put("readable_standard_card_types", readableCardTypesString);
                        }

                        if (organization.learningQueueConfig != null) {
                            String learningQueueString = GsonInstrumentation.toJson(new Gson(), organization.learningQueueConfig);
                            values.put("learning_queue", learningQueueString);
                        }

                        // Everything from the mobile config through the pathway completion states
                        // is written only when configs is non-empty. With no configs, those
                        // columns are not set even if their fields are present.
                        if (organization.configs != null && organization.configs.size() > 0) {
                            String orgConfigString = GsonInstrumentation.toJson(new Gson(), organization.configs);
                            values.put("org_config", orgConfigString);

                            if (organization.mobile != null) {
                                String orgMConfig = GsonInstrumentation.toJson(new Gson(), organization.mobile);
                                values.put("org_mobile_config", orgMConfig);
                            }

                            if (organization.mandatoryFieldsConfig != null) {
                                String mandatoryFields = GsonInstrumentation.toJson(new Gson(), organization.mandatoryFieldsConfig);
                                values.put("mandatory_fields_config", mandatoryFields);
                            }

                            if (organization.orgCustomLabels != null) {
                                String customLabels = GsonInstrumentation.toJson(new Gson(), organization.orgCustomLabels);
                                values.put("custom_label_fields_config", customLabels);
                            }

                            if (organization.messageBelowLogIn != null) {
                                String messageBelowLogin = GsonInstrumentation.toJson(new Gson(), organization.messageBelowLogIn);
                                values.put("message_below_login", messageBelowLogin);
                            }

                            // The tab lists and the default topics are also skipped when they are
                            // empty, not only when they are null.
                            if (organization.orgDiscoverCustomTab != null && organization.orgDiscoverCustomTab.size() > 0) {
                                String customDiscoverTabs = GsonInstrumentation.toJson(new Gson(), organization.orgDiscoverCustomTab);
                                values.put("org_discover_config", customDiscoverTabs);
                            }

                            if (organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
                                String customFeedTabs = GsonInstrumentation.toJson(new Gson(), organization.orgFeedCustomTab);
                                values.put("org_feed_config", customFeedTabs);
                            }

                            if (organization.defaultTopics != null && organization.defaultTopics.size() > 0) {
                                String defaultTopics = GsonInstrumentation.toJson(new Gson(), organization.defaultTopics);
                                values.put("default_topics", defaultTopics);
                            }

                            if (organization.onBoardingTopicLimit != null) {
                                String topicLimit = GsonInstrumentation.toJson(new Gson(), organization.onBoardingTopicLimit);
                                values.put("topic_limit", topicLimit);
                            }

                            if (organization.pathwayCompletionState != null) {
                                String pathwayCompletionState = GsonInstrumentation.toJson(new Gson(), organization.pathwayCompletionState);
                                values.put("pathway_journey_completion_states", pathwayCompletionState);
                            }
                        }
                        // From here on the fields are written whether or not configs is present.
                        if (organization.taxonomyDomain != null) {
                            String taxonomyDomainsString = GsonInstrumentation.toJson(new Gson(), organization.taxonomyDomain);
                            values.put("taxonomy_domain", taxonomyDomainsString);
                        }

                        if (organization.onBoardingOptions != null) {
                            String onBoardingOptionsString = GsonInstrumentation.toJson(new Gson(), organization.onBoardingOptions);
                            values.put("onboardingoptions", onBoardingOptionsString);
                        }

                        if (organization.microServiceSkillsScreen != null) {
                            String microskills = GsonInstrumentation.toJson(new Gson(), organization.microServiceSkillsScreen);
                            values.put("microskills", microskills);
                        }

                        if (organization.orgPrivacyOptions != null) {
                            String orgPrivacyOptionsString = GsonInstrumentation.toJson(new Gson(), organization.orgPrivacyOptions);
                            values.put("orgprivacyoptions", orgPrivacyOptionsString);
                        }

                        if (organization.managerDashboardValue != null) {
                            String managerDashboardValueString = GsonInstrumentation.toJson(new Gson(), organization.managerDashboardValue);
                            values.put("manager_dashboard_config", managerDashboardValueString);
                        }

                        if (organization.allowedMediaMimeTypes != null) {
                            String allowedMediaMimeTypesString = GsonInstrumentation.toJson(new Gson(), organization.allowedMediaMimeTypes);
                            values.put("allowedMediaMimeTypes", allowedMediaMimeTypesString);
                        }

                        // Insert-or-replace keyed by _id overwrites the whole organization row.
                        // Columns not put in this call do not keep their earlier values. The
                        // returned row id is not checked before success is signalled.
                        databaseProvider.insertOrReplaceRecord(DatabaseProvider.Organization.class.getSimpleName(), values);

                        singleSubscriber.onSuccess(Boolean.TRUE);
                    } else singleSubscriber.onSuccess(Boolean.TRUE);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());

                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public static final String COLUMN_ORGANIZATION_NAME = "orgnization_name";
    public static final int STATUS_ACTIVE = 1;
    public static final int DEFAULT_PAGE_SIZE = 8;
    public static final int DISABLED_FLAG = 0;
    public static final int MAX_RETRY_COUNT = 3;
    public static final int FIRST_PAGE = 1;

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
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Notification Inserted in DB !!!!!");
                        }
                    } else {
                        resultCount++;
                    }
                }
                // The result is true only when no insert returned -1.
                isInserted = (resultCount == 0);
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.e("No Notifications to save in DB");
                }
            }

        } catch (Exception e) {

            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in addNotification ==>> " + e.getMessage());
            }
        }
        return isInserted;
    }

    @Override
    public boolean isNotificationRead(final int userId, final int notificationId, final int status) {
        boolean isReadFlag = false;
        // True when the page of promotional courses for these arguments holds at least one row.
        int notificationCount = databaseProvider.countPromotionalCourses(userId, notificationId, status);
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
                    Boolean isDeleted = databaseProvider.hasCourseInfo(channelId, userId);
                    singleSubscriber.onSuccess(isDeleted);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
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
                        cursor = databaseProvider.getLeaderBoardContent(userId, count, offset);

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
                    if (EdDataConstant.DEBUG) {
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
    public boolean hasLeaderBoard(final int userId, final int courseId, final int allowedInOffline) {
        int courseCount = databaseProvider.countNotifications(userId, courseId, allowedInOffline);
        // True when the page of notifications for these arguments holds at least one row.
        return (courseCount > 0);
    }

    @Override
    public Single<Boolean> updateCardState(final String pathwayId, final int userId, final int status) {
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
                databaseProvider.deleteRecords(DatabaseProvider.CardComment.class.getSimpleName(), whereColumnList, whereColumnValues);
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
                        if (EdDataConstant.DEBUG) {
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
    public boolean saveFilteredCard(Card result, final int userId, final int groupId, final String tabName, final String tabSubName) {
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

                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception Caught in addCard ==>> " + e.getMessage());
                    }
                }
            }
        }
        return isInserted;
    }

    @Override
    public Single<Boolean> saveSmartSearchParameter(final SmartSearchParameter deleteSearchParameter) {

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
                            .deleteRecords(DatabaseProvider.RecentSearch.class.getSimpleName(),
                                    columnList,
                                    columnValues);

                    if (isDeleted) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("search item deleted successfully from DB !!!!!");
                        }
                        subscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("No search item to delete from DB");
                        }
                        // When no row was deleted, subscribers receive a NotFoundException instead
                        // of false.
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }

                } catch (Exception e) {

                    if (EdDataConstant.DEBUG) {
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
                        if (EdDataConstant.DEBUG) {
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
                    boolean isCardInserted = saveFilteredCard(result, userId, groupId, tabName, tabSubName);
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
                    int output = databaseProvider.countCache();
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Number of caches: " + output);
                    }
                    // Nothing is cleared: the Cache rows are only counted, logged and compared.
                    // No rows is a false success, not an error.
                    if (output > 0) {
                        booleanResponse = true;
                        subscriber.onSuccess(booleanResponse);
                    } else {
                        subscriber.onSuccess(booleanResponse);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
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
                    if (EdDataConstant.DEBUG) {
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

                        userCursor = databaseProvider.getLastAccessedCourseContent(userId, courseId);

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
                    if (EdDataConstant.DEBUG) {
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
    public Single<Integer> getReplyCount(String searchText, int cardId) {
        return Single.create(subscriber -> getOfflineContentStatus2(searchText, cardId, subscriber));
    }

    @Override
    public Single<Integer> getChannelCount(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int count = databaseProvider.getCourseIdBySavannahCourseId(userId);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasUserTags(final int userId, final int podCastId, final int status) {

        boolean isReadFlag = false;
        // True when the page of bookmarked cards for these arguments holds at least one row.
        int notificationCount = databaseProvider.countBookmarkedCards(userId, podCastId, status);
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
                    // Counts the user's bookmarked cards; STATUS_NONE goes in as the page size,
                    // which that count does not use.
                    int count = databaseProvider.countBookmarkedCardsByUid(userId, STATUS_NONE);
                    subscriber.onSuccess(count);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }


    @Override
    public Single<Integer> getCardCount(final int teamId) {
        return Single.create(subscriber -> getOfflineContentCount2(teamId, subscriber));
    }

    @Override
    public Single<List<Card>> getAssignedCards(final int userId) {
        // Bookmarked cards are read through the channel lookup with -1 as the channel id.
        return getCards(userId, -1);
    }

    @Override
    public boolean isCardCompleted(final int userId, final int cardId, final int courseId, final int podcastId) {
        // True when the page of forum posts for these arguments holds at least one row.
        int courseCount = databaseProvider.countForumPostsPage(userId, cardId, courseId, podcastId);
        return (courseCount > 0);
    }

    @Override
    public boolean saveAssignment(Assignment assignment, int userId) {
        // This starts as true and is never changed, so the method reports success even when the
        // assignment is null or the insert fails.
        boolean isDone = true;
        if (assignment != null) {
            try {
                String resultJson = GsonInstrumentation.toJson(new Gson(), assignment);

                ContentValues values = new ContentValues();
                // The assignment row is keyed in "uid" by the user id, as saveAssignments keys it.
                values.put("uid", userId);
                values.put("uaid", assignment.id);
                values.put("content", resultJson);


                int insertId = (int) databaseProvider.insert(DatabaseProvider.UserAssignment.class.getSimpleName(), values);

                if (insertId != -1) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Updated User Assignment Item in DB !!!!!");
                    }
                }
            } catch (Exception e) {

                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception Caught in updateUserAssignment==>> " + e.getMessage());
                }
            }
        }
        return isDone;
    }

    public static final int CODE_J = 6;

    /**
     * Reverses a follow in the local cache. It lowers the current user's following count, then
     * marks the target's cached entry in the table picked by type as not followed. It returns the
     * last rewritten user, or null when an id is not positive, no row matched, or type is unknown.
     */
    @Override
    public User getUserFromCache(int userId, int currentUserId, String type) {
        Cursor userIdCursor = null;
        User user = null;
        Cursor currentUserCursor = null;
        // Ids of zero or below skip all database work, and the method still reaches encryptUser
        // with a null user.
        if(userId > 0 && currentUserId > 0) {
            try {
                currentUserCursor = databaseProvider.getCurrentUser(currentUserId);
                // This decrement runs before type is checked, so it also happens for an unknown
                // type. The count has no floor here, so 0 becomes -1.
                while(currentUserCursor != null && currentUserCursor.moveToNext()) {
                    int followingCount = currentUserCursor.getInt(currentUserCursor.getColumnIndex("following_count")) - 1;
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("_id");
                    values.add(String.valueOf(currentUserId));
                    columns.add("current");
                    values.add(String.valueOf(oneValue));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("following_count", followingCount);
                    // The row is matched on both _id and current=1, in the same order as the
                    // values list.
                    boolean updateCall = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, columns, values);
                    if(updateCall) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }
                if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getEdCasterByUser(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowerUserById(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowingUserById(userId, currentUserId);
                } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getLeaderBoardEntry(userId, currentUserId);
                } else {
                    // An unknown type only drops the pair from FollowingUser and returns null,
                    // skipping encryptUser.
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("uid");
                    columns.add("user_id");
                    values.add(String.valueOf(currentUserId));
                    values.add(String.valueOf(userId));
                    databaseProvider.deleteRecords(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
                    return null;
                }
                // Mark the cached entry as no longer followed; the first failure ends the loop
                while (userIdCursor != null && userIdCursor.moveToNext()) {
                    User leaderBoardUser = null;
                    LeaderBoardItem leaderBoardItem = null;
                    String jsonObj = "";
                    String leaderBoardObj = null;
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                        // Leaderboard rows hold a whole LeaderBoardItem, so its nested user is
                        // pulled out to be edited. The edited item is kept so the row can be
                        // written back with the flag flipped.
                        String leaderBoardItemStr = userIdCursor.getString(0);
                        leaderBoardItem = GsonInstrumentation.fromJson(new Gson(), leaderBoardItemStr, LeaderBoardItem.class);
                        if(leaderBoardItem != null && leaderBoardItem.user != null)
                            leaderBoardUser = leaderBoardItem.user;
                        if(leaderBoardUser != null) {
                            leaderBoardUser.following = false;
                        }
                        leaderBoardObj = GsonInstrumentation.toJson(new Gson(), leaderBoardItem);
                        // If the item or its user is null, Gson writes "null" here and the parse
                        // below yields null. The next line then throws, and the catch ends the
                        // loop.
                        jsonObj = GsonInstrumentation.toJson(new Gson(), leaderBoardUser);
                    }
                    user = GsonInstrumentation.fromJson(new Gson(), jsonObj, User.class);
                    user.following = false;
                    // The follower count is lowered only when it is positive, so 0 stays 0.
                    if(user.followersCount > 0) {
                        user.followersCount = user.followersCount - 1;
                    }
                    String newContent = GsonInstrumentation.toJson(new Gson(), user);
                    int unFollowedUserId;
                    ContentValues contentValues = new ContentValues();
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        // insertOrReplaceRecord returns a row id, and -1 means failure. It is cast
                        // to int only to compare it with the -1 sentinel.
                        unFollowedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                        // A target that has been unfollowed must also leave the current user's
                        // FollowingUser list, whichever list it was shown from.
                        removeFollowingUser(currentUserId, user);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        unFollowedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                        removeFollowingUser(currentUserId, user);
                    } else if(EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        // The FollowingUser entry is removed rather than rewritten, so there is no
                        // row left to update.
                        boolean removeUserBoolean = removeFollowingUser(currentUserId, user);
                        if(removeUserBoolean) {
                            unFollowedUserId = 1;
                        } else {
                            unFollowedUserId = -1;
                        }

                    } else if(EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type) && leaderBoardObj != null) {
                        List<String> columns = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(currentUserId));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardObj);
                        boolean updateLeaderboard = databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        if(updateLeaderboard)
                            unFollowedUserId = 1;
                        else
                            unFollowedUserId = -1;
                    } else {
                        unFollowedUserId = -1;
                    }
                    // The result only picks a log message; a failed write neither stops the loop
                    // nor changes the return value.
                    if(unFollowedUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("unFollowedUser updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("unFollowedUser NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in unFollowUser ==>> " + e.getMessage());
            } finally {
                // Both cursors are closed on every path, including the early return for an unknown
                // type.
                if(userIdCursor != null) {
                    userIdCursor.close();
                }
                if(currentUserCursor != null) {
                    currentUserCursor.close();
                }
            }
        }
        // The user is encrypted in place just before it leaves this layer. It can be null here.
        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
        return user;
    }

    /**
     * Stores each user in the FollowingUser table for uid userId with following set to true,
     * replacing any existing row. It returns true only when every insert succeeded. A null or
     * empty list, or any exception, gives false.
     */
    @Override
    public Boolean saveFollowers(List<User> users, int userId) {
        if(users != null && users.size() > 0) {
            try {
                int count = 0;
                for (User user1 : users) {
                    String content = GsonInstrumentation.toJson(new Gson(), user1);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", userId);
                    contentValues.put("user_id", user1.id);
                    contentValues.put("content", content);
                    contentValues.put("following", true);
                    int followingUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    if(followingUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("Following User Inserted in DB !!!!!");
                    } else {
                        // Failures are counted instead of ending the loop, so the remaining users
                        // are still saved.
                        count ++;
                    }
                }
                return count == 0;
            } catch (Exception e) {
                Timber.e("Exception Caught in addFollowingUsers ==>> " + e.getMessage());
            }
        } else {
            if(EdDataConstant.hasLoadedSettings)
                Timber.d("No Following User  to save in DB");
        }
        return false;
    }

    /**
     * Emits the cached interest topic names for colleagueId. It emits null rather than an empty
     * list when colleagueId is not positive or no rows match.
     */
    @Override
    public Single<List<String>> getUserTags(int colleagueId, int userId, int spaceId) {
        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> singleSubscriber) {
                List<String> topicList = null;
                Cursor cursor = null;
                try {
                    if(colleagueId > 0) {
                        // The third argument is fixed at 0.
                        cursor = databaseProvider.getUserInterestTopics(colleagueId, userId, 0);
                        if(cursor != null && cursor.getCount() > 0) {
                            topicList = new ArrayList<>();
                            while(cursor.moveToNext()) {
                                String topicName = cursor.getString(0);
                                // Null topic names are skipped, so the list can be shorter than
                                // the cursor count.
                                if(topicName != null) {
                                    topicList.add(topicName);
                                }
                            }
                        }
                    }
                    // The cursor is closed in finally, after onSuccess has already been delivered.
                    singleSubscriber.onSuccess(topicList);
                } catch (Exception e) {
                    if(EdDataConstant.hasLoadedSettings)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Mirror of getUserFromCache for a follow. It raises the current user's following count and
     * marks the target's cached entry as followed. It returns the last rewritten user, or null.
     */
    @Override
    public User getCachedUser(int userId, int currentUserId, String type) {
        Cursor userIdCursor = null;
        User user = null;
        Cursor currentUserCursor = null;

        if(userId > 0 && currentUserId > 0) {
            try {
                currentUserCursor = databaseProvider.getCurrentUser(currentUserId);
                // The increment runs before type is checked, so it also happens for an unknown
                // type.
                while(currentUserCursor != null && currentUserCursor.moveToNext()) {
                    int followingCount = currentUserCursor.getInt(currentUserCursor.getColumnIndex("following_count")) + 1;
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    columns.add("_id");
                    values.add(String.valueOf(currentUserId));
                    columns.add("current");
                    values.add(String.valueOf(oneValue));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("following_count", followingCount);
                    boolean updateCall = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), contentValues, columns, values);
                    if(updateCall) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }
                if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getEdCasterByUser(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowerUserById(userId, currentUserId);
                } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getFollowingUserById(userId, currentUserId);
                } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                    userIdCursor = databaseProvider.getLeaderBoardEntry(userId, currentUserId);
                } else {
                    // Unlike the unfollow path, an unknown type changes no rows apart from the
                    // count above. It returns null and skips encryptUser.
                    return null;
                }
                // Mark the cached entry as followed; the first failure ends the loop
                while (userIdCursor != null && userIdCursor.moveToNext()) {
                    String jsonObj = "";
                    String leaderBoardObj = null;
                    User leaderBoardUser = null;
                    LeaderBoardItem leaderBoardItem = null;
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if(EdDataConstant.feedPeopleCardKey.equalsIgnoreCase(type)) {
                        jsonObj = userIdCursor.getString(0);
                    } else if (EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type)) {
                        String leaderBoardItemStr = userIdCursor.getString(0);
                        leaderBoardItem = GsonInstrumentation.fromJson(new Gson(), leaderBoardItemStr, LeaderBoardItem.class);
                        if(leaderBoardItem != null && leaderBoardItem.user != null)
                            leaderBoardUser = leaderBoardItem.user;
                        if(leaderBoardUser != null) {
                            leaderBoardUser.following = true;
                        }
                        leaderBoardObj = GsonInstrumentation.toJson(new Gson(), leaderBoardItem);
                        jsonObj = GsonInstrumentation.toJson(new Gson(), leaderBoardUser);
                    }
                    user = GsonInstrumentation.fromJson(new Gson(), jsonObj, User.class);
                    user.following = true;
                    // The follower count is raised with no bound. Repeated calls for the same pair
                    // keep adding one.
                    user.followersCount = user.followersCount + 1;
                    String newContent = GsonInstrumentation.toJson(new Gson(), user);
                    int followedUserId;
                    ContentValues contentValues = new ContentValues();
                    if(EdDataConstant.peopleSuggestedKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                    } else if (EdDataConstant.peopleFollowersKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                    } else if(EdDataConstant.peopleFollowingKey.equalsIgnoreCase(type)) {
                        contentValues.put("uid", currentUserId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", newContent);
                        contentValues.put("following", user.following);
                        followedUserId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    } else if(EdDataConstant.leaderBoardUserKey.equalsIgnoreCase(type) && leaderBoardObj != null) {
                        List<String> columns = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(currentUserId));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardObj);
                        boolean updateLeaderboard = databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        if(updateLeaderboard)
                            followedUserId = 1;
                        else
                            followedUserId = -1;
                    } else {
                        followedUserId = -1;
                    }
                    if(followedUserId != -1) {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("followedUser updated in DB !!!!!");
                    } else {
                        if(EdDataConstant.hasLoadedSettings)
                            Timber.d("followedUser NOT updated in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in followUser ==>> " + e.getMessage());
            } finally {
                if(userIdCursor != null) {
                    userIdCursor.close();
                }
                if(currentUserCursor != null) {
                    currentUserCursor.close();
                }
            }
        }
        EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
        return user;
    }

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
    public Single<PremiumContent> getPremiumContentById(String source_id, int uid, int organization_id) {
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
                    // Reads the first row's content column as the JSON of the course structure. No row gives
                    // success with null.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        String jsonMilestone = cursor.getString(cursor.getColumnIndex("content"));
                        courseStructure = GsonInstrumentation.fromJson(new Gson(), jsonMilestone, CourseStructure.class);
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
    public Single<Cache> getCache(Cache entity) {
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
    public Single<ResponseResult> deleteNotification(String iid, int userId) {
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
    public Boolean clearCourse(int uid) {
        // Deletes every Course row for this uid and always returns true. The call blocks on the
        // database on the caller's thread.
        databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", String.valueOf(uid));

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

    public static final int FALSE_VALUE = 0;
    public static final int NO_VALUE = 0;
    public static final int YES_VALUE = 1;

    /**
     * Builds an Organization from the single row whose _id matches organizationId; the query runs
     * on each subscription and the cursor is closed in the finally block whether reading succeeds
     * or throws.
     */
    @Override
    public Single<Organization> getOrganization(int organizationId) {

        return Single.create(new Single.OnSubscribe<Organization>() {
            @Override
            public void call(SingleSubscriber<? super Organization> subscriber) {
                Cursor cursor = null;
                try {
                    // s1 and s2 are parallel lists handed to the provider query: the entry at each
                    // index in s1 is a column name and the entry at the same index in s2 is its
                    // value, so both lists must grow together.
                    List<String> s1 = new ArrayList<>();
                    List<String> s2 = new ArrayList<>();

                    Organization organization = new Organization();
                    // The id is set before the lookup so the returned object and the not-found
                    // message both carry the requested id.
                    organization.id = organizationId;

                    s1.add("_id");
                    s2.add(String.valueOf(organization.id));

                    // Logging is gated on hasLoadedSettings, so nothing is written to the log
                    // before settings are loaded.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Organization ID: " + String.valueOf(organization.id));
                    }
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.Organization.class.getSimpleName(),
                            null, s1, s2, null);

                    // Only the first matching row is read; any further rows with the same _id are
                    // ignored.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        organization.bannerUrl = readStringColumnOf(cursor, "banner_url");
                        organization.description = readStringColumnOf(cursor, "description");
                        organization.homePage = readStringColumnOf(cursor, "home_page");
                        organization.hostName = readStringColumnOf(cursor, "host_name");
                        organization.name = readStringColumnOf(cursor, "name");
                        organization.imageUrl = readStringColumnOf(cursor, "image_url");
                        organization.coBrandingLogo = readStringColumnOf(cursor, "cobrandlogo");
                        organization.customDomain = readStringColumnOf(cursor, "custom_domain");
                        // Integer flag columns count as true only when they hold exactly 1; 0, any
                        // other number, or a value read from a missing column all become false.
                        organization.memberPay = (readIntColumnOf(cursor, "memberPay") == 1);
                        organization.isContentReportingEnabled = readIntColumnOf(cursor, "isContentReportingEnabled") == 1;
                        organization.showCreatorInCard = readIntColumnOf(cursor, "showCreatorInCard") == 1;
                        organization.isCuratedViewEnableForChannel = readIntColumnOf(cursor, "isCuratedViewEnableForChannel") == 1;
                        organization.isCreatePrivateCardByDefault = readIntColumnOf(cursor, "isCreatePrivateCardByDefault") == 1;
                        organization.isEnableSkillPassport = readIntColumnOf(cursor, "isEnableSkillPassport") == 1;
                        // These flags go through readBooleanColumnOf rather than an == 1
                        // comparison; their conversion rules belong to that helper.
                        organization.wallet = readBooleanColumnOf(cursor, "wallet");
                        organization.enableSmartCardPriceField = readBooleanColumnOf(cursor, "enableSmartCardPriceField");
                        organization.hideProvider = readBooleanColumnOf(cursor, "hide_provider");
                        organization.isVideoAutoPlayEnabled = readIntColumnOf(cursor, "enable_video_auto_play") == 1;
                        organization.enabledBIA = readBooleanColumnOf(cursor, "enabled_bia");
                        organization.isContentRatingEnabled = readBooleanColumnOf(cursor, "is_content_rating_enabled");
                        organization.isPathwayBadgeOptionEnabled = readBooleanColumnOf(cursor, "isPathwayBadgeOptionEnabled");
                        organization.isContentTypeStandardizationEnable = readBooleanColumnOf(cursor, "content_type_standardization");
                        organization.isEnableSelfSignUp = readIntColumnOf(cursor, "self_sign_up") == 1;
                        organization.isEnableForceSSO = readIntColumnOf(cursor, "force_sso") == 1;
                        organization.isShareBadgesOnLinkedIn = readIntColumnOf(cursor, "is_share_badges_on_linkedIn") == 1;
                        organization.isMarkAsCompleteV2Enabled = readBooleanColumnOf(cursor, "is_mark_as_complete_v2_enabled");
                        organization.isTermsOfServiceEnabled = readBooleanColumnOf(cursor, "is_terms_of_service_enabled");
                        organization.eclUrl = readStringColumnOf(cursor, "ecl_url");
                        organization.duplicateCardCreationDisabled = readIntColumnOf(cursor, "duplicate_card_creation_disabled") == 1;
                        organization.liveStreamProvider = readStringColumnOf(cursor, "livestream_provider");
                        organization.isNotificationSettingsAllow =  readIntColumnOf(cursor, "is_notification_settings_allow") == 1;
                        organization.searchBoxBackgroundColor = readStringColumnOf(cursor, "search_box_background_color");
                        organization.searchBoxTextColor = readStringColumnOf(cursor, "search_box_text_color");
                        organization.serveFsContentViaAwsCdn = readIntColumnOf(cursor, "serve_fs_content_via_aws_cdn") == 1;

                        // Each JSON column below is parsed only when it is non-null, so a null
                        // column leaves the field at whatever Organization's constructor set. The
                        // column name here does not match the field it fills; the stored key must
                        // stay "is_navigation_people_feature_enabled".
                        String jsonString = readStringColumnOf(cursor, "is_navigation_people_feature_enabled");
                        if (jsonString != null) {
                            // A new Gson instance is built for every column, and each call goes
                            // through GsonInstrumentation. Malformed JSON throws, which skips the
                            // rest of the row and reaches the catch block below.
                            organization.teamFieldsConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamFieldsConfig>() {
                            }.getType());
                        }

                        jsonString = readStringColumnOf(cursor, "readable_card_types");

                        if (jsonString != null) {
                            List<String> stringList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<String>>() {
                            }.getType());
                            // Gson can return null, for example when the stored text is the JSON
                            // literal null. The null check keeps the existing default list instead
                            // of overwriting it with null.
                            if (stringList != null) {
                                organization.readableCardTypes = stringList;
                            }
                        }
                        jsonString = readStringColumnOf(cursor, "readable_standard_card_types");

                        if (jsonString != null) {
                            List<OrganizationStandardTypes> stringList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<OrganizationStandardTypes>>() {
                            }.getType());
                            if (stringList != null) {
                                organization.organizationStandardTypes = stringList;
                            }
                        }
                        jsonString = readStringColumnOf(cursor, "group_feed_config");
                        if (jsonString != null) {
                            organization.teamActivityModel = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamActivityModel>() {
                            }.getType());
                        }

                        // learning_queue is parsed into the same TeamFieldsConfig type as the
                        // people feature column, so both stored JSON shapes must fit that class.
                        jsonString = readStringColumnOf(cursor, "learning_queue");
                        if (jsonString != null) {
                            organization.learningQueueConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamFieldsConfig>() {
                            }.getType());
                        }

                        jsonString = readStringColumnOf(cursor, "org_config");
                        if (jsonString != null) {
                            List<OrganizationConfig> configList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<OrganizationConfig>>() {
                            }.getType());
                            if (configList != null) {
                                organization.configs = configList;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_mobile_config");
                        if (jsonString != null) {
                            OrgCustomizationMobileConfig customizationMobileConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OrgCustomizationMobileConfig>() {
                            }.getType());
                            if (customizationMobileConfig != null) {
                                organization.mobile = customizationMobileConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "mandatory_fields_config");
                        if (jsonString != null) {
                            MandatoryFieldsConfig mandatoryFieldsConfig = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<MandatoryFieldsConfig>() {}.getType());
                            if (mandatoryFieldsConfig != null) {
                                organization.mandatoryFieldsConfig = mandatoryFieldsConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "custom_label_fields_config");
                        if (jsonString != null) {
                            OrgCustomLabels orgCustomLabels = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OrgCustomLabels>() {}.getType());
                            if (orgCustomLabels != null) {
                                organization.orgCustomLabels = orgCustomLabels;
                            }
                        }

                        // message_below_login is parsed as one OrgLabelMenuConfig, while the
                        // discover and feed columns below are parsed as lists of the same type.
                        jsonString = readStringColumnOf(cursor, "message_below_login");
                        if (jsonString != null) {
                            OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OrgLabelMenuConfig>() {}.getType());
                            if (orgLabelMenuConfig != null) {
                                organization.messageBelowLogIn = orgLabelMenuConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_discover_config");
                        if (jsonString != null) {
                            List<OrgLabelMenuConfig> orgLabelMenuConfigs = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<OrgLabelMenuConfig>>() {}.getType());
                            if (orgLabelMenuConfigs != null) {
                                organization.orgDiscoverCustomTab = orgLabelMenuConfigs;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_feed_config");
                        if (jsonString != null) {
                            List<OrgLabelMenuConfig> orgLabelMenuConfigs = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<OrgLabelMenuConfig>>() {}.getType());
                            if (orgLabelMenuConfigs != null) {
                                organization.orgFeedCustomTab = orgLabelMenuConfigs;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "default_topics");
                        if (jsonString != null) {
                            List<Topic> defaultTopics = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<Topic>>() {}.getType());
                            if (defaultTopics != null) {
                                organization.defaultTopics = defaultTopics;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "topic_limit");
                        if (jsonString != null) {
                            OnBoardingTopicLimit onBoardingTopicLimit = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OnBoardingTopicLimit>() {}.getType());
                            if (onBoardingTopicLimit != null) {
                                organization.onBoardingTopicLimit = onBoardingTopicLimit;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "pathway_journey_completion_states");
                        if (jsonString != null) {
                            PathwayCompletionState completionState =  GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<PathwayCompletionState>() {}.getType());
                            if (completionState != null) {
                                organization.pathwayCompletionState = completionState;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "taxonomy_domain");
                        if (jsonString != null) {
                            TaxonomyDomain taxonomyDomain =  GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<TaxonomyDomain>() {}.getType());
                            if (taxonomyDomain != null) {
                                organization.taxonomyDomain = taxonomyDomain;
                            }
                        }

                        // Unlike the guarded fields above, the four columns from onboardingoptions
                        // through manager_dashboard_config and the allowedMediaMimeTypes column
                        // assign Gson's result directly. A stored JSON null therefore sets the
                        // field to null.
                        jsonString = readStringColumnOf(cursor, "onboardingoptions");

                        if (jsonString != null) {
                            organization.onBoardingOptions = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OnBoardingOptions>() {
                            }.getType());
                        }


                        jsonString = readStringColumnOf(cursor, "microskills");
                        if (jsonString != null) {
                            organization.microServiceSkillsScreen = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<MicroServiceSkillsScreen>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "orgprivacyoptions");
                        if (jsonString != null) {
                            organization.orgPrivacyOptions = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OrgPrivacyOptions>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "manager_dashboard_config");
                        if (jsonString != null) {
                            organization.managerDashboardValue = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<ManagerDashboardValue>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "allowedMediaMimeTypes");
                        if (jsonString != null) {
                            organization.allowedMediaMimeTypes = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<AllowedMediaMimeTypes>() {
                            }.getType());
                        }
                    } else {
                        subscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                    }

                    subscriber.onSuccess(organization);
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(ex.getMessage());
                    }
                    subscriber.onError(ex);

                } finally {
                    // The cursor is closed on every path, including the not-found branch and
                    // exceptions.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Emits one People page for teamId, using offset and limit for paging. Each row's first column
     * holds a complete User serialised as JSON.
     */
    @Override
    public Observable<People> getPeople(int teamId, int offset, int limit) {
        return Observable.create(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {
                Cursor cursor = null;
                try {

                    // A teamId of zero or below never reaches the database.
                    if (teamId <= 0) {
                        subscriber.onNext(null);
                        return;
                    }
                    // Paging is passed straight through to the provider, so for example offset 8
                    // with limit 8 asks the provider for the second page of eight users.
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getFollowerUsers(teamId, offset, limit);
                    // users stays null, not an empty list, when the cursor is null or has no rows,
                    // so callers must treat a null users list as "no members".
                    List<User> users = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        users = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String data = cursor.getString(0);
                            // Each row is parsed with its own Gson instance. A malformed row
                            // throws, aborts the whole page and reaches the catch block; rows
                            // parsed before it are not emitted.
                            User user = GsonInstrumentation.fromJson(new Gson(), data, User.class);
                            users.add(user);
                        }
                    }
                    People people = new People();
                    people.users = users;
                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(ex.getMessage());
                    }
                    subscriber.onError(ex);

                } finally {
                    // Closing happens in finally, so the cursor is released on success, on error
                    // and on the early return for invalid team ids.
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            }
        });
    }

    public static final int FLAG_OFF = 0;

    @Override
    public Single<Badge> getBadges(final int uid, final int requestId, final String type, final int page, final int pageSize) {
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
    public Single<List<EdBotChatItem>> getEdBotChat(final int id, final int page, final int pageSize) {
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
    public Single<Boolean> saveSmartSearchBookmark(final SmartSearchParameter searchParameter) {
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
                        cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).getForumPosts(cardId, userId, page, pageSize);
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

    public static final int CODE_R = 0;
    public static final int CODE_T = 0;

    @Override
    public Single<List<ForumPost>> getForumPostsByChannel(int cardId) {
        // A cardId of 0 or below emits a null success without querying. An empty result also emits
        // null, not an empty list.
        return Single.create(it -> {
            Cursor cursor = null;
            try {
                if (cardId > 0) {
                    cursor = databaseProvider.getForumPostsByUid(cardId);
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
    public Single<Boolean> deleteUserInterest(String query, int uid) {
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
                    Timber.e("Exception caught in deleteUserInterest ==>> " + e.getMessage());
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
    public Single<Search> getSearchResults(String query, int orgId, int from, int topic) {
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
    public Single<List<User>> getRelatedUsers(User authUser) {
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
    public Single<EdBotChatItem> saveEdBotChatItem(EdBotChatItem edBotChatItem, int cardId) {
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

    /**
     * Integer flags used where SQLite keeps booleans and states as 0 and 1.
     */
    public static final int VALUE_FALSE = 0;
    public static final int VALUE_TRUE = 1;
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_DONE = 1;
    public static final int FLAG_UNREAD = 0;
    public static final int FLAG_READ = 1;
    public static final int SYNC_ENABLED = 1;
    public static final int SYNC_DISABLED = 0;
    public static final int INITIAL_OFFSET = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int RETRY_LIMIT = 3;
    public static final int DEFAULT_STEP = 1;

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
    public Single<Boolean> updateUserStatus(final int userId, final String scriptId) {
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
    public Single<List<Card>> getBookmarkedCards(final int userId, final int orgId, final int limit) {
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
    public Single<Boolean> saveAccessToken(final String accessToken, final int currentUserId, final int oidId) {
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
    public Single<Boolean> deleteOfflineContent(final String contentId, final int userId) {
        // The emit logic lives in a helper, so this Single only runs it once subscribed.
        return Single.create(subscriber -> deleteOfflineContent2(contentId, userId, subscriber));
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
    public Single<List<Card>> getLearningCards(final int tabId, final int courseId, final int limit, final int offset, final String filter, final String type) {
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
                                // Column 2 holds the JSON content and the card_type column the
                                // type name (column 1 is the uid).
                                String content = cursor.getString(2);
                                String cType = readStringColumnOf(cursor, "card_type");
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
    public Single<List<Integer>> getUserIds() {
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
    public boolean isCardCached(String keyword) {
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
    public Single<Boolean> updateOfflineContentStatusToPending() {
        // The work runs only when the Single is subscribed to.
        return Single.create(subscriber -> updateOfflineContentStatusToPending2(subscriber));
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
