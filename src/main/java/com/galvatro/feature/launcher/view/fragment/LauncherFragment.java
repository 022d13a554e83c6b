/*
 * Runs the launcher screen, which shows sign-in and sign-up controls and routes taps to the host
 * activity or to a browser single sign-on page. The fragment builds a REST endpoint from an
 * organization name and asks the presenter to load that organization; the answer comes back
 * through onOrganizationLoaded or showError. A load tag travels with each request, and the tag
 * received in onOrganizationLoaded decides whether the fragment only caches the organization,
 * restyles the screen or navigates. The organization, domainPrefix and domainSuffix fields are
 * shared between managed-config parsing, load callbacks and click handlers. onCreate must set
 * context and listener before onCreateView binds views, and injection in onActivityCreated must
 * happen before any data request.
 */
package com.galvatro.feature.launcher.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindArray;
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
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.BusinessSystem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.feature.launcher.LauncherView;
import com.galvatro.feature.launcher.ManagedConfig;
import com.galvatro.feature.launcher.di.components.LauncherComponent;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Launcher fragment is responsible for displaying the signIn and signUp button and handle its view according to requirement
 */
public class LauncherFragment extends LoadDataFragment implements LauncherView {

    /**
     * Root layout; it anchors the no-network snackbar and takes the managed-config screen
     * background colour.
     */
    @BindView(R.id.launcher_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.appCompatButton_launcherFragment_individualSignIn)
    public AppCompatButton mIndividualSignInButton;

    @BindView(R.id.appCompatButton_launcherFragment_enterpriseSignIn)
    public AppCompatButton mEnterpriseSignInButton;

    @BindView(R.id.appCompatButton_launcherFragment_individualSignUp)
    public AppCompatButton mIndividualSignUpButton;

    @BindView(R.id.appCompatTextView_launcherFragment_individualSignUpInstruction)
    public AppCompatTextView mIndividualSignUpInstruction;

    @BindView(R.id.appCompatTextView_launcherFragment_signUp)
    public AppCompatButton mIndividualSignUp;

    /**
     * Retry panel; showError and a null organization make it visible, and tapping it reruns the
     * default load.
     */
    @BindView(R.id.rl_retry)
    public RelativeLayout mRetryView;

    @BindView(R.id.iv_launcher_white_label_logo)
    public AppCompatImageView mIvWhiteLabelLogo;

    @BindView(R.id.tag_line)
    public AppCompatTextView mTagLine;

    @BindView(R.id.orgnization_info_header)
    public ConstraintLayout mClPublicAppOrganizationHeader;

    @BindView(R.id.orgnization_logo)
    public AppCompatImageView mIvPublicAppLogo;

    /**
     * Margin applied to both the left and right side when setupSignUpLayout stretches the
     * enterprise button to full width.
     */
    @BindDimen(R.dimen.dimen_16dp)
    public int mSignUpButtonSideMargin;

    @BindString(R.string.launcher_dont_have_account_message)
    public String mLauncherDoNotHaveAccountMessage;

    @BindString(R.string.launcher_btnText_signup)
    public String mLauncherSignUp;

    /**
     * Resource list that getBusinessSystem searches to find the organization name for the
     * enterprise or individual business system.
     */
    @BindArray(R.array.business_system_list)
    public String[] mBusinessSystemArray;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    /**
     * Tint for the progress bar's indeterminate drawable, applied in onCreateView.
     */
    @BindColor(R.color.primaryColor)
    public int mBlueColor;

    /**
     * Message shown when launchSsoLogin cannot build a usable web URL.
     */
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomeThingWentWrong;

    /**
     * Fallback logo: the placeholder while the organization image loads, and the white-label logo
     * when the flavor has no launcher logo of its own.
     */
    @BindDrawable(R.drawable.orglogo)
    public Drawable mGalvaTroLogoDrawable;

    /**
     * Stays hidden unless the managed config supplies a tag line.
     */
    @BindView(R.id.slogan_message)
    public AppCompatTextView mSloganMessage;

    /**
     * The three rectangles form a touch gesture: holding the first two at once fires
     * onRectanglesPressed on the listener.
     */
    @BindView(R.id.rectangle_1)
    public AppCompatImageView mRectangle1;

    @BindView(R.id.rectangle_2)
    public AppCompatImageView mRectangle2;

    @BindView(R.id.rectangle_3)
    public AppCompatImageView mRectangle3;

    /**
     * Each flag is true from ACTION_DOWN to ACTION_UP on its rectangle; triggerRectangleAction
     * reads both.
     */
    private boolean rectangle1Pressed = false;
    private boolean rectangle2Pressed = false;

    /**
     * Injected by LauncherComponent in attachPresenter; unsubscribed in onDestroyView.
     */
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;

    /**
     * Stays null until attachPresenter finds a LauncherComponent; until then
     * requestBusinessSystemData does nothing.
     */
    @Inject
    public LauncherPresenter mLauncherPresenter;

    @Inject
    public LoginToOrganization mLoginToOrganizationRequest;

    private Unbinder unbinder;
    /**
     * Last organization returned by a successful load; null until then, and several branches fall
     * back to a generic login while it is null.
     */
    private Organization organization;
    /**
     * Host activity, set only when it implements LauncherListener.
     */
    private LauncherListener listener;
    /**
     * First label of the managed-config host; a non-blank value sends both click handlers down the
     * domain-login path.
     */
    private String domainPrefix;
    /**
     * Last label of the managed-config host, set only when the host has more than two labels; it
     * selects the subdomain form of the API URL.
     */
    private String domainSuffix;

    /**
     * Host activity, captured in onCreate and passed to every utility that needs a Context.
     */
    public Context context;

    /**
     * Business-system flavors use the load tag to navigate: sign_in_type opens SSO or sign in,
     * sign_up_type opens sign up, and any other tag changes nothing. Other flavors restyle the
     * screen instead, showing the enterprise button and hiding the sign-up controls when self
     * sign-up is disabled.
     */
    private void updateLauncherViews(String load) {
        if (PresentationUtility.isBusinessSystemFlavor("abg")) {
            if ("sign_in_type".equalsIgnoreCase(load)) {
                // Browser SSO opens only when the organization has exactly one single sign-on
                // entry whose name is saml, ignoring case; any other count or name uses the native
                // sign-in screen.
                if (organization != null && organization.singleSignOns != null && organization.singleSignOns.size() == 1 && "saml".equalsIgnoreCase(organization.singleSignOns.get(0).ssoName)) {
                    launchSsoLogin();
                } else {
                    listener.openSignIn(organization);
                }
            } else if ("sign_up_type".equalsIgnoreCase(load)) {
                listener.openSignUp(organization);
            }
        } else {
            // Only flavors without their own launcher logo get the fallback drawable.
            if (!PresentationUtility.hasOwnLauncherLogo("abg")) {
                mIvWhiteLabelLogo.setImageDrawable(mGalvaTroLogoDrawable);
                setViewVisibility(mIvWhiteLabelLogo, View.VISIBLE);
            }
            setViewVisibility(mTagLine, PresentationUtility.hidesLauncherTagLine("abg") ? View.GONE : View.VISIBLE);
            setViewVisibility(mEnterpriseSignInButton, View.VISIBLE);
            setViewVisibility(mIndividualSignUpInstruction, PresentationUtility.isSelfSignUpDisabled(organization) ? View.GONE : View.VISIBLE);
            setViewVisibility(mIndividualSignUp, PresentationUtility.isSelfSignUpDisabled(organization) ? View.GONE : View.VISIBLE);
            // Brand tinting needs a loaded organization and is skipped for every flavor listed in
            // the condition below.
            if (organization != null) {
                if (!PresentationUtility.isDomainKindM("abg") && !PresentationUtility.isBirchFlavor("abg") && !PresentationUtility.isAmberFlavor("abg") && !PresentationUtility.isDomainKindL("abg") && !PresentationUtility.hasOwnLauncherLogo("abg") && !PresentationUtility.isDomainKindQ("abg") && !PresentationUtility.isDomainKindS("abg")) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    int color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization.id));
                    Drawable drawable = mEnterpriseSignInButton.getBackground();
                    // Only a GradientDrawable background can be recoloured in place; any other
                    // background keeps its look, though the text colour still changes.
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(color);
                    }
                    // Text contrast follows the brand colour: white on a dark colour, black on a
                    // light one.
                    mEnterpriseSignInButton.setTextColor(ActionBarUtil.isColorDark(color) ? Color.WHITE : Color.BLACK);
                    mIndividualSignUp.setTextColor(color);
                }
            }
        }
    }

    private void setupSignUpLayout() {
        // Outside public-app modes the organization header is hidden and the sign-up texts are set
        // again.
        if (!PresentationUtility.isPublicApp() && !PresentationUtility.isPublicAppFlavor("abg")) {
            setViewVisibility(mClPublicAppOrganizationHeader, View.GONE);

            // New params replace the inflated ones, so the button keeps only full width, wrapped
            // height and the side margins, with no constraints from the layout file.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(mSignUpButtonSideMargin, 0, mSignUpButtonSideMargin, 0);
            mEnterpriseSignInButton.setLayoutParams(layoutParams);

            mIndividualSignUpInstruction.setText(mLauncherDoNotHaveAccountMessage);
            mIndividualSignUp.setText(mLauncherSignUp);
        }
    }

    private void hideSignInButtons() {
        // Public-app and business-system flavors keep their buttons and load nothing here. All
        // other flavors hide the sign-in controls and load the default organization with
        // default_type. When it returns, updateLauncherViews shows the controls again with brand
        // styling.
        if (!(PresentationUtility.isPublicApp() || PresentationUtility.isPublicAppFlavor("abg") || PresentationUtility.isBusinessSystemFlavor("abg"))) {
            setViewVisibility(mEnterpriseSignInButton, View.GONE);
            setViewVisibility(mIndividualSignUp, View.GONE);
            setViewVisibility(mIndividualSignUpInstruction, View.GONE);
            requestBusinessSystemData("abg", "default_type");
        }
    }

    /**
     * This method handle enterprise SignIn button click
     */
    private void onEnterpriseSignInClick() {
        // Connectivity is checked first, so the branches below run only online. Business-system
        // flavors look up the ENTERPRISE organization and navigate only after its sign_in_type
        // load returns; if the list has no such entry the tap does nothing.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkSnackBar();
        } else if (PresentationUtility.isBusinessSystemFlavor("abg")) {
            BusinessSystem businessSystem = PresentationUtility.getBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.ENTERPRISE);
            if (businessSystem != null) {
                requestBusinessSystemData(businessSystem.orgName, "sign_in_type");
            }
        } else if (PresentationUtility.isNonBlank(domainPrefix)) {
            handleDomainLogin();
        } else if (PresentationUtility.isAmberFlavor("abg") || PresentationUtility.isBirchFlavor("abg") || PresentationUtility.isCedarFlavor("abg") || PresentationUtility.isDuneFlavor("abg") || PresentationUtility.isDomainKindE("abg") || PresentationUtility.isFernFlavor("abg") || PresentationUtility.isGraniteFlavor("abg") || PresentationUtility.isDomainKindH("abg") || PresentationUtility.isDomainKindI("abg") || PresentationUtility.isDomainKindJ("abg") || PresentationUtility.isDomainKindK("abg") || PresentationUtility.isDomainKindL("abg") || PresentationUtility.isDomainKindM("abg") || PresentationUtility.isDomainKindNL("abg") || PresentationUtility.isDomainKindO("abg") || PresentationUtility.hasOwnLauncherLogo("abg") || PresentationUtility.isDomainKindP("abg") || PresentationUtility.hidesLauncherTagLine("abg") || PresentationUtility.isDomainKindQ("abg") || PresentationUtility.isDomainKindR("abg") || PresentationUtility.isDomainKindS("abg") || PresentationUtility.isDomainKindT("abg") || PresentationUtility.isDomainKindU("abg") || PresentationUtility.isDomainKindV("abg") || PresentationUtility.isDomainKindW("abg") || PresentationUtility.isDomainKindY("abg") || PresentationUtility.isDomainKindZ("abg")) {
            // Listed flavors use whatever organization is cached, which may still be null; any
            // other flavor goes to the generic login with the sign-up flag false.
            if (organization != null && organization.singleSignOns != null && organization.singleSignOns.size() == 1 && "saml".equalsIgnoreCase(organization.singleSignOns.get(0).ssoName)) {
                launchSsoLogin();
            } else {
                listener.openSignIn(organization);
            }
        } else {
            listener.navigateToLogin(false);
        }
    }

    /**
     * This method handle individual SignIn button click
     */
    private void onIndividualSignInClick() {
        // Unlike the other two handlers, this one makes no connectivity check before the request.
        // Navigation waits for the sign_in_type response, and nothing happens when the list has no
        // INDIVIDUAL entry.
        BusinessSystem businessSystem = PresentationUtility.getBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL);
        if (businessSystem != null) {
            requestBusinessSystemData(businessSystem.orgName, "sign_in_type");
        }

    }

    /**
     * This method handle individual signUp button click
     */
    private void onIndividualSignUpClick() {
        // Follows the same order as enterprise sign-in, but the business-system branch looks up
        // the INDIVIDUAL organization with sign_up_type.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkSnackBar();
        } else if (PresentationUtility.isBusinessSystemFlavor("abg")) {
            BusinessSystem businessSystem = PresentationUtility.getBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL);
            if (businessSystem != null) {
                requestBusinessSystemData(businessSystem.orgName, "sign_up_type");
            }
        } else if (PresentationUtility.isNonBlank(domainPrefix)) {
            // isNonBlank has already passed, so the outcome depends on whether the managed-domain
            // load has stored an organization. If it has, the domain-login flag is set and sign up
            // opens for it; if not, the flag is cleared and the generic login opens.
            if ((domainPrefix != null) && (organization != null)) {
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.IS_DOMAIN_LOGIN, true);
                listener.openSignUp(organization);
            } else {
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.IS_DOMAIN_LOGIN, false);
                listener.navigateToLogin(false);
            }
        } else if (PresentationUtility.isBirchFlavor("abg") || PresentationUtility.isCedarFlavor("abg") || PresentationUtility.isAmberFlavor("abg") || PresentationUtility.isDuneFlavor("abg") || PresentationUtility.isDomainKindE("abg") || PresentationUtility.isFernFlavor("abg") || PresentationUtility.isGraniteFlavor("abg") || PresentationUtility.isDomainKindH("abg") || PresentationUtility.isDomainKindI("abg") || PresentationUtility.isDomainKindJ("abg") || PresentationUtility.isDomainKindK("abg") || PresentationUtility.isDomainKindL("abg") || PresentationUtility.isDomainKindM("abg") || PresentationUtility.isDomainKindNL("abg") || PresentationUtility.isDomainKindO("abg") || PresentationUtility.hasOwnLauncherLogo("abg") || PresentationUtility.isDomainKindP("abg") || PresentationUtility.hidesLauncherTagLine("abg") || PresentationUtility.isDomainKindQ("abg") || PresentationUtility.isDomainKindR("abg") || PresentationUtility.isDomainKindS("abg") || PresentationUtility.isDomainKindT("abg") || PresentationUtility.isDomainKindU("abg") || PresentationUtility.isDomainKindV("abg") || PresentationUtility.isDomainKindW("abg") || PresentationUtility.isDomainKindY("abg") || PresentationUtility.isDomainKindZ("abg")) {
            listener.openSignUp(organization);
        } else {
            // The true argument marks this fallback as a sign-up request, unlike the false passed
            // by enterprise sign-in.
            listener.navigateToLogin(true);
        }
    }

    /**
     * Opens the single sign-on page of the organization in the browser
     */
    private void launchSsoLogin() {
        // Reads only the first single sign-on entry, so the organization must hold at least one;
        // both callers check there is exactly one.
        String url = null;
        String ssoName = organization.singleSignOns.get(0).ssoName.toLowerCase();
        // OAuth kinds take parameters after &, which assumes the web URL already carries a query.
        // Other kinds start a query with ? on the plain authentication URL.
        if ("org_oauth".equalsIgnoreCase(ssoName) || "lxp_oauth".equalsIgnoreCase(ssoName)) {
            url = organization.singleSignOns.get(0).webAuthenticationUrl + "&" + PresentationUtility.getPlatformQuery() + "&native_scheme=abgedcastapp://saml?cookie=";
        } else {
            // A null authentication URL leaves url null, which the isWebUrl check below turns into
            // the error message.
            if (organization.singleSignOns.get(0).authenticationUrl != null) {
                url = organization.singleSignOns.get(0).authenticationUrl + "?" + PresentationUtility.getPlatformQuery() + "&native_scheme=abgedcastapp://saml?cookie=";
            }
        }

        if (PresentationUtility.isWebUrl(url)) {
            // The URL is rewritten against the organization's custom domain before the browser
            // opens it with the organization id.
            String updatedUrl = PresentationUtility.getVanitySsoUrl(url, organization.customDomain);
            BrowserNavigator.openSsoAuth(context, updatedUrl, null, organization.id);
        } else
            showMessage(mSomeThingWentWrong);
    }

    /**
     * Skips null views, so views that are unbound or never bound can be passed. Exceptions are
     * swallowed and logged only in debug builds.
     */
    private void setViewVisibility(View view, int visibility) {
        try {
            if (view != null) {
                view.setVisibility(visibility);
            }
        } catch (Exception exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in handleViewVisibility " + exception.getMessage());
            }
        }
    }

    private void attachPresenter() {
        // Injection and setView happen only when the host supplies a LauncherComponent.
        if (getComponent(LauncherComponent.class) != null) {
            getComponent(LauncherComponent.class).injectFragment(this);
            mLauncherPresenter.setView(this);
        }

        // The managed config is applied after injection because its domain parsing may call
        // requestBusinessSystemData, which needs the presenter.
        if (listener != null && listener.getManagedConfig() != null) {
            applyManagedConfig(listener.getManagedConfig());
        }
    }

    private void requestBusinessSystemData(String orgName, String load) {
        // With no presenter the request is dropped without notice.
        if (mLauncherPresenter != null) {
            RestAPIServiceParameters apiServiceParameters = new RestAPIServiceParameters();
            // A known domain suffix selects the subdomain form of the endpoint; otherwise the
            // endpoint is built from the organization name alone.
            if (PresentationUtility.isNonBlank(domainSuffix)) {
                apiServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(context, orgName, domainSuffix);
            } else {
                apiServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, orgName);
            }
            mLauncherPresenter.initRestApi(apiServiceParameters, load);
        }
    }

    /**
     * Hides the launcher views and shows the retry view
     */
    @Override
    public void showError() {
        // Hides the logo, tag line and all sign-in and sign-up controls, and shows only the retry
        // panel.
        setViewVisibility(mIvWhiteLabelLogo, View.GONE);
        setViewVisibility(mTagLine, View.GONE);
        setViewVisibility(mIndividualSignUp, View.GONE);
        setViewVisibility(mIndividualSignUpInstruction, View.GONE);
        setViewVisibility(mEnterpriseSignInButton, View.GONE);
        setViewVisibility(mRetryView, View.VISIBLE);
    }

    @Override
    public void onOrganizationLoaded(Organization org, String load) {
        // A null organization stops the loading state and shows retry, leaving the cached
        // organization as it was.
        if (org != null) {
            this.organization = org;
            // The image URL is given an https prefix; the fallback logo stands in while it loads
            // or if it fails.
            String barLogoUrl = PresentationUtility.addHttpsPrefix(org.imageUrl);
            ImageUtil.getInstance().loadImage(context, barLogoUrl, mIvPublicAppLogo, mGalvaTroLogoDrawable, false, null);
            setViewVisibility(mIndividualSignUpInstruction, PresentationUtility.isSelfSignUpDisabled(organization) ? View.GONE : View.VISIBLE);
            setViewVisibility(mIndividualSignUp, PresentationUtility.isSelfSignUpDisabled(organization) ? View.GONE : View.VISIBLE);
            setViewVisibility(mRetryView, View.GONE);
            // Colours are saved before updateLauncherViews runs, since that method looks up the
            // organization's primary colour by id.
            PresentationUtility.saveOrgColors(context, org);
            // loading_data_only is the managed-domain preload: the organization is cached and
            // sign-up visibility updated, with no restyle or navigation.
            if (!"loading_data_only".equalsIgnoreCase(load)) {
                updateLauncherViews(load);
            }
        } else {
            hideLoading();
            setViewVisibility(mRetryView, View.VISIBLE);
        }
    }

    /**
     * Shows the session expired or user suspended dialog if it is flagged in the preferences
     */
    public void showSessionDialogs() {
        // Session expiry wins over suspension, so one call shows at most one dialog. Each flag is
        // cleared after its dialog so it appears once. Throwable is caught so a dialog failure
        // cannot stop the view from being created.
        try {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

            boolean showSessionControlDialog = preferenceUtil.getBooleanWithDefault("show_session_expired_dialog", false);

            boolean suspendedUserDialog = preferenceUtil.getBooleanWithDefault("show_user_suspended_dialog", false);

            if (showSessionControlDialog) {
                DialogBuilderUtil.showSessionExpiredDialog(context, 1);
                preferenceUtil.putBoolean("show_session_expired_dialog", false);
            } else if (suspendedUserDialog) {
                DialogBuilderUtil.showSessionExpiredDialog(context, 2);
                preferenceUtil.putBoolean("show_user_suspended_dialog", false);
            }
        } catch (Throwable exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in handleSessionExpiry ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Interface for launcher activity communication
     */
    public interface LauncherListener {
        /**
         * Called with the cached organization, which can be null on the flavor-list paths.
         */
        void openSignUp(Organization organization);

        void openSignIn(Organization organization);

        /**
         * isSignUp is true from the sign-up fallback and false from the sign-in fallbacks.
         */
        void navigateToLogin(boolean isSignUp);

        /**
         * Read by attachPresenter; a null result skips managed configuration.
         */
        ManagedConfig getManagedConfig();

        /**
         * Fired when the first two rectangles are held down at the same time.
         */
        void onRectanglesPressed();
    }

    /**
     * Takes no arguments; the fragment gets all its state from the host activity and the managed
     * config.
     */
    public static LauncherFragment newInstance() {
        return new LauncherFragment();
    }

    private void setupTouchListeners() {
        mRectangle1.setOnTouchListener((view, event) -> onRectangle1Touch(view, event));
        mRectangle2.setOnTouchListener((view, event) -> onRectangle2Touch(view, event));
        mRectangle3.setOnTouchListener((view, event) -> onRectangle3Touch(view, event));
    }

    /**
     * Pressing this rectangle while the second is held completes the gesture. The handler returns
     * true and consumes every event, so it calls performClick itself on ACTION_UP.
     */
    private boolean onRectangle1Touch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rectangle1Pressed = true;
                triggerRectangleAction();
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                rectangle1Pressed = false;
                break;
        }
        return true;
    }

    private boolean onRectangle2Touch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rectangle2Pressed = true;
                triggerRectangleAction();
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                rectangle2Pressed = false;
                break;
        }
        return true;
    }

    /**
     * This rectangle never sets a flag; its press only rechecks the gesture, so it can fire only
     * while both other rectangles are held.
     */
    private boolean onRectangle3Touch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                triggerRectangleAction();
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
        }
        return true;
    }

    /**
     * Navigate to Enterprise sign in page on button click
     */
    @OnClick(R.id.appCompatButton_launcherFragment_enterpriseSignIn)
    public void navigateToEnterpriseSignInFeature() {
        // The button is bound by ButterKnife in onCreateView.
        onEnterpriseSignInClick();
    }

    /**
     * Navigate to individual sign in page on button click
     */
    @OnClick(R.id.appCompatButton_launcherFragment_individualSignIn)
    public void navigateToIndividualSignInFeature() {
        onIndividualSignInClick();
    }

    /**
     * Navigate to individual sign up page on button click
     */
    @OnClick({R.id.appCompatButton_launcherFragment_individualSignUp, R.id.appCompatTextView_launcherFragment_signUp})
    public void navigateToiIndividualSignUpFeature() {
        onIndividualSignUpClick();
    }

    @OnClick(R.id.rl_retry)
    public void onRetryButtonClick() {
        // Offline taps leave the retry panel visible and show the snackbar. Flavors for which
        // hideSignInButtons does nothing only hide the panel.
        if (SystemUtil.hasInternetConnection(context)) {
            setViewVisibility(mRetryView, View.GONE);
            hideSignInButtons();
        } else {
            showNoNetworkSnackBar();
        }
    }

    public void showNoNetworkSnackBar() {
        // An id of 0 is passed while no organization is loaded.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organization != null ? organization.id : 0);
    }

    /**
     * Setup launcher screen from the managed config.
     * <p>
     * If any of the parameter is missing in the dictionary fallback to existing layout
     *
     * @param managedConfig the dictionary
     */

    @SuppressWarnings ("PMD.NPathComplexity")
    public void applyManagedConfig(ManagedConfig managedConfig) {
        // Each setting is applied only when present, and colours only when validColor returns a
        // value; anything missing keeps the inflated layout's look.
        if (managedConfig != null) {
            if (PresentationUtility.isNonBlank(managedConfig.getGetStartedLabel())) {
                mEnterpriseSignInButton.setText(managedConfig.getGetStartedLabel());
            }

            String managedConfigTextColor = PresentationUtility.validColor(managedConfig.getGetStartedLabelColor());
            if (PresentationUtility.isNonBlank(managedConfigTextColor)) {
                mEnterpriseSignInButton.setTextColor(Color.parseColor(managedConfigTextColor));
            }

            String managedConfigBackgroundColor = PresentationUtility.validColor(managedConfig.getGetStartedLabelBackgroundColor());
            if (PresentationUtility.isNonBlank(managedConfigBackgroundColor)) {
                // The button gets the corner drawable tinted with the configured colour.
                mEnterpriseSignInButton.setBackgroundDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.launcher_join_galvatro_button_corner, Color.parseColor(managedConfigBackgroundColor)));
            }

            if (PresentationUtility.isNonBlank(managedConfig.getTagLine())) {
                mSloganMessage.setVisibility(View.VISIBLE);
                mSloganMessage.setText(managedConfig.getTagLine());

                String primaryTextColor = PresentationUtility.validColor(managedConfig.getTagLineColor());
                if (primaryTextColor != null) {
                    mSloganMessage.setTextColor(Color.parseColor(primaryTextColor));
                }
            }

            String backgroundColorPrimary = PresentationUtility.validColor(managedConfig.getScreenBackgroundColor());
            if (PresentationUtility.isNonBlank(backgroundColorPrimary)) {
                mCoordinatorLayout.setBackgroundColor(Color.parseColor(backgroundColorPrimary));
            }

            String signUpButtonTextColor = PresentationUtility.validColor(managedConfig.getAlreadyHaveAnAccountColor());
            if (PresentationUtility.isNonBlank(signUpButtonTextColor)) {
                mIndividualSignUp.setTextColor(Color.parseColor(signUpButtonTextColor));
            }
            try {
                String domainName = PresentationUtility.getHostFromUrl(managedConfig.getOrgHostUrl());
                if (PresentationUtility.isNonBlank(domainName)) {
                    // split takes a regex, so the dot is escaped. For a host a.b.c the prefix
                    // becomes a, the suffix c, and a is loaded with loading_data_only. For a.b
                    // only the prefix changes, and any earlier suffix stays.
                    String[] domainNameArray = domainName.split("\\.");
                    if (domainNameArray.length > 0) {

                        domainPrefix = domainNameArray[0];
                        if (domainNameArray.length > 2) {
                            domainSuffix = domainNameArray[domainNameArray.length - 1];
                        }
                        requestBusinessSystemData(domainNameArray[0], "loading_data_only");
                    }
                }
            } catch (Exception exception) {
                // Styling applied above stays in place when host parsing fails; the failure is
                // logged only in debug builds.
                if (EdDataConstant.DEBUG) {
                    Timber.e("Domain name exception :%s", exception.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection and managed config come first, so hideSignInButtons can start its default load
        // with a presenter in place. Both steps may request data.
        attachPresenter();
        hideSignInButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as both context and listener; a host that does not implement
        // LauncherListener leaves listener null.
        context = getActivity();
        if (context instanceof LauncherListener) {
            listener = (LauncherListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.launcher_fragment, container, false);
        // Binding must come first, because every later step here reads bound fields.
        unbinder = ButterKnife.bind(this, view);

        mIndividualSignUpInstruction.setText(mLauncherDoNotHaveAccountMessage);
        mIndividualSignUp.setText(mLauncherSignUp);

        mProgressBar.getIndeterminateDrawable().setColorFilter(mBlueColor, PorterDuff.Mode.SRC_ATOP);
        setupTouchListeners();
        setupSignUpLayout();
        // Runs once views exist, using the context captured in onCreate.
        showSessionDialogs();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops the use cases before the views are unbound below.
        if (mRestApiServiceRequestUseCase != null) {
            mRestApiServiceRequestUseCase.unsubscribe();
        }

        if (mLoginToOrganizationRequest != null) {
            mLoginToOrganizationRequest.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens sign in for the organization loaded from the managed domain name
     */
    private void handleDomainLogin() {
        // A click that comes before the loading_data_only response has cached an organization
        // clears the domain-login flag and opens the generic login instead.
        if ((domainPrefix != null) && (organization != null)) {
            SecuredSharePreferenceUtil.putBoolean(EdDataConstant.IS_DOMAIN_LOGIN, true);
            listener.openSignIn(organization);

        } else {
            SecuredSharePreferenceUtil.putBoolean(EdDataConstant.IS_DOMAIN_LOGIN, false);
            listener.navigateToLogin(false);
        }
    }

    /**
     * Notifies the listener once the first two rectangles are pressed together
     */
    public void triggerRectangleAction() {

        // Both flags are reset before notifying, so the gesture fires once and needs two fresh
        // presses to fire again.
        if (rectangle1Pressed && rectangle2Pressed) {
            rectangle1Pressed = false;
            rectangle2Pressed = false;
            listener.onRectanglesPressed();
        }
    }

    /**
     * Part of the view contract; the launcher presenter reports no status.
     */
    @Override
    public void showStatus(int status) {
    }

    /**
     * Part of the view contract; the launcher presenter never asks for a login.
     */
    @Override
    public void onLoginRequired() {
    }
}
