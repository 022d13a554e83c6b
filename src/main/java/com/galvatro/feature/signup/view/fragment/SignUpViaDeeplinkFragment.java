/*
 * Shows an organization invitation that arrived through a deep link and starts joining that
 * organization when the user taps the join button. onCreate takes the session manager, current
 * user and deep-link payload from the hosting activity, which must implement
 * SignUpViaDeeplinkFragmentListener; onCreateView then derives the organization and join code from
 * that payload and fills in the name, logo and button text. Dependencies are injected in
 * onActivityCreated, so the presenter is only usable after that point. A tap checks the network,
 * asks the session manager which organizations are already logged in, and then hands the join
 * URL's token, or the organization host, to the presenter. The presenter reports back through the
 * SignUpToOrgView callbacks, where a verified organization triggers a feature-flag fetch before
 * the activity is told the organization is ready.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.view.SignUpToOrgView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SignUpViaDeeplinkFragment extends LoadDataFragment implements SignUpToOrgView {

    @Inject
    public SignUpToOrgPresenter mSignUpToOrgPresenter;

    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;

    /**
     * Taken from the activity in onCreate; stays null if the activity is absent at that time.
     */
    private SessionManagerService sessionManagerService;

    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.org_domain)
    public AppCompatTextView mOrgDomainName;

    @BindView(R.id.org_image)
    public AppCompatImageView mOrgImage;

    @BindView(R.id.join_org_message)
    public AppCompatTextView mJoinOrgMessage;

    @BindView(R.id.org_join_team_button)
    public AppCompatButton mOrgJoinTeamButton;

    public SignUpViaDeeplinkFragmentListener listener = null;

    @BindString(R.string.org_join_invitation_message)
    public String mJoinOrgStringMessage;

    @BindString(R.string.join_string)
    public String mJoinString;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailMessage;

    @BindView(R.id.signupUserViaDeeplinkMessage)
    public AppCompatTextView mSignupUserViaDeeplink;

    @BindString(R.string.org_join_message)
    public String mSignupUserViaDeeplinkMessage;

    @BindString(R.string.url)
    public String mUrl;

    @BindString(R.string.dot)
    public String mDot;

    /**
     * Filled in onCreateView from the join URL's domain suffix and passed to the presenter when
     * sign-up starts.
     */
    private String joinCode;
    private Organization organization;
    private User user;
    private DeeplinkPayload deeplinkPayload;
    private Context context;
    private Unbinder unbinder;

    public SignUpViaDeeplinkFragment() {

    }

    public static SignUpViaDeeplinkFragment newInstance() {
        return new SignUpViaDeeplinkFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, so presenter calls made before this point would find the
        // injected fields still null.
        getComponent(SignUpComponent.class).injectSignUpViaDeeplinkFragment(this);
        mSignUpToOrgPresenter.attachView(this);
    }

    @OnClick(R.id.org_join_team_button)
    public void onClickJoinTeamButton() {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            // With no user yet, the snackbar is given organization id 0.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user == null ? 0 : user.organizationId);
            return;
        }

        // The result arrives asynchronously; context, organization and deeplinkPayload are read
        // when it arrives, not when the button was tapped.
        sessionManagerService.fetchAllSessions(new SingleSubscriber<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> ids) {
                // if user try to join same org from where it launched then show the alert
                if (organization != null && ids != null && ids.contains(organization.id)) {
                    displayMessage(context.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                } else if (deeplinkPayload == null || deeplinkPayload.join_url == null || deeplinkPayload.organization == null || getActivity() == null || !PresentationUtility.validateLoginOrg(context, deeplinkPayload.organization.hostName, getActivity().getPackageName(), user)) {
                    return;
                } else {
                    String welcomeToken;
                    // The token is read from the join URL's query; when present, sign-up starts
                    // straight away, otherwise the presenter is only pointed at the organization's
                    // host.
                    if ((welcomeToken = extractWelcomeToken(Uri.parse(deeplinkPayload.join_url))) != null) {
                        // The login_landing flag is recomputed from the same join URL; for a path
                        // containing login_landing it is true.
                        mSignUpToOrgPresenter.startSignUp(organization, welcomeToken, hasLoginLandingPath(Uri.parse(deeplinkPayload.join_url)), joinCode, false);
                    } else if (deeplinkPayload.organization != null && deeplinkPayload.organization.hostName != null) {
                        mSignUpToOrgPresenter.initRestApiWithEndpoint(deeplinkPayload.organization.hostName);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("error in retriving logged-in users orgIds" + throwable.getMessage());
                }
                // On failure the user sees the generic API failure string and no sign-up starts.
                displayMessage(mApiFailMessage);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast throws ClassCastException if the activity does not implement the listener; a
        // null activity leaves listener null and the fields below unset.
        listener = (SignUpViaDeeplinkFragmentListener) getActivity();
        if (listener != null) {
            sessionManagerService = listener.getSessionManager();
            user = listener.getUser();
            deeplinkPayload = listener.getDeeplinkPayload();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.signupfeature_fragment_via_deeplink, container, false);
        unbinder = ButterKnife.bind(this, viewLayout);

        // Without a payload, organization stays null and the whole block below is skipped, leaving
        // the layout's default texts.
        if (deeplinkPayload != null) {
            organization = deeplinkPayload.organization;
            joinCode = PresentationUtility.getDomainSuffix(deeplinkPayload.join_url);
        }

        if (organization != null) {
            String url = PresentationUtility.addHttpsPrefix(organization.imageUrl);


            mOrgDomainName.setText(organization.name);


            // An organization named "www", in any letter case, gets a local round drawable instead
            // of a remote logo.
            if (organization.name != null && organization.name.equalsIgnoreCase("www")) {
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(getActivity(), R.drawable.ed_pink_round_bg, mOrgImage, false);
            } else
                ImageUtil.getInstance().loadImage(getActivity(), url, mOrgImage, false, user);
            mJoinOrgMessage.setText(mJoinOrgStringMessage);

            // The button reads the join word, a space, then the organization name, for example
            // "Join" and "Acme" give "Join Acme".
            mJoinString = mJoinString + " " + organization.name;
            mOrgJoinTeamButton.setText(mJoinString);

            mSignupUserViaDeeplink.setText(mSignupUserViaDeeplinkMessage);
        }
        return viewLayout;
    }

    /*
     * This method provide us welcome_token from the uri
     * */
    private String extractWelcomeToken(Uri deeplinkUri) {
        // Returns null when the URI is null, has no path or lacks a welcome_token parameter; a
        // query with welcome_token=abc gives "abc".
        String token = null;
        if (deeplinkUri != null) {
            try {
                String path = deeplinkUri.getPath();
                Set<String> queryParamNames = deeplinkUri.getQueryParameterNames();
                if (path != null && queryParamNames.contains("welcome_token")) {
                    token = deeplinkUri.getQueryParameter("welcome_token");
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Token found in join url");
                    }
                }
            } catch (UnsupportedOperationException exp) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("The URI is not an email confirmation URI", exp.getMessage());
                }
            }
        }
        return token;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view torn down before onActivityCreated injected these fields.
        if (mSignUpToOrgPresenter != null) {
            mSignUpToOrgPresenter.destroy();
        }

        if (mLaunchDarklyUseCase != null) {
            mLaunchDarklyUseCase.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showMessage(String message) {
        displayMessage(message);
    }

    /**
     * A null user is ignored: neither the stored user nor the activity is updated.
     */
    @Override
    public void onUserSignedUp(User user) {
        if (user != null) {
            this.user = user;
            if (listener != null) {
                listener.onUserReady(user);
            }
        }
    }

    /*
     * method return true/false based on presence of login_landing path.
     * */
    private boolean hasLoginLandingPath(final Uri uri) {
        // A null URI or a URI without a path counts as having no login_landing path.
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                return path.contains("login_landing");
            }
        }
        return false;
    }

    @Override
    public void onOrgVerified(Organization organization) {
        // Offline, the flag fetch is skipped and the activity is told straight away that the
        // organization is ready.
        if (SystemUtil.hasInternetConnection(context)) {

            // The flag service's endpoint and SDK key come from a properties asset whose file name
            // EdDomainUtility chooses for this context.
            Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
            String url = (String) properties.get("launch.darkly.services.api.endpoint.key");
            String sdkKey = (String) properties.get("launchdarkly.sdk.key");

            // get launchDarkly user for organization and user email
            LaunchDarklyLDUser launchDarklyUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user != null ? user.email : null);
            int version = EdDomainUtility.getAppVersionCode(context);
            // When no flag user can be built, an empty string is sent in place of its encoded
            // form.
            mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(organization), url, launchDarklyUser != null ? launchDarklyUser.getAsUrlSafeBase64() : "", sdkKey, version);
        } else {
            listener.onOrganizationReady(organization);
        }
    }

    /**
     * Carries the verified organization into the flag callbacks so both outcomes can report it to
     * the activity.
     */
    public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private Organization organization;

        public LaunchDarklyDataSubscriber(Organization organization) {
            this.organization = organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            // Only non-null flags register the change listener and request the organization's REST
            // API; the activity is notified either way.
            if (launchDarklyFlags != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
                mSignUpToOrgPresenter.requestOrganizationRestApi(user, organization);
            }
            listener.onOrganizationReady(organization);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.DEBUG) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
            }
            // Errors do not stop the flow: the activity still receives the organization, as on
            // success.
            listener.onOrganizationReady(organization);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mSignUpToOrgPresenter.onStop();
    }

    @Override
    public void navigateToOrg(Organization organization) {
        if (organization != null) {
            // A null organization is ignored and the activity is not told.
            listener.onOrganizationSelected(organization);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        // Delegates to the activity; throws NullPointerException if no listener was set in
        // onCreate.
        return listener.getSessionManager();
    }

    /**
     * Must be implemented by the hosting activity; onCreate reads the session manager, user and
     * payload from it once.
     */
    public interface SignUpViaDeeplinkFragmentListener {
        void onOrganizationSelected(Organization organization);

        SessionManagerService getSessionManager();

        User getUser();

        DeeplinkPayload getDeeplinkPayload();

        void onOrganizationReady(Organization organization);

        void onUserReady(User user);
    }
}
