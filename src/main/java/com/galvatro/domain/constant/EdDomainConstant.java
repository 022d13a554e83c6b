/*
 * Holds the app's shared constants and a few process-wide mutable flags: settings and properties
 * keys, properties file names, HTTP status codes, tenant and domain-kind strings, and format
 * strings for preference names. The static final fields with literal values are compile-time
 * constants that javac copies into every class that reads them, so a change takes effect only in
 * callers that are rebuilt. The static fields without final are shared global state. Any code in
 * the process can read or overwrite them, nothing here synchronizes access, and they return to
 * their initial values whenever the process starts.
 */
package com.galvatro.domain.constant;

public class EdDomainConstant {

  public static final String PREVIEW_DOMAIN = "preview-portal.example";

  /**
   * Each value is the exact lookup string, so changing one stops finding any entry stored or
   * configured under the old string.
   */
  public static final String KEY_NOTIFICATION_TYPE = "notification_type";
  public static final String KEY_GOOGLE_SERVER_SENDER_ID = "google.server.sender.id";
  public static final String KEY_GOOGLE_SERVER_CLIENT_ID = "google.server.client.id";
  public static final String KEY_FACEBOOK_APP_ID = "facebook.app.id";
  public static final String KEY_LINKEDIN_CONSUMER_KEY = "api.linkedin.com.consumer_key";
  public static final String KEY_LINKEDIN_CONSUMER_SECRET = "api.linkedin.com.consumer_secret";
  public static final String KEY_LINKEDIN_CUSTOM_PERMISSIONS = "api.linkedin.com.custom_permissions";
  public static final String KEY_LINKEDIN_REDIRECT_URL = "api.linkedin.com.redirect_url";
  public static final String KEY_FILESTACK_DECRYPTION = "filestack.decryption.key";
  public static final String KEY_ORG_DOMAIN_NAME = "org.domainname";
  public static final String KEY_ORG_PATTERN = "org.pattern";
  public static final String KEY_PRESCREEN_ENABLED = "prescreen.enabled";
  public static final String KEY_ENVIRONMENT_SELECTED = "environment_selected";
  public static final String KEY_SUMMARY = "summary";
  public static final String KEY_LOGIN_USER = "login_user";
  public static final String KEY_SHOW_USER_SUSPENDED_DIALOG = "show_user_suspended_dialog";
  public static final String KEY_ORG_HEADER_COLOR = "org_header_color";
  public static final String KEY_ORG_HEADER_ICON_COLOR = "org_header_icon_color";
  public static final String KEY_ORG_PRIMARY_COLOR = "org_primary_color";
  public static final String KEY_ORG_SECONDARY_COLOR = "org_seceondary_color";
  public static final String KEY_FACEBOOK_APP_NAME = "facebook.app.name";

  /**
   * These three lack final, so unlike the keys above they are read at run time and can be
   * reassigned, and every reader sees the latest value.
   */
  public static String  KEY_VIEW_TYPE = "view_type";
  public static String  KEY_CARD_ID_DATA = "card_id_data";
  public static String  KEY_CARD_LIST_ID = "card_list_id";


  public static final int VIEW_TYPE_LIST = 1;

  /**
   * -1 lies below DEFAULT_POSITION (0), so a check such as position >= 0 separates "no selection"
   * from any real index. INVALID_ID below uses the same -1.
   */
  public static final int NO_SELECTION = -1;
  public static final int DEFAULT_POSITION = 0;
  public static final int VALUE_ONE = 1;
  public static final int VALUE_ZERO = 0;

  public static final String KEY_SET_LANGUAGE = "set.language";

  public static final String QA_SERVER = "qa";
  /**
   * The development and production file names are the base SERVICES_PROPERTIES_FILE name with a
   * prefix, e.g. "production." + "services.properties".
   */
  public static final String DEVELOPMENT_SERVICES_FILE = "development.services.properties";
  public static final String PRODUCTION_SERVICES_FILE = "production.services.properties";
  public static final String SERVICES_PROPERTIES_FILE = "services.properties";
  public static final String GOOGLE_SERVICE_ACCOUNT_FILE = "google_service_account.json";
  public static final int INVALID_ID = -1;
  /**
   * Starts false in every process, and nothing in this class sets or saves it, so its value is
   * whatever code in this process last wrote.
   */
  public static boolean isDeviceRooted = false;

  public static final String KEY_PUBNUB_PUBLISH = "pubnub.publish.key";
  public static final String KEY_PUBNUB_SUBSCRIBE = "pubnub.subscribe.key";
  public static final String KEY_ACCESS_GOOGLE_CALENDAR = "access.google.calendar";

  public static final String ADMIN_GENERATED_TYPE = "AdminGenerated";

  public static final String AGORA_NAME = "agora";

  public static final String STATUS_DRAFT = "draft";
  public static final String STATUS_PUBLISHED = "published";

  /**
   * An unassigned int field, so it reads 0 until something writes it; REQUEST_CODE below is a
   * separate field that starts at -1.
   */
  public static int currentRequestCode;

  /**
   * Standard HTTP status codes for comparing with a response code, e.g. a 401 response equals
   * HTTP_UNAUTHORIZED. Their order here carries no meaning.
   */
  public static final int HTTP_UNAUTHORIZED = 401;
  public static final int HTTP_FORBIDDEN = 403;
  public static final int HTTP_BAD_REQUEST = 400;
  public static final int HTTP_NOT_FOUND = 404;
  public static final int HTTP_UNPROCESSABLE_ENTITY = 422;
  public static final int HTTP_INTERNAL_ERROR = 500;
  public static final int HTTP_TOO_MANY_REQUESTS = 429;
  public static final int HTTP_SERVICE_UNAVAILABLE = 503;

  /**
   * Both flags start false as unassigned booleans. The dialog keys after them are only string
   * names and do not hold the flags' values.
   */
  public static boolean isUserSuspended;
  public static boolean isSessionExpired;
  public static final String KEY_SHOW_SESSION_EXPIRED_DIALOG = "show_session_expired_dialog";
  public static final String KEY_SESSION_EXPIRED_TEAM_NAME = "session_expired_for_team_name";

  public static final String KEY_IRIS_APPLICATION_ID = "iris.application.id";
  public static final String KEY_AGORA_APPLICATION_ID = "agora.application.id";
  public static final String KEY_HP_CHANNEL_ID = "hp.channel.id";

  /**
   * isCacheEnabled starts true while CACHE below starts false. They are separate fields, so
   * setting one leaves the other unchanged.
   */
  public static boolean isCacheEnabled = true;
  /**
   * Not final, so logging can be switched at run time for the whole process.
   */
  public static boolean LOG_ENABLED = true;
  /**
   * Build type of this build: "debug", so the release-only start blocks in GalvaTroApplication
   * (New Relic, Intercom, CleverTap) stay unstarted.
   */
  public static final String BUILD_TYPE = "debug";
  /** The environment chosen in settings ("environment_selected"), set at start; -1 when none. */
  public static int REQUEST_CODE = -1;
  /** Cache switch set at start by GalvaTroApplication. */
  public static boolean CACHE;
  public static boolean DEBUG_INTERACTOR = true;
  public static final String KEY_TEAM = "team";
  public static String myPreferencesName = "MyPreferences";
  public static String securedPreferencesName = "SecuredPreferences";
  /**
   * Java's Formatter reads %1s as a string with a minimum width of 1, not as an argument index, so
   * it only pads and inserts a name unchanged: String.format(browserContentPreferencesFormat,
   * "team") gives "browser_content_preferences_team".
   */
  public static String browserContentPreferencesFormat = "browser_content_preferences_%1s";
  public static String browserAuthPreferencesFormat = "browser_auth_preferences_%1s";
  /**
   * User-facing message texts held in non-final fields, so code can replace them at run time.
   */
  public static String MESSAGE_DEVICE_ROOTED = "Device Rooted";
  public static String MESSAGE_CONTACT_ADMINISTRATOR = "Contact Administrator:Error Code: 90001";
  public static String MESSAGE_UNAUTHORIZED_APPLICATION = "Unauthorized application";
  /**
   * BUILD_TYPE and libraryBuildType both hold "debug", so equals(debugBuildType) is true for each
   * and equals(releaseBuildType) is false.
   */
  public static String debugBuildType = "debug";
  public static String releaseBuildType = "release";
  /**
   * Tenant identifiers are compared as exact strings with their case kept as written, so
   * "Knowledge" differs from "knowledge" under equals but matches under equalsIgnoreCase.
   */
  public static String futureSkillsNasscomTenant = "futureskillsnasscom";
  public static String futureSkillsPrimeTenant = "futureskillsprime";
  public static String beCuriousTenant = "beCurious";
  public static String wefTenant = "wef";
  public static String nasscomTenant = "nasscom";
  public static String swissReTenant = "swissre";
  public static String knowledgeTenant = "Knowledge";
  public static String necoleTenant = "Necole";
  public static String globalTenant = "global";
  public static String mlhConnectTenant = "mlhconnect";
  public static String jardinesConnectTenant = "jardinesconnect";
  public static String iobTenant = "iob";
  public static String aLearningTenant = "ALearning";
  public static String adaptAndRiseTenant = "adaptandrise";
  public static String hpLifeTenant = "hplife";
  /**
   * ISO 3166 two-letter country code, in upper case as Locale.getCountry() returns it.
   */
  public static String COUNTRY_CODE_INDIA = "IN";
  public static String developUOnlineTenant = "developuonline";
  public static String christusHealthTenant = "christushealth";
  public static String iiflMoneyversityTenant = "iiflmoneyversity";
  public static String wyndhamTenant = "wyndham";
  public static String sparkTenant = "spark";
  /**
   * Final and equal to the current sparkTenant value, so equals against either gives the same
   * answer unless sparkTenant is reassigned.
   */
  public static final String sparkSecondaryTenant = "spark";
  /**
   * Display names; previewAppName is appName followed by " Preview".
   */
  public static String appName = "GalvaTro";
  public static String sparkPrimeTestTenant = "sparkprimetest";
  public static String nineNineTestsTenant = "99tests";
  public static String myLearningHubName = "My Learning Hub";
  public static String previewAppName = "GalvaTro Preview";
  public static String vmwareLearningHubTenant = "vmwarelearninghub";
  public static String schwabTenant = "schwab";
  public static String genpactTenant = "genpact";
  public static String genpactUatTenant = "genpactuat";
  public static String ccTenant = "cc";
  public static String fspTenant = "fsp";
  public static final String iossTenant = "ioss";
  public static String learnTenant = "learn";
  public static String accentureTenant = "Accenture";
  public static String tmtcTenant = "tmtc";
  public static String dellTenant = "dell";
  public static String greenhousePortalTenant = "greenhouseportal";
  public static String abgTenant = "abg";
  public static String wiseupTenant = "wiseup";
  public static String wefQaTenant = "wefqa";
  public static String fmuTenant = "fmu";
  /**
   * Ends with a slash, so a relative path can be appended directly with no separator added.
   */
  public static final String MYIT_PORTAL_URL = "https://myit-portal.example/dwp/app/";
  /**
   * The ordinals are ENTERPRISE 0 and INDIVIDUAL 1. Anything that stores ordinal() or relies on
   * declaration order depends on this order.
   */
  public enum BUSINESS_SYSTEM {
    ENTERPRISE,
    INDIVIDUAL
  }

/**
 * Still class members even though they follow the enum. pmiTenant and newLifeTenant are final,
 * while thermoFisherTenant is not.
 */
public static final String pmiTenant = "pmi";

  public static final String newLifeTenant = "newlife";

public static String thermoFisherTenant = "thermofisher";

    // The organisation kinds that PresentationUtility compares a domain kind or host name with. Their values are not
    // in the sources; these placeholders match no real organisation, so every such check answers false and the
    // app keeps its default branding and flows.
    public static final String DOMAIN_KIND_A = "domain-kind-a";
    public static final String DOMAIN_KIND_B = "domain-kind-b";
    public static final String DOMAIN_KIND_C = "domain-kind-c";
    public static final String DOMAIN_KIND_D = "domain-kind-d";
    public static final String DOMAIN_KIND_E = "domain-kind-e";
    public static final String DOMAIN_KIND_F = "domain-kind-f";
    public static final String DOMAIN_KIND_G = "domain-kind-g";
    public static final String DOMAIN_KIND_H = "domain-kind-h";
    public static final String DOMAIN_KIND_I = "domain-kind-i";
    public static final String DOMAIN_KIND_J = "domain-kind-j";
    public static final String DOMAIN_KIND_K = "domain-kind-k";
    public static final String DOMAIN_KIND_L = "domain-kind-l";
    /**
     * The LOWER_ series runs from h to z and its values contain "lower", so DOMAIN_KIND_H and
     * DOMAIN_KIND_LOWER_H never match each other.
     */
    public static final String DOMAIN_KIND_LOWER_H = "domain-kind-lower-h";
    public static final String DOMAIN_KIND_LOWER_I = "domain-kind-lower-i";
    public static final String DOMAIN_KIND_LOWER_J = "domain-kind-lower-j";
    public static final String DOMAIN_KIND_LOWER_K = "domain-kind-lower-k";
    public static final String DOMAIN_KIND_LOWER_L = "domain-kind-lower-l";
    public static final String DOMAIN_KIND_LOWER_M = "domain-kind-lower-m";
    public static final String DOMAIN_KIND_LOWER_N = "domain-kind-lower-n";
    public static final String DOMAIN_KIND_LOWER_O = "domain-kind-lower-o";
    public static final String DOMAIN_KIND_LOWER_P = "domain-kind-lower-p";
    public static final String DOMAIN_KIND_LOWER_Q = "domain-kind-lower-q";
    public static final String DOMAIN_KIND_LOWER_R = "domain-kind-lower-r";
    public static final String DOMAIN_KIND_LOWER_S = "domain-kind-lower-s";
    public static final String DOMAIN_KIND_LOWER_T = "domain-kind-lower-t";
    public static final String DOMAIN_KIND_LOWER_U = "domain-kind-lower-u";
    public static final String DOMAIN_KIND_LOWER_V = "domain-kind-lower-v";
    public static final String DOMAIN_KIND_LOWER_W = "domain-kind-lower-w";
    public static final String DOMAIN_KIND_LOWER_X = "domain-kind-lower-x";
    public static final String DOMAIN_KIND_LOWER_Y = "domain-kind-lower-y";
    public static final String DOMAIN_KIND_LOWER_Z = "domain-kind-lower-z";
    public static final String DOMAIN_KIND_M = "domain-kind-m";
    public static final String DOMAIN_KIND_N = "domain-kind-n";
    public static final String DOMAIN_KIND_O = "domain-kind-o";
    public static final String DOMAIN_KIND_P = "domain-kind-p";
    public static final String DOMAIN_KIND_Q = "domain-kind-q";
    public static final String DOMAIN_KIND_R = "domain-kind-r";
    public static final String DOMAIN_KIND_X = "domain-kind-x";
    public static final String DOMAIN_KIND_Y = "domain-kind-y";
    public static final String DOMAIN_KIND_Z = "domain-kind-z";

    /**
     * Every value in the domain-kind block differs from every other, so a given string equals at
     * most one of these constants.
     */
    public static final String DOMAIN_KIND_OWN_LAUNCHER_LOGO = "domain-kind-own-launcher-logo";
    public static final String DOMAIN_KIND_NO_LAUNCHER_TAG_LINE = "domain-kind-no-launcher-tag-line";
    public static final String DOMAIN_KIND_BUSINESS_SYSTEM = "domain-kind-business-system";
    public static final String DOMAIN_KIND_PUBLIC_APP = "domain-kind-public-app";
    public static final String DOMAIN_KIND_WHITE_LABEL_APP = "domain-kind-white-label-app";
    public static final String DOMAIN_KIND_BRANDED_APP = "domain-kind-branded-app";
    public static final String DOMAIN_KIND_ENTERPRISE_APP = "domain-kind-enterprise-app";
    public static final String DOMAIN_KIND_PARTNER_APP = "domain-kind-partner-app";
    public static final String DOMAIN_KIND_CUSTOM_APP = "domain-kind-custom-app";
    public static final String DOMAIN_KIND_DEDICATED_APP = "domain-kind-dedicated-app";
    public static final String DOMAIN_KIND_PRIVATE_LABEL_APP = "domain-kind-private-label-app";
    public static final String DOMAIN_KIND_SSO_ONLY_APP = "domain-kind-sso-only-app";
    public static final String DOMAIN_KIND_CHANNEL_LIST_ORG = "domain-kind-channel-list-org";
    public static final String DOMAIN_KIND_HOME_PAGE_CHANNEL_ORG = "domain-kind-home-page-channel-org";
    public static final String DOMAIN_KIND_SPECIAL_COMPANY = "domain-kind-special-company";
    public static final String DOMAIN_KIND_VIRTUAL_LAB_ORG = "domain-kind-virtual-lab-org";
    public static final String DOMAIN_KIND_ABOUT_CHANNEL_ORG = "domain-kind-about-channel-org";
    public static final String DOMAIN_KIND_ORG_HOST = "domain-kind-org-host";

    // The build's domain label; every caller passes "abg" as the current label and
    // isDefaultDomainLabel compares this with it.
    public static final String CURRENT_DOMAIN_LABEL = "abg";

    // Build type of the bundled library build, like BUILD_TYPE above, and the in-app policy error mode the Google
    // sign-in warning checks (0: library builds, 1: app builds).
    public static final String libraryBuildType = "debug";
    public static final int errorToSaveInAppPolicy = 0;
}
