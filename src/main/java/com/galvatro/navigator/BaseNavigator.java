/*
 * Centralizes screen navigation. Each open method builds an Intent through the target activity's
 * own factory method, adds the caller's arguments as extras under string keys, and starts it from
 * the given Context. It then sets the enter/stay-still animation pair on the calling Activity; two
 * methods guard that step with an Activity check. The class has no fields, so the injected
 * singleton instance and the static methods share no state and can be called in any order. Some
 * methods also add task-clearing flags, finish the caller, or start for a result with a fixed
 * request code, which decides where Back leads and where results are delivered. Every method
 * except getHomeIntent returns without effect when the Context is null.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateOrEditChannelSettings;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Ledger;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.activity.AgoraLiveStreamEndActivity;
import com.galvatro.feature.announcement.view.activity.AnnouncementActivity;
import com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity;
import com.galvatro.feature.channelList.view.activity.ChannelListActivity;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivityV2;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.diagnosis.view.DiagnosisActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderViewAllActivity;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity;
import com.galvatro.feature.learnerLedger.view.activity.LearnerLedgerActivity;
import com.galvatro.feature.learnerLedger.view.activity.LedgerDetailActivity;
import com.galvatro.feature.learning.view.ELearningViewAllActivity;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity;
import com.galvatro.feature.myOrganization.view.activity.AddManagerActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.feature.organization.view.activity.OrganizationSwitcherActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayBadgesListActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.people.view.activity.PeopleV3Activity;
import com.galvatro.feature.perfectPitch.view.activity.AddScriptActivity;
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity;
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.programRegistration.view.activity.ProgramRegistrationActivity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectViewSubmissionActivity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.user.view.activity.PeopleActivity;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection scope; with no fields, the shared instance carries nothing from one
 * caller to the next.
 */
@Singleton
public class BaseNavigator {
    /**
     * Empty constructor annotated so the injector can create the singleton; there is nothing to
     * configure.
     */
    @Inject
    public BaseNavigator() {

    }

    /**
     * Restarts the app at the launcher as the root of a fresh task, then finishes the caller. The
     * Context must be an Activity, because it is cast for both the animation and finish; any other
     * Context type throws ClassCastException after the start has already happened.
     */
    public void openLauncher(Context context) {
        // The null check is the pattern for nearly every method below: a null Context turns the
        // call into a silent no-op rather than an exception.
        if (context != null) {
            Intent intent = LauncherActivity.createIntent(context);
            // FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK empties the task the
            // launcher starts in, so Back cannot return to earlier screens; Android only honours
            // CLEAR_TASK when NEW_TASK is also set.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // overridePendingTransition takes effect only when called right after startActivity or
            // finish, which is why it follows the start directly; the caller is finished after
            // that.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Opens the magic-link confirmation step, passing the auth info, screen type and organization
     * under "auth_info", "screen_type" and "organization". Keys are plain strings repeated on the
     * receiving side; a mismatch reads back as null instead of failing.
     */
    public void openLoginConfirmMagicLink(Context context, AuthInfo authInfo, String screenType, Organization organization) {
        if (context != null) {
            // The factory supplies the explicit component; extras are then added to the returned
            // Intent before it is started.
            Intent intent = LoginConfirmMagicLinkActivity.newIntent(context);
            intent.putExtra("auth_info", authInfo);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("organization", organization);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the organization login screen with one boolean under "sign_up_screen"; no task flags,
     * so Back returns to the caller.
     */
    public void openLoginToOrg(Context context, boolean showSignUpScreen) {
        if (context != null) {
            Intent intent = LoginToOrgActivity.newIntent(context);
            intent.putExtra("sign_up_screen", showSignUpScreen);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens enterprise SSO login for the given organization. Only when clearTop is true does it
     * become the root of a fresh task; with false it is pushed above the caller and Back returns
     * there.
     */
    public void openLoginViaEnterpriseSso(Context context, Organization organization, boolean clearTop) {
        if (context != null) {
            Intent intent = LoginViaEnterpriseSSOActivity.newIntent(context);
            intent.putExtra("organization", organization);
            if (clearTop) {
                // Same three-flag combination as openLauncher; the caller is not finished
                // explicitly, the flags alone decide what remains in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens email login with the organization and the deep link payload. The payload key is
     * camel-case "deepLinkPayload", unlike the snake-case keys elsewhere, and must be matched
     * exactly by the receiver.
     */
    public void openLoginWithEmail(Context context, Organization organization, DeeplinkPayload deeplinkPayload) {
        if (context != null) {
            Intent intent = LoginWithEmailActivity.newIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Magic-link login takes the same three extras as openLoginWithPassword; only the target
     * activity differs between the two.
     */
    public void openLoginWithMagicLink(Context context, Organization organization, AuthInfo authInfo, DeeplinkPayload deeplinkPayload) {
        if (context != null) {
            Intent intent = LoginWithMagicLinkActivity.newIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("auth_info", authInfo);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the main login screen with organization and deep link payload. Example: clearTop false
     * from a signed-in screen pushes login above it; clearTop true starts login in a cleared task
     * so Back leaves the app instead.
     */
    public void openLogin(Context context, Organization organization, boolean clearTop, DeeplinkPayload deeplinkPayload) {
        if (context != null) {
            Intent intent = LoginActivity.newIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Password login, carrying organization, auth info and payload under the same keys the
     * magic-link and email variants use.
     */
    public void openLoginWithPassword(Context context, Organization organization, AuthInfo authInfo, DeeplinkPayload deeplinkPayload) {
        if (context != null) {
            Intent intent = LoginWithPasswordActivity.newIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("auth_info", authInfo);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens notification settings with no extras.
     */
    public void openNotificationSettings(Context context) {
        if (context != null) {
            context.startActivity(NotificationSettingsActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the notification list with no extras.
     */
    public void openNotifications(Context context) {
        if (context != null) {
            context.startActivity(NotificationsActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Starts AddScriptActivity for a result with request code 1003. The result comes back through
     * the calling Activity's onActivityResult with that code, so startActivityForResult needs an
     * Activity and the Context is cast before the call. This method and openAddScriptWithId use
     * the up-in animation instead of the side slide.
     */
    public void openAddScriptForResult(Context context) {
        if (context != null) {
            Intent intent = AddScriptActivity.createIntent(context);
            ((Activity) context).startActivityForResult(intent, 1003);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the pay wall as the root of a fresh task, so Back cannot reach the screens that were
     * beneath it; the caller is not finished explicitly here.
     */
    public void openPayWall(Context context) {
        if (context != null) {
            Intent intent = PayWallActivity.newIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Returns a new home Intent with no flags or extras; each of the four openHome methods adds
     * its own. There is no null check, so the Context goes straight to the factory.
     */
    public Intent getHomeIntent(Context context, User user) {
        return HomeV2Activity.createIntent(context);
    }

    /**
     * Same launch as openAddScriptForResult plus the script id under "script_id". Both use request
     * code 1003, so the caller's onActivityResult cannot tell the two launches apart by the code
     * alone; only the extras on the result can distinguish them.
     */
    public void openAddScriptWithId(Context context, String reScriptId) {
        if (context != null) {
            Intent intent = AddScriptActivity.createIntent(context);
            intent.putExtra("script_id", reScriptId);
            ((Activity) context).startActivityForResult(intent, 1003);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Shows the live stream end summary and then finishes the caller, so Back from the summary
     * skips the stream screen. Durations travel as a string and the three counts as ints.
     */
    public void openAgoraLiveStreamEnd(Context context, String screenType, String liveStreamTitle, String authorImage, String authorName, String authorJobTitle,
                                       String timeDuration, int joinedUsersCount, int totalCommentCount, int totalLikesCount) {
        if (context != null) {
            Intent intent = AgoraLiveStreamEndActivity.createIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("live_stream_title", liveStreamTitle);
            intent.putExtra("author_image", authorImage);
            intent.putExtra("author_name", authorName);
            intent.putExtra("author_job_title", authorJobTitle);
            intent.putExtra("total_stream_time", timeDuration);
            // Here "joined_user_list" holds an int count, while openLiveStreamEndOverview stores
            // an Integer ArrayList under the same key for a different activity; each receiver must
            // read the type its own sender writes.
            intent.putExtra("joined_user_list", joinedUsersCount);
            intent.putExtra("total_comment_count", totalCommentCount);
            intent.putExtra("total_likes_count", totalLikesCount);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Opens the secret screen with the screen type under "secret_screen", not the "screen_type"
     * key most other methods use.
     */
    public void openSecret(Context context, String screenType) {
        if (context != null) {
            Intent intent = SecretActivity.newIntent(context);
            intent.putExtra("secret_screen", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the detail version screen with no extras.
     */
    public void openDetailVersion(Context context) {
        if (context != null) {
            context.startActivity(DetailVersionActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the sign-up landing screen and finishes the caller. The whole payload object goes
     * under "hostname". No task flags are added, so finishing the caller is what keeps Back from
     * returning to it.
     */
    public void openSignUpViaDeepLinkLanding(Context context, DeeplinkPayload deeplinkPayload, boolean clearTop) {
        if (context != null) {
            Intent intent = SignUpViaDeepLinkLandingActivity.createIntent(context);
            intent.putExtra("hostname", deeplinkPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Chooses the sign-up target from the payload's organization host name. A null payload or a
     * null organization takes the else branch, so neither can cause a NullPointerException in the
     * condition.
     */
    public void openSignUpViaDeeplink(Context context, DeeplinkPayload deeplinkPayload, boolean clearTop) {
        if (context != null) {
            Intent intent;

            // Hosts flagged by PresentationUtility get the onboarding interest screen instead
            if (deeplinkPayload != null && deeplinkPayload.organization != null
                && PresentationUtility.isSpecialHostName(deeplinkPayload.organization.hostName)) {
                // The onboarding interest screen receives two fixed extras: "is_get_started" true
                // and "screen_type" "from_onboarding".
                intent = GenpactInterestActivity.createIntent(context);
                intent.putExtra("is_get_started", true);
                intent.putExtra("screen_type", "from_onboarding");
            } else {
                // Default target for every payload whose host is not flagged, including a null
                // payload.
                intent = SignUpViaDeeplinkActivity.newIntent(context);
            }

            // The payload is added after the branch so both targets receive it under "hostname",
            // the same key the landing screen uses.
            intent.putExtra("hostname", deeplinkPayload);
            // clearTop applies to whichever target was chosen; with false, the chosen screen
            // stacks above the caller.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens sign-up with organization, user and payload, all of which may be null. It uses the
     * same clearTop rule as openLogin.
     */
    public void openSignUp(Context context, Organization organization, boolean clearTop, DeeplinkPayload deeplinkPayload,
                           User user) {
        if (context != null) {
            Intent intent = SignUpActivity.newIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("user", user);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens a featured provider, identified by its content id and shown with the given title.
     */
    public void openFeaturedProvider(Context context, String featuredPremiumContentId, String title){
        if (context != null) {
            Intent intent = FeaturedProviderActivity.newIntent(context);
            intent.putExtra("featured_premium_content_id", featuredPremiumContentId);
            intent.putExtra("featured_premium_content_title", title);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the featured provider list; the query, content id and screen type travel as three
     * strings.
     */
    public void openFeaturedProviderViewAll(Context context, String searchQueryString, String featuredPremiumContentId, String screenType){
        if (context != null) {
            Intent intent = FeaturedProviderViewAllActivity.newIntent(context);
            intent.putExtra("search_query_string", searchQueryString);
            intent.putExtra("featured_premium_content_id", featuredPremiumContentId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Returns silently when notificationItem is null as well as when context is null.
     */
    public void openPeopleFromNotification(Context context, NotificationItem notificationItem) {
        if (context != null && notificationItem != null) {
            Intent intent = PeopleActivity.newIntent(context);
            // The screen type is fixed for this path, so PeopleActivity always opens in its
            // follower-notification mode here.
            intent.putExtra("people_screen_type", "notification_type_user_followers");
            // userId is always the int 0 on this path, and callers cannot supply one. It is an int
            // extra, so the receiver must read it as an int.
            intent.putExtra("userId", 0);
            intent.putExtra("notificationitem", notificationItem);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens home as the root of a fresh task carrying the deep link payload, then finishes the
     * caller, so nothing from the previous flow remains for Back.
     */
    public void openHomeWithDeepLink(Context context, DeeplinkPayload deeplinkPayload, User user,
                                     boolean afterRelatedOrganizationSwitch) {
        if (context != null) {
            Intent intent = getHomeIntent(context, user);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("deepLinkPayload", deeplinkPayload);
            // The boolean is passed through unchanged; both it and the payload may be absent or
            // null.
            intent.putExtra("after_related_organization_switch", afterRelatedOrganizationSwitch);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Same fresh-task home launch as openHomeWithDeepLink, but without a payload. It adds the
     * "disable_app_lock" flag alongside the organization-switch boolean.
     */
    public void openHomeAfterOrgSwitch(Context context, User user, boolean afterRelatedOrganizationSwitch,
                                       boolean disableAppLock) {
        if (context != null) {
            Intent intent = getHomeIntent(context, user);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("after_related_organization_switch", afterRelatedOrganizationSwitch);
            intent.putExtra("disable_app_lock", disableAppLock);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Adds only FLAG_ACTIVITY_NEW_TASK, unlike the two methods above, so the task is not cleared.
     * Only the calling Activity is removed, through finish.
     */
    public void openHomeClearTask(Context context, User user) {
        if (context != null) {
            Intent intent = getHomeIntent(context, user);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Passes the deep link as a type and identifier string pair rather than a payload object, with
     * the same flags and finish as openHomeClearTask.
     */
    public void openHomeWithDeepLinkType(Context context, String deepLinkType, String deepLinkIdentifier, User user) {
        if (context != null) {
            Intent intent = getHomeIntent(context, user);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("deep_link_type", deepLinkType);
            intent.putExtra("deep_link_identifier", deepLinkIdentifier);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * From here on, the methods are static and can be called without the injected instance.
     * Example: an image viewer call sends five extras, including the two booleans
     * "isClickOnProfilePic" and "is_gif".
     */
    public static void openImageViewer(Context context, String imageUrl, String actionbarTitle,
                                         User user, boolean isClickOnProfilePic, boolean isGif) {
        if (context != null) {
            Intent intent = ImageViewerActivity.newIntent(context);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("actionbar_title", actionbarTitle);
            intent.putExtra("user", user);
            intent.putExtra("isClickOnProfilePic", isClickOnProfilePic);
            intent.putExtra("is_gif", isGif);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens insights with eight extras. The keys mix camel case ("carouselId", "carouselIdTitle",
     * "userId") and snake case, and each must match the receiver exactly. userId is stored as an
     * int.
     */
    public static void openInsights(Context context, boolean isTrending, String carouselId,
                                    String carouselTitle, String tabName, String subTabName, int userId,
                                    String screenName, boolean isFromPublicProfile) {
        if (context != null) {
            Intent intent = InsightsActivity.newIntent(context);
            intent.putExtra("trending", isTrending);
            intent.putExtra("carouselId", carouselId);
            intent.putExtra("carouselIdTitle", carouselTitle);
            intent.putExtra("tab_name", tabName);
            intent.putExtra("sub_tab_name", subTabName);
            intent.putExtra("userId", userId);
            intent.putExtra("screen_name", screenName);
            intent.putExtra("is_from_public_profile", isFromPublicProfile);

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The team item goes under "group_data", while openGroupDetailedForTeam uses
     * EdDataConstant.teamListItemKey for the same type. The two receivers read different keys.
     */
    public static void openLeaderBoard(Context context, TeamListItem masterItem) {
        if (context != null) {
            // The factory gives the explicit component; the team item is the only argument passed.
            Intent intent = LeaderBoardActivity.createIntent(context);
            intent.putExtra("group_data", masterItem);

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the learner ledger list with no extras.
     */
    public static void openLearnerLedger(Context context) {
        if (context != null) {
            context.startActivity(LearnerLedgerActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens a single ledger entry, passed whole under "ledger".
     */
    public static void openLedgerDetail(Context context, Ledger ledger) {
        if (context != null) {
            Intent learnerLedgerDetailIntent = LedgerDetailActivity.createIntent(context);
            learnerLedgerDetailIntent.putExtra("ledger", ledger);
            context.startActivity(learnerLedgerDetailIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens channel creation with the screen type and a Channel under "Channels". The capitalised
     * key is shared with openPodCastChannelDetail. A null channel is stored as a null extra.
     */
    public static void openCreateChannel(Context context, String screenType, Channel channel) {
        if (context != null) {
            Intent intent = CreateChannelV2Activity.getStartIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("Channels", channel);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the manager dashboard with no extras.
     */
    public static void openManagerDashboard(Context context) {
        if (context != null) {
            context.startActivity(ManagerDashBoardConsumptionActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This target's factory is named buildIntent, not createIntent or newIntent; each target
     * defines its own name.
     */
    public static void openAddManager(Context context) {
        if (context != null) {
            context.startActivity(AddManagerActivity.buildIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the offline screen with no extras.
     */
    public static void openOffline(Context context) {
        if (context != null) {
            context.startActivity(OfflineActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens sign-up-by-user-info for the given organization under "organization".
     */
    public static void openSignUpViaUserInfo(Context context, Organization mOrganization) {
        if (context != null) {
            Intent intent = SignUpViaUserInfoActivity.createIntent(context);
            intent.putExtra("organization", mOrganization);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the organization switcher with no extras.
     */
    public static void openOrganizationSwitcher(Context context) {
        if (context != null) {
            context.startActivity(OrganizationSwitcherActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens pitch recording with the up-in animation. The script title travels under
     * "recorde_original_script", the same key openAnalyzePitchAfterRecording uses for the script
     * it forwards.
     */
    public static void openRecordPitch(Context context, boolean isForRecordNewPitch, String scriptTitle) {
        if (context != null) {
            Intent intent = RecordPitchActivity.newIntent(context);
            intent.putExtra("recorde_original_script", scriptTitle);
            intent.putExtra("is_for_record_new_pitch", isForRecordNewPitch);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the people list in the given mode for a channel; "channel_id" is an int extra.
     */
    public static void openPeople(Context context, String screenType, int channelId) {
        if (context != null) {
            Intent intent = PeopleActivity.newIntent(context);
            intent.putExtra("people_screen_type", screenType);
            intent.putExtra("channel_id", channelId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the newer people screen, which takes no arguments.
     */
    public static void openPeopleV3(Context context) {
        if (context != null) {
            context.startActivity(PeopleV3Activity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens a podcast channel, passing the Channel under the same "Channels" key as
     * openCreateChannel.
     */
    public static void openPodCastChannelDetail(Context context, Channel channel) {
        if (context != null) {
            Intent podCastChannelDetailIntent = PodCastExplorerChannelDetailActivity.createIntent(context);
            podCastChannelDetailIntent.putExtra("Channels", channel);
            context.startActivity(podCastChannelDetailIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the podcast explorer with no extras.
     */
    public static void openPodCastExplorer(Context context) {
        if (context != null) {
            context.startActivity(PodCastExplorerActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the pathway badges of the given user under "user".
     */
    public static void openPathwayBadges(Context context, User user) {
        if (context != null) {
            Intent intent = PathwayBadgesListActivity.createIntent(context);
            intent.putExtra("user", user);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the profile screen through its getStartIntent factory.
     */
    public static void openProfileV5(Context context) {
        if (context != null) {
            context.startActivity(ProfileV5Activity.getStartIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens program registration with no extras.
     */
    public static void openProgramRegistration(Context context) {
        if (context != null) {
            context.startActivity(ProgramRegistrationActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the bot screen with no extras.
     */
    public static void openEdBot(Context context) {
        if (context != null) {
            context.startActivity(EdBotActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens a project's submissions for the card id under "card_id".
     */
    public static void openProjectViewSubmission(Context context, String cardId) {
        if (context != null) {
            Intent intent = ProjectViewSubmissionActivity.newIntent(context);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    public static void openAnnouncement(Context context, String announcementType) {
        if (context != null) {
            // AnnouncementActivity exposes createIntent through its Kotlin Companion object (no
            // @JvmStatic), unlike most targets here.
            Intent intent = AnnouncementActivity.Companion.createIntent(context);
            // The announcement type is sent as the generic "screen_type" key rather than a
            // dedicated one.
            intent.putExtra("screen_type", announcementType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the QR code generator for a card, keyed "card_id" like the other card-based screens.
     */
    public static void openQrCodeGenerator(Context context, String cardId) {
        if (context != null) {
            Intent intent = QrCodeGeneratorActivity.createIntent(context);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the view-all list of a channel's carousel; the six extras cover channel id, label,
     * card types, custom carousel details and curator status.
     */
    public static void openChannelDetailViewAll(Context context, int channelId, String viewAllCarouselLabel,
                                                ArrayList<String> cardTypes, boolean isCustomCarousel,
                                                String customCarouselId, boolean isCurator) {
        if (context != null) {
            Intent intent = ChannelDetailViewAllActivity.newIntent(context);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("view_all_carousel_label", viewAllCarouselLabel);
            // The list of card types goes under the singular key "card_type"; the receiver must
            // read it as a list.
            intent.putExtra("card_type", cardTypes);
            intent.putExtra("is_custom_carousel", isCustomCarousel);
            intent.putExtra("custom_carousel_id", customCarouselId);
            intent.putExtra("is_curator", isCurator);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens reception either in a cleared fresh task (openInNewTask true) or stacked above the
     * caller (false).
     */
    public static void openReception(Context context, boolean openInNewTask) {
        if (context != null) {
            Intent intent = ReceptionActivity.createIntent(context);
            if (openInNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            // Unlike most methods here, the cast is guarded, so a non-Activity Context skips the
            // animation instead of throwing ClassCastException.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
            }
        }
    }

    /**
     * Opens the advanced channel settings for a result with request code 116; the result returns
     * through the calling Activity's onActivityResult with that code.
     */
    public static void openCreateOrEditChannelAdvancedSettings(Context context, CreateOrEditChannelSettings createOrEditChannelSettings,
                                                               String screenType) {
        if (context != null) {
            Intent intent = CreateOrEditChannelV2AdvancedSettingActivity.createIntent(context);
            intent.putExtra("screen_type", screenType);
            Bundle bundle = new Bundle();
            // putSerializable requires CreateOrEditChannelSettings to be Serializable. The bundle
            // is merged after "screen_type" is set, so the Intent carries both.
            bundle.putSerializable("create_edit_channel_advanced_settings", createOrEditChannelSettings);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 116);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens reception with "after_related_organization_switch" always true. No task flags are
     * added, so it stacks above the caller.
     */
    public static void openReceptionAfterOrgSwitch(Context context) {
        if (context != null) {
            Intent intent = ReceptionActivity.createIntent(context);
            intent.putExtra("after_related_organization_switch", true);
            context.startActivity(intent);
            // The same guarded cast as in openReception: a non-Activity Context only loses the
            // animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
            }
        }
    }

    /**
     * Opens a channel list with seven extras. Note that isFlowing is stored under
     * "following_channels", and the two ints go under "filter_type_channels" and
     * "channel_group_id".
     */
    public static void openChannelList(Context context, boolean isFlowing, String screenTitle,
                                       String screenType, String channelCarouselId, int sharedToGroupId,
                                       int filterForSortingAndCategory, boolean isFromViewAllChannel) {
        if (context != null) {
            Intent intent = ChannelListActivity.createIntent(context);
            intent.putExtra("channel_course_screen_type", screenType);
            intent.putExtra("channel_course_screen_title", screenTitle);
            intent.putExtra("following_channels", isFlowing);
            intent.putExtra("filter_type_channels", filterForSortingAndCategory);
            intent.putExtra("channel_carousel_id", channelCarouselId);
            intent.putExtra("channel_group_id", sharedToGroupId);
            intent.putExtra("is_from_view_all_channel", isFromViewAllChannel);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens search prefilled with the query under "search_query_string", the key the featured and
     * smart search screens also use.
     */
    public static void openSearch(Context context, String searchQueryString) {
        if (context != null) {
            Intent intent = SearchV3Activity.newIntent(context);
            intent.putExtra("search_query_string", searchQueryString);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens content analytics for a card; the key is camel-case "cardId", not "card_id".
     */
    public static void openContentAnalytics(Context context, String cardId) {
        if (context != null) {
            Intent intent = ContentAnalyticsActivity.newIntent(context);
            intent.putExtra("cardId", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The V2 screen takes the same "cardId" extra, so callers can switch between the two versions
     * without changing arguments.
     */
    public static void openContentAnalyticsV2(Context context, String cardId) {
        if (context != null) {
            Intent intent = ContentAnalyticsActivityV2.newIntent(context);
            intent.putExtra("cardId", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the course list with no extras.
     */
    public static void openCourseList(Context context) {
        if (context != null) {
            context.startActivity(CourseListActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens settings with no extras.
     */
    public static void openSettings(Context context) {
        if (context != null) {
            context.startActivity(SettingsActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens group creation with a screen type and an int "group_id"; the group id is an int here
     * as in openGroupDetailed.
     */
    public static void openCreateGroup(Context context, String screenType, int groupId) {
        if (context != null) {
            Intent intent = CreateGroupActivity.startIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the diagnosis screen with no extras.
     */
    public static void openDiagnosis(Context context) {
        if (context != null) {
            context.startActivity(DiagnosisActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the e-learning view-all screen with no extras.
     */
    public static void openELearningViewAll(Context context) {
        if (context != null) {
            context.startActivity(ELearningViewAllActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens profile editing; "is_change_password" selects the password mode.
     */
    public static void openEditProfile(Context context, boolean isForChangePassword) {
        if (context != null) {
            Intent intent = EditProfileActivity.newIntent(context);
            intent.putExtra("is_change_password", isForChangePassword);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the skill coin screen with no extras.
     */
    public static void openSkillCoin(Context context) {
        if (context != null) {
            context.startActivity(SkillCoinActivity.newIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the stream end overview and finishes the caller. All arguments are packed into one
     * Bundle and merged into the Intent.
     */
    public static void openLiveStreamEndOverview(Context context, String cardId, String totalStreamTime,
                                                 String screenType, String totalCommentCount,
                                                 ArrayList<Integer> joinedUserList) {
        if (context != null) {
            Intent intent = LiveStreamEndOverviewActivity.createIntent(context);
            Bundle bundle = new Bundle();
            bundle.putString("card_id", cardId);
            bundle.putString("total_stream_time", totalStreamTime);
            bundle.putString("screen_type", screenType);
            // Here the comment count is a String, unlike the int counts in openAgoraLiveStreamEnd,
            // so this receiver must read it with getString.
            bundle.putString("total_comment_count", totalCommentCount);
            // The joined users travel as an Integer ArrayList under "joined_user_list"; a null
            // list is stored as null.
            bundle.putIntegerArrayList("joined_user_list", joinedUserList);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Opens smart search with a query and a featured content id, under the same keys as the
     * featured provider screens.
     */
    public static void openSmartSearch(Context context, String searchQueryString, String featuredPremiumContentId) {
        if (context != null) {
            Intent intent = SmartSearchActivity.newIntent(context);
            intent.putExtra("search_query_string", searchQueryString);
            intent.putExtra("featured_premium_content_id", featuredPremiumContentId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Does nothing unless both context and data are non-null, then finishes the caller after the
     * start.
     */
    public static void openUnsubscribeAllNotifications(Context context, Uri data) {
        if (context != null && data != null) {
            Intent intent = UnsubscribeAllNotificationActivity.createIntent(context);
            // The Uri is set as the Intent data rather than as an extra, so the receiver reads it
            // through getData.
            intent.setData(data);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Opens pitch analysis for an existing card, flagging whether it came from the bottom-sheet
     * edit action.
     */
    public static void openAnalyzePitch(Context context, String cardId, boolean isFromBottomSheetEdit) {
        if (context != null) {
            Intent intent = AnalyzePitchActivity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("is_from_bottom_sheet_edit", isFromBottomSheetEdit);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens pitch analysis with a freshly recorded video. The length goes under
     * "recorde_video_length" as an int and the script under "recorde_original_script".
     */
    public static void openAnalyzePitchAfterRecording(Context context, String recordedVideoPath, int recordedVideoLength, String originalScript) {
        if (context != null) {
            Intent intent = AnalyzePitchActivity.createIntent(context);
            intent.putExtra("recorded_video_path", recordedVideoPath);
            intent.putExtra("recorde_video_length", recordedVideoLength);
            intent.putExtra("recorde_original_script", originalScript);
            // Here finish runs before overridePendingTransition; the animation call still follows
            // a start or finish directly, which is what lets it apply.
            context.startActivity(intent);
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens group details identified by an int "group_id", plus the screen type.
     */
    public static void openGroupDetailed(Context context, int groupId, String screenType) {
        if (context != null) {
            // GroupDetailedV2Activity's factory is reached through its Companion object;
            // openGroupDetailedForTeam uses the same factory.
            Intent intent = GroupDetailedV2Activity.Companion.newIntent(context);
            intent.putExtra("group_id", groupId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * teamListItemKey comes from EdDataConstant, so the sender and receiver share the key through
     * that constant.
     */
    public static void openGroupDetailedForTeam(Context context, TeamListItem teamListItem, String screenType) {
        if (context != null) {
            // Same target as openGroupDetailed, but no "group_id" is added, so a receiver reading
            // it gets its default value and must rely on the team item instead.
            Intent intent = GroupDetailedV2Activity.Companion.newIntent(context);
            intent.putExtra(EdDataConstant.teamListItemKey, teamListItem);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
