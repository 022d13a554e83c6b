/*
 * Hosts the sign-in screen and routes the user once login succeeds. onCreate reads the
 * "organization" and "deepLinkPayload" extras, sets up the Facebook SDK, builds the LoginComponent
 * and injects, then sets up the back toolbar. It then adds either NewLoginFragment or
 * LoginFragment to the login container. That fragment calls back through the listener methods for
 * state and navigation and receives forwarded activity results. On onLoginSuccess the activity
 * fetches onboarding data, saves the user and opens onboarding, home with a deep link, or home.
 * Leaving through the toolbar's home button with a deep link payload sends a request to revert the
 * REST API service first.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.facebook.FacebookSdk;
import com.google.gson.GsonBuilder;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * @description LoginActivity contain the UI for login method
 * and picks the login fragment based on the organization
 */

public class LoginActivity extends BaseActivity
        implements HasComponent<LoginComponent>, LoginFragment.LoginListener, NewLoginFragment.LoginListener {

    /**
     * May stay null; revertRestApiService and onDestroy both check for null before using it.
     */
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;
    /**
     * Filled when ButterKnife binds in onCreate; used as the toolbar title.
     */
    @BindString(R.string.launcher_btnText_signin)
    public String mHeaderTitleStr;
    /**
     * Passed to the toolbar as a hex string through PresentationUtility.colorIntToHex.
     */
    @BindColor(R.color.pre_login_screen_primary)
    public int mSignUpBackGroundColor;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Kept so initializeFragment adds a fragment only on first creation; after recreation the
     * fragment manager's restored fragment is left alone.
     */
    public Bundle savedInstanceState;
    /**
     * Null when the intent has no "organization" extra; the toolbar and browser then get
     * organization id 0 and LoginFragment is used.
     */
    private Organization organization;
    /**
     * When non-null, it changes both what the toolbar's home button does and where onLoginSuccess
     * routes.
     */
    private DeeplinkPayload deeplinkPayload;
    private Context context;
    /**
     * Each of these two is set only when that fragment was added by this instance;
     * onActivityResult forwards results only to the non-null ones.
     */
    private LoginFragment loginFragment;
    private NewLoginFragment newLoginFragment;
    private LoginComponent loginComponent;
    private Unbinder unbinder;
    /**
     * Returned to fragments by getUser and read by revertRestApiService.
     */
    private User user;

    /**
     * These static accessors let the subscriber callbacks in onLoginSuccess reach this instance's
     * private members and onboarding routing.
     */
    public static void startOnBoarding(LoginActivity loginActivity, OnBoardingInitialData onBoardingInitialData, String authToken, User user) {
        loginActivity.openOnBoarding(onBoardingInitialData, authToken, user);
    }

    public static DeeplinkPayload getDeeplinkPayload(LoginActivity loginActivity) {
        return loginActivity.deeplinkPayload;
    }

    /**
     * The intent carries no extras; callers add the "organization" and "deepLinkPayload" extras
     * that onCreate reads.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginActivity.class);
    }

    /**
     * After sdkInitialize, the app id and name are replaced with the "facebook.app.id" and
     * "facebook.app.name" entries from the services asset properties file. Any exception there is
     * caught and logged only when DEBUG is set.
     */
    private void initializeFacebookSdk() {
        FacebookSdk.sdkInitialize(this);
        try {
            Properties servicesFileProperties = EdDomainUtility.loadAssetProperties(LoginActivity.this, EdDomainUtility.getServicesFileName(LoginActivity.this));
            String appName = (String) servicesFileProperties.get("facebook.app.name");
            FacebookSdk.setApplicationId((String) servicesFileProperties.get("facebook.app.id"));
            FacebookSdk.setApplicationName(appName);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in initializeFacebookSdk ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Must be built before the fragments can call getComponent; onCreate runs this before
     * initializeToolbar adds them.
     */
    private void initializeComponent() {
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Passes this screen's organization along with the onboarding data, token and user.
     */
    private void openOnBoarding(OnBoardingInitialData onBoardingInitialData, String authToken, User user) {
        mOnBoardingNavigator.routeAfterOnBoarding(this, onBoardingInitialData, authToken, user,organization, false);
    }

    private void initializeToolbar() {

        // The organization id falls back to 0 when no organization extra was given.
        ActionBarUtil.setupBackToolbar(context, mToolbar,
                mHeaderTitleStr,
                true, true, PresentationUtility.colorIntToHex(mSignUpBackGroundColor)
                , organization != null ? organization.id : 0
        );

        // The fragment is added from here, so it always comes after the toolbar is configured.
        initializeFragment();
    }

    /**
     * An organization on the special host list or matching partner onboarding gets
     * NewLoginFragment; a null or other organization gets LoginFragment. An IllegalStateException
     * from the fragment transaction is caught and logged only in debug.
     */
    private void initializeFragment() {
        try {
            if (null == savedInstanceState) {
                if (organization != null) {
                    //We are checking if the org is in our special configs
                    if (PresentationUtility.isHostInSpecialList(organization, context)) {
                        newLoginFragment = NewLoginFragment.newInstance();

                        addFragment(R.id.fragment_login_container, newLoginFragment);
                        // Returning here keeps LoginFragment from also being added to the same
                        // container.
                        return;
                    }else if(PresentationUtility.isPartnerOnboarding(organization.hostName,organization.id,context)){
                        newLoginFragment = NewLoginFragment.newInstance();

                        addFragment(R.id.fragment_login_container, newLoginFragment);
                        return;
                    }
                }

                loginFragment = LoginFragment.newInstance();

                addFragment(R.id.fragment_login_container, loginFragment);
            }
        } catch (IllegalStateException e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in initializeFragment ==>> " + e.getMessage());
            }
        }
    }

    public static Context getActivityContext(LoginActivity loginActivity) {
        return loginActivity.context;
    }
    public static Organization getActivityOrganization(LoginActivity loginActivity) {
        return loginActivity.organization;
    }

    @Override
    public LoginComponent getComponent() {
        return loginComponent;
    }

    /**
     * Sends the user's organization endpoint and id to the REST API service use case; the outcome
     * is only logged.
     */
    public void revertRestApiService() {
        if (mRestApiServiceRequestUseCase != null && user != null) {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

            // Prefers the user's organization home page forced to https, otherwise builds the API
            // URL from the host name. Nothing is reverted when no user has been assigned.
            String domainUrl = user.organizationHomePage != null
                    ? PresentationUtility.httpToHttps(user.organizationHomePage)
                    : EdDataUtility.buildApiUrl(context, user.organizationHostName);

            restAPIServiceParameters.endpoint = domainUrl;
            restAPIServiceParameters.organizationId = user.organizationId;

            // The request runs asynchronously; onDestroy unsubscribes the use case.
            mRestApiServiceRequestUseCase.executeParameterizedRequest(new DefaultSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Reverted Rest API Service onNext: " + aBoolean);
                    }
                }

                @Override
                public void onCompleted() {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Reverted Rest API Service onCompleted ==>> ");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged even when DEBUG is off.
                    Timber.e("Reverted Rest API Service onError ==> " + e.getMessage());
                }
            }, restAPIServiceParameters);
        }
    }

    @Override
    public void openPrivacyPolicy(String title, String url) {
        // Whether the link is treated as Filestack or Dynamed is decided from the title alone; the
        // organization id is 0 when none is set.
        BrowserNavigator.openBrowser(context, title, url,PresentationUtility.isFilestackOrDynamedLink(title),organization!=null?organization.id:0);
        // The new screen slides in while this one stays still.
        overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
    }


    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onEnterpriseSsoSelected(Organization organization) {
        mBaseNavigator.openLoginViaEnterpriseSso(context, organization, false);
    }

    @Override
    public void navigateToSignUp(Organization organization) {
        mBaseNavigator.openSignUp(context, organization, false, null, null);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /**
     * Opens the password screen with this activity's organization field, not the argument, and
     * passes along the deep link payload. The AuthInfo carries no email or token and socialLogin
     * false.
     */
    @Override
    public void onEmailLoginSelected(Organization organization) {
        AuthInfo info = new AuthInfo();
        info.authAccessTokenOrEmail = null;
        info.socialLogin = false;

        mBaseNavigator.openLoginWithPassword(this, this.organization, info,deeplinkPayload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whichever login fragment this instance added, since the fragments
        // handle their own results.
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(newLoginFragment!=null){
            newLoginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Below is the lifecycle method of activity
     * in onCreate we are getting the bundle and data if any , based on which we initialize our view
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout comes before binding so the toolbar exists, context and
        // savedInstanceState before initializeToolbar reads them, and the component and injection
        // before any fragment is added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.unbinder = butterknife.ButterKnife.bind(this);
        this.context = this;

        this.savedInstanceState = savedInstanceState;

        // Both extras may be absent and then stay null.
        organization = (Organization) getIntent().getSerializableExtra("organization");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        initializeFacebookSdk();
        initializeComponent();
        // Injects the BaseActivity fields such as the navigators and session manager used by the
        // callbacks.
        getApplicationComponent().injectBaseActivity(this);
        initializeToolbar();
    }


    /**
     * cancel the request when the activity is destroyed
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending REST API service request when the activity is destroyed.
        if (mRestApiServiceRequestUseCase != null)
            mRestApiServiceRequestUseCase.unsubscribe();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Only a screen opened with a deep link reverts the REST API service before closing.
            if (deeplinkPayload != null) {
                revertRestApiService();
            }
            LoginActivity.this.finish();
            // Returning true marks the home button as handled so the superclass does not process
            // it too.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * @description Method to handle Onboarding after successful login and based on the Organization
     * and user we check if we need to open home or onboarding
     * in case of API error we show the home screen
     **/
    @Override
    public void onLoginSuccess(final String authToken, final User loggedInUser) {
        //update the user tracking
        GalvaTroApplication.updateUserTracking(loggedInUser);

        // The chat bot is enabled here and again once onboarding data arrives.
        PresentationUtility.enableAlexChatBot(context, loggedInUser);

        final User finalLoggedInUser = loggedInUser;
        // With data, an unfinished onboarding opens onboarding first. Otherwise a deep link path
        // of "ama_invite" (any case) opens home with the link. An organization plus a web consumer
        // redirect URL on a special or N/O domain stores that URL, then opens home. Every other
        // case opens home. For example, completed onboarding, no payload and no redirect URL lead
        // to openHomeAfterOrgSwitch.
        mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("GetOnBoardingInitialData onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
                }

                //After successful login we save the client colors
                PresentationUtility.saveOrgColors(getActivityContext(LoginActivity.this),getActivityOrganization(LoginActivity.this));

                PresentationUtility.enableAlexChatBot(getActivityContext(LoginActivity.this), finalLoggedInUser);

                // The user is saved with its onboarding data before any navigation, so the next
                // screens read it from the session.
                finalLoggedInUser.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.saveUser(finalLoggedInUser);

                if (onBoardingInitialData != null) {
                    if (onBoardingInitialData.user != null) {
                        // Stored under "show.change.password.flag" only when the response includes
                        // a user.
                        PresentationUtility.saveBooleanPref(getActivityContext(LoginActivity.this),
                                "show.change.password.flag", onBoardingInitialData.user.passwordChangeable);
                    }
                    // Unfinished onboarding takes precedence over any deep link.
                    if (!onBoardingInitialData.onBoardingCompleted) {
                        startOnBoarding(LoginActivity.this,onBoardingInitialData, authToken, finalLoggedInUser);
                    } else if (!onBoardingInitialData.onBoardingCompleted && getDeeplinkPayload(LoginActivity.this) != null && !getDeeplinkPayload(LoginActivity.this).$deeplink_path.equalsIgnoreCase("ama_invite")) {
                        startOnBoarding(LoginActivity.this,onBoardingInitialData, authToken, finalLoggedInUser);
                    } else if (getDeeplinkPayload(LoginActivity.this) != null && getDeeplinkPayload(LoginActivity.this).$deeplink_path.equalsIgnoreCase("ama_invite")) {
                        mBaseNavigator.openHomeWithDeepLink(getActivityContext(LoginActivity.this), getDeeplinkPayload(LoginActivity.this), finalLoggedInUser, false);
                    } else if(getActivityOrganization(LoginActivity.this) != null && finalLoggedInUser.consumerRedirectUrl != null && PresentationUtility.isWebUrl(finalLoggedInUser.consumerRedirectUrl) && (
                            PresentationUtility.isHostInSpecialList(getActivityOrganization(LoginActivity.this),getActivityContext(LoginActivity.this)) ||
                                    PresentationUtility.isDomainKindNOrO(getActivityOrganization(LoginActivity.this).hostName))){
                        // The key ends with the user id; for id 42 it is
                        // "SSO_LOGIN_CONSUMER_REDIRECT_URL_42". apply writes asynchronously.
                        PreferenceManager.getDefaultSharedPreferences(getActivityContext(LoginActivity.this)).edit().putString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + finalLoggedInUser.id, finalLoggedInUser.consumerRedirectUrl).apply();
                        if(mBaseNavigator!=null){
                            mBaseNavigator.openHomeAfterOrgSwitch(getActivityContext(LoginActivity.this), finalLoggedInUser, false, false);
                        }
                    } else {
                        mBaseNavigator.openHomeAfterOrgSwitch(getActivityContext(LoginActivity.this), finalLoggedInUser, false, false);
                    }
                } else {
                    // Null data skips onboarding and the redirect check; only the "ama_invite"
                    // deep link changes the destination.
                    if(getDeeplinkPayload(LoginActivity.this) != null && getDeeplinkPayload(LoginActivity.this).$deeplink_path.equalsIgnoreCase("ama_invite")){
                        mBaseNavigator.openHomeWithDeepLink(getActivityContext(LoginActivity.this), getDeeplinkPayload(LoginActivity.this), finalLoggedInUser, false);
                    }else {
                        mBaseNavigator.openHomeAfterOrgSwitch(getActivityContext(LoginActivity.this), finalLoggedInUser, false, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                // On error, organization colors are still saved, but the user is not saved with
                // onboarding data before navigating.
                if(getDeeplinkPayload(LoginActivity.this) != null && getDeeplinkPayload(LoginActivity.this).$deeplink_path.equalsIgnoreCase("ama_invite")){
                    PresentationUtility.saveOrgColors(getActivityContext(LoginActivity.this),getActivityOrganization(LoginActivity.this));
                    mBaseNavigator.openHomeWithDeepLink(getActivityContext(LoginActivity.this), getDeeplinkPayload(LoginActivity.this), finalLoggedInUser, false);
                }else {
                    PresentationUtility.saveOrgColors(getActivityContext(LoginActivity.this),getActivityOrganization(LoginActivity.this));
                    mBaseNavigator.openHomeAfterOrgSwitch(getActivityContext(LoginActivity.this), finalLoggedInUser, false, false);
                }
            }
        });
    }
}
