/*
 * Runs the sign-up-to-organization flow as a chain of RxJava Single callbacks. startSignUp
 * initializes the REST service against a chosen endpoint and redeems the join URL for cookies. It
 * then reinitializes the service with those cookies, fetches an access token and loads the current
 * user. From there the sign-up path saves a session and reports the organization, while the
 * deep-link path reinitializes with the host name and loads the organization. Up to three views
 * can be attached, and callbacks check which are non-null. hostName, autoLogin, skipSession, user
 * and context live in fields between callbacks, so an attach method and startSignUp must run
 * before the chain reads them.
 */
package com.galvatro.feature.signup.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.constant.ErrorCode;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.feature.signup.view.SignUpToOrgView;
import com.galvatro.feature.signup.view.SignUpViaDeepLinkLandingView;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Scoped by the injector to one activity, so the fields below hold their values across the whole
 * asynchronous chain started from that activity.
 */
@PerActivity
public class SignUpToOrgPresenter {

  private String joinUrl;
  /**
   * autoLogin is forwarded to the join-URL request. skipSession, inverted, is passed to
   * getCurrentUser and also suppresses saving the user session after sign-up.
   */
  private boolean autoLogin, skipSession;

  /**
   * Callbacks generally prefer this view, then genpactView, then deepLinkView, so attaching more
   * than one changes who receives results.
   */
  private SignUpToOrgView view;
  private GenpactOnBoardingView genpactView;
  private SignUpViaDeepLinkLandingView deepLinkView;

  private final LoginToOrganization loginToOrganization;
  private final RestApiServiceRequest restApiServiceRequest;
  private final GetAccessFromJoinUrl getAccessFromJoinUrl;
  private final GetAccessToken getAccessToken;
  private GetCurrentUser getCurrentUser;
  /**
   * Taken from the organization in startSignUp and used to build API endpoints; when it is null or
   * empty the endpoint falls back to the services properties file.
   */
  private String hostName;
  /**
   * Set only on the deep-link path by GetUserSubscriber, and later handed to
   * deepLinkView.applyLanguage once the organization loads.
   */
  private User user = null;
  /**
   * Overwritten by whichever attach method ran last; used to build URLs, load asset properties and
   * obtain the push messaging instance.
   */
  private Context context;
  private final LaunchDarklyUseCase launchDarklyUseCase;
  public SessionManagerService sessionManager;
  private final GetOnBoardingInitialData getOnBoardingInitialData;

  @Inject
  public SignUpToOrgPresenter(@Named("loginToOrganization") LoginToOrganization loginToOrganization,
                              @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                              GetAccessFromJoinUrl getAccessFromJoinUrl,
                              @Named("getAccessToken") GetAccessToken getAccessToken,
                              @Named("getCurrentUser") GetCurrentUser getCurrentUser,
                              @Named("LaunchDarklyUseCase") LaunchDarklyUseCase launchDarklyUseCase,
                              @Named("getOnBoardingInitialData") GetOnBoardingInitialData getOnBoardingInitialData) {
    this.loginToOrganization = loginToOrganization;
    this.restApiServiceRequest = restApiServiceRequest;
    this.getAccessFromJoinUrl = getAccessFromJoinUrl;
    this.getAccessToken = getAccessToken;
    this.getCurrentUser = getCurrentUser;
    this.launchDarklyUseCase = launchDarklyUseCase;
    this.getOnBoardingInitialData = getOnBoardingInitialData;
  }

  /**
   * The token travels inside the subscriber so it can be attached to the loaded user; the second
   * argument is true unless skipSession was requested.
   */
  private void loadCurrentUser(String token) {
    getCurrentUser.execute(new GetUserSubscriber(token), !skipSession);
  }

  private void hideLoading() {
    if (view != null) {
      view.hideLoading();
    }
  }

  private void showOrganization(Organization organization) {
    view.onOrgVerified(organization);
  }

  /**
   * Cookies are set only when non-blank, otherwise the request runs with default parameters.
   * Success continues to fetchAccessToken; failure only logs and closes the deep-link view,
   * showing no error to the user.
   */
  private void initRestApiWithCookies(String cookies) {
    RestAPIServiceParameters params = new RestAPIServiceParameters();
    if(PresentationUtility.isNonBlank(cookies)) {
      params.cookies = cookies;
    }
    restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        fetchAccessToken();
      }

      @Override
      public void onError(Throwable e) {
        if(EdDataConstant.hasLoadedSettings) {
          Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
        }
        closeDeepLinkView();
      }
    }, params);
  }

  private void closeDeepLinkView() {
    if (deepLinkView!=null) {
      deepLinkView.navigateToNextScreen();
    }
  }

  /**
   * Does nothing when the main view is absent, so the Genpact and deep-link paths never see
   * messages routed through here.
   */
  private void showError(ErrorBundle errorBundle) {
    if (view == null) {
      return;
    }
    String errorMessage = ErrorMessageFactory.create(view.getContext(),
            errorBundle.getException());
    view.showError(errorMessage);
  }

  /**
   * Falls back to the Genpact view when the main view is absent; any throwable from the view is
   * swallowed and logged only once settings have loaded.
   */
  private void showToast(String message) {
    try {
      if(view!=null) {
        view.showMessage(message);
      }else if (genpactView!=null) {
        genpactView.showMessage(message);
      }
    } catch (Throwable throwable) {
      if(EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in showToastMessage ==>> %s ", throwable.getMessage());
      }
    }
  }

  private void displayLoading() {
    if (view != null) {
      view.showLoading();
    }
  }

  private void performSignUp(User user, String token) {
    loginToOrganization.execute(new SignUpToOrgSubscriber(user, token));
  }

  /**
   * The endpoint is chosen by priority: a non-blank subdomain combined with hostName, else
   * hostName alone, else "api.endpoint.key" from the services file. For example, a blank subdomain
   * with hostName "acme" gives buildApiUrl(context, "acme").
   */
  private void startJoinUrlFlow(String joinUrl, String subdomain) {
    displayLoading();
    RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
    if(PresentationUtility.isNonBlank(subdomain)) {
      restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrlWithSubdomain(context,
              hostName, subdomain);
    }else if(PresentationUtility.isNonBlank(hostName)){
      restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, hostName);
    }else {
      restAPIServiceParameters.endpoint = (String) EdDomainUtility.loadAssetProperties(context,
              EdDomainUtility.getServicesFileName(context)).get("api.endpoint.key");
    }
    restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        if(EdDataConstant.hasLoadedSettings) {
          Timber.d("Initialize Rest API Service onNext ==>> " + aBoolean);
        }
        // The join URL is redeemed only after initialization succeeds, since the request needs the
        // service configured with this endpoint.
        getAccessFromJoinUrl.execute(new GetAccessFromJoinUrlSubscriber(), joinUrl,
            autoLogin);
      }


      @Override
      public void onError(Throwable error) {
        if(EdDataConstant.hasLoadedSettings) {
          Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
        }
        // After showing the error, initialization is retried with the host name. That path loads
        // onboarding data and the organization rather than resuming the join-URL steps.
        hideLoading();
        showError(new DefaultErrorBundle((Exception) error));
        initRestApiWithEndpoint(hostName);
      }
    }, restAPIServiceParameters);
  }

  private void fetchAccessToken() {
    getAccessToken.executeGetAccessToken(new GetAccessTokenSubscriber());
  }

  /**
   * A null or empty templateEndpoint selects the default endpoint from the services properties
   * file; anything else goes through buildApiUrl.
   */
  public void initRestApiWithEndpoint(String templateEndpoint) {
    RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
    if(templateEndpoint == null || templateEndpoint.isEmpty()) {
    // Initialize rest api with the default endpoint from the services properties file
      restAPIServiceParameters.endpoint = (String) EdDomainUtility.loadAssetProperties(context,
              EdDomainUtility.getServicesFileName(context)).get("api.endpoint.key");
    }else {
      restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context,
          templateEndpoint);
    }

    restApiServiceRequest.executeSingleRequest(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        if(EdDataConstant.hasLoadedSettings) {
          Timber.d("Initialize Rest API Service onNext ==>> " + aBoolean);
        }
        // Both requests are started together and complete independently, so their subscribers may
        // run in either order.
        getOnBoardingInitialData.executeGetInitialData(new OnBoardingInitialDataSubscriber());
        loginToOrganization.execute(new GetOrganization());
      }


      @Override
      public void onError(Throwable error) {
        if(EdDataConstant.hasLoadedSettings) {
          Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
        }
        showError(new DefaultErrorBundle((Exception) error));
        if (genpactView != null) {
          // Passing null tells the Genpact view that the organization could not be loaded.
          genpactView.onOrganizationLoaded(null);
        }
        closeDeepLinkView();
      }
    }, restAPIServiceParameters);
  }

  /**
   * Pulls the session manager from the main view if attached, otherwise from the Genpact view;
   * with neither it keeps its previous value.
   */
  public void updateSessionManager() {
    if(view!=null) {
      sessionManager = view.getSessionManager();
    }else if(genpactView!=null) {
      sessionManager = genpactView.getSessionManagerService();
    }
  }

  /**
   * user and organization are held by the subscriber so that, once flags arrive, the REST service
   * can be pointed at that organization.
   */
  public void loadLaunchDarklyFlags(User user, Organization organization, String email, String  apiKey, String deviceID, int deviceType) {
    this.launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user, organization), email, apiKey, deviceID, deviceType);
  }

  public void onStart() {
  }

  public void onStop() {
  }

  /**
   * organization must be non-null because its host name is read immediately. The fields are stored
   * before the flow starts because later callbacks read them rather than receiving them as
   * arguments.
   */
  public void startSignUp(Organization organization, String joinUrl, boolean autoLogin, String subDomain, boolean skipSession) {
    this.hostName = organization.hostName;
    this.joinUrl = joinUrl;
    this.autoLogin = autoLogin;
    this.skipSession = skipSession;
    startJoinUrlFlow(joinUrl, subDomain);
  }

  /**
   * Also replaces the shared context with the Genpact view's context.
   */
  public void attachGenpactView(GenpactOnBoardingView genpactOnBoardingView) {
    genpactView = genpactOnBoardingView;
    context =  genpactView.getContext();
  }

  public void attachView(@NonNull SignUpToOrgView mView) {
    view = mView;
    context =  view.getContext();
  }

  /**
   * The deep-link screen supplies its context separately instead of through the view.
   */
  public void attachDeepLinkView(SignUpViaDeepLinkLandingView deepLinkLandingView, Context deeplinkContext) {
    deepLinkView = deepLinkLandingView;
    context = deeplinkContext;
  }

  /**
   * Unsubscribes all use cases.
   */
  public void destroy() {
    // Each use case is unsubscribed so pending callbacks stop reaching views that may already be
    // gone.
    if(loginToOrganization != null) {
      loginToOrganization.unsubscribe();
    }
    if(restApiServiceRequest != null) {
      restApiServiceRequest.unsubscribe();
    }
    if(getAccessFromJoinUrl != null) {
      getAccessFromJoinUrl.unsubscribe();
    }
    if(getAccessToken != null) {
      getAccessToken.unsubscribe();
    }
    if(getCurrentUser != null) {
      getCurrentUser.unsubscribe();
    }
    if (launchDarklyUseCase != null) {
      launchDarklyUseCase.unsubscribe();
    }
    if(getOnBoardingInitialData != null) {
      getOnBoardingInitialData.unsubscribe();
    }
  }

  /**
   * Receives the organization from loginToOrganization on the sign-up path; the user and token are
   * kept for building the saved session.
   */
  @Instrumented
  public final class SignUpToOrgSubscriber extends SingleSubscriber<Organization> {

    private User user;
    private String token;

    public SignUpToOrgSubscriber(User user, String token) {
      this.user = user;
      this.token = token;
    }

    @Override
    public void onSuccess(Organization organization) {
      if(EdDataConstant.hasLoadedSettings) {
        // The pretty-printed JSON is built only when settings have loaded, which avoids
        // serialization cost otherwise.
        Timber.d("SignUpToOrgSubscriber onNext ==> " + GsonInstrumentation.toJson(new GsonBuilder()
            .setPrettyPrinting()
            .create(), organization));
      }
      // The session manager is refreshed from the attached view, as in updateSessionManager,
      // before any session work is done.
      if (user != null) {
        if(view!=null) {
          sessionManager = view.getSessionManager();
        }else if(genpactView!=null) {
          sessionManager = genpactView.getSessionManagerService();
        }
        if(sessionManager!=null) {
          // Push notifications are disabled before the new session is saved, and this happens even
          // when skipSession suppresses the save; context must already be set here.
          PubNubMessagingService pushNotifiactionClient = PubNubMessagingService.
                  getInstance(context.getApplicationContext());
          pushNotifiactionClient.disableAllPushNotifications();
          if (!skipSession)
            sessionManager.saveUserSession(this.user, EdDataUtility.buildCache(user, token), organization);
        }
      }
      // Only the main or Genpact view is told about the organization; a deep-link view gets
      // nothing from this subscriber.
      if (view != null) {
        showOrganization(organization);
      } else if (genpactView != null) {
        genpactView.onOrganizationLoaded(organization);
      }
      hideLoading();
    }

    @Override
    public void onError(Throwable e) {
      if(EdDataConstant.hasLoadedSettings) {
        Timber.d("SignUpToOrgSubscriber onError ==> " + e.getMessage());
      }
      hideLoading();
      showError(new DefaultErrorBundle((Exception) e));
    }
  }

  /**
   * Its cookie string feeds initRestApiWithCookies, which then continues to the access token
   * request.
   */
  public final class GetAccessFromJoinUrlSubscriber extends SingleSubscriber<String> {
    private GetAccessFromJoinUrlSubscriber() {
    }

    @Override
    public void onSuccess(String cookies) {
      initRestApiWithCookies(cookies);
    }

    @Override
    public void onError(Throwable e) {
      if(EdDataConstant.hasLoadedSettings) {
        Timber.d("GetAccessFromJoinUrlSubscriber onError ==> " + e.getMessage());
      }
      hideLoading();
      // A join-URL failure shows the server-error contact-admin message and ends the deep-link
      // screen.
      showToast(EdDataUtility.contactAdminMessage(ErrorCode.serverErrorCode));
      closeDeepLinkView();
    }
  }

  /**
   * A null AccessToken yields a null token, which still clears the service; GetUserSubscriber then
   * treats the blank token as a failure.
   */
  public final class GetAccessTokenSubscriber extends SingleSubscriber<AccessToken> {
    private GetAccessTokenSubscriber() {
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
      String token = null;
      if (accessToken != null) {
        token = accessToken.token;
      }
      restApiServiceRequest.clearService(token);
      loadCurrentUser(token);
    }

    @Override
    public void onError(Throwable e) {
      showToast(EdDataUtility.contactAdminMessage(ErrorCode.networkErrorCode));
      closeDeepLinkView();
    }
  }

  /**
   * Handles the organization loaded after initRestApiWithEndpoint. It notifies the first attached
   * view in priority order and always persists the organization state.
   */
  public class GetOrganization extends SingleSubscriber<Organization> {
    private GetOrganization() {
    }

    @Override
    public void onSuccess(Organization organization) {
      if(view!=null) {
        view.navigateToOrg(organization);
      }else if(genpactView!=null) {
        genpactView.onOrganizationLoaded(organization);
      }else if (deepLinkView != null) {
        // Uses the user stored by GetUserSubscriber on the deep-link path.
        deepLinkView.applyLanguage(user, organization);
      }
      OrganizationUtil.persistOrganizationState(organization);
    }

    @Override
    public void onError(Throwable e) {
      if(EdDataConstant.hasLoadedSettings) {
        Timber.e("GetOrganization Error ==>> " + e);
      }
      // On failure the main view receives no callback; only the Genpact or deep-link view reacts.
      if(genpactView!=null) {
        genpactView.onOrganizationLoaded(null);
      } else if (deepLinkView != null) {
        closeDeepLinkView();
      }
    }
  }

  public final class GetUserSubscriber extends SingleSubscriber<User> {

    public String token;

    public GetUserSubscriber(String token) {
      this.token = token;
    }

    @Override
    public void onSuccess(User user) {
      // Both a user and a non-blank token are required; otherwise the timeout contact-admin
      // message is shown and the deep-link screen closes.
      if (user != null && PresentationUtility.isNonBlank(token)) {
        // Deep-link path: the user is remembered and the service is reinitialized with the host
        // name, which leads to GetOrganization and then applyLanguage.
        if (deepLinkView != null) {
          SignUpToOrgPresenter.this.user = user;
          initRestApiWithEndpoint(hostName);
        } else {
          // Sign-up path: the token is attached to the user before it is passed to the view and
          // used to log into the organization.
          user.jwtToken = token;
          getOnBoardingInitialData.executeGetInitialData(new OnBoardingInitialDataSubscriber());
          if (view!=null) {
            view.onUserSignedUp(user);
          }
          performSignUp(user, user.jwtToken);
        }
      } else {
        showToast(EdDataUtility.contactAdminMessage(ErrorCode.timeoutErrorCode));
        closeDeepLinkView();
      }
    }

    @Override
    public void onError(Throwable throwable) {
      // Any failure loading the user is reported with the parse-error contact-admin message.
      showToast(EdDataUtility.contactAdminMessage(ErrorCode.parseErrorCode));
      closeDeepLinkView();
    }
  }

  public final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
    private Organization organization;
    private User user;

    public LaunchDarklyDataSubscriber(User user, Organization organization) {
      this.organization = organization;
      this.user = user;
    }

    @Override
    public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
      // Null flags do nothing at all, so the Genpact view is not advanced in that case, unlike on
      // error.
      if (launchDarklyFlags != null) {
        // organization must be non-null here because its id is read directly.
        LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
        requestOrganizationRestApi(user, organization);
        if (genpactView != null) {
          genpactView.openNextScreen();
        }
      }
    }


    @Override
    public void onError(Throwable throwable) {
      if(EdDataConstant.hasLoadedSettings) {
        Timber.e("LaunchDarklyDataSubscriber onError ==>> " + throwable.getMessage());
      }
      if (genpactView != null) {
        genpactView.openNextScreen();
      }
    }

  }

  /**
   * If organization, user or context is null, the request still runs but with empty parameters.
   * Otherwise the endpoint is the user's home page converted to HTTPS, or else built from the
   * user's organization host name.
   */
  public void requestOrganizationRestApi(User user, Organization organization) {
    RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
    if (organization != null && user!=null && context!=null) {

      restAPIServiceParameters.organizationId = organization.id;
      String organizationHomePage = user.organizationHomePage;
      if (organizationHomePage != null) {
        restAPIServiceParameters.endpoint = PresentationUtility.httpToHttps(organizationHomePage);
      } else {
        restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context,
                user.organizationHostName);
      }
    }
    restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(),
            restAPIServiceParameters);
  }

  /**
   * Only the Genpact view consumes the onboarding data. It receives null on error, so it can
   * proceed either way.
   */
  @Instrumented
  public final class OnBoardingInitialDataSubscriber extends SingleSubscriber<OnBoardingInitialData> {
    private OnBoardingInitialDataSubscriber() {
    }

    @Override
    public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
      if (genpactView != null) {
        genpactView.onInitialDataLoaded(onBoardingInitialData);
      }
      if(EdDataConstant.hasLoadedSettings) {
        Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + GsonInstrumentation.toJson(new GsonBuilder()
                .setPrettyPrinting()
                .create(), onBoardingInitialData));
      }
    }

    @Override
    public void onError(Throwable e) {
      if (genpactView != null) {
        genpactView.onInitialDataLoaded(null);
      }
      if(EdDataConstant.hasLoadedSettings) {
        Timber.e("OnBoardingInitialDataSubscriber onError ==>> " + e.getMessage());
      }
    }
  }
}
