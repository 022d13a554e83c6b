/*
 * Shows the screen where the user enters a team name and an optional domain suffix to find an
 * organization, either to log in or to sign up. onCreate takes the host activity as listener and
 * reads its user. onCreateView binds the views and reads the name pattern and domain from the
 * services properties asset. onActivityCreated then injects the presenter and takes the session
 * service, so these exist only after the view does. Each edit enables the button when the name
 * matches the pattern; a click checks name and domain and passes them to the presenter.
 * showOrganizationDetails rejects organizations already logged into, while a back press points the
 * REST service back at the current user's organization.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.feature.login.view.LoginToOrgView;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginToOrgFragment extends LoadDataFragment implements LoginToOrgView {


    /**
     * The host activity is expected to implement this: onCreate casts the activity to it, and
     * onActivityCreated calls getSessionManagerService on it without a null check.
     */
    public interface LoginToOrgListener {
        /**
         * Called with the organization that was found for the entered team name.
         *
         * @param organization : the found organization.
         */
        void onOrganizationSelected(Organization organization);

        /**
         * Supplies the service used both to list existing sessions and to refetch the current
         * user's organization on back press.
         */
        SessionManagerService getSessionManagerService();

        /**
         * Called from onCreateView so that back presses in LoginToOrgActivity reach
         * mActivityListener.
         */
        void registerActivityListener(LoginToOrgActivity.LoginToOrgActivityListener listener);

        /**
         * Read once in onCreate; may return null, and every use of mUser is guarded for that.
         */
        User getUser();
    }

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound view
     * fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.org_name)
    public AppCompatEditText mOrgName;
    @BindView(R.id.domain_name)
    public AppCompatEditText mDomainName;
    @BindView(R.id.org_domain_name)
    public AppCompatTextView mOrgDomainName;
    @BindView(R.id.tv_team_url_label)
    public AppCompatTextView mTeamUrlLabel;
    @BindView(R.id.button_login_to_org)
    public AppCompatButton mOrgLoginButton;
    @BindView(R.id.login_to_org_instruction)
    public AppCompatTextView mLoginToOrgInstruction;
    @BindView(R.id.login_to_org_error_message1)
    public AppCompatTextView mLoginToOrgErrorMessage1;
    @BindView(R.id.login_to_org_error_message2)
    public AppCompatTextView mLoginToOrgErrorMessage2;
    @BindView(R.id.team_url_hint_info)
    public AppCompatTextView mTeamUrlHintInfo;
    /**
     * OnTextChangedEmailAutoCompleteTextView switches the button text between these two colors as
     * the entered name stops or starts matching the pattern.
     */
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    public int mBtnDisableStateColor;

    @BindColor(R.color.secondary_btn_active_state_text_color)
    public int mBtnActiveStateColor;

    /**
     * updateInstructionText chooses between this login instruction and the signup message below,
     * depending on signUpMode.
     */
    @BindString(R.string.login_message_login_to_organization_instruction)
    public String mLoginMessageSignInToYourTeamStr;
    @BindString(R.string.signup_message_create_your_account_for_organization)
    public String mSignupMessageCreateYourAccountForOrganization;
    @BindString(R.string.signup_email_edit_text_team_hint_use)
    public String mSignupEmailEditTextTeamHintUse;
    @BindString(R.string.login_message_error1)
    public String mLoginMessageError1;
    /**
     * updateInstructionText joins error 2 and error 3 on two lines for the second error view;
     * error 3 alone is also shown when listing sessions fails.
     */
    @BindString(R.string.login_message_error2)
    public String mLoginMessageError2;
    @BindString(R.string.login_message_error3)
    public String mLoginMessageError3;
    /**
     * Restored as the name hint whenever the name field becomes empty.
     */
    @BindString(R.string.signup_email_team_hint)
    public String mNewEnterOrgNameHint;

    /**
     * Same string resource as mNewEnterOrgNameHint; set as the initial hint in onCreateView.
     */
    @BindString(R.string.signup_email_team_hint)
    public String mOrgNameHint;
    @BindString(R.string.new_org_team_url_label)
    public String mTeamUrlLabelText;

    /**
     * Used to cancel pending downloads before the app switches to a newly found organization.
     */
    @Inject
    public DownloadManagerService mDownloadManagerService;


    /**
     * String pattern against which organization or
     * domain name is validated.
     */
    private String mOrgPattern;
    /**
     * Parts of the configured domain: the name (1st part) and the TLD (2nd part).
     */
    private String[] mDomainParts;
    /**
     * Written by newInstance and read by updateInstructionText; being static, it holds the value
     * from the latest newInstance call for every instance.
     */
    private static boolean signUpMode;

    /**
     * Records the mode in the static field instead of an argument Bundle, then creates the
     * fragment.
     */
    public static LoginToOrgFragment newInstance(boolean signupMode) {
        signUpMode = signupMode;
        return new LoginToOrgFragment();
    }

    /**
     * Hold reference to activity.
     */
    private Context mContext;

    /**
     * Hold reference to the SessionManagerService.
     */
    private SessionManagerService mSessionManagerService;

    /**
     * User interacting with app.
     * NOTE: User can be null.
     */
    private User mUser;

    /**
     * Presenter object for login to org view
     */
    @Inject
    public LoginToOrgPresenter mLoginToOrgPresenter;

    /**
     * {@link com.galvatro.feature.login.view.activity.LoginToOrgActivity.LoginToOrgActivityListener} interface object,
     * registered with the hosting activity.
     */
    public LoginToOrgActivity.LoginToOrgActivityListener mActivityListener = new LoginToOrgActivity.LoginToOrgActivityListener() {

        // Does work only when a user was supplied. It refetches the user's organization to save
        // its colors, then points the REST service back at that organization's endpoint.
        @Override
        public void onBackRequested() {
            if (mSessionManagerService != null && mUser != null) {
                // Asynchronous; on failure the saved colors are left unchanged.
                mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization value) {
                        PresentationUtility.saveOrgColors(mContext, value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Do nothing
                    }
                }, mUser.organizationId);
            }
            if (mLoginToOrgPresenter != null && mUser != null) {
                RestAPIServiceParameters apiServiceParameters = new RestAPIServiceParameters();
                // Uses the organization home page upgraded to https when present; otherwise builds
                // the API URL from the organization host name.
                apiServiceParameters.endpoint = mUser.organizationHomePage != null
                        ? PresentationUtility.httpToHttps(mUser.organizationHomePage) : EdDataUtility
                        .buildApiUrl(mContext, mUser.organizationHostName);
                apiServiceParameters.organizationId = mUser.organizationId;
                mLoginToOrgPresenter.revertRestApiService(apiServiceParameters);
            }
        }
    };


    /**
     * Interface to communicate with activity
     */
    public LoginToOrgListener mListener = null;

    /**
     * Inflates the view
     *
     * @param inflater  {@link LayoutInflater} used for inflating the xml
     * @param container {@link ViewGroup} container for the layout
     * @param savedInstanceState {@link Bundle} saved instance of bundle
     * @return {@link View} generated view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind on the next line fills every @BindView, @BindColor and @BindString
        // field, so no bound field may be used before it.
        View view = inflater.inflate(R.layout.loginfeature_fragment_login_to_organization, container, false);
        unbinder = ButterKnife.bind(this, view);
        mLoginToOrgInstruction.setVisibility(View.VISIBLE);
        // Stays disabled until the text watcher sees a name matching mOrgPattern.
        mOrgLoginButton.setEnabled(false);
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity());

        // mContext was set in onCreate, which runs before this. Both org.domainname and
        // org.pattern come from this properties asset.
        Properties prop = EdDomainUtility.loadAssetProperties(mContext, EdDomainUtility.getServicesFileName(mContext));
        String domain = (String) prop.get("org.domainname");
        mOrgPattern = (String) prop.get("org.pattern");
        mOrgName.setHint(mOrgNameHint);
        mTeamUrlLabel.setText(mTeamUrlLabelText);
        // Domain has the form <name>.<tld>:
        // mDomainParts[0] is the name and mDomainParts[1] is the TLD.
        if (domain != null) {
            mDomainParts = domain.split(Pattern.quote("."));
        }
        // For a configured domain "example.com", the label reads ".example." and the domain hint
        // is "com", so the fields read as team.example.com.
        String orgPrefix = "." + mDomainParts[0] + "." ;
        mOrgDomainName.setText(orgPrefix);
        String hintDomain = mDomainParts[1];
        mDomainName.setHint(hintDomain);

        // mListener is non-null only when the host activity implements LoginToOrgListener.
        if (mListener != null) {
            mListener.registerActivityListener(mActivityListener);
        }

        updateInstructionText();
        return  view;
    }
    /**
     * This and showGenericLoginError both pass the message to the inherited showError; only the
     * name tells callers which kind of error it is.
     */
    public static void showSameOrgLoginError(LoginToOrgFragment fragment, String errorMessage) {
        fragment.showError(errorMessage);
    }

    public static void showGenericLoginError(LoginToOrgFragment fragment, String errorMessage) {
        fragment.showError(errorMessage);
    }

    /**
     * Signup mode shows the account-creation instruction and the team hint; login mode hides the
     * hint. It also fills the two error views, which showErrorMessage makes visible.
     */
    private void updateInstructionText() {
        if (signUpMode) {
            mLoginToOrgInstruction.setText(mSignupMessageCreateYourAccountForOrganization);
            mTeamUrlHintInfo.setText(mSignupEmailEditTextTeamHintUse);
            mTeamUrlHintInfo.setVisibility(View.VISIBLE);
        } else {
            mTeamUrlHintInfo.setVisibility(View.GONE);
            mLoginToOrgInstruction.setText(mLoginMessageSignInToYourTeamStr);
        }
        mLoginToOrgErrorMessage1.setText(mLoginMessageError1);
        // Each call appends error 3 to the current value of the field; a fresh view binding
        // reloads the field from resources.
        mLoginMessageError2 = mLoginMessageError2 + "\n" + mLoginMessageError3;
        mLoginToOrgErrorMessage2.setText(mLoginMessageError2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the hosting activity. It is used as the Context throughout and becomes the
        // listener when it implements LoginToOrgListener.
        mContext = getActivity();
        if (mContext instanceof LoginToOrgListener)
            mListener = (LoginToOrgListener) mContext;
        if (mListener != null)
            mUser = mListener.getUser();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dagger sets mDownloadManagerService and mLoginToOrgPresenter here, after onCreateView
        // has run. This is why onBackRequested and onDestroyView check the presenter for null.
        getComponent(LoginComponent.class).injectLoginToOrgFragment(this);
        mLoginToOrgPresenter.attachView(this);
        // Throws when the host activity does not implement LoginToOrgListener, because mListener
        // is then null.
        mSessionManagerService = mListener.getSessionManagerService();
    }


    @Override
    public void onResume() {
        super.onResume();
        mLoginToOrgPresenter.onDestroy();
        // Focuses the team-name field and raises the keyboard every time the screen resumes.
        SystemUtil.showSoftKeyboard(mContext, mOrgName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoginToOrgPresenter != null) {
            // Presenter work is disposed before unbind nulls the view fields.
            mLoginToOrgPresenter.disposeUseCases();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Passes the found organization to the listener.
     *
     * @param organization the found organization
     */
    @Override
    public void showOrganization(Organization organization) {
        // A null organization is ignored and no message is shown.
        if (organization != null) {
            mListener.onOrganizationSelected(organization);
        }
    }

    /**
     * Checks whether the organization is already logged in; if not, clears cached data
     * and downloads and fetches the LaunchDarkly flags for it.
     *
     * @param organization the found organization
     */
    @Override
    public void showOrganizationDetails(Organization organization) {
        // Without a listener or an organization, this shows the API failure message instead.
        if (mListener != null && organization != null) {
            // Lists the organization ids of existing sessions. If the found id is among them, the
            // user is already logged into it and an error is shown. Otherwise, the previous
            // organization's cache and downloads are cleared and feature flags are fetched for the
            // new one.
            mSessionManagerService.fetchAllSessions(new SingleSubscriber<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> orgIds) {
                    if (orgIds != null && orgIds.contains(organization.id)) {
                        showSameOrgLoginError(LoginToOrgFragment.this, mContext.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                    } else {
                        mLoginToOrgPresenter.removeAllCache();
                        mDownloadManagerService.cancelAllDownloads(mContext);
                        // The flag user is built from the organization and the user's email, if
                        // there is a user. A null flag user sends an empty string to the
                        // presenter.
                        LaunchDarklyLDUser ldUser = LaunchDarklyManager.getLaunchDarklyUser(mContext, organization,
                                mUser != null ? mUser.email : null);
                        int currentVersionCode = EdDomainUtility.getAppVersionCode(mContext);
                        mLoginToOrgPresenter.fetchLaunchDarklyFlags(ldUser != null ? ldUser.getAsUrlSafeBase64() : "", organization, currentVersionCode);
                    }
                    // Progress is hidden on both branches and also in onError.
                    hideProgress();
                }

                @Override
                public void onError(Throwable error) {
                    hideProgress();
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                    }
                    showGenericLoginError(LoginToOrgFragment.this, mLoginMessageError3);
                }
            });
            // Runs right after the session lookup is started, not after it finishes, so the
            // tracking id is saved whatever the lookup returns.
            PresentationUtility.saveGaTrackingIdFromConfig(organization.configs);
        } else {
            showError(mContext.getResources().getString(R.string.onboarding_api_failure_msg));
        }
    }


    /**
     * called on clicking the login button.
     */
    @OnClick(R.id.button_login_to_org)
    public void onClickLoginToOrg() {
        // When offline, only the snackbar is shown and nothing is validated.
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showSnackBar();
        } else {
            if (mOrgName != null && mDomainName != null && mOrgName.getText() != null && mDomainName.getText() != null) {
                String orgName = mOrgName.getText().toString().trim();
                String domainName = mDomainName.getText().toString().trim();
                // An empty domain falls back to the configured TLD; for "example.com" it becomes
                // "com".
                if (domainName.isEmpty()) {
                    domainName = mDomainParts[1];
                }

                // "www" is rejected as a team name
                if (orgName.equalsIgnoreCase("www")) {
                    showError(getResources().getString(R.string.login_message_organization_error));
                } else {
                    // Both parts must match the whole pattern, ignoring case. For example, with a
                    // pattern like [a-z-]+, "acme" and "com" pass, but "acme.co" fails on the dot.
                    final Pattern mOrgNamePattern = Pattern.compile(mOrgPattern, Pattern.CASE_INSENSITIVE);
                    Matcher orgNameMatcher = mOrgNamePattern.matcher(orgName);
                    Matcher orgDomainMatcher = mOrgNamePattern.matcher(domainName);
                    if (orgNameMatcher.matches() && orgDomainMatcher.matches()) {
                        // Debug logging runs only once settings have loaded.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("orgName " + orgName);
                            Timber.d("valid orgName");
                        }

                        // Only a name and domain that passed validation reach the presenter.
                        mLoginToOrgPresenter.setSubdomainAndDomain(orgName, domainName);
                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Invalid orgName");
                        }
                        showError(getResources().getString(R.string.login_message_organization_error));
                    }
                }
            }
        }
    }

    public void showSnackBar() {
        // Organization id 0 is passed when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, mUser != null ? mUser.organizationId : 0);
    }

    /**
     * Shows the error message views and vibrates.
     *
     * @param message error message
     */
    @Override
    public void showErrorMessage(String message) {
        // Hides the instruction, shows both error lines with the texts set in
        // updateInstructionText, and vibrates for 500 ms. Each view is null-checked because the
        // views may already be unbound.
        Vibrator v = null;
        if (mLoginToOrgInstruction != null) {
            mLoginToOrgInstruction.setVisibility(View.GONE);
        }
        if (mLoginToOrgErrorMessage1 != null) {
            mLoginToOrgErrorMessage1.setVisibility(View.VISIBLE);
        }
        if (mLoginToOrgErrorMessage2 != null) {
            mLoginToOrgErrorMessage2.setVisibility(View.VISIBLE);
        }
        if (mContext != null) {
            v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            v.vibrate(500);
        }
    }


    /**
     * called on change of Org name EditText Text.
     */
    @OnTextChanged(R.id.org_name)
    public void OnTextChangedEmailAutoCompleteTextView() {
        // Runs on every edit of the name field. The null checks cover views that are not yet bound
        // or are already unbound.
        if (mOrgName != null && mOrgLoginButton!=null && mOrgName.getText() != null && mLoginToOrgErrorMessage1 != null && mLoginToOrgErrorMessage2 != null && mLoginToOrgInstruction != null) {
            // The hint is cleared while text is present and restored once the field is empty.
            if (!TextUtils.isEmpty(mOrgName.getText().toString())) {
                mOrgName.setHint("");
            } else {
                mOrgName.setHint(mNewEnterOrgNameHint);
            }
            String teamName = mOrgName.getText().toString().trim();
            final Pattern mOrgNamePattern = Pattern.compile(mOrgPattern, Pattern.CASE_INSENSITIVE);
            Matcher orgNameMatcher = mOrgNamePattern.matcher(teamName);
            // Only the team name is checked here; the domain is checked on click. A match enables
            // the button and swaps any visible error lines back to the instruction.
            if (orgNameMatcher.matches()) {
                mOrgLoginButton.setEnabled(true);
                mOrgLoginButton.setTextColor(mBtnActiveStateColor);
                if (mLoginToOrgErrorMessage1.isShown() || mLoginToOrgErrorMessage2.isShown()) {
                    mLoginToOrgInstruction.setVisibility(View.VISIBLE);
                    mLoginToOrgErrorMessage1.setVisibility(View.GONE);
                    mLoginToOrgErrorMessage2.setVisibility(View.GONE);
                }
            } else {
                mOrgLoginButton.setEnabled(false);
                mOrgLoginButton.setTextColor(mBtnDisableStateColor);
            }
        }
    }

    /**
     * hideProgress, showSignInForm and onLoginComplete all just hide the loading indicator.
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
