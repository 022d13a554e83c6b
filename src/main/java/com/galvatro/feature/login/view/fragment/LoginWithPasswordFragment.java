/*
 * Shows an email-and-password sign-in screen for one organization and hands a valid login to a
 * presenter. The host activity supplies the organization, a shared AuthInfo and the session
 * manager, and the fragment fills the form from them. The sign-in button is enabled only while the
 * email matches the email pattern, the password is non-blank and any required terms checkbox is
 * ticked. On sign-in the trimmed credentials are written into the AuthInfo and stored sessions are
 * checked so the same organization is not logged in twice. Only then is the presenter called, and
 * it reports back through the LoginUserView methods, while the actionEnabled flag blocks repeat
 * taps until a failure path, the presenter or onResume clears it.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginWithPasswordFragment extends LoadDataFragment implements LoginUserView {

    @BindColor(R.color.secondary_btn_active_state_text_color)
    public int mBtnActiveStateColor;
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    public int mBtnDisableStateColor;
    @BindView(R.id.email)
    public AppCompatEditText mEmail;
    @BindView(R.id.password)
    public AppCompatEditText mPassword;
    @BindView(R.id.password_text_input_layout)
    public TextInputLayout mPasswordInputTextLayout;
    @BindColor(R.color.text_primary_v2)
    public int mTextPrimaryColor;
    @BindView(R.id.signin_email_button)
    public AppCompatButton mEmailSignInButton;
    @BindView(R.id.tv_loginWithPasswordFrag_messageBelowLogin)
    public AppCompatTextView mTvMessageBelowLogin;
    @BindString(R.string.launcher_btnText_signin)
    public String mSigninBtnTextStr;
    @BindString(R.string.forgot_password_text)
    public String mForgotPasswordTextStr;
    @BindString(R.string.reset_password_links_msg)
    public String mResetPasswordLinksMsg;
    @BindView(R.id.forgot_password_label)
    public AppCompatTextView mForgotPasswordLabel;
    @BindString(R.string.login_screen_prompt_password)
    public String mLoginScreenPromptPasswordStr;
    @BindString(R.string.login_password_empty_message)
    public String mLoginPasswordEmptyMsg;
    @BindString(R.string.login_email_valid_message)
    public String mLoginEmailValidMsg;
    @BindString(R.string.login_message_error3)
    public String mLoginMessageError3;
    @BindString(R.string.login_login_to_org_error_same_org_login)
    public String mLoginToOrgSameOrgLogin;
    @BindString(R.string.okay)
    public String mOkayMsg;
    @BindString(R.string.enter_email_text)
    public String mEnterEmailTextMsg;
    //User acceptance view
    @BindView(R.id.tv_loginWithPasswordFrag_userAcceptanceMsg)
    public AppCompatTextView mTextViewUserAcceptance;
    @BindView(R.id.cb_loginWithPasswordFrag_userAcceptanceMsg)
    public AppCompatCheckBox mCheckBoxUserAcceptanceMessage;
    @BindString(R.string.error_please_accept_terms_and_conditions)
    public String mStringUserAcceptanceErrorMessage;
    @BindString(R.string.signup_email_error_not_found)
    public String mSignupEmailerrorNotFound;
    @Inject
    public LoginUserPresenter mLoginUserPresenter;
    /**
     * Gate against repeated taps: set false when a sign-in or forgot-password action starts, and
     * set true again on failure paths, by the presenter through setSignInEnabled, and in onResume.
     */
    private boolean actionEnabled;
    /**
     * Host activity, kept in onCreate only if it implements the listener interface; it provides
     * the organization, credentials object and session manager, and receives the success and
     * session-expiry callbacks.
     */
    private LoginWithPasswordFragmentListener listener;
    private Unbinder unbinder;
    private Organization organization;
    private FragmentActivity activity;
    private Context context;
    /**
     * Same object the listener returns, so credentials written into it are visible to the host.
     */
    private AuthInfo authInfo;
    /**
     * Read from asset properties and only appended to the already-logged-in message.
     */
    private String orgDomainName;
    private SessionManagerService sessionManagerService;
    /**
     * True only when the organization enables the acceptance prompt and a non-blank prompt message
     * was rendered; sign-in then also needs the checkbox ticked.
     */
    private boolean userAcceptanceRequired = false;

    public static LoginWithPasswordFragment newInstance() {
        return new LoginWithPasswordFragment();
    }

    @OnClick(R.id.forgot_password_label)
    public void onClickForgotPasswordLabel() {
        if (SystemUtil.hasInternetConnection(context)) {
            String tempEmail = null;

            // An email already held in authInfo takes precedence over the field's text, so a
            // prefilled email is used even if the field was edited.
            if (authInfo != null && authInfo.authAccessTokenOrEmail != null) {
                tempEmail = authInfo.authAccessTokenOrEmail;
            } else if (mEmail.getText() != null) {
                tempEmail = mEmail.getText().toString();
            }

            if (PresentationUtility.isNonBlank(tempEmail) && Patterns.EMAIL_ADDRESS.matcher(tempEmail).matches()) {
                // Blocks while a browser launch is pending; onResume sets the flag back to true
                // when the user returns.
                if (actionEnabled) {
                    actionEnabled = false;
                    String endPoint;
                    String homePage = organization.homePage;
                    // The home page is forced to https, and without one the address is built from
                    // the host name; either way "/forgot_password" is appended, so a home page H
                    // opens the https form of H followed by that path.
                    if (homePage != null) {
                        endPoint = PresentationUtility.httpToHttps(homePage);
                    } else {
                        endPoint = EdDataUtility.buildHostName(this.getActivity(), organization.hostName);
                    }
                    if (endPoint != null) {
                        PresentationUtility.openInExternalBrowser(this.getActivity(), Uri.parse(endPoint + "/forgot_password"));
                    } else {
                        // With no address to open, the gate reopens at once instead of waiting for
                        // onResume.
                        actionEnabled = true;
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("endPoint getting null: ");
                    }
                }
            } else {
                // A blank or invalid email shows a one-button alert; organization id 0 is passed
                // when no organization is set.
                DialogBuilderUtil.showAlertDialogWithCustomColor(context, mEnterEmailTextMsg, mLoginEmailValidMsg,
                        mOkayMsg, null,
                        (dialogInterface, i) -> dialogInterface.dismiss(), null, true,
                        mTextPrimaryColor, organization != null ? organization.id : 0);
            }
        } else {
            showNoNetworkSnackBar();
        }
    }

    @OnClick(R.id.signin_email_button)
    public void onClickSigninEmailButton() {
        if (SystemUtil.hasInternetConnection(context)) {
            // Rechecks the same four rules that updateSigninButton uses to enable the button.
            if (!(PresentationUtility.isNonBlank(mEmail.getText().toString())
                    && Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()
                    && PresentationUtility.isNonBlank(mPassword.getText().toString())
                    && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked()))) {
                // Only one message is shown, in the order password, email, terms; a blank password
                // together with a malformed email yields just the password message.
                if (!PresentationUtility.isNonBlank(mPassword.getText().toString())) {
                    showErrorMessage(mLoginPasswordEmptyMsg);
                } else if (!(PresentationUtility.isNonBlank(mEmail.getText().toString())
                        && Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches())) {
                    showErrorMessage(mLoginEmailValidMsg);
                } else if (userAcceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked()) {
                    showErrorMessage(mStringUserAcceptanceErrorMessage);
                }
            } else {
                SystemUtil.hideKeyboardFromEditText(context, mEmail);
                // The trimmed values go into the shared authInfo before the session check, so the
                // presenter receives them through that object.
                authInfo.authAccessTokenOrEmail = mEmail.getText().toString().trim();
                authInfo.authProviderOrPassword = mPassword.getText().toString().trim();
                authInfo.isTermsConditionAcceptedRequired = userAcceptanceRequired;
                if (actionEnabled) {
                    actionEnabled = false;
                    // The presenter is reached only after stored sessions have been checked.
                    loadLoggedInOrgIds();
                }
            }
        } else {
            showNoNetworkSnackBar();
        }
    }

    /**
     * Injects the presenter from the login component and attaches this view so the presenter's
     * callbacks reach the fragment.
     */
    private void initDependencies() {
        LoginComponent loginComponent = getComponent(LoginComponent.class);
        loginComponent.injectLoginWithPasswordFragment(this);
        mLoginUserPresenter.attachView(this);
    }

    @Override
    public void showLoginForm() {
        // The message ends with the domain name read in populateViews.
        showErrorMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + orgDomainName);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * Anchored on the sign-in button; organization id 0 is used when there is no organization.
     */
    public void showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackBarOnView(mEmailSignInButton, context, organization != null ? organization.id : 0);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManagerService;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the session manager is taken first, populateViews then reads the
        // organization and authInfo from the listener, and only afterwards is the presenter
        // injected and attached; the listener must be set by this point.
        sessionManagerService = listener.getSessionManagerService();

        populateViews();
        initDependencies();
    }

    /**
     * Fetches the ids of organizations with stored sessions; a match with this organization stops
     * the login with an error, otherwise the presenter logs in with authInfo, and every path that
     * does not reach the presenter reopens the gate and hides loading.
     */
    private void loadLoggedInOrgIds() {
        sessionManagerService.fetchAllSessions(new SingleSubscriber<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> integers) {
                // A null list is treated as having no stored sessions.
                if (integers != null && integers.contains(organization.id)) {
                    // this organization is already logged in
                    actionEnabled = true;
                    showErrorMessage(mLoginToOrgSameOrgLogin);

                    hideLoading();
                } else if (mLoginUserPresenter != null) {
                    mLoginUserPresenter.loginWithAuthInfo(authInfo, organization);
                } else {
                    // With no presenter injected there is nothing to call, so the gate reopens.
                    actionEnabled = true;

                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // show error message and let the user login again
                actionEnabled = true;

                hideLoading();

                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("error in retrieving logged-in users orgIds" + throwable.getMessage());
                showErrorMessage(mLoginMessageError3);
            }
        });

    }

    /**
     * Runs after every email or password edit and every checkbox change; the button's enabled
     * state and text color always change together.
     */
    private void updateSigninButton() {
        if (PresentationUtility.isNonBlank(mPassword.getText().toString())
                && PresentationUtility.isNonBlank(mEmail.getText().toString())
                && Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()
                && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked())) {
            mEmailSignInButton.setEnabled(true);
            mEmailSignInButton.setTextColor(mBtnActiveStateColor);
        } else {
            mEmailSignInButton.setEnabled(false);
            mEmailSignInButton.setTextColor(mBtnDisableStateColor);
        }
    }

    private void populateViews() {
        organization = listener.getOrganization();
        authInfo = listener.getAuthInfo();
        // Reads the "org.domainname" entry from the services properties asset chosen for this
        // context.
        orgDomainName = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("org.domainname");

        // The inner hint is cleared so that only the layout's hint, set from the prompt string
        // below, is shown.
        mPassword.setHint("");
        mEmailSignInButton.setText(mSigninBtnTextStr);
        mEmailSignInButton.setEnabled(false);
        mForgotPasswordLabel.setText(mForgotPasswordTextStr);
        mPasswordInputTextLayout.setHint(mLoginScreenPromptPasswordStr);
        // The email is prefilled before the watchers are attached, so this does not trigger
        // updateSigninButton.
        mEmail.setText(authInfo.authAccessTokenOrEmail);
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSigninButton();
            }
        });
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSigninButton();
            }
        });
        // The message is shown trimmed and only when non-blank; otherwise the view is removed from
        // the layout.
        if (organization.messageBelowLogIn != null && PresentationUtility.isNonBlank(organization.messageBelowLogIn.value)) {
            mTvMessageBelowLogin.setVisibility(View.VISIBLE);
            mTvMessageBelowLogin.setText(organization.messageBelowLogIn.value.trim());
        } else {
            mTvMessageBelowLogin.setVisibility(View.GONE);
        }
        // First gate: the organization's config flag for the login acceptance prompt.
        userAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN, organization);
        if (userAcceptanceRequired) {
            if (organization != null && organization.configs != null && organization.configs.size() > 0) {
                // The first config whose name matches the prompt-message key, ignoring case,
                // decides, and the loop stops there.
                for (OrganizationConfig organizationConfig : organization.configs) {
                    if (organizationConfig != null
                            && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(organizationConfig.name)) {
                        if (PresentationUtility.isNonBlank(organizationConfig.value)) {
                            // The markdown is rendered with clickable links, and ticking or
                            // unticking the checkbox re-evaluates the sign-in button.
                            MarkDownToHtmlUtil.renderWithLinkClicks(context, mTextViewUserAcceptance, organizationConfig.value, null, organization.id);
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.VISIBLE);
                            mTextViewUserAcceptance.setVisibility(View.VISIBLE);
                            mCheckBoxUserAcceptanceMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    updateSigninButton();
                                }
                            });
                        } else {
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.GONE);
                            mTextViewUserAcceptance.setVisibility(View.GONE);
                            userAcceptanceRequired = false;
                        }
                        break;
                    }
                }
            }
            // The final value follows visibility, so if no config matched, the requirement holds
            // only if the acceptance text was already visible from the layout.
            userAcceptanceRequired = mTextViewUserAcceptance.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both context and activity hold the host activity.
        context = getActivity();
        activity = getActivity();

        if (context instanceof LoginWithPasswordFragmentListener) {
            listener = (LoginWithPasswordFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginfeature_fragment_login_with_password, container, false);
        // Binds the annotated views, colors and strings; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Touching outside the fields hides the keyboard.
        SystemUtil.setupHideKeyboardOnTouch(view, activity);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is torn down with the view, before the views are unbound.
        if (mLoginUserPresenter != null) {
            mLoginUserPresenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the gate each time the screen returns to the foreground, for example after the
        // forgot-password browser.
        actionEnabled = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        //sign out from social network sessions
        try {
            // Logs out of any Facebook login session whenever the fragment stops; failures are
            // only logged.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Timber.e("Social Sign Out Exception: " + e);
        }
    }

    @Override
    public void onSessionExpired() {
        // Expiry is reported to the host as a completed login request.
        if (listener != null) {
            listener.onLoginRequestComplete();
        }
    }

    @Override
    public void setSignInEnabled(boolean actionEnabled) {
        // Lets the presenter reopen or hold the sign-in gate.
        this.actionEnabled = actionEnabled;
    }

    @Override
    public void showUser(User user) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Log user in Max panel: " + user.name);

        // Analytics are set up for the organization's host when the default domain label applies,
        // and with the default configuration otherwise, before the user profile is pushed.
        if (PresentationUtility.isDefaultDomainLabel()) {
            CleverTapUtil.Companion.configureForHost(context, organization.hostName);
        } else {
            CleverTapUtil.Companion.configureDefault(context);
        }

        CleverTapUtil.Companion.pushUserProfile(user, organization, true, true);

        GoogleAnalyticsUtil.logUserLogin(mLoginUserPresenter.getLoginType());

        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        // Resets the prescreen flag and clears the calendar access and account name preferences
        // for the signed-in user.
        preferenceUtil.putBoolean("prescreen.enabled", false);
        preferenceUtil.putString("access.google.calendar", null);
        preferenceUtil.putString("accountName", null);

        hideLoading();
        // Loading is hidden before the user is handed to the host.
        if (listener != null) {
            listener.onLoginSuccess(user);
        }
    }

    /**
     * Implemented by the host activity; onCreate keeps it only when the activity implements it.
     */
    public interface LoginWithPasswordFragmentListener {
        SessionManagerService getSessionManagerService();

        AuthInfo getAuthInfo();

        Organization getOrganization();

        void onLoginSuccess(User userProfile);

        void onLoginRequestComplete();
    }

    /**
     * The presenter callbacks hideProgress, showSignInForm and onLoginComplete only hide the
     * loading indicator; none of them changes actionEnabled here.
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
