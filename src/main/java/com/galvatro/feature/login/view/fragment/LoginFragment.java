/*
 * Shows an organization's sign-in screen and starts whichever sign-in method the user picks. The
 * host activity must implement LoginListener: onCreate takes the organization, user and session
 * manager from it. onCreateView binds the views. onActivityCreated then injects the presenter and
 * builds the list of methods from the organization's singleSignOns, and it may open a forced SSO
 * at once. Google, Facebook and LinkedIn flows each turn their token or code into an AuthInfo for
 * LoginUserPresenter, while web SSO opens a browser. Activity results come back through
 * onActivityResult, and onStop signs out of the Google and Facebook sessions.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomScrollBarRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginFragment extends LoadDataFragment implements LoginUserView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google sign-in activity; onActivityResult uses it to tell Google
     * results apart from every other result, and sends all other results to the Facebook callback
     * manager.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 9003;

    /**
     * These three button texts also act as match keys: onSsoSelected compares each entry's ssoName
     * with them, ignoring case.
     */
    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    public String mLoginAndSignupMessageSocialauthGoogleButtonText;

    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    public String mLoginAndSignupMessageSocialauthFacebookButtonText;

    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    public String mLoginAndSignupMessageSocialauthLinkedinButtonText;

    @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
    public String mLoginAndSignupMessageSocialauthEmailButtonText;

    /**
     * Used both as a match key in onSsoSelected and as the name, ssoName and label of the
     * enterprise entry that onActivityCreated adds.
     */
    @BindString(R.string.login_with_enterprise_sso)
    public String mLoginWithEnterpriseSSOStr;

    @BindString(R.string.login_message_socialauth_sso_button_text)
    public String mLoginLableStr;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomeThingWentWrong;

    @BindString(R.string.login_office365_failed)
    public String mLoginOffice365Failed;

    @BindString(R.string.login_saml_error_message)
    public String mLoginSamlErrorMessage;

    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    public String mGoogleAuthMayNotWork;

    @BindString(R.string.login_message_org_login_instruction)
    public String mLoginMessageOrgLoginInstruction;

    @BindString(R.string.settings_privacy_policy)
    public String mPrivacyPolicyTitle;

    @BindString(R.string.login_dell_info_msg)
    public String mLoginDellInfoMessage;

    @BindView(R.id.org_third_party_login_rv)
    public CustomScrollBarRecyclerView mOrgThirdPartyRv;

    @BindView(R.id.signin_fragment_layout)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.login_org_logo)
    public AppCompatImageView mOrgLogoImage;

    @BindView(R.id.org_login_home_url)
    public AppCompatTextView mOrgHomeUrl;

    @BindView(R.id.org_login_instruction_message)
    public AppCompatTextView mOrgLoginInstructionMessage;

    @BindView(R.id.privacy_policy_textview)
    public AppCompatTextView mPrivacyPolicy;

    @BindView(R.id.info_text)
    public AppCompatTextView mInfoTextView;

    @BindView(R.id.info_layout)
    public LinearLayout mInfoLayout;

    @BindColor(R.color.pre_login_screen_background)
    public int mBackgroundColor;

    private GoogleApiClient mGoogleApiClient;
    private Organization mOrganization;
    private User mUser;
    private Context mContext;
    private boolean mIsReady;
    private LoginListener mListener;
    private Unbinder mUnbinder;

    /**
     * Protocol and authority of the organization's home page, set in onActivityCreated;
     * showLoginForm appends it to the already-logged-in message.
     */
    private String mHomePageUrl;

    @Inject
    public LoginUserPresenter mLoginUserPresenter;

    public SessionManagerService mSessionManagerService;
    /**
     * Created in setupLoginComponents and fed every non-Google activity result, so that the
     * Facebook callback registered there receives the login outcome.
     */
    private CallbackManager mCallbackManager;

    /**
     * Tracks whether the info text is shown; it starts false, so the first tap on the info icon
     * shows the text.
     */
    private boolean mInfoVisible = false;

    private ThirdPartyLoginAdapter mThirdPartyLoginAdapter;

    /**
     * Receives taps on the sign-in list. With a connection, it saves the SAML endpoint first and
     * then sends the entry to exactly one flow. Without one, it shows only the no-internet
     * snackbar.
     */
    public ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener mThirdPartyLoginListener = new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {
        @Override
        public void onSsoSelected(SingleSignOns sso) {

            // The lowercased ssoName is the key for every comparison below except the email check,
            // so each entry must carry a non-null ssoName.
            String ssoNameCode = sso.ssoName.toLowerCase();
            if (!SystemUtil.hasInternetConnection(mContext)) {
                showNoInternetSnackBar();
            } else {
                // The endpoint is written before every branch, including email, Google and
                // Facebook, so the stored values always match the organization currently shown.
                saveSamlOrganizationEndpoint();
                // Branch order matters: the enterprise entry is checked first, and any ssoName
                // that matches none of the named cases ends in launchSsoWebAuth.
                if (mLoginWithEnterpriseSSOStr.equalsIgnoreCase(ssoNameCode)) {
                    mListener.onEnterpriseSsoSelected(mOrganization);
                } else if ("email".equalsIgnoreCase(sso.name) && ("email".equalsIgnoreCase(sso.ssoName) || "lxp_oauth".equalsIgnoreCase(sso.ssoName))) {
                    // Reached only when name is "email" and ssoName is "email" or "lxp_oauth". An
                    // lxp_oauth entry with any other name falls through to launchSsoWebAuth
                    // instead.
                    mListener.onEmailLoginSelected(mOrganization);
                } else if (mLoginAndSignupMessageSocialauthGoogleButtonText.equalsIgnoreCase(ssoNameCode)) {
                    checkAndSignInWithGoogle();
                } else if (mLoginAndSignupMessageSocialauthFacebookButtonText.equalsIgnoreCase(ssoNameCode)) {
                    loginWithFacebookPermissions();
                } else if (mLoginAndSignupMessageSocialauthLinkedinButtonText.equalsIgnoreCase(ssoNameCode)) {
                    startLinkedInLogin();
                } else if ("office365".equalsIgnoreCase(ssoNameCode)) {
                    loginWithOffice365();
                } else {
                    // Generic web SSO: the lowercased name decides which URL field
                    // launchSsoWebAuth uses.
                    launchSsoWebAuth(ssoNameCode, sso);
                }
            }
        }

        @Override
        public void onError(String message) {
            // The adapter's own error messages are shown through the same showMessage path.
            showMessage(message);
        }
    };

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void showLoginForm() {
        showErrorMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + mHomePageUrl);
    }

    /**
     * Null when the host activity is not a LoginListener, because onCreate then never assigns the
     * organization.
     */
    @Override
    public Organization getOrganization() {
        return this.mOrganization;
    }

    @Override
    public Context getViewContext() {
        return this.mContext;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Runs after onCreateView, so the bound views exist. It builds the screen from the
     * organization taken in onCreate, and when that organization is null it only logs and skips
     * the org-specific setup.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOrgLoginInstructionMessage.setText(mLoginMessageOrgLoginInstruction);
        // Must come first: it injects mLoginUserPresenter and creates mCallbackManager, which the
        // steps below and onActivityResult depend on.
        setupLoginComponents();
        // If organization has been set, setup the components
        if (mOrganization != null) {
            if (mOrganization.homePage != null) {
                // Only the scheme and host of the home page are kept, for showLoginForm.
                mHomePageUrl = PresentationUtility.getProtocolAndAuthority(mOrganization.homePage);
            } else {
                String orgName = mOrganization.hostName == null ? "Not available!" : mOrganization.hostName;
                if (EdDataConstant.hasLoadedSettings) Timber.e("No home page link for org: " + orgName);
                // A missing home page is reported but does not stop setup; the logo, name and
                // sign-in list are still filled in.
                showError("Oops, organization home page not available.");
            }

            String orgLogoURL = PresentationUtility.addHttpsPrefix(mOrganization.imageUrl);
            ImageUtil.getInstance().loadImage(getActivity(), orgLogoURL, mOrgLogoImage, false, mUser);
            mOrgHomeUrl.setText(mOrganization.name);

            List<SingleSignOns> ssoList = mOrganization.singleSignOns;
            if (ssoList != null) {
                // Picks the entry that a forced-SSO organization must use; null when no entry
                // qualifies, and then no SSO opens automatically.
                SingleSignOns sso = findFirstSupportedSso(ssoList);
                // Forced SSO opens the browser immediately, but the list below is still built, so
                // the screen stays usable when the user returns.
                if (mOrganization.isEnableForceSSO && sso != null) {
                    String ssoName = sso.ssoName.toLowerCase();
                    saveSamlOrganizationEndpoint();
                    launchSsoWebAuth(ssoName, sso);
                }
                List<MicroOrgSsoUrl> microOrgSsoUrlList = mOrganization.microOrgSsoUrlList;
                // This adds the entry to the organization's own list, once: a later run against the
                // same Organization finds it there and adds no second enterprise entry.
                if (microOrgSsoUrlList != null && microOrgSsoUrlList.size() > 0 && !PresentationUtility.hasSsoNamed(ssoList, mLoginWithEnterpriseSSOStr)) {
                    SingleSignOns singleSignOns = new SingleSignOns();
                    singleSignOns.name = mLoginWithEnterpriseSSOStr;
                    singleSignOns.ssoName = mLoginWithEnterpriseSSOStr;
                    singleSignOns.labelName = mLoginWithEnterpriseSSOStr;
                    mOrganization.singleSignOns.add(singleSignOns);
                }
                // The adapter gets the organization's own list, including any enterprise entry
                // added above, so taps report entries from that same list.
                mThirdPartyLoginAdapter = new ThirdPartyLoginAdapter(mContext, mOrganization.singleSignOns, "old_login_screen");
                mThirdPartyLoginAdapter.setListener(mThirdPartyLoginListener);
                mOrgThirdPartyRv.setLayoutManager(new LinearLayoutManager(mContext));
                mOrgThirdPartyRv.setAdapter(mThirdPartyLoginAdapter);

            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.e("SingleSignOns list is null");
            }
        } else {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Org is still not set");
        }
        // Without Google Play services the client stays null, and launchGoogleSignInIntent and
        // signOutGoogle then do nothing.
        if (PresentationUtility.isGooglePlayAvailable(mContext)) {
            mGoogleApiClient = PresentationUtility.buildGoogleApiClient(mContext, this);
        }

        // Whether the extra info panel appears depends only on
        // PresentationUtility.isDomainKindLowerH for the host name.
        if (mOrganization != null && PresentationUtility.isDomainKindLowerH(mOrganization.hostName)) {
            showOrgInfoMessage();
        }
    }


    /**
     * Makes the info layout visible and fills in its text; whether the text view itself shows is
     * toggled separately by onClickInfoIcon.
     */
    private void showOrgInfoMessage() {

        if (mInfoLayout != null) {
            mInfoLayout.setVisibility(View.VISIBLE);
        }

        if (mInfoTextView != null) {
            mInfoTextView.setText(mLoginDellInfoMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  onActivityResult !");
            Timber.d("requestCode ==> " + requestCode);
            Timber.d("resultCode ==> " + resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A Google result with null data is not treated as Google; it goes to the Facebook
            // callback manager like any other result.
            if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE && data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } else {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d(" Calling Facebook Callback Manager From Activity Result ");
                // The Facebook SDK matches its own request codes, so results that are not its own
                // are handed over here along with it.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("NullPointerException in Login Fragment onActivityResult: " + e);
        }
    }

    /**
     * Toggles only the text view; the surrounding layout keeps whatever visibility
     * showOrgInfoMessage gave it.
     */
    @OnClick({R.id.info_icon})
    public void onClickInfoIcon() {
        mInfoVisible = !mInfoVisible;
        if (mInfoTextView != null) {
            mInfoTextView.setVisibility(mInfoVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (EdDataConstant.hasLoadedSettings) Timber.d("onConnectionFailed:" + connectionResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The listener is available only when the host activity implements LoginListener;
        // otherwise mListener stays null.
        if (getActivity() instanceof LoginListener) mListener = (LoginListener) getActivity();

        // Organization, user and session manager are read once here, so a later change on the host
        // is not picked up by this fragment.
        if (mListener != null) {
            mSessionManagerService = mListener.getSessionManagerService();
            mOrganization = mListener.getOrganization();
            mUser = mListener.getUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.loginfeature_fragment_social_auth, container, false);
        mIsReady = true;
        // Binding here fills every @BindView, @BindString and @BindColor field; onActivityCreated
        // relies on them. onDestroyView undoes this through mUnbinder.
        mUnbinder = ButterKnife.bind(this, inflatedView);

        // Applies the pre-login background colour to the sign-in list through
        // CompatUtils.applyBackgroundColor.
        CompatUtils.applyBackgroundColor(mOrgThirdPartyRv, mBackgroundColor);

        return inflatedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The presenter is destroyed before the views are unbound. Any Throwable from either
            // step is logged rather than thrown out of the lifecycle call.
            if (mLoginUserPresenter != null) mLoginUserPresenter.destroy();
            if (mUnbinder != null) mUnbinder.unbind();
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onDestroyView ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLoginUserPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoginUserPresenter.onStop();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Both social sessions are ended on every stop, so the next Google or Facebook attempt
            // starts without a cached account. Failures are only logged.
            signOutGoogle();
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Social Sign Out Exception: " + e);
        }
    }

    /**
     * Offline shows the snackbar. Otherwise only the first entry whose name equals the office365
     * resource string is used. If that entry has no web URL, or if no entry matches, the method
     * returns silently. The office365 failure message appears only when the organization or its
     * list is null.
     */
    public void loginWithOffice365() {
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showNoInternetSnackBar();
        } else {
            if (mOrganization != null && mOrganization.singleSignOns != null) {
                for (SingleSignOns sso : mOrganization.singleSignOns) {
                    if (sso.name.equalsIgnoreCase(mContext.getString(R.string.login_string_constant_office365))) {
                        if (sso.webAuthenticationUrl != null) {
                            // The web URL already carries a query, so the platform query and the
                            // callback-scheme suffix are joined with "&" rather than "?".
                            String authenticationUrl = sso.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQuery() + "&native_scheme=portalapp://saml?cookie=";
                            if (PresentationUtility.isWebUrl(authenticationUrl)) {
                                // The vanity step may rewrite the URL for the organization's
                                // custom domain before it opens in the SSO browser with the
                                // organization id.
                                String finalUrl = PresentationUtility.getVanitySsoUrl(authenticationUrl, mOrganization.customDomain);
                                BrowserNavigator.openSsoAuth(mContext, finalUrl, null, mOrganization.id);
                            } else {
                                showErrorMessage(mSomeThingWentWrong);
                            }
                        }
                        // Ends after the first match, so later entries with the same name are
                        // never tried.
                        return;
                    }
                }
                // No Office 365 entry in the list: nothing to do
                return;
            }
            showErrorMessage(mLoginOffice365Failed);
            if (EdDataConstant.hasLoadedSettings) Timber.d("authenticationUrl is blank");
        }
    }


    public void showNoInternetSnackBar() {
        // The user's organizationId is passed as the colour argument, and 0 is used when no user
        // is known.
        int colorId = mUser != null ? mUser.organizationId : 0;
        SnackBarUtil.showNoInternetSnackBarOnView(mConstraintLayout, mContext, colorId);
    }

    @Override
    public void setSignInEnabled(boolean isReady) {
        mIsReady = isReady;
    }

    /**
     * Called by the presenter after a successful login. It records analytics (with the host name
     * for partner apps), clears three stored preferences so that they start empty for this
     * account, and then passes the login type and user to the host.
     */
    @Override
    public void showUser(User user) {
        if (EdDataConstant.hasLoadedSettings) Timber.d("called navigateToNextScreen!");
        if (PresentationUtility.isPartnerApp()) {
            CleverTapUtil.Companion.trackLoginWithHost(mContext, mOrganization.hostName);
        } else {
            CleverTapUtil.Companion.trackLogin(mContext);
        }
        CleverTapUtil.Companion.pushUserProfile(user, mOrganization, true, true);
        GoogleAnalyticsUtil.logUserLogin(mLoginUserPresenter.getLoginType());

        // The calendar access flag and account name are set to null and the prescreen flag to
        // false.
        PresentationUtility.savePreference(mContext, "access.google.calendar", null);
        PresentationUtility.savePreference(mContext, "accountName", null);
        PresentationUtility.saveBooleanPref(mContext, "prescreen.enabled", false);

        if (mListener != null) mListener.onLoginSuccess(mLoginUserPresenter.getLoginType(), user);
    }

    /**
     * Returns the first entry whose name, or whose ssoName when name is null, passes
     * isSamlOrOauth. If none does and the list has exactly two entries, it falls back to the
     * second entry when getSecondSsoIfValid accepts it. A three-entry list with no SAML or OAuth
     * entry yields null.
     */
    private SingleSignOns findFirstSupportedSso(List<SingleSignOns> ssos) {
        SingleSignOns sso = null;
        for (SingleSignOns s : ssos) {
            String name = s.name != null ? s.name : s.ssoName;
            if (PresentationUtility.isSamlOrOauth(name)) {
                sso = s;
                break;
            }
        }
        if (sso == null && ssos.size() == 2) {
            sso = getSecondSsoIfValid(ssos);
        }
        return sso;
    }

    /**
     * Only called on a two-entry list. It returns the entry at index 1 when that entry is non-null
     * and its name passes isSocialLoginProvider, and otherwise returns null.
     */
    private SingleSignOns getSecondSsoIfValid(List<SingleSignOns> ssos) {
        return ssos.get(1) != null && (PresentationUtility.isSocialLoginProvider(ssos.get(1).name)) ? ssos.get(1) : null;
    }

    /**
     * Starts the Facebook login. The result comes back through onActivityResult into
     * mCallbackManager and then to the callback registered in setupLoginComponents.
     */
    private void loginWithFacebookPermissions() {
        LoginManager.getInstance()
                .logInWithReadPermissions(getActivity(), Arrays.asList("public_profile",
                        "basic_info", "email", "user_location", "user_friends"));
    }

    /**
     * Injects this fragment from the LoginComponent, attaches it as the presenter's view, wires
     * the privacy-policy link and registers the Facebook callback.
     */
    private void setupLoginComponents() {
        LoginComponent mLoginMainActivityComponent = getComponent(LoginComponent.class);
        mLoginMainActivityComponent.injectLoginFragment(this);
        mLoginUserPresenter.attachView(this);

        mCallbackManager = CallbackManager.Factory.create();

        mPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClick(view));

        // The callback is registered on the shared LoginManager and tied to this fragment's
        // mCallbackManager, so only results fed through onActivityResult reach it.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Facebook login was successful");
                        String token = accessToken.getToken();
                        // A null token sends nothing to the presenter; the success log below still
                        // runs.
                        if (token != null) {
                            AuthInfo authInfo = new AuthInfo();
                            authInfo.authAccessTokenOrEmail = token;
                            // The provider name "facebook" and the Facebook user id go with the
                            // token so the presenter can log in with this provider.
                            authInfo.authProviderOrPassword = "facebook";
                            authInfo.authUserId = accessToken.getUserId();
                            authInfo.socialLogin = true;
                            mLoginUserPresenter.loginWithAuthInfo(authInfo, mOrganization);
                        }
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Authentication Successful");
                    }

                    @Override
                    public void onCancel() {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Facebook login was canceled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.e(mContext.getString(R.string.login_facebook_failed) + exception.getMessage());
                        showErrorMessage(mContext.getString(R.string.login_facebook_failed));
                    }
                });
    }

    private void onPrivacyPolicyClick(View view) {
        String orgPrivacyPolicy = "https://www.learningportal.example/corp/privacy-policy/";
        // A built-in default address is used unless the organization supplies its own privacy
        // policy through orgPrivacyOptions.
        if (mOrganization != null && mOrganization.orgPrivacyOptions != null
                && mOrganization.orgPrivacyOptions.orgPrivacyPolicy != null) {
            orgPrivacyPolicy = mOrganization.orgPrivacyOptions.orgPrivacyPolicy;
        }
        mListener.openPrivacyPolicy(orgPrivacyPolicy, mPrivacyPolicyTitle);
    }

    private void startLinkedInLogin() {
        final LinkedInIntegration linkedInIntegration = new LinkedInIntegration();
        // A new integration is created for each tap; the token it returns goes to
        // loginWithLinkedInToken.
        linkedInIntegration.initialize(mContext, authToken -> loginWithLinkedInToken(authToken));
        linkedInIntegration.showLoginDialog();
    }

    private void loginWithLinkedInToken(String authToken) {
        // A null token is ignored. Unlike Google and Facebook, no authUserId is set for this
        // provider.
        if (authToken != null) {
            AuthInfo authInfo = new AuthInfo();
            authInfo.authAccessTokenOrEmail = authToken;
            authInfo.authProviderOrPassword = "linkedin";
            authInfo.socialLogin = true;
            mLoginUserPresenter.loginWithAuthInfo(authInfo, mOrganization);
        }
    }

    private void startSamlLogin(SingleSignOns sso) {

        if (sso != null) {
            if (sso.authenticationUrl != null) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(mContext.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE).edit();

                String homepage = mOrganization.homePage;
                String samlOrgEndPoint = mOrganization.homePage != null ? PresentationUtility.getProtocolAndAuthority(homepage) : EdDataUtility.buildApiUrl(mContext, mOrganization.hostName);
                editor.putString(getActivity().getString(R.string.login_saml_organization_endpoint), samlOrgEndPoint);
                editor.putString("orgHostName", mOrganization.hostName);
                editor.apply();

                String authenticationUrl = sso.authenticationUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=portalapp://saml?cookie=";

                PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(authenticationUrl));
            }

        } else {
            showErrorMessage(mLoginSamlErrorMessage);
            if (EdDataConstant.hasLoadedSettings) Timber.d("authenticationUrl is blank");
        }
    }

    private void startSalesforceLogin(SingleSignOns sso) {

        if (sso != null) {
            if (sso.authenticationUrl != null) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(mContext.getString(R.string.login_string_constant_salesforce), Context.MODE_PRIVATE).edit();

                String hompage = mOrganization.homePage;
                String samlOrgEndPoint = mOrganization.homePage != null ? PresentationUtility.getProtocolAndAuthority(hompage) : EdDataUtility.buildApiUrl(mContext, mOrganization.hostName);
                editor.putString(getActivity().getString(R.string.login_salesforce_organization_endpoint), samlOrgEndPoint);
                editor.putString("orgHostName", mOrganization.hostName);
                editor.apply();

                String authenticationUrl = sso.authenticationUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=portalapp://saml?cookie=";

                PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(authenticationUrl));
            }

        } else {
            showErrorMessage(mLoginSamlErrorMessage);
            if (EdDataConstant.hasLoadedSettings) Timber.d("authenticationUrl is blank");
        }
    }

    /**
     * Builds the browser URL for a web SSO entry and opens it, or shows the generic error when the
     * result is not a web URL.
     */
    private void launchSsoWebAuth(String ssoName, SingleSignOns singleSignOn) {
        String authenticationUrl = "";
        // The OAuth names and social providers use webAuthenticationUrl, which already has a query
        // and so gets "&". Every other name uses authenticationUrl with "?". The same platform
        // query and callback-scheme suffix follow in both cases.
        if ("org_oauth".equalsIgnoreCase(ssoName) || "lxp_oauth".equalsIgnoreCase(ssoName) || PresentationUtility.isSocialLoginProvider(ssoName)) {
            authenticationUrl = singleSignOn.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQuery() + "&native_scheme=portalapp://saml?cookie=";
        } else {
            // When authenticationUrl is null the URL stays empty, and the isWebUrl check below
            // then decides between opening and the error message.
            if (singleSignOn.authenticationUrl != null) {
                authenticationUrl = singleSignOn.authenticationUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=portalapp://saml?cookie=";
            }
        }
        if (PresentationUtility.isWebUrl(authenticationUrl)) {
            // Same vanity rewrite and browser launch as the office365 flow, keyed by the
            // organization's custom domain and id.
            String finalUrl = PresentationUtility.getVanitySsoUrl(authenticationUrl, mOrganization.customDomain);
            BrowserNavigator.openSsoAuth(mContext, finalUrl, null, mOrganization.id);
        } else {
            showErrorMessage(mSomeThingWentWrong);
        }
    }

    /**
     * On success with an account, the server auth code and the account id go to the presenter as a
     * google AuthInfo. A success without an account, or any failure other than cancellation, shows
     * the Google failure message.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        if (EdDataConstant.hasLoadedSettings) Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // The server auth code is passed to the presenter to log in
            if (acct != null) {
                // The code may be null; it is passed on as is, and only its presence is logged.
                String serverAuthCode = acct.getServerAuthCode();

                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("User: " + acct.getDisplayName());
                    Timber.d("User ID: " + acct.getId());
                    Timber.d("Auth Code received: " + (serverAuthCode != null));
                }
                AuthInfo authInfo = new AuthInfo();
                authInfo.authAccessTokenOrEmail = serverAuthCode;
                authInfo.authProviderOrPassword = "google";
                authInfo.authUserId = acct.getId();
                authInfo.socialLogin = true;
                mLoginUserPresenter.loginWithAuthInfo(authInfo, mOrganization);
            } else {
                showErrorMessage(mContext.getString(R.string.login_google_failed));
            }
        } else {
            // A cancelled sign-in shows no error
            if (result.getStatus().getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                showErrorMessage(mContext.getString(R.string.login_google_failed));
            }
            if (EdDataConstant.hasLoadedSettings) Timber.d("NOT Success Status: " + result.getStatus().getStatusCode());
        }
    }

    private void signOutGoogle() {
        if (PresentationUtility.isGooglePlayAvailable(mContext)) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // Runs only on a connected client. The sign-out result arrives asynchronously and
                // is only logged, while the client is detached from the activity and disconnected
                // right away.
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("signOut:onResult: " + status);
                    }
                });
                mGoogleApiClient.stopAutoManage(getActivity());
                mGoogleApiClient.disconnect();
            }
        }
    }

    private void checkAndSignInWithGoogle() {
        if (PresentationUtility.isGooglePlayAvailable(mContext)) {
            try {
                // The build-type and request-code combination read from EdDomainConstant only adds
                // a warning; sign-in proceeds either way, and any exception from this check is
                // logged.
                if (("release".equalsIgnoreCase(EdDomainConstant.debugBuildType) && EdDomainConstant.currentRequestCode == 1) || ("release".equalsIgnoreCase(EdDomainConstant.releaseBuildType) && EdDomainConstant.currentRequestCode == 0)) {
                    showErrorMessage(mGoogleAuthMayNotWork);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onSignInClicked ==>> " + e.getMessage());
            }
            launchGoogleSignInIntent();
        }
    }

    private void launchGoogleSignInIntent() {
        // A null client, which happens when Google Play was unavailable in onActivityCreated,
        // means nothing starts.
        if (mGoogleApiClient != null) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Start the retrieval process for a server auth code.");
                Timber.d("open Google Sign In activity");
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result returns to onActivityResult under GOOGLE_SIGN_IN_REQUEST_CODE.
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
        }
    }

    /**
     * Stores the organization endpoint and host name in the SAML-named private preferences. The
     * endpoint is the home page's protocol and authority, or, when there is no home page, the API
     * URL built from the host name. The write uses apply, so it completes asynchronously.
     */
    private void saveSamlOrganizationEndpoint() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(mContext.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE).edit();

        String hompage = mOrganization.homePage;
        String samlOrgEndPoint = mOrganization.homePage != null ? PresentationUtility.getProtocolAndAuthority(hompage) : EdDataUtility.buildApiUrl(mContext, mOrganization.hostName);
        editor.putString(getActivity().getString(R.string.login_saml_organization_endpoint), samlOrgEndPoint);
        editor.putString("orgHostName", mOrganization.hostName);
        editor.apply();
    }

    /**
     * Contract the host activity must implement: it supplies the organization, user and session
     * manager, and it takes over navigation for email, enterprise SSO, the privacy policy and a
     * completed login.
     */
    public interface LoginListener {

        /**
         * Read once in onCreate; the result becomes the organization this screen shows.
         */
        Organization getOrganization();

        User getUser();

        void openPrivacyPolicy(String privacyPolicyUrl, String title);

        /**
         * Called with the current organization when the added enterprise entry is tapped.
         */
        void onEnterpriseSsoSelected(Organization organization);

        /**
         * Receives the presenter's login type together with the logged-in user, after analytics
         * and preference resets have run.
         */
        void onLoginSuccess(String loginType, User user);

        SessionManagerService getSessionManagerService();

        /**
         * Called for the email entry only while online; the host opens the email form for that
         * organization.
         */
        void onEmailLoginSelected(Organization organization);

    }

    /**
     * Each of the presenter's finishing callbacks only hides the loading indicator, without moving
     * to another screen.
     */
    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * Offline failures return here: the progress is hidden so the sign-in form can be used again.
     */
    @Override
    public void showSignInForm() {
        hideLoading();
    }

    @Override
    public void onLoginComplete() {
        hideLoading();
    }

    /**
     * Part of the view contract; no presenter asks for the organization list on this screen.
     */
    @Override
    public void showOrganizationList() {
    }
}
