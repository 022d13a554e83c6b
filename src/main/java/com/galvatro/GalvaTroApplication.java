/*
 * Sets up the application when it starts and reacts to session events for the rest of the process.
 * Most setup in onCreate runs only in the process whose name equals the package name: it builds
 * the Dagger component, injects the fields, registers this object on the EventBus, starts the
 * analytics and crash tools, and registers itself for activity lifecycle callbacks. A
 * SessionExpiredEvent starts an asynchronous chain: the logout request, then cache removal, then,
 * when data is to be cleared, a session check, and finally clearUserSessionData. That last step
 * wipes per-user state and either opens the reception screen or posts an organization update. The
 * instance, preferences, component, current activity and foreground flags are static, and other
 * code reads them through the static getters, so those getters return null until onCreate has
 * assigned them.
 */
package com.galvatro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.security.KP;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent;
import com.galvatro.domain.model.RequiredHomeKeyResult;
import com.galvatro.domain.model.SignatureMissMatchedException;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.BrowserPreferenceUtility;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.IntercomUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReleaseTree;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.media.controller.AudioPlayerService;
import com.media.controller.MediaControllerEvent;
import com.media.controller.Utils;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Listens to the lifecycle of its own activities and also receives EventBus events through its
 * onEventMainThread overloads.
 */
public class GalvaTroApplication extends Application implements Application.ActivityLifecycleCallbacks {


    private static Application appInstance;
    private static PreferenceUtil preferenceUtil;
    private static ApplicationComponent applicationComponent;
    /**
     * appInForeground follows the count of started activities. appWentToBackground is set when
     * that count drops to zero, unless backgroundSuppressed is true. backgroundSuppressed is only
     * read in this class.
     */
    public static boolean appInForeground, backgroundSuppressed, appWentToBackground;
    @Inject
    public DownloadManagerService mDownloadManagerService;
    @Inject
    public DeepLinkService deepLinkService;
    @Inject
    public BaseNavigator mBaseNavigator;
    @Inject
    public EventBus mEventBus;
    @Inject
    public AnalyseUseCase mAnalyseUseCase;
    @Inject
    public LogoutUser mLogoutUserRequest;
    @Inject
    public RemoveAllCache mRemoveAllCacheRequest;
    @Inject
    public SessionManagerService mSessionManagerService;
    /**
     * Holds the handler that was the default before installCrashHandler ran, so the replacement
     * can hand every crash on to it.
     */
    private Thread.UncaughtExceptionHandler defaultCrashHandler;
    /**
     * Counts activities that are started and not yet stopped. If A starts (1), B starts (2) and A
     * stops (1), the app stays in the foreground.
     */
    private int activityCount = 0;
    /**
     * Updated on activity create, start, resume and pause, so it points at the activity that most
     * recently passed through one of those callbacks.
     */
    private static Activity currentActivity;
    private static User currentUser;

    static {
        // Loaded in the static initializer, so both native libraries are in place before any
        // instance code runs, in every process. A load failure throws during class initialization
        // and stops startup.
        System.loadLibrary("galvatro-lib1");
        System.loadLibrary("galvatro-lib2");
    }

    @Override
    public void onCreate() {
        // When the process name cannot be matched, isMainProcess returns false, so all of the
        // setup below is skipped, including super.onCreate.
        if (isMainProcess()) {
            super.onCreate();

            // Assigned first because updateCleverTapProfile and the other static helpers read
            // appInstance and preferenceUtil.
            appInstance = this;

            // Initialize SharedPreference Utility Object
            preferenceUtil = PreferenceUtil.getInstance(this);

            // Runs before dependency injection and depends only on the preferenceUtil assigned
            // just above.
            updateCleverTapProfile();
            try {
                // When required split APKs are missing, this call disables the app and returns
                // true. The early return then skips everything after it, including the launch
                // tracking at the end of onCreate.
                boolean appShouldStop = MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits();
                if (appShouldStop) {
                    return;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) Timber.e("Exception caught in MissingSplitsManagerFactory on GalvaTroApplication File : " + e.getMessage());
            }
            // Initialize Dagger component and injects all dependencies into GalvaTroApplication
            initDependencyInjection();
            // Injection has to follow initDependencyInjection, because getApplicationComponent
            // stays null until then. Every injected field used below stays null without this call.
            getApplicationComponent().injectGalvaTroApplication(GalvaTroApplication.this);
            // Register to EventBus if it is not registered yet.
            if (!mEventBus.isRegistered(this)) {
                // The isRegistered check prevents a second registration, which EventBus rejects
                // with an exception. Priority 10 delivers events to this subscriber before
                // lower-priority subscribers of the same thread mode.
                mEventBus.register(this, 10);
            }
            //Initialize New Relic
            if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
                // New Relic is only started for the "release" build type. setNewRelicAttributes
                // and removeNewRelicAttributes check isStarted, so they do nothing in other
                // builds.
                initNewRelic();
            }


            // Installed after injection, so its call to markApplicationCrashed can reach
            // preferenceUtil.
            installCrashHandler();

            // Loaded from the assets file named for this context. The result may be null, which
            // the Branch block below checks.
            Properties properties = EdDomainUtility.loadAssetProperties(getApplicationContext(), EdDomainUtility.getServicesFileName(getApplicationContext()));

            // Callbacks begin with the activities created after this point, which is why
            // activityCount starts at zero.
            registerActivityLifecycleCallbacks(this);

			// The callback only forwards the list it receives to reportRootedDevice.
			KP.kp(this, new KP.KPInterface() {
                @Override
                public void pushDeviceRootedEvent(ArrayList<String> deviceRootedValues) {
                    reportRootedDevice(deviceRootedValues);
                }
            });


            if (properties != null) {
                try {
                    // A missing key skips Branch setup. A value that is not a String throws
                    // ClassCastException, which the catch below logs.
                    String branchKey = (String) properties.get("branch.io.branch.key");
                    if (branchKey != null)
                        Branch.getAutoInstance(this, branchKey);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) Timber.e("Exception caught in Branch.getAutoInstance on GalvaTroApplication File : " + e.getMessage());
                }
            }

            // Google Analytics is only started when Google Play is available on the device.
            if (PresentationUtility.isGooglePlayAvailable(this)) {
                try {
                    GoogleAnalyticsUtil.initialize(this);
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) Timber.e("Exception caught while initialize Google Analytics Util: " + e.getMessage());
                }
            }

            // "enablelog" defaults to false, and "environment_selected" becomes -1 when no
            // environment has been saved.
            EdDataConstant.DEBUG = preferenceUtil.getBooleanWithDefault("enablelog", false);
            EdDomainConstant.REQUEST_CODE = preferenceUtil.getInt("environment_selected", -1);

            // Both flags are set to false after the preference read, so setupLogging and all the
            // DEBUG checks below see false.
            EdDataConstant.DEBUG = false;
            EdDomainConstant.CACHE = false;

            // Called only after DEBUG has its final value, because setupLogging picks the Timber
            // tree from it.
            setupLogging();

            if (EdDataConstant.DEBUG) {
                Timber.d("DEBUG? false");
            }
            // Needs the injected deepLinkService, so it must stay after injection.
            deepLinkService.openDeepLink(this, false);

            // For Apache POI
            try {
                // Points Apache POI's StAX factory lookups to the Aalto implementations. These
                // properties must be set before POI creates its first XML factory.
                System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
                System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
                System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) Timber.e("Error occurred while setting system properties: " + e);
            }

            // Initialize the Intercom
            if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
                IntercomUtil.initialize(appInstance);
            }
        }
        // Outside the main-process check, so it also runs in secondary processes, but not after
        // the missing-splits early return.
        CleverTapUtil.Companion.trackAppLaunchViewed(CleverTapUtil.appStartedEvent);
        // In a secondary process mAnalyseUseCase was never injected, so trackAppAnalytics does
        // nothing there.
        trackAppAnalytics();
    }

    /**
     * uprootAll removes earlier trees first, so calling this again does not log every message
     * twice. DebugTree is planted when DEBUG is true and ReleaseTree otherwise.
     */
    public static void setupLogging() {

        Timber.uprootAll();
        System.out.println("This is a Release Build!");
        if (EdDataConstant.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseTree());
        }
    }

    /**
     * The onEventMainThread naming makes EventBus deliver this on the main thread, which Toast
     * needs. An event with no reason shows nothing.
     */
    public void onEventMainThread(RequestDeniedEvent event) {
        if (event != null && event.reason != null) {
            Toast.makeText(GalvaTroApplication.this, event.reason, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on devices this
     * unregistration does not run.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Codes 3, 4 and 5 show a logout spinner here. clearUserSessionData posts the matching
     * dismissal for the same codes. An event whose user has uid > 0 is logged out with clearData
     * false. Any other event fetches the current session user and is logged out with clearData
     * true. For example, user uid 42 keeps its local data, while a null user leads to the full
     * wipe.
     */
    public void onEventMainThread(SessionExpiredEvent event) {
        try {
            if (event != null && (event.errorCode == 3 || event.errorCode == 4 || event.errorCode == 5)) {
                HandleSpinnerOnLogoutEvent spinnerOnEvent = new HandleSpinnerOnLogoutEvent();
                spinnerOnEvent.spinnerVisible = true;
                EventBus.getDefault().post(spinnerOnEvent);
            }

            if (event != null && event.user != null && event.user.uid > 0) {
                logoutUserAndClearCache(event.user, event, false);
                // Issued right after the logout request starts and does not wait for its
                // callbacks. It only records the logout against the host of the fetched session.
                mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        CleverTapUtil.Companion.trackLogoutUser(event.user,getApplicationInstance(),user.organizationHostName,false);
                    }
                    @Override
                    public void onError(Throwable error) {
                    }
                });
            } else {
                // Failures are ignored. If the session cannot be fetched, no logout or cleanup
                // happens on this path.
                mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        logoutUserAndClearCache(user, event, true);
                        CleverTapUtil.Companion.trackLogoutUser(user,getApplicationInstance(),user.organizationHostName,true);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            }
        } catch (Exception e) {
            // Catches only exceptions thrown while the requests are being started. Asynchronous
            // failures go to each subscriber's onError.
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    /**
     * A null user is sent as uid 0 and organization 0. A true status or an error continues to
     * checkUserChangeAndClear with clearData true, and a false status stops the chain with nothing
     * cleared.
     */
    private void validateSessionById(User user, SessionExpiredEvent event) {
        int uId = (user != null) ? user.uid : 0;
        int orgId = (user != null) ? user.organizationId : 0;
        mSessionManagerService.fetchScoreRange(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                if (status) {
                    checkUserChangeAndClear(user, event,true);
                }
            }

            @Override
            public void onError(Throwable error) {
                checkUserChangeAndClear(user, event,true);
            }
        }, uId, orgId);
    }

    /**
     * Chosen by logoutUserAndClearCache when the user has related organizations. Otherwise it
     * follows the same rules as validateSessionById: true or an error continues, and false stops.
     */
    private void validateUserSession(User user, SessionExpiredEvent event) {
        mSessionManagerService.fetchUserDetails(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                if (status) {
                    checkUserChangeAndClear(user, event,true);
                }
            }

            @Override
            public void onError(Throwable error) {
                checkUserChangeAndClear(user, event,true);
            }
        }, user);
    }

    // this is default handler installed at Application level
    private void installCrashHandler() {
        // This is where we override the crash handler
        Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
            // The crash flag is written first, and then the crash goes to the previous handler, so
            // the normal crash handling still runs.
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                markApplicationCrashed();
                defaultCrashHandler.uncaughtException(thread, ex);
            }
        };
        // Read before the new handler is installed. Reading it afterwards would make the handler
        // delegate to itself.
        defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * Same value as getApplication. It is null before onCreate and in processes that skip the main
     * setup.
     */
    public static Application getApplicationInstance() {
        return appInstance;
    }

    /**
     * Stores the host that updateCleverTapProfile later reads back under "host_name".
     */
    private static void saveHostName(String hostName) {
        preferenceUtil.putString("host_name", hostName);
    }

    private static void updateIntercomUser(User user) {
        IntercomUtil.onUserLoggedIn(user);
    }

    /**
     * Does nothing for a null user or when New Relic was not started, as in non-release builds.
     */
    private static void setNewRelicAttributes(User user) {
        if (user != null
                && NewRelic.isStarted()) {
            NewRelic.setAttribute("name", user.name);
            NewRelic.setAttribute("email", user.email);
            NewRelic.setAttribute("host_name", user.organizationHostName);
            NewRelic.setAttribute("org_id", user.organizationId);
            NewRelic.setAttribute("identity", user.id);
            NewRelic.setAttribute("org_name", user.organizationName);
        }
    }

    private static void removeNewRelicAttributes() {
        if (NewRelic.isStarted()) {
            NewRelic.removeAttribute("name");
            NewRelic.removeAttribute("email");
            NewRelic.removeAttribute("org_id");
            NewRelic.removeAttribute("host_name");
            NewRelic.removeAttribute("identity");
            NewRelic.removeAttribute("org_name");
        }
    }

    /**
     * Removing first means a null user leaves no attributes from an earlier user. A non-null
     * user's attributes are then set again. The host name is saved only for a non-null user.
     * CleverTap is only set up here if no API instance exists yet, and then it uses the host just
     * saved.
     */
    public static void updateUserTracking(User user) {
        removeNewRelicAttributes();
        setNewRelicAttributes(user);
        updateIntercomUser(user);
        if (null != user) {
            saveHostName(user.organizationHostName);
        }
        if (CleverTapUtil.Companion.getCleverTapApi() == null)
            updateCleverTapProfile();
    }

    /**
     * Release builds only. With the default domain label, CleverTap starts with the stored host,
     * which is "" if none was saved. Otherwise the default setup is used.
     */
    private static void updateCleverTapProfile() {
        if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
            if (PresentationUtility.isDefaultDomainLabel()) {
                String hostName = preferenceUtil.getString("host_name", "");
                CleverTapUtil.Companion.initializeCleverTapWithHost(appInstance, hostName);
            } else {
                CleverTapUtil.Companion.initializeCleverTapDefault(appInstance);
            }
        }
    }

    /**
     * A null list is ignored. The list's text becomes the message of the exception recorded as
     * handled in New Relic.
     */
    private void reportRootedDevice(ArrayList<String> deviceRootedValues) {
        if (deviceRootedValues != null) {
            CleverTapUtil.Companion.trackDeviceRooted(deviceRootedValues);
            NewRelic.recordHandledException(new Exception(deviceRootedValues.toString()));
        }
    }

    /**
     * These flags stay in preferences so that a later launch can tell the previous run crashed and
     * what the cached endpoint value was then.
     */
    private void markApplicationCrashed() {
        preferenceUtil.putBoolean("application_crashed", true);
        preferenceUtil.putString("application_crashed_on_endpoint", EdDataConstant.cachedValue);
    }

    public static Application getApplication() {
        return appInstance;
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * The component is kept in a static field so that getApplicationComponent can serve it to the
     * rest of the app.
     */
    private void initDependencyInjection() {
        ApplicationModule applicationModule = new ApplicationModule(this);
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(applicationModule).build();
    }

    /**
     * Maps the stored value "dark" to dark and "light" to light. Any other value, blank or not,
     * maps to "default". Runs on every activity creation, so a change made to the stored theme
     * applies to the next activity created.
     */
    public static void applySavedTheme() {
        try {
            String theme = SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, "");
            if (PresentationUtility.isNonBlank(theme)) {
                if ("dark".equals(theme)) {
                    ThemeHelper.applyTheme("dark");
                } else if ("light".equals(theme)) {
                    ThemeHelper.applyTheme("light");
                } else {
                    ThemeHelper.applyTheme("default");
                }
            } else {
                ThemeHelper.applyTheme("default");
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in setting the dark theme mode %s", e.getMessage());
        }
    }

    /**
     * These method initialze the New Relic SDK.
     */
    private void initNewRelic() {
        try {
            // Reloads the properties file. A missing file or token throws, and the catch below
            // logs it, leaving New Relic unstarted.
            Properties properties = EdDomainUtility.loadAssetProperties(this, EdDomainUtility.getServicesFileName(this));
            NewRelic.withApplicationToken(properties.get("newrelic.app.token").toString()).start(getApplication());
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught while initialize NewRelic ==>> " + e.getMessage());
        }
    }

    /**
     * A null process name never equals the package name, so an unknown process counts as not the
     * main one.
     */
    private boolean isMainProcess() {
        boolean isMainProcess = false;
        if (getPackageName().equals(getCurrentProcessName())) {
            isMainProcess = true;
        }
        return isMainProcess;
    }

    /**
     * Finds its own pid in the running app process list. It returns null when there is no match or
     * when the query throws SecurityException.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        } catch (SecurityException ignored) {
        }
        return processName;
    }

    /**
     * Runs the chain logout, then cache removal. If both report true and clearData is set, it goes
     * to validateUserSession for users with related organizations and to validateSessionById
     * otherwise; without clearData it clears session data right away. A false status from either
     * step ends the chain with nothing cleared, while an error from either step still clears.
     * Nothing runs if mLogoutUserRequest was not injected.
     */
    private void logoutUserAndClearCache(User user, SessionExpiredEvent event, boolean clearData) {
        if (mLogoutUserRequest != null) {
            mLogoutUserRequest.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean status) {
                    if (status) {
                        mRemoveAllCacheRequest.execute(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean status) {
                                if (status) {
                                    if (clearData) {
                                        if (user != null && user.relatedOrgs != null && user.relatedOrgs.size() > 0) {
                                            validateUserSession(user, event);
                                        } else {
                                            validateSessionById(user, event);
                                        }
                                    } else {
                                        clearUserSessionData(user, event, clearData);
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable error) {
                                clearUserSessionData(user, event, clearData);
                            }
                        });
                    }

                }

                @Override
                public void onError(Throwable error) {
                    clearUserSessionData(user, event, clearData);
                }
            });
        }
    }

    /**
     * Gets the session user after logout. When both users exist and their ids differ, CleverTap
     * logs in the new user. Success, error or a synchronous exception all end in
     * clearUserSessionData.
     */
    private void checkUserChangeAndClear(User user, SessionExpiredEvent event, boolean clearData) {
        try {
            mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User afterUser) {
                    if ((user != null && afterUser != null)
                            && user.id != afterUser.id) {
                        CleverTapUtil.Companion.initializeCleverTapLogin(afterUser, getApplicationInstance(),afterUser.organizationHostName);
                    }
                    clearUserSessionData(user, event, clearData);
                }

                @Override
                public void onError(Throwable error) {
                    clearUserSessionData(user, event, clearData);
                }
            });
        } catch (Exception e) {
            clearUserSessionData(user, event, clearData);
            if (EdDataConstant.DEBUG) Timber.e("Error occurred in proceedToclearUserHistory ==>>" + e.getMessage());
        }
    }

    /**
     * Only sent when a network is available. AnalyseSubscriber handles the
     * unauthorized-application error.
     */
    private void trackAppAnalytics() {
        if (mAnalyseUseCase != null && EdDomainUtility.isNetworkAvailable(this)) {
            AnalyseSubscriber mRequiredHomeKeySubscriber = new AnalyseSubscriber();
            mAnalyseUseCase.executeRequiredHomeKey(mRequiredHomeKeySubscriber, PresentationUtility.getDomainUrl(this), PresentationUtility.getCertificateFingerprint(this),!PresentationUtility.alwaysFalse());
        }
    }

    /**
     * Requests updated session limits only for a non-null user whose related organization list is
     * null or empty.
     */
    private void fetchRelatedOrganizations(User user){
        if(user!=null &&(user.relatedOrgs == null || user.relatedOrgs.size() == 0)){
            mSessionManagerService.updateSessionLimits(user.uid,user.organizationId);
        }
    }

    /**
     * With clearData, this first wipes the per-user state: credentials, downloads, push
     * subscriptions, security flags, jobs, language, calendar and audio preferences. Every call
     * then handles Intercom logout, session limits, dialog flags for codes 1 and 2, spinner
     * dismissal for codes 3 to 5, and browser data. For example, a background logout with
     * clearData true posts UpdateOrganizationEvent instead of opening the reception screen.
     */
    private void clearUserSessionData(User user, SessionExpiredEvent event, boolean clearData) {
        if (clearData) {
            // A null user is passed as id 0, and the same fallback to 0 is used for the
            // organization id and the uid below.
            PresentationUtility.toggleFeaturesOnLogout(getApplicationContext(), (user != null) ? user.id : 0);

            // The signed-out session's token and cookies are no longer sent
            DefaultInterceptor.getInstance(appInstance).clearCredentials();

            // Cancel all downloads
            mDownloadManagerService.cancelAllDownloads(appInstance);

            // disable all push notification event
            PubNubMessagingService.getInstance(appInstance).disableAllPushNotifications();
            // Unsubscribes the organization's push channel, using 0 when there is no user.
            PushyPushNotificationImpl.unsubscribe(getApplicationContext(), (user != null) ? user.organizationId : 0);
            preferenceUtil.putBoolean("screenshotAndVideoRecordingSecurity", false);
            preferenceUtil.putBoolean("biometricsAuthenticationEnable", false);
            preferenceUtil.putBoolean("prescreen.enabled", false);

            // Cancel all jobs
            PresentationUtility.cancelAllJobs(appInstance);

            // Reset Preferred language
            preferenceUtil.putString("set.language", null);

            // Reset Calendar Sync flag
            preferenceUtil.putString("access.google.calendar", null);
            // Writing null clears the account name and the stored channel id.
            preferenceUtil.putString("accountName", null);
            preferenceUtil.putString("hp.channel.id", null);

            // Clear Audio player preferences
            Utils.clearPreferences(appInstance);
        }

        // Log the user out of Intercom
        IntercomUtil.onUserLogout(user);

        fetchRelatedOrganizations(user);

        // Show user suspended message
        if (event != null && event.errorCode == 2) {
            // Code 2 also sets the suspended-dialog flag below, so the user sees this toast now
            // and a dialog later.
            Toast.makeText(appInstance, appInstance.getResources().getString(R.string.user_suspended_default_message), Toast.LENGTH_LONG).show();
        }

        if (event != null && event.errorCode == 1) {
            // Only code 1 sets the expired dialog and only code 2 sets the suspended dialog. Both
            // save the organization host, or null without a user.
            preferenceUtil.putBoolean("show_session_expired_dialog", true);
            PresentationUtility.saveSessionExpiredTeam(getApplicationContext(), (user != null) ? user.organizationHostName : null);

        } else if (event != null && event.errorCode == 2) {

            preferenceUtil.putBoolean("show_user_suspended_dialog", true);
            PresentationUtility.saveSessionExpiredTeam(getApplicationContext(), (user != null) ? user.organizationHostName : null);
        }
        // Clear user history in case of logout
        if (clearData) {
            try {
                // The per-user directory comes from the uid. A failure is logged and the rest of
                // the cleanup still runs.
                OfflineAccessHelper.deleteRecursively(OfflineAccessHelper.getUserDirectory(getApplicationContext(), (user != null) ? user.uid : 0));
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) Timber.e("Error occurred in clearUserHistory==>>" + e.getMessage());
            }
        }
        if (clearData) {
            NotificationManager nm =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                // Removes every notification this app posted, including ones from the signed-out
                // session.
                nm.cancelAll();
            }
        }
        // Dismiss Client not Found Spinner
        if (event != null && (event.errorCode == 3 || event.errorCode == 4 || event.errorCode == 5)) {
            // Pairs with the spinner shown in the SessionExpiredEvent handler for the same error
            // codes.
            HandleSpinnerOnLogoutEvent spinnerOnEvent = new HandleSpinnerOnLogoutEvent();
            spinnerOnEvent.spinnerDismissed = true;
            EventBus.getDefault().post(spinnerOnEvent);
        }
        //Clear the User's BrowserPreference Data.
        if (null != user) {
            // Browser preference data is kept per organization, so it is cleared only when a user
            // is known.
            BrowserPreferenceUtility.clearBrowserData(getApplicationContext(), user.organizationId);
        }

        //Show Reception
        if (appInForeground && clearData) {
            // Navigation only happens when an activity is started and the data was wiped.
            // Otherwise listeners are told through UpdateOrganizationEvent.
            BaseNavigator.openReception(appInstance, true);
        } else {
            UpdateOrganizationEvent updateOrganizationEvent = new UpdateOrganizationEvent();
            updateOrganizationEvent.updated = true;
            EventBus.getDefault().post(updateOrganizationEvent);
        }
    }

    /**
     * Null until the first activity passes a lifecycle callback after registration.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Keeps the user a deep link signed in with for the rest of the process.
     */
    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * This callback runs during the activity's own onCreate, so the saved theme is applied before
     * its views are built. Each CleverTap call has its own try, so a failure in one does not skip
     * the other.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            currentActivity = activity;
            applySavedTheme();
            CleverTapAPI.setAppForeground(true);
            try {
                // Sends the launching intent's extras to CleverTap so a notification tap that
                // opened the activity is recorded.
                if (CleverTapUtil.Companion.getCleverTapApi() != null)
                    CleverTapUtil.Companion.getCleverTapApi().pushNotificationClickedEvent(activity.getIntent().getExtras());
            } catch (Throwable t) {
                if (EdDataConstant.DEBUG) Timber.e("Exception caught in Application onActivityCreated : " + t.getMessage());
            }
            try {
                Uri intentData = activity.getIntent().getData();
                // Only intents that carry data and arrive while CleverTap is set up are sent on as
                // deep links.
                if ((CleverTapUtil.Companion.getCleverTapApi() != null) && (intentData != null)) {
                    CleverTapUtil.Companion.getCleverTapApi().pushDeepLink(intentData);
                }
            } catch (Throwable t) {
                if (EdDataConstant.DEBUG) Timber.e("Exception caught in Application onActivityCreated : " + t.getMessage());
            }
        }
        catch (Throwable t) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in Application onActivityCreated : " + t.getMessage());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Going from 0 to 1 started activity marks the app as being in the foreground.
        this.currentActivity = activity;
        if (activityCount == 0) {
            appInForeground = true;
        }
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            currentActivity = activity;
            // The resume is only sent to CleverTap once its API instance exists.
            if (CleverTapUtil.Companion.getCleverTapApi() != null) CleverTapAPI.onActivityResumed(activity);
        } catch (Throwable t) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in Application onActivityResumed : " + t.getMessage());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            currentActivity = activity;
            if (CleverTapUtil.Companion.getCleverTapApi() != null) CleverTapAPI.onActivityPaused();
        } catch (Throwable t) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in Application onActivityPaused : " + t.getMessage());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the count drops from 1 to 0, the app leaves the foreground, and appWentToBackground
        // is set unless suppressed.
        activityCount--;
        if (activityCount == 0) {
            appInForeground = false;
            if (!backgroundSuppressed) {
                appWentToBackground = true;
            }
        }
    }

    public void onEventMainThread(MediaControllerEvent event) {
        // Request code 1 together with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so each
        // event replaces its extras. FLAG_IMMUTABLE is added from API 23 on, where that flag
        // exists.
        if (event != null && event.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT) {
            event.notificationBuilder.setContentIntent(PendingIntent.getActivity(
                    GalvaTroApplication.this, 1, HomeV2Activity.createIntent(GalvaTroApplication.this),
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));
        }
        else if (event != null && event.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION){
            // Closing the notification forgets the media that was playing.
            AudioPlayerService.currentMedia = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A count of zero means no activity is started, so destroying the activity counts as the
        // app stopping and is tracked as such.
        if (activityCount == 0) {
            if (EdDataConstant.DEBUG) Timber.d("onActivityDestroyedOnApp");
            CleverTapUtil.Companion.trackAppLaunchViewed(CleverTapUtil.appStoppedEvent);
        }
    }

    /**
     * Only created by trackAppAnalytics through the private constructor. Success results are
     * ignored.
     */
    public final class AnalyseSubscriber extends SingleSubscriber<RequiredHomeKeyResult> {

        private AnalyseSubscriber() {
        }

        @Override
        public void onError(Throwable error) {
            // Only the unauthorized-application message triggers a response. The fingerprint is
            // reported to CleverTap and New Relic, the user sees a toast, and the process is
            // ended.
            if (error != null && EdDomainConstant.MESSAGE_UNAUTHORIZED_APPLICATION.equals(error.getMessage())) {
                String fingerprint = PresentationUtility.getCertificateFingerprint(GalvaTroApplication.this);
                CleverTapUtil.trackSignatureMissMatched(fingerprint);
                NewRelic.recordHandledException(new SignatureMissMatchedException(fingerprint));
                Toast.makeText(getApplicationInstance(), EdDomainConstant.MESSAGE_CONTACT_ADMINISTRATOR, Toast.LENGTH_SHORT).show();
                // The 2000 ms delay gives the toast time to appear before the process is killed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid()); //kill the application in case of signature mismatch
                    }
                }, 2000);
            }
        }

        @Override
        public void onSuccess(RequiredHomeKeyResult value) {
        }
    }
}
