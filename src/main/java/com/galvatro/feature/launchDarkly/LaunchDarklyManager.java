/*
 * Keeps the feature-flag keys used across the app and answers, per organization, whether a flag is
 * on by passing the key and an organization id to PresentationUtility.isFeatureEnabledInSettings.
 * setLaunchDarklyFlagChangeListener reads a LaunchDarklyFlags object's fields by reflection and
 * writes their values into preferences, adding "_" plus the organization id to most keys.
 * getLaunchDarklyUser builds the user descriptor for an organization and keeps the latest one in a
 * static field. A single shared instance is created by init and handed out by get.
 */
package com.galvatro.feature.launchDarkly;

import android.app.Application;
import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class LaunchDarklyManager {

    /**
     * Flag keys. setLaunchDarklyFlagChangeListener compares the first three of
     * SCREENSHOT_AND_VIDEO_RECORDING_SECURITY, BIO_METRICS_AUTHENTICATION_ENABLE and
     * MOBILE_SMART_SEARCH against LaunchDarklyFlags field names ignoring case, so those keys must
     * match the field names apart from case.
     */
    public static String QR_CODE = "iosQRCode";
    public static String ANDROID_APP_VERSION = "androidUpdatedAppVersion";
    public static String COURSE_NEW_SECTIONS_UI = "androidNewCourseUi";
    public static String MOBILE_SMART_SEARCH = "mobileSmartSearch";
    public static String MOBILE_SMART_SEARCH_YEAR = "mobileSmartSearchYear";
    public static String MOBILE_SMART_SEARCH_RATING = "mobileSmartSearchRating";
    public static String MOBILE_SMART_SEARCH_LEVEL = "mobileSmartSearchLevel";
    public static String POST_TO_CHANNEL = "mobilePostToChannel";
    public static String MOBILE_OPEN_CHANNEL_ENABLED = "openChannelEnabled";
    /**
     * The five keys from here down are custom attribute names given to the user descriptor in
     * getLaunchDarklyUser, not flag keys.
     */
    public static String LAUNCH_DARKLY_ORG_KEY = "org";
    public static String LAUNCH_DARKLY_PACKAGE_NAME_KEY = "android-package-name";
    public static String LAUNCH_DARKLY_EMAIL_KEY = "email";
    public static String LAUNCH_DARKLY_BUILD_NUMBER_KEY = "build-number";
    public static String LAUNCH_DARKLY_BUILD_VERSION_KEY = "build-version";
    public static final String MOBILE_FILESTACK_UPLOAD_FORMAT_URL = "mobileFilestackUploadFormatUrl";
    public static final String ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE = "androidIsAppAvailableOnPlayStore";
    public static String MULTI_LANGUAGE_CONTENT = "multilingualContent";
    public static final String MOBILE_PICASSO_CARD_CREATION_FLOW = "mobilePicassoCardCreationFlow";
    public static final String MOBILE_DISABLE_BLUR_IMAGE_TRANSFORMATION = "mobileDisableBlurImageTransformation";
    public static final String MOBILE_USE_EU_PREMIUM_CONTENT_API = "mobileUseEuPremiumContentApi";
    public static final String MOBILE_V5_VERTICAL_CAROUSEL_VIEW = "mobileV5VerticalCarouselView";
    public static final String MOBILE_CARD_DESIGN_V2 = "mobileCardDesignV2";
    public static final String MOBILE_AUDIO_ONLY_MODE = "mobileAudioOnlyMode";
    public static final String MOBILE_HOME_V5_ACTIVITY_WIDGET = "mobileHomeV5ActivityWidget";
    public static final String MOBILE_HOME_V5_ASSIGNMENT_WIDGET = "mobileHomeV5AssignmentWidget";
    public static final String MOBILE_HOME_V5_ANNOUNCEMENT_WIDGET = "mobileHomeV5AnnouncementWidget";
    public static final String MOBILE_HOME_V5_SKILLCOINS_WIDGET = "mobileHomeV5SkillCoinsWidget";
    public static final String MOBILE_HOME_V5_CHAT_BOT_ENABLED = "mobileHomeV5ChatBotEnabled";
    public static final String MOBILE_MALWARE_LINK_SCANNER = "mobileMalwareLinkScanner";
    public static final String MOBILE_APPLICATION_DIAGNOSIS_FEATURE = "mobileApplicationDiagnosisFeature";
    public static final String MOBILE_SIDE_NAVIGATION_NEWS_OPTION = "mobileSideNavigationNewsOption";
    public static final String MOBILE_SIDE_NAVIGATION_MY_PLAN_OPTION_ENABLE = "mobileSideNavigationMyPlanOption";
    public static final String MOBILE_IS_SHOW_USER_JOB = "mobileIsShowUserJob";
    public static final String MOBILE_FORCE_UPDATE_APP = "forceAppUpdate";
    public static final String ENABLE_CUSTOM_DEFAULT_IMAGES = "enableCustomDefaultImages";
    public static final String MOBILE_HANDLE_SUM_TOTAL_APP_INTEGRATION = "mobileHandleSumTotalAppIntegration";
    public static final String IS_Manager_Dashboard_ENABLED = "mobileManagerDashboard";
    public static final String MOBILE_READER_VIEW = "mobileReaderView";
    public static final String BIO_METRICS_AUTHENTICATION_ENABLE = "biometricsAuthenticationEnable";
    public static final String SCREENSHOT_AND_VIDEO_RECORDING_SECURITY = "screenshotAndVideoRecordingSecurity";
    public static final String IS_MOBILE_SKILLS_PASSPORT_ENABLED = "isMobileSkillsPassportEnabled";
    public static final String IS_PROGRAM_REGISTRATION_ENABLED = "isProgramRegistrationEnabled";
    public static final String GALVATRO_PAYWALL = "galvaTroPayWall";
    public static String MOBILE_NASSCOM_ONBOARDING = "mobileNasscomOnBoarding";
    public static final String CARD_STANDARDIZATION = "cardStandardization";
    public static final String RESTRICT_TO_SUPPORT = "restrictToSupport";
    public static final String IS_LEADER_BOARD_V3_VERSION = "isLeaderBoardV3Version";
    public static final String SMART_SEARCH_ENABLE_PLAN_FILTER = "smartSearchEnablePlanFilter";
    public static final String SHOW_RICH_TEXT_EDITOR = "showRichTextEditor";
    /**
     * Shared instance; it is null until init has run, and get hands out that null.
     */
    private static LaunchDarklyManager instance;

    /**
     * Takes the organization id directly and has no guard on its value, unlike the User-based
     * checks below.
     */
    public static boolean isAppAvailableOnPlayStore(Context context, int organizationId) {
        return PresentationUtility.isFeatureEnabledInSettings(context, ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE, organizationId);
    }

    /**
     * This and each User-based check below returns false for a null user without consulting
     * settings; otherwise it looks up the key for user.organizationId.
     */
    public static boolean isMobileFilestackUploadFormatUrlEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_FILESTACK_UPLOAD_FORMAT_URL, user.organizationId);
    }

    public static boolean isCardCreationV2UiEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_PICASSO_CARD_CREATION_FLOW, user.organizationId);
    }

    public static boolean isVerticalCarouselViewEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_V5_VERTICAL_CAROUSEL_VIEW, user.organizationId);
    }

    public static boolean isCardV2DesignEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_CARD_DESIGN_V2, user.organizationId);
    }

    public static boolean isHomeActivityWidgetEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HOME_V5_ACTIVITY_WIDGET, user.organizationId);
    }

    public static boolean isHomeAssignmentWidgetEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HOME_V5_ASSIGNMENT_WIDGET, user.organizationId);
    }

    public static boolean isHomeAnnouncementWidgetEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HOME_V5_ANNOUNCEMENT_WIDGET, user.organizationId);
    }

    public static boolean isEnableCustomDefaultImages(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, ENABLE_CUSTOM_DEFAULT_IMAGES, user.organizationId);
    }

    public static boolean isMobileApplicationDiagnosisFeatureEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_APPLICATION_DIAGNOSIS_FEATURE, user.organizationId);
    }

    /**
     * Like isAppAvailableOnPlayStore, the organization id is passed on as given, with no range
     * check.
     */
    public static boolean isReaderViewEnabled(Context context, int organizationId) {
        return   PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_READER_VIEW,organizationId);
    }

    public static boolean isHomeSkillCoinWidgetEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HOME_V5_SKILLCOINS_WIDGET, user.organizationId);
    }

    public static boolean isCardStandardization(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, CARD_STANDARDIZATION, user.organizationId);
    }

    public static boolean isChatBotEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HOME_V5_CHAT_BOT_ENABLED, user.organizationId);
    }

    public static boolean isMobileSideNavigationNewsOptionEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_SIDE_NAVIGATION_NEWS_OPTION, user.organizationId);
    }

    public static boolean isManagerDashboardEnabled(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, IS_Manager_Dashboard_ENABLED, user.organizationId);
    }

    public static boolean isMobileSideNavigationMyPlanOptionEnable(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_SIDE_NAVIGATION_MY_PLAN_OPTION_ENABLE, user.organizationId);
    }
    public static boolean isMobileHandleSumTotalAppIntegration(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_HANDLE_SUM_TOTAL_APP_INTEGRATION, user.organizationId);
    }
    public static boolean isShowUserJob(Context context, User user) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, MOBILE_IS_SHOW_USER_JOB, user.organizationId);
    }

    /**
     * An orgId of zero or below returns false at once, so settings are only consulted for positive
     * ids; for example orgId 0 gives false, orgId 7 looks up the key for 7.
     */
    public static boolean isRichTextEditorEnable(Context context,int orgId){
        return orgId > 0 && PresentationUtility.isFeatureEnabledInSettings(context, SHOW_RICH_TEXT_EDITOR, orgId);
    }
    /**
     * Latest descriptor built by getLaunchDarklyUser; each call replaces it.
     */
    private static LaunchDarklyLDUser mLDUser;

    /**
     * Not synchronized and performs no creation; callers that run before init receive null.
     */
    public static LaunchDarklyManager get() {
        return instance;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * existing one.
     */
    public static synchronized LaunchDarklyManager init(final Application application) {
        if (instance != null) {
            return instance;
        }

        instance = new LaunchDarklyManager();

        return instance;
    }

    /**
     * Stores every boolean flag (and the smart search value) of the given flags object
     * in the preferences, keyed per organization where applicable.
     */
    public static void setLaunchDarklyFlagChangeListener(final LaunchDarklyFlags flags, int organizationId) {

        // The outer catch covers failures outside the per-entry handling, such as a null flags
        // argument, which fails at getClass.
        try {
            Map<String, Object> fieldValues = new HashMap<>();
            // getDeclaredFields includes private fields; a field whose reflective read throws
            // IllegalAccessException is left out of the map rather than stopping the loop.
            Field[] fields = flags.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    fieldValues.put(field.getName(), field.get(flags));
                } catch (IllegalArgumentException | IllegalAccessException ignored) {
                }
            }
            // HashMap order is unspecified, which does not matter because each entry writes its
            // own preference key.
            for (Map.Entry<String, Object> entry : fieldValues.entrySet()) {

                try {

                    // Entries whose value is null fail both instanceof tests and are skipped, so a
                    // null field never overwrites a stored preference.
                    if (entry.getValue() instanceof Boolean) {
                        String key = String.valueOf(entry.getKey());
                        // These two flags are stored under the bare field name with no
                        // organization suffix, so one value applies whichever organization was
                        // passed in.
                        if (SCREENSHOT_AND_VIDEO_RECORDING_SECURITY.equalsIgnoreCase(key)) {
                            PresentationUtility.saveBooleanPref(GalvaTroApplication.getApplication(), key, (Boolean) entry.getValue());
                        } else if (BIO_METRICS_AUTHENTICATION_ENABLE.equalsIgnoreCase(key)) {
                            PresentationUtility.saveBooleanPref(GalvaTroApplication.getApplication(), key, (Boolean) entry.getValue());
                        } else if (MOBILE_SMART_SEARCH.equalsIgnoreCase(key)) {
                            PresentationUtility.savePreference(GalvaTroApplication.getApplication(), key + "_" + organizationId, String.valueOf(entry.getValue()));
                        } else {
                            // Other booleans get the organization suffix; e.g. a field
                            // mobileCardDesignV2 set to true with organizationId 42 is saved as
                            // boolean key "mobileCardDesignV2_42".
                            PresentationUtility.saveBooleanPref(GalvaTroApplication.getApplication(), key + "_" + organizationId, (Boolean) entry.getValue());
                        }
                    } else if (entry.getValue() instanceof String) {
                        String key = String.valueOf(entry.getKey());
                        if (MOBILE_SMART_SEARCH.equalsIgnoreCase(key))
                            PresentationUtility.savePreference(GalvaTroApplication.getApplication(), key + "_" + organizationId, (String) entry.getValue());
                    }
                } catch (Exception ex) {
                    // Errors are logged only once settings have loaded; before that they are
                    // dropped silently.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught while set setFlagIntoSharedPreference==>> " + ex.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while set LaunchDarklyKeyChangeListener==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Generic form of the User-based checks for any key: a null user gives false, otherwise the
     * key is looked up for user.organizationId.
     */
    public static boolean getLaunchDarklyPermission(Context context, User user, String key) {
        return user != null && PresentationUtility.isFeatureEnabledInSettings(context, key, user.organizationId);
    }

    /**
     * organization must be non-null since its id and hostName are read directly; a null context
     * only leaves the package-name attribute null. The organization id, as a string, becomes the
     * descriptor's key, and the build version and build number attributes are fixed literals
     * rather than values read from the installed package.
     */
    public static LaunchDarklyLDUser getLaunchDarklyUser(Context context, Organization organization, String userEmail) {
        mLDUser = new LaunchDarklyLDUser.Builder(String.valueOf(organization.id))
                .custom(LAUNCH_DARKLY_ORG_KEY, organization.hostName)
                .custom(LAUNCH_DARKLY_PACKAGE_NAME_KEY, context != null ? context.getPackageName() : null)
                .custom(LAUNCH_DARKLY_EMAIL_KEY, userEmail)
                .custom(LAUNCH_DARKLY_BUILD_VERSION_KEY, "5.4.0")
                .custom(LAUNCH_DARKLY_BUILD_NUMBER_KEY, "11933")
                .build();
        // Returns the same object now held in mLDUser.
        return mLDUser;
    }
}
