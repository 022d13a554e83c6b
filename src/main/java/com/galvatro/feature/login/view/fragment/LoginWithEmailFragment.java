/*
 * Collects an email address for sign-in and passes it to the hosting activity as non-social auth
 * info. onCreateView binds the views and takes the activity as context and listener.
 * onActivityCreated then reads the session manager and shows the organization name and logo, or
 * the configured domain name when there is no organization. Only after that does it inject and
 * attach the presenter. A text watcher restyles the sign-in button as the address becomes valid,
 * while the click handler checks the network and the address again before handing off. Most
 * view-contract callbacks just hide the loading indicator, and the presenter is destroyed together
 * with the view.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Properties;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginWithEmailFragment extends LoadDataFragment implements LoginUserView {

    @BindView(R.id.coordinator_layout)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.email)
    public AutoCompleteTextView mEmail;


    @BindView(R.id.org_name)
    public AppCompatTextView mOrganizationLabel;

    @BindView(R.id.signin_email_button)
    public AppCompatButton mEmailSignInButton;

    @BindView(R.id.signup_org_logo)
    public AppCompatImageView mOrgLogoImage;

    @BindView(R.id.email_text_input_layout)
    public TextInputLayout mEmailTextInputLayout;

    @BindString(R.string.login_email_valid_message)
    public String mLoginEmailValidMsg;

    @BindString(R.string.login_password_empty_message)
    public String mLoginPasswordEmptyMsg;

    @BindString(R.string.reset_password_links_msg)
    public String mResetPasswordLinksMsg;

    @BindString(R.string.signup_email_error_not_found)
    public String mSignupEmailerrorNotFound;

    @BindString(R.string.enter_email_text)
    public String mEnterEmailTextMsg;

    @BindString(R.string.login_screen_prompt_email)
    public String mLoginScreenPromptEmail;

    @BindString(R.string.okay)
    public String mOkayMsg;


    /**
     * Filled by the Dagger members injector during initPresenter, so it is null before
     * onActivityCreated; onDestroyView checks for that.
     */
    @Inject
    public LoginUserPresenter mLoginUserPresenter;

    private Context context;
    private FragmentActivity activity;
    private Unbinder unbinder;
    private Organization organization;
    private LoginWithEmailFragmentListener listener;
    /**
     * Loaded only when no organization is supplied; the label comes from its "org.domainname" key.
     */
    private Properties domainProperties;
    /**
     * Set in setupOrganization from whichever source names the organization, and later appended to
     * the already-logged-in message.
     */
    private String orgDomainName;
    /**
     * Taken from the listener in onActivityCreated and returned by getSessionManager; null until
     * then.
     */
    private SessionManagerService sessionManager;

    private void initPresenter() {
        // Injection must come before attachView, because attachView is called on the injected
        // field.
        getComponent(LoginComponent.class).injectLoginWithEmailFragment(this);
        mLoginUserPresenter.attachView(this);
    }

    public static LoginWithEmailFragment newInstance() {
        return new LoginWithEmailFragment();
    }

    @Override
    public void onSessionExpired() {

    }

    private void setupOrganization() {
        // Relies on listener having been set in onCreateView, which the fragment lifecycle runs
        // before onActivityCreated.
        this.organization = this.listener.getOrganization();
        if (organization != null) {
            mOrganizationLabel.setText(organization.name);
            orgDomainName = organization.name;
            String url = PresentationUtility.addHttpsPrefix(organization.imageUrl);

            // The "www" host gets the default round background instead of a remote logo.
            if ("www".equalsIgnoreCase(organization.hostName)) {
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(getActivity(), R.drawable.ed_pink_round_bg, mOrgLogoImage, false);
            }else{
                ImageUtil.getInstance().loadImage(getActivity(), url, mOrgLogoImage, false, null);
            }
        } else {
            // Fallback path: the services file name is resolved from the context, its properties
            // supply the label, and the logo is the bundled round background.
            domainProperties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
            orgDomainName = (String) domainProperties.get("org.domainname");
            mOrganizationLabel.setText(orgDomainName);
            ImageUtil.getInstance().loadResourceImageWithPlaceholder(getActivity(), R.drawable.ed_pink_round_bg,
                    mOrgLogoImage, false);
        }
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mEmail.getText().toString().isEmpty()
                        && Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString().trim()).matches()) {
                    mEmailSignInButton.setBackgroundResource(R.drawable.continue_active_button_style);
                }else{
                    mEmailSignInButton.setBackgroundResource(R.drawable.continue_inactive_button_style);
                }
            }
        });
    }

    @Override
    public void setSignInEnabled(boolean enabled) {

    }

    @Override
    public void showLoginForm() {
        // orgDomainName holds the organization name, or the configured domain name when there
        // was no organization.
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + orgDomainName);
    }

    public void showNoNetworkError() {
        SnackBarUtil.showNoInternetSnackBarOnView(mConstraintLayout, context, 0);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public Context getViewContext() {
        // Returns the activity captured in onCreateView; null before the view is created.
        return context;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the session manager and the organization are set before initPresenter
        // attaches the presenter, so both can already be read through the view when it is
        // attached.
        sessionManager = listener.getSessionManager();
        setupOrganization();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loginfeature_fragment_login_with_email, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The cast throws ClassCastException if the activity does not implement
        // LoginWithEmailFragmentListener.
        listener = (LoginWithEmailFragment.LoginWithEmailFragmentListener) getActivity();

        context = getActivity();

        activity = getActivity();
        SystemUtil.setupHideKeyboardOnTouch(view, activity);
        // The inner field's hint is cleared and the prompt is put on the TextInputLayout, so the
        // layout alone shows the label.
        mEmail.setHint("");
        mEmailTextInputLayout.setHint(mLoginScreenPromptEmail);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view is destroyed before onActivityCreated has run the injection.
        if (mLoginUserPresenter != null) {
            mLoginUserPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.signin_email_button)
    public void onNextButtonClick() {
        // Checks run in order: no connection shows the snackbar, then a missing or malformed
        // address shows the validation message, and only a valid address reaches the hand-off.
        // Example: "abc" typed with a connection fails the pattern and shows mLoginEmailValidMsg.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkError();
        } else if (mEmail.getText() == null || !Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString().trim()).matches()) {
            showMessage(mLoginEmailValidMsg);
        } else {
            SystemUtil.hideKeyboardFromAutoComplete(context, mEmail);
            // The trimmed address goes out as authAccessTokenOrEmail with socialLogin false,
            // marking a plain email sign-in for the listener to carry out.
            String email = mEmail.getText().toString().trim();
            AuthInfo authInfo = new AuthInfo();
            authInfo.authAccessTokenOrEmail = email;
            authInfo.socialLogin = false;
            listener.loginWithAuthInfo(authInfo);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // Signs out of the Facebook login session each time the fragment stops; an exception
            // is only logged, so stopping goes on.
            LoginManager.getInstance().logOut();
        } catch (Exception ex) {
            Timber.e("Social Sign Out Exception: " + ex);
        }
    }

    @Override
    public void showUser(User user) {

    }


    /**
     * The hosting activity implements this: it provides the organization and the session manager
     * and performs the actual login.
     */
    public interface LoginWithEmailFragmentListener {
        Organization getOrganization();

        void loginWithAuthInfo(AuthInfo authInfo);

        SessionManagerService getSessionManager();
    }

    @Override
    public void hideProgress() {
        // hideProgress, showSignInForm and onLoginComplete all end the loading state the same way.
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
