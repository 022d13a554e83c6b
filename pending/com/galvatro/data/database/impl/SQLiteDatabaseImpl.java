package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EKU;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.SingleSubscriber;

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
     * Column names must match the User table schema; "current" and "job_role" are written by
     * addUser but are not listed here.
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
            "related_organizations"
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

    public static int getIntColumnValue(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readIntColumn(cursor, columnName);
    }

    public static String getStringColumnValue(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readStringColumn(cursor, columnName);
    }

    public static boolean getBooleanColumnValue(SQLiteDatabaseImpl sqLiteDatabaseImpl, Cursor cursor, String columnName) {
        return sqLiteDatabaseImpl.readBooleanColumn(cursor, columnName);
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
    private int readIntColumn(Cursor cursor, String columnName) {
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
    private String readStringColumn(Cursor cursor, String columnName) {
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
    private boolean readBooleanColumn(Cursor cursor, String columnName) {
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
                        copiedUser.uid = newUserUid;
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("New User UID: " + copiedUser.uid);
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
            this.databaseProvider.deleteLoggedInUserAndSetNext(user.uid);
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
                    Card card = (Card) GsonInstrumentation.fromJson(new Gson(), cursor.getString(cursor.getColumnIndex("content")), Card.class);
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

}
