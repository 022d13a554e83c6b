/*
 * Shows the confirmation screen after a sign-in link has been sent. In onCreateView it binds views
 * and strings through ButterKnife, takes the hosting activity as its listener, and reads the entry
 * point, organization and auth info from that listener. The entry point chooses which of three
 * format strings fills the subtitle with the auth info's authAccessTokenOrEmail. A tap on the
 * privacy label hands a URL and title back to the listener. The listener and organization are set
 * only in onCreateView, so the click handler depends on that method having run, and onDestroyView
 * releases the bindings.
 */
package com.galvatro.feature.login.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.galvatro.view.BaseFragment;

public class LoginConfirmMagicLinkFragment extends BaseFragment  {
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.login_magic_link_confirm_sub_title)
    public String mLogicMagicLinkConfirmSubTitle;

    @BindString(R.string.signup_with_email_auth_confirm_msg)
    public String mSignupWithEmailAuthConfirmMsg;


    @BindString(R.string.reset_password_links_msg)
    public String mResetPasswordLinksMsg;

    @BindView(R.id.magic_confirm_subtitle)
    public AppCompatTextView mMagicConfirmSubtitle;

    @BindView(R.id.privacy_policy_label)
    public AppCompatTextView mPrivacyPolicyLabel;

    @BindString(R.string.settings_privacy_policy)
    public String mPrivacyPolicyLabelString;

    @BindString(R.string.login_magic_link_confirm_title)
    public String mLoginMagicLinkConfirmTitle;

    @BindView(R.id.magic_title)
    public AppCompatTextView mMagicTitle;



    private Unbinder unbinder;

    /**
     * Set in onCreateView from the listener and used only there, with the listener, to pick the
     * subtitle template.
     */
    private String entryPoint;
    private Organization organization;
    private LoginConfirmhMagicLinkFragmentListener listener;

    /**
     * Takes no arguments because all screen data comes from the hosting activity through the
     * listener.
     */
    public static LoginConfirmMagicLinkFragment newInstance() {
        return new LoginConfirmMagicLinkFragment();
    }

    // Falls back to the default privacy policy page when the organization has none.
    @OnClick(R.id.privacy_policy_label)
    public void ClickingOnPrivacyPolicy(){
        // Each level of organization, orgPrivacyOptions and orgPrivacyPolicy is null-checked, so a
        // gap at any level selects the default URL. The title passed is always the bound
        // privacy-policy string, and listener must already be set by onCreateView.
        listener.openPrivacyPolicy(organization!=null&&organization.orgPrivacyOptions!=null&&organization.orgPrivacyOptions.orgPrivacyPolicy!=null?organization.orgPrivacyOptions.orgPrivacyPolicy:"https://www.vendor.example/corp/privacy-policy/",mPrivacyPolicyLabelString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.loginfeature_fragment_confirm_magic_link, container, false);
        // Binding must come before any annotated field is read below; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if the hosting activity does not implement the
        // listener interface.
        listener = (LoginConfirmhMagicLinkFragmentListener) getActivity();
        entryPoint = listener.getEntryPoint();
        organization = listener.getOrganization();

        // Matching is case-insensitive, and a null entryPoint matches no branch because
        // equalsIgnoreCase returns false for null. If the auth info is null or no branch matches,
        // the subtitle keeps the layout's own text. For example, an entry point of "FROM_SIGN_UP"
        // selects the sign-up message.
        if (listener.getAuthInfo()!=null&&"from_login".equalsIgnoreCase(entryPoint)) {
            // String.format inserts authAccessTokenOrEmail into the template. getAuthInfo is
            // called again here rather than reusing the value from the condition.
            String subtitle = String.format(mLogicMagicLinkConfirmSubTitle,listener.getAuthInfo().authAccessTokenOrEmail);
            mMagicConfirmSubtitle.setText(subtitle);
        } else if (listener.getAuthInfo()!=null&&"from_sign_up".equalsIgnoreCase(entryPoint)) {
            String subtitle = String.format(mSignupWithEmailAuthConfirmMsg,listener.getAuthInfo().authAccessTokenOrEmail);
            mMagicConfirmSubtitle.setText(subtitle);
        }
        else if (listener.getAuthInfo()!=null&&"from_login_password".equalsIgnoreCase(entryPoint)) {
            String subtitle = String.format(mResetPasswordLinksMsg,listener.getAuthInfo().authAccessTokenOrEmail);
            mMagicConfirmSubtitle.setText(subtitle);
        }

        // The title and the label are set on every path, whatever the entry point.
        mMagicTitle.setText(mLoginMagicLinkConfirmTitle);
        mPrivacyPolicyLabel.setText(mPrivacyPolicyLabelString);
        mPrivacyPolicyLabel.setText(mPrivacyPolicyLabelString);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running when the binding step never stored an Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The hosting activity must implement this interface; it supplies all the data the screen
     * shows and handles the privacy-policy navigation.
     */
    public interface LoginConfirmhMagicLinkFragmentListener {
        void openPrivacyPolicy(String url, String title);

        Organization getOrganization();

        AuthInfo getAuthInfo();

        String getEntryPoint();
    }
}
