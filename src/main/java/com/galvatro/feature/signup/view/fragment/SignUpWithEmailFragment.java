/*
 * Drives the email step of signup: the user types an email, and the button is enabled only when
 * the text matches the email pattern and, when the organization requires it, the acceptance
 * checkbox is ticked. The hosting activity must implement ConfirmEmailButtonListener. onCreateView
 * reads the organization and the navigation target from it, and onActivityCreated then injects the
 * presenter and attaches this view. A valid submit sends a magic link through the presenter and
 * disables the button until the view callback setEmailValidation either re-enables it or hands the
 * email to the listener. mMagicLinkPending stops onResume from re-enabling the button while that
 * request is outstanding.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpWithEmailFragment extends LoadDataFragment implements SignUpwithEmailUserView {

    /**
     * Assigned in onCreateView from the hosting activity, so it is null until the view exists; the
     * cast throws ClassCastException if the activity does not implement the interface.
     */
    public ConfirmEmailButtonListener listener = null;
    @BindView(R.id.user_email)
    public AutoCompleteTextView mUserEmail;
    @BindView(R.id.user_email_text_input_layout)
    public TextInputLayout mUserEmailTextInputLayout;
    @BindView(R.id.signup_instruction)
    public AppCompatTextView mSignupInstruction;
    @BindView(R.id.button_sign_up_with_email)
    public AppCompatButton mEmailSignUpButton;
    @BindView(R.id.signup_org_logo)
    public AppCompatImageView mOrgLogoImage;
    @BindView(R.id.signup_org_name)
    public AppCompatTextView mOrgNameLabel;
    @BindView(R.id.cb_signUpEmailFrag_userAcceptanceMsg)
    public AppCompatCheckBox mCheckBoxUserAcceptanceMessage;
    @BindView(R.id.tv_signUpEmailFrag_userAcceptanceMsg)
    public AppCompatTextView mTextViewUserAcceptance;
    /**
     * Applied as the button's text color together with its enabled state, so the active and
     * disabled colors always follow setEnabled.
     */
    @BindColor(R.color.secondary_btn_active_state_text_color)
    public int mBtnActiveStateColor;
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    public int mBtnDisableStateColor;
    @BindString(R.string.invalid_email_domain_errormsg)
    public String mInvalidEmailDomainErrorMsg;
    @BindString(R.string.next_button_text)
    public String mNextButtonText;
    @BindString(R.string.signup_edittext_signup_with_email_hint)
    public String mSignupEdittextSignupWithEmailHint;
    @BindString(R.string.signupwithemail_validation_message_email)
    public String mSignupEmailValidationErrorMsg;
    @BindString(R.string.signup_message_socialauth_signup_with_email_instruction)
    public String mSignupMessageSocialauthSignupWithEmailInstruction;
    @BindString(R.string.error_please_accept_terms_and_conditions)
    public String mStringUserAcceptanceErrorMessage;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomeThingWentWrong;
    /**
     * Injected in onActivityCreated through SignUpComponent, so it is null before that, which is
     * why onDestroyView checks it.
     */
    @Inject
    public SignUpWithEmailPresenter mSignUpWithEmailPresenter;
    private Context context;
    private Organization organization;
    private Unbinder unbinder;
    /**
     * Read from the org config in onCreateView and then narrowed to whether the acceptance text is
     * actually visible.
     */
    private boolean userAcceptanceRequired = false;
    /**
     * True from the moment a magic link is sent until setEmailValidation or onDestroyView clears
     * it; while true, onResume leaves the disabled button alone.
     */
    private boolean mMagicLinkPending = false;

    public SignUpWithEmailFragment() {
    }

    /**
     * Static entry point used by the checkbox listener in onCreateView to re-run the button rule.
     */
    public static void refreshSignUpButton(SignUpWithEmailFragment fragment) {
        fragment.updateSignUpButtonState();
    }

    /**
     * Builds the SSO address from the first single sign-on entry: an org_oauth or lxp_oauth name
     * uses webAuthenticationUrl and joins the platform query with "&", while any other name uses
     * authenticationUrl and joins it with "?". A null authenticationUrl leaves the address null.
     */
    private void navigateToSamlSignUp(){
        String authenticationUrl = organization.singleSignOns.get(0).ssoName.toLowerCase();
        if (authenticationUrl.equalsIgnoreCase("org_oauth") || authenticationUrl.equalsIgnoreCase("lxp_oauth")) {
            authenticationUrl = organization.singleSignOns.get(0).webAuthenticationUrl + "&" + PresentationUtility.getPlatformQuery() + "&native_scheme=sampleapp://saml?cookie=";
        } else {
            if (organization.singleSignOns.get(0).authenticationUrl != null) {
                authenticationUrl = organization.singleSignOns.get(0).authenticationUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=sampleapp://saml?cookie=";
            } else {
                authenticationUrl = null;
            }
        }

        // The browser is opened only when isWebUrl accepts the address; otherwise the generic
        // failure message is shown.
        if(PresentationUtility.isWebUrl(authenticationUrl)) {
            // The address is rewritten against the organization's custom domain before it is
            // opened.
            authenticationUrl = PresentationUtility.getVanitySsoUrl(authenticationUrl, organization.customDomain);
            BrowserNavigator.openSsoAuth(context, authenticationUrl, null, organization.id);
        } else {
            showMessage(mSomeThingWentWrong);
        }
    }

    /**
     * Route for the sign-in link: offline shows the no-internet snackbar. For the listed app
     * types, an organization with exactly one SSO entry named saml (ignoring case) goes to the
     * browser SSO, and any other organization goes to the listener's login. All other app types go
     * to onboarding with signUp false.
     */
    private void proceedWithLogin() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (PresentationUtility.isWhiteLabelApp("abg") || PresentationUtility.isBrandedApp("abg") || PresentationUtility.isEnterpriseApp("abg")||PresentationUtility.isPartnerApp("abg") || PresentationUtility.isCustomApp("abg")
                || PresentationUtility.isDedicatedApp("abg") || PresentationUtility.isPrivateLabelApp("abg") || PresentationUtility.isSsoOnlyApp("abg")) {
                // The && chain short-circuits, so the null, size and get(0) checks run before
                // ssoName is read.
                if (organization != null && organization.singleSignOns != null && organization.singleSignOns.size() == 1
                    && organization.singleSignOns.get(0) != null && organization.singleSignOns.get(0).ssoName.toLowerCase().equalsIgnoreCase("saml")) {
                    navigateToSamlSignUp();
                } else {
                    listener.navigateToLogin(organization);
                }
            } else {
                listener.navigateToOnboarding(organization, false);
            }
        } else {
            showNoInternetSnackBar();
        }
    }

    /**
     * Signup counterpart of proceedWithLogin, with the same app-type checks but no SSO branch: the
     * listed types go to navigateToSignUp, and the rest go to onboarding with signUp true.
     */
    private void proceedWithSignUpFlow() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (PresentationUtility.isBrandedApp("abg") || PresentationUtility.isEnterpriseApp("abg")
                    || PresentationUtility.isWhiteLabelApp("abg") || PresentationUtility.isPartnerApp("abg")
                    || PresentationUtility.isCustomApp("abg") || PresentationUtility.isDedicatedApp("abg") || PresentationUtility.isPrivateLabelApp("abg") || PresentationUtility.isSsoOnlyApp("abg")) {
                listener.navigateToSignUp(organization);
            } else {
                listener.navigateToOnboarding(organization, true);
            }
        } else {
            showNoInternetSnackBar();
        }
    }

    public static SignUpWithEmailFragment newInstance() {
        return new SignUpWithEmailFragment();
    }

    /**
     * update Sign Up Button state based on email value
     */
    private void updateSignUpButtonState() {
        // Bound views are null after unbind, so a text change or resume arriving then does
        // nothing.
        if (mUserEmail != null && mUserEmail.getText() != null && mEmailSignUpButton != null) {
            String email = mUserEmail.getText().toString().trim();
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked())) {
                mEmailSignUpButton.setEnabled(true);
                mEmailSignUpButton.setTextColor(mBtnActiveStateColor);
            } else {
                mEmailSignUpButton.setEnabled(false);
                mEmailSignUpButton.setTextColor(mBtnDisableStateColor);
            }
        }
    }

    @Override
    public void setEmailValidation(boolean isEmailExists) {
        ConfirmEmailButtonListener listener = this.listener;
        // Cleared before branching, so onResume may recompute the button again from here on.
        mMagicLinkPending = false;
        // When the email is not known, the button is re-enabled so the user can submit again;
        // otherwise the trimmed email goes to the listener.
        if (!isEmailExists) {
            if (mEmailSignUpButton != null) {
                mEmailSignUpButton.setEnabled(true);
                mEmailSignUpButton.setTextColor(mBtnActiveStateColor);
            }
        } else if (listener != null && mUserEmail != null && mUserEmail.getText() != null) {
            String email = mUserEmail.getText().toString().trim();
            listener.onEmailConfirmed(email);
        }
    }

    @OnClick(R.id.button_sign_up_with_email)
    public void OnClickSignupWithEmail() {
        // When offline, the snackbar is shown with organization id 0, unlike
        // showNoInternetSnackBar, which passes the org id.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            if (mUserEmail != null && mUserEmail.getText() != null) {
                String email = mUserEmail.getText().toString().trim();

                // All three gates must pass. If one fails, the else branch reports only the first
                // failure, in this order: pattern, then domain, then acceptance.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && PresentationUtility.isEmailDomainAllowed(email, organization) && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked())) {
                    showLoading();
                    // The link is sent only while the button is still enabled, and the button is
                    // disabled just below, so a repeat click before the view callback does not
                    // send again.
                    if (mEmailSignUpButton.isEnabled()) {
                        mMagicLinkPending = true;
                        mSignUpWithEmailPresenter.sendMagicLink(email);
                        // initializeWithEmail is called only when self-signup is not disabled for
                        // the organization.
                        if(!PresentationUtility.isSelfSignUpDisabled(organization))
                            mSignUpWithEmailPresenter.initializeWithEmail(email);
                    }
                    // The button stays disabled until setEmailValidation re-enables it, or until
                    // onResume recomputes it once the pending flag is cleared.
                    mEmailSignUpButton.setEnabled(false);
                    mEmailSignUpButton.setTextColor(mBtnDisableStateColor);

                } else {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Invalid email");
                    }
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        showMessage(mSignupEmailValidationErrorMsg);
                    } else if (!PresentationUtility.isEmailDomainAllowed(email, organization)) {
                        showMessage(mInvalidEmailDomainErrorMsg);
                    } else if (userAcceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked()) {
                        showMessage(mStringUserAcceptanceErrorMessage);
                    }
                }
            }
        } else {
            SnackBarUtil.showNoInternetSnackBarOnView(mUserEmail, context, 0);
        }
    }

    /**
     * ButterKnife calls this on every text change of the email field, so the button tracks each
     * keystroke.
     */
    @OnTextChanged(R.id.user_email)
    public void OnTextChangedEmailAutoCompleteTextView() {
        updateSignUpButtonState();
    }

    public void showNoInternetSnackBar() {
        // Organization id 0 is passed when no organization is set.
        SnackBarUtil.showNoInternetSnackBarOnView(mUserEmail, context, ((organization != null) ? organization.id : 0));
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @OnClick(R.id.sign_in_with_email)
    public void navigateToLoginFeature() {
        proceedWithLogin();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because the presenter field is null until then.
        getComponent(SignUpComponent.class).injectSignUpWithEmailFragment(this);
        mSignUpWithEmailPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signupfeature_fragment_social_auth_with_email, container, false);
        // ButterKnife fills the @BindView, @BindColor and @BindString fields here, before any of
        // them are used below.
        unbinder = ButterKnife.bind(this, view);
        listener = (ConfirmEmailButtonListener) getActivity();
        context = getActivity();
        // The organization comes from the activity, so getOrganization and every later flow see
        // the organization the host supplied.
        organization = listener.getOrganization();
        setOrganizationId(organization.id);

        // Set the data in view.
        mSignupInstruction.setText(mSignupMessageSocialauthSignupWithEmailInstruction);
        mEmailSignUpButton.setText(mNextButtonText);
        // The hint is shown by the TextInputLayout, and the inner field's own hint is emptied.
        mUserEmail.setHint("");
        mUserEmailTextInputLayout.setHint(mSignupEdittextSignupWithEmailHint);
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity());
        // Uses the protocol and authority of homePage when present, otherwise a host name built
        // from hostName; the result is displayed only in the no-organization branch below.
        String orgName = (organization.homePage != null) ? PresentationUtility.getProtocolAndAuthority(organization.homePage) : EdDataUtility.buildHostName(context, organization.hostName);

        if (organization != null) {
            mOrgNameLabel.setText(organization.name);
            String imageUrl = PresentationUtility.addHttpsPrefix(organization.imageUrl);
            // A hostName of "www" (ignoring case) shows the default round drawable instead of
            // loading the org image.
            if ("www".equalsIgnoreCase(organization.hostName)) {
                ImageUtil.getInstance().loadDrawable(getActivity(), R.drawable.ed_pink_round_bg, mOrgLogoImage, false);
            } else {
                ImageUtil.getInstance().loadImage(getActivity(), imageUrl, mOrgLogoImage, false, null);
            }
        } else {
            mOrgNameLabel.setText(orgName);
            ImageUtil.getInstance().loadDrawable(getActivity(), R.drawable.ed_pink_round_bg, mOrgLogoImage, false);
        }

        // Set visibility and state of user acceptance related views.
        userAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING,
            organization);
        if (userAcceptanceRequired) {
            // Scans the configs for the prompt-message entry, matching the name ignoring case.
            if (organization != null && organization.configs != null && organization.configs.size() > 0) {
                for (OrganizationConfig config : organization.configs) {
                    if (config != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(config.name)) {
                        // A non-blank message is rendered as markdown with clickable links, and
                        // the checkbox and text are shown, with each toggle re-running the button
                        // rule. A blank message hides both and drops the requirement.
                        if (PresentationUtility.isNonBlank(config.value)) {
                            MarkDownToHtmlUtil.renderWithLinkClicks(context, mTextViewUserAcceptance, config.value, null, organization.id);
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.VISIBLE);
                            mTextViewUserAcceptance.setVisibility(View.VISIBLE);
                            mCheckBoxUserAcceptanceMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                                    refreshSignUpButton(SignUpWithEmailFragment.this);
                                }
                            });
                        } else {
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.GONE);
                            mTextViewUserAcceptance.setVisibility(View.GONE);
                            userAcceptanceRequired = false;
                        }
                        // Only the first matching config is used.
                        break;
                    }
                }
            }
            // The requirement finally equals the text's visibility, so when no config names the
            // prompt message, the visibility from the layout decides.
            userAcceptanceRequired = (mTextViewUserAcceptance.getVisibility() == View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unsubscribed before the views are unbound.
        if (mSignUpWithEmailPresenter != null) {
            mSignUpWithEmailPresenter.unsubscribe();
        }
        // The fragment instance can outlive its view, so the flag is reset to let the next
        // onResume recompute the button.
        mMagicLinkPending = false;
        if (unbinder != null) {
            // unbind nulls the bound views, which is why the other methods null-check them.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button state from the input unless a submit is still pending.
        if (!mMagicLinkPending) {
            updateSignUpButtonState();
        }
    }

    /**
     * Contract the hosting activity must implement; onCreateView casts the activity to it.
     */
    public interface ConfirmEmailButtonListener {

        void onEmailConfirmed(String strEmail);

        void navigateToSignUp(Organization organization);

        Organization getOrganization();

        /**
         * signUp is true when called from the signup flow and false from the login flow.
         */
        void navigateToOnboarding(Organization organization, boolean signUp);

        void navigateToLogin(Organization organization);
    }
}
