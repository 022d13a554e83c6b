/*
 * Finishes a single sign-on login: it takes a response cookie from the host activity, decodes it
 * into a cache object and passes it, along with a stored organization endpoint, to the presenter.
 * The host must implement SingleSignOnListener; onCreate reads the user and session manager from
 * it, and onActivityCreated injects dependencies, attaches the presenter and processes the cookie.
 * When onLoginSuccess gets an organization that passes validation, it puts that organization's
 * details onto the users. Online, it fetches LaunchDarkly flags before telling the host the pair
 * is ready; offline, it tells the host at once. onDestroyView stops the use case, releases the
 * presenter and unbinds the views.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.feature.login.view.SingleSignOnLauncherView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SingleSignOnLauncherFragment extends LoadDataFragment implements SingleSignOnLauncherView {

    /**
     * Set in onCreate only when the host activity implements SingleSignOnListener; every result of
     * this screen reaches the host through it.
     */
    private SingleSignOnListener listener;

    private Unbinder unbinder;

    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;

    /**
     * Not injected; onCreate copies it from the listener and getSessionManager returns it to the
     * presenter side.
     */
    public SessionManagerService sessionManagerService;

    @Inject
    public SingleSignOnPresenter mSingleSignOnPresenter;

    @BindString(R.string.msg_invalid_login_credentials)
    public String mMsgInvalidLoginCredentials;

    /**
     * The host's user, captured in onCreate; onLoginSuccess puts the organization id on it and
     * takes its email for the flag request.
     */
    private User user;

    /**
     * The host activity, set together with listener; resource lookups, the connectivity check and
     * property loading all use it.
     */
    private Context context;

    /**
     * Lets the inner subscriber reach the enclosing fragment's listener.
     */
    public static SingleSignOnListener getListener(SingleSignOnLauncherFragment fragment) {
        return fragment.listener;
    }

    public static SingleSignOnLauncherFragment newInstance() {
        return new SingleSignOnLauncherFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, not in onCreate, so the injected fields stay null until this
        // point, and stay null if no LoginComponent is available; later code null-checks them for
        // that case.
        if (getComponent(LoginComponent.class) != null) {
            getComponent(LoginComponent.class).injectSingleSignOnLauncherFragment(this);
        }
        if(mSingleSignOnPresenter!=null){
            mSingleSignOnPresenter.attachView(this);
        }
        // The cookie is processed only after the presenter has been attached, so the presenter's
        // callbacks can already reach this view.
        String responseCookie = listener.getResponseCookie();
        if (responseCookie != null) {
            decodeResponseCookie(responseCookie);
        } else {
            Timber.e("responseCookie Cookie is null");
        }
    }

    private void decodeResponseCookie(String responseCookie) {
        try {
            if (responseCookie != null) {
                // Convert the URL-safe Base64 alphabet back to the standard one before decoding
                responseCookie = responseCookie.replaceAll("-", "+");
                responseCookie = responseCookie.replaceAll("_", "/");
                // replaceAll takes a regex, but a lone hyphen or underscore matches literally, so
                // for example "a-b_" becomes "a+b/" before decoding.
                byte[] data = Base64.decode(responseCookie, Base64.DEFAULT);
                // Uses the platform default charset, which is UTF-8 on Android.
                String text = new String(data);
                Cache mCache = new Cache();
                mCache.cookies = text;
                // The organization endpoint comes from a private preferences file named by a
                // string resource, and is the empty string when nothing was stored.
                SharedPreferences prefs =
                        getActivity().getSharedPreferences(context.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE);
                String mOrgName = prefs.getString(context.getString(R.string.login_saml_organization_endpoint), "");
                if (null != mSingleSignOnPresenter) {
                    mSingleSignOnPresenter.initRestApiServiceWithCache(mCache, mOrgName);
                }
            } else {
                Timber.e("responseCookie is null ");
            }

        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in decodeResponseCookie ==>> " + ex.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and listener are set together, only when the host implements the callback
        // interface.
        if (getActivity() instanceof SingleSignOnListener) {
            context = getActivity();
            listener = (SingleSignOnListener) context;
        }
        if (listener != null) {
            // Read once here; later changes on the host side are not picked up.
            user = listener.getUser();
            sessionManagerService = listener.getSessionManagerService();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container, false);
        // The unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each release step is null-checked because injection or binding may not have happened.
        if(mLaunchDarklyUseCase != null){
            mLaunchDarklyUseCase.unsubscribe();
        }
        if(mSingleSignOnPresenter != null){
            mSingleSignOnPresenter.release();
        }
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onLoginSuccess(User user, Organization organization) {
        // If either argument is null or the fragment is detached, nothing happens and the host is
        // never notified.
        if (user != null && organization != null && getActivity() != null) {
            // When the validation fails, the host is not notified either.
            if (PresentationUtility.validateLoginOrg(getActivity(),
                    organization.hostName, getActivity().getPackageName(), this.user)) {
                // Only organizationId goes onto the host's user; the image URL, host name, home
                // page and name are written onto the user passed in, and only when the host user
                // exists.
                if (this.user != null) {
                    this.user.organizationId = organization.id;
                    user.organizationImageUrl = organization.imageUrl;
                    user.organizationHostName = organization.hostName;
                    user.organizationHomePage = organization.homePage;
                    user.organizationName = organization.name;
                }
                // The user passed in gets the organization id in every validated case.
                user.organizationId = organization.id;
                if (SystemUtil.hasInternetConnection(context)) {
                    Properties assetsProperty = EdDomainUtility.loadAssetProperties(context,
                            EdDomainUtility.getServicesFileName(context));
                    // Both keys come from the asset properties file named by getServicesFileName,
                    // and are null when that file lacks them.
                    String launchDarklyKey = (String) assetsProperty.get("launch.darkly.services.api.endpoint.key");
                    String clientSideId = (String) assetsProperty.get("launchdarkly.sdk.key");
                    // Stays null when the host supplied no user.
                    String email = null;
                    if (this.user != null) {
                        email = this.user.email;
                    }
                    LaunchDarklyLDUser mLaunchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, email);
                    int versionCode = EdDomainUtility.getAppVersionCode(context);
                    // The flag user is sent as URL-safe Base64, or as an empty string when none
                    // could be built; LaunchDarklyDataSubscriber receives the result.
                    mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user, organization), launchDarklyKey,
                            (mLaunchDarklyLDUser != null) ? mLaunchDarklyLDUser.getAsUrlSafeBase64() : "", clientSideId, versionCode
                    );
                } else {
                    // Offline, the flag fetch is skipped and the host proceeds with the pair
                    // directly.
                    listener.onUserOrganizationReady(user, organization);
                }
            }
        }
    }

    @Override
    public void onUserError() {
        // Progress is hidden before the invalid-credentials message is shown, so the message is
        // not covered by the loading state.
        hideLoading();
        showMessage(mMsgInvalidLoginCredentials);
    }

    @Override
    public com.galvatro.domain.service.SessionManagerService getSessionManager() {
        return sessionManagerService;
    }

    /**
     * Contract the host activity must fulfil: supply the cookie, user and session manager, and
     * take the finished user and organization.
     */
    public interface SingleSignOnListener {
        void onUserOrganizationReady(User user, Organization organization);

        String getResponseCookie();

        User getUser();

        SessionManagerService getSessionManagerService();
    }

    /**
     * Carries the login's user and organization so the host gets the same pair whether the flag
     * fetch succeeds or fails.
     */
    public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private User user;
        private Organization organization;

        public LaunchDarklyDataSubscriber(User user, Organization organization) {
            this.user = user;
            this.organization = organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags value) {
            // With null flags, the flag listener and the presenter's REST setup are skipped, but
            // the host is still notified.
            if (value != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(value, organization.id);
                mSingleSignOnPresenter.initRestApiService(user, organization);
            }
            getListener(SingleSignOnLauncherFragment.this).onUserOrganizationReady(user, organization);
        }

        @Override
        public void onError(Throwable error) {
            // Flag errors do not block login; they are logged only after settings are loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
            }
            getListener(SingleSignOnLauncherFragment.this).onUserOrganizationReady(user, organization);
        }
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
        // Completion only hides progress; moving on to the next screen goes through the listener
        // callback.
        hideLoading();
    }

    /**
     * Part of the view contract; no presenter asks for the organization list on this screen.
     */
    @Override
    public void showOrganizationList() {
    }
}
