/*
 * Shows the magic-link sign-in screen, filling its title, subtitle and two buttons with bound
 * strings. On a tap it first checks the network, then either asks the hosting activity to open
 * password sign-in or has the injected presenter send a magic link for the activity's auth info.
 * The activity, reached through the listener, supplies the session manager, auth info and
 * organization, and the fragment hands these back to the presenter through the LoginUserView
 * getters. The lifecycle order matters: onCreate sets the context and listener, onCreateView binds
 * the views, onActivityCreated injects and attaches the presenter, and onDestroyView destroys the
 * presenter and unbinds the views.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

public class LoginWithMagicLinkFragment extends LoadDataFragment implements LoginUserView{
    /**
     * Null unless the hosting activity implements LoginWithMagicLinkFragmentListener; every use
     * below dereferences it without a check, so implementing that interface is a precondition of
     * hosting this fragment.
     */
    private LoginWithMagicLinkFragmentListener listener;

    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Filled by injectDependencies, not at construction, so it stays null until onActivityCreated
     * has run; onDestroyView checks for that.
     */
    @Inject
    public LoginUserPresenter mLoginUserPresenter;

    @BindView(R.id.signin_password_button)
    public AppCompatButton mPasswordSignInButton;
    @BindView(R.id.signin_magic_button)
    public AppCompatButton mMagicLinkSignInButton;

    @BindString(R.string.login_magic_link_title)                public String mLoginMagicLinkTitle;
    @BindString(R.string.login_magic_link_sub_title)            public String mLoginMagicLinkSubTitle;
    @BindString(R.string.settings_privacy_policy)               public String mPrivacyPolicyLabelString;
    @BindString(R.string.login_password_text)                   public String mLoginPasswordText;
    @BindString(R.string.login_send_magic_link_text)            public String mLoginSendMagicLinkText;

    @BindView(R.id.magic_title)         public AppCompatTextView mMagicTitle;
    @BindView(R.id.magic_subtitle)      public AppCompatTextView mMagicSubtitle;

    /**
     * The hosting activity, captured in onCreate and used for connectivity checks, the snackbar
     * and getViewContext.
     */
    private Context context;
    private SessionManagerService sessionManagerService;
    /**
     * Read from the listener in onActivityCreated and may stay null, in which case the snackbar is
     * given organization id 0.
     */
    private Organization organization;
    private Unbinder unbinder;

    /**
     * Callbacks and data provided to this fragment by the hosting activity.
     */
    public interface LoginWithMagicLinkFragmentListener {
        void onMagicLinkSent();
        void openPasswordSignIn();
        SessionManagerService getSessionManagerService();
        AuthInfo getAuthInfo();
        Organization getOrganization();
    }

    /**
     * Injection fills mLoginUserPresenter, so attachView must come after it; attaching registers
     * this fragment as the LoginUserView the presenter reports back to.
     */
    private void injectDependencies() {
        getComponent(LoginComponent.class).injectLoginWithMagicLinkFragment(this);
        mLoginUserPresenter.attachView(this);
    }

    public LoginWithMagicLinkFragment() {}

    public static LoginWithMagicLinkFragment newInstance() {
        return new LoginWithMagicLinkFragment();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched before injectDependencies so that getSessionManager already returns it, not
        // null, by the time the presenter is attached.
        this.sessionManagerService = listener.getSessionManagerService();
        injectDependencies();
        organization = listener.getOrganization();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginfeature_fragment_login_with_magic_link, container, false);
        // Binding must come first, because the setText calls below use both the bound views and
        // the bound strings, which are null until bind returns; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mMagicSubtitle.setText(mLoginMagicLinkSubTitle);
        mPasswordSignInButton.setText(mLoginPasswordText);
        mMagicLinkSignInButton.setText(mLoginSendMagicLinkText);
        mMagicTitle.setText(mLoginMagicLinkTitle);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if the view is torn down before onActivityCreated injected it, and
        // unbinder is null if onCreateView never bound; the presenter is destroyed before the
        // views are unbound.
        if(mLoginUserPresenter !=null) {
            mLoginUserPresenter.destroy();
        }
        if(unbinder!= null)
            unbinder.unbind();
    }

    public void showSnackBar(){
        // Falls back to organization id 0 when the activity supplied no organization.
        SnackBarUtil.showNoInternetSnackBar(this.mCoordinatorLayout, context, null != organization ? organization.id : 0);
    }

    @OnClick(R.id.signin_password_button)
    public void onClickSigninPasswordButton(){
        // Both buttons check connectivity first and, when offline, show the no-internet snackbar
        // instead of acting.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            return;
        }
        listener.openPasswordSignIn();
    }

    @OnClick(R.id.signin_magic_button)
    public void onClickSigninMagicButton(){
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            return;
        }
        // Without auth info from the activity the tap does nothing: no link is sent and no message
        // is shown; getAuthInfo is called again to read the token or email.
        if(null != listener.getAuthInfo()) {
            mLoginUserPresenter.sendMagicLink(listener.getAuthInfo().authAccessTokenOrEmail);
        }
    }

    @Override
    public void showLoginForm(){
        // Here the view shows the already-logged-in-to-organization message in place of a form.
        String message = getString(R.string.login_message_already_logged_in_to_org);
        showMessage(message);
    }

    @Override
    public void setSignInEnabled(boolean isEnabled) {
    }

    @Override
    public void showUser(User user) {
    }

    @Override
    public void onSessionExpired() {
        // When the presenter reports an expired session, control returns to the activity through
        // the same callback used after a magic link is sent.
        listener.onMagicLinkSent();
    }

    @Override
    public Organization getOrganization() {
        return this.organization;
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return this.sessionManagerService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as the context and, when it implements the listener interface, as
        // the listener; onCreate runs before onCreateView and onActivityCreated, which rely on
        // both.
        this.context = getActivity();
        if(context instanceof LoginWithMagicLinkFragmentListener)
            this.listener = (LoginWithMagicLinkFragmentListener) getActivity();
    }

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
        // Login completion, like hideProgress, only clears the loading indicator, with no
        // navigation from this fragment.
        hideLoading();
    }

    /**
     * Part of the view contract; no presenter asks for the organization list on this screen.
     */
    @Override
    public void showOrganizationList() {
    }
}
