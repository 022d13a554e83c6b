/*
 * Declares the app's local SQLite schema as annotated inner classes and serves it through a
 * content provider, along with hand-written read, count, insert, update and delete helpers that
 * the data layer calls directly. Table names come from each inner class's simple name through
 * getTableName, and content URIs come from getTableUri, whose authority is the package name that
 * getInstance stores in a static field. Most read helpers build SQL text, run it on the inherited
 * mDatabase handle either through SQLiteInstrumentation or directly (chosen by an instanceof
 * test), and return a live Cursor that the caller owns and must close. Count helpers run SELECT
 * _id and return the cursor's row count, often for a single LIMIT/OFFSET page rather than the
 * whole table. The handle must be open before any helper runs, and waitForDatabaseVersion polls
 * for it; helpers with a try block log failures and return null, 0 or -1, while the rest let
 * exceptions reach the caller.
 */
package com.galvatro.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.RelatedOrganization;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import de.triplet.simpleprovider.AbstractProvider;
import de.triplet.simpleprovider.Column;
import de.triplet.simpleprovider.Table;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The provider object is shared through the static instance field, and packageName holds the
 * authority used in every URI built here; both are class-wide, so every caller sees the most
 * recently written values.
 */
@Instrumented
public class DatabaseProvider extends AbstractProvider {

    /**
     * Written by every constructor call, including the one inside getInstance, so whichever
     * provider object was constructed last is the one later getInstance calls return.
     */
    public static DatabaseProvider instance;
    /**
     * Returned by getSchemaVersion; the highest since value among the tables and columns declared
     * below is 65, which equals this constant.
     */
    private static final int DATABASE_VERSION = 65;
    /**
     * Written on every getInstance call and read by getAuthority; it stays null until the first
     * getInstance call, and string concatenation then puts the text null where the authority
     * belongs in any URI that getTableUri builds.
     */
    private static String packageName;
    private static final String CONTENT_SCHEME = "content://";
    /**
     * Authority used when getInstance receives a null context, or a context whose getPackageName
     * returns null.
     */
    private static final String DEFAULT_PACKAGE = "com.galvatro";

    /**
     * Only registers this object as the shared instance; packageName is left untouched, so the
     * URI-based helpers depend on getInstance having run at least once before them.
     */
    public DatabaseProvider() {
        instance = this;
    }

    /**
     * Make sure only one instance runs (Singleton pattern)
     */
    public static DatabaseProvider getInstance(Context context) {
        // The outer null test skips the lock once an instance exists; the inner test repeats it
        // while holding the class lock, so two threads that both passed the outer test still end
        // up with a single provider.
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider();
                }
            }
        }

        //resolve package name
        resolvePackageName(context);

        // The authority was refreshed from this call's context before returning, even when the
        // instance already existed, so a call made with a different context changes the authority
        // for every holder of the shared provider.
        return instance;
    }

    /**
     * Resolve package name, falling back to the default one when no context is given
     */
    private static String resolvePackageName(Context context) {
        if (context != null && context.getPackageName() != null) {
            packageName = context.getPackageName();
        } else {
            packageName = DEFAULT_PACKAGE;
        }
        return packageName;
    }

    @Override
    public int getSchemaVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public String getAuthority() {
        // Reads the static value written by resolvePackageName, so the result follows the context
        // of the latest getInstance call rather than anything stored on this object.
        return packageName;
    }

    public Uri getTableUri(String tableName) {

        String pluralTableName = EdDataUtility.toPluralKey(tableName);
        return Uri.parse(CONTENT_SCHEME + getAuthority() + "/" + pluralTableName);
    }

    /**
     * Every raw query in this class passes an inner class's getSimpleName() through here, so
     * renaming a table class changes the table name that the SQL text refers to.
     */
    public String getTableName(String tableName) {
        return EdDataUtility.toPluralKey(tableName);
    }

    /**
     * Polls at most three times and sleeps 2000 ms before each check, so a handle that never
     * appears costs about six seconds and yields -1; once mDatabase is non-null the loop stops at
     * its next test and the version stored in the database is returned. The calling thread is
     * blocked for the whole wait.
     */
    public int waitForDatabaseVersion() {
        for (int i = 0; mDatabase == null && i < 3; i++) {
            try {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("Let's wait for a second for DB to setup");
                Thread.sleep(2000);
            } catch (Exception ex) {
                Timber.e(ex.getMessage());
            }
        }
        if (mDatabase == null) {
            Timber.e("Cannot get database");
            return -1;
        } else {
            return mDatabase.getVersion();
        }
    }

    /**
     * Each statement uses DROP TABLE IF EXISTS, so it does nothing for a table that is already
     * gone, and the whole list can run on every upgrade without a missing table raising an error.
     */
    public void dropRemovedTables(SQLiteDatabase db) {
        ArrayList<String> sqlStatements = new ArrayList<>();

        sqlStatements.add("DROP TABLE IF EXISTS feeds");
        sqlStatements.add("DROP TABLE IF EXISTS myfeedpromotions");
        sqlStatements.add("DROP TABLE IF EXISTS SuggestedChannel");
        sqlStatements.add("DROP TABLE IF EXISTS MyFeed");
        sqlStatements.add("DROP TABLE IF EXISTS MyFeaturedCard");
        sqlStatements.add("DROP TABLE IF EXISTS SuggestedVideoStream");
        sqlStatements.add("DROP TABLE IF EXISTS VideoStream");
        sqlStatements.add("DROP TABLE IF EXISTS DiscoverPathway");
        sqlStatements.add("DROP TABLE IF EXISTS SearchResult");
        sqlStatements.add("DROP TABLE IF EXISTS BookMarkedSmartBite");
        sqlStatements.add("DROP TABLE IF EXISTS MyFeedPeople");
        sqlStatements.add("DROP TABLE IF EXISTS MyFeedChannel");
        sqlStatements.add("DROP TABLE IF EXISTS RecommendedEdCaster");
        sqlStatements.add("DROP TABLE IF EXISTS feedcomments");
        sqlStatements.add("DROP TABLE IF EXISTS insights");
        sqlStatements.add("DROP TABLE IF EXISTS UserGoogleCalenderAccessInfos");
        sqlStatements.add("DROP TABLE IF EXISTS States");
        sqlStatements.add("DROP TABLE IF EXISTS SalesUScriptInfo");
        sqlStatements.add("DROP TABLE IF EXISTS TelePrompterScripts");

        // Every statement has its own try block, so one failing drop is logged and the remaining
        // tables are still dropped.
        for (String script : sqlStatements) {
            try {
                // db is declared as SQLiteDatabase, so for any non-null argument the instanceof
                // test holds and the statement is executed through SQLiteInstrumentation.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(script);
                } else {
                    SQLiteInstrumentation.execSQL(db, script);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception inside dropRemovedTables : ", e.getMessage());
            }
        }
    }

    /**
     * Receives the old and new versions but reads neither; it only performs the drops above, and
     * there is no super.onUpgrade call, so the base class's own onUpgrade body does not run
     * through this override.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropRemovedTables(db);
    }

    /**
     * The Channel table has existed since schema version 2. cid is unique, so inserts through
     * insertOrReplaceRecord overwrite the row with the same channel id.
     */
    @Table(since = 2)
    public class Channel {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";
        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
        /**
         * cid is unique on its own, not together with uid, so the table holds at most one row per
         * channel id across every uid value, and a replace insert made for another uid takes over
         * that row.
         */
        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CHANNEL_ID = "cid";
        /**
         * TEXT column, so ORDER BY timestamp in the channel queries sorts by string comparison of
         * the stored text, not by numeric value.
         */
        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String TIMESTAMP = "timestamp";
        /**
         * Stored as TEXT while the queries compare it with integer literals such as 1; SQLite
         * applies the column's TEXT affinity to the literal, so a filter on 1 matches only rows
         * whose stored text is exactly 1.
         */
        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String FOLLOWING = "following";
        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String ISWRITABLECHANNEL = "writable";
        /**
         * Matched by searchFollowingChannels with a LIKE pattern that wraps the search text in %
         * signs, so any substring of this column matches.
         */
        @Column(value = Column.FieldType.TEXT, since = 8)
        public static final String FILTER_BY_CHANNEL_NAME = "filterbycname";
        @Column(value = Column.FieldType.TEXT, since = 26)
        public static final String ISPUBNUBCHANNEL = "pubnub";
    }

    /**
     * cid and savannahcourseid are each unique, so a replace insert that clashes on either column
     * removes the clashing row or rows before the new row is written.
     */
    @Table(since = 2)
    public class Course {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";
        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";
        /**
         * Read in bulk by getCourseIds and mapped back to cid by getCourseIdBySavannahCourseId;
         * being unique, each value maps to at most one course row.
         */
        @Column(value = Column.FieldType.TEXT, since = 23, unique = true)
        public static final String SAVANNAH_COURSE_ID = "savannahcourseid";
        //Table version 29
        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String COURSE_TEACHING = "courseteaching";
    }

    //Table version 29
    @Table(since = 29)
    public class CourseCompleted {

        /**
         * Same key layout as Course, with both cid and savannahcourseid unique;
         * getCoursesByCompletion reads this table instead of Course when isCompleted is true.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SAVANNAH_COURSE_ID = "savannahcourseid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * cid is unique, so there is one row per course id; getCourseInfo, countCourseInfo,
     * hasCourseInfo and getLastAccessedCourseContent all filter on uid and cid together.
     */
    @Table(since = 8)
    public class CourseInfo {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";
        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";

        /**
         * Read on its own by getLastAccessedCourseContent, which returns just this column for one
         * uid and cid pair.
         */
        @Column(value = Column.FieldType.INTEGER, since = 9)
        public static final String LAST_ACCESSED_COURSE_CONTENT = "last_accessed_course_content";


    }

    /**
     * iid is the only unique column besides _id, so a card is stored once per insight id
     * regardless of uid or tab; tab_name and tab_sub_name then place that single row in one list,
     * and getOfflineRecords joins OfflineContent.content_id to this iid.
     */
    @Table(since = 28)
    public class Card {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        /**
         * Card carries both uid and user_id; getUserCards, countCards and countInsights filter on
         * both, while the other card queries use uid alone.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        // Table Version 28
        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        // Table Version 28
        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_TYPE = "card_type";

        // Table Version 28
        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_INSIGHTS_TOTAL = "user_insights_total";

        // Table Version 28
        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        // Table Version 28
        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_SUB_TYPE = "card_sub_type";

        // Table Version 28
        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String INSIGHT_ID = "iid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TAB_NAME = "tab_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String TAB_SUB_NAME = "tab_sub_name";

        /**
         * TEXT column compared with 1 by getBookmarkedCards and the bookmark counts, so, as with
         * Channel.following, only rows whose stored text is 1 are treated as bookmarked.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String IS_BOOKMARK = "is_bookmark";

    }

    /**
     * No column here is unique besides _id; current marks the signed-in row used by getCurrentUser
     * and deleteLoggedInUserAndSetNextLoggedInUser, and oid is joined to Organization._id by
     * getUserWithOrganization and filtered by getUniversalUsers.
     */
    @Table
    public class User {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String OID = "oid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String CURRENT = "current";

        @Column(value = Column.FieldType.TEXT)
        public static final String NAME = "name";

        /**
         * hasUserRecord matches its argument against this column, while getCurrentUser matches its
         * argument against _id instead.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String FIRST_NAME = "first_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String LAST_NAME = "last_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String PICTURE = "picture";

        @Column(value = Column.FieldType.TEXT)
        public static final String HANDLE = "handle";

        @Column(value = Column.FieldType.TEXT)
        public static final String BIO = "bio";

        @Column(value = Column.FieldType.TEXT)
        public static final String EMAIL = "email";

        @Column(value = Column.FieldType.TEXT)
        public static final String IMAGE = "image";

        // Version 2
        @Column(value = Column.FieldType.INTEGER, since = 2)
        public static final String FOLLOWERS_COUNT = "followers_count";

        // Version 2
        @Column(value = Column.FieldType.INTEGER, since = 2)
        public static final String FOLLOWING_COUNT = "following_count";

        // Version 21
        @Column(value = Column.FieldType.TEXT, since = 21)
        public static final String USER_PERMISSION = "user_permission";

        // Version 21
        @Column(value = Column.FieldType.TEXT, since = 21)
        public static final String USER_PROFILE = "user_profile";

        // Version 38
        @Column(value = Column.FieldType.TEXT, since = 38)
        public static final String ROLES = "roles";

        // Version 34
        @Column(value = Column.FieldType.TEXT, since = 34)
        public static final String COVER_IMAGE = "cover_image";

        // Version 38
        @Column(value = Column.FieldType.TEXT, since = 38)
        public static final String ON_BOARDING_DATA = "on_boarding_data";

        // Version 40
        @Column(value = Column.FieldType.INTEGER, since = 40)
        public static final String DEFAULT_TEAM_ID = "defaultTeamId";

        // Version 50
        @Column(value = Column.FieldType.INTEGER, since = 50)
        public static final String ORG_ANNUAL_SUBSCRIPTION_PAID = "org_annual_subscription_paid";

        // Version 52
        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String JOB_TITLE = "jobTitle";

        // Version 62
        @Column(value = Column.FieldType.TEXT, since = 62)
        public static final String USER_JOB_ROLE = "job_role";

        //Version 60
        @Column(value = Column.FieldType.TEXT, since = 60)
        public static final String ON_BOARDING_COMPLETED_DATE = "onboardingCompletedDate";

        // Version 63
        @Column(value = Column.FieldType.TEXT, since = 63)
        public static final String RELATED_ORGANIZATIONS = "related_organizations";
    }

    /**
     * Organization
     */
    @Table
    public class Organization {
        /**
         * User.oid joins to this _id in getUserWithOrganization, which reads only name,
         * banner_url, description, home_page, host_name, image_url, org_config, org_mobile_config,
         * org_discover_config, org_feed_config, topic_limit and default_topics; no helper in this
         * class reads the other settings columns.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String NAME = "name";

        @Column(value = Column.FieldType.TEXT)
        public static final String BANNER_URL = "banner_url";

        @Column(value = Column.FieldType.TEXT)
        public static final String DESCRIPTION = "description";

        @Column(value = Column.FieldType.TEXT)
        public static final String HOME_PAGE = "home_page";

        @Column(value = Column.FieldType.TEXT)
        public static final String HOST_NAME = "host_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String IMAGE_URL = "image_url";

        @Column(value = Column.FieldType.TEXT, since = 21) // Version
        // 21
        public static final String ORG_CONFIG = "org_config";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String ORG_READABLE_STANDARD_CARD_TYPES = "readable_standard_card_types";

        @Column(value = Column.FieldType.TEXT, since = 31) // Version
        // 31
        public static final String ORG_MOBILE_CONFIG = "org_mobile_config";

        @Column(value = Column.FieldType.TEXT, since = 31) // Version
        // 31
        public static final String ORG_DISCOVER_CONFIG = "org_discover_config";

        // Version 31
        @Column(value = Column.FieldType.TEXT, since = 31)
        public static final String ORG_FEED_CONFIG = "org_feed_config";

        /**
         * TEXT column, so the limit is stored and returned as text and callers parse it
         * themselves.
         */
        @Column(value = Column.FieldType.TEXT, since = 32) // Version
        // 32
        public static final String TOPIC_LIMIT = "topic_limit";

        @Column(value = Column.FieldType.TEXT, since = 31) // Version
        // 31
        public static final String DEFAULT_TOPICS = "default_topics";

        // Version 43
        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CONTENT_REPORTING_ENABLED = "isContentReportingEnabled";

        // Version 43
        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CREATE_PRIVATE_CARD_BY_DEFAULT = "isCreatePrivateCardByDefault";

        // Version 43
        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CURATED_VIEW_ENABLED_FOR_CHANNEL = "isCuratedViewEnableForChannel";

        // Version 44
        @Column(value = Column.FieldType.TEXT, since = 44)
        public static final String ORG_READABLE_CARD_TYPES = "readable_card_types";

        // Version 45
        @Column(value = Column.FieldType.TEXT, since = 45)
        public static final String CUSTOM_DOMAIN = "custom_domain";

        // Version 42
        @Column(value = Column.FieldType.TEXT, since = 42)
        public static final String ORG_PRIVACY_OPTIONS = "orgprivacyoptions";

        // Version 48
        @Column(value = Column.FieldType.INTEGER, since = 48)
        public static final String IS_ENABLE_SKILL_PASSPORT = "isEnableSkillPassport";

        // Version 47
        @Column(value = Column.FieldType.TEXT, since = 47)
        public static final String ENABLE_SMART_CARD_PRICE_FIELD = "enableSmartCardPriceField";

        // Version 47
        @Column(value = Column.FieldType.TEXT, since = 47)
        public static final String WALLET = "wallet";

        // Version 51
        @Column(value = Column.FieldType.INTEGER, since = 51)
        public static final String SHOW_CREATOR_IN_CARD = "showCreatorInCard";

        // Version 50
        @Column(value = Column.FieldType.INTEGER, since = 50)
        public static final String MEMBER_PAY = "memberPay";

        // Version 51
        @Column(value = Column.FieldType.INTEGER, since = 51)
        public static final String ENABLE_VIDEO_AUTO_PLAY = "enable_video_auto_play";

        // Version 51
        @Column(value = Column.FieldType.TEXT, since = 51)
        public static final String HIDE_PROVIDER = "hide_provider";

        // Version 52
        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String IS_PATHWAY_BADGE_OPTION_ENABLED = "isPathwayBadgeOptionEnabled";

        // Version 52
        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String ENABLED_BIA = "enabled_bia";

        // Version 49
        @Column(value = Column.FieldType.TEXT, since = 49)
        public static final String MANDATORY_FIELDS_CONFIG = "mandatory_fields_config";

        // Version 49
        @Column(value = Column.FieldType.TEXT, since = 49)
        public static final String PATHWAY_JOURNEY_COMPLETION_STATES = "pathway_journey_completion_states";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String CONTENT_TYPE_STANDARDIZATION = "content_type_standardization";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String CUSTOM_LABEL_FIELDS_CONFIG = "custom_label_fields_config";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String IS_ENABLE_FORCE_SSO = "force_sso";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String IS_CONTENT_RATING_ENABLED = "is_content_rating_enabled";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String IS_ENABLE_SELF_SIGN_UP = "self_sign_up";

        // Version 55
        @Column(value = Column.FieldType.TEXT, since = 55)
        public static final String IS_SHARE_BADGES_ON_LINKEDIN = "is_share_badges_on_linkedIn";

        // Version 56
        @Column(value = Column.FieldType.TEXT, since = 56)
        public static final String MESSAGE_BELOW_LOGIN = "message_below_login";

        // Version 57
        @Column(value = Column.FieldType.TEXT, since = 57)
        public static final String IS_MARK_AS_COMPLETE_V2_ENABLED = "is_mark_as_complete_v2_enabled";

        // Version 59
        @Column(value = Column.FieldType.TEXT, since = 59)
        public static final String IS_TERMS_OF_SERVICE_ENABLED = "is_terms_of_service_enabled";

        // Version 59
        @Column(value = Column.FieldType.TEXT, since = 59)
        public static final String IS_NAVIGATION_PEOPLE_FEATURE_ENABLED = "is_navigation_people_feature_enabled";

        // Version 59
        @Column(value = Column.FieldType.INTEGER, since = 59)
        public static final String ORG_DUPLICATE_CARD_CREATION_DISABLED = "duplicate_card_creation_disabled";

        // Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String ENABLE_TEAM_ACTIVITY = "group_feed_config";

        // Version 60
        @Column(value = Column.FieldType.TEXT, since = 60)
        public static final String LIVESTREAM_PROVIDER = "livestream_provider";

        // Version 60
        @Column(value = Column.FieldType.INTEGER, since = 60)
        public static final String IS_NOTIFICATION_SETTING_ALLOW = "is_notification_settings_allow";

        // Version 60
        @Column(value = Column.FieldType.TEXT, since = 60)
        public static final String LEARNING_QUEUE = "learning_queue";

        // Version 37
        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String COBRAND_LOGO = "cobrandlogo";

        // Version 37
        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String MICRO_SERVICE_SKILLS_SCREEN = "microskills";

        // Version 37
        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String ONBOARDING_OPTIONS = "onboardingoptions";

        // Version 58
        @Column(value = Column.FieldType.TEXT, since = 58)
        public static final String ECL_URL = "ecl_url";

        // Version 62
        @Column(value = Column.FieldType.TEXT, since = 62)
        public static final String SEARCH_BOX_BACKGROUND_COLOR = "search_box_background_color";

        // Version 62
        @Column(value = Column.FieldType.TEXT, since = 62)
        public static final String SEARCH_BOX_TEXT_COLOR = "search_box_text_color";

        //Version 35
        @Column(value = Column.FieldType.TEXT, since = 35)
        public static final String TAXONOMY_DOMAIN = "taxonomy_domain";

        // Version 63
        @Column(value = Column.FieldType.TEXT, since = 63)
        public static final String MANAGER_DASHBOARD_CONFIG = "manager_dashboard_config";

        // Version 64
        @Column(value = Column.FieldType.TEXT, since = 64)
        public static final String SERVE_FS_CONTNENT_VIA_AWS_CDN = "serve_fs_content_via_aws_cdn";

        // Version 65
        @Column(value = Column.FieldType.TEXT, since = 65)
        public static final String ALLOWED_MEDIA_MIME_TYPES = "allowedMediaMimeTypes";
    }

    /**
     * GalvaTro's Cache Data
     */
    @Table
    public class Cache {
        /**
         * countCache and getAllCache read every row with no uid or oid filter, so their results
         * cover all rows in the table.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String AUTH_PROVIDER = "auth_provider";

        @Column(value = Column.FieldType.TEXT)
        public static final String AUTH_USER_ID = "auth_user_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String COMMENT_PAGE_ID = "comment_page_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_ACCESS = "cookie_access";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_HOST = "cookie_host";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_ID = "cookie_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String FEED_PAGE_ID = "feed_page_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String SESSION_ID = "session_id";

        @Column(value = Column.FieldType.TEXT, since = 11) // version 11
        public static final String ACCESS_TOKEN = "access_token";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String OID = "oid";
    }

    /**
     * GalvaTro's Notification Data
     */
    @Table(since = 2)
    public class Notification {

        /**
         * nid is unique across every uid value; getNotificationById filters on both uid and nid,
         * and the list queries sort by the TEXT timestamp column.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER)
        public static final String NOTIFICATION_SEEN = "seen";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String NOTIFICATION_ID = "nid";

        // Table version 3
        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * Authenticated Galvatro User's Recent Question and Answer with EdBot
     */
    @Table(since = 17)
    public class EdBotChatRecord {

        /**
         * _id is the only unique column, so each insert adds a new row; getChatRecords returns
         * content and _id for one uid ordered by _id ascending.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * EdCaste's Comments on Cards
     */
    @Table(since = 28)
    public class CardComment {

        /**
         * card_id is TEXT and is bound as a ? argument in every card comment query here; fcid is
         * unique across every uid value.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_ID = "card_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String FEED_COMMENT_ID = "fcid";
    }

    /**
     * EdCaste's Comments on Team Feed
     */
    @Table(since = 33)
    public class TeamFeedComment {
        /**
         * group_comment_id is unique across every uid value; rows whose parent_comment_id is 0 are
         * the top-level comments of getTeamFeedComments, and getTeamFeedReplies returns rows whose
         * parent_comment_id equals the nestedCommentId it receives.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String GROUP_COMMENT_ID = "group_comment_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER)
        public static final String GROUP_ID = "group_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String COMMENT_ID_FOR_NESTED_COMMENT = "parent_comment_id";
    }

    /**
     * EdCaste's Following People List
     */
    @Table(since = 7)
    public class FollowingUser {

        /**
         * user_id is unique across every uid value, so one person has a single row whichever uid
         * stored it; getFollowingUsers keeps only rows whose following text is 1.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";
    }

    /**
     * EdCaste's Followers People List
     */
    @Table(since = 7)
    public class FollowerUser {

        /**
         * Same layout as FollowingUser, but getFollowerUsers and countFollowerUsers apply no
         * following test, so every follower row of a uid is listed.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";
    }

    /**
     * EdCaste's Intrested Topic List
     */
    @Table(since = 15)
    public class UserIntrestTopic {
        /**
         * Only topic is read back, by getUserInterestTopics, ordered by the TEXT timestamp; with
         * no unique column besides _id, repeated inserts of one topic add duplicate rows.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TOPIC = "topic";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * EdCaste's Team Activity List
     */
    @Table(since = 15)
    public class UserTeamActivityListItem {
        /**
         * acid is unique and is also the sort key of getUserActivityContent and
         * countUserActivityItems, highest id first.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String ACTIVITY_ID = "acid";
    }

    /**
     * EdCaste's LeaderBoard List
     */
    @Table(since = 13)
    public class LeaderBoard {
        /**
         * lbid is unique; getLeaderBoardContent sorts by smartbitesScore descending, and
         * getLeaderBoardEntry looks up one row by lbid and uid.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "lbid";

        @Column(value = Column.FieldType.INTEGER, since = 21)
        public static final String SMARTBITESCORE = "smartbitesScore";
    }

    /**
     * EdCaste's List of Smartbite with Assesment
     */
    @Table(since = 13)
    public class UserAssignment {
        /**
         * uaid is unique; getUserAssignments sorts by timestamp descending while
         * countUserAssignments sorts its page by uaid, which does not change how many rows that
         * page holds.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "uaid";

        @Column(value = Column.FieldType.INTEGER, since = 52)
        public static final String CARD_ID = "card_id";

        //  Table Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String TAB_NAME = "tab_name";

        //  Table Version 53
        @Column(value = Column.FieldType.TEXT, since = 53)
        public static final String TAB_SUB_NAME = "tab_sub_name";
    }

    /**
     * content_id is unique across every uid value and is joined to Card.iid; status holds the
     * integer codes that markOfflineContentQueued, getOfflineRecords and
     * countOfflineContentByStatus compare against.
     */
    @Table(since = 36)
    public class OfflineContent {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CREATE_TIMESTAMP = "create_timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String MODIFY_TIMESTAMP = "modify_timestamp";

        @Column(value = Column.FieldType.INTEGER)
        public static final String STATUS = "status";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT_TYPE = "content_type";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "content_id";
    }

    /**
     * topic_id is unique across every uid value; getPwcRecords and countPwcRecords select rows by
     * uid only.
     */
    @Table(since = 31)
    public class PWCRecord {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String TOPIC_ID = "topic_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String LEVEL = "level";

        @Column(value = Column.FieldType.TEXT)
        public static final String TOPIC_NAME = "topic_name";
    }

    /**
     * clcId is unique across every uid value; getContinuousLearningCredits and
     * countContinuousLearningCredits filter by uid only.
     */
    @Table(since = 29)
    public class ContinuousLearningCredit {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CLC_ID = "clcId";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * content_id is unique; role is the optional filter of getGroupLists and countGroupLists,
     * which skip it when groupType is null.
     */
    @Table(since = 28)
    public class Group {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "content_id";

        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String ROLE = "role";

    }

    /**
     * giduidkey is the only unique column, so rows are told apart solely by that text; SQLite
     * treats each NULL as distinct in a unique column, so rows stored without the key never clash
     * on a replace insert.
     */
    @Table(since = 29)
    public class GroupMember {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String GROUP_ID = "groupid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String GID_UID_KEY = "giduidkey";

        @Column(value = Column.FieldType.INTEGER, since = 61)
        public static final String MEMBER_ID = "member_id";
    }

    /**
     * premium_id is unique TEXT; the list and count helpers page rows by uid with no ORDER BY.
     */
    @Table(since = 22)
    public class PremiumContent {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String PREMIUM_ID = "premium_id";
    }

    /**
     * promotional_course_id is unique TEXT; getPromotionalCourses and countPromotionalCourses take
     * a one-based page number.
     */
    @Table(since = 22)
    public class PromotionalCourse {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String Promotional_Course_ID = "promotional_course_id";
    }

    /**
     * pid is unique; course_id groups posts for getForumPosts, hasForumPost and the forum counts,
     * which all pair it with uid.
     */
    @Table(since = 2)
    public class ForumPost {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String POST_ID = "pid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String COURSE_ID = "course_id";

        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * pcid is unique; the comment queries select by post_id, comparing it with the post id
     * argument they receive.
     */
    @Table(since = 2)
    public class PostComment {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String POST_COMMENT_ID = "pcid";

        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER)
        public static final String POST_ID = "post_id";
    }

    /* Table Version 8 */
    @Table(since = 8)
    public class PathwaySmartBite {

        /**
         * fid is unique; no helper in this class names this table, so within this class only the
         * helpers that take a table name as an argument reach it.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String FEED_ID = "fid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String PATHWAY_ID = "pid";

        @Column(value = Column.FieldType.TEXT)
        public static final String FEED_TYPE = "type";
    }

    /* Table Version 9 */
    @Table(since = 9)
    public class UserSmartBiteScoreInfo {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        /**
         * uid is unique here, unlike in the other tables, so there is at most one score row per
         * uid and a replace insert for the same uid overwrites it.
         */
        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        // Table version 18
        @Column(value = Column.FieldType.FLOAT, since = 18)
        public static final String SMARTBITE_SCORE = "smartbite_score";

        // Table Version 18
        @Column(value = Column.FieldType.FLOAT, since = 18)
        public static final String PERCENTILE = "percentile";

        // Table Version 29
        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String CONTENT = "content";
    }

    /* Table Version 53 */
    @Table(since = 53)
    public class CardBadge {

        /**
         * CardBadge, ClcBadge and AllBadge share one layout; getBadges and countBadges pick one of
         * them from filterBy and then filter on uid and userId.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String BADGE_ID = "badgeId";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "userId";
    }

    /* Table Version 53 */
    @Table(since = 53)
    public class ClcBadge {

        /**
         * badgeId is unique only within this table, so the same id can also be stored in CardBadge
         * or AllBadge.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String BADGE_ID = "badgeId";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "userId";
    }

    /* Table Version 53 */
    @Table(since = 53)
    public class AllBadge {

        /**
         * Chosen by getBadges and countBadges when filterBy equals EdDataConstant.allFilterValue,
         * ignoring case.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String BADGE_ID = "badgeId";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "userId";
    }

    /* Table Version 7 */
    @Table(since = 7)
    public class EdCaster {
        /**
         * user_id is unique across every uid value; getNonFollowedEdCasters and
         * countRecommendedEdCasters keep rows whose following text is 0, and searchUsersAndCards
         * matches text against content.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";

    }

    /**
     * search_text is unique across every uid and user_id, so storing text already saved under
     * another uid clashes with the existing row; getRecentSearches pages by uid, newest timestamp
     * text first.
     */
    @Table(since = 58)
    public static class RecentSearch {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SEARCH_TEXT = "search_text";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * The DATA constant names the content column; skillId is unique, and both skills passport
     * helpers filter on userId alone, not on uid.
     */
    @Table(since = 40)
    public class UserSkillsPassportInfo {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String DATA = "content";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "userId";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String SKILL_ID = "skillId";
    }

    /**
     * source_id is unique across every user; getSourceContent binds it as an argument and also
     * filters on uid and user_id.
     */
    @Table(since = 46)
    public class SmartSearchSourcesContent {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String ORGANIZATION_ID = "organization_id";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SOURCE_ID = "source_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String DISPLAY_NAME = "display_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String LOGO_URL = "logo_url";

    }

    /**
     * script_id is unique; getPypScripts sorts by script_created_date, a TEXT column, so ordering
     * follows string comparison of the stored dates.
     */
    @Table(since = 44)
    public class PYPScript {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SCRIPT_ID = "script_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_TITLE = "script_title";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_CONTENT = "script_content";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_CREATED_DATE = "script_created_date";

    }

    /**
     * Chooses the table from filterBy, ignoring case: CardBadge, ClcBadge, or the value of
     * EdDataConstant.allFilterValue; any other value, null included, leaves query null going into
     * the database call. uid and userId are quoted as text, which still matches the INTEGER
     * columns because SQLite applies the column's numeric affinity to the literal. Rows come
     * newest timestamp first, so limit 20 with offset 40 returns rows 41 to 60; any exception is
     * logged and null is returned.
     */
    public Cursor getBadges(int uid, int limit, int offset, int userId, String filterBy){

        Cursor result = null;

        try {

            String query = null;

            if("CardBadge".equalsIgnoreCase(filterBy)){
                query = "SELECT * FROM " + getTableName(CardBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' ORDER BY timestamp DESC LIMIT " + limit + " OFFSET " + offset;

            }else if("ClcBadge".equalsIgnoreCase(filterBy)){
                query = "SELECT * FROM " + getTableName(ClcBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' ORDER BY timestamp DESC LIMIT " + limit + " OFFSET " + offset;

            }else if(EdDataConstant.allFilterValue.equalsIgnoreCase(filterBy)){
                query = "SELECT * FROM " + getTableName(AllBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' ORDER BY timestamp DESC LIMIT " + limit + " OFFSET " + offset;
            }

            if(mDatabase instanceof SQLiteDatabase)
                result = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
                result = mDatabase.rawQuery(query, null);
        }catch (Exception e){
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught inside getBadgesLists ==>> " + e.getMessage());
        }
        return result;
    }

    /**
     * Counts only the rows of one page: with 45 matching badges, limit 20 and offset 40 give 5.
     * The count starts at -1, so -1 means some step threw, for instance when filterBy selected no
     * table.
     */
    public int countBadges(int uid, int limit, int offset, int userId, String filterBy){

        int count = -1;

        try {

            String query = null;

            if("CardBadge".equalsIgnoreCase(filterBy)){
                query = "SELECT _id FROM " + getTableName(CardBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' LIMIT " + limit + " OFFSET " + offset;

            }else if("ClcBadge".equalsIgnoreCase(filterBy)){
                query = "SELECT _id FROM " + getTableName(ClcBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' LIMIT " + limit + " OFFSET " + offset;

            }else if(EdDataConstant.allFilterValue.equalsIgnoreCase(filterBy)){
                query =  "SELECT _id FROM " + getTableName(AllBadge.class.getSimpleName()) +
                        " WHERE uid = '" + uid + "' AND userId = '" + userId + "' LIMIT " + limit + " OFFSET " + offset;
            }

            Cursor cursor;
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();

        }catch (Exception e){
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getBadgesListsCount ==>> " + e.getMessage());
        }

        return count;
    }

    /**
     * Returns every card stored for uid, across all tabs and users, with no paging or ordering;
     * there is no try block, so a failing query throws to the caller.
     */
    public Cursor getCardsByUser(int uid) {
        String query = "SELECT * FROM " + getTableName(Card.class.getSimpleName()) + " WHERE uid = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * tabName and tabSubName are bound as arguments; String.valueOf turns a null into the text
     * null, so a null tab matches rows whose tab_name holds the literal text null rather than SQL
     * NULL. Rows come oldest timestamp first, pageSize rows after offset.
     */
    public Cursor getCardsByTab(int uid, int pageSize, int offset, String tabName, String tabSubName) {
        String query = "SELECT * FROM " + getTableName(Card.class.getSimpleName()) +
                " WHERE uid = " + uid + " AND tab_name = ? AND tab_sub_name = ? ORDER BY timestamp ASC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};
        if(mDatabase instanceof SQLiteDatabase)
         return SQLiteInstrumentation.rawQuery(mDatabase,query,args);
        return mDatabase.rawQuery(query, args);
    }

    /**
     * Same filter as getCardsByTab plus the user_id column, but sorted newest timestamp first, the
     * reverse of getCardsByTab's order.
     */
    public Cursor getUserCards(int userId, int uid, int pageSize, int offset, String tabName, String tabSubName) {
        String query = "SELECT * FROM " + getTableName(Card.class.getSimpleName()) +
                " WHERE uid = " + uid + " AND user_id = " + userId + " AND tab_name = ? AND tab_sub_name = ?" +
                " ORDER BY timestamp DESC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};
        if(mDatabase instanceof SQLiteDatabase)
         return SQLiteInstrumentation.rawQuery(mDatabase,query,args);
        return mDatabase.rawQuery(query, args);
    }

    /**
     * Counts every card for the uid and user_id pair with no page limit; there is no try block, so
     * a failing query throws to the caller instead of returning 0.
     */
    public int countCards(int userId, int uid) {
        String tableName = getTableName(Card.class.getSimpleName());
        int count = 0;
        Cursor cursor;
        String query = "SELECT _id FROM " + tableName + " WHERE uid = " + uid +
                " AND user_id = " + userId ;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Returns every PWC row of uid, or null when the query throws; the caller closes a non-null
     * cursor.
     */
    public Cursor getPwcRecords(int uid) {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + getTableName(PWCRecord.class.getSimpleName())
                    + " WHERE uid = '" + uid + "'";
            if(mDatabase instanceof SQLiteDatabase)
                 cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor =  mDatabase.rawQuery(query, null);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getPWCRecordCursor : " + e.toString());
        }
        return cursor;
    }

    /**
     * Returns 0 both when uid has no rows and when the query fails, so the result alone cannot
     * tell the two apart.
     */
    public int countPwcRecords(int uid) {
        int count = 0;
        try {
            String query = "SELECT _id FROM " + getTableName(PWCRecord.class.getSimpleName())
                    + " WHERE uid = '" + uid + "'";
            Cursor cursor = null;
            if (!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getPWCRecordCount : " + e.toString());
        }
        return count;
    }

    /**
     * Returns Card.content with the offline status for each offline row of uid whose content_id
     * matches a card's iid. uid 7 and status 3 end the join condition with uid = 7 AND status= 3,
     * while status 0 or below adds no status test and returns every offline card of that uid. Null
     * is returned when the query throws.
     */
    public Cursor getOfflineRecords(int uid, int status) {
        String query = null;
        Cursor cursor = null;
        try {
            String tabOfflineContent = getTableName(OfflineContent.class.getSimpleName());
            String tabCards = getTableName(Card.class.getSimpleName());
            // The uid and status tests sit in the INNER JOIN's ON clause, which for an inner join
            // filters the same way a WHERE clause would; offline rows with no matching card iid
            // are left out.
            query = "SELECT "
                    + tabCards + "." + Card.CONTENT
                    + ", " + tabOfflineContent + "." + OfflineContent.STATUS
                    + " FROM " + tabCards + " INNER JOIN " + tabOfflineContent
                    + " ON " + tabOfflineContent + "." + OfflineContent.CONTENT_ID + " = " + tabCards + "." + Card.INSIGHT_ID
                    + " AND " + tabOfflineContent + "." + OfflineContent.UID + " = " + uid
                    + (status > 0 ? (" AND " + tabOfflineContent + "." + OfflineContent.STATUS + "= " + status) : "");
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor = mDatabase.rawQuery(query, null);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getOfflineRecords : " + e.toString());
        }
        return cursor;
    }

    /**
     * Returns a one-row cursor whose column 0 holds the count, so callers read that value rather
     * than getCount; unlike the other offline queries it does not filter on uid, so rows of every
     * uid are counted.
     */
    public Cursor countOfflineContentByStatus(int status){
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT COUNT("+ OfflineContent.ID +") FROM "
                    + getTableName(OfflineContent.class.getSimpleName())+" WHERE " + OfflineContent.STATUS + "=" + status;
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor = mDatabase.rawQuery(query, null);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getOfflineContentCount : " + e.toString());
        }
        return cursor;
    }

    /**
     * contentId is bound as the argument while uid is concatenated; because content_id is unique
     * the cursor holds at most one row, and null is returned when the query throws.
     */
    public Cursor getOfflineContentStatus(String contentId, int uid){
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT "+ OfflineContent.STATUS +" FROM "
                    + getTableName(OfflineContent.class.getSimpleName())+" WHERE " + OfflineContent.CONTENT_ID
                    + "=? AND " + OfflineContent.UID + "= " + uid ;
            String[] args = new String[]{String.valueOf(contentId)};
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);
            else
              cursor = mDatabase.rawQuery(query, args);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getOfflineContentStatus : " + e.toString());
        }
        return cursor;
    }

    /**
     * Filters on userId only, quoted as text, which still matches the INTEGER column through
     * numeric affinity; returns null when the query throws.
     */
    public Cursor getUserSkillsPassport(int userId) {
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM "
                    + getTableName(UserSkillsPassportInfo.class.getSimpleName())
                    + " WHERE userId = '" + userId + "'";
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor =  mDatabase.rawQuery(query, null);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught inside getUserSkillsPassport ==>> "
                        + e.getMessage());
        }
        return cursor;
    }

    /**
     * Starts at -1, so -1 means the query failed while 0 means the user has no stored skills.
     */
    public int countUserSkillsPassport(int userId) {
        Cursor cursor;
        int count = -1;
        try {
            String query = "SELECT _id FROM " + getTableName(UserSkillsPassportInfo.class.getSimpleName())
                    + " WHERE userId = '" + userId + "'";
            if (!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getUserSkillsPassportCount ==>> "
                        + e.getMessage());
        }
        return count;
    }

    /**
     * uid is quoted as text and matches the INTEGER column through numeric affinity; every credit
     * row of that uid is returned, or null when the query throws.
     */
    public Cursor getContinuousLearningCredits(int uid) {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + getTableName(ContinuousLearningCredit.class.getSimpleName())
                    + " WHERE uid = '" + uid + "' ";
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
                cursor = mDatabase.rawQuery(query, null);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in checkUserHasContinuousLearningCreditInDB ==>> " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Returns 0 both for an empty result and for a failing query.
     */
    public int countContinuousLearningCredits(int uid) {
        int count = 0;
        try {
            String query = "SELECT _id FROM " + getTableName(ContinuousLearningCredit.class.getSimpleName())
                    + " WHERE uid = '" + uid + "' ";
            Cursor cursor;
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in checkUserHasContinuousLearningCreditInDB ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * Because iid is unique the cursor holds at most one card; insightId is bound as an argument,
     * and null is returned when the query throws.
     */
    public Cursor getCardByInsightId(String insightId){
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM "
                    + getTableName(Card.class.getSimpleName())
                    + " WHERE iid = ?";
            String[] args = new String[]{String.valueOf(insightId)};
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);
            else
              cursor =  mDatabase.rawQuery(query, args);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getCardInfoByCardId : " + e.toString());
        }
        return cursor;
    }

    /**
     * Because iid is unique the result is 0 or 1, so callers can treat it as a presence test; a
     * failing query also gives 0.
     */
    public int countCardsByInsightId(String insightId){
        Cursor cursor;
        int count = 0;
        try {
            String query = "SELECT _id FROM " + getTableName(Card.class.getSimpleName())
                    + " WHERE iid = ?";
            String[] args = new String[]{String.valueOf(insightId)};

            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, args);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);

            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside hasCardDetailInfo : " + e.toString());
        }
        return count;
    }

    /**
     * Counts every channel of uid with the given following value rather than one page, and the
     * ORDER BY has no effect on that count; following is compared as an integer literal against
     * the TEXT column.
     */
    public int countSuggestedChannels(int uid, int limit, int offset, int following) {
        String query = "SELECT _id FROM " + getTableName(Channel.class.getSimpleName())
                + " WHERE uid = " + uid + " AND following = " + following + " "
                + " ORDER BY timestamp DESC ";
        int count = 0;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Suggested Channels: " + count);
        return count;
    }

    /**
     * sourceId is bound as an argument while uid and userId are concatenated; because source_id is
     * unique at most one row comes back, and null is returned when the query throws.
     */
    public Cursor getSourceContent(String sourceId, int userId, int uid) {
        String query = null;
        Cursor cursor = null;

        try {
            query = "SELECT * FROM "
                    + getTableName(SmartSearchSourcesContent.class.getSimpleName())
                    + " WHERE source_id=? AND " + SmartSearchSourcesContent.UID + "= " + uid + " AND " + SmartSearchSourcesContent.USER_ID + "= " + userId ;
            String[] args = new String[]{String.valueOf(sourceId)};

            if (mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);
            else
                cursor = mDatabase.rawQuery(query, args);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSourceContent ==>> " + e.toString());
        }
        return cursor;
    }

    /**
     * Returns the row for one followed user under uid; user_id is unique, so there is at most one
     * row.
     */
    public Cursor getFollowingUserById(int userId, int uid) {
        String query = "SELECT * FROM " + getTableName(FollowingUser.class.getSimpleName()) +
                " WHERE " + FollowingUser.USER_ID + " = " + userId + " AND " + FollowingUser.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Pages are cut without an ORDER BY, so which rows land on a page follows SQLite's scan order;
     * only rows whose following text is 1 are returned.
     */
    public Cursor getFollowingUsers(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(FollowingUser.class.getSimpleName()) +
                " WHERE " + FollowingUser.UID + " = " + uid + " AND " + FollowingUser.FOLLOWING
                + " = 1 LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only the rows on one page: with 25 matching rows, pageSize 10 and offset 20 give 5,
     * and offset 30 gives 0.
     */
    public int countFollowingUsers(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(FollowingUser.class.getSimpleName())
                + " WHERE " + FollowingUser.UID + " = " + uid + " AND " + FollowingUser.FOLLOWING + " = 1 LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
         cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Following Users: " + count);
        return count;
    }

    /**
     * Counts every FollowingUser row of uid, including rows whose following value is not 1, so the
     * total can exceed what getFollowingUsers pages through.
     */
    public int countFollowingUsersByUid(int uid) {
        String query = "SELECT _id FROM " + getTableName(FollowingUser.class.getSimpleName())
                + " WHERE " + FollowingUser.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Following Users: " + count);
        return count;
    }

    /**
     * user_id is unique, so the cursor holds at most one follower row for the pair.
     */
    public Cursor getFollowerUserById(int userId, int uid) {
        String query = "SELECT * FROM " + getTableName(FollowerUser.class.getSimpleName()) +
                " WHERE " + FollowerUser.USER_ID + " = " + userId + " AND " + FollowerUser.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Unlike getFollowingUsers, no following test is applied, and pages are cut without an ORDER
     * BY.
     */
    public Cursor getFollowerUsers(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(FollowerUser.class.getSimpleName()) +
                " WHERE " + FollowerUser.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only one page: 12 follower rows with pageSize 10 and offset 10 give 2.
     */
    public int countFollowerUsers(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(FollowerUser.class.getSimpleName()) +
                " WHERE " + FollowerUser.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
           cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Follower Users: " + count);
        return count;
    }

    /**
     * Counts every follower row of uid with no page limit.
     */
    public int countFollowerUsersByUid(int uid) {
        String query = "SELECT _id FROM " + getTableName(FollowerUser.class.getSimpleName()) +
                " WHERE " + FollowerUser.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Follower Users: " + count);
        return count;
    }

    /**
     * Filters on uid only, not user_id; rows come newest timestamp text first, and null is
     * returned when the query throws.
     */
    public Cursor getRecentSearches(int uid, int pageSize, int offset) {
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM " + getTableName(RecentSearch.class.getSimpleName()) +
                    " WHERE " + RecentSearch.UID + " = " + uid + " ORDER BY " + RecentSearch.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor = mDatabase.rawQuery(query, null);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getRecentSearchCursor ==>> " + e.toString());
        }
        return cursor;
    }

    /**
     * The argument is compared with _id, not user_id, and the row must also have current = 1; a
     * stored user who is not current gives an empty cursor.
     */
    public Cursor getCurrentUser(int userId) {
        String query = "SELECT * FROM " + getTableName(User.class.getSimpleName()) + " WHERE " + User.CURRENT
                + " = 1 AND " + User.ID + " = " + userId;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * user_id is unique, so the cursor holds at most one row for the pair.
     */
    public Cursor getEdCasterByUser(int userId, int uid) {
        String query = "SELECT * FROM " + getTableName(EdCaster.class.getSimpleName()) +
                " WHERE " + EdCaster.USER_ID + " = " + userId + " AND " + EdCaster.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Keeps rows whose following text is 0; pages are cut without an ORDER BY.
     */
    public Cursor getNonFollowedEdCasters(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(EdCaster.class.getSimpleName()) +
                " WHERE " + EdCaster.UID + " = " + uid + " AND " + EdCaster.FOLLOWING + " = 0 LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
           return SQLiteInstrumentation.rawQuery(mDatabase,query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only the not-followed rows on one page; 7 such rows with pageSize 5 and offset 5 give
     * 2.
     */
    public int countRecommendedEdCasters(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(EdCaster.class.getSimpleName())
                + " WHERE " + EdCaster.UID + " = " + uid + " AND " + EdCaster.FOLLOWING + " = 0 LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
           cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);
        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of recommended EdCasters: " + count);
        return count;
    }

    /**
     * Counts every EdCaster row of uid whatever its following value, so it is not limited to the
     * not-followed rows that countRecommendedEdCasters sees.
     */
    public int countRecommendedEdCasterAll(int uid) {
        String query = "SELECT _id FROM " + getTableName(EdCaster.class.getSimpleName())
                + " WHERE " + EdCaster.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Recommended EdCasters: " + count);
        return count;
    }

    /**
     * pid is unique, so at most one row comes back for the pair.
     */
    public Cursor getForumPostById(int pid, int uid) {
        String query = "SELECT * FROM " + getTableName(ForumPost.class.getSimpleName()) +
                " WHERE " + ForumPost.POST_ID + " = " + pid + " AND " + ForumPost.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
           return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * page is zero-based: page 2 with pageSize 10 gives OFFSET 20, rows 21 to 30, newest timestamp
     * first.
     */
    public Cursor getForumPosts(int courseId, int uid, int pageSize, int page) {
        String query = "SELECT * FROM " + getTableName(ForumPost.class.getSimpleName()) + " " +
                "WHERE " + ForumPost.COURSE_ID + " = " + courseId + " " +
                "AND " + ForumPost.UID + " = " + uid + " " +
                "ORDER BY " + ForumPost.TIMESTAMP + " " +
                " DESC LIMIT " + pageSize + " OFFSET " + (page * pageSize);
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns every post of uid across all courses, unpaged, newest timestamp first.
     */
    public Cursor getForumPostsByUid(int uid) {
        String query = "SELECT * FROM " + getTableName(ForumPost.class.getSimpleName()) +
                " WHERE " + ForumPost.UID + " = " + uid +
                " ORDER BY " + ForumPost.TIMESTAMP + "  DESC";
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * True when a first row exists and its _id is above 0; column 0 here is _id, not a count.
     */
    public boolean hasForumPost(int courseId, int uid) {
        String query = "SELECT _id FROM " + getTableName(ForumPost.class.getSimpleName()) +
                " WHERE " + ForumPost.COURSE_ID + " = " + courseId + " AND " + ForumPost.UID + " = " + uid;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        boolean hasPost = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();

        return hasPost;
    }

    /**
     * A failing query is swallowed without logging and leaves 0, the same value as a course with
     * no posts.
     */
    public int countForumPosts(int courseId, int uid) {
        int count = 0;
        try {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Called getForumPostCount");
            String query = "SELECT _id FROM " + getTableName(ForumPost.class.getSimpleName()) +
                    " WHERE " + ForumPost.COURSE_ID + " = " + courseId + " AND " + ForumPost.UID + " = " + uid;
            Cursor cursor;
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Uses the same zero-based paging as getForumPosts, so it reports how many posts that page
     * holds: 23 posts with pageSize 10 give 10 for pages 0 and 1 and 3 for page 2.
     */
    public int countForumPostsPage(int courseId, int uid, int pageSize, int page) {
        String query = "SELECT _id FROM " + getTableName(ForumPost.class.getSimpleName()) +
                " WHERE " + ForumPost.COURSE_ID + " = " + courseId + " AND " + ForumPost.UID + " = " + uid +
                " ORDER BY " + ForumPost.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + (page * pageSize);
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of ForumPost: " + count);
        return count;
    }

    /**
     * offset is a row offset here, not a page number as in getForumPosts; comments come newest
     * timestamp first.
     */
    public Cursor getPostCommentsPage(int pid, int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(PostComment.class.getSimpleName()) + " " +
                "WHERE " + PostComment.POST_ID + " = " + pid + " " +
                "AND " + PostComment.UID + " = " + uid + " ORDER BY " + PostComment.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * pcid is unique, so at most one comment row comes back.
     */
    public Cursor getPostCommentByPcid(int pcid, int uid) {
        String query = "SELECT * FROM " + getTableName(PostComment.class.getSimpleName()) +
                " WHERE " + PostComment.POST_COMMENT_ID + " = " + pcid + " AND " + PostComment.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only the comments on one page; the ORDER BY does not change how many rows the page
     * holds.
     */
    public int countForumPostComments(int pId, int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(PostComment.class.getSimpleName()) +
                " WHERE " + PostComment.POST_ID + " = " + pId + " AND " + PostComment.UID + " = " + uid +
                " ORDER BY " + PostComment.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of forum post comment: " + count);

        return count;
    }

    /**
     * Counts every comment of the post under uid, unpaged; the ORDER BY does not change the count.
     */
    public int countPostComments(int pId, int uid) {
        String query = "SELECT _id FROM " + getTableName(PostComment.class.getSimpleName()) +
                " WHERE " + PostComment.POST_ID + " = " + pId + " AND " + PostComment.UID + " = " + uid +
                " ORDER BY " + PostComment.TIMESTAMP + " DESC";

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Returns each card_id that has at least one stored comment under uid, once, because DISTINCT
     * collapses repeats.
     */
    public Cursor getDistinctCardIds(int uid) {
        String query = "SELECT DISTINCT " + CardComment.CARD_ID + " FROM "
                + getTableName(CardComment.class.getSimpleName())
                + " WHERE " + CardComment.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * cardId is bound as an argument; comments come newest timestamp first, pageSize rows after
     * offset.
     */
    public Cursor getCardComments(String cardId, int pageSize, int offset, int uid) {
        String query = "SELECT * FROM " + getTableName(CardComment.class.getSimpleName())
                + " WHERE " + CardComment.CARD_ID + " = ? AND " + CardComment.UID + " = " + uid
                + " ORDER BY " + CardComment.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(cardId)};
        Cursor cursor;
        if(mDatabase instanceof SQLiteDatabase)
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);
        else
            cursor = mDatabase.rawQuery(query, args);

        return cursor;
    }

    /**
     * Counts only the comments on one page for the card: 14 comments with pageSize 10 and offset
     * 10 give 4.
     */
    public int countCardComments(String cardId, int pageSize, int offset, int uid) {
        String query = "SELECT _id FROM " + getTableName(CardComment.class.getSimpleName())
                + " WHERE " + CardComment.CARD_ID + " = ? AND " + CardComment.UID + " = " + uid
                + " ORDER BY " + CardComment.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(cardId)};

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, args);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of cardComments comment: " + count);

        return count;
    }

    /**
     * Selects every column but uses only the row count, giving the total number of comments for
     * the card under uid with no page limit.
     */
    public int countCardCommentsBody(String cardId, int uid) {
        String query = "SELECT * FROM " + getTableName(CardComment.class.getSimpleName())
                + " WHERE " + CardComment.CARD_ID + " = ? AND " + CardComment.UID + " = " + uid;
        String[] args = new String[]{String.valueOf(cardId)};

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, args);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);
        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of CommentsBody for Card: " + count);

        return count;
    }

    /**
     * Counts top-level comments and replies of the group together, because no parent_comment_id
     * test is applied.
     */
    public int countTeamFeedComments(int gId, int uid) {
        String query = "SELECT " + TeamFeedComment.GROUP_ID + " FROM " +
                getTableName(TeamFeedComment.class.getSimpleName()) +
                " WHERE " + TeamFeedComment.GROUP_ID + " = " + gId + " AND " +
                TeamFeedComment.UID + " = " + uid ;

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of CommentsBody for Team Feed: " + count);

        return count;
    }

    /**
     * Only top-level comments, those with parent_comment_id 0, are paged here, newest first;
     * replies come from getTeamFeedReplies.
     */
    public Cursor getTeamFeedComments(int groupId, int pageSize, int offset, int uid) {
        String query = "SELECT * FROM " + getTableName(TeamFeedComment.class.getSimpleName())
                + " WHERE " + TeamFeedComment.GROUP_ID + " = " + groupId + " AND "
                + TeamFeedComment.UID + " = " + uid + " AND "
                + TeamFeedComment.COMMENT_ID_FOR_NESTED_COMMENT + " = 0 ORDER BY "
                + TeamFeedComment.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;

        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns every reply to one comment, unpaged, newest timestamp first.
     */
    public Cursor getTeamFeedReplies(int groupId, int uid, int nestedCommentId) {
        String query = "SELECT * FROM " + getTableName(TeamFeedComment.class.getSimpleName())
                + " WHERE " + TeamFeedComment.GROUP_ID + " = " + groupId + " AND "
                + TeamFeedComment.COMMENT_ID_FOR_NESTED_COMMENT + " = " + nestedCommentId + " AND "
                + TeamFeedComment.UID + " = " + uid + " ORDER BY "
                + TeamFeedComment.TIMESTAMP + " DESC ";
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Pages premium rows of uid with no ORDER BY, so page boundaries follow SQLite's scan order.
     */
    public Cursor getPremiumContents(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(PremiumContent.class.getSimpleName())
                + " WHERE " + PremiumContent.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only the rows on one page of premium content.
     */
    public int countPremiumContents(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(PremiumContent.class.getSimpleName())
                + " WHERE " + PremiumContent.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Premium Courses: " + count);

        return count;
    }

    /**
     * page is one-based: page 1 gives OFFSET 0 and page 3 with pageSize 10 gives OFFSET 20; page 0
     * yields a negative offset, which SQLite treats as 0.
     */
    public Cursor getPromotionalCourses(int uid, int page, int pageSize) {
        String query = "SELECT * FROM " + getTableName(PromotionalCourse.class.getSimpleName())
                + " WHERE " + PromotionalCourse.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + ((page - 1) * pageSize);
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Uses the same one-based offset as getPromotionalCourses, so it counts the rows on that page
     * only.
     */
    public int countPromotionalCourses(int uid, int page, int pageSize) {
        String query = "SELECT _id FROM " + getTableName(PromotionalCourse.class.getSimpleName())
                + " WHERE " + PromotionalCourse.UID + " = " + uid + " LIMIT " + pageSize + " OFFSET " + ((page - 1) * pageSize);
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Promotional Courses: " + count);
        return count;
    }

    /**
     * Returns only savannahcourseid, one row per course of uid.
     */
    public Cursor getCourseIds(int uid) {
        String query = "SELECT " + Course.SAVANNAH_COURSE_ID + " FROM " + getTableName(Course.class.getSimpleName())
                + " WHERE " + Course.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns cid of the first matching row, or 0 when no course has that savannahcourseid; uid is
     * not part of the filter. The integer argument is compared with a TEXT column, so SQLite
     * compares it as text.
     */
    public int getCourseIdBySavannahCourseId(int savannahCourseId) {
        String query = "SELECT " + Course.COURSE_ID + " FROM " + getTableName(Course.class.getSimpleName())
                + " WHERE " + Course.SAVANNAH_COURSE_ID + " = " + savannahCourseId;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        // moveToFirst runs before the count test, and getInt(0) is read only when a row exists, so
        // an empty result gives 0 without reading a column.
        cursor.moveToFirst();
        int courseId = cursor.getCount() > 0 ? cursor.getInt(0) : 0;
        cursor.close();

        return courseId;
    }

    /**
     * cid is unique, so at most one course info row comes back.
     */
    public Cursor getCourseInfo(int cid, int uid) {
        String query = "SELECT * FROM " + getTableName(CourseInfo.class.getSimpleName())
                + " WHERE " + CourseInfo.UID + " = " + uid + " AND " + CourseInfo.COURSE_ID + " = " + cid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Because cid is unique, the result is 0 or 1.
     */
    public int countCourseInfo(int cid, int uid) {
        String query = "SELECT _id FROM " + getTableName(CourseInfo.class.getSimpleName())
                + " WHERE " + CourseInfo.UID + " = " + uid + " AND " + CourseInfo.COURSE_ID + " = " + cid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Has Simplified Course Structure: " + count);

        return count;
    }

    /**
     * Counts every course row of uid with no page limit.
     */
    public int countCourses(int uid) {
        String query = "SELECT _id FROM " + getTableName(Course.class.getSimpleName()) + " WHERE " + Course.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of Courses: " + count);

        return count;
    }

    /**
     * Same query as countCourseInfo, reduced to a yes-or-no test.
     */
    public boolean hasCourseInfo(int cid, int uid) {
        String query = "SELECT _id FROM " + getTableName(CourseInfo.class.getSimpleName())
                + " WHERE " + CourseInfo.UID + " = " + uid + " AND " + CourseInfo.COURSE_ID + " = " + cid;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
          cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        boolean hasInfo = cursor.getCount() > 0;
        cursor.close();

        return hasInfo;
    }

    /**
     * isFollowing is compared as an integer literal against the TEXT following column; rows come
     * newest timestamp text first.
     */
    public Cursor getFollowingChannels(int uid, int pageSize, int offset, int isFollowing) {
        String query = "SELECT * FROM " + getTableName(Channel.class.getSimpleName()) + " WHERE " + Channel.UID + " = " + uid + " "
                + "AND " + Channel.FOLLOWING + " = " + isFollowing + " " + "ORDER BY " + Channel.TIMESTAMP +
                " DESC LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns only followed channels (following = 1) whose filterbycname contains channelText,
     * newest first, pageSize rows after offset.
     */
    public Cursor searchFollowingChannels(int uid, String channelText, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(Channel.class.getSimpleName())
                + " WHERE " + Channel.FILTER_BY_CHANNEL_NAME + " LIKE ?"
                + " AND " + Channel.UID + " = " + uid + " AND " + Channel.FOLLOWING + " = 1 "
                + " ORDER BY " + Channel.TIMESTAMP + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        // channelText sits inside the bound argument, so its own % or _ characters still act as
        // LIKE wildcards; a search for a_b also matches axb.
        String[] args = new String[]{"%" + channelText + "%"};
        if(mDatabase instanceof SQLiteDatabase)
           return SQLiteInstrumentation.rawQuery(mDatabase,query,args);
        return mDatabase.rawQuery(query, args);
    }

    /**
     * Counts every channel of uid with no page limit.
     */
    public int countChannels(int uid) {
        String query = "SELECT _id FROM " + getTableName(Channel.class.getSimpleName()) +
                " WHERE " + Channel.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of channels: " + count);

        return count;
    }

    /**
     * cid is unique, so at most one channel row comes back.
     */
    public Cursor getChannelByCidAndUid(int cId, int uid) {
        String query = "SELECT * FROM " + getTableName(Channel.class.getSimpleName())
                + " WHERE " + Channel.CHANNEL_ID + " = " + cId + " AND " + Channel.UID + " = " + uid;

        // Branch order is reversed from the other helpers, but the routing is the same: a
        // SQLiteDatabase handle goes through SQLiteInstrumentation.
        if(!(mDatabase instanceof SQLiteDatabase))
            return mDatabase.rawQuery(query,null);

        return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
    }

    /**
     * Returns one column, last_accessed_course_content, with at most one row because cid is
     * unique.
     */
    public Cursor getLastAccessedCourseContent(int cid, int uid) {
        String query = "SELECT " + CourseInfo.LAST_ACCESSED_COURSE_CONTENT + " FROM " +
                getTableName(CourseInfo.class.getSimpleName())
                + " WHERE " + CourseInfo.UID + " = " + uid + " AND " + CourseInfo.COURSE_ID + " = " + cid;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Sorted by cid ascending rather than by timestamp, so existing pages keep their rows while
     * channels with higher cid values are added.
     */
    public Cursor getChannelsPage(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(Channel.class.getSimpleName())
                + " WHERE " + Channel.UID + " = " + uid + " ORDER BY " + Channel.CHANNEL_ID + " ASC LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * A null groupType drops the role filter and leaves args null, since the query then has no
     * placeholder; otherwise groupType is bound to role. Pages have no ORDER BY, and null is
     * returned when the query throws.
     */
    public Cursor getGroupLists(int uid, int pageSize, int offset, String groupType) {
        String query = null;
        Cursor cursor = null;
        try {
            String tabGroup = getTableName(Group.class.getSimpleName());
            String[] args = null;
            if (groupType != null) {
                query = "SELECT * FROM " + tabGroup + " WHERE " + Group.UID + " = " + uid + " AND " +
                        Group.ROLE + " = ? LIMIT " + pageSize + " OFFSET " + offset;
                args = new String[]{groupType};
            } else {
                query = "SELECT * FROM " + tabGroup + " WHERE " + Group.UID + " = " + uid +
                        " LIMIT " + pageSize + " OFFSET " + offset;
            }
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);
            else
              cursor = mDatabase.rawQuery(query, args);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught inside getGroupLists ==>> " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Selects uid rather than _id, but only the row count is used; it counts one page with the
     * same role rule as getGroupLists and returns 0 on failure.
     */
    public int countGroupLists(int uid, int pageSize, int offset, String groupType) {
        String query = null;
        Cursor cursor = null;
        int count = 0;
        try {
            String tabGroup = getTableName(Group.class.getSimpleName());
            String[] args = null;
            if (groupType != null) {
                query = "SELECT uid FROM " + tabGroup + " WHERE " + Group.UID + " = " + uid + " AND " +
                        Group.ROLE + " = ? LIMIT " + pageSize + " OFFSET " + offset;
                args = new String[]{groupType};
            } else {
                query = "SELECT uid FROM " + tabGroup + " WHERE " + Group.UID + " = " + uid +
                        " LIMIT " + pageSize + " OFFSET " + offset;
            }
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query,args);
            else
              cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);

            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getGroupListsCount ==>> " + e.getMessage());
        }

        return count;
    }

    /**
     * Counts one page of members for the group under uid; -1 means the query failed.
     */
    public int countGroupMembers(int uid, int gId, int pageSize, int offset) {
        String query = null;
        int count = -1;
        try {
            String tabGroupMember = getTableName(GroupMember.class.getSimpleName());
            query = "SELECT _id FROM " + tabGroupMember + " WHERE " + GroupMember.GROUP_ID +
                    " = " + gId + " AND " + GroupMember.UID + " = " + uid +
                    " LIMIT " + pageSize + " OFFSET " + offset;
            Cursor cursor;
            if (!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getGroupMemberListsCount ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * Pages the members of group gId under uid with no ORDER BY; null is returned when the query
     * throws.
     */
    public Cursor getGroupMembers(int uid, int gId, int pageSize, int offset) {
        String query = null;
        Cursor cursor = null;
        try {
            String tabGroupMember = getTableName(GroupMember.class.getSimpleName());

            query = "SELECT * FROM " + tabGroupMember + " WHERE " + GroupMember.GROUP_ID
                    + " = " + gId + " AND " + GroupMember.UID + " = " + uid + " LIMIT " + pageSize
                    + " OFFSET " + offset;
            if(mDatabase instanceof SQLiteDatabase)
                cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);
            else
              cursor = mDatabase.rawQuery(query, null);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getGroupMemberLists ==>> " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Counts one page of cards for the uid, user_id and tab pair; tab values pass through
     * String.valueOf as in getCardsByTab, and a failure gives 0.
     */
    public int countInsights(int userId,int uid, int pageSize, int offset, String tabName, String tabSubName) {
        String query = null;
        Cursor cursor;
        int count = 0;

        try {
            String tabCard = getTableName(Card.class.getSimpleName());
            query = "SELECT _id FROM " + tabCard + " WHERE uid = " + uid
                    + " AND user_id = " + userId + " AND tab_name = ?"
                    + " AND tab_sub_name = ? LIMIT " + pageSize + " OFFSET " + offset;
            String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};

            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, args);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);

            count = cursor.getCount();
            cursor.close();

            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Number of insights: " + count);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getNumberOfInsights ==>> " + e.getMessage());
        }

        return count;
    }

    /**
     * Counts one page of assignments for the tab pair; there is no try block, so a failing query
     * throws to the caller.
     */
    public int countUserAssignments(int uid, int pageSize, int offset, String tabName, String tabSubName) {
        String query = "SELECT _id FROM " + getTableName(UserAssignment.class.getSimpleName())
                + " WHERE " + UserAssignment.UID
                + " = " + uid
                + " AND tab_name = ? AND tab_sub_name = ?"
                + " ORDER BY " + UserAssignment.CONTENT_ID
                + " ASC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,args);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,args);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts every assignment of uid for the tab pair with no page limit.
     */
    public int countAllUserAssignments(int uid, String tabName, String tabSubName) {
        String query = "SELECT _id FROM " + getTableName(UserAssignment.class.getSimpleName())
                + " WHERE " + UserAssignment.UID + " = " + uid
                + " AND tab_name = ? AND tab_sub_name = ?";
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};

        Cursor cursor;
        int count = 0;
        if (!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query, args);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, args);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Total Number of User Assignment Items ==>> " + count);

        return count;
    }

    /**
     * Filters the uid column with the userId argument and returns every chat row for it, oldest
     * _id first.
     */
    public Cursor getChatRecords(int userId,int pageSize, int offset) {
        String query = "SELECT "+EdBotChatRecord.CONTENT+","+EdBotChatRecord.ID+" FROM " + getTableName(EdBotChatRecord.class.getSimpleName())
                + " WHERE " + EdBotChatRecord.UID
                + " = " + userId
                + " ORDER BY " + EdBotChatRecord.ID
                + " ASC ";
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Tab values are bound through String.valueOf; assignments come newest timestamp first,
     * pageSize rows after offset.
     */
    public Cursor getUserAssignments(int uid, int pageSize, int offset, String tabName, String tabSubName) {
        String query = "SELECT * FROM " + getTableName(UserAssignment.class.getSimpleName())
                + " WHERE " + UserAssignment.UID
                + " = " + uid
                + " AND tab_name = ? AND tab_sub_name = ?"
                + " ORDER BY " + UserAssignment.TIMESTAMP
                + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};
        if (mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase, query, args);
        return mDatabase.rawQuery(query, args);
    }

    /**
     * Returns only the topic column, newest timestamp text first.
     */
    public Cursor getUserInterestTopics(int uid, int pageSize, int offset) {
        String query = "SELECT " + UserIntrestTopic.TOPIC + " FROM " + getTableName(UserIntrestTopic.class.getSimpleName())
                + " WHERE " + UserIntrestTopic.UID
                + " = " + uid
                + " ORDER BY " + UserIntrestTopic.TIMESTAMP
                + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns only the content column, highest activity id first.
     */
    public Cursor getUserActivityContent(int uid, int pageSize, int offset) {
        String query = "SELECT " + UserTeamActivityListItem.CONTENT + " FROM " +
                getTableName(UserTeamActivityListItem.class.getSimpleName()) + " WHERE " +
                UserTeamActivityListItem.UID + " = " + uid + " ORDER BY " +
                UserTeamActivityListItem.ACTIVITY_ID + " DESC LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
         return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts one page of activity rows; -1 means the query failed.
     */
    public int countUserActivityItems(int uid, int pageSize, int offset) {
        int count = -1;
        try {
            String query = "SELECT _id FROM " + getTableName(UserTeamActivityListItem.class.getSimpleName())
                    + " WHERE " + UserTeamActivityListItem.UID
                    + " = " + uid + " ORDER BY " + UserTeamActivityListItem.ACTIVITY_ID
                    + " DESC LIMIT " + pageSize + " OFFSET " + offset;

            Cursor cursor;
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
              cursor = SQLiteInstrumentation.rawQuery(mDatabase,query, null);

            count = cursor.getCount();
            cursor.close();

            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Number of User TeamAcivity Items ==>> " + count);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in getNumberOfUserActivityItems " + e.getMessage());
        }

        return count;
    }

    /**
     * Sorted by the INTEGER smartbitesScore, highest first; SQLite places NULL scores last under
     * DESC.
     */
    public Cursor getLeaderBoardContent(int uid, int pageSize, int offset) {
        String query = "SELECT " + LeaderBoard.CONTENT + " FROM " + getTableName(LeaderBoard.class.getSimpleName()) + " WHERE " + LeaderBoard.UID + " = " + uid
                + " ORDER BY " + LeaderBoard.SMARTBITESCORE + " DESC  "
                + " LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns content only; lbid is unique, so at most one row comes back.
     */
    public Cursor getLeaderBoardEntry(int contentId, int uid) {
        String query = "SELECT " + LeaderBoard.CONTENT + " FROM " + getTableName(LeaderBoard.class.getSimpleName()) + " WHERE " + LeaderBoard.CONTENT_ID
                + " = " + contentId + " AND " + LeaderBoard.UID + " = " + uid;
        if(mDatabase instanceof SQLiteDatabase)
           return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
         return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts every leaderboard row of uid with no page limit.
     */
    public int countLeaderBoard(int uid) {
        String query = "SELECT _id FROM " + getTableName(LeaderBoard.class.getSimpleName()) + " WHERE " + LeaderBoard.UID + " = " + uid;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Total Number of LeaderBoard Items ==>> " + count);

        return count;
    }

    /**
     * Counts one page of leaderboard rows, cut without an ORDER BY.
     */
    public int countLeaderBoardPage(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(LeaderBoard.class.getSimpleName())
                + " WHERE " + LeaderBoard.UID + " = " + uid
                + " LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
           cursor = SQLiteInstrumentation.rawQuery(mDatabase,query, null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of LeaderBoard Items ==>> " + count);

        return count;
    }

    /**
     * uid is unique in this table, so at most one score row comes back, and only when its user_id
     * also matches.
     */
    public Cursor getUserSmartBiteScore(int userId, int uid) {
        String query = "SELECT * " + " FROM " + getTableName(UserSmartBiteScoreInfo.class.getSimpleName())
                + " WHERE " + UserSmartBiteScoreInfo.UID
                + " = " + uid
                + " AND " + UserSmartBiteScoreInfo.USER_ID
                + " = " + userId;

        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Because uid is unique here, the result is 0 or 1.
     */
    public int countUserSmartBiteScores(int userId, int uid) {
        String query = "SELECT " + UserSmartBiteScoreInfo.USER_ID + " FROM " + getTableName(UserSmartBiteScoreInfo.class.getSimpleName())
                + " WHERE " + UserSmartBiteScoreInfo.UID
                + " = " + uid
                + " AND " + UserSmartBiteScoreInfo.USER_ID
                + " = " + userId;

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Notifications come newest timestamp text first, pageSize rows after offset.
     */
    public Cursor getNotifications(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(Notification.class.getSimpleName()) + " WHERE " + Notification.UID + " = " + uid
                + " ORDER BY " + Notification.TIMESTAMP + " DESC"
                + " LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Counts only the notifications on one page.
     */
    public int countNotifications(int uid, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(Notification.class.getSimpleName()) + " WHERE " + Notification.UID + " = " + uid
                + " ORDER BY " + Notification.TIMESTAMP + " DESC"
                + " LIMIT " + pageSize + " OFFSET " + offset;
        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
           cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Number of notifications: " + count);

        return count;
    }

    /**
     * nid is unique, so at most one notification row comes back.
     */
    public Cursor getNotificationById(int uid, int nId) {
        String query = "SELECT * FROM " + getTableName(Notification.class.getSimpleName())
                + " WHERE " + Notification.UID + " = " + uid
                + " AND " + Notification.NOTIFICATION_ID + " = " + nId;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns light User models holding only uid (from _id) and organizationId (from oid) for
     * every stored user whose oid is the given user's organization or one of its related
     * organizations; user.relatedOrgs must be non-null. A failure is logged and the users
     * collected so far are returned, and the finally block closes the cursor.
     */
    public List<com.galvatro.domain.model.User> getUniversalUsers(com.galvatro.domain.model.User user){
        String query;
        List<com.galvatro.domain.model.User> users = new ArrayList<>();
        final String tabUser = getTableName(User.class.getSimpleName());
        StringBuilder orgIds = new StringBuilder();
        orgIds.append("SELECT * FROM " + tabUser + " WHERE " + User.OID + " IN (" + user.organizationId + ",");
        for (RelatedOrganization organization : user.relatedOrgs) {
            orgIds.append(organization.id);
            // indexOf returns the first equal element, so the closing parenthesis is placed by
            // position found through equality. With relatedOrgs holding ids 5 and 8 and
            // organizationId 2, the text built is "... IN (2,5,8)". If relatedOrgs is empty, the
            // loop never runs and the trailing comma is replaced below, giving "(2)".
            if (user.relatedOrgs.indexOf(organization) == user.relatedOrgs.size() - 1) {
                orgIds.append(")");
            } else {
                orgIds.append(",");
            }
        }
        if (user.relatedOrgs.isEmpty()) {
            orgIds.setCharAt(orgIds.length() - 1, ')');
        }
        query = orgIds.toString();

        Cursor cursor = null;
        try {
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
             cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);
            while (cursor.moveToNext()) {
                com.galvatro.domain.model.User universalUser = new com.galvatro.domain.model.User();
                // getColumnIndex finds the columns by name, so this keeps working when the
                // physical column order of the User table changes.
                universalUser.uid = (cursor.getInt(cursor.getColumnIndex(User.ID)));
                universalUser.organizationId = (cursor.getInt(cursor.getColumnIndex(User.OID)));
                users.add(universalUser);
            }
        }catch (Exception e){
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception while fetching universal users : "+e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return users;
    }

    /**
     * Returns every script of uid, newest created-date text first.
     */
    public Cursor getPypScripts(int uid) {
        String query = "SELECT * FROM " + getTableName(PYPScript.class.getSimpleName())+
                " WHERE " + PYPScript.UID + " = " + uid+
                " ORDER BY " + PYPScript.SCRIPT_CREATED_DATE + " DESC ";
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * isCompleted picks CourseCompleted, otherwise Course; both are filtered by uid only and
     * returned unordered.
     */
    public Cursor getCoursesByCompletion(int uid, boolean isCompleted) {
        String query ;
        if(isCompleted)
        {  query = "SELECT * FROM " + getTableName(CourseCompleted.class.getSimpleName())
                + " WHERE " + CourseCompleted.UID + " = " + uid ;}
        else
            query = "SELECT * FROM " + getTableName(Course.class.getSimpleName())
                    + " WHERE " + Course.UID + " = " + uid;

        if(mDatabase instanceof SQLiteDatabase)
          return SQLiteInstrumentation.rawQuery(mDatabase, query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Unions text matches from EdCaster, FollowingUser and FollowerUser, tagged with the type
     * User, with Card rows whose card_type is User, Card or VideoStream. UNION drops repeated
     * (content, card_type) pairs across all four sources, and LIMIT and OFFSET apply to the
     * combined result, which has no ORDER BY.
     */
    public Cursor searchUsersAndCards(String searchText, int uid, int pageSize, int offset) {
        final String query = " SELECT content , card_type FROM "
                + "(  SELECT " + EdCaster.CONTENT + " , 'User' AS card_type FROM "
                + getTableName(EdCaster.class.getSimpleName()) + " WHERE " + EdCaster.CONTENT
                + " LIKE ? AND " + EdCaster.UID + " = " + uid
                + " UNION  SELECT " + FollowingUser.CONTENT + " , 'User' AS card_type FROM " + getTableName(FollowingUser.class.getSimpleName())
                + " WHERE " + FollowingUser.CONTENT + " LIKE ? AND " + FollowingUser.UID + " = " + uid
                + " UNION  SELECT " + FollowerUser.CONTENT + " , 'User' AS card_type FROM " + getTableName(FollowerUser.class.getSimpleName())
                + " WHERE " + FollowerUser.CONTENT + " LIKE ? AND " + FollowerUser.UID + " = " + uid
                + " UNION  SELECT " + Card.CONTENT + " , " + Card.CARD_TYPE + " FROM " + getTableName(Card.class.getSimpleName())
                + " WHERE ( " + Card.CARD_TYPE + " = 'User' OR " + Card.CARD_TYPE + " = 'Card' OR " + Card.CARD_TYPE + " = 'VideoStream' )  AND "
                + " ( "  + Card.CONTENT + " LIKE ? AND " + Card.UID + " = " + uid + " ) "
                + " ) LIMIT " + pageSize + " OFFSET "+ offset;
        String pattern = "%" + searchText + "%";
        // The same pattern fills the four ? placeholders in order: EdCaster, FollowingUser,
        // FollowerUser and then Card.
        String[] args = new String[]{pattern, pattern, pattern, pattern};
        if(mDatabase instanceof SQLiteDatabase)
           return SQLiteInstrumentation.rawQuery(mDatabase,query, args);
        return mDatabase.rawQuery(query, args);
    }

    /**
     * Left outer join: every user row is returned, and users whose oid matches no Organization._id
     * get null organization columns. The organization name is read under the alias
     * orgnization_name, spelled as it stands.
     */
    public Cursor getUserWithOrganization() {
        String tabUser = getTableName(User.class.getSimpleName());
        String tabOrganization = getTableName(Organization.class.getSimpleName());
        String query = "SELECT " + tabUser + ".*," + tabOrganization + "." + Organization.NAME + " as orgnization_name," + tabOrganization + "." + Organization.BANNER_URL + "," + tabOrganization + "." + Organization.DESCRIPTION +
                "," + tabOrganization + "." + Organization.HOME_PAGE + "," + tabOrganization + "." + Organization.HOST_NAME + "," + tabOrganization + "." + Organization.IMAGE_URL + "," + tabOrganization + "." + Organization.ORG_CONFIG +
                "," + tabOrganization + "." + Organization.ORG_MOBILE_CONFIG + "," + tabOrganization + "." + Organization.ORG_DISCOVER_CONFIG + "," + tabOrganization + "." + Organization.ORG_FEED_CONFIG +
                "," + tabOrganization + "." + Organization.TOPIC_LIMIT + "," + tabOrganization + "." + Organization.DEFAULT_TOPICS +
                " FROM " + tabUser +
                " LEFT OUTER JOIN " + tabOrganization +
                " ON " + "(" + tabUser + "." + User.OID + "=" + tabOrganization + "." + Organization.ID + ")";

        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Returns bookmarked cards of uid, newest timestamp text first, pageSize rows after offset.
     */
    public Cursor getBookmarkedCards(int uid, int pageSize, int offset) {
        String query = "SELECT * FROM " + getTableName(Card.class.getSimpleName()) + " WHERE " + Card.UID + "=" + uid + " AND " + Card.IS_BOOKMARK + " = 1 ORDER BY " +
                Card.TIMESTAMP + " DESC " + "LIMIT " + pageSize + " OFFSET " + offset;
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query, null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * Only runs an UPDATE that sets current = 1 on one row and deletes nothing; other rows keep
     * their current value. A uid of 0 or below returns false without running anything, and success
     * reports that the statement ran, not how many rows changed.
     */
    public boolean deleteLoggedInUserAndSetNextLoggedInUser(int uid) {
        boolean success = false;
        String tabUser = getTableName(User.class.getSimpleName());
        String query;
        try {

            // marks the user following the given id as current, or the first user when there is none
            if (uid > 0) {
                // With stored ids 3, 7 and 9, uid 7 selects 9 and uid 9 selects 3: when no greater
                // id exists the first subquery yields NULL, NULL > 0 is not true, and the ELSE
                // branch picks the lowest id. An empty table selects NULL, so no row is updated.
                query = "UPDATE " + tabUser + " SET " + User.CURRENT + " = 1 WHERE " + " " + User.ID + " = (SELECT (  CASE " +
                        " WHEN (SELECT " + User.ID + " FROM " + getTableName(User.class.getSimpleName()) +
                        " WHERE " + User.ID + " > " + uid + " ORDER BY " + User.ID +
                        " ASC LIMIT 1) > 0 " +
                        " THEN (SELECT " + User.ID + " FROM " + getTableName(User.class.getSimpleName()) +
                        " WHERE " + User.ID + " > " + uid + " ORDER BY " + User.ID +
                        " ASC LIMIT 1) " +
                        " ELSE (SELECT " + User.ID + " FROM " + getTableName(User.class.getSimpleName()) +
                        "  ORDER BY " + User.ID + " asc LIMIT 1) " +
                        " END) as tmp_id " +")";
                if (!(mDatabase instanceof SQLiteDatabase))
                    mDatabase.execSQL(query);
                else
                    SQLiteInstrumentation.execSQL(mDatabase,query);
                success = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in deleteLoggedInUserAndSetNextLoggedInUser ==>> " + e.getMessage());
        }

        return success;
    }

    /**
     * Updates through the provider's own update method using the table URI; when either keys or
     * values is null, a null selection and null arguments are passed.
     */
    public boolean updateRecords(String tableName, ContentValues contentValues, List<String> keys, List<String> values) {

        String whereSubString = null;
        String[] whereValues = null;

        if (keys != null && values != null) {
            whereValues = values.toArray(new String[values.size()]);
            whereSubString = "";
            // Builds "k1 = ? AND k2 = ? " from the first values.length keys: keys [uid, cid] with
            // values ["4", "12"] give "uid = ? AND cid = ? " with arguments 4 and 12; a keys list
            // shorter than values throws from keys.get before the update.
            for (int i = 1; i <= whereValues.length; i++) {
                if (i == whereValues.length) {
                    whereSubString += keys.get(i - 1) + " = ? ";
                } else {
                    whereSubString += keys.get(i - 1) + " = ? AND ";
                }
            }
        }

        Uri uri = this.getTableUri(tableName);
        try {
            // A thrown exception is logged and reported as false; no exception means true,
            // whatever number of rows changed.
            update(uri, contentValues, whereSubString, whereValues);
        } catch (Exception e) {
            Timber.e("Exception Caught while updating records ==>> " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * values must be non-null; an empty list returns false with no statement run. Keys are
     * concatenated into the SQL while values are bound, and keys must hold at least as many
     * entries as values.
     */
    public boolean deleteRecords(String tableName, List<String> keys, List<String> values) {

        String tableNameEscaped = getTableName(tableName);
        String[] whereValues = values.toArray(new String[values.size()]);

        // create query - "DELETE FROM tabName WHERE 'uid' = ? AND 'feedId' = ? "
        if (whereValues.length > 0) {

            String query = "DELETE FROM " + tableNameEscaped + " WHERE ";
            // Keys [uid, feedId] with values ["4", "90"] produce DELETE FROM <table> WHERE uid = ?
            // AND feedId = ? with arguments 4 and 90.
            for (int i = 1; i <= whereValues.length; i++) {
                if (i == whereValues.length) {
                    query += keys.get(i - 1) + " = ? ";
                } else {
                    query += keys.get(i - 1) + " = ? AND ";
                }
            }

            try {
                if (!(mDatabase instanceof SQLiteDatabase)) {
                    mDatabase.execSQL(query, whereValues);
                } else {
                    SQLiteInstrumentation.execSQL(mDatabase, query, whereValues);
                }
            } catch (Exception e) {
                Timber.e("Exception Caught while deleting records ==>> " + e.getMessage());
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Deletes through the provider's delete using the table URI and the selection key=?, with
     * primaryKey bound as its argument; a null or empty primaryKey returns false without running
     * anything.
     */
    public boolean deleteRecord(String tableName, String key, String primaryKey) {
        String[] whereValues;
        if (primaryKey != null && !primaryKey.isEmpty()) {
            whereValues = new String[]{primaryKey};
            try {
                Uri uri = this.getTableUri(tableName);
                delete(uri, key + "=?", whereValues);
            } catch (Exception e) {
                Timber.e("Exception Caught while deleting record ==>> " + e.getMessage());
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the selection the same way as updateRecords from paired keys and values, with no sort
     * order; values must be non-null, and an empty list gives an empty selection string. The
     * returned cursor belongs to the caller.
     */
    public Cursor queryRecords(String tableName, String[] returnColumns, List<String> keys, List<String> values, String groupBy) {
        Uri uri = this.getTableUri(tableName);
        String[] whereValues = values.toArray(new String[values.size()]);
        String whereSubString = "";
        for (int i = 1; i <= whereValues.length; i++) {
            if (i == whereValues.length) {
                whereSubString += keys.get(i - 1) + " = ? ";
            } else {
                whereSubString += keys.get(i - 1) + " = ? AND ";
            }
        }
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("URI: " + uri.getPath());
            Timber.d("WHERE: " + whereSubString);
        }
        return query(uri, returnColumns, whereSubString, whereValues, null);
    }

    /**
     * Returns every cache row, with no filter or ordering.
     */
    public Cursor getAllCache() {
        String query = "SELECT * FROM " + getTableName(Cache.class.getSimpleName());
        if(mDatabase instanceof SQLiteDatabase)
            return SQLiteInstrumentation.rawQuery(mDatabase,query,null);
        return mDatabase.rawQuery(query, null);
    }

    /**
     * The finally block closes the cursor on both paths; a failure leaves 0, the same value as an
     * empty table.
     */
    public int countCache() {
        Cursor cursor = null;
        int count = 0;
        try {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Called getNumberOfCache");
            String query = "SELECT _id FROM " + getTableName(Cache.class.getSimpleName());
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);
            count = cursor.getCount();
        } catch (Exception e) {
            // a failed query leaves the count at 0
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * Counts every user row, whatever its organization or current value.
     */
    public int countUsers() {
        Cursor cursor = null;
        int count = 0;
        try {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Called getNumberOfUser");
            String query = "SELECT _id FROM " + getTableName(User.class.getSimpleName());
            if(!(mDatabase instanceof SQLiteDatabase))
                cursor = mDatabase.rawQuery(query, null);
            else
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);
            count = cursor.getCount();
        } catch (Exception e) {
            // a failed query leaves the count at 0
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * Plain insert: a row that breaks a unique column is not written, and the return value is -1.
     */
    public long insert(String tableName, ContentValues values) {
        // getTableName is applied here, so callers pass the table class's simple name, not the
        // table key.
        String table = getTableName(tableName);
        if(!(mDatabase instanceof SQLiteDatabase))
            return mDatabase.insert(table, null, values);
        return SQLiteInstrumentation.insert(mDatabase, table, null, values);
    }

    /**
     * With CONFLICT_IGNORE a row that clashes on a unique column is skipped and the stored row is
     * kept as it was; in that case the call returns -1 instead of a row id.
     */
    public long insertOrIgnore(String tableName, ContentValues values) {
        String table = getTableName(tableName);
        if(!(mDatabase instanceof SQLiteDatabase))
            return mDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        return SQLiteInstrumentation.insertWithOnConflict(mDatabase, table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * With CONFLICT_REPLACE, rows that clash on any unique column are deleted before the insert,
     * so columns missing from values come back null or default, and _id is newly assigned unless
     * values supplies it.
     */
    public long insertOrReplaceRecord(String tableName, ContentValues values) {
        String table = getTableName(tableName);
        if(!(mDatabase instanceof SQLiteDatabase))
            return mDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return SQLiteInstrumentation.insertWithOnConflict(mDatabase, table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The userId argument is compared with the uid column; it counts one page of bookmarked cards,
     * cut without an ORDER BY.
     */
    public int countBookmarkedCards(int userId, int pageSize, int offset) {
        String query = "SELECT _id FROM " + getTableName(Card.class.getSimpleName())
                + " WHERE " + Card.UID + " = " + userId + " "
                + " AND " + Card.IS_BOOKMARK + " = 1 LIMIT " + pageSize + " OFFSET " + offset;

        Cursor cursor;
        int count = 0;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
          cursor = SQLiteInstrumentation.rawQuery(mDatabase,query,null);

        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts every bookmarked card whose uid equals the userId argument, with no page limit.
     */
    public int countBookmarkedCardsByUid(int userId, int pageSize) {
        String query = "SELECT _id FROM " + getTableName(Card.class.getSimpleName())
                + " WHERE " + Card.UID + " = " + userId + " AND " + Card.IS_BOOKMARK + " = 1";

        int count = 0;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query, null);

        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Moves every row with status 4 or 5 to status 1 across all uid values; rows with other
     * statuses are untouched, and true is returned even when no row changed.
     */
    public boolean markOfflineContentQueued() {
        try {
            final String query = "UPDATE " + getTableName(OfflineContent.class.getSimpleName())
                    + " SET " + OfflineContent.STATUS +" = 1 WHERE " + OfflineContent.STATUS + " = 4 OR "
                    + OfflineContent.STATUS + " = 5";
            if (!(mDatabase instanceof SQLiteDatabase)) {
                mDatabase.execSQL(query);
            } else {
                SQLiteInstrumentation.execSQL(mDatabase, query);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getOfflineContentCount : " + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Logs each User row as space-separated values of its first 13 columns, read by position in
     * the table's physical column order; with no rows only the header and trailing lines are
     * logged.
     */
    public void logUserTable() {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Table User values");

        String tabUser = getTableName(User.class.getSimpleName());
        String query = "SELECT * FROM " + tabUser;

        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase,query, null);

        if (cursor != null) {
            // The table must have at least 13 columns, since each index up to 12 is read on every
            // row.
            int colCount = 13;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < colCount; i++) {
                        if (i >= 3 && i != colCount - 1) {
                            // columns 0-2 and 12 are read as integers, the others as text
                            row.append(cursor.getString(i));
                        } else {
                            row.append(cursor.getInt(i));
                        }
                        row.append(" ");
                    }

                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Values: " + row.toString());
                } while (cursor.moveToNext());
            }
        }

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("\n");

        cursor.close();
    }
    /**
     * The argument is compared with the user_id column, not with uid, and true means at least one
     * stored row has that user_id.
     */
    public boolean hasUserRecord(int uid) {
        String query = "SELECT _id FROM " + getTableName(User.class.getSimpleName())
                + " WHERE user_id = " + uid;

        int count = 0;
        Cursor cursor;
        if(!(mDatabase instanceof SQLiteDatabase))
            cursor = mDatabase.rawQuery(query,null);
        else
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, query, null);

        count = cursor.getCount();
        cursor.close();
        return count > 0;
    }
}
