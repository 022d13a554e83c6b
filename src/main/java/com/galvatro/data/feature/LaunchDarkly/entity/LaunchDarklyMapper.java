/*
 * Converts the flag model fetched by the data layer into the domain flag object, field by field.
 * Every value is copied directly except the updated-app-version value. That value arrives as a
 * string and becomes a boolean by comparing it, through isGreaterThan, with a minimum version the
 * caller supplies. A null source still yields a new domain object whose fields are left
 * unassigned. The static methods share no state, so the injectable singleton instance is not
 * needed to call them.
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Transforms LaunchDarkly flags from the data layer to the domain layer.
 */

@Singleton
public class LaunchDarklyMapper {

    /**
     * Lets the dependency injector supply this class; it sets nothing, and both methods are
     * static, so they work without an instance.
     */
    @Inject
    public LaunchDarklyMapper() {
    }

    /**
     * Returns true only when version parses as a base-10 int strictly greater than thresholdVersion.
     * For example, "42" with threshold 41 gives true, "41" with 41 gives false, and null, "" or
     * "4.2" give false.
     */
    private static boolean isGreaterThan(String version, int thresholdVersion) {
        if (version != null) {
            try {
                // Integer.parseInt accepts a leading sign, so "-3" parses; surrounding spaces or a
                // decimal point throw and land in the catch.
                return Integer.parseInt(version) > thresholdVersion;
            } catch (Exception e) {
                // A parse failure is logged only once settings have loaded; before that it is
                // dropped silently, and in both cases the method falls through to false.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Builds a new domain flag object on every call and never returns null; with a null source
     * nothing is assigned, so androidUpdatedAppVersion is not computed either.
     */
    public static LaunchDarklyFlags toDomainLaunchDarklyFlags(com.galvatro.model.LaunchDarklyFlags launchDarklyFlags, int minimumRequiredVersion) {
        LaunchDarklyFlags Flags = new LaunchDarklyFlags();
        if (launchDarklyFlags != null) {
            Flags.galvaTroPayWall = launchDarklyFlags.galvaTroPayWall;
            Flags.mobileReaderView = launchDarklyFlags.mobileReaderView;
            Flags.androidNewCourseUi = launchDarklyFlags.androidNewCourseUi;
            Flags.iosQRCode = launchDarklyFlags.iosQRCode;
            // The only computed field: a source value "250" with minimumRequiredVersion 240 gives
            // true, while "240", null or "2.5" gives false.
            Flags.androidUpdatedAppVersion = isGreaterThan(launchDarklyFlags.androidUpdatedAppVersion, minimumRequiredVersion);
            Flags.mobileAudioOnlyMode = launchDarklyFlags.mobileAudioOnlyMode;
            Flags.mobileDisableBlurImageTransformation = launchDarklyFlags.mobileDisableBlurImageTransformation;
            Flags.multilingualContent = launchDarklyFlags.multilingualContent;
            Flags.mobileSmartSearch = launchDarklyFlags.mobileSmartSearch;
            Flags.mobileSmartSearchRating = launchDarklyFlags.mobileSmartSearchRating;
            Flags.mobileSmartSearchLevel = launchDarklyFlags.mobileSmartSearchLevel;
            Flags.mobileSmartSearchYear = launchDarklyFlags.mobileSmartSearchYear;
            Flags.forceAppUpdate = launchDarklyFlags.forceAppUpdate;
            Flags.mobileUseEuPremiumContentApi = launchDarklyFlags.mobileUseEuPremiumContentApi;
            Flags.mobileMalwareLinkScanner = launchDarklyFlags.mobileMalwareLinkScanner;
            Flags.mobileV5VerticalCarouselView = launchDarklyFlags.mobileV5VerticalCarouselView;
            Flags.enableCustomDefaultImages = launchDarklyFlags.enableCustomDefaultImages;
            Flags.mobileCardDesignV2 = launchDarklyFlags.mobileCardDesignV2;
            // Source and target names differ here: mobilePreventScreenCaptureAndRecording lands in
            // screenshotAndVideoRecordingSecurity.
            Flags.screenshotAndVideoRecordingSecurity = launchDarklyFlags.mobilePreventScreenCaptureAndRecording;
            Flags.androidIsAppAvailableOnPlayStore = launchDarklyFlags.androidIsAppAvailableOnPlayStore;
            Flags.mobileHomeV5ChatBotEnabled = launchDarklyFlags.mobileHomeV5ChatBotEnabled;
            Flags.mobileHomeV5ActivityWidget = launchDarklyFlags.mobileHomeV5ActivityWidget;
            Flags.mobileHomeV5SkillCoinsWidget = launchDarklyFlags.mobileHomeV5SkillCoinsWidget;
            Flags.mobileHomeV5AssignmentWidget = launchDarklyFlags.mobileHomeV5AssignmentWidget;
            Flags.mobileHomeV5AnnouncementWidget = launchDarklyFlags.mobileHomeV5AnnouncementWidget;
            Flags.cardStandardization = launchDarklyFlags.cardStandardization;
            Flags.mobileIsShowUserJob = launchDarklyFlags.mobileIsShowUserJob;
            Flags.isLeaderBoardV3Version = launchDarklyFlags.isLeaderBoardV3Version;
            Flags.showRichTextEditor = launchDarklyFlags.showRichTextEditor;
            Flags.mobileFilestackUploadFormatUrl = launchDarklyFlags.mobileFilestackUploadFormatUrl;
            Flags.isProgramRegistrationEnabled = launchDarklyFlags.isProgramRegistrationEnabled;
            Flags.mobileManagerDashboard = launchDarklyFlags.mobileManagerDashboard;
            Flags.mobileSideNavigationMyPlanOption = launchDarklyFlags.mobileSideNavigationMyPlanOption;
            Flags.mobileHandleSumTotalAppIntegration = launchDarklyFlags.mobileHandleSumTotalAppIntegration;
            Flags.mobileSideNavigationNewsOption = launchDarklyFlags.mobileSideNavigationNewsOption;
            Flags.biometricsAuthenticationEnable = launchDarklyFlags.biometricsAuthenticationEnable;
            Flags.smartSearchEnablePlanFilter = launchDarklyFlags.smartSearchEnablePlanFilter;
            Flags.mobileApplicationDiagnosisFeature = launchDarklyFlags.mobileApplicationDiagnosisFeature;
            Flags.isMobileSkillsPassportEnabled = launchDarklyFlags.isMobileSkillsPassportEnabled;
            Flags.mobilePicassoCardCreationFlow = launchDarklyFlags.mobilePicassoCardCreationFlow;
        }
        return Flags;
    }
}
