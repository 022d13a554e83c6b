/*
 * Shows a sign-in screen for one organization, with an email and password form and a list of
 * single sign-on options built from the organization's data. Email, Google, Facebook and LinkedIn
 * credentials are packed into an AuthInfo and handed to an injected presenter. The hosting
 * activity must implement LoginListener: onCreateView binds the views and casts the activity,
 * onActivityCreated pulls the organization and session manager from it, and setupViews then
 * configures the form, injects the presenter and prepares Google and Facebook sign-in. Google and
 * Facebook results return through onActivityResult. The presenter answers through the
 * LoginUserView methods, and a successful login ends in showUser, which records the login and
 * calls onLoginSuccess on the listener.
 */
package com.galvatro.feature.newLogin.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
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

public class NewLoginFragment extends LoadDataFragment
        implements LoginUserView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google sign-in activity. onActivityResult handles results with this
     * code as Google sign-in and passes every other result to the Facebook callback manager.
     */
    private static final int googleSignInRequestCode = 9003;
    @BindView(R.id.sign_in_btn)
    public AppCompatButton mSignInButtonView;

    @BindView(R.id.logo_img)
    public AppCompatImageView mLogoImageView;

    @BindView(R.id.sign_up_btn)
    public AppCompatButton mSignUpButtonView;
    @BindView(R.id.not_have_account)
    public AppCompatTextView mNotHaveAccoutView;
    @BindView(R.id.signin_fragment_layout)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.or_login_with_view)
    public AppCompatTextView mOrLoginWithView;
    @Inject
    public LoginUserPresenter mLoginUserPresenter;
    @BindView(R.id.email_view)
    public AppCompatEditText mEmailView;
    @BindView(R.id.pass_view)
    public AppCompatEditText mPassView;
    @BindView(R.id.forgot_pass_view)
    public AppCompatTextView mForgotPassView;
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    public int mBtnDisableStateColor;
    @BindColor(R.color.secondary_btn_active_state_text_color)
    public int mBtnActiveStateColor;
    @BindView(R.id.org_login_closed_msg)
    public AppCompatTextView mOrgLoginClosedMsg;
    /**
     * Filled from the listener in onActivityCreated and returned by getSessionManager. It stays
     * null if the activity gave no listener.
     */
    public SessionManagerService sessionManagerService;
    @BindString(R.string.launcher_btnText_signup)
    public String mSignUpMessage;
    @BindString(R.string.login_screen_prompt_email)
    public String mEmailHintMessage;
    @BindString(R.string.signup_edittext_signup_user_info_password_hint)
    public String mPasswordHintMessage;
    @BindString(R.string.forgot_password_text_small)
    public String mForgotPasswordMessage;
    @BindString(R.string.login_with_third_party_msg)
    public String mLoginWithThirdPartyMessage;
    @BindString(R.string.log_in_text)
    public String mLauncherSignInMessage;
    @BindString(R.string.org_closed_msg)
    public String mOrgClosedMsg;
    @BindString(R.string.sign_in_not_have_account)
    public String mNotHaveAccountMessage;
    @BindString(R.string.signupwithemail_validation_message_email)
    public String mEmailInvalidMsg;
    @BindString(R.string.login_password_empty_message)
    public String mCurrentPasswordValidationLengthMsg;
    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    public String mGoogleLabel;
    @BindString(R.string.login_with_enterprise_sso)
    public String mLoginWithEnterpriseSSOStr;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomeThingWentWrong;
    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    public String mFacebookLabel;
    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    public String mLinkdinLabel;
    @BindString(R.string.settings_privacy_policy)
    public String mPrivacyPolicyLabelString;
    @BindView(R.id.privacy_policy_textview)
    public AppCompatTextView mPrivacyPolicy;
    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    public String mGoogleAuthMayNotWork;
    /**
     * Created in initFacebookCallback during setupViews. onActivityResult forwards all non-Google
     * results to it, so it must exist before any such result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Built only when Google Play services are available. Both startGoogleSignIn and signOutGoogle
     * check it for null before using it.
     */
    private GoogleApiClient googleApiClient;
    @BindView(R.id.third_party_login_rv)
    public RecyclerView mThirdPartyRv;
    private ThirdPartyLoginAdapter thirdPartyLoginAdapter;
    @BindDrawable(R.drawable.ic_galvatro_org)
    public Drawable mLogoSkillSet;
    @BindDrawable(R.drawable.ic_future_skills_nasscom)
    public Drawable mFutureSkillNasscomLogo;
    /**
     * The hosting activity, captured in onCreateView. It is used as the Context everywhere in this
     * class, and signOutGoogle casts it to AppCompatActivity.
     */
    private Context context;
    /**
     * The hosting activity, cast in onCreateView. Its supplies the organization and the session
     * manager, and it receives navigation and login-success callbacks.
     */
    private LoginListener loginListener;
    /**
     * Trimmed copies of the two fields, refreshed by updateSignInButtonState on each text change.
     * signInByEmailPassword validates and sends these cached values, not the live text.
     */
    private String email;
    private String password;
    private Unbinder unbinder;
    /**
     * Pixel width given to the logo view for some host kinds in setupViews.
     */
    @BindDimen(R.dimen.dimen_200dp)
    public int mTab40Margin;
    /**
     * Routes a tapped SSO row by its ssoName, compared without case against the localized labels.
     * Without a connection it only shows the no-internet snackbar. Otherwise it first saves the
     * organization's endpoint, which needs organization to be set. For example, a row whose
     * ssoName matches mFacebookLabel in any letter case starts the Facebook SDK login. A name that
     * matches none of the four labels opens the browser SSO flow.
     */
    public ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener thirdPartyLoginAdapterListener = new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {
        @Override
        public void onSsoSelected(SingleSignOns sso) {

            final String ssoName = sso.ssoName.toLowerCase();
            if (!SystemUtil.hasInternetConnection(context)) {

                showSnackBar();
            } else {
                saveOrgSamlEndpoint();
                if (mLoginWithEnterpriseSSOStr.equalsIgnoreCase(ssoName)) {
                    loginListener.onEnterpriseSsoSelected(organization);
                } else if (mGoogleLabel.equalsIgnoreCase(ssoName)) {
                    startGoogleSignInFlow();
                } else if (mFacebookLabel.equalsIgnoreCase(ssoName)) {
                    signInWithFacebook();
                } else if (mLinkdinLabel.equalsIgnoreCase(ssoName)) {
                    startLinkedInLogin();
                } else {
                    launchSsoBrowser(ssoName, sso);
                }
            }
        }

        // Adapter errors are shown through the base fragment's error display.
        @Override
        public void onError(String errorMsg) {

            showError(errorMsg);
        }

    };
    @BindView(R.id.email_layout)
    public RelativeLayout mEmailLayout;
    @BindView(R.id.pass_layout)
    public RelativeLayout mPasswordLayout;
    @BindView(R.id.ll_newLoginFragment_userAcceptanceParent)
    public LinearLayout mLLUserAcceptanceParent;
    @BindView(R.id.tv_newLoginFragment_userAcceptanceMsg)
    public AppCompatTextView mTvUserAcceptanceMessage;
    @BindView(R.id.cb_newLoginFragment_userAcceptanceMsg)
    public AppCompatCheckBox mCbUserAcceptance;
    /**
     * Supplied by the listener in onActivityCreated. saveOrgSamlEndpoint, launchSsoBrowser and
     * forgotPasswordClicked read its fields without a null check, so they expect it to be set.
     */
    private Organization organization;
    /**
     * The home page with its scheme removed, set in setupViews and shown in showLoginForm.
     */
    private String homePageUrl;
    /**
     * When true, the sign-in button also needs the acceptance checkbox to be ticked. setupViews
     * sets the final value.
     */
    private boolean isUserAcceptanceRequired = false;
    /**
     * Guard against repeated submissions. onResume sets it to true, a sign-in or forgot-password
     * tap clears it, and the presenter restores it through setSignInEnabled.
     */
    private boolean isClickable;
    /**
     * Only afterTextChanged acts. It is attached to both the email field and the password field,
     * so an edit in either one re-evaluates the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSignInButtonState();
        }
    };

    private void setupAnalytics() {

    }

    /**
     * Initiates user attempt to sign in with Facebook credentials.
     */
    private void signInWithFacebook() {
        // Opens the Facebook login UI with these read permissions. The outcome arrives at the
        // callback registered in initFacebookCallback, through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(),
                Arrays.asList("public_profile", "basic_info",
                        "email", "user_location", "user_friends"));
    }

    /**
     * Initiates user attempt to sign in with Google credentials.
     */
    private void startGoogleSignIn() {
        // Debug logging throughout this class runs only when EdDataConstant.hasLoadedSettings is
        // true.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Start the retrieval process for a server auth code.");
            Timber.d("open Google Sign In activity");
        }
        // With no client, because Play services were unavailable during setup, the tap does
        // nothing. The result comes back to onActivityResult under googleSignInRequestCode.
        if (googleApiClient != null) {
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), googleSignInRequestCode);
        }
    }

    /**
     * Returns the element at index 1 when it is non-null and PresentationUtility reports its name
     * as a social login provider, and null otherwise. The only caller passes a list of exactly two
     * entries, so the index is in range there.
     */
    private SingleSignOns getSecondSsoIfValid(List<SingleSignOns> ssoList) {

        SingleSignOns duplicateSsoToRemove = ssoList.get(1);
        if (duplicateSsoToRemove != null && PresentationUtility.isSocialLoginProvider(duplicateSsoToRemove.name)) {

            return ssoList.get(1);
        }

        return null;
    }

    /**
     * Picks the provider that forced SSO launches. The first entry whose name, or ssoName when
     * name is null, passes isSamlOrOauth wins. If none passes and the list has exactly two
     * entries, the second one is used if it is a social provider. Example: with two entries,
     * neither SAML nor OAuth, and a second entry that counts as social, the second entry is
     * returned. With three such entries the result is null.
     */
    private SingleSignOns findValidSso(List<SingleSignOns> ssoList) {

        SingleSignOns ssoToRemove = null;
        for (SingleSignOns sso : ssoList) {

            String currentSso = sso.name == null ? sso.ssoName : sso.name;
            if (PresentationUtility.isSamlOrOauth(currentSso)) {

                ssoToRemove = sso;
                break;
            }
        }
        if (ssoToRemove == null) {

            if (ssoList.size() == 2) {

                ssoToRemove = getSecondSsoIfValid(ssoList);
            }
        }
        return ssoToRemove;
    }

    /**
     * Initiates user attempt to sign in with Google credentials.
     */
    private void startGoogleSignInFlow() {
        // Without Play services this returns before any warning or sign-in.
        if (!PresentationUtility.isGooglePlayAvailable(context)) {
            return;
        }

        try {
            // warn that Google sign-in may not work for this build configuration
            if (("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE) && EdDomainConstant.errorToSaveInAppPolicy == 1)
                    || ("release".equalsIgnoreCase(EdDomainConstant.libraryBuildType) && EdDomainConstant.errorToSaveInAppPolicy == 0)) {
                showMessage(mGoogleAuthMayNotWork);
            }

        } catch (Exception e) {
            // A failure while checking the build flags is logged and swallowed, so
            // startGoogleSignIn still runs.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onSignInClicked ==>> " + e.getMessage());
        }
        startGoogleSignIn();
    }

    /**
     * Initialize Facebook callback function.
     */
    private void initFacebookCallback() {

        // Registering a new manager on the shared LoginManager makes this fragment's callback the
        // one that receives Facebook results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        AccessToken fbAccessToken = loginResult.getAccessToken();
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Facebook login was successful");
                        final String accessTokenStr = fbAccessToken.getToken();
                        // The provider name "facebook", the token and the Facebook user id go to
                        // the presenter. A null token sends nothing.
                        if (accessTokenStr != null) {

                            AuthInfo authInfo = new AuthInfo();
                            authInfo.authAccessTokenOrEmail = accessTokenStr;
                            authInfo.authProviderOrPassword = "facebook";
                            authInfo.authUserId = fbAccessToken.getUserId();
                            authInfo.socialLogin = true;
                            mLoginUserPresenter.loginWithAuthInfo(authInfo, organization);
                        }
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Authentication Successful");
                    }

                    @Override
                    public void onCancel() {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Facebook login was canceled");
                    }

                    @Override
                    public void onError(FacebookException error) {

                        // Both the log and the user-facing message use the same localized failure
                        // text.
                        String errMsg = context.getString(R.string.login_facebook_failed);
                        Timber.e(errMsg + error.getMessage());
                        showMessage(context.getString(R.string.login_facebook_failed));
                    }
                });
    }

    /**
     * Callback from LinkedInIntegration. A null token is ignored. Otherwise it sends a social
     * AuthInfo with provider "linkedin" and no user id.
     */
    private void loginWithLinkedInToken(String token) {

        if (token != null) {

            AuthInfo authInfo = new AuthInfo();
            authInfo.authAccessTokenOrEmail = token;
            authInfo.authProviderOrPassword = "linkedin";
            authInfo.socialLogin = true;
            mLoginUserPresenter.loginWithAuthInfo(authInfo, organization);
        }
    }

    /**
     * Uses the organization's own privacy policy URL when all three levels are present, otherwise
     * the fixed default. The listener opens it, titled with the privacy-policy label.
     */
    private void openPrivacyPolicy(View sender) {

        String privacyUrl = "https://www.company.example/corp/privacy-policy/";
        if (organization != null &&
                organization.orgPrivacyOptions != null &&
                organization.orgPrivacyOptions.orgPrivacyPolicy != null) {

            privacyUrl = organization.orgPrivacyOptions.orgPrivacyPolicy;
        }
        this.loginListener.openPrivacyPolicy(privacyUrl, mPrivacyPolicyLabelString);
    }

    private void startLinkedInLogin() {

        LinkedInIntegration linkedInIntegration = new LinkedInIntegration();
        // Each tap creates a fresh integration object whose token callback is
        // loginWithLinkedInToken.
        linkedInIntegration.initialize(context, this::loginWithLinkedInToken);
        linkedInIntegration.showLoginDialog();
    }

    /**
     * Builds the URL that the external browser opens for SSO. OAuth-style and social names use
     * webAuthenticationUrl and append with "&", which treats it as already carrying a query. Other
     * names use authenticationUrl and start a query with "?". In both cases the platform query and
     * the native_scheme parameter are appended. If authenticationUrl is null, authUrl stays empty.
     * A URL that fails isWebUrl shows the generic failure message instead of opening.
     */
    private void launchSsoBrowser(String ssoName, SingleSignOns singleSignOns) {

        String authUrl = "";
        if ("org_oauth".equalsIgnoreCase(ssoName) ||
                "lxp_oauth".equalsIgnoreCase(ssoName) ||
                PresentationUtility.isSocialLoginProvider(ssoName)) {

            authUrl = singleSignOns.webAuthenticationUrl;
            authUrl = authUrl + "&" + PresentationUtility.getPlatformQuery() + "&native_scheme=exampleapp://saml?cookie=";
        } else {

            if (singleSignOns.authenticationUrl != null) {
                authUrl = singleSignOns.authenticationUrl;
                authUrl = authUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=exampleapp://saml?cookie=";
            }
        }
        if (PresentationUtility.isWebUrl(authUrl)) {
            // The URL is rewritten for the organization's custom domain before it opens, and the
            // organization id is passed along.
            authUrl = PresentationUtility.getVanitySsoUrl(authUrl, organization.customDomain);
            BrowserNavigator.openSsoAuth(context, authUrl, null, organization.id);
        } else {
            showMessage(mSomeThingWentWrong);
        }
    }

    /**
     * Takes no arguments. The organization arrives later from the hosting activity in
     * onActivityCreated.
     */
    public static NewLoginFragment newInstance() {

        return new NewLoginFragment();
    }

    /**
     * Updates enabled state of sign in button based on form data.
     */
    private void updateSignInButtonState() {

        email = mEmailView.getText().toString().trim();
        password = mPassView.getText().toString().trim();
        boolean isEmailFilled = email.length() > 0;
        boolean isPasswordFilled = password.length() > 0;
        boolean isEnabled = isEmailFilled && isPasswordFilled;
        isEnabled = isEnabled && (!isUserAcceptanceRequired || mCbUserAcceptance.isChecked());

        // set btn enable and disable status
        mSignInButtonView.setEnabled(isEnabled);
        mSignInButtonView.setTextColor(isEnabled ? mBtnActiveStateColor : mBtnDisableStateColor);
    }

    private void resetFormState() {

    }

    private void saveOrgSamlEndpoint() {

        // Stores the organization endpoint and host name in a private preferences file named by a
        // string resource. The endpoint is the home page passed through httpToHttps, or an API URL
        // built from hostName when there is no home page. apply writes asynchronously.
        SharedPreferences orgSamlHostname = getActivity().getSharedPreferences(context.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = orgSamlHostname.edit();
        String endPoint = organization.homePage != null
                ? PresentationUtility.httpToHttps(organization.homePage) : EdDataUtility.buildApiUrl(context, organization.hostName);
        editor.putString(getActivity().getString(R.string.login_saml_organization_endpoint), endPoint);
        editor.putString("orgHostName", organization.hostName);
        editor.apply();
    }

    /**
     * Runs from onActivityCreated, after the views are bound and the organization is known. The
     * order matters: the form is configured from the organization, then the presenter is injected
     * and attached, then Google and Facebook are prepared, and only then is the button state
     * computed, once the acceptance flag is final.
     */
    private void setupViews() {

        // set the hint messages to UI views
        mEmailView.setHint(mEmailHintMessage);
        mPassView.setHint(mPasswordHintMessage);
        mForgotPassView.setText(mForgotPasswordMessage);
        mSignInButtonView.setText(mLauncherSignInMessage);
        // The button starts disabled, and the text watchers enable it once both fields have
        // content.
        mSignInButtonView.setEnabled(false);
        mNotHaveAccoutView.setText(mNotHaveAccountMessage);
        mSignUpButtonView.setText(mSignUpMessage);
        mOrLoginWithView.setText(mLoginWithThirdPartyMessage);
        mEmailView.addTextChangedListener(textWatcher);
        mPassView.addTextChangedListener(textWatcher);

        // For hosts that pass isDomainKindNOrO, the sign-up prompt and button are hidden.
        if (organization != null && PresentationUtility.isDomainKindNOrO(organization.hostName)) {
            mNotHaveAccoutView.setVisibility(View.GONE);
            mSignUpButtonView.setVisibility(View.GONE);
        }

        if (organization != null) {

            // If self sign-up is disabled and partner onboarding does not apply, sign-up is hidden
            // and the closed message is shown in its place.
            if (PresentationUtility.isSelfSignUpDisabled(organization) && !PresentationUtility.isPartnerOnboarding(organization.hostName, organization.id, context)) {
                mNotHaveAccoutView.setVisibility(View.GONE);
                mSignUpButtonView.setVisibility(View.GONE);
                mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
                mOrgLoginClosedMsg.setText(mOrgClosedMsg);

            } else {

                mOrgLoginClosedMsg.setVisibility(View.GONE);
            }
            // homePageUrl is assigned only here. Without a home page it stays null, and the user
            // sees an error message.
            if (organization.homePage != null) {

                homePageUrl = PresentationUtility.stripScheme(organization.homePage);
            } else {

                String hostName = organization.hostName;
                if (hostName == null) {

                    hostName = "Not available!";
                }
                if (EdDataConstant.hasLoadedSettings) Timber.e("No home page link for org: " + hostName);
                showErrorMessage("Oops, organization home page not available.");
            }
            // Logo and SSO handling need both the SSO list and the image URL. When either is
            // missing, no adapter is created and the third-party list stays empty.
            if (organization.singleSignOns != null && organization.imageUrl != null) {

                String logoUrl = PresentationUtility.addHttpsPrefix(organization.imageUrl);
                // If the only option is email, the "or login with" caption is hidden.
                if (organization.singleSignOns.size() == 1 && "email".equalsIgnoreCase(organization.singleSignOns.get(0).ssoName)) {

                    mOrLoginWithView.setVisibility(View.GONE);
                }

                if ("www".equalsIgnoreCase(organization.hostName)) {

                    ImageUtil.getInstance().loadResourceImageWithPlaceholder(getActivity(), R.drawable.ed_pink_round_bg, mLogoImageView, false);
                } else if (PresentationUtility.isSpecialHostName("abg")) {

                    mLogoImageView.getLayoutParams().width = mTab40Margin;
                    mLogoImageView.setBackgroundDrawable(mLogoSkillSet);
                } else if (PresentationUtility.isDomainKindNOrO(organization.hostName)) {

                    mLogoImageView.getLayoutParams().width = mTab40Margin;
                    ImageUtil.getInstance().loadImage(getActivity(), logoUrl, mLogoImageView, false,null);
                    // add an enterprise SSO entry to the list of sign-in options
                    SingleSignOns customSso = new SingleSignOns();
                    customSso.name = mLoginWithEnterpriseSSOStr;
                    customSso.ssoName = mLoginWithEnterpriseSSOStr;
                    customSso.labelName = mLoginWithEnterpriseSSOStr;
                    // This adds the entry to the organization's own list, not to a copy. It
                    // happens before filterSsoList and the size comparison below, so both see the
                    // extra entry. Running setup again on the same organization does not add it a
                    // second time.
                    if (!PresentationUtility.hasSsoNamed(organization.singleSignOns, mLoginWithEnterpriseSSOStr)) {
                        organization.singleSignOns.add(customSso);
                    }
                } else if (PresentationUtility.isSpecialHostName(organization.hostName) || PresentationUtility.isDomainKindNOrOAlt(organization.hostName)) {

                    ImageUtil.getInstance().loadImage(getActivity(), logoUrl, mLogoImageView, false,null);
                    mLogoImageView.getLayoutParams().width = mTab40Margin;
                } else {

                    ImageUtil.getInstance().loadImage(getActivity(), logoUrl, mLogoImageView, true,null);
                }
                // The adapter shows the filtered list, while forced SSO below searches the full
                // list.
                List<SingleSignOns> ssoList = PresentationUtility.filterSsoList(organization.singleSignOns);

                // When filterSsoList returns as many entries as the organization's list holds, the
                // email and password form, forgot-password link and sign-in button are hidden.
                if (organization.singleSignOns.size() == ssoList.size()) {

                    mEmailLayout.setVisibility(View.GONE);
                    mPasswordLayout.setVisibility(View.GONE);
                    mForgotPassView.setVisibility(View.GONE);
                    mSignInButtonView.setVisibility(View.GONE);
                }

                // With forced SSO enabled and a provider found, the browser flow starts right away
                // during setup, after the endpoint is saved.
                SingleSignOns forcedSsoProvider = findValidSso(organization.singleSignOns);
                if (organization.isEnableForceSSO && forcedSsoProvider != null) {

                    String ssoName = forcedSsoProvider.ssoName.toLowerCase();
                    saveOrgSamlEndpoint();
                    launchSsoBrowser(ssoName, forcedSsoProvider);
                }
                thirdPartyLoginAdapter = new ThirdPartyLoginAdapter(context, ssoList, "new_login_screen");
                thirdPartyLoginAdapter.setListener(thirdPartyLoginAdapterListener);
                mThirdPartyRv.setLayoutManager(new LinearLayoutManager(context));
                mThirdPartyRv.setAdapter(thirdPartyLoginAdapter);
            }
            // This flag is re-derived below. A blank message, or a row hidden for another reason,
            // turns it off.
            isUserAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN, organization);
            if (isUserAcceptanceRequired) {

                if (organization != null && organization.configs != null && organization.configs.size() > 0) {

                    Boolean isFound = false;
                    // Only the first config entry named as the acceptance message is used, and the
                    // loop stops there. A non-blank value is rendered as markdown with clickable
                    // links, and ticking the checkbox re-checks the button.
                    for (OrganizationConfig organizationConfig : organization.configs) {

                        if (organizationConfig != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(organizationConfig.name)) {

                            isFound = true;
                            if (PresentationUtility.isNonBlank(organizationConfig.value)) {

                                MarkDownToHtmlUtil.renderWithLinkClicks(context, mTvUserAcceptanceMessage, organizationConfig.value, null, organization.id);
                                mLLUserAcceptanceParent.setVisibility(View.VISIBLE);
                                mCbUserAcceptance.setOnCheckedChangeListener((buttonView, isChecked) -> updateSignInButtonState());
                            } else {

                                mLLUserAcceptanceParent.setVisibility(View.GONE);
                                isUserAcceptanceRequired = false;
                            }
                        }
                        if (isFound) {

                            break;
                        }
                    }
                }
                // This equals "the acceptance row is visible". The requirement therefore holds
                // only when the row is shown, whether or not a message entry was found.
                isUserAcceptanceRequired = !(mLLUserAcceptanceParent.getVisibility() != View.VISIBLE);
            }
        }

        // Injection happens here, so mLoginUserPresenter is null until setupViews has run.
        // attachView must follow injection.
        getComponent(LoginComponent.class).injectNewLoginFragment(this);
        mLoginUserPresenter.attachView(this);

        // The Google client is built only when Play services are available, which is why the
        // Google code paths check it for null.
        if (PresentationUtility.isGooglePlayAvailable(context)) {
            googleApiClient = PresentationUtility.buildGoogleApiClient(context, this);
        }
        initFacebookCallback();
        setupAnalytics();
        updateSignInButtonState();

        // When this check passes, the privacy-policy link is shown and opens through
        // openPrivacyPolicy.
        if (PresentationUtility.isDomainKindNOrO("abg")) {

            mPrivacyPolicy.setVisibility(View.VISIBLE);
            mPrivacyPolicy.setOnClickListener((view) -> openPrivacyPolicy(view));
        }
    }

    /**
     * Opens the organization's forgot-password page in an external browser. The page is the home
     * page endpoint, or a host name built from hostName, with "/forgot_password" appended.
     * isClickable blocks a second tap until onResume or the presenter restores it.
     */
    @OnClick(R.id.forgot_pass_view)
    public void forgotPasswordClicked() {

        if (isClickable) {

            isClickable = false;
            String endPoint;

            if (organization.homePage != null) {

                endPoint = PresentationUtility.httpToHttps(organization.homePage);
            } else {

                endPoint = EdDataUtility.buildHostName(getActivity(), organization.hostName);
            }
            if (endPoint != null) {

                PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(endPoint + "/forgot_password"));
            } else {

                if (EdDataConstant.hasLoadedSettings) Timber.e("endPoint getting null: ");
            }
        }
    }

    /**
     * Signs out and disconnects only when the client exists and is connected. stopAutoManage casts
     * the context, so the host must be an AppCompatActivity. Called from onStop.
     */
    private void signOutGoogle() {

        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  signOut !");
            Timber.d("Google Signout");
        }
        if (!PresentationUtility.isGooglePlayAvailable(context)) {
            return;
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {

            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {

                            if (EdDataConstant.hasLoadedSettings) Timber.d("signOut:onResult: " + status);
                        }
                    });
            googleApiClient.stopAutoManage((AppCompatActivity) context);
            googleApiClient.disconnect();
        }
    }

    /**
     * Shows the already-logged-in message followed by homePageUrl, which setupViews set from the
     * organization's home page.
     */
    @Override
    public void showLoginForm() {

        String hostName = homePageUrl;
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + hostName);
    }

    @Override
    public Organization getOrganization() {

        return this.organization;
    }

    @Override
    public Context getViewContext() {

        return context;
    }

    @Override
    public SessionManagerService getSessionManager() {

        return this.sessionManagerService;
    }

    /**
     * The presenter controls only the isClickable guard. The button's enabled state stays under
     * updateSignInButtonState.
     */
    @Override
    public void setSignInEnabled(boolean isEnabled) {

        isClickable = isEnabled;
    }

    @Override
    public void onSessionExpired() {

    }

    /**
     * Returns without a message when the network is unavailable. Otherwise it hides the keyboard
     * and validates the cached email against the platform email pattern and the password for
     * emptiness. Errors appear on the fields. The request is sent only if isClickable is set, and
     * it is cleared so a second tap waits for the presenter.
     */
    @OnClick(R.id.sign_in_btn)
    public void signInByEmailPassword() {

        if (!EdDomainUtility.isNetworkAvailable(context)) {
            return;
        }
        SystemUtil.hideKeyboardFromEditText(context, mPassView);

        // simple validation check
        if (email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            mEmailView.setError(mEmailInvalidMsg);
            return;
        }
        if (password == null || password.isEmpty()) {

            mPassView.setError(mCurrentPasswordValidationLengthMsg);
            return;
        }
        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = email;
        authInfo.authProviderOrPassword = password;
        authInfo.socialLogin = false;
        if (isClickable) {

            isClickable = false;
            mLoginUserPresenter.loginWithAuthInfo(authInfo, organization);
        }
    }

    /**
     * Asks the listener to open sign-up for this organization, then finishes the hosting activity.
     */
    @OnClick(R.id.sign_up_btn)
    public void signUpButtonClicked() {

        if (loginListener != null) {

            loginListener.navigateToSignUp(organization);
        }
        if (getActivity() != null) {

            getActivity().finish();
        }
    }

    public void showSnackBar() {

        // Shows the no-internet snackbar anchored on the root constraint layout.
        SnackBarUtil.showNoInternetSnackBarOnView(mConstraintLayout, context, 0);
    }

    /**
     * Called by the presenter after a successful login. It records the login, with the host name
     * when isDefaultDomainLabel holds, and logs the presenter's login type. It then resets the
     * prescreen flag and clears the stored calendar and account values before notifying the
     * listener.
     */
    @Override
    public void showUser(com.galvatro.domain.model.User user) {

        if (EdDataConstant.hasLoadedSettings) Timber.d("called navigateToNextScreen!");

        if (PresentationUtility.isDefaultDomainLabel()) {

            CleverTapUtil.Companion.trackLoginWithHost(context, organization.hostName);
        } else {

            CleverTapUtil.Companion.trackLogin(context);
        }

        CleverTapUtil.Companion.trackUserLogin(user, organization, true, true);
        GoogleAnalyticsUtil.logUserLogin(mLoginUserPresenter.getLoginType());

        final PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        preferenceUtil.putBoolean("prescreen.enabled", false);
        preferenceUtil.putString("access.google.calendar", null);
        preferenceUtil.putString("accountName", null);
        if (loginListener != null) {

            loginListener.onLoginSuccess(mLoginUserPresenter.getLoginType(), user);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The organization and session manager must be read before setupViews, which depends on
        // them. Without a listener both stay null.
        super.onActivityCreated(savedInstanceState);
        if (loginListener != null) {

            this.organization = loginListener.getOrganization();
            this.sessionManagerService = loginListener.getSessionManagerService();
        }
        setupViews();
    }

    /**
     * Google results with data are unpacked here. On success, the server auth code, provider
     * "google" and account id are sent to the presenter. A missing account or a failure other than
     * cancellation shows the Google failure message. All other request codes, and Google results
     * without data, go to the Facebook callback manager. A NullPointerException anywhere in this
     * handling is logged and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  onActivityResult !");
            Timber.d("requestCode ==> " + requestCode);
            Timber.d("resultCode ==> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == googleSignInRequestCode && data != null) {

                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (EdDataConstant.hasLoadedSettings) Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());
                if (result.isSuccess()) {

                    GoogleSignInAccount signInAccount = result.getSignInAccount();
                    if (signInAccount != null) {

                        String authCode = signInAccount.getServerAuthCode();
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("User: " + signInAccount.getDisplayName());
                            Timber.d("User ID: " + signInAccount.getId());
                            Timber.d("Auth Code received: " + (authCode != null));
                        }
                        AuthInfo authInfo = new AuthInfo();
                        authInfo.authAccessTokenOrEmail = authCode;
                        authInfo.authProviderOrPassword = "google";
                        authInfo.authUserId = signInAccount.getId();
                        authInfo.socialLogin = true;
                        if (mLoginUserPresenter != null) {

                            mLoginUserPresenter.loginWithAuthInfo(authInfo, organization);
                        }
                    } else {

                        showMessage(context.getString(R.string.login_google_failed));
                    }
                } else {
                    //ignore 12501 error code when user move back without entering google credentials from login screen
                    if (result.getStatus().getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        showMessage(context.getString(R.string.login_google_failed));
                    }
                    if (EdDataConstant.hasLoadedSettings) Timber.d("NOT Success Status: " + result.getStatus().getStatusCode());
                }
            } else {
                // Pass the activity result back to the Facebook SDK
                if (EdDataConstant.hasLoadedSettings) Timber.d(" Calling Facebook Callback Manager From Activity Result ");
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException npe) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("NullPointerException in Login Fragment onActivityResult: " + npe);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The activity is kept as context, and the cast at the next steps requires it to implement
        // LoginListener, or a ClassCastException is thrown.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.new_login_fragment, container, false);
        // Binding must happen before setupViews runs in onActivityCreated. The Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        loginListener = (LoginListener) getActivity();
        SystemUtil.setupHideKeyboardOnTouch(rootView, getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Destroys the presenter and unbinds the views. Any Throwable from either step is logged
        // and swallowed.
        super.onDestroyView();
        try {

            if (mLoginUserPresenter != null) {

                mLoginUserPresenter.destroy();
            }
            if (unbinder != null) {

                unbinder.unbind();
            }
        } catch (Throwable exception) {

            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onDestroyView ==>> %s ", exception.getMessage());
        }
    }

    /**
     * Google API connection failures are only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        if (EdDataConstant.hasLoadedSettings) Timber.d("onConnectionFailed:" + connectionResult);
    }

    @Override
    public void onResume() {

        // Re-arms the submission guard each time the screen returns, including after the
        // forgot-password browser page.
        super.onResume();
        isClickable = true;
    }

    @Override
    public void onStop() {

        // Google sign-in state is cleared every time the fragment stops. Exceptions from sign-out
        // are logged, not rethrown.
        super.onStop();
        try {
            signOutGoogle();
        } catch (Exception exception) {

            if (EdDataConstant.hasLoadedSettings) Timber.e("Social Sign Out Exception: " + exception);
        }
    }

    /**
     * Contract the hosting activity must implement. It provides the organization and session
     * manager, and it handles navigation to sign-up, enterprise SSO, the privacy policy and a
     * completed login.
     */
    public interface LoginListener {
        void onLoginSuccess(String loginType, com.galvatro.domain.model.User user);

        void navigateToSignUp(Organization organization);

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        void onEnterpriseSsoSelected(Organization organization);

        void openPrivacyPolicy(String policyUrl, String title);
    }

    /**
     * This method, showSignInForm and onLoginComplete all just hide the base fragment's loading
     * indicator.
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
