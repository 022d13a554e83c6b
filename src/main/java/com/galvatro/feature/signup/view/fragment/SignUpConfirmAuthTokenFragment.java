/*
 * Authenticates a sign-up confirmation token passed in by the hosting activity and reports the
 * result back through ConfirmAuthTokenListener. The activity must implement that listener:
 * onCreateView captures it, and onActivityCreated uses it right after injection to read the
 * "confirmation_token" and "host" arguments and start the presenter. The overridden view methods
 * turn outcomes into listener calls or restart the presenter with a different host. When a user
 * and organization arrive, feature flags are fetched through the use case before
 * onUserAuthenticated is called, unless the device is offline. onDestroyView unsubscribes both the
 * presenter and the use case.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 */
public class SignUpConfirmAuthTokenFragment extends LoadDataFragment
      implements SignUpConfirmAuthenticationTokenView {

  /**
   * Set in onCreateView only when the hosting activity implements ConfirmAuthTokenListener; the
   * other methods call it without a null check, so they assume it is set.
   */
  private ConfirmAuthTokenListener listener;
  /**
   * Copied from the listener in onActivityCreated and handed out by getSessionManager.
   */
  public SessionManagerService sessionManagerService;
  private Unbinder unbinder;
  @Inject public SignUpConfirmAuthenticationTokenPresenter mSignUpConfirmAuthenticationTokenPresenter;
  @Inject public LaunchDarklyUseCase mLaunchDarklyUseCase;
  /**
   * The hosting activity, captured in onCreateView and used for the connectivity check and for
   * loading asset properties.
   */
  private Context context;

  public interface ConfirmAuthTokenListener {
    void onAuthFailed();

    void onAuthCancelled();

    String getArgument(String key);

    SessionManagerService getSessionManagerService();

    void onUserAuthenticated(User user, Organization organization);
  }


  public static SignUpConfirmAuthTokenFragment newInstance() {
    return new SignUpConfirmAuthTokenFragment();
  }

  public SignUpConfirmAuthTokenFragment() {
    // Required empty public constructor
  }


  /**
   * Hides loading and then reports the outcome as a failure through onAuthFailed.
   */
  @Override
  public void navigateToHome() {
    hideLoading();
    listener.onAuthFailed();
  }

  @Override
  public void navigateToSignIn() {
    // Hides loading before handing control back, so no spinner is left showing.
    hideLoading();
    listener.onAuthCancelled();
  }

  @Override
  public void onUserAndOrganizationLoaded(User user, Organization organization) {
    // A null user or organization ends here, and the listener is not notified.
    if (user == null || organization == null) {
      return;
    }
    // Continues only while attached and when validateLoginOrg accepts the organization's host for
    // this app package; otherwise the listener is never called.
    if (getActivity() != null && PresentationUtility.validateLoginOrg(
          getActivity(),
          organization.hostName,
          getActivity().getPackageName(), user)) {
      // Online, the subscriber calls onUserAuthenticated after the flag request finishes, so the
      // listener is notified on both branches.
      if (SystemUtil.hasInternetConnection(context)) {
        // The endpoint and mobile key come from the asset properties file named by
        // getServicesFileName.
        Properties assetProperties = EdDomainUtility
              .loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        String endPoint = (String) assetProperties.get("launch.darkly.services.api.endpoint.key");
        String mobileKey = (String) assetProperties.get("launchdarkly.sdk.key");
        LaunchDarklyLDUser launchDarklyLDUser =
              LaunchDarklyManager.getLaunchDarklyUser(context, organization, user.email);
        int appBuildVersion = EdDomainUtility.getAppVersionCode(context);
        // If no LaunchDarkly user could be built, an empty string is sent in place of its encoded
        // form.
        mLaunchDarklyUseCase.execute(
              new LaunchDarklyDataSubscriber(user, organization), endPoint,
              launchDarklyLDUser != null ?
                    launchDarklyLDUser.getAsUrlSafeBase64() :
                    "", mobileKey, appBuildVersion);
      } else {
        listener.onUserAuthenticated(user, organization);
      }
    }
  }

  @Override
  public void showDialog(String authToken, String host) {
    // Does nothing if called before injection has set the presenter.
    if (mSignUpConfirmAuthenticationTokenPresenter != null) {
      mSignUpConfirmAuthenticationTokenPresenter
            .initializeWithToken(authToken, host);
    }
  }

  /**
   * Holds the user and organization so both result paths can finish authentication; a failed flag
   * fetch does not block sign-in.
   */
  public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

    private User user;
    private Organization organization;

    public LaunchDarklyDataSubscriber(User user, Organization organization) {
      this.user = user;
      this.organization = organization;
    }

    @Override
    public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
      // Null flags skip the flag listener and the REST API setup, but the user is still
      // authenticated.
      if (launchDarklyFlags != null) {
        LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);

        mSignUpConfirmAuthenticationTokenPresenter
              .initRestApiForOrganization(user, organization);
      }
      getConfirmAuthTokenListener(SignUpConfirmAuthTokenFragment.this)
            .onUserAuthenticated(user, organization);
    }

    @Override
    public void onError(Throwable error) {
      // Logging depends on the hasLoadedSettings flag.
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
      }
      getConfirmAuthTokenListener(SignUpConfirmAuthTokenFragment.this)
            .onUserAuthenticated(user, organization);
    }
  }

  @Override
  public void proceedWithOrganization(Organization organization, String authToken,
                                       String host) {
    if (null != organization && null != organization.homePage) {
      try {
        Uri uri = Uri.parse(organization.homePage);
        String updatedHost = uri.getHost();
        if (mSignUpConfirmAuthenticationTokenPresenter != null) {
          mSignUpConfirmAuthenticationTokenPresenter
                  .initializeWithToken(authToken, updatedHost);
        }
        return;
      } catch (Exception e) {
        if (EdDomainConstant.isCacheEnabled) {
          Timber.e("Exception caught in onSuccessGetOrganizationDetails ==>> %s ", e.getMessage());
        }
        showDialog(authToken, host);
      }
    } else {
      showDialog(authToken, host);
    }
  }

  @Override
  public SessionManagerService getSessionManager() {
    return sessionManagerService;
  }

  /**
   * Static accessor that the inner subscriber uses to reach the listener.
   */
  public static ConfirmAuthTokenListener getConfirmAuthTokenListener(SignUpConfirmAuthTokenFragment confirmAuthTokenFragment) {
    return confirmAuthTokenFragment.listener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection must come before setView, because the presenter field is null until then.
    getComponent(SignUpComponent.class).injectSignUpConfirmAuthTokenFragment(this);
    mSignUpConfirmAuthenticationTokenPresenter.setView(this);
    sessionManagerService = listener.getSessionManagerService();
    String authenticationToken = listener.getArgument("confirmation_token");
    String host = listener.getArgument("host");
    if (EdDataConstant.hasLoadedSettings) {
      Timber.d("authenticationToken ==> " + (authenticationToken != null ? "present" : "null"));
    }

    // With no token, authentication fails at once.
    if (authenticationToken != null) {
      // A non-blank host that matches one of five fixed hosts, ignoring case, goes to
      // initRestApiWithEndpoint; every other host, including null, goes to initializeWithToken.
      if (host != null && TextUtils.getTrimmedLength(host) > 0  && (host
            .equalsIgnoreCase("portal-a.example") || host
            .equalsIgnoreCase("portal-b.example") || host
            .equalsIgnoreCase("portal-c.example") || host
            .equalsIgnoreCase("portal-d.example") || host
            .equalsIgnoreCase("portal-e.example"))) {

        mSignUpConfirmAuthenticationTokenPresenter.initRestApiWithEndpoint(host, authenticationToken);
      } else {
          mSignUpConfirmAuthenticationTokenPresenter
                  .initializeWithToken(authenticationToken, host);
      }
    } else {
      listener.onAuthFailed();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The listener is captured here, before onActivityCreated, which depends on it.
    if (getActivity() instanceof ConfirmAuthTokenListener) {
      listener = (ConfirmAuthTokenListener) getActivity();
    }
    context = getActivity();
    // Inflate the layout for this fragment
    View mainView = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container, false);
    unbinder = ButterKnife.bind(this, mainView);
    return mainView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null checks cover a view that is destroyed before injection has run.
    if (mSignUpConfirmAuthenticationTokenPresenter != null) {
      mSignUpConfirmAuthenticationTokenPresenter.unsubscribe();
    }
    if(mLaunchDarklyUseCase != null){
      mLaunchDarklyUseCase.unsubscribe();
    }

    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
