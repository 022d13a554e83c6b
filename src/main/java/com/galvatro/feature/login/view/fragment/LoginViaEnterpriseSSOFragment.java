/*
 * Collects a company name and turns it into an enterprise single sign-on address for the
 * organization supplied by the hosting activity. onCreateView uses the activity as both context
 * and listener, binds the views with ButterKnife, reads the organization, and then fills the
 * labels and wires the listeners. A text watcher keeps the Next button disabled while the field is
 * empty. A click looks the name up in the organization's per-company SSO URL list and, if a web
 * URL comes back, opens it through the browser navigator. Failures are shown as on-screen
 * messages, and exceptions are logged only once settings have loaded.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.Organization;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import timber.log.Timber;

public class LoginViaEnterpriseSSOFragment extends LoadDataFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null if
     * the view was never created, which is why the release is guarded.
     */
    private Unbinder unbinder;

    @BindView(R.id.login_with_enterprise_sso_tv)
    public AppCompatTextView mLoginWithEnterpriseSSO;

    @BindView(R.id.company_name_edit_text)
    public AppCompatEditText mCompanyNameEditText;

    @BindView(R.id.company_name_text_view)
    public AppCompatTextView mCompanyNameTV;

    @BindView(R.id.next_button)
    public AppCompatButton mNextButton;

    @BindView(R.id.org_logo)
    public AppCompatImageView mLogoImageView;

    /**
     * Text colors for the Next button; the text watcher switches between them so the color follows
     * the enabled state.
     */
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    public int mBtnDisableStateColor;

    @BindColor(R.color.secondary_btn_active_state_text_color)
    public int mBtnActiveStateColor;

    @BindString(R.string.login_with_enterprise_sso)
    public String mLoginWithEnterpriseSso;

    @BindString(R.string.company_name_message)
    public String mCompanyNameMsgStr;

    @BindString(R.string.error_message_company_name)
    public String mErrorMsgCompanyName;

    @BindString(R.string.next_button_text)
    public String mNext;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomeThingWentWrong;
    /**
     * Read once from the listener in onCreateView; if the activity supplies none it stays null, no
     * logo is loaded, and every click ends in a message.
     */
    private Organization organization;
    private LoginViaEnterpriseSSOFragmentListener listener;
    /**
     * Kept so openSsoUrl can start the browser flow with the activity that hosted the view.
     */
    private  Context activityContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        // The cast throws ClassCastException if the activity does not implement the listener
        // interface; a null activity gives a null listener, which the next check allows.
        listener = (LoginViaEnterpriseSSOFragment.LoginViaEnterpriseSSOFragmentListener) getActivity();
        View view = inflater.inflate(R.layout.login_via_enterprise_sso_fragment, container, false);
        // Must run before bindViewData and setupListeners, which use the bound views and the bound
        // color and string values.
        unbinder = ButterKnife.bind(this, view);
        if (listener != null) {
            organization = listener.getOrganization();
        }
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity());
        bindViewData();
        setupListeners();
        return view;
    }

    private void bindViewData() {
        if (organization != null){
            String url = PresentationUtility.addHttpsPrefix(organization.imageUrl);
            ImageUtil.getInstance().loadImage(getActivity(), url, mLogoImageView, false, null);
        }

        mLoginWithEnterpriseSSO.setText(mLoginWithEnterpriseSso);
        mCompanyNameTV.setText(mCompanyNameMsgStr);
        mNextButton.setText(mNext);
        // Starts disabled because the field starts empty; only the text watcher enables it.
        mNextButton.setEnabled(false);
    }

    private void setupListeners() {
        mCompanyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts, so a single space enables the button, and the click
                // handler checks the name again. Example: typing "a" gives length 1 and turns the
                // button on in the active color; deleting back to "" turns it off in the disabled
                // color.
                if (s != null && s.length() > 0){
                    mNextButton.setTextColor(mBtnActiveStateColor);
                    mNextButton.setEnabled(true);
                } else {
                    mNextButton.setEnabled(false);
                    mNextButton.setTextColor(mBtnDisableStateColor);
                }
            }
        });

        mNextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        // Stays null unless an organization with a non-empty SSO URL list and a non-blank name are
        // both present, so the check below shows the company-name error on every other path.
        String ssoUrl = null;
        try {
            if (mCompanyNameEditText.getText() != null) {

                String companyName = mCompanyNameEditText.getText().toString();
                    if (organization != null) {
                        List<MicroOrgSsoUrl> microOrgSsoUrlList = organization.microOrgSsoUrlList;
                        if (microOrgSsoUrlList != null && microOrgSsoUrlList.size() > 0
                                && PresentationUtility.isNonBlank(companyName)) {
                            // Matches the typed name against the organization's list; a null or
                            // blank result falls through to the company-name error below.
                            ssoUrl = PresentationUtility.getEnterpriseSsoUrl(organization.microOrgSsoUrlList, companyName);
                        } else {
                            showMessage(mCompanyNameMsgStr);
                        }
                    }else {
                        showMessage(mCompanyNameMsgStr);
                }
            }

            // ssoUrl can only be non-null when organization was non-null, so openSsoUrl reads
            // organization fields without its own null check.
            if (PresentationUtility.isNonBlank(ssoUrl)) {
                openSsoUrl(ssoUrl);
            } else {
                showMessage(mErrorMsgCompanyName);
            }

        } catch (Exception exception) {
            // Logging depends on the settings having loaded; otherwise the exception is dropped
            // and nothing further is shown.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside  mEnterpriseSSOArray : %s ", exception.getMessage());
            }
        }
    }

    private void openSsoUrl(String ssoUrl) {
        try {
            // Values that isWebUrl rejects show the generic failure message instead of opening
            // anything.
            if (PresentationUtility.isWebUrl(ssoUrl)) {
                // The SSO address is rewritten against the organization's custom domain, and the
                // browser flow opens it together with the organization id.
                String ssoRedirectUrl = PresentationUtility.getVanitySsoUrl(ssoUrl, organization.customDomain);
                BrowserNavigator.openSsoAuth(activityContext, ssoRedirectUrl, null, organization.id);
            } else {
                showMessage(mSomeThingWentWrong);
            }
        } catch (Throwable throwable) {
            // Catches Throwable rather than only Exception, so errors raised while launching the
            // browser are also contained, and it logs under the same settings gate.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", throwable.getMessage());
            }
        }
    }

    public static LoginViaEnterpriseSSOFragment newInstance() {
        return new LoginViaEnterpriseSSOFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is set only once onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The hosting activity must implement this; its organization supplies the logo, SSO URL list,
     * custom domain and id used here.
     */
    public interface LoginViaEnterpriseSSOFragmentListener {
        Organization getOrganization();
    }
}
