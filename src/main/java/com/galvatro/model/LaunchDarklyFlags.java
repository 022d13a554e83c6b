/*
 * Feature flag values read from a JSON object whose keys are hyphenated flag names. These names
 * cannot be Java identifiers, so @SerializedName binds them. Primitive boolean fields read false
 * when a flag key is absent, so a missing flag turns its feature off, and String fields read null.
 * The serialized key, not the Java field name, must match the flag, so fields can be renamed but
 * keys cannot.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LaunchDarklyFlags {
    @SerializedName("mobile-application-diagnosis-feature")
    public boolean mobileApplicationDiagnosisFeature;
    /**
     * The Java name differs from the key leaderboard-es-datasource, so lookups in the JSON must
     * use the key text.
     */
    @SerializedName("leaderboard-es-datasource")
    public boolean isLeaderBoardV3Version;
    @SerializedName("mobile-side-navigation-my-plan-option")
    public boolean mobileSideNavigationMyPlanOption;
    @SerializedName("mobile-side-navigation-news-option")
    public boolean mobileSideNavigationNewsOption;
    /**
     * Typed as String, not boolean, so this flag yields a text value, or null when unset. Gson
     * reads a boolean JSON value into this field as its text.
     */
    @SerializedName("android-show-update-app-dialogue-box")
    public String androidUpdatedAppVersion;
    /**
     * Also a String, unlike the smartsearch flags below, which are booleans.
     */
    @SerializedName("smartsearch")
    public String mobileSmartSearch;
    @SerializedName("smartsearch-enable-level-option")
    public boolean mobileSmartSearchLevel;
    @SerializedName("smartsearch-enable-year-filter")
    public boolean mobileSmartSearchYear;
    @SerializedName("smartsearch-enable-ratings-filter")
    public boolean mobileSmartSearchRating;
    @SerializedName("android-is-app-available-on-play-store")
    public boolean androidIsAppAvailableOnPlayStore;
    @SerializedName("mobile-malware-link-scanner")
    public boolean mobileMalwareLinkScanner;
    @SerializedName("card-standardization")
    public boolean cardStandardization;
    @SerializedName("galvatro-paywall")
    public boolean galvaTroPayWall;
    @SerializedName("android-new-course-ui")
    public boolean androidNewCourseUi;
    @SerializedName("is-show-user-job")
    public boolean mobileIsShowUserJob;
    @SerializedName("mobile-program-registration")
    public boolean isProgramRegistrationEnabled;
    @SerializedName("mobile-use-eu-premium-content-api")
    public boolean mobileUseEuPremiumContentApi;
    @SerializedName("mobile-picasso-card-creation-flow")
    public boolean mobilePicassoCardCreationFlow;
    @SerializedName("multilingual-content")
    public boolean multilingualContent;
    @SerializedName("mobile-prevent-screen-capture-and-recording")
    public boolean mobilePreventScreenCaptureAndRecording;
    @SerializedName("smartsearch-enable-plan-filter")
    public boolean smartSearchEnablePlanFilter;
    @SerializedName("biometrics-authentication-enable")
    public boolean biometricsAuthenticationEnable;
    @SerializedName("mobile-manager-dashboard")
    public boolean mobileManagerDashboard;
    @SerializedName("mobile-disable-blur-image-transformation")
    public boolean mobileDisableBlurImageTransformation;
    @SerializedName("mobile-filestack-upload-format-url")
    public boolean mobileFilestackUploadFormatUrl;
    @SerializedName("ios-qr-code")
    public boolean iosQRCode;
    /**
     * The Java name enableCustomDefaultImages is bound to the key custom-default-images.
     */
    @SerializedName("custom-default-images")
    public boolean enableCustomDefaultImages;
    @SerializedName("mobile-audio-only-mode")
    public boolean mobileAudioOnlyMode;
    /**
     * The Java name mobileReaderView leaves out the word clean found in the key.
     */
    @SerializedName("mobile-clean-reader-view")
    public boolean mobileReaderView;
    @SerializedName("mobile-handle-sumtotal-app-integration")
    public boolean mobileHandleSumTotalAppIntegration;
    @SerializedName("mobile-card-design-v2")
    public boolean mobileCardDesignV2;
    @SerializedName("mobile-is-skills-passport-enabled")
    public boolean isMobileSkillsPassportEnabled;
    @SerializedName("mobile-v5-vertical-carousel-view")
    public boolean mobileV5VerticalCarouselView;
    /**
     * A JSON null for this or any primitive flag leaves the field false, because Gson skips null
     * values for primitive fields.
     */
    @SerializedName("force-app-update")
    public boolean forceAppUpdate;
    @SerializedName("mobile-homev5-activity-widget")
    public boolean mobileHomeV5ActivityWidget;

    @SerializedName("mobile-homev5-assignment-widget")
    public boolean mobileHomeV5AssignmentWidget;

    @SerializedName("mobile-homev5-skillcoins-widget")
    public boolean mobileHomeV5SkillCoinsWidget;

    @SerializedName("mobile-homev5-announcement-widget")
    public boolean mobileHomeV5AnnouncementWidget;

    @SerializedName("mobile-homev5-chatbot-enabled")
    public boolean mobileHomeV5ChatBotEnabled;

    @SerializedName("show-rich-text-editor")
    public boolean showRichTextEditor;

}
