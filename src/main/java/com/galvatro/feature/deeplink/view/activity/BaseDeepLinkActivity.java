/*
 * Abstract activity that takes one incoming deep link, confirms the signed-in session and sends
 * the user to the matching screen. Startup runs either at once or after an app-lock unlock: build
 * the component, inject, load the logged-in user, install the security provider, then clear the
 * per-link fields and hand control to the DeepLinkHandlerView. The handler reports back through
 * handleDeepLinkResult and the route methods, and the presenter answers through the DeepLinkView
 * callbacks, which navigate and then finish after a delay. Every failure path ends in
 * handleFailure, which re-verifies the session and falls back to home or the launcher.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.feature.deeplink.view.DeepLinkView;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.security.SecurityProviderInstaller;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.view.BaseActivity;
import com.google.android.gms.security.ProviderInstaller;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public abstract class BaseDeepLinkActivity extends BaseActivity implements DeepLinkView {

    /**
     * Selects the branch taken in afterSessionVerification. 0 checks the organization and then
     * notifies the handler, 1 opens home with a cleared task, and any other value opens the
     * launcher.
     */
    public static final int VERIFICATION_TYPE_DEEP_LINK = 0;
    public static final int VERIFICATION_TYPE_FAILURE = 1;

    /**
     * Null until injectDependencies runs, which happens only after an app-lock unlock when
     * biometrics are on; routeDeepLink checks it for that reason.
     */
    @Inject public DeepLinkPresenter mDeepLinkPresenter;

    @Inject public LaunchDarklyUseCase mLaunchDarklyUseCase;

    /**
     * Bound by ButterKnife.bind in onCreate before any other step and released in onDestroy; the
     * view methods still null-check each binding.
     */
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    @BindView(R.id.progress_bar_layout) public RelativeLayout mProgressBarLayout;

    @BindView(R.id.progress_bar) public ProgressBar mProgressBar;

    @BindView(R.id.error_container) public RelativeLayout mErrorContainerLayout;

    @BindView(R.id.error_message_text_view) public AppCompatTextView mErrorMessageTextView;

    /**
     * Default error text: hideErrorView resets the label to it, and showErrorView falls back to it
     * when given a null or blank message.
     */
    @BindString(R.string.something_went_wrong_error_message) public String mSomethingWentWrongMessage;

    @BindString(R.string.qr_from_other_organization) public String mContentNotFromCurrentOrgMessage;

    @BindString(R.string.smartCard_creation_permission_error) public String mPermissionDeniedForSmartCardTab;

    @BindString(R.string.okay) public String mOkayLabel;

    /**
     * Shown as a toast by openChannel when a channel is missing or cannot be followed.
     */
    @BindString(R.string.feed_constants_comingsoon_button) public String mComingSoonLabel;

    @BindString(R.string.user_suspended_default_message) public String mLoginFailedAccountSuspenedDescription;

    /**
     * The only message openDeepLinkTarget passes to showErrorView.
     */
    @BindString(R.string.login_login_to_org_error_same_org_login) public String mUserAlreadyLoggedInWithSameOrganizationMessage;

    /**
     * Body of the dialog shown when the security provider install fails; mOKString is its only
     * button.
     */
    @BindString(R.string.security_provider_error_message) public String mSecurityProviderDialogMessage;

    @BindString(R.string.ok) public String mOKString;

    @BindString(R.string.create_smartcard) public String mCreateSmartCardLabel;

    public Unbinder unbinder;

    /**
     * Reset to null at the start of every deep-link workflow.
     */
    public EdPushNotification pushNotification;

    /**
     * Read by processLoginUserLink, saveDeepLinkBundle and openUserFromHandle. It is cleared when
     * each workflow starts, so the handler must fill it again for the current intent.
     */
    public DeeplinkPayload deeplinkPayload;

    /**
     * Consumed with pendingOrganizationName by processMagicLink; both must be non-blank after the
     * workflow reset, or the login path fails.
     */
    public String pendingJwtToken;

    public String pendingOrganizationName;

    /**
     * When set, replaces the API URL that processNewUserLogin would otherwise build from the
     * organization name.
     */
    public String pendingEndpoint;

    /**
     * Filled by loadLoggedInUser and left null if that fetch fails. Its readers fall back to 0 for
     * uid and organization id, or pass it on as null.
     */
    public User loggedInUser;

    /**
     * Set to this in onCreate and used as the Context for every navigation and utility call.
     */
    private Context context;

    /**
     * Built by createApplicationComponent with an ApplicationModule bound to this activity.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Receives both the workflow start and the resolved organization and user; while it is null,
     * both of those steps are skipped without notice.
     */
    private DeepLinkHandlerView deepLinkHandlerView;

    /**
     * Created on first use and then reused, so repeat installs from onNewIntent and onPostResume
     * share one listener.
     */
    private SecurityProviderInstaller securityProviderInstaller;

    // Set when returning from request 118 so the security provider install is retried
    private boolean returnedFromProviderInstall;

    /**
     * Clears every per-link field before delegating, so values from a previous intent (after
     * onNewIntent) cannot carry into the new link. It runs only from the provider-installed
     * callback.
     */
    private void startDeepLinkWorkflow() {
        pushNotification = null;
        deeplinkPayload = null;
        pendingJwtToken = null;
        pendingOrganizationName = null;
        pendingEndpoint = null;
        if (deepLinkHandlerView != null) {
            deepLinkHandlerView.startDeepLinkWorkflow();
        }
    }

    /**
     * Asks the session service for the user profile and forwards the result to
     * handleSessionVerified; a fetch error counts as an unverified session. No callback fires when
     * the service is null.
     */
    private void verifySession(final int afterSessionVerificationType) {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchUserProfile(new SingleSubscriber<Boolean>() {

                @Override
                public void onSuccess(Boolean isSessionVerified) {
                    handleSessionVerified(isSessionVerified, afterSessionVerificationType);
                }

                @Override
                public void onError(Throwable error) {
                    handleSessionVerified(false, afterSessionVerificationType);
                }
            });
        }
    }

    /**
     * Maps the view-all type, ignoring case, to a channel card query. For example, "journeys" with
     * channelId 42 gives "/api/v2/channels/42/cards?card_type[]=journey&filter_by_language=true".
     * A null or unrecognised type returns null, which openChannel tests with isNonBlank.
     */
    private String buildChannelViewAllUrl(DeepLinkExtraPayload payload,int channelId) {
        if ("Pathways".equalsIgnoreCase(payload.channelViewAllType)) {
            return   "/api/v2/channels/" + channelId + "/cards?card_type[]=pack&filter_by_language=true";

        } else if ("Journeys".equalsIgnoreCase(payload.channelViewAllType)) {
            return   "/api/v2/channels/" + channelId + "/cards?card_type[]=journey&filter_by_language=true";

        } else if ("Courses".equalsIgnoreCase(payload.channelViewAllType)) {
            return  "/api/v2/channels/" + channelId + "/cards?card_type[]=course&card_type[]=scorm&filter_by_language=true";

        } else if ("Streams".equalsIgnoreCase(payload.channelViewAllType)) {
            return  "/api/v2/channels/" + channelId + "/cards?card_type[]=video_stream&filter_by_language=true";

        } else if ("SmartCards".equalsIgnoreCase(payload.channelViewAllType)) {
            return   "/api/v2/channels/" + channelId
                    + "/cards?card_type[]=media&card_type[]=poll&card_type[]=training&card_type[]=project&card_type[]=quiz&filter_by_language=true";

        }
        return null;
    }

    /**
     * Both outcomes go on to installSecurityProvider, so the deep link is still handled when no
     * session user can be loaded; only the toolbar setup needs the user.
     */
    private void loadLoggedInUser() {
        mSessionManagerService.fetchSession(new SingleSubscriber<User>() {

            @Override
            public void onSuccess(User user) {
                loggedInUser = user;

                ActionBarUtil.setupBackToolbar(context, mToolbar, null, true, true, null, loggedInUser.organizationId);
                installSecurityProvider();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Unable to get LoggedInUser Organization " + error.getMessage());
                }
                installSecurityProvider();
            }
        });
    }

    /**
     * Passes the current deeplinkPayload to the sign-up landing and finishes after the delay; any
     * exception is routed to handleFailure.
     */
    public void navigateToSignUp() {
        try {
            mBaseNavigator.openSignUpViaDeepLinkLanding(this, deeplinkPayload, false);
            finishThisActivity();
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in navigateToSignUpViaDeepLinkScreen ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    /**
     * Resets the label to the default message while hiding it, so a stale custom message is not
     * shown next time.
     */
    private void hideErrorView() {
        try {
            if (mErrorContainerLayout != null) {
                mErrorContainerLayout.setVisibility(View.GONE);
            }
            if (mErrorMessageTextView != null) {
                mErrorMessageTextView.setText(mSomethingWentWrongMessage);
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in hideErrorView ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Injection must come first so that mSessionManagerService, mSessionUseCase and the presenter
     * are set; attachView then lets presenter results call back into this activity.
     */
    private void injectDependencies() {
        getApplicationComponent().injectBaseDeepLinkActivity(this);
        // The session is read in onCreate, before BaseActivity.onPostCreate hands the service its use case.
        mSessionManagerService.setUseCase(mSessionUseCase);
        mDeepLinkPresenter.attachView(this);
    }

    /**
     * A successful install starts the deep-link workflow; a failed one shows the blocking dialog.
     * It is called at startup, on each new intent, and on resume after the activity result flagged
     * in onActivityResult.
     */
    private void installSecurityProvider() {
        if (securityProviderInstaller == null) {
            securityProviderInstaller = new SecurityProviderInstaller(this, new ProviderInstaller.ProviderInstallListener() {

                @Override
                public void onProviderInstalled() {
                    startDeepLinkWorkflow();
                }

                @Override
                public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                    showSecurityProviderErrorDialog();
                }
            });
        }
        securityProviderInstaller.installSecurityProvider();
    }

    /**
     * Closing the dialog finishes the activity, so no deep link is handled without an installed
     * provider.
     */
    private void onSecurityDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Logs in with a token taken from a link. Both strings must be non-null and contain
     * non-whitespace characters, otherwise handleFailure runs. After the REST service starts on
     * the chosen endpoint, the service is cleared with the token and the presenter loads that
     * user's details. Any failure or exception also goes to handleFailure.
     */
    private void processNewUserLogin(final String jwtToken, final String organizationName) {
        try {
            if (jwtToken != null && TextUtils.getTrimmedLength(jwtToken) > 0 && organizationName != null
                    && TextUtils.getTrimmedLength(organizationName) > 0) {
                final RestAPIServiceParameters restAPI = new RestAPIServiceParameters();

                // pendingEndpoint takes precedence; otherwise the endpoint is built from the
                // organization name.
                if (pendingEndpoint != null) restAPI.endpoint = pendingEndpoint;
                else restAPI.endpoint = EdDataUtility.buildApiUrl(context, organizationName);

                mRestApiServiceRequestUseCase.executeSingleRequest(new SingleSubscriber<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSet) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Initialize Rest API Service onNext ==>> " + isSet);
                        }
                        mRestApiServiceRequestUseCase.clearService(jwtToken);
                        mDeepLinkPresenter.loadLoggedInUserDetails(jwtToken);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                        }
                        handleFailure();
                    }
                }, restAPI);
            } else {
                handleFailure();
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in processNewUserLogin ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    /**
     * Same routing with a null payload, which the channel and card branches pass on to the
     * presenter.
     */
    public void routeDeepLinkWithoutPayload(Organization organization, User user, String deepLinkType, String deepLinkValue) {
        this.routeDeepLink(organization, user, deepLinkType, deepLinkValue, null);
    }

    /**
     * Dispatches an in-app link by its type. The type is trimmed and lower-cased, so " Channel "
     * matches "channel". A null type becomes "" and ends in the default failure branch.
     */
    public void routeDeepLink(Organization organization, User user, String deepLinkType, String deepLinkValue, DeepLinkExtraPayload payload) {
        if (deepLinkType != null) {
            deepLinkType = deepLinkType.trim().toLowerCase();
        } else {
            deepLinkType = "";
        }

        switch (deepLinkType) {
            case "User":
            case "user":
                // In the user, teams, channel and user_handle branches, a null presenter means
                // nothing happens; the presenter's reply arrives later through a DeepLinkView
                // callback.
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadUserDetails(deepLinkValue);
                }
                break;

            case "teams":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadTeamDetails(deepLinkValue, false, user, organization);
                }
                break;

            case "channel":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadChannelDetails(deepLinkValue, payload);
                }
                break;

            case "user_handle":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadPublicProfile(deepLinkValue);
                }
                break;

            case "join_team":
                // Requires both a presenter and a non-blank invite value; otherwise the link
                // fails.
                if (mDeepLinkPresenter != null && PresentationUtility.isNonBlank(deepLinkValue)) {
                    mDeepLinkPresenter.acceptOrDeclineGroupInvite(user, organization, deepLinkValue, true);
                } else {
                    handleFailure();
                }
                break;

            // Tab-style types go to home unchanged, with the link value as the tab parameter, and
            // then the activity finishes.
            case "home":
            case "notifications":
            case "team":
            case "me":
            case "discover":
            case "channels":
            case "register":
            case "settings":
                navigateToTab(deepLinkType, deepLinkValue);
                break;

            // Ignores the link value and always opens the pending group list.
            case "group_invite":
                CardNavigator.openGroupList(context, EdPresentationConstant.ScreenType.PENDING_GROUP_SCREEN);
                finishThisActivity();
                break;

            // Each card-like type loads by the link value, with the user uid or 0 when no session
            // user was loaded. The organization must be non-null here because its id is read
            // directly.
            case "open_card":
            case "card":
            case "journey":
            case "show_pathway":
            case "show_livestream":
                if (mDeepLinkPresenter != null && PresentationUtility.isNonBlank(deepLinkValue)) {
                    mDeepLinkPresenter.loadCardDetails(deepLinkValue, true, loggedInUser != null ? loggedInUser.uid : 0, organization.id, payload);
                } else {
                    handleFailure();
                }
                break;

            // Uses the user argument, not the loggedInUser field, for the permission check.
            case "leaderboard":
                navigateToLeaderBoardScreen(user);
                break;

            case "course":
                CourseMetaData courseMetaData = new CourseMetaData();
                // Integer.parseInt throws on a null or non-numeric value; that case takes the
                // failure path through handleFailure.
                try {
                    courseMetaData.id = Integer.parseInt(deepLinkValue);
                } catch (NumberFormatException exception) {
                    handleFailure();
                    break;
                }
                navigateToDetailCourseScreen(organization, courseMetaData, null);
                break;

            // Same parsing as the course branch, for example "17" becomes id 17, but it passes
            // "show_forum_post" as the screen type.
            case "show_forum_post":
                CourseMetaData courseMetaData2 = new CourseMetaData();
                try {
                    courseMetaData2.id = Integer.parseInt(deepLinkValue);
                } catch (NumberFormatException exception) {
                    handleFailure();
                    break;
                }
                navigateToDetailCourseScreen(organization, courseMetaData2, "show_forum_post");
                break;

            default:
                handleFailure();
                break;
        }
    }

    /**
     * Dispatches login-type links after the same trim and lower-case step. Unknown or null types
     * go to handleFailure.
     */
    public void routeLoginDeepLink(String deepLinkType) {
        if (deepLinkType != null) {
            deepLinkType = deepLinkType.trim().toLowerCase();
        } else {
            deepLinkType = "";
        }

        switch (deepLinkType) {
            case "join_organization":
                navigateToSignUp();
                break;

            case "magic_link":
                processMagicLink();
                break;

            case "login_user":
                processLoginUserLink();
                break;

            case "sso_email_login":
                // Opens home with the loggedInUser field, which may be null if the startup fetch
                // failed.
                mBaseNavigator.openHomeClearTask(context, loggedInUser);
                break;

            default:
                handleFailure();
                break;
        }
    }

    /**
     * Depends on the handler having set the pending token and organization name after the workflow
     * reset cleared them.
     */
    public void processMagicLink() {
        processNewUserLogin(pendingJwtToken, pendingOrganizationName);
    }

    /**
     * Takes the token from the payload user and the name from the payload organization. A missing
     * payload, user or organization leaves a null, and processNewUserLogin then fails.
     */
    public void processLoginUserLink() {
        String jwtToken = null;
        String organizationName = null;
        if (deeplinkPayload != null) {
            if (deeplinkPayload.user != null) {
                jwtToken = deeplinkPayload.user.jwtToken;
            }
            if (deeplinkPayload.organization != null) {
                organizationName = deeplinkPayload.organization.name;
            }
        }
        processNewUserLogin(jwtToken, organizationName);
    }

    /**
     * On a valid session restores the logged in user, its cache and organization and re-initializes
     * the REST service before continuing; otherwise saves the deep link and opens the login screen.
     */
    public void handleSessionVerified(Boolean isVerified, final int afterSessionVerificationType) {
        // Restores a verified session step by step: session user, then cache, then organization,
        // then REST service start. Every failed step and every unverified session saves the link
        // bundle and opens the launcher, so the link can be resumed after login.
        if (isVerified) {
            mSessionManagerService.fetchSession(new SingleSubscriber<User>() {

                @Override
                public void onSuccess(User user) {
                    if (user != null) {
                        GalvaTroApplication.setCurrentUser(user);
                        PresentationUtility.saveCurrentUser(context, user);

                        // Cache key made of the user id and organization id, used to look up the
                        // stored access token and auth provider.
                        Cache cache = new Cache();
                        cache.uid = user.id;
                        cache.oid = user.organizationId;

                        mSessionManagerService.fetchWithCache(new SingleSubscriber<Cache>() {

                            @Override
                            public void onSuccess(Cache cacheEntity) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.d("getCache onSuccess ==>> ");
                                }
                                if (cacheEntity != null) {

                                    mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {

                                        @Override
                                        public void onSuccess(Organization org) {
                                            // The current user is saved again inside this callback
                                            // before the analytics profile is updated with the
                                            // fetched organization.
                                            GalvaTroApplication.setCurrentUser(user);
                                            PresentationUtility.saveCurrentUser(context, user);
                                            // Region-specific analytics setup uses the
                                            // organization host name when the optional feature is
                                            // on; otherwise the default setup is used.
                                            if(PresentationUtility.isOptionalFeatureEnabled()){
                                                CleverTapUtil.Companion.initWithRegion(context,org.hostName);
                                            } else {
                                                CleverTapUtil.Companion.initDefault(context);
                                            }

                                            CleverTapUtil.Companion.updateUserProfile(user,org,true,true);
                                            GoogleAnalyticsUtil.logUserLogin(cacheEntity.authProvider);

                                            // Sets the "prescreen.enabled" flag to false in the
                                            // default shared preferences.
                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                                                    "prescreen.enabled", false).apply();

                                            final RestAPIServiceParameters restAPI = new RestAPIServiceParameters();
                                            // Prefers the protocol and authority of the
                                            // organization home page, and falls back to a URL
                                            // built from the host name. The token comes from the
                                            // cache and the organization id from the fetched
                                            // organization.
                                            restAPI.endpoint =
                                                    org.homePage != null ? PresentationUtility.getProtocolAndAuthority(org.homePage)
                                                            : EdDataUtility.buildApiUrl(getApplicationContext(), org.hostName);
                                            restAPI.accessToken = cacheEntity.accessToken;
                                            restAPI.organizationId = org.id;

                                            mRestApiServiceRequestUseCase.executeSingleRequest(new SingleSubscriber<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean isSet) {
                                                    if (EdDataConstant.DEBUG) {
                                                        Timber.d("Initialize Rest API Service onSuccess ==>> %s ", isSet);
                                                    }
                                                    // A false result is handled like an error: the
                                                    // bundle is saved and the launcher opens.
                                                    if (isSet) {
                                                        afterSessionVerification(afterSessionVerificationType, org, user);
                                                    } else {
                                                        saveDeepLinkBundle();
                                                        mBaseNavigator.openLauncher(context);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    if (EdDataConstant.DEBUG) {
                                                        Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                                                    }
                                                    saveDeepLinkBundle();
                                                    mBaseNavigator.openLauncher(context);
                                                }
                                            }, restAPI);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            if (EdDataConstant.DEBUG) {
                                                Timber.e("getOrganization onError ==> " + error.getMessage());
                                            }
                                            saveDeepLinkBundle();
                                            mBaseNavigator.openLauncher(context);
                                        }
                                    }, user.organizationId);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("getCache onError ==> %s ", error.getMessage());
                                }
                                saveDeepLinkBundle();
                                mBaseNavigator.openLauncher(context);
                            }
                        }, cache);
                    } else {
                        saveDeepLinkBundle();
                        mBaseNavigator.openLauncher(context);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Get Logged User onError ==>> %s ", throwable.getMessage());
                    }
                    saveDeepLinkBundle();
                    mBaseNavigator.openLauncher(context);
                }
            });
        } else {
            saveDeepLinkBundle();
            mBaseNavigator.openLauncher(context);
        }
    }

    /**
     * For a deep link, a mismatch between the organization and the user opens the organization
     * switcher and stops there; otherwise the handler gets the resolved pair. The loggedInUser
     * parameter shadows the field. Exceptions show the default error view.
     */
    private void afterSessionVerification(int verificationType, Organization organization, User loggedInUser) {
        try {
            if (verificationType == VERIFICATION_TYPE_DEEP_LINK) {
                if (OrganizationUtil.isOrganizationMismatch(context, organization, loggedInUser)) {
                    // The switcher is opened only when mBaseNavigator is non-null; otherwise the
                    // mismatch falls through to the handler.
                    if (mBaseNavigator != null) {
                        BaseNavigator.openOrganizationSwitcher(context);
                        return;
                    }
                }
                if (deepLinkHandlerView != null) {
                    deepLinkHandlerView.onOrganizationUserResolved(organization, loggedInUser);
                }
            } else if (verificationType == VERIFICATION_TYPE_FAILURE) {
                mBaseNavigator.openHomeClearTask(context, loggedInUser);
            } else {
                mBaseNavigator.openLauncher(context);
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in afterSessionVerification ==>> %s ", exception.getMessage());
            }
            showErrorView(null);
        }
    }

    /**
     * Clears the error and loading views first. True starts session verification for the link;
     * false skips verification and notifies the handler with a null organization and user.
     */
    public void handleDeepLinkResult(boolean isDeepLink) {
        hideErrorView();
        hideLoading();
        if (isDeepLink) {
            verifySession(VERIFICATION_TYPE_DEEP_LINK);
        } else if (deepLinkHandlerView != null) {
            deepLinkHandlerView.onOrganizationUserResolved(null, null);
        }
    }

    /**
     * Builds a new Dagger component each time it is called; both startup paths call it once before
     * injectDependencies.
     */
    public void createApplicationComponent() {
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
    }

    /**
     * Common end for failures. It shows no error itself but re-verifies the session with
     * VERIFICATION_TYPE_FAILURE, so a valid session ends at home with a cleared task and an
     * invalid one saves the link and opens the launcher.
     */
    public void handleFailure() {
        hideLoading();
        verifySession(VERIFICATION_TYPE_FAILURE);
    }

    @Override
    public void finishScreen() {
        finishThisActivity();
    }

    public void finishThisActivity() {
        try {
            // The finish is posted 1000 ms later, so the screen just started can appear before
            // this one closes. A no-argument Handler throws on a thread without a Looper; that
            // exception is only logged.
            new Handler().postDelayed(this::finish, 1000L);
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in finishThisActivity ==>> %s ", exception.getMessage());
            }
        }
    }

    @Override
    public void onDeepLinkError() {
        if (EdDataConstant.DEBUG) {
            Timber.e("onFailureUserDetails");
        }
        // Presenter-reported errors all fall through to handleFailure.
        handleFailure();
    }

    @Override
    public void showPermissionDenied() {
        if (EdDataConstant.DEBUG) {
            Timber.e("onFailureChannelDetails");
        }
        // Treated the same as any failure: a valid session still ends at home.
        handleFailure();
    }

    @Override
    public void openUserFromHandle(String deepLinkType, User user, Organization organization) {
        try {
            if (user != null && organization != null && deepLinkType != null && TextUtils.getTrimmedLength(deepLinkType) > 0) {
                // Push notifications are turned off before the new user is set as current and
                // their session is saved.
                PubNubMessagingService.getInstance(context).disableAllPushNotifications();
                GalvaTroApplication.setCurrentUser(user);
                PresentationUtility.saveCurrentUser(context, user);
                mRestApiServiceRequestUseCase.clearService(deepLinkType);
                mSessionManagerService.saveUserSession(user, EdDataUtility.buildCache(user, deepLinkType), organization);

                // The checks and the values stored both come from user.
                if (PresentationUtility.isNonBlank(user.fileStackApiKey)) {
                    SecuredSharePreferenceUtil.putString2(EdDataConstant.fileStackKey, user.fileStackApiKey);
                }

                if (PresentationUtility.isNonBlank(user.filestackApp)) {
                    SecuredSharePreferenceUtil.saveFileStackSecretKey(context, user.filestackApp, user.organizationId);
                }

                if (PresentationUtility.isNonBlank(user.filestackAppV2)) {
                    SecuredSharePreferenceUtil.saveFileStackV2SecretKey(context, user.filestackAppV2, user.organizationId);
                }

                // Incomplete onboarding takes priority; otherwise a stored payload opens home with
                // the link, and without one home opens after an organization switch.
                if (!user.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(context, user.onBoardingInitialData, "email", user, organization, false);
                } else if (deeplinkPayload != null) {
                    mBaseNavigator.openHomeWithDeepLink(context, deeplinkPayload, user, false);
                } else {
                    mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, true);
                }
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onSuccessLoginUser ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    /**
     * Does nothing for null course data. The new course UI is used only when the organization is
     * known and the feature is on in its settings; type stays null for plain courses.
     */
    public void navigateToDetailCourseScreen(Organization organization, CourseMetaData courseMetaData, String type) {
        if (courseMetaData != null) {
            try {
                if (organization != null
                        && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, organization.id)) {
                    CourseNavigator.openNewDetailedCourse(context, courseMetaData, type);
                    finishThisActivity();
                } else {
                    CourseNavigator.openDetailedCourse(context, courseMetaData, type);
                    finishThisActivity();
                }
            } catch (Throwable exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in navigateToDetailCourseScreen ==>> %s ", exception.getMessage());
                }
                handleFailure();
            }
        }
    }

    /**
     * Uses the loggedInUser field, which is null when the startup fetch failed.
     */
    public void navigateToTab(String tab, String param) {
        mBaseNavigator.openHomeWithDeepLinkType(context, tab, param, loggedInUser);
        finishThisActivity();
    }

    /**
     * No user opens the launcher; a user with leaderboard permission gets the leaderboard; any
     * other user goes to home. Each branch finishes after the delay.
     */
    public void navigateToLeaderBoardScreen(User loggedInUser) {
        try {
            if (loggedInUser != null) {
                if (UserPermissionUtil.canGetLeaderboardInformation(loggedInUser)) {
                    BaseNavigator.openLeaderBoard(context, null);
                    finishThisActivity();
                } else {
                    mBaseNavigator.openHomeClearTask(context, loggedInUser);
                    finishThisActivity();
                }
            } else {
                mBaseNavigator.openLauncher(context);
                finishThisActivity();
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in navigateToLeaderBoardScreen ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    /**
     * Routes to onboarding only when the user has onboarding data that is not yet complete, but
     * always finishes the activity.
     */
    public void navigateToOnBoardingScreen(Organization organization, User user) {
        try {
            if (user != null) {
                OnBoardingInitialData onBoardingData = user.onBoardingInitialData;
                if (onBoardingData != null && !onBoardingData.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(this, onBoardingData, "email", user, organization, false);
                }
            }
            finishThisActivity();
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in navigateToOnBoardingScreen ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    @Override
    public void showLoading() {
        try {
            if (mProgressBar != null) {
                Drawable progressDrawable = mProgressBar.getIndeterminateDrawable();
                // The spinner is tinted with the organization's primary color, using organization
                // id 0 when no user is loaded. A color string that parseColor rejects throws, and
                // the catch below only logs it.
                progressDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                        loggedInUser != null ? loggedInUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
            }
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.VISIBLE);
            }

            setProgressBarIndeterminateVisibility(true);
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showLoading ==>> %s ", exception.getMessage());
            }
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.GONE);
            }
            // Clears the window-level indeterminate progress flag that showLoading set.
            setProgressBarIndeterminateVisibility(false);
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in hideLoading ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * The only dialog action finishes the activity through onSecurityDialogDismissed.
     */
    private void showSecurityProviderErrorDialog() {
        DialogBuilderUtil.showAlertDialog(context, null, mSecurityProviderDialogMessage, mOKString, null,
                (dialog, which) -> onSecurityDialogDismissed(dialog, which), null, false,
                loggedInUser != null ? loggedInUser.organizationId : 0);
    }

    /**
     * Hands the payload to the session service under "deeplink_bundle_key"; nothing is stored when
     * no payload exists.
     */
    private void saveDeepLinkBundle() {
        if (deeplinkPayload != null) {
            mSessionManagerService.handleDeeplink("deeplink_bundle_key", deeplinkPayload);
        }
    }

    @Override
    public void onFailureLoginUser() {
        if (EdDataConstant.DEBUG) {
            Timber.e("onFailureLoginUser");
        }
        handleFailure();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The flag is true only for request code 118 and false for every other result;
        // onPostResume reads it once and then resets it.
        returnedFromProviderInstall = requestCode == 118;
    }

    /**
     * Layout, bindings and context are set before the app-lock decision. With biometrics on,
     * injection and the user load wait for onUnlocked, so injected fields stay null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        unbinder = ButterKnife.bind(this);
        context = this;
        if (PresentationUtility.isBiometricsEnabled(this)) {
            startWithAppLockCheck();
        } else {
            createApplicationComponent();
            injectDependencies();
            loadLoggedInUser();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new link. Reinstalling the provider then restarts
        // the workflow, which clears all per-link state.
        setIntent(intent);
        installSecurityProvider();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Retries the provider install once after the flagged activity result; the flag is cleared
        // whether or not a retry ran.
        if (returnedFromProviderInstall) {
            installSecurityProvider();
        }
        returnedFromProviderInstall = false;
    }

    /**
     * Must be called before the provider install finishes, or the workflow start and the
     * organization resolution are skipped.
     */
    public void setDeepLinkHandlerView(DeepLinkHandlerView deepLinkHandlerView) {
        this.deepLinkHandlerView = deepLinkHandlerView;
    }

    /**
     * Same three startup steps as the non-biometric path in onCreate, run only after the app lock
     * reports it is unlocked.
     */
    public void startWithAppLockCheck() {
        initAppLock();

        verifyAppLock(new AppLockSecurityInterface() {

            @Override
            public void onUnlocked() {
                createApplicationComponent();
                injectDependencies();
                loadLoggedInUser();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void openHome() {
        if (EdDataConstant.DEBUG) {
            Timber.e("onFailureTeamDetails");
        }
        // Ends in handleFailure, so with a valid session the user still lands on home through
        // VERIFICATION_TYPE_FAILURE.
        handleFailure();
    }

    @Override
    public void openTeam(TeamListItem teamListItem) {
        try {
            if (teamListItem != null) {
                // A pending team, or a null team, opens the pending group list; an accepted team
                // opens its detail screen. Either way the activity finishes.
                if (teamListItem.isPending) {
                    CardNavigator.openGroupList(context, EdPresentationConstant.ScreenType.PENDING_GROUP_SCREEN);
                } else {
                    BaseNavigator.openGroupDetailedForTeam(context, teamListItem, "notification_screen_type");
                }
            } else {
                CardNavigator.openGroupList(context, EdPresentationConstant.ScreenType.PENDING_GROUP_SCREEN);
            }
            finishThisActivity();
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onSuccessTeamDetails ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    @Override
    public void openDeepLinkTarget(String deepLinkType, User loggedInUser, Organization loggedInOrganization) {
        showErrorView(mUserAlreadyLoggedInWithSameOrganizationMessage);
    }

    private void showErrorView(String message) {
        try {
            if (mErrorContainerLayout != null) {
                mErrorContainerLayout.setVisibility(View.VISIBLE);
            }
            if (mErrorMessageTextView != null) {
                // A null, empty or whitespace-only message is replaced by the default text.
                if (message == null || TextUtils.getTrimmedLength(message) <= 0) {
                    message = mSomethingWentWrongMessage;
                }
                mErrorMessageTextView.setText(message);
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showErrorView ==>> %s ", exception.getMessage());
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (EdDataConstant.DEBUG) {
            Timber.e("onFailureCardDetails");
        }
        // The two known server messages are matched ignoring case and shown in their fixed
        // spelling; any other message is shown as given. Every case then runs handleFailure.
        if ("You are not authorized to access this card"
                .equalsIgnoreCase(message)) {
            showToast("You are not authorized to access this card");
        }else if ("Record not found".equalsIgnoreCase(message)){
            showToast("Record not found");
        }else {
            showToast(message);
        }
        handleFailure();
    }

    @Override
    public void openCard(Card card, int cardIndex, DeepLinkExtraPayload payload) {
        try {
            if (card != null) {
                if (mSessionManagerService != null) {
                    mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {

                        @Override
                        public void onSuccess(Boolean isSuccess) {
                            if (isSuccess) {
                                // A null card type becomes "" and takes the default branch.
                                String cardType = card.cardType != null ? card.cardType : "";
                                 switch (cardType) {
                                    case "course":
                                        // The new course UI needs a resource group, a loaded user
                                        // and the feature setting; with only a resource group the
                                        // older course screen opens; otherwise the card opens as a
                                        // generic card.
                                        if (card.resourceGroup != null && loggedInUser!=null && PresentationUtility.isFeatureEnabledInSettings(context,LaunchDarklyManager.COURSE_NEW_SECTIONS_UI,loggedInUser.organizationId))
                                            CourseNavigator.openNewDetailedCourse(context, card.resourceGroup, "notification_screen_type");
                                        else if (card.resourceGroup != null) {
                                            CourseNavigator.openDetailedCourse(context,card.resourceGroup, "notification_screen_type");
                                        } else {
                                            CardNavigator.openCardWithSessionCheck(context, card, "notification_screen_type",
                                                    loggedInUser, null, mSessionManagerService);
                                        }
                                        finishThisActivity();
                                        break;

                                    case "pack":
                                        CardNavigator.openPathwayJourneyFromCard(context, card, null, "notification_screen_type", loggedInUser,payload);
                                        finishThisActivity();
                                        break;

                                    case "video_stream":
                                        // Video streams are handled only with a connection. Past
                                        // and upcoming streams open as cards, and live ones open
                                        // the stream viewer at cardIndex.
                                        if (SystemUtil.hasInternetConnection(context)) {
                                            if ("past".equalsIgnoreCase(card.videoStream.status)
                                                    || "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                                                CardNavigator.openCardWithSessionCheck(context, card, "notification_screen_type",
                                                        loggedInUser, null, mSessionManagerService);
                                                finishThisActivity();
                                            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                                                VideoNavigator.openLiveStreamViewer(context, card, cardIndex, loggedInUser);
                                                finishThisActivity();
                                            }
                                        }
                                        break;

                                    case "journey":
                                        // Journeys open by card id with the extra payload, not by
                                        // the card object.
                                        CardNavigator.openPathwayJourney(context,card.id, "notification_screen_type", false, loggedInUser, null, payload);
                                        finishThisActivity();
                                        break;

                                    default:
                                        CardNavigator.openCardWithSessionCheck(context, card, "notification_screen_type", loggedInUser,
                                                null, mSessionManagerService);
                                        finishThisActivity();
                                        break;
                                }
                            } else {
                                if (EdDataConstant.DEBUG) {
                                    Timber.d("Got False from the addCard ");
                                }
                                finishThisActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (EdDataConstant.DEBUG) {
                                Timber.e("executed onError of the Addcard " + throwable.getMessage());
                            }
                            finishThisActivity();
                        }
                    }, card, loggedInUser != null ? loggedInUser.uid : 0);
                } else {
                    finishThisActivity();
                }
            } else {
                handleFailure();
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onSuccessCardDetails ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    @Override
    public void showUserProfile(User user) {
        try {
            if (mSessionManagerService != null) {
                // Navigation waits until the user is added to the cache; a cache error goes to
                // handleFailure. isSameUser decides whether the profile opens as the logged-in
                // user's own. Nothing happens when the service is null.
                mSessionManagerService.addUserToCache(new SingleSubscriber<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("User saved in Cache ==>> %s ", isSuccess);
                        }

                        ProfileNavigator.openProfileV5(context, user.id,
                                EdDataUtility.isSameUser(loggedInUser, user), null);
                        finishThisActivity();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.");
                        }
                        handleFailure();
                    }
                }, user);
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onSuccessUserDetails ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }

    @Override
    public void openChannel(Channel channel, DeepLinkExtraPayload payload) {
        try {
            // Only channels that allow following are opened; otherwise the coming-soon toast is
            // shown and handleFailure runs.
            if (channel != null && channel.allowFollow) {
                channel.type = "deeplink";
                if (payload != null && payload.isCurateChannelDeepLink) {
                    CardNavigator.openCurateChannelContent(context, channel.id);
                } else if (payload != null && payload.isChannelViewAllTypeDeepLink) {
                    if(PresentationUtility.isNonBlank(buildChannelViewAllUrl(payload,channel.id))){
                        CardNavigator.openHorizontalCarouselViewAll(context, "customtab","",
                                payload.channelViewAllType,buildChannelViewAllUrl(payload,channel.id));
                    }

                } else {
                    CardNavigator.openChannelDetail(context, channel, channel.id, EdDataConstant.CHANNEL_SCREEN_SOURCE,payload);
                }
                finishThisActivity();
            } else {
                showToast(mComingSoonLabel);
                handleFailure();
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onSuccessChannelDetails ==>> %s ", exception.getMessage());
            }
            handleFailure();
        }
    }
}
