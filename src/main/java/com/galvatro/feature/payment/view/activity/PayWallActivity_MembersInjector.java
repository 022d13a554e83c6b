/*
 * Resolves fifteen providers into the activity's fields in one pass. The constructor and create
 * only store the providers, and injectMembers calls each get() once, in a fixed order. The values
 * are seven navigators, the session manager, three interactors, two services and a search
 * presenter, all used through the activity rather than by this class. The assignments run in
 * sequence with no rollback, so a provider that throws partway leaves the earlier fields set and
 * the later ones untouched.
 */
package com.galvatro.feature.payment.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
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

import java.util.Objects;

import javax.inject.Provider;

/**
 * Fills the injected fields of PayWallActivity from fifteen providers. The fields are assigned
 * directly, so they must stay non-private and keep these names.
 */
public final class PayWallActivity_MembersInjector implements MembersInjector<PayWallActivity> {
  /**
   * Each field keeps its provider, not a resolved value, so scoping stays with the component that
   * built the provider.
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

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public PayWallActivity_MembersInjector(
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
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
    // No provider is checked for null here; a null provider only shows up as a
    // NullPointerException when injectMembers calls it.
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
  }

  /**
   * Static entry point equivalent to the constructor, with parameters in the same order.
   */
  public static MembersInjector<PayWallActivity> create(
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
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
    // Every parameter has a distinct Provider type, so passing them to the constructor in a
    // different order would not compile.
    return new PayWallActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
  }

  /**
   * Resolves every provider on each call, so injecting twice replaces all fields with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(PayWallActivity instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The navigator fields come first; the order matters only if providers rely on one another's
    // side effects, since each get() runs exactly once per call.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    // The session manager is assigned before the session and token interactors, but nothing in
    // this class reads it back.
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // The field names differ from the provider names here and on the next lines; renaming an
    // activity field means editing the matching assignment.
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    // The onboarding interactor goes into a field ending in Request rather than UseCase, unlike
    // the three interactors above.
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
    // Once this last assignment returns, all fifteen fields hold values resolved in this call.
    instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
  }
}
