/*
 * Holds shared values as static fields: bundle, extra and preference keys, screen-type tags,
 * action and status words, task tags, URL and path fragments, regular expressions, charsets,
 * arrays and numeric sizes and limits. Callers read every value through the class name, so no
 * instance, setup or call order is involved. Fields that are final and set from a literal or
 * constant expression are compile-time constants, which the Java compiler copies into each class
 * that reads them, so a changed value reaches those classes only once they are recompiled. Fields
 * set from File.separator or Charset.forName, the array fields and the fields without final are
 * read at run time instead, and the static ones are set once, in textual order, when the class is
 * first initialized. The nested ScreenType class holds a further group of screen identifiers in
 * the same way.
 */
package com.galvatro.constant;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Constants for the presentation layer
 */
public class EdPresentationConstant {

    /**
     * Keys used for bundle object has
     */

    public static final String TOOLBAR_TITLE_KEY = "toolbar_title";
    /**
     * A sender and a receiver of a bundle or intent match entries by the literal text, not by the
     * constant name. Editing a value here therefore changes the key that every reader and writer
     * uses at once, but only inside code compiled against the new value.
     */
    public static final String ACTIONBAR_TITLE_KEY = "actionbar_title";
    public static final String CARD_CREATION_TYPE_KEY = "card_creation_type";
    public static final String COURSE_VIEW_DOWNLOAD_KEY = "course_view_download";
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String CONTENT_ITEM_DOWNLOAD_KEY = "content_item_download_key";
    public static final String SAVE_LOCATION_TYPE_KEY = "save_location_type";
    public static final String CAROUSEL_ID_KEY = "carousel_id";
    public static final String CAROUSEL_TYPE_KEY = "carousel_type";
    public static final String CHANNEL_CARD_HEADER_TITLE_KEY = "channel_card_header_title";
    public static final String CHANNEL_CAROUSEL_ID = "channel_carousel_id";
    public static final String SEARCH_QUERY_KEY = "search_query_string";
    public static final String FEATURED_PREMIUM_CONTENT_ID_KEY = "featured_premium_content_id";
    public static final String FEATURED_PREMIUM_CONTENT_TITLE_KEY = "featured_premium_content_title";
    public static final String SMARTCARD_ID_LIST_KEY = "smartcard_id_list";
    /**
     * The viewer key on the next line begins with this key's full text, so a startsWith test
     * against this value also matches the viewer key, while equals keeps the two apart.
     */
    public static final String LIVE_STREAM_ID_LIST_KEY = "live_steam_id_list";
    public static final String LIVE_STREAM_ID_LIST_VIEWER_KEY = "live_steam_id_list_for_viewer";
    public static final String CHANNEL_GROUP_ID = "channel_group_id";
    public static final String IS_CARD_EDITABLE_KEY = "is_card_editable";
    public static final String CHANNEL_CARD_TYPES_KEY = "channel_card_types";
    public static final String CARD_ID_KEY = "card_id";
    public static final String USER_INTEREST_KEY = "user_interest";
    public static final String SEARCH_ITEM_KEY = "searchItem";
    public static final String GA_TRACKING_ID_KEY = "GATrackingId";
    public static final String ASPIRING_ROLE_SEARCH_ITEM_KEY = "aspiring_role_searchItem";
    public static final String LEARNING_HISTORY_KEY = "learning_history";
    public static final String LEARNING_PLAN_KEY = "learning_plan";
    public static final String FIRST_DATE_KEY = "first_date";
    public static final String LAST_DATE_KEY = "last_date";
    public static final String CALENDER_NOTIFICATION_ID_KEY = "calender_notification_id";
    public static final String CALENDER_NOTIFICATION_MESSAGE_KEY = "calender_notification_message";
    public static final String CALENDER_NOTIFICATION_TITLE_KEY = "calender_notification_title";
    public static final String FOLLOWING_CHANNELS = "following_channels";
    public static final String AUTOCOMPLETE_KEY = "autocomplete";
    public static final String DEFAULT_TYPE_KEY = "default_type";
    public static final String FILTER_TYPE_CHANNELS = "filter_type_channels";
    public static final String CARD_AUTO_COMPLETE_KEY = "card_auto_complete";
    public static final String KEYWORD_KEY = "keyword";
    public static final String CARD_TYPE_KEY = "card_type";
    public static final String IS_GET_STARTED_KEY = "is_get_started";
    public static final String LAST_ACCESS_ID_KEY = "last_access_id";
    /**
     * Holds the same text as CHANNEL_TYPE further down. The two are separate fields, so editing
     * one leaves the other as it is.
     */
    public static final String CHANNEL_KEY = "channel";
    public static final String PATHWAY_CARD_DATA_KEY = "pathway_card_data";
    public static final String IS_FOR_RECORD_NEW_PITCH_KEY = "is_for_record_new_pitch";
    public static final String COMMENT_KEY = "comment";
    public static final String AUTHOR_NAME_KEY = "author_name";
    public static final String AUTHOR_IMAGE_KEY = "author_image";
    public static final String AUTHOR_JOB_TITLE_KEY = "author_job_title";
    /**
     * Holds the same text as ScreenType.CHANNEL_LIST_SCREEN_TYPE in the nested class. Each field
     * is independent, and a comparison succeeds only while both keep equal text.
     */
    public static final String CHANNEL_LIST_SCREEN_TYPE = "channel_list_screen_type";
    public static final String NEW_SUGGESTED_CHANNEL_LIST_SCREEN_TYPE = "new_suggested_channel_list_screen_type";
    public static final String PEOPLE_SCREEN_TYPE = "people_screen_type";
    public static final String SEARCH_SCREEN_TYPE = "search_screen_type";
    public static final String DISCOVER_TAB_SCREEN_TYPE = "discover_tab_screen_type";
    public static final String SEARCH_ALL_SCREEN_TYPE = "search_all_screen_type";
    public static final String EDBOT_SCREEN_TYPE = "edbot_screen_type";
    public static final String INSIGHT_SCREEN_TYPE = "insight_screen_type";
    /**
     * The letter scale in this label covers the six letters held in GRADE_LETTERS, from A to F.
     */
    public static final String GRADE_LETTER_LABEL = "Grade (A-F)";
    public static final String SCORE_100_LABEL = "Score (0-100)";
    public static final String SCORE_10_LABEL = "Score (0-10)";
    public static final String DUE_DATE_YEAR_LABEL = "Due Date (Year)";
    public static final String PATHWAY_LABEL = "Pathway";
    public static final String JOURNEY_LABEL = "Journey";
    public static final String CARD_LABEL = "Card";
    /**
     * The product is computed left to right. 60 * 60 is first worked out as the int 3600 and is
     * then widened by the 1000L factor, giving 3,600,000 milliseconds with no risk of int
     * overflow.
     */
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    /**
     * Gives 3,600,000 × 24 = 86,400,000 milliseconds. Both operands are long, so the product stays
     * long even if it is multiplied further.
     */
    public static final long ONE_DAY_MILLIS = ONE_HOUR_MILLIS * 24L;
    /**
     * Appending this text to a yyyy-MM-dd date string gives the last whole second of that day as a
     * local date-time. It carries no zone offset and no milliseconds, so the zone depends on
     * whichever parser reads it.
     */
    public static final String END_OF_DAY_TIME = "T23:59:59";
    /**
     * Both prefixes are bare letters with no trailing dot or other separator, so any code that
     * adds or strips them must handle the following character itself.
     */
    public static final String WWW_PREFIX = "www";
    public static final String UN_PREFIX = "un";
    public static String BUNDLE_KEY_NAME = "bundle_key";
    public static final String BRANCH_KEY_NAME = "branch.io.branch.key";
    public static final String DETAILED_PATHWAY_SCREEN = "detailed_pathway_screen";
    public static final String DETAILED_JOURNEY_SCREEN = "detailed_journey_screen";
    public static final String DETAILED_CARD_SCREEN = "detailed_card_screen";
    public static final String INDIVIDUAL_JOURNEY_CARD_SCREEN = "individual_journey_card_screen";
    public static final String INDIVIDUAL_JOURNEY_CARD_ID_KEY = "individual_journey_card_id";
    public static final String SHARE_SCREEN_STARTED = "share_screen_started";
    public static final String NEW_LOGIN_SCREEN = "new_login_screen";
    public static final String SUPPORT_EMAIL = "support@vendor.example";
    public static final String TERMS_OF_SERVICE_URL = "https://www.vendor.example/corp/terms-of-service/";
    public static final String PRIVACY_POLICY_URL = "https://www.vendor.example/corp/privacy-policy/";
    /**
     * Holds 100, the same value as PERCENT_100_INT and as SIZE_HUNDRED further down. Each field is
     * separate, so changing one does not move the others.
     */
    public static final int       PERCENT_HUNDRED = 100;
    /**
     * Each CODE_ constant in this class holds exactly the number spelled in its name (101 to 117,
     * 119 to 121, 67, 200, 409 and 500). A comparison against one is therefore a comparison with
     * that plain int.
     */
    public static final int          CODE_101 = 101;
    public static final int          CODE_102 = 102;
    public static final int          CODE_103 = 103;
    public static final int          CODE_104 = 104;
    public static final int          CODE_105 = 105;
    public static final int          CODE_106 = 106;
    public static final int          CODE_107 = 107;
    public static final int          CODE_108 = 108;
    public static final int          CODE_109 = 109;
    public static final int          CODE_110 = 110;
    public static final int          CODE_111 = 111;
    public static final int          CODE_112 = 112;
    public static final int          CODE_113 = 113;
    public static final int          CODE_114 = 114;
    public static final int          CODE_115 = 115;
    public static final int          CODE_116 = 116;
    public static final int          CODE_117 = 117;
    public static final int          CODE_120 = 120;
    public static final int          CODE_409 = 409;
    public static final int          CODE_67 = 67;
    /**
     * Equals 2^32 − 1, the largest unsigned 32-bit value. It needs the L suffix because it is
     * larger than Integer.MAX_VALUE (2,147,483,647). ANDing a long with it keeps only the low 32
     * bits; for example, -1L & this value gives 4,294,967,295.
     */
    public static final long MASK_32_BIT_MAX = 4294967295L;
    public static final int DEGREES_NINETY = 90;
    public static final int SIZE_ELEVEN = 11;
    public static final String AMPERSAND = "&";

    /**
     * Equals 65,535, or 2^16 − 1. ANDing an int with it keeps the low 16 bits, so 65,536 & 0xFFFF
     * gives 0 and 70,000 & 0xFFFF gives 4,464.
     */
    public static final int MASK_16_BIT_MAX = 0xFFFF;
    public static final int COUNT_FIVE = 5;
    public static final String SHARE_ACTION = "share";
    public static final String DOWNLOAD_ACTION = "download";
    /**
     * These live stream action names are in camelCase, while most of the action words nearby are
     * lower case or use underscores. String.equals is case-sensitive, so each value must be
     * matched exactly as written.
     */
    public static final String RAISE_HAND_ACTION = "raiseHand";
    public static final String ACCEPT_RAISED_HAND_ACTION = "acceptRaisedHand";
    public static final String UPDATE_MIC_AND_CAM_ACTION = "updateMicAndCamValue";
    public static final String UPDATE_MUTE_ACTION = "updateMute";
    public static final String PULL_TO_REFRESH_ACTION = "pull_to_refresh";
    public static final String EMPTY_STRING = "";
    public static final String NETWORK_DOMAIN = "partner-network.example";
    public static final String PROVIDER_SUFFIX = ".provider";
    public static final String COUNTER_KEY = "counter";
    public static final String PACKAGE_KEY = "package";
    public static final String USERS_TYPE = "users";
    public static final String PATHWAYS_KEY = "pathways";
    public static final String SKILLCOINS_KEY = "skillcoins";
    public static final String CERTIFICATE_TYPE = "certificate";
    public static final String ASSIGNMENT_TYPE = "assignment";
    public static final String TEAM_ACTIVITY_SCREEN_TYPE = "team_activity_screen_type";
    public static final String CHANNEL_TYPE = "channel";
    public static final String ACTIVITY_TYPE = "activity";
    /**
     * The status text contains a space rather than an underscore, so it matches only text spelled
     * the same way with the space.
     */
    public static final String IN_PROGRESS_STATUS = "in progress";
    public static final String SYSTEM_LOGS_KEY = "system_logs";
    public static final String TRAINING_TYPE = "training";
    public static final String DELETE_COMMENT_ACTION = "delete_comment";
    public static final String LIKE_COMMENT_ACTION = "like_comment";

    public static final String VIDEO_TYPE_FILE_KEY = "video_type_file";
    /**
     * Organisation color constants
     */
    public static final String ORG_SECONDARY_COLOR_KEY = "orgSecondaryColor";
    public static final String ORG_PRIMARY_COLOR_KEY = "orgPrimaryColor";
    /**
     * Operator words are stored in lower case, so a comparison with equals does not match "AND" or
     * "OR" unless the other side is lower case first.
     */
    public static final String AND_OPERATOR = "and";
    public static final String OR_OPERATOR = "or";
    public static final String CUSTOM_IMAGES_REGION = "custom_images_region";
    public static final String CUSTOM_BADGES_REGION = "custom_badges_region";
    public static final String CUSTOM_BADGES_BUCKET_NAME = "custom_badges_bucket_name";
    public static final String PERFECT_PITCH_BUCKET_KEY = "perfect_pitch_bucket";
    /**
     * Versioning indicators
     */
    public static final String API_VERSION_ONE = "v1";
    /**
     * Version values are bare segments with no slashes, so building a URL path from one needs a
     * separator such as SLASH on either side.
     */
    public static final String API_VERSION_TWO = "v2";
    public static final String API_VERSION_THREE = "v3";
    /**
     * Live Stream screen
     */
    public static final String LIVE_STREAM_VERSION_ONE = "live_stream_version_one";
    public static final String LIVE_STREAM_VERSION_TWO = "live_stream_version_two";
    public static final String LIVE_STREAM_END_OVERVIEW_SCREEN = "live_stream_end_overview_screen";
    public static final String BROADCASTER_END_OVERVIEW_SCREEN = "live_stream_braodcaster_end_overview_screen";
    public static final String VIEWER_END_OVERVIEW_SCREEN = "live_stream_viewer_end_overview_screen";
    public static final String LIVESTREAM_VIEWER_FOLLOW_SCREEN_TYPE = "livestream_viewer_screen_type_follow";
    public static final String LIVE_STREAM_SCREEN = "live_stream_screen";
    public static final String LIVE_STREAM_TITLE_KEY = "live_stream_title";
    public static final String TOTAL_LIKES_COUNT_KEY = "total_likes_count";
    public static final String TOTAL_COMMENT_COUNT_KEY = "total_comment_count";
    public static final String TOTAL_STREAM_TIME_KEY = "total_stream_time";
    public static final String JOINED_USER_LIST_KEY = "joined_user_list";
    public static final String LAST_LIVE_STREAM_TIME_KEY = "last_live_steam_time";
    public static final String REQUEST_PLATFORM_KEY = "request_platform";
    public static final String RECORDING_STARTED_EVENT = "recording_started";
    public static final String COMMENT_SCREEN = "comment_screen";
    public static final String RECORDED_FILE_PATH_KEY = "recorded_file_path";
    public static final String RECORDED_VIDEO_PATH_KEY = "recorded_video_path";
    public static final String IMAGE_PATH_KEY = "image_path";
    /**
     * This is the standard MessageDigest algorithm name. The Java platform requires every
     * implementation to provide SHA-256, so MessageDigest.getInstance with this name finds an
     * implementation.
     */
    public static final String SHA256_ALGORITHM = "SHA-256";
    /**
     * Channel screen type
     */
    public static final String CHANNEL_SCREEN_TYPE = "channel_screen_type";
    public static final String CHANNEL_FEATURE_CARDS_TYPE = "channel_screen_feature_cards_type";
    /**
     * Sync task tags
     */
    public static final String SYNC_COURSES_TAG = "SYNC_COURSES";
    /**
     * Work is identified by these tags through exact string comparison. Two tasks given the same
     * tag could not be told apart by a lookup on that tag, so any new tag needs text distinct from
     * the rest of this group. The upper-case and lower-case tags are different strings.
     */
    public static final String SYNC_OFFLINE_COURSE_CONTENT_DELETE_TAG = "SYNC_OFFLINE_COURESE_CONTENT_DELETE_TAG";
    public static final String SYNC_USER_ASSIGNMENT_TASK_TAG = "SYNC_USER_ASSIGNMENT_TASK_TAG";
    public static final String SYNC_BOOKMARKED_SMARTBITES_SCORE_TAG = "SYNC_BOOKMARKED_SMARTBITES_SCORE";
    public static final String SYNC_LEADER_BOARD_TASK_TAG = "SYNC_LEADER_BOARD_TASK_TAG";
    public static final String SYNC_CHANNELS_TAG = "SYNC_CHANNELS";
    public static final String SYNC_ALL_COURSES_INFO_TAG = "SYNC_ALL_COURSES_INFO";
    public static final String POST_TO_CHANNEL_TASK_TAG = "post_to_channel_task";
    public static final String DELETE_COURSE_TASK_TAG = "delete_course_task";
    public static final String UPDATE_COURSE_ITEM_STATUS_TASK_TAG = "update_course_content_item_status_task";
    public static final String UPDATE_LAST_ACCESSED_TASK_TAG = "update_last_accessed_task";
    public static final String UPDATE_DOWNLOADED_LECTURE_COUNT_TASK = "update_downloaded_lecture_count";
    public static final String SYNC_NOTIFICATIONS_TAG = "SYNC_NOTIFICATIONS";
    public static final String SYNC_INSIGHTS_TAG = "SYNC_INSIGHTS";
    public static final String SYNC_DISCOVER_PATHWAYS_TAG = "SYNC_DISCOVER_PATHWAYS";
    public static final String SYNC_FEEDS_TAG = "SYNC_FEEDS";
    public static final String SYNC_USER_STREAMS_TAG = "SYNC_USER_STREAMS";
    public static final String SYNC_UPDATE_VIDEO_STREAM_TAG = "SYNC_UPDATE_VIDEO_STREAM";
    public static final String SYNC_SUGGESTED_STREAMS_TAG = "SYNC_SUGGESTED_STREAMS";
    public static final String SYNC_SUGGESTED_CHANNELS_TAG = "SYNC_SUGGESTED_CHANNELS";
    /**
     * The stored tag is the value on the right, which differs from the constant's name. Renaming
     * the constant leaves the tag text, and so any lookup by that text, unchanged.
     */
    public static final String SYNC_SUGGESTED_CREATORS_TAG = "SYNC_SUGGESTED_EDCASTERS";
    public static final String SYNC_FOLLOWING_USERS_TAG = "SYNC_FOLLOWING_USERS";
    public static final String SYNC_FOLLOWER_USERS_TAG = "SYNC_FOLLOWER_USERS";
    public static final String SYNC_FORUM_POSTS_TAG = "SYNC_FORUM_POSTS";
    public static final String SYNC_FORUM_POST_COMMENTS_TAG = "SYNC_FORUM_POST_COMMENTS";
    public static final String SYNC_PATHWAY_SMARTBITES_TAG = "SYNC_PATHWAY_SMARTBITES";
    /**
     * Pitch feed screen type
     */
    public static final String PITCH_FEED_SCREEN_TYPE = "pitch_feed_screen_type";

    public static final String GROUP_DETAILS_SCREEN_TYPE = "group_details_screen_type";

    public static final String SMARTBITE_SCREEN_TYPE = "smartbite_screen_type";

    public static final String HOME_CUSTOM_COURSE_TAB_SCREEN_TYPE = "home_custom_course_tab_screen_type";

    public static final String HOME_FEED_SCREEN_TYPE = "home_feed_screen_type";

    public static final String NOTIFICATION_SCREEN_TYPE = "notification_screen_type";

    public static final String PROFILE_SCREEN_TYPE = "profile_screen_type";

    public static final String ADD_TO_PATHWAY_SCREEN_TYPE = "add_to_pathway_screen_type";

    public static final String STREAM_LIST_TYPE = "stream_list_type";

    public static final String USER_FOLLOWERS_NOTIFICATION_TYPE = "notification_type_user_followers";

    public static final String APP_JSON_FORMAT = "GALVATRO_JSON";

    public static final String JSON_FORMAT = "json";

    /**
     * Several fields hold 2: this one, COUNT_TWO, COUNT_TWO_STATIC, VALUE_TWO, STEP_TWO,
     * COUNT_TWO_MUTABLE and COUNT_TWO_MUTABLE2. They are independent, so editing one changes only
     * the code that reads that particular field.
     */
    public static final int COUNT_TWO_SECONDARY = 2;
    public static final int COUNT_TWO = 2;

    public static final String FALSE_STRING = "false";
    /**
     * Each path fragment starts and ends with a slash. Appending one to a base URL that already
     * ends in a slash therefore gives a double slash, while an id appended right after the
     * fragment needs no separator of its own.
     */
    public static final String WALL_PATH = "/wall/";
    public static final String TRAINING_PATH = "/training/";
    public static final String ACTIVITY_PATH = "/activity/";
    public static final String SABA_WEB_PATH = "/Saba/Web_spf/";
    /**
     * The text ends in cookie=, so the cookie value is concatenated directly after it. The nested
     * scheme URL is written without percent-encoding.
     */
    public static final String NATIVE_SAML_SCHEME_URL = "native_scheme=sampleapp://saml?cookie=";
    /**
     * This and the next deep link both begin with DEEPLINK_PREFIX and end with an empty parameter
     * (communication= or training=). The identifier is appended as the last parameter's value.
     */
    public static final String SHOW_COMMUNICATION_DEEPLINK = "/deeplink?name=showCommunication&communication=";
    public static final String SHOW_CONTENT_DEEPLINK = "/deeplink?name=showContent&training=";
    public static final String ASTERISK = "*";

    /**
     * Holds the same text as HOST_NAME_PARAM. HOSTNAME_KEY further down is a different key,
     * written without the underscore, so the two do not match.
     */
    public static final String HOST_NAME_KEY = "host_name";
    public static final String MEDIA_STORE_KEY = "media_store";
    public static final String STOP_STREAM_ACTION = "stopStream";
    public static final String END_STREAM_ACTION = "endStream";
    public static final String URI_KEY = "uri";
    public static final String COOKIE_KEY = "cookie";
    public static final String USER_ID_KEY = "user_id";
    /**
     * With String.matches, the whole input must consist of one or more ASCII letters: "Abc"
     * passes, while "abc1", "é" and the empty string fail. With Matcher.find, any run of letters
     * inside the input is enough.
     */
    public static final String LETTERS_PATTERN = "[a-zA-Z]+";
    public static final String ZIP_FILE_KEY = "zip_file";
    public static final String DRAWABLE_FOLDER = "drawable";
    public static final String DEBUG_LOGS_FILE_NAME = "galvatro_debugging_logs.html";
    /**
     * The prefix ends in an underscore, so adding a suffix and ZIP_EXTENSION completes a file
     * name; for example, the prefix + "1" + ".zip" gives galvatro_diagnosis_zipped_file_1.zip.
     */
    public static final String DIAGNOSIS_ZIP_PREFIX = "galvatro_diagnosis_zipped_file_";
    public static final String ZIP_EXTENSION = ".zip";

    /**
     * These hosts are bare names with no scheme, port or trailing slash. An equality test against
     * a URI's host matches only that exact host, not a subdomain placed in front of it.
     */
    public static final String PRIMARY_DOMAIN = "vendor.example";

    public static final String QA_DOMAIN = "vendor-qa.example";

    public static final String PREVIEW_EU_DOMAIN = "vendor-preview-eu.example";

    public static final String EU_DOMAIN = "vendor-eu.example";

    public static final String CUSTOMER_LEARNING_HOST = "learning.client-one.example";

    /**
     * The prefix ends in url=, so the target URL is appended as that parameter's value. An & or ?
     * inside a target that is not percent-encoded would be read as part of the outer query.
     */
    public static final String SABACLOUD_DEEPLINK_PREFIX = "sabacloud://maf?url=";

    public static final String SAF_KEY = "saf";
    public static final String SUMTOTAL_CONTENT_KEY = "sumtotal_content";
    public static final String FILESTACK_CONTENT_KEY = "filestackcontent";
    public static final String DEEPLINK_PREFIX = "/deeplink?";
    /**
     * Holds the same text as ORG_ID_KEY, and the next line matches ORG_NAME_KEY. They are separate
     * fields with equal values.
     */
    public static final String HOST_NAME_PARAM = "host_name";
    public static final String ORG_ID_PARAM = "org_id";
    public static final String ORG_NAME_PARAM = "org_name";

    public static final String VANITY_QA_HOST = "learn.branded-qa.example";
    public static final String VANITY_LEARN_HOST = "learn.branded.example";
    public static final String PARTNER_TEST_HOST = "test.client-two.example";
    public static final String PARTNER_LEARN_HOST = "learn.client-two.example";

    public static final String PARTNER_REGISTRATION_FLOW = "FspRegstration";

    public static final String FORBIDDEN_CONTENT_MESSAGE = "Forbidden content in the message field";

    public static final String YOUTUBE_PROVIDER = "youtube";
    public static final String OFFICE365_PROVIDER = "office365";
    public static final String GMAIL_PROVIDER = "gmail";
    public static final String APPLE_PROVIDER = "apple";
    public static final String SAML_PROVIDER = "saml";

    public static final String MICROSOFT_LOGIN_URL = "https://login.microsoftonline.com/contoso.com";
    public static final String INDIA_COUNTRY = "india";
    /**
     * Like IN_PROGRESS_STATUS, this status contains a space, so comparisons must keep the space
     * rather than an underscore.
     */
    public static final String IN_REVIEW_STATUS = "in review";
    public static final String FREE_PLAN = "free";
    public static final String PRO_PLAN = "pro";
    public static final String PREMIUM_PLAN = "premium";
    public static final String SUBSCRIPTION_PLAN = "subscription";
    public static final String PAID_PLAN = "paid";
    public static final String USD_CURRENCY = "usd";
    public static final String INR_CURRENCY = "inr";
    public static final String ZERO_STRING = "0";
    public static final String ENGLISH_LANGUAGE = "English";
    /**
     * The text equals FREE_PLAN + "/" + PAID_PLAN. It is still a separate literal, so it does not
     * follow if either plan value is edited.
     */
    public static final String FREE_OR_PAID_PLAN = "free/paid";
    /**
     * 15 minutes × 60 seconds × 1,000 milliseconds gives 900,000, held as a long.
     */
    public static final long FIFTEEN_MINUTES_MILLIS = 900000L;
    /**
     * 10 × 60 × 1,000 gives 600,000 as an int, well within int range. In mixed arithmetic with the
     * long millisecond constants it is widened to long.
     */
    public static final int TEN_MINUTES_MILLIS = 10 * 60 * 1000;
    /**
     * The lookaheads require at least one digit, one lower-case letter, one upper-case letter and
     * one character from the symbol class. [^\s]{8,} then requires the whole text to be eight or
     * more characters with no whitespace, anchored by ^ and $. Inside the class, ",-." forms a
     * range from comma to dot, which covers comma, hyphen and dot. For example, "Abcdef1!"
     * matches; "abcdef1!" fails because it has no upper-case letter; and "Abc 1!xyz" fails because
     * it contains a space.
     */
    public static final String PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$";
    public static final String ORG_ID_KEY = "org_id";
    public static final String ORG_NAME_KEY = "org_name";
    public static final String NAME_KEY = "name";
    public static final String AUTHOR_KEY = "author";
    public static final String IMAGE_URL_KEY = "image_url";
    public static final String MINUS_ONE_VALUE = "-1";
    /**
     * This is the text that String.valueOf and string concatenation produce for a null reference.
     * Comparing against it detects a null that has already been turned into text.
     */
    public static final String NULL_STRING = "null";
    public static final String SHAREPOINT_DOMAIN = "sharepoint.com";
    public static final int PAGE_SIZE_TEN = 10;
    public static final String CHANNELS_LABEL = "Channels";
    public static final String FEATURED_LABEL = "Featured";
    public static final String USER_SHARE_TYPE = "user_share";
    public static final String TEAM_SHARE_TYPE = "team_share";

    public static final String RECORDED_VIDEO_LENGTH_KEY = "recorde_video_length";
    public static final String RECORDED_ORIGINAL_SCRIPT_KEY = "recorde_original_script";
    public static final String RECORDED_TRANSLATED_SCRIPT_KEY = "recorde_translated_script";
    /**
     * The prefix and extension are joined around a middle part; for example, "VID_" + "123" +
     * MP4_EXTENSION gives "VID_123.mp4".
     */
    public static final String VIDEO_RECORDING_FILE_NAME_KEY = "video_recording_file_name";
    public static final String VIDEO_FILE_PREFIX = "VID_";
    public static final String MP4_EXTENSION = ".mp4";
    /**
     * Holds the same text as IMAGE_WILDCARD_MIME further down. The two fields are independent.
     */
    public static final String IMAGE_ANY_MIME_TYPE = "image/*";
    public static final String PROFILE_TRANSCRIPT_PREFIX = "profile_transcript_";
    public static final String PDF_EXTENSION = ".pdf";
    public static final String SCREEN_TYPE_KEY = "screen_type";
    public static final String SCREEN_TYPE_MY_PITCH_TAB_VALUE = "screen_type_my_pitch_tab";
    public static final String SCREEN_TYPE_TEAM_PITCH_TAB_VALUE = "screen_type_team_pitch_tab";
    public static final String SCREEN_TYPE_ELEVATOR_PITCH_TAB_VALUE = "screen_type_elevator_pitch_tab";
    public static final String SCREEN_TYPE_CREATE_EDIT_PATHWAY_PREVIEW_VALUE = "screen_type_create_edit_pathway_preview";
    public static final String UNFOLLOWED_CHANNELS_LABEL = "Unfollowed Channels";
    /**
     * This suffix includes the leading dot, while ZERO_MILLIS_Z further down does not. Using the
     * wrong one either drops the dot or doubles it before the milliseconds.
     */
    public static final String MILLIS_Z_SUFFIX = ".000Z";
    /**
     * Appending this to a four-digit year string gives an ISO-8601 UTC timestamp for the first
     * instant of that year. END_OF_YEAR_SUFFIX gives the last millisecond of the same year in the
     * same way.
     */
    public static final String START_OF_YEAR_SUFFIX = "-01-01T00:00:00.000Z";
    /**
     * This is a SimpleDateFormat-style pattern: the full month name, the day of the month without
     * padding, a four-digit year, the hour on a 12-hour clock, two-digit minutes and the AM/PM
     * marker. The output includes the pattern's trailing space.
     */
    public static final String DATE_TIME_PATTERN = "MMMM d, yyyy, h:mm aa ";
    /**
     * Prepending this to a year gives month/day/year order, so parsing the result needs a pattern
     * that puts the month first.
     */
    public static final String YEAR_END_PREFIX = "12/31/";
    public static final String END_OF_YEAR_SUFFIX = "-12-31T23:59:59.999Z";
    public static final String ECL_PREFIX = "ECL-";
    public static final String LANGUAGES_KEY = "languages";
    public static final String PRIMARY_VALUE = "primary";
    /**
     * Holds six entries, from index 0 ("A") to index 5 ("F"). A letter's index is its distance
     * from A, so "C" is at index 2.
     */
    public static final String[] GRADE_LETTERS = {"A", "B", "C", "D", "E", "F"};
    public static final String VIMEO_HOME_URL = "https://vimeo.com/";
    /**
     * COMPLETED_STATUS, COMPLETED_STATE and COMPLETE_STATUS differ in case or spelling. equals
     * tells all three apart, while equalsIgnoreCase treats only the first two as equal.
     */
    public static final String COMPLETED_STATUS = "Completed";
    public static final String INDIVIDUAL_TYPE = "Individual";
    public static final String GROUP_TYPE = "Group";
    public static final String UNABLE_TO_DISMISS_CARD_MESSAGE = "Unable to Dismiss Card";
    public static final String SAVE_LOCATION_KEY = "save_location";
    public static final String BOOKMARK_SCREEN_TYPE = "bookmark_screen_type";
    public static final String VIMEO_PLAYER_URL = "https://player.vimeo.com/";
    public static final String CUSTOMER_HOSTED_PROFILE_IMAGE_KEY = "customer_hosted_profile_image";
    public static final String UNFOLLOW_ACTION = "unfollow";
    /**
     * Boolean.parseBoolean ignores case and returns true only for this text. FALSE_STRING and any
     * other input parse to false.
     */
    public static String TRUE_STRING = "true";
    /**
     * Holds 150, as do LIST_LIMIT_150 and LIMIT_150. These are independent fields, so a change to
     * one limit does not carry over to the others.
     */
    public static final int DEFAULT_LIMIT_150 = 150;
    /**
     * The platform name here starts with an upper-case letter, while ANDROID_PLATFORM_LOWER is all
     * lower case. Only equalsIgnoreCase treats the two as equal.
     */
    public static final String ANDROID_PLATFORM = "Android";
    public static final String STARTED_STATUS = "started";
    public static final String BOOKMARK_PATHWAY_SCREEN = "bookmark_pathway_screen";
    public static final String GM_EXTENSION = ".gm";
    public static final String ONBOARDING_FLOW = "OnBoarding";
    public static final String MUTE_ACTION = "mute";
    public static final String SHOW_CHANGE_PASSWORD_FLAG = "show.change.password.flag";
    public static final String OLD_LOGIN_SCREEN = "old_login_screen";
    public static final String SIGN_IN_TYPE_KEY = "sign_in_type";
    public static final String SIGN_UP_SCREEN = "sign_up_screen";
    public static final String SIGN_UP_TYPE_KEY = "sign_up_type";
    public static final String INSIGHTS_KEY = "insights";
    public static final String TOPIC_KEY = "topic";
    public static final String HIDE_MEMBERS_GROUP_LIST_KEY = "hide_members_group_list";
    public static final String POST_CHANNEL_PREFERENCE_KEY = "post_channel_preference";
    public static final String COURSE_VIEW_SCREEN = "course_view_screen";
    public static final String INVITE_GROUP_SCREEN = "invite_group_screen";
    /**
     * This is a six-digit hex colour with no alpha pair. Android's Color.parseColor reads a colour
     * of this form as fully opaque.
     */
    public static final String TEAL_COLOR_HEX = "#38B6A0";
    public static final String GRADE_L_LABEL = "L";
    public static final String GRADE_M_LABEL = "M";
    public static final int SIZE_FIFTY = 50;
    public static final int SIZE_SIXTEEN = 16;
    public static final int SIZE_TWENTY = 20;

    public static final String COMPLETED_STATE = "completed";
    /**
     * Holds the same text as REJECTED_STATUS further down, with the same capital R. The two fields
     * are independent.
     */
    public static final String REJECTED_STATE = "Rejected";
    public static final String SMART_SEARCH_KEY = "smart_search";
    public static final String SEARCH_STREAM_SCREEN_TYPE = "search_stream_screen_type";
    public static final String SEARCH_INSIGHT_SCREEN_TYPE = "search_insight_screen_type";
    public static final String FEATURED_CONTENT_SEARCH_SCREEN_TYPE = "featured_content_search_screen_type";
    public static String TAXONOMY_TOPIC_KEY = "taxonomy_topic";
    public static final String SMART_SEARCH_SCREEN_TYPE = "smart_search_screen_type";
    public static final String CREATE_PATHWAY_REQUEST_KEY = "create_pathway_request";
    public static final String EDIT_PATHWAY_REQUEST_KEY = "edit_pathway_request";
    /**
     * Holds the same text as GRADE_LETTERS[0], but as a separate literal.
     */
    public static final String GRADE_A_LABEL = "A";
    public static final String ASSIGNMENT_TASK_TAG = "assignment_task";
    public static final String GROUP_PENDING_MEMBER_TYPE = "group_details_screen_pending_member_type";

    public static final String HOME_NAVIGATION_DRAWER = "home_navigation_drawer";
    public static final String PUBLIC_PROFILE_PAGE = "public_profile_page";

    public static final String CHANNEL_COURSE_SCREEN_TYPE = "channel_course_screen_type";
    public static final String CHANNEL_COURSE_SCREEN_TITLE = "channel_course_screen_title";

    public static final String CREATE_PRIVATE_CARD_DEFAULT_KEY = "create_private_card_by_default";
    public static final String IS_FIRST_BATTERY_CHECK_KEY = "is_first_battery_optimization_check";
    public static final String TRUSTED_COLLABORATORS_ENABLED_KEY = "trusted_collaborators_enabled";
    public static final String HORIZONTAL_CAROUSEL_VIEW_ALL_SCREEN = "horizontal_carousel_view_all_screen";
    public static final String LINKEDIN_PACKAGE = "com.linkedin.android";

    public static final String CREATE_ACTION = "create";
    public static final String UPDATE_ACTION = "update";
    public static final String LIKE_ACTION = "like";
    public static final String INVITE_ACTION = "invite";

    public static final String VISIT_ACTION = "visit";
    public static final String ACCEPTANCE_PROMPT_ENABLED_KEY = "acceptancePromptEnabled";
    public static final String ACCEPTANCE_PROMPT_MESSAGE_KEY = "acceptancePromptMessage";
    public static final float FIVE_FLOAT = 5.0f;
    public static final float UNIT_FRACTION = 1.0f;
    public static final int PERCENT_100_INT = 100;
    /**
     * This is the input option of an ffmpeg-style argument list. The file path goes in the
     * argument that follows it.
     */
    public static final String FFMPEG_INPUT_FLAG = "-i";
    public static final String HOSTNAME_KEY = "hostname";
    public static final String M4A_EXTENSION = ".m4a";
    public static final String M4A_MIME_TYPE = "audio/x-m4a";
    public static final String MP3_EXTENSION = ".mp3";
    /**
     * Holds the lower age bound. MAX_AGE_YEARS further down holds the upper bound of 100.
     */
    public static int MIN_AGE_YEARS = 18;
    public static final String PROVIDER_LABEL = "Provider";
    public static final String SOCIATIVE_LABEL = "Sociative";
    public static final int LIST_LIMIT_150 = 150;
    /**
     * 64 × 1,024 = 65,536, the same value as BUFFER_SIZE_64K.
     */
    public static final int CHUNK_SIZE_64K_ALT_VALUE = 65536;
    /**
     * Holds six role names in a fixed order, from "my" at index 0 to "all" at index 5. Any code
     * that indexes into the array depends on that order. The C-style brackets after the name
     * declare the same String[] type.
     */
    public static final String USER_ROLES_ARRAY[] = new String[]{"my","sub_admin","admin","member","pending","all"};
    /**
     * Holds eleven entries, and each entry's index equals its number, so NUMBER_STRINGS_ARRAY[7]
     * is "7" and the highest valid index is 10.
     */
    public static final String NUMBER_STRINGS_ARRAY [] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    public static final String FORWARD_SLASH_ALT = "/";
    public static final String COLON = ":";
    /**
     * ISO-8859-1 maps each byte to exactly one char from U+0000 to U+00FF. It is one of the
     * charsets every Java platform must support.
     */
    public static final String ISO_8859_1_CHARSET_NAME = "ISO-8859-1";
    /**
     * File.separator is not a compile-time constant, so this field is read from File at class
     * initialization. It is "/" on Unix-like systems, including Android, while SLASH and
     * FORWARD_SLASH_ALT are always "/".
     */
    public static final String FILE_SEPARATOR_ALT_VALUE = File.separator;

    public static final String SLASH = "/";
    /**
     * UTF-8 is a required charset on every Java platform, so Charset.forName finds it when the
     * class is initialized.
     */
    public static final Charset UTF_8_CHARSET_VALUE = Charset.forName("UTF-8");
    /**
     * Holds 255. ANDing a signed byte with this int gives its unsigned value from 0 to 255; for
     * example, (byte) -1 & 0xFF gives 255.
     */
    public static final int MAX_BYTE_VALUE_ALT = 0xFF;
    public static final String ACTION_KEY = "action";
    /**
     * This field refers to the same Charset object as UTF_8_CHARSET_VALUE. It must stay below that
     * field, because the compiler rejects a forward reference by simple name in a static
     * initializer.
     */
    public static final Charset DEFAULT_CHARSET_ALIAS_VALUE = UTF_8_CHARSET_VALUE;
    public static final String CHINESE_SIMPLIFIED_LABEL = "Chinese (Simplified)";
    public static final String CHINESE_TRADITIONAL_LABEL = "Chinese (Traditional)";
    public static final String CHINESE_CMN_LOCALE = "zh-CMN";
    /**
     * Holds the same text as EN_LOCALE_TAG two lines below.
     */
    public static final String ENGLISH_CODE = "en";
    public static final String CHINESE_CODE = "zh";
    public static final String EN_LOCALE_TAG = "en";
    /**
     * String.split treats its argument as a regular expression, where a lone dot matches any
     * character. Splitting on DOT, ASTERISK or QUESTION_MARK as they stand therefore needs
     * Pattern.quote or an escaped form.
     */
    public static final String DOT = ".";
    public static int SIZE_TWO_THOUSAND = 2000;

    /**
     * The suffixes run in increasing order of magnitude. Any code that picks a suffix by its
     * position depends on this order.
     */
    public static final char[] ABBREVIATION_SUFFIXES_ARRAY = {'k', 'M', 'B', 'T'};
    public static final int COUNT_ONE = 1;
    public static final int COUNT_TWO_STATIC = 2;
    public static int COUNT_TWO_MUTABLE = 2;
    public static int COUNT_TWO_MUTABLE2 = 2;
    public static final int COUNT_THREE = 3;
    public static final int COUNT_THREE_STATIC = 3;
    public static final int COUNT_TEN = 10;
    public static int SIZE_HUNDRED = 100;
    public static final int COUNT_FOURTEEN = 14;
    public static final String SELECT_LABEL = "Select";
    public static final String SELECT_FILE_LABEL = "Select File";
    public static final String SUCCESS_STATUS = "Success";
    public static String FAILED_STATUS = "failed";
    public static String SUCCESSFUL_STATUS = "Successful";
    public static String CANCELED_STATUS = "canceled";
    public static final int COUNT_SEVEN = 7;

    /**
     * String.format needs an integral argument for %d. Passing a double or a String here throws
     * IllegalFormatConversionException.
     */
    public static final String SMARTBITES_COUNT_FORMAT = "%d of total SmartBites of the feed";
    public static final String TOPICS_COUNT_FORMAT = "%d of topics";
    public static final String DRAFT_STATUS = "draft";
    public static final String APPROVED_STATUS = "Approved";
    public static final String PUBLISHED_STATUS = "published";
    public static final int COUNT_EIGHT = 8;
    public static final int SIZE_FIFTEEN = 15;
    public static final String UPCOMING_STATUS = "upcoming";
    public static final String DISMISSED_STATUS = "dismissed";
    public static final String ASSIGNED_STATUS = "assigned";
    public static final String PENDING_STATUS = "pending";
    public static final String COMPLETE_STATUS = "complete";
    public static final String LIVE_STATUS = "live";
    public static final String EXPIRED_STATUS = "Expired";
    public static String STUDENT_ROLE ="student";
    public static final String MEMBER_ROLE ="member";
    public static final String ANY_MIME_TYPE ="*/*";
    public static final String EMAIL_KEY ="email";
    public static final String GROUP_AVAILABLE_FOR_ASSIGN_KEY ="is_group_available_for_assign_preference";
    public static final String IS_CLICK_ON_PROFILE_PIC_KEY ="isClickOnProfilePic";
    public static final String BLANK_SPACE =" ";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String APPLIED_STATUS = "Applied";
    public static final String REJECTED_STATUS = "Rejected";
    public static final String JPEG_MIME_TYPE = "image/jpeg";
    public static final String IMPORT_FROM_PHONE_SOURCE = "import_from_phone";
    public static final String TEAM_ROLE_NAME ="team";

    public static final String GRAPH_USER_READ_SCOPES[] = new String[]{"User.Read"};

    /**
     * The carousel paths share the prefix "discover/carousel" and have no leading or trailing
     * slash.
     */
    public static final String DISCOVER_CAROUSEL_PATH = "discover/carousel";
    public static final String DISCOVER_CAROUSEL_CARD_PATH = "discover/carousel/customCarousel/card";
    public static final String DISCOVER_CAROUSEL_CHANNEL_PATH = "discover/carousel/customCarousel/channel";
    public static final String DISCOVER_CAROUSEL_USER_PATH = "discover/carousel/customCarousel/user";
    public static final String IS_DISABLE_DOWNLOAD_KEY = "is_disable_download_content";
    public static final String HOME_TODAY_LEARNING_SCREEN_TYPE = "home_today_learning_screen_type";
    public static final String SEARCH_PATHWAY_SCREEN = "search_pathway_screen";
    public static final String DYNAMIC_PATHWAY_SCREEN = "dynamic_pathway_screen";
    public static final String ASSIGN_TO_ME_SCREEN = "assign_to_me_screen";
    public static final String IS_MY_ASSIGNMENT_FEED_KEY = "is_my_assignment_enable_feed";
    public static final String IS_MY_ASSIGNMENT_LEARN_KEY = "is_my_assignment_enable_learn";
    public static final String GROUP_ID_KEY = "group_id";

    public static final String DEFAULT_VALUE = "default";

    public static final int SEMI_TRANSPARENT_BLACK = 1895825408;
    /**
     * 2 × 1,024 × 1,024 gives 2,097,152 bytes. TEN_MB_BYTES further down is 10 × 1,048,576, or
     * 10,485,760.
     */
    public static final int TWO_MB_BYTES = 2097152;
    public static final String DEVELOPER_PASSWORD = "DEVELOPER_PASSWORD_PLACEHOLDER";
    public static final String REQUEST_TYPE_KEY = "request_type";
    public static final int YEAR_1971 = 1971;
    /**
     * This is a relative path with a hard-coded "/", so its folder is resolved against whatever
     * base directory the caller joins it to.
     */
    public static final String APP_DOWNLOADS_FOLDER = "com.galvatro/app_downloads";
    public static final String ADD_SKILL_DATA_KEY = "add_skill_data";
    public static final String CAREER_ADVISOR_SCREEN_TYPE = "career_advisor_screen_type";
    public static final String YOUTUBE_SHORT_HOST = "youtu.be";
    public static final String OFFLINE_SCREEN_TYPE = "offline_screen_type";
    public static final String YOUTUBE_URL = "https://www.youtube.com";
    /**
     * The URL ends in v=, so the video id is appended directly to form a watch link.
     */
    public static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=";
    /**
     * The text begins with & so it goes after an existing query string, and it ends with a literal
     * question mark after the equals sign.
     */
    public static final String ACTIVITY_QUERY_PARAM = "&activity=?";
    public static final int SIZE_THOUSAND = 1000;
    public static final String TEAM_JOINED_AT_KEY = "team_joined_at";
    public static final int CODE_200 = 200;
    public static final String FOLLOW_ACTION = "follow";
    public static final String IS_GIF_KEY = "is_gif";
    public static final int CODE_500 = 500;
    public static final int CODE_119 = 119;
    /**
     * In a String.format pattern, a lone % starts a conversion and a literal percent must be
     * written as %%. This value works unchanged only as an argument or in plain concatenation.
     */
    public static final String PERCENT_SIGN = "%";
    public static final float ZERO_POINT_THREE_FLOAT = 0.3f;
    public static final int CODE_121 = 121;
    public static final String RECORD_SCREEN_KEY = "record_screen";
    public static final String FEATURED_CONTENT_SCREEN_TYPE = "featured_content_screen_type";
    public static final String JOURNEY_TYPE = "journey";
    public static final int LIMIT_999 = 999;
    public static final String RECORD_AUDIO_KEY = "record_audio";
    public static final String ZERO_MILLIS_Z = "000Z";
    public static int NINETY_EIGHT = 98;
    public static final String COMMA = ",";
    public static final String PRIVATE_LABEL = "Private";
    /**
     * Asia/Kolkata and Asia/Calcutta (two lines down) are both IANA time-zone IDs for the same
     * zone, the second being the older alias. Comparing the ID strings directly does not treat
     * them as equal.
     */
    public static final String KOLKATA_TIME_ZONE = "Asia/Kolkata";
    public static final String ANYONE_VALUE = "anyone";
    public static final String CALCUTTA_TIME_ZONE = "Asia/Calcutta";
    public static final int ZERO = 0;
    public static final String CONSUMER_REDIRECT_URI_KEY = "consumer_redirect_uri";
    public static final String SAML_FINISH_URL = "sampleapp://sso/saml/finish/";
    public static final String CDN_UPLOADS_PATH = "cdn/uploads";
    public static final String AT_SIGN = "@";
    public static final String FILE_HASH_KEY = "file_hash";
    public static final String QUESTION_MARK = "?";
    public static final String UL_CLOSE_TAG = "</ul>";
    /**
     * The prefix ends in "p:", so the value is appended directly after the colon.
     */
    public static final String SECURITY_PREFIX = "security=p:";
    public static final String EQUALS_SIGN = "=";
    public static final String VIDEO_ROLE_PLAY_SCREEN_TYPE = "video_role_play_screen_type";
    public static final String LOADING_DATA_ONLY_KEY = "loading_data_only";
    public static final String FORBIDDEN_KEY = "forbidden";
    /**
     * Appended to a singular label, this forms a simple plural, so "Channel" + "s" gives
     * "Channels".
     */
    public static final String PLURAL_SUFFIX = "s";
    public static final int VALUE_ONE = 1;
    public static int LIVE_STREAM_COMMENTS_LIMIT = 15;
    public static final int SIZE_TWENTY_TWO = 22;
    public static final String OPEN_ACTION = "open";
    public static final String SKILLS_KEY = "skills";
    public static final String MP4_FORMAT = "mp4";
    public static final String IS_CHANGE_PASSWORD_KEY = "is_change_password";
    public static final String EXPANDABLE_COMMENT_BOX_PREFERENCE_KEY = "expandable_comment_box_preference";
    public static String WORKING_PROFESSIONAL_ROLE = "working professional";
    public static final int VALUE_THREE = 3;
    public static final String NEW_ANONYMOUS_USER = "new-anonymous-user";
    /**
     * This is the standard javax.crypto.Mac algorithm name. HmacSHA1 is one of the Mac algorithms
     * every Java platform must provide.
     */
    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    public static final String HOME_V2_SCREEN_TYPE = "home_v2_screen_type";
    public static String UNEMPLOYED_STATUS = "unemployed";
    public static final int STEP_ONE = 1;
    public static final String IMAGE_WILDCARD_MIME = "image/*";
    public static final String CREATE_PATHWAY_SCREEN = "create_pathway_screen";
    public static final int STEP_TWO = 2;
    public static final int COUNT_THOUSAND = 1000;
    public static int MAX_OTP_VERIFY_ATTEMPTS = 3;
    public static int LIMIT_150 = 150;
    public static final int STEP_THREE = 3;
    public static final int VALUE_TWO = 2;
    public static final String FEATURED_CARD_FEED_SCREEN_TYPE = "featured_card_feed_screen_type";
    /**
     * Both offer-status texts begin with a capital "Unemployed", while UNEMPLOYED_STATUS is lower
     * case. A startsWith test against that status does not match them unless the case is
     * normalized first.
     */
    public static String UNEMPLOYED_WITH_OFFER_STATUS = "Unemployed with job offer";
    public static final int BUFFER_SIZE_64K = 65536;
    public static final String ADD_TO_PATHWAY_SCREEN = "add_to_pathway_screen";
    public static String UNEMPLOYED_WITHOUT_OFFER_STATUS = "Unemployed without job offer";
    public static final int LIMIT_TEN = 10;
    public static int COUNT_THREE_MUTABLE2 = 3;
    public static final int LIMIT_TWO_THOUSAND = 2000;
    public static final String ANDROID_PLATFORM_LOWER = "android";
    /**
     * Both buffer sizes are powers of two: 4,096 is 2^12, and 512 two lines down is 2^9.
     */
    public static final int BUFFER_SIZE_4K = 4096;
    public static int PIN_CODE_PAGE_SIZE = 20;
    public static final int BUFFER_SIZE_512 = 512;
    public static final int SIZE_FOURTEEN = 14;
    public static final String ADMIN_ROLE = "admin";
    public static final String STREAM_SCREEN_TYPE = "stream_screen_type";
    public static final String OVERVIEW_KEY = "overview";
    public static final String SUGGESTED_STREAM_LIST_TYPE = "suggested_stream_list_type";
    public static final String IDENTITY_KEY = "identity";
    public static final String CP437_CHARSET_NAME = "Cp437";
    public static final String PATHWAY_LIST_SCREEN_TYPE = "pathway_list_screen_type";
    public static final int TEN_MB_BYTES = 10485760;
    public static int MAX_AGE_YEARS = 100;

    /**
     * Screen type identifiers
     */
    public static class ScreenType {
        /**
         * The nested class is static, so its fields are read as
         * EdPresentationConstant.ScreenType.NAME with no outer instance.
         */
        public static final String PYP_DETAIL_SCREEN = "pyp_detail_screen";
        public static final String TEXT_IMAGE_DETAIL_SCREEN = "text_image_detail_screen";
        public static final String JOURNEY_DETAIL_SCREEN = "journey_detail_screen";
        public static final String PATHWAY_DETAIL_SCREEN = "pathway_detail_screen";
        public static final String PODCAST_CARD_DETAIL_SCREEN = "podcast_card_detail_screen";
        public static final String ARTICLE_DETAIL_SCREEN = "article_detail_screen";
        public static final String FILE_CARD_DETAIL_SCREEN = "file_card_detail_screen";
        public static final String SEARCH_V3_SCREEN_TYPE = "search_v3_screen_type";
        public static final String VILT_DETAIL_SCREEN = "vilt_detail_screen";
        public static final String VIDEO_STREAM_DETAIL_SCREEN = "video_stream_detail_screen";
        public static final String CURATE_CHANNEL_CONTENT_SCREEN = "curate_channel_content_screen";
        public static final String AGORA_LIVE_STREAM_SCREEN = "agora_live_stream_screen";
        public static final String AGORA_LIVESTREAM_VIEWER_SCREEN = "agora_livestream_viewer_screen";
        public static final String IRIS_LIVE_STREAM_SCREEN = "iris_live_stream_screen";
        public static final String AMA_SCREEN = "ama_screen";
        public static final String GROUP_TAB = "group_tab";
        public static final String PODCAST_EXPLORER_SCREEN = "podcast_explorer_screen";
        public static final String PODCAST_RETRY_SCREEN = "podcast_retry_screen";
        public static final String BOTTOM_SHEET_EDIT_SCREEN = "bottom_sheet_edit_screen";
        public static final String NOW_PLAYING_SCREEN = "now_playing_screen";
        public static final String ASSIGN_CARD_SCREEN = "assign_card_screen";
        public static final String SHARE_CARD_SCREEN = "share_card_screen";
        public static final String POST_TO_CHANNEL_SCREEN = "post_to_channel_screen";
        public static final String CARD_SETTINGS_SCREEN = "card_settings_screen";
        public static final String PITCH_ANALYSIS_SCREEN = "pitch_analysis_screen";
        /**
         * Holds the same text as the outer class's CREATE_PATHWAY_SCREEN. Both read the same
         * literal text, even though they are separate fields.
         */
        public static final String CREATE_PATHWAY_SCREEN = "create_pathway_screen";
        /**
         * Fields in this group that are declared without final are not compile-time constants. A
         * switch statement therefore cannot use them as case labels, and their values are read
         * from the field at run time.
         */
        public static String PEOPLE_FOLLOWING = "people_following";
        public static String USER_ASSIGNMENT = "user_assignment";
        public static String CREATE_CHANNEL_SCREEN = "create_channel_screen";
        public static String UPDATE_CHANNEL_SCREEN = "update_channel_screen";
        /**
         * Holds the same text as the outer class's CHANNEL_LIST_SCREEN_TYPE, so a value set
         * through either field compares equal to the other.
         */
        public static final String CHANNEL_LIST_SCREEN_TYPE = "channel_list_screen_type";
        public static final String CHANNEL_DETAIL_SCREEN_TYPE = "channel_detail_screen_type";
        public static final String CHANNEL_DETAIL_VIEW_ALL_SCREEN = "channel_detail_view_all_screen";
        public static String CREATE_GROUP_SCREEN = "create_group_screen";
        public static String EDIT_GROUP_SCREEN = "edit_group_screen";
        public static String PENDING_GROUP_SCREEN = "pending_group_screen";
        public static String HOME_SCREEN_V2 = "home_screen_v2";
        public static String MULTI_QUESTION_QUIZ_DETAIL_SCREEN = "multi_question_quiz_detail_screen";
        public static final String POLL_CARD_DETAIL_SCREEN = "poll_card_detail_screen";
        public static final String PROJECT_CARD_DETAIL_SCREEN = "project_card_detail_screen";
        public static final String QUIZ_CARD_DETAIL_SCREEN = "quiz_card_detail_screen";
        public static final String VIDEO_DETAIL_SCREEN = "video_detail_screen";
    }

}
