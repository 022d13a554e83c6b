/*
 * Shows an organization's sign-up screen and starts the chosen login flow. The hosting activity
 * must implement SignUpListener; onCreateView casts it, reads the organization from it, fills the
 * logo, name, messages and third-party login list, and may start forced SSO at once.
 * onActivityCreated then injects the presenter and registers the Facebook callback. A tapped
 * option goes through ssoListener to enterprise SSO, Google, Facebook, LinkedIn or a browser-based
 * SAML/OAuth flow. Social providers hand a token or code to mSignUpPresenter.signUp with a
 * provider tag, and onSignUpSuccess passes the user back to the listener. onStop signs out of
 * Google and Facebook.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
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
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.feature.signup.view.SignUpView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.CompatUtils;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * onCreateView runs before onActivityCreated, so listener, context and the bound views already
 * exist when initialize uses them.
 */
public class SignUpFragment extends LoadDataFragment implements SignUpView, GoogleApiClient.OnConnectionFailedListener {

  /**
   * onActivityResult uses this code to recognize the Google sign-in result; it sends every other
   * request code to the Facebook callback manager.
   */
  private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9003;
  /**
   * Not injected: initialize copies it from the listener, so it is null until onActivityCreated.
   */
  public SessionManagerService sessionManagerService;
  @BindString(R.string.schedule_ama_invitation_message2)
  public String mAMAInvitationMsg;
  @BindColor(R.color.pre_login_screen_background)
  public int mBackgroundColor;
  @BindView(R.id.signup_fragment_layout)
  public ConstraintLayout mConstraintLayout;
  @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
  public String mGoogleAuthMayNotWork;
  @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
  public String mLoginAndSignupMessageSocialauthEmailButtonText;
  @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
  public String mLoginAndSignupMessageSocialauthFacebookButtonText;
  @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
  public String mLoginAndSignupMessageSocialauthGoogleButtonText;
  @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
  public String mLoginAndSignupMessageSocialauthLinkedinButtonText;
  @BindString(R.string.login_with_enterprise_sso)
  public String mLoginWithEnterpriseSSOStr;
  @BindString(R.string.org_closed_msg)
  public String mOrgClosedMessageStr;
  @BindView(R.id.org_signup_email_button)
  public AppCompatButton mOrgEmailSignUpButton;
  @BindView(R.id.org_login_home_url)
  public AppCompatTextView mOrgHomeUrl;
  @BindView(R.id.org_login_closed_msg)
  public AppCompatTextView mOrgLoginClosedMsg;
  @BindView(R.id.signup_org_logo)
  public AppCompatImageView mOrgLogoImage;
  @BindView(R.id.org_signup_instruction_message)
  public AppCompatTextView mOrgSignupInstructionMessage;
  @BindView(R.id.org_third_party_login_rv)
  public CustomScrollBarRecyclerView mOrgThirdPartyRv;
  @BindView(R.id.privacy_policy_textview)
  public AppCompatTextView mPrivacyPolicy;
  @BindString(R.string.settings_privacy_policy)
  public String mPrivacyPolicyLabelString;
  @BindString(R.string.settings_privacy_policy)
  public String mPrivacyPolicyTitle;
  /**
   * Set by SignUpComponent in initialize, so it is null while onCreateView runs.
   */
  @Inject
  public SignUpPresenter mSignUpPresenter;
  @BindString(R.string.signup_message_socialauth_org_signup_instruction)
  public String mSignupMessageSocialauthOrgSignupInstruction;
  @BindString(R.string.onboarding_api_failure_msg)
  public String mSomeThingWentWrong;

  /**
   * The hosting activity, cast in onCreateView; it is also stored as context.
   */
  private SignUpListener listener;
  private CallbackManager callbackManager;
  /**
   * Read once from the listener in onCreateView; later changes on the activity side are not seen
   * here.
   */
  private Organization organization;
  private Unbinder unbinder;
  private GoogleApiClient googleApiClient;
  private Context context;
  private ThirdPartyLoginAdapter thirdPartyLoginAdapter;
  /**
   * Picks a login path by comparing the option's ssoName with the localized button labels, so a
   * provider is only recognized when its ssoName equals that label text, ignoring case.
   */
  public ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener ssoListener =
      new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {

        @Override
        public void onSsoSelected(SingleSignOns sso) {
          String ssoType = sso.ssoName.toLowerCase();
          // The connection check comes first, so no flow starts while offline.
          if (!SystemUtil.hasInternetConnection(SignUpFragment.this.context)) {
            SignUpFragment.this.showNoConnectionMessage();
          } else if (SignUpFragment.this.mLoginWithEnterpriseSSOStr.equalsIgnoreCase(ssoType)) {
            SignUpFragment.this.listener.showEnterpriseSso(SignUpFragment.this.organization);
          } else if (SignUpFragment.this.mLoginAndSignupMessageSocialauthGoogleButtonText
              .equalsIgnoreCase(ssoType)) {
            SignUpFragment.this.checkGoogleAuthAndSignIn();
          } else if (SignUpFragment.this.mLoginAndSignupMessageSocialauthFacebookButtonText
              .equalsIgnoreCase(ssoType)) {
            loginWithFacebook();
          } else if (SignUpFragment.this.mLoginAndSignupMessageSocialauthLinkedinButtonText
              .equalsIgnoreCase(ssoType)) {
            loginWithLinkedin();
          } else {
            // Any option that matches no label is treated as SAML/OAuth. The org endpoint is
            // stored in shared preferences before the browser flow opens.
            saveSamlPreferences();
            launchSsoAuthentication(ssoType, sso);
          }
        }

        @Override
        public void onError(String message) {
          showErrorMessage(message);
        }

      };

  /**
   * The result comes back through onActivityResult to callbackManager and then to the callback
   * registered in initialize. Nothing happens when the fragment is detached.
   */
  private void loginWithFacebook() {
    if (getActivity() != null) {
      LoginManager.getInstance()
          .logInWithReadPermissions(getActivity(), Arrays
              .asList("public_profile", "basic_info", "email", "user_location", "user_friends"));
    }
  }

  /**
   * The NullPointerException catch covers googleApiClient being null, which happens when Google
   * Play was unavailable in onCreateView. In that case nothing launches and the generic Google
   * error is shown.
   */
  private void launchGoogleSignInIntent() {
    try {
      Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
      startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    } catch (NullPointerException ne) {
      if (EdDataConstant.DEBUG) {
        Timber
            .e(" Exception caught in getAuthCode() ==> " + ne.getMessage());
      }
      showMessage(this.context.getString(R.string.login_google_failed));
    }
  }

  /**
   * Only called for a two-item list. It returns index 1 when that entry's name is a social login
   * provider, otherwise null.
   */
  private SingleSignOns pickSecondSso(List<SingleSignOns> singleSignOns) {
    SingleSignOns sso = null;
    if (singleSignOns.get(1) != null && PresentationUtility.isSocialLoginProvider(
        singleSignOns.get(1).name)) {
      sso = singleSignOns.get(1);
    }
    return sso;
  }

  // First SAML/OAuth entry; otherwise the second entry of a two-item list if it is a social provider
  private SingleSignOns findFirstValidSso(List<SingleSignOns> singleSignOns) {

    SingleSignOns sso = null;

    for (SingleSignOns entry : singleSignOns) {

      // Entries without a name fall back to ssoName for the SAML/OAuth check.
      String ssoName = entry.name == null ? entry.ssoName : entry.name;
      if (PresentationUtility.isSamlOrOauth(ssoName)) {
        sso = entry;
        break;
      }
    }
    // The fallback applies only when the list holds exactly two entries; other sizes with no
    // SAML/OAuth entry give null.
    if (sso == null && singleSignOns.size() == 2) {
      sso = pickSecondSso(singleSignOns);
    }

    return sso;
  }

  /**
   * Must run after onCreateView, because it reads listener and mPrivacyPolicy. The presenter has
   * to be injected before setView and before any Facebook or Google result can call signUp.
   */
  private void initialize() {
    if (EdDataConstant.DEBUG) {
      Timber.d("called initialize !");
    }
    if (EdDataConstant.DEBUG) {
      Timber.d("injecting fragment !");
    }
    this.getComponent(SignUpComponent.class).injectSignUpFragment(this);
    mSignUpPresenter.setView(this);
    sessionManagerService = listener.getSessionManagerService();
    callbackManager = CallbackManager.Factory.create();
    mPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClicked(view));
    // The callback is registered on the shared LoginManager and uses this fragment's
    // callbackManager, which onActivityResult feeds.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        if (EdDataConstant.DEBUG) {
          Timber.d("in onSuccess method of LoginManager.getInstance().registerCallback !");
        }
        AccessToken accessToken = loginResult.getAccessToken();
        if (EdDataConstant.DEBUG) {
          Timber.d("Facebook login was successful");
        }

        String authToken = accessToken.getToken();
        if (EdDataConstant.DEBUG) {
          Timber.d("authToken==> " + (authToken != null ? "[redacted]" : "null"));
        }
        // A null token ends the flow with no message. A non-null token goes to the presenter
        // tagged "facebook".
        if (authToken != null) {
          mSignUpPresenter.signUp(authToken, "facebook");
        }
        if (EdDataConstant.DEBUG) {
          Timber.d("Authentication Successful");
        }
      }

      @Override
      public void onCancel() {
        if (EdDataConstant.DEBUG) {
          Timber.d("Facebook login was canceled");
        }
      }

      @Override
      public void onError(FacebookException error) {
        if (EdDataConstant.DEBUG) {
          Timber.e(
              SignUpFragment.this.context.getString(R.string.login_facebook_failed) + error
                  .getMessage());
        }
        // Unlike the debug log, the user message does not depend on the DEBUG flag.
        showMessage(SignUpFragment.this.context.getString(R.string.login_facebook_failed));
      }
    });
  }

  /**
   * The org's own policy URL is used only when organization, orgPrivacyOptions and
   * orgPrivacyPolicy are all non-null; otherwise a fixed default URL is opened.
   */
  private void onPrivacyPolicyClicked(View v) {
    String privacyUrl =
        (organization != null && organization.orgPrivacyOptions != null &&
            organization.orgPrivacyOptions.orgPrivacyPolicy != null)
            ? organization.orgPrivacyOptions.orgPrivacyPolicy : "https://www.vendor.example/corp/privacy-policy/";

    listener.openPrivacyPolicy(privacyUrl, mPrivacyPolicyLabelString);
  }

  /**
   * A null code is dropped with no message; otherwise the presenter gets it tagged "linkedin".
   */
  private void onLinkedinAuthCodeReceived(String authCode) {
    if (authCode != null) {
      mSignUpPresenter.signUp(authCode, "linkedin");
    }
  }

  private void loginWithLinkedin() {
    // Each tap builds a new integration object; its callback hands the auth code to
    // onLinkedinAuthCodeReceived.
    LinkedInIntegration linkedInIntegration = new LinkedInIntegration();
    //Initialize with context and linkedin auth interface
    linkedInIntegration.initialize(context, authCode -> onLinkedinAuthCodeReceived(authCode));
    //Show login dialog of linkedin
    linkedInIntegration.showLoginDialog();
  }

  private void launchSsoAuthentication(String ssoType, SingleSignOns sso) {
    String ssoUrl = "";

    if ("org_oauth".equalsIgnoreCase(ssoType) || "lxp_oauth".equalsIgnoreCase(ssoType)
        || PresentationUtility.isSocialLoginProvider(ssoType)) {
      ssoUrl = sso.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQuery()
          + "&native_scheme=learningapp://saml?cookie=";
    } else {
      // A null authenticationUrl leaves ssoUrl unset, and the isWebUrl check below then decides
      // whether the error message is shown.
      if (sso.authenticationUrl != null) {
        ssoUrl = sso.authenticationUrl + "?" + PresentationUtility.getPlatformQuery()
            + "&native_scheme=learningapp://saml?cookie=";
      }
    }

    if (PresentationUtility.isWebUrl(ssoUrl)) {
      // Rewrites the URL with the org's custom domain. This line needs organization to be
      // non-null.
      ssoUrl = PresentationUtility.getVanitySsoUrl(ssoUrl, this.organization.customDomain);
      BrowserNavigator.openSsoAuth(context, ssoUrl, null, this.organization.id);
    } else {
      // Covers any URL that isWebUrl rejects, including a missing authenticationUrl.
      showMessage(mSomeThingWentWrong);
    }
  }

  public static SignUpFragment newInstance() {
    return new SignUpFragment();
  }

  /**
   * Shows a warning when Play services is available and the build-type/request-code condition
   * holds. Any exception from that check is logged only, and sign-in starts in every case.
   */
  private void checkGoogleAuthAndSignIn() {
    try {
      if (PresentationUtility.isGooglePlayAvailable(context) &&
          (("release".equalsIgnoreCase(EdDomainConstant.debugBuildType) &&
              EdDomainConstant.currentRequestCode == 1) ||
              ("release".equalsIgnoreCase(EdDomainConstant.releaseBuildType) &&
                  EdDomainConstant.currentRequestCode == 0))) {
        showMessage(mGoogleAuthMayNotWork);
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception caught in onSignUpClicked ==>> " + e.getMessage());
      }
    }
    launchGoogleSignInIntent();
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  @Override
  public SessionManagerService getSessionManager() {
    return this.sessionManagerService;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.initialize();
  }

  /**
   * For Google, a successful result with an account sends its server auth code to the presenter
   * tagged "google", even if that code is null. A successful result without an account shows the
   * failure message.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    if (EdDataConstant.DEBUG) {
      Timber.d("called onActivityResult !");
      Timber.d("requestCode ==>" +requestCode);
      Timber.d("requestCode ==>" +resultCode);
    }
    super.onActivityResult(requestCode, resultCode, data);
    try {
      if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {

        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (EdDataConstant.DEBUG) {
          Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());
        }
        if (result.isSuccess()) {
          GoogleSignInAccount acct = result.getSignInAccount();
          if (acct != null) {
            String authCode = acct.getServerAuthCode();
            if (EdDataConstant.DEBUG) {
              Timber.d("User: " + acct.getDisplayName());
              Timber.d("User ID: " + acct.getId());
              Timber.d("Auth Code: " + (authCode != null ? "[redacted]" : "null"));
            }
            mSignUpPresenter.signUp(authCode, "google");
          } else {
            showMessage(this.context.getString(R.string.login_google_failed));
          }
        } else {
          // Status code 12501 skips the failure message; every other failure code shows it.
          if (result.getStatus().getStatusCode() != 12501) {
            showMessage(this.context.getString(R.string.login_google_failed));
          }
          if (EdDataConstant.DEBUG) {
            Timber.d("NOT Success Status: " + result.getStatus().getStatusCode());
          }
        }

      } else {
        // callbackManager is created in initialize; it passes Facebook login results to the
        // registered FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception caught in SignUpFragment ==> " + e.getMessage());
      }
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    if (EdDataConstant.DEBUG) {
      Timber.d("onConnectionFailed:" + connectionResult);
    }
  }

  /**
   * The hosting activity must implement SignUpListener, or the cast fails. Views must be bound
   * before the texts and adapter are set.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.signupfeature_fragment_social_auth, container, false);
    unbinder = ButterKnife.bind(SignUpFragment.this, view);
    this.listener = (SignUpListener) this.getActivity();
    this.context = this.getActivity();
    this.organization = this.listener.getOrganization();

    //set string
    mOrgSignupInstructionMessage.setText(mSignupMessageSocialauthOrgSignupInstruction);
    mOrgEmailSignUpButton.setText(mLoginAndSignupMessageSocialauthEmailButtonText);
    mOrgLoginClosedMsg.setText(mOrgClosedMessageStr);
    CompatUtils.applyScrollBarColor(mOrgThirdPartyRv, mBackgroundColor);

    EdDomainUtility.loadAssetProperties(this.context, EdDomainUtility.getServicesFileName(context));
    if (organization != null) {
      String host = organization.homePage != null ? PresentationUtility
          .httpToHttps(organization.homePage)
          : EdDataUtility.buildApiUrl(this.context, organization.hostName);
    }
    if (organization != null) {
      String imageUrl = PresentationUtility.addHttpsPrefix(organization.imageUrl);
      // An "ama_invite" deeplink shows the inviter's photo instead of the org logo.
      if (listener.getDeeplinkPayload() != null &&
          listener.getDeeplinkPayload().$deeplink_path.equalsIgnoreCase("ama_invite")) {
        ImageUtil.getInstance().loadImage(this.getActivity(), listener.getDeeplinkPayload().inviter_photo, mOrgLogoImage, false, null);
      } else {
        ImageUtil.getInstance().loadImage(this.getActivity(), imageUrl, mOrgLogoImage, false, null);
      }

      mOrgHomeUrl.setText(organization.name);
      if (organization.singleSignOns != null) {

        SingleSignOns sso = findFirstValidSso(organization.singleSignOns);

        // With force SSO on and a usable entry found, the browser flow starts straight from
        // onCreateView while the rest of the screen is still built.
        if (organization.isEnableForceSSO && sso != null) {
          String ssoType = sso.ssoName.toLowerCase();
          saveSamlPreferences();
          launchSsoAuthentication(ssoType, sso);
        }
        List<SingleSignOns> singleSignOnsList =
            PresentationUtility.filterSsoList(organization.singleSignOns);

        // The added entry gets the enterprise label as name, ssoName and labelName, so
        // ssoListener's label match sends it to showEnterpriseSso.
        if (organization.microOrgSsoUrlList != null && organization.microOrgSsoUrlList.size() > 0) {

          SingleSignOns singleSignOn = new SingleSignOns();
          singleSignOn.name = singleSignOn.ssoName = singleSignOn.labelName = mLoginWithEnterpriseSSOStr;
          singleSignOnsList.add(singleSignOn);
        }
        thirdPartyLoginAdapter = new ThirdPartyLoginAdapter(this.context, singleSignOnsList, "old_login_screen");
        thirdPartyLoginAdapter.setListener(ssoListener);
        mOrgThirdPartyRv.setLayoutManager(new LinearLayoutManager(context));
        mOrgThirdPartyRv.setAdapter(thirdPartyLoginAdapter);
        // The closed message shows only when self sign-up is disabled, but the ama_invite block
        // below can replace its text and make it visible anyway.
        if (PresentationUtility.isSelfSignUpDisabled(organization)) {
          mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
        } else {
          mOrgLoginClosedMsg.setVisibility(View.GONE);
        }
        if(listener.getDeeplinkPayload() != null &&
            listener.getDeeplinkPayload().$deeplink_path.equalsIgnoreCase("ama_invite")) {
          String invitationMessage = listener.getDeeplinkPayload().inviter_name + " " + mAMAInvitationMsg;
          mOrgLoginClosedMsg.setText(invitationMessage);
          mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
        }
        // The email button is visible only when the org's unfiltered list has an email SSO.
        if (!PresentationUtility.hasEmailSso(organization.singleSignOns)) {
          mOrgEmailSignUpButton.setVisibility(View.GONE);
        } else {
          mOrgEmailSignUpButton.setVisibility(View.VISIBLE);
        }
      } else if (EdDataConstant.DEBUG) {
        Timber.e("SingleSignOns list is null");
      }

    } else {
      if (EdDataConstant.DEBUG) {
        Timber.d("Org is still not set");
      }
    }
    // Without Play services googleApiClient stays null; launchGoogleSignInIntent's catch then
    // shows the Google failure message.
    if (PresentationUtility.isGooglePlayAvailable(this.context)) {
      this.googleApiClient = PresentationUtility
          .buildGoogleApiClient(this.context, this);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Unsubscribes the presenter and releases the ButterKnife bindings. Any Throwable here is
   * caught, so teardown never throws.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    try {
      if (mSignUpPresenter != null) mSignUpPresenter.unsubscribe();
      if (unbinder != null) unbinder.unbind();
    } catch (Throwable t) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception caught in onDestroyView ==>> %s ", t.getMessage());
      }
    }
  }

  /**
   * Signs out of Google and Facebook every time the fragment stops. Failures are logged only in
   * debug builds.
   */
  @Override
  public void onStop() {
    super.onStop();

    try {
      signOutGoogle();
      LoginManager.getInstance().logOut();
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Social Sign Out Exception: " + e);
      }
    }
  }

  private void revokeGoogleAccess() {
    Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(
        new ResultCallback<Status>() {
          @Override
          public void onResult(Status status) {
            if (EdDataConstant.DEBUG) {
              Timber.d("revokeAccess:onResult: " + status);
            }
          }
        });
  }

  /**
   * Writes into a private preferences file named by a string resource. It stores the org endpoint
   * (homePage upgraded to https, else an API URL built from hostName) and the raw hostName. It
   * needs a non-null organization, and apply() writes asynchronously.
   */
  private void saveSamlPreferences() {
    SharedPreferences sharedPreferences = this.getActivity()
        .getSharedPreferences(this.context.getString(R.string.login_string_constant_saml),
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    String host = organization.homePage != null ? PresentationUtility
        .httpToHttps(organization.homePage)
        : EdDataUtility.buildApiUrl(this.context, organization.hostName);
    editor
        .putString(this.getActivity().getString(R.string.login_saml_organization_endpoint), host);
    editor.putString("orgHostName", this.organization.hostName);
    editor.apply();
  }

  private void signOutGoogle() {
    // Acts only when the client exists and is connected. After signOut is requested, the client
    // stops auto-management and disconnects.
    if (PresentationUtility.isGooglePlayAvailable(this.context)) {
      if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
            new ResultCallback<Status>() {
              @Override
              public void onResult(Status status) {
                if (EdDataConstant.DEBUG) {
                  Timber.d("signOut:onResult: " + status);
                }
              }
            });
        googleApiClient.stopAutoManage(this.getActivity());
        googleApiClient.disconnect();
      }

    }
  }

  public void showNoConnectionMessage() {
    SnackBarUtil.showNoInternetSnackBarOnView(this.mConstraintLayout, this.context, 0);
  }

  /**
   * Bound by ButterKnife to the email button. When online, the listener opens email sign-up.
   */
  @OnClick(R.id.org_signup_email_button)
  public void signUpByMail() {
    if (!SystemUtil.hasInternetConnection(context)) {
      this.showNoConnectionMessage();
    } else {
      listener.openEmailSignUp();
    }
  }

  /**
   * Called on success, it passes the user, the presenter's password and the current organization
   * to the listener. It does nothing when no listener is attached.
   */
  @Override
  public void onSignUpSuccess(User user) {
    if (listener != null) {
      listener.onUserAuthenticated(user, mSignUpPresenter.getPassword(), organization);
    }
  }

  /**
   * The contract the hosting activity must implement; it supplies the organization, session
   * manager and deeplink data and handles navigation.
   */
  public interface SignUpListener {

    Organization getOrganization();

    SessionManagerService getSessionManagerService();

    void openEmailSignUp();

    void openPrivacyPolicy(String privacyURL, String title);

    void showEnterpriseSso(Organization organization);

    void onUserAuthenticated(User user, String password, Organization organization);

    DeeplinkPayload getDeeplinkPayload();
  }

}
