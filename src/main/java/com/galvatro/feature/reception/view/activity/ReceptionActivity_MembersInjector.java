/*
 * Fills eighteen injectable fields of the reception activity, each from its own Provider. The
 * component passes the providers in through create or the constructor. injectMembers then calls
 * get on each one once and assigns the results in a fixed order. Two static helpers set a single
 * field each from a provider given by the caller.
 */
package com.galvatro.feature.reception.view.activity;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.PDFViewerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptionActivity_MembersInjector implements MembersInjector<ReceptionActivity> {
  /**
   * No provider is called when it is stored; each one is queried on every injectMembers call.
   * Whether repeated calls return the same object depends on the provider's scope, not on this
   * class.
   */
  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> profileNavigatorProvider;

  private final Provider<VideoNavigator> videoNavigatorProvider;

  private final Provider<CardNavigator> cardNavigatorProvider;

  private final Provider<CourseNavigator> courseNavigatorProvider;

  private final Provider<DiscoverNavigator> discoverNavigatorProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<PDFViewerService> pdfViewerServiceProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  /**
   * Only stores the providers, so no dependency is created until injection. The parameter types
   * are distinct generic Providers, so passing them in the wrong order will not compile.
   */
  public ReceptionActivity_MembersInjector(Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.onBoardingNavigatorProvider = onBoardingNavigatorProvider;
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.videoNavigatorProvider = videoNavigatorProvider;
    this.cardNavigatorProvider = cardNavigatorProvider;
    this.courseNavigatorProvider = courseNavigatorProvider;
    this.discoverNavigatorProvider = discoverNavigatorProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getInitialSearchResultPresenterProvider = getInitialSearchResultPresenterProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  /**
   * Static entry point that Dagger-generated components use; it takes the same arguments in the
   * same order as the constructor and returns a new injector.
   */
  public static MembersInjector<ReceptionActivity> create(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new ReceptionActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, loginToOrganizationProvider, getCurrentUserProvider, launchDarklyUseCaseProvider);
  }

  /**
   * Assignments run top to bottom, so if any provider throws, the fields before it are already set
   * and the rest keep their old values.
   */
  @Override
  public void injectMembers(ReceptionActivity instance) {
    // The null check runs before any provider is touched, so a null activity creates no
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // Field names do not always match provider names: the SessionRequest goes into mSessionUseCase
    // and the RestApiServiceRequest into mRestApiServiceRequestUseCase.
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    // GetOnBoardingInitialData lands in a field named with a Request suffix, and
    // LoginToOrganization does the same below.
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
    instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
    instance.mGetCurrentUser = getCurrentUserProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

  /**
   * Sets only mGetCurrentUser by calling get on the given provider once; there is no null check on
   * instance here.
   */
  public static void injectGetCurrentUser(ReceptionActivity instance,
      Provider<GetCurrentUser> getCurrentUserProvider) {
    instance.mGetCurrentUser = getCurrentUserProvider.get();
  }

  /**
   * Sets only mLoginToOrganizationRequest by calling get on the given provider once, as in the
   * helper above.
   */
  public static void injectLoginToOrganizationRequest(ReceptionActivity instance,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
  }
}
