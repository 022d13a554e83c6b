/*
 * Decides where the app goes at launch: to the launcher, sign-up, onboarding or home, optionally
 * carrying a Branch deep link. onCreate binds resources, captures the intent's URI and org-switch
 * flag, and injects the use cases. Each resume installs the security provider first; only when
 * that succeeds does initBranchDeeplink start the Branch session, whose callback fills
 * deeplinkPayload and either handles the link itself or schedules checkSession. From there
 * handleSessionCheck, fetchOnBoardingData, loadLaunchDarkly and navigateAfterLogin run as a chain
 * of nested SingleSubscriber callbacks, with most failures routed to the launcher. deeplinkPayload
 * and afterRelatedOrganizationSwitch are the shared state that the final navigation reads.
 */
package com.galvatro.feature.reception.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.reception.di.components.ReceptionComponent;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.feature.security.SecurityProviderInstaller;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.view.BaseActivity;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ReceptionActivity extends BaseActivity implements HasComponent<ReceptionComponent> {

    private ReceptionComponent mReceptionComponent;
    private ApplicationComponent mApplicationComponent;

    /**
     * Used only for the login_user deep link; its subscription is released in onDestroy.
     */
    @Inject
    public GetCurrentUser mGetCurrentUser;

    /**
     * Set to this activity in onCreate; the anonymous subscribers below use it for navigation,
     * preferences and utilities after their asynchronous callbacks fire.
     */
    private Context context;
    public Unbinder unbinder;

    @Inject
    public LoginToOrganization mLoginToOrganizationRequest;

    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;


    @BindColor(R.color.pre_login_screen_primary)
    public int mPreLoginScreenPrimaryColor;

    @BindString(R.string.ok)
    public String mOKString;

    @BindString(R.string.security_provider_error_message)
    public String mSecurityProviderDialogMessage;

    /**
     * Obtained from the application context in onCreate; when null, initBranchDeeplink skips
     * Branch and goes straight to the delayed session check.
     */
    public Branch branch;

    /**
     * Filled by the Branch callback before any session check is scheduled; null means no deep
     * link. navigateAfterLogin gives a non-null value priority over onboarding and plain home.
     */
    private DeeplinkPayload deeplinkPayload = null;
    /**
     * Holds the parsed Branch response; its nested data becomes deeplinkPayload when it carries a
     * $deeplink_path.
     */
    private BranchSdkReturnInfo branchSdkReturnInfo = null;
    private Activity activity;
    private SecurityProviderInstaller securityProviderInstaller;
    /**
     * True only right after onActivityResult reports request code 118; it moves the provider
     * installation from onResume to onPostResume and is reset to false there.
     */
    private boolean providerInstallRequested;
    /**
     * Read from the intent extra in onCreate, defaulting to false, and passed unchanged into
     * onboarding loading and every post-login navigation call.
     */
    private boolean afterRelatedOrganizationSwitch;
    /**
     * Captured once in onCreate; used by the path-based checks (insights, open_card,
     * video_streams) in the Branch callback and in isUrlPathDeeplink.
     */
    private Uri deeplinkUri;

    public static Intent createIntent(Context context) {
        return new Intent(context, ReceptionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalvaTroApplication.applySavedTheme();
        context = this;
        activity = this;
        setContentView(R.layout.activity_reception);
        // Binding comes before the next line because it fills mPreLoginScreenPrimaryColor and the
        // two strings; the status bar tint would otherwise receive the default int 0.
        unbinder = ButterKnife.bind(activity);
        ActionBarUtil.setDarkenedStatusBar(this, mPreLoginScreenPrimaryColor);
        deeplinkUri = getIntent().getData();
        afterRelatedOrganizationSwitch = getIntent().getBooleanExtra("after_related_organization_switch", false);
        branch = Branch.getInstance(getApplicationContext());

        // The component must exist before injection; injection fills the @Inject use cases that
        // the resume-time flow and onDestroy rely on.
        initApplicationComponent();
        getApplicationComponent().injectReceptionActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each use case is null-checked before unsubscribing, so destruction works even if
        // injection did not complete.
        if (mLoginToOrganizationRequest != null) {
            mLoginToOrganizationRequest.unsubscribe();
        }
        if (mGetCurrentUser != null) {
            mGetCurrentUser.unsubscribe();
        }
        if (mLaunchDarklyUseCase != null) {
            mLaunchDarklyUseCase.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, before the security provider step starts the session flow.
        EdDomainConstant.isSessionExpired = false;
        // On a normal resume this starts the provider install; when returning with request code
        // 118 it is skipped here and done in onPostResume instead.
        if (!providerInstallRequested) {
            installSecurityProvider();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes a later initBranchDeeplink pass the new URI to Branch;
        // deeplinkUri keeps the value read in onCreate.
        setIntent(intent);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs the deferred install for the request-code-118 case, then clears the flag so the
        // next onResume installs normally.
        if (providerInstallRequested) {
            installSecurityProvider();
        }
        providerInstallRequested = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code sets the flag to false, so only the matching result defers
        // installation.
        providerInstallRequested = requestCode == 118;
    }

    /**
     * Starts the Branch session with the current intent's URI; the listener resolves
     * deeplinkPayload and then chooses exactly one route: handle login_user, join_organization or
     * ama_invite itself, or fall back to the delayed session check.
     */
    private void initBranchDeeplink() {

        if (branch != null) {
                branch.initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject objects, BranchError error) {
                        if (error == null) {
                            try {
                                // The raw JSON is parsed into BranchSdkReturnInfo and then
                                // normalized by PresentationUtility before its nested data is
                                // inspected.
                                branchSdkReturnInfo = new Gson().fromJson(objects.toString(), BranchSdkReturnInfo.class);
                                branchSdkReturnInfo = PresentationUtility.getBranchSdkReturnInfo(branchSdkReturnInfo);
                                // The nested data payload is preferred when it names a
                                // $deeplink_path; otherwise the top-level JSON is tried as a
                                // DeeplinkPayload. An empty JSON object leaves deeplinkPayload
                                // unchanged.
                                if (branchSdkReturnInfo != null && branchSdkReturnInfo.data != null && branchSdkReturnInfo.data.$deeplink_path != null) {
                                    deeplinkPayload = branchSdkReturnInfo.data;
                                } else if (objects.length() > 0) {
                                    DeeplinkPayload deeplinkPayload1 = new Gson().fromJson(objects.toString(), DeeplinkPayload.class);
                                    if (deeplinkPayload1 != null) {
                                        // A top-level payload is kept when it has a $deeplink_path
                                        // or when the launch URI's path looks like an insights,
                                        // open_card or video_streams link.
                                        if (deeplinkPayload1.$deeplink_path != null || isUrlPathDeeplink()) {
                                            deeplinkPayload = deeplinkPayload1;
                                        }
                                    }
                                }
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("mDeeplinkPayload Json " + new GsonBuilder().setPrettyPrinting().create().toJson(deeplinkPayload));

                                // Only the path of the launch URI is used; a null URI disables the
                                // two path-based branches below.
                                String lastPartOfUrl = deeplinkUri!=null? deeplinkUri.getPath():null;

                                // Path-based links lacking a $deeplink_path take the whole path
                                // and its third segment. For "/insights/abc", split("/") gives
                                // ["", "insights", "abc"], so INSIGHT_ID becomes "abc". A path
                                // such as "/insights" has only two elements, so str[2] throws and
                                // the catch below schedules the session check instead.
                                if (deeplinkPayload != null && deeplinkPayload.$deeplink_path == null && lastPartOfUrl != null && (lastPartOfUrl.contains("insights") || lastPartOfUrl.contains("open_card"))) {
                                    String[] str = lastPartOfUrl.split("/");
                                    deeplinkPayload.$deeplink_path = lastPartOfUrl;
                                    deeplinkPayload.INSIGHT_ID = str[2];
                                    postSessionCheckDelayed();

                                } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path == null && lastPartOfUrl != null && lastPartOfUrl.contains("video_streams")) {
                                    String[] str = lastPartOfUrl.split("/");
                                    deeplinkPayload.$deeplink_path = lastPartOfUrl;
                                    deeplinkPayload.INSIGHT_ID = str[2];
                                    postSessionCheckDelayed();
                                } else if (mGetCurrentUser != null && deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user")) {
                                    if (deeplinkPayload.user != null && deeplinkPayload.user.jwtToken != null) {
                                        // The JWT goes to clearService before the user fetch;
                                        // GetUserSubscriber later calls clearService with the same
                                        // token before saving the session.
                                        mRestApiServiceRequestUseCase.clearService(deeplinkPayload.user.jwtToken);
                                        mGetCurrentUser.execute(new GetUserSubscriber(deeplinkPayload.user.jwtToken));
                                    }
                                } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")) {
                                    // With an organization name the sign-up screen opens directly
                                    // from the payload; without one the normal session check runs
                                    // and the payload is kept for navigateAfterLogin.
                                    if (deeplinkPayload.organization != null && deeplinkPayload.organization.name != null) {
                                        mBaseNavigator.openSignUpViaDeeplink(context, deeplinkPayload, true);
                                    } else {
                                        postSessionCheckDelayed();
                                    }

                                } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {

                                    // The path itself becomes template_type, and a non-empty
                                    // STREAM_ID is copied to deeplink_id. A null STREAM_ID throws
                                    // here and the catch below schedules the session check.
                                    deeplinkPayload.template_type = deeplinkPayload.$deeplink_path;
                                    if (deeplinkPayload.STREAM_ID.length() > 0) {
                                        deeplinkPayload.deeplink_id = deeplinkPayload.STREAM_ID;
                                    }
                                    mSessionManagerService.fetchSessionFiltered(new SingleSubscriber<List<User>>() {
                                        @Override
                                        public void onSuccess(List<User> users) {
                                            // If any stored user session exists the normal session
                                            // check runs; an empty list, null or an error sends
                                            // the invite through joinOrganizationFromDeeplink.
                                            if (users != null && users.size() > 0) {
                                                postSessionCheckDelayed();
                                            } else {
                                                joinOrganizationFromDeeplink(deeplinkPayload);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (EdDataConstant.hasLoadedSettings)
                                                Timber.d("onError ==>> " + e.getMessage());

                                            joinOrganizationFromDeeplink(deeplinkPayload);
                                        }
                                    },false);
                                } else {
                                    postSessionCheckDelayed();
                                }
                            } catch (Exception ex) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("mDeeplinkPayload Branch json object parsing error " + ex.getMessage());
                                postSessionCheckDelayed();
                            }
                        } else {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.d("mDeeplinkPayload Branch.getInstance() Else Part");
                            postSessionCheckDelayed();
                        }
                    }
                }, this.getIntent().getData(), this);
            }
            else {
                postSessionCheckDelayed();
            }

    }

    @Override
    public ReceptionComponent getComponent() {
        return mReceptionComponent;
    }

    public void navigateToLauncher() {
        mBaseNavigator.openLauncher(context);
    }

    /**
     * Points the REST service at the organization taken from the invite, built from host_name and
     * a suffix taken from join_url, then logs into that organization. If that succeeds it reads
     * the session user and opens sign-up with the organization, payload and user. Each error
     * callback opens the launcher; a false initialization result, a null mSessionManagerService,
     * or a session-state success with no further step leave the screen as is.
     */
    public void joinOrganizationFromDeeplink(DeeplinkPayload organizationDeeplinkPayload) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        String domainSuffix = PresentationUtility.getDomainSuffix(organizationDeeplinkPayload.join_url);
        restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(context, organizationDeeplinkPayload.host_name, domainSuffix);
        mRestApiServiceRequestUseCase.executeSingleRequest(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("Initialize Rest API Service onNext ==>> ");
                if (success) {
                    mLoginToOrganizationRequest.execute(new SingleSubscriber<Organization>() {
                        @Override
                        public void onSuccess(Organization organization) {
                            // A null organization from the login use case is treated like a
                            // failure and opens the launcher.
                            if (organization != null) {
                                if (mSessionManagerService != null) {
                                    mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                                        @Override
                                        public void onSuccess(User user) {
                                            mBaseNavigator.openSignUp(context, organization, true, organizationDeeplinkPayload, user);
                                        }
                                        @Override
                                        public void onError(Throwable error) {
                                            if (EdDataConstant.hasLoadedSettings)
                                                Timber.e("Unable to get user from session manager "+error.getMessage());
                                            mBaseNavigator.openLauncher(context);
                                        }
                                    });
                                }
                            } else {
                                mBaseNavigator.openLauncher(context);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            mBaseNavigator.openLauncher(context);
                        }
                    });
                }


            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                mBaseNavigator.openLauncher(context);
            }
        }, restAPIServiceParameters);
    }

    public void initApplicationComponent() {
        // Builds a new application component around an ApplicationModule for this activity;
        // onCreate calls this before injecting.
        mApplicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .build();


    }

    /**
     * Creates the installer once and reuses it across resumes; every call starts an installation.
     * Success is the only path into initBranchDeeplink. Failure fetches the session user only to
     * pass its organization id to the error dialog.
     */
    private void installSecurityProvider() {
        if(securityProviderInstaller==null) {
            securityProviderInstaller = new SecurityProviderInstaller(this, new ProviderInstaller.ProviderInstallListener() {
                @Override
                public void onProviderInstalled() {
                    initBranchDeeplink();
                }

                @Override
                public void onProviderInstallFailed(int errorCode, Intent intent) {
                    mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                        @Override
                        public void onSuccess(User user) {
                            showSecurityProviderErrorDialog(user);
                        }

                        @Override
                        public void onError(Throwable error) {
                            showSecurityProviderErrorDialog(null);
                        }
                    });
                }
            });
        }
        securityProviderInstaller.installSecurityProvider();
    }

    /**
     * Dismissing the security error dialog closes this activity, so no session check or navigation
     * happens after a failed provider install.
     */
    private void onSecurityErrorDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    //user can be null
    private void showSecurityProviderErrorDialog(User user) {
        // The organization id argument falls back to 0 when no session user could be read.
        DialogBuilderUtil.showAlertDialog(context,
                null,
                mSecurityProviderDialogMessage,
                mOKString,
                null,
                this::onSecurityErrorDismissed,
                null,
                false, user != null ? user.organizationId : 0);
    }

    /**
     * A failed profile fetch is handled as not logged in; when mSessionManagerService is null
     * nothing happens and no navigation follows.
     */
    public void checkSession() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchUserProfile(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isAlreadyLoggedIn) {
                    handleSessionCheck(isAlreadyLoggedIn);
                }

                @Override
                public void onError(Throwable error) {
                    handleSessionCheck(false);
                }
            });
        }
    }

    /**
     * Matches the same path keywords the Branch callback handles, letting a top-level payload
     * without $deeplink_path still be kept.
     */
    private boolean isUrlPathDeeplink() {
        String path = deeplinkUri != null ? deeplinkUri.getPath() : null;
        return path != null && (path.contains("insights") || path.contains("open_card") || path.contains("video_streams"));
    }

    /**
     * Every deep-link outcome that does not navigate on its own reaches checkSession through this
     * method, 500 ms after it is called.
     */
    private void postSessionCheckDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSession();
            }
        }, 500);
    }

    /**
     * The Boolean is unboxed directly, so a null value throws. For a logged-in user the chain runs
     * session user, cache, organization, REST service setup, then onboarding data; a null user or
     * any error opens the launcher.
     */
    public void handleSessionCheck(Boolean isAlreadyLoggedIn) {
        if (isAlreadyLoggedIn) {
            mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user != null) {
                        GalvaTroApplication.updateUserTracking(user);
                        // The cache lookup is keyed by the session user's id and organization id.
                        Cache cache = new Cache();
                        cache.uid = user.id;
                        cache.oid = user.organizationId;
                        applyUserTranslation(user);
                        mSessionManagerService.fetchWithCache(new SingleSubscriber<Cache>() {

                            @Override
                            public void onSuccess(Cache mCache) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("getCache onNext ==>> ");
                                // A null cache ends the chain here without navigating.
                                if (mCache != null) {
                                    mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {

                                        @Override
                                        public void onSuccess(Organization organization) {
                                            GalvaTroApplication.updateUserTracking(user);
                                            // The auth provider recorded in the cache is logged as
                                            // the login method once the organization has loaded.
                                            GoogleAnalyticsUtil.logUserLogin(mCache.authProvider);
                                            // Writes prescreen.enabled as false before the
                                            // organization's REST setup begins.
                                            PreferenceManager.getDefaultSharedPreferences(context)
                                                    .edit()
                                                    .putBoolean("prescreen.enabled", false)
                                                    .apply();
                                            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
                                            // The organization's homePage, passed through
                                            // httpToHttps, wins when present; otherwise the URL is
                                            // built from its hostName. The cached access token and
                                            // organization id complete the parameters.
                                            restAPIServiceParameters.endpoint = organization.homePage != null ? PresentationUtility.httpToHttps(organization.homePage) : EdDataUtility.buildApiUrl(getApplicationContext(), organization.hostName);
                                            restAPIServiceParameters.accessToken = mCache.accessToken;
                                            restAPIServiceParameters.organizationId = organization.id;
                                            mRestApiServiceRequestUseCase.executeSingleRequest(new SingleSubscriber<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean success) {
                                                    if (EdDataConstant.hasLoadedSettings)
                                                        Timber.d("Initialize Rest API Service onNext ==>> ");
                                                    // A false result stops the chain without navigating;
                                                    // only true continues to onboarding data.
                                                    if (success) {
                                                        fetchOnBoardingData(user, organization);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    if (EdDataConstant.hasLoadedSettings)
                                                        Timber.d("Initialize Rest API Service onError ==> " + error.getMessage());
                                                    mBaseNavigator.openLauncher(context);
                                                }
                                            }, restAPIServiceParameters);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            if (EdDataConstant.hasLoadedSettings)
                                                Timber.d("getOrganization onError ==> " + error.getMessage());
                                            mBaseNavigator.openLauncher(context);
                                        }
                                    }, user.organizationId);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("getCache onError ==> " + error.getMessage());
                                mBaseNavigator.openLauncher(context);
                            }
                        }, cache);

                    } else {
                        mBaseNavigator.openLauncher(context);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e("Get Logged User onError ==>> " + error.getMessage());
                    mBaseNavigator.openLauncher(context);
                }
            });
        } else {
            // The logged-out branch initializes the REST service for a fixed host name and opens
            // the launcher once that succeeds or fails.
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, "abg");
            mRestApiServiceRequestUseCase.executeSingleRequest(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    if (success) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("User has NOT logged in.  Go Launcher");
                        mBaseNavigator.openLauncher(context);
                    }

                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Initialize Rest API Service onError ==> " + error.getMessage());
                    mBaseNavigator.openLauncher(context);
                }
            }, restAPIServiceParameters);

            // Runs as soon as the request is started, without waiting for its callback.
            BrowserUtility.clearBrowserSessions();
        }
    }

    /**
     * With a connection, fresh onboarding data is attached to the user and saved before flags
     * load; needsOnBoarding is true only when the data exists and onBoardingCompleted is false. On
     * error, flags load with null data and false. Offline, the onboarding data already stored on
     * the user is used.
     */
    private void fetchOnBoardingData(User user, Organization organization) {
        if (SystemUtil.hasInternetConnection(context)) {
            mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
                @Override
                public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("GetOnBoardingInitialData onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));

                    if (onBoardingInitialData != null && onBoardingInitialData.user != null) {
                        // Stores whether the user may change their password, taken only from a
                        // response that carries a user.
                        PresentationUtility.saveBooleanPref(context, "show.change.password.flag", onBoardingInitialData.user.passwordChangeable);
                    }

                    // Assigned even when null, so the saved user then carries no onboarding data
                    // and navigateAfterLogin skips onboarding.
                    user.onBoardingInitialData = onBoardingInitialData;
                    mSessionManagerService.saveUser(user);
                    loadLaunchDarkly(user, onBoardingInitialData, onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted, organization, afterRelatedOrganizationSwitch);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("GetOnBoardingInitialData onError ==>> " + error.getMessage());
                    loadLaunchDarkly(user, null, false, organization, afterRelatedOrganizationSwitch);
                }
            });
        } else {
            loadLaunchDarkly(user, user.onBoardingInitialData, user.onBoardingInitialData != null && !user.onBoardingInitialData.onBoardingCompleted, organization, afterRelatedOrganizationSwitch);
        }
    }

    /**
     * Saves the profile language and applies the app locale; users without a profile leave the
     * current locale unchanged.
     */
    private void applyUserTranslation(User user) {
        if (user != null && user.profile != null) {
            TranslationUtil.saveLanguage(context, user.profile.language);
            TranslationUtil.applyAppLocale(context);
        }
    }


    /**
     * Completes a deep-link login from a JWT: stores any file upload keys, ensures an
     * organization, then saves the session and schedules the normal session check. Only the
     * token-only constructor is used in this class, so the organization is normally obtained
     * through the login use case.
     */
    public final class GetUserSubscriber extends SingleSubscriber<User> {

        private String jwtToken;
        private Organization organization;

        public GetUserSubscriber(String jwtToken) {
            this.jwtToken = jwtToken;
        }

        public GetUserSubscriber(Organization organization, String jwtToken) {
            this.organization = organization;
            this.jwtToken = jwtToken;
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("GetUserSubscriber onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(user));

            //File Stack
            if (user != null && PresentationUtility.isNonBlank(user.fileStackApiKey)) {
                SecuredSharePreferenceUtil.putString2(EdDataConstant.fileStackKey, user.fileStackApiKey);
            }
            if (user != null && PresentationUtility.isNonBlank(user.filestackApp)) {
                SecuredSharePreferenceUtil.saveFileStackSecretKey(context, user.filestackApp, user.organizationId);
            }

            if (user != null && PresentationUtility.isNonBlank(user.filestackAppV2)) {
                SecuredSharePreferenceUtil.saveFileStackV2SecretKey(context, user.filestackAppV2, user.organizationId);
            }

            // Without an organization supplied up front, the login use case fetches one before the
            // session is saved.
            if (organization == null) {
                mLoginToOrganizationRequest.execute(new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization organization) {
                        // A null organization ends here with no session check scheduled, while an
                        // error still schedules one.
                        if (organization != null) {
                            // Push notifications are disabled before the new session is saved.
                            PubNubMessagingService.getInstance(context)
                                    .disableAllPushNotifications();
                            GalvaTroApplication.updateUserTracking(user);
                            PresentationUtility.enableAlexChatBot(context, user);

                            // The qualified name reads the token held by this subscriber from
                            // inside the anonymous subscriber; that subscriber's organization
                            // parameter hides the outer field.
                            mRestApiServiceRequestUseCase.clearService(GetUserSubscriber.this.jwtToken);
                            // The saved cache is built from the user and the JWT, alongside the
                            // organization just returned.
                            mSessionManagerService.saveUserSession(user, EdDataUtility.buildCache(user, GetUserSubscriber.this.jwtToken), organization);
                            postSessionCheckDelayed();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        postSessionCheckDelayed();
                    }
                });
            } else {
                PubNubMessagingService.getInstance(context)
                        .disableAllPushNotifications();
                GalvaTroApplication.updateUserTracking(user);
                PresentationUtility.enableAlexChatBot(context, user);

                mRestApiServiceRequestUseCase.clearService(jwtToken);
                mSessionManagerService.saveUserSession(user, EdDataUtility.buildCache(user, jwtToken), organization);
                postSessionCheckDelayed();
            }
        }

        @Override
        public void onError(Throwable error) {
            Timber.e("GetUserSubscriber onError ==>> " + error.getMessage());
            postSessionCheckDelayed();
        }
    }

    /**
     * Online, the flag service key and SDK key come from the services properties asset, and the
     * flag user is built from the organization and the user's email, or null email. A null flag
     * user is sent as an empty string. Offline, flag loading is skipped and navigation happens at
     * once.
     */
    public void loadLaunchDarkly(User user, OnBoardingInitialData onBoardingInitialData, boolean needsOnBoarding, Organization organization, boolean afterRelatedOrganizationSwitch) {
        if (SystemUtil.hasInternetConnection(context)) {
            Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
            String launchDarklyServicesAPIKey = (String) properties.get("launch.darkly.services.api.endpoint.key");
            String launchDarklyClientSideApiKey = (String) properties.get("launchdarkly.sdk.key");
            LaunchDarklyLDUser ldUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user != null ? user.email : null);
            int versionCode = EdDomainUtility.getAppVersionCode(context);
            mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user, organization, onBoardingInitialData, needsOnBoarding, afterRelatedOrganizationSwitch), launchDarklyServicesAPIKey, ldUser != null ? ldUser.getAsUrlSafeBase64() : "", launchDarklyClientSideApiKey, versionCode);
        } else {
            navigateAfterLogin(organization, user, afterRelatedOrganizationSwitch);
        }

    }

    /**
     * Saves the organization colors, then picks one route: a pending deep link first, then
     * unfinished onboarding, otherwise home. It reads onboarding state from the user object, not
     * from the onBoardingInitialData passed into loadLaunchDarkly.
     */
    private void navigateAfterLogin(Organization organization, User user, boolean afterRelatedOrganizationSwitch) {
        PresentationUtility.saveOrgColors(context, organization);
        if (deeplinkPayload != null) {
            mBaseNavigator.openHomeWithDeepLink(context, deeplinkPayload, user, afterRelatedOrganizationSwitch);
        } else if (user!=null && user.onBoardingInitialData != null && !user.onBoardingInitialData.onBoardingCompleted) {
            // Onboarding is entered with the login method fixed as "email".
            mOnBoardingNavigator.routeAfterOnBoarding(context, user.onBoardingInitialData, "email", user, organization, false);
        } else {
            mBaseNavigator.openHomeAfterOrgSwitch(context, user, afterRelatedOrganizationSwitch, false);
        }
    }

    /**
     * Carries the login context through the asynchronous flag fetch so navigation can continue
     * when the flags arrive or the fetch fails.
     */
    public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private User user;
        private Organization organization;
        private OnBoardingInitialData onBoardingInitialData;
        private boolean needsOnBoarding;
        private boolean afterOrganizationSwitch;


        public LaunchDarklyDataSubscriber(User user, Organization organization, OnBoardingInitialData onBoardingInitialData, boolean needsOnBoarding, boolean afterOrganizationSwitch) {
            this.user = user;
            this.onBoardingInitialData = onBoardingInitialData;
            this.needsOnBoarding = needsOnBoarding;
            this.organization = organization;
            this.afterOrganizationSwitch = afterOrganizationSwitch;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags ldFlags) {
            // Null flags end the flow without navigating; non-null flags register a change
            // listener for this organization's id and reinitialize the REST service before
            // navigation.
            if (ldFlags != null) {

                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(ldFlags, organization.id);
                initRestApiService(user, organization);
                navigateAfterLogin(organization, user, afterOrganizationSwitch);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
            // A flag fetch failure does not block login; navigation proceeds without flags.
            navigateAfterLogin(organization, user, afterOrganizationSwitch);
        }
    }

    /**
     * When the organization, user or context is null, the parameters stay at their defaults and
     * the request is still sent. Otherwise the endpoint comes from the user's
     * organizationHomePage, passed through httpToHttps, or is built from organizationHostName.
     */
    public void initRestApiService(User user, Organization organization) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        if (organization != null && user != null && context != null) {
            restAPIServiceParameters.organizationId = organization.id;
            restAPIServiceParameters.endpoint = user.organizationHomePage != null ? PresentationUtility.httpToHttps(user.organizationHomePage) : EdDataUtility.buildApiUrl(context, user.organizationHostName);
        }
        mRestApiServiceRequestUseCase.executeSingleRequest(new RestApiServiceRequestSubscriber(), restAPIServiceParameters);
    }
}
