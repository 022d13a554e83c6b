/*
 * Plain holder of feature flag values, one public field per flag and no behavior of its own. Every
 * field is a primitive boolean that reads false until assigned, except mobileSmartSearch, a String
 * that stays null until set. It is not Serializable, unlike most models in this package.
 */
package com.galvatro.domain.model;

public class LaunchDarklyFlags {
    public boolean enableCustomDefaultImages;
    public boolean iosQRCode;
    public boolean biometricsAuthenticationEnable;
    public boolean isLeaderBoardV3Version;
    /**
     * These level, year and rating booleans are separate from the String mobileSmartSearch below.
     */
    public boolean mobileSmartSearchLevel;
    public boolean mobileSmartSearchYear;
    public boolean mobileSmartSearchRating;
    /**
     * The only String flag here, so it is read as text rather than tested as a boolean, and may be
     * null.
     */
    public String mobileSmartSearch;
    public boolean mobileManagerDashboard;
    public boolean mobileAudioOnlyMode;
    public boolean mobileSideNavigationMyPlanOption;
    public boolean multilingualContent;
    public boolean mobileSideNavigationNewsOption;
    public boolean showRichTextEditor;
    public boolean smartSearchEnablePlanFilter;
    public boolean androidNewCourseUi;
    public boolean mobileHomeV5ChatBotEnabled;
    public boolean mobileCardDesignV2;
    public boolean mobileV5VerticalCarouselView;
    public boolean mobileHomeV5AssignmentWidget;
    public boolean mobileHomeV5AnnouncementWidget;
    public boolean mobileHomeV5ActivityWidget;
    public boolean androidIsAppAvailableOnPlayStore;
    public boolean mobileFilestackUploadFormatUrl;
    public boolean mobileReaderView;
    public boolean androidUpdatedAppVersion;
    public boolean forceAppUpdate;
    public boolean cardStandardization;
    public boolean mobilePicassoCardCreationFlow;
    public boolean mobileMalwareLinkScanner;
    public boolean mobileDisableBlurImageTransformation;
    public boolean mobileHomeV5SkillCoinsWidget;
    public boolean mobileApplicationDiagnosisFeature;
    public boolean isProgramRegistrationEnabled;
    public boolean mobileUseEuPremiumContentApi;
    public boolean galvaTroPayWall;
    public boolean isMobileSkillsPassportEnabled;
    public boolean mobileIsShowUserJob;
    public boolean mobileHandleSumTotalAppIntegration;
    public boolean screenshotAndVideoRecordingSecurity;
}
