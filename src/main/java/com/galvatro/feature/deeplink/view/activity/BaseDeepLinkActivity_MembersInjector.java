/*
 * Fills the injected fields of a BaseDeepLinkActivity from seventeen Dagger providers, one per
 * field. The constructor and the static create only store the providers; nothing is resolved until
 * injectMembers runs. injectMembers calls each provider once per injection and writes the result
 * straight into the activity. The deep-link presenter is assigned last through the static
 * injectDeepLinkPresenter, which can also be used alone to set just that field. The fields are
 * assigned directly, so in BaseDeepLinkActivity they must be visible from this package.
 */
package com.galvatro.feature.deeplink.view.activity;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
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

import java.util.Objects;

import javax.inject.Provider;

public final class BaseDeepLinkActivity_MembersInjector implements MembersInjector<BaseDeepLinkActivity> {
  /**
   * Each field holds a provider and not an instance, so every injection asks the provider again.
   * Whether that yields a new or a shared object depends on how the provider was bound.
   */
  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> profileNavigatorProvider;

  private final Provider<VideoNavigator> videoNavigatorProvider;

  private final Provider<CardNavigator> cardNavigatorProvider;

  private final Provider<CourseNavigator> courseNavigatorProvider;

  private final Provider<DiscoverNavigator> discoverNavigatorProvider;

  private final Provider<SessionManagerService> sessionManagerProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceProvider;

  private final Provider<GetAccessToken> accessTokenProvider;

  private final Provider<PDFViewerService> pdfViewerServiceProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider;

  private final Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyProvider;

  private final Provider<DeepLinkPresenter> deepLinkPresenterProvider;

  /**
   * Stores the seventeen providers without calling any of them, so building the injector creates
   * no dependency.
   */
  public BaseDeepLinkActivity_MembersInjector(Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceProvider,
      Provider<GetAccessToken> accessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.onBoardingNavigatorProvider = onBoardingNavigatorProvider;
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.videoNavigatorProvider = videoNavigatorProvider;
    this.cardNavigatorProvider = cardNavigatorProvider;
    this.courseNavigatorProvider = courseNavigatorProvider;
    this.discoverNavigatorProvider = discoverNavigatorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.onBoardingInitialDataProvider = onBoardingInitialDataProvider;
    this.searchResultPresenterProvider = searchResultPresenterProvider;
    this.launchDarklyProvider = launchDarklyProvider;
    this.deepLinkPresenterProvider = deepLinkPresenterProvider;
  }

  @Override
  public void injectMembers(BaseDeepLinkActivity instance) {
    // A null activity fails here with a NullPointerException carrying this message, before any
    // provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assignments run in this fixed order. If a provider throws, fields assigned earlier keep
    // their new values and later fields keep whatever they held before.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceProvider.get();
    instance.mGetAccessTokenUseCase = accessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = onBoardingInitialDataProvider.get();
    instance.mGetInitialSearchResultPresenter = searchResultPresenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyProvider.get();
    // The presenter goes through the same static helper that callers can use alone, so both paths
    // set the field in one way.
    injectDeepLinkPresenter(instance, deepLinkPresenterProvider);
  }

  /**
   * Static entry that does the same as the constructor but is typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseDeepLinkActivity> create(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceProvider,
      Provider<GetAccessToken> accessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
    return new BaseDeepLinkActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerProvider, sessionRequestProvider, restApiServiceProvider, accessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, onBoardingInitialDataProvider, searchResultPresenterProvider, launchDarklyProvider, deepLinkPresenterProvider);
  }

  /**
   * Sets only mDeepLinkPresenter, calling the provider once; the other sixteen fields are left
   * untouched.
   */
  public static void injectDeepLinkPresenter(BaseDeepLinkActivity instance,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
    instance.mDeepLinkPresenter = deepLinkPresenterProvider.get();
  }
}
